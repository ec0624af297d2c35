/*
 * Shows one row per season of a series with its watch progress, built from aggregate columns of
 * the cursor that the base class loads. The fragment keeps the SeasonsAdapter it hands to the base
 * class so the click handlers can read the row under a tap. A tap opens the episode screen for
 * that season, in either a single-pane or a multi-pane activity. A long press opens a season
 * context dialog. Both pass on the row's series_id and season_num.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.phone.SeasonEpisodesActivity;
import com.cyvivia.ui.tablet.SeasonEpisodesMultiPaneActivity;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilUI;
import com.cyvivia.util.ViewHolder;

import java.math.BigDecimal;

public class SeasonListFragment extends BaseCursorLoaderDataListFragment
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private SeasonsAdapter mAdapter;

    /**
     * The loader description is the only argument, stored under the key "cursorLoaderData".
     */
    public static SeasonListFragment newInstance(CursorLoaderData cursorLoaderData) {
        final Bundle args = new Bundle();
        args.putParcelable("cursorLoaderData", cursorLoaderData);

        final SeasonListFragment fragment = new SeasonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because this fragment saves no fields of its own, so there is nothing to restore.
     */
    @Override
    protected void onRestoreSaveInstanceState(final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached after super has set up the list view. The handlers read rows
        // through mAdapter, which createAdapter must have assigned before any row can be tapped.
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
    }

    /**
     * Keeps the adapter in mAdapter as well as returning it, because onItemClick and
     * onItemLongClick read series and season values through it.
     */
    @Override
    protected CursorAdapter createAdapter() {
        // Set adapter
        mAdapter = new SeasonsAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected String getEmptyString() {
        return getString(R.string.no_seasons);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The phone activity is used when the host is a BaseDialogWhenXLargeActivity or the screen
        // is smaller than large; only a large screen with another host gets the multi-pane
        // activity. Both receive the series id as a String and the season number as an int.
        Intent intent = new Intent(getActivity(),
                getActivity() instanceof BaseDialogWhenXLargeActivity
                        || !UtilUI.atLeastLarge(getActivity()) ?
                        SeasonEpisodesActivity.class :
                        SeasonEpisodesMultiPaneActivity.class
        );
        intent.putExtra("com.cyvivia.intent.extra.SERIES_ID", mAdapter.getSeriesId(position));
        intent.putExtra("com.cyvivia.intent.extra.SEASON_ID", mAdapter.getSeasonNum(position));
        ((BaseActivity)getActivity()).openActivityOrFragment(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so the list does not also deliver a normal click
        // for it.
        new SeasonContextDialogFragment(
                mAdapter.getSeriesId(position),
                mAdapter.getSeasonNum(position)
        ).show(getFragmentManager(), SeriesContextDialogFragment.class.getName());
        return true;
    }

    private static class SeasonsAdapter extends CursorAdapter {

        private final LayoutInflater mInflater;
        private final Resources mResources;

        /**
         * A null cursor starts the adapter empty; the true flag is CursorAdapter's autoRequery
         * argument.
         */
        public SeasonsAdapter(Context context) {
            super(context, null, true);
            mInflater = LayoutInflater.from(context);
            mResources = context.getResources();
        }

        @Override
        public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
            return mInflater.inflate(R.layout.row_season, parent, false);
        }

        @Override
        public void bindView(final View view, final Context context, final Cursor cursor) {
            // Views are fetched through ViewHolder on each bind, and the generic getView lets each
            // lookup be assigned to its concrete type without a cast.
            final TextView season = getView(view, R.id.season);
            final ProgressBar watched = getView(view, R.id.watched);
            final TextView watchedTotal = getView(view, R.id.watched_total);
            final TextView watchedDesc = getView(view, R.id.watched_desc);
            final TextView watchedPercentage = getView(view, R.id.watched_percentage);

            // Bind data
            final int seasonNum = cursor.getInt(
                    cursor.getColumnIndexOrThrow("season_num"));
            final int totalEpisodes = cursor.getInt(
                    cursor.getColumnIndexOrThrow("total_episodes"));
            final int totalWatched = cursor.getInt(
                    cursor.getColumnIndexOrThrow("total_watched"));
            final int totalUnwatched = cursor.getInt(
                    cursor.getColumnIndexOrThrow("total_unwatched"));
            final int totalUpcoming = cursor.getInt(
                    cursor.getColumnIndexOrThrow("total_upcoming"));

            // Season names
            boolean isSpecial = (seasonNum == 1000);
            // A season number of 1000 gets the specials label. Every other number reads as the
            // season string, a space and the number.
            season.setText(
                    isSpecial ?
                            context.getString(R.string.specials) :
                            mResources.getString(R.string.season) + " " + String.valueOf(seasonNum)
            );

            // Seasons watched
            watched.setMax(totalEpisodes);
            // The max is the episode total, so the bar fills in proportion to watched episodes;
            // with zero episodes the max is 0.
            watched.setProgress(totalWatched);

            // Description
            StringBuilder watchedDescBuilder =
                    new StringBuilder(totalUnwatched + " "
                            + context.getString(R.string.unwatched).toLowerCase());
            // The unwatched count is always shown, and the upcoming count is added in parentheses
            // only when it is above zero. For example, 4 unwatched and 2 upcoming gives "4
            // <unwatched> (2 <upcoming>)" using the lowercased strings.
            if (totalUpcoming > 0) { // Show upcoming episodes
                watchedDescBuilder.append(
                        " (" + totalUpcoming + " "
                                + context.getString(R.string.upcoming).toLowerCase() + ")"
                );
            }
            watchedDesc.setText(watchedDescBuilder);

            watchedTotal.setText(String.valueOf(totalWatched + "/" + totalEpisodes));
            // The zero check avoids dividing by zero. The ratio is rounded half up to a whole
            // percent, so 7 of 12 (58.33) shows "(58%)" and 1 of 8 (12.5) shows "(13%)"; with no
            // episodes the text is cleared.
            if (totalEpisodes > 0) {
                final BigDecimal percent =
                        new BigDecimal(((double)totalWatched / totalEpisodes) * 100.0)
                                .setScale(0, BigDecimal.ROUND_HALF_UP);
                watchedPercentage.setText("(" + percent.intValue() + "%)");
            } else {
                watchedPercentage.setText(null);
            }
        }

        /**
         * getItem moves the adapter's cursor to the position and returns it, so this reads
         * series_id from that row and leaves the cursor there.
         */
        public String getSeriesId(int position) {
            Cursor cursor = (Cursor) getItem(position);
            return cursor.getString(
                    cursor.getColumnIndexOrThrow("series_id"));
        }

        public int getSeasonNum(int position) {
            Cursor cursor = (Cursor) getItem(position);
            return cursor.getInt(
                    cursor.getColumnIndexOrThrow("season_num"));
        }

        /**
         * T is inferred from the assignment target, so a wrong view type only fails as a
         * ClassCastException at the caller.
         */
        @SuppressWarnings("unchecked")
        public <T> T getView(final View root, final int id) {
            return (T)ViewHolder.get(root, id);
        }
    }
}
