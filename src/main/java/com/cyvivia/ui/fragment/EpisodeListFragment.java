/*
 * Abstract episode list that shows cursor rows through an EpisodeCursorListAdapter and lets
 * subclasses reformat group headers. Eight display flags come from the fragment arguments on first
 * creation and are carried across recreation in the saved-state bundle. The adapter is built from
 * those flags, so they must be set before the base class calls createAdapter. Tapping a row opens
 * the episode's details through the host BaseActivity, and long-pressing opens a context dialog
 * for that episode.
 */
package com.cyvivia.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvivia.R;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.adapters.EpisodeCursorListAdapter;
import com.cyvivia.ui.phone.EpisodeInfoActivity;

public abstract class EpisodeListFragment extends BaseCursorLoaderDataListFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Each key is used both in the arguments bundle and in the saved-state bundle, so the two stay
     * in step.
     */
    protected static final String ARG_SHOW_SERIES_INFO = "showSeriesInfo", ARG_SHOW_POSTER = "showPoster", ARG_SHOW_PAST_AIR_DESC = "showPastAirDesc", ARG_SHOW_AIRS = "showAirs", ARG_SHOW_DATE = "showDate", ARG_SHOW_AT = "showAt", ARG_SHOW_TIME = "showTime", ARG_SHOW_NETWORK = "showNetwork";

    private EpisodeCursorListAdapter mAdapter;
    private boolean mShowSeriesInfo, mShowPoster, mShowPastAirDesc, mShowAirs, mShowDate, mShowAt, mShowTime, mShowNetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the flags come from onRestoreSaveInstanceState instead. Any key missing
        // from the arguments reads as false.
        if (savedInstanceState == null) {
            final Bundle args = getArguments();

            mShowSeriesInfo = args.getBoolean(ARG_SHOW_SERIES_INFO);
            mShowPoster = args.getBoolean(ARG_SHOW_POSTER);
            mShowPastAirDesc = args.getBoolean(ARG_SHOW_PAST_AIR_DESC);
            mShowAirs = args.getBoolean(ARG_SHOW_AIRS);
            mShowDate = args.getBoolean(ARG_SHOW_DATE);
            mShowAt = args.getBoolean(ARG_SHOW_AT);
            mShowTime = args.getBoolean(ARG_SHOW_TIME);
            mShowNetwork = args.getBoolean(ARG_SHOW_NETWORK);
        }
    }

    @Override
    protected void onRestoreSaveInstanceState(final Bundle savedInstanceState) {
        // Reads the same keys that onSaveInstanceState writes. A null bundle leaves the flags as
        // they are.
        if (savedInstanceState != null) {
            mShowSeriesInfo = savedInstanceState.getBoolean(ARG_SHOW_SERIES_INFO);
            mShowPoster = savedInstanceState.getBoolean(ARG_SHOW_POSTER);
            mShowPastAirDesc = savedInstanceState.getBoolean(ARG_SHOW_PAST_AIR_DESC);
            mShowAirs = savedInstanceState.getBoolean(ARG_SHOW_AIRS);
            mShowDate = savedInstanceState.getBoolean(ARG_SHOW_DATE);
            mShowAt = savedInstanceState.getBoolean(ARG_SHOW_AT);
            mShowTime = savedInstanceState.getBoolean(ARG_SHOW_TIME);
            mShowNetwork = savedInstanceState.getBoolean(ARG_SHOW_NETWORK);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here because the list view exists only after the activity is created.
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(ARG_SHOW_SERIES_INFO, mShowSeriesInfo);
        outState.putBoolean(ARG_SHOW_POSTER, mShowPoster);
        outState.putBoolean(ARG_SHOW_PAST_AIR_DESC, mShowPastAirDesc);
        outState.putBoolean(ARG_SHOW_AIRS, mShowAirs);
        outState.putBoolean(ARG_SHOW_DATE, mShowDate);
        outState.putBoolean(ARG_SHOW_AT, mShowAt);
        outState.putBoolean(ARG_SHOW_TIME, mShowTime);
        outState.putBoolean(ARG_SHOW_NETWORK, mShowNetwork);
    }

    @Override
    protected CursorAdapter createAdapter() {
        // Kept in mAdapter so the click handlers can resolve episode URIs. The anonymous subclass
        // forwards formatHeader to this fragment, so subclass overrides reach the adapter.
        return mAdapter = new EpisodeCursorListAdapter(getActivity(), getGroupColumn(), mShowSeriesInfo, mShowPoster, mShowPastAirDesc, mShowAirs, mShowDate, mShowAt, mShowTime, mShowNetwork) {
            @Override
            public String formatHeader(final int col, final String header) {
                return EpisodeListFragment.this.formatHeader(col, header);
            }
        };
    }

    @Override
    public void setListAdapter(CursorAdapter adapter) {
        super.setListAdapter(adapter);

        // Keeps mAdapter in sync when an adapter is set from outside. Any adapter that is not an
        // EpisodeCursorListAdapter throws ClassCastException here.
        mAdapter = (EpisodeCursorListAdapter) adapter;
    }

    @Override
    public EpisodeCursorListAdapter getListAdapter() {
        return mAdapter;
    }

    /**
     * Hook for subclasses. By default the header text is shown unchanged.
     */
    protected String formatHeader(final int col, final String header) {
        return header;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
        if (mAdapter != null) {
            // Marks the tapped row as checked only when the list is in single-choice mode.
            if (ListView.CHOICE_MODE_SINGLE == getListView().getChoiceMode()) {
                getListView().setItemChecked(pos, true);
            }

            // Rows without an episode URI are ignored.
            final Uri uri = mAdapter.getEpisodeUri(pos);
            if (uri != null) {
                ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), EpisodeInfoActivity.class).setData(uri));
            }
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
        boolean handled = false;

        if (mAdapter != null) {
            final Uri episodeUri = mAdapter.getEpisodeUri(pos);
            if (episodeUri != null) {
                new EpisodeContextDialogFragment(episodeUri, false).show(getFragmentManager(), EpisodeContextDialogFragment.class.getName());
            }

            // The long press counts as handled whenever an adapter exists, even when no dialog
            // opened because the row had no URI.
            handled = true;
        }

        return handled;
    }

    @Override
    protected String getEmptyString() {
        // Text the base list shows when the cursor has no rows.
        return getString(R.string.no_episodes_found);
    }
}
