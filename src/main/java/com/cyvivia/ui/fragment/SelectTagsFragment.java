/*
 * Lets the user tag or untag a series, an episode or a whole season. onActivityCreated picks the
 * mode once: a URI argument matching the series or episode tag path gives SERIES_MODE or
 * EPISODE_MODE, and otherwise the seriesId, seasonNum and delete arguments give SEASON_MODE. Two
 * loaders then run, one for the tag list under the mode's own id and one for the subtitle, and
 * onLoadFinished routes each cursor by its id. In series and episode mode, each row's check button
 * toggles the tag through LocalDataUpdateService while content observers reload the list; in
 * season mode, tapping a row tags or untags the season and closes the activity.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.UriMatcher;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.UtilEpisode;

public class SelectTagsFragment extends ListFragment
        implements
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * The mode values double as loader ids for the tag list, and they differ from LOADER_SERIES
     * and LOADER_EPISODE, so the list loader and the subtitle loader never share an id.
     */
    public static final int SERIES_MODE = 100;
    public static final int EPISODE_MODE = 200;
    public static final int SEASON_MODE = 300;
    private static final int LOADER_SERIES = 0;
    private static final int LOADER_EPISODE = 1;
    /**
     * Keys shared by the arguments bundle and the saved state, so both restore paths in
     * onActivityCreated read the same names.
     */
    private static final String URI = "uri";
    private static final String SERIES_ID = "seriesId";
    private static final String SEASON_NUM = "seasonNum";
    private static final String DELETE = "delete";
    private TagAdapter mAdapter;
    private Uri mUri;
    private UriMatcher mUriMatcher;
    private int mMode;
    private String mSeriesId;
    private int mSeasonNum;
    private boolean mDelete;
    /**
     * Self notifications are delivered too, so series-tag changes made by the app itself also
     * restart the list. onChange acts only while the fragment is attached and in series mode;
     * other modes ignore it.
     */
    private ContentObserver mSeriesTagObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(final boolean selfChange) {
            if (getActivity() != null && mMode == SERIES_MODE) {
                getLoaderManager().restartLoader(SERIES_MODE, null, SelectTagsFragment.this);
            }
        }
    };
    /**
     * Mirrors the series observer for episode tags, restarting the EPISODE_MODE list loader only
     * while attached and in episode mode.
     */
    private ContentObserver mEpisodeTagObserver = new ContentObserver(new Handler()) {
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(final boolean selfChange) {
            if (getActivity() != null && mMode == EPISODE_MODE) {
                getLoaderManager().restartLoader(EPISODE_MODE, null, SelectTagsFragment.this);
            }
        }
    };

    /**
     * Entry point for series or episode mode. The URI must match one of the tag paths registered
     * in onActivityCreated.
     */
    public static SelectTagsFragment newInstance(Uri showOrEpisodeTagUri) {
        SelectTagsFragment f = new SelectTagsFragment();
        Bundle args = new Bundle();
        args.putParcelable(URI, showOrEpisodeTagUri);
        f.setArguments(args);
        return f;
    }

    /**
     * Entry point for season mode; delete chooses whether a tapped tag is removed from the season
     * or added to it.
     */
    public static SelectTagsFragment newInstance(String seriesId, int seasonNum, boolean delete) {
        SelectTagsFragment f = new SelectTagsFragment();
        Bundle args = new Bundle();
        args.putString(SERIES_ID, seriesId);
        args.putInt(SEASON_NUM, seasonNum);
        args.putBoolean(DELETE, delete);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The layout provides the standard list and empty ids that ListFragment expects, and the
        // empty view shows the no-tags message.
        View root = inflater.inflate(R.layout.empty_view_list_view, container, false);

        ListView list = (ListView) root.findViewById(android.R.id.list);
        TextView emptyView = (TextView) root.findViewById(android.R.id.empty);
        emptyView.setText(R.string.my_tags_empty_message);
        list.setEmptyView(emptyView);

        return root;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup list
        mAdapter = new TagAdapter(getActivity());
        setListAdapter(mAdapter);
        // A transparent selector means pressed rows draw no highlight.
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        getListView().setSelector(transparent);
        getListView().setOnItemLongClickListener(this);
        getListView().setOnItemClickListener(this);

        // Restore state
        if (savedInstanceState != null) {
            // Saved state takes priority over the arguments so a recreated fragment keeps its
            // values. These fields must be set before the mode is derived below.
            mUri = savedInstanceState.getParcelable(URI);
            mSeriesId = savedInstanceState.getString(SERIES_ID);
            mSeasonNum = savedInstanceState.getInt(SEASON_NUM);
            mDelete = savedInstanceState.getBoolean(DELETE);
        } else {
            mUri = getArguments().getParcelable(URI);
            mSeriesId = getArguments().getString(SERIES_ID);
            mSeasonNum = getArguments().getInt(SEASON_NUM);
            mDelete = getArguments().getBoolean(DELETE);
        }

        // With a URI, the mode comes from matching it under authority com.cyvivia, so tags/series/
        // followed by one path segment gives SERIES_MODE. Without a URI the fragment is in season
        // mode.
        if (mUri != null) {
            // Create UriMatcher
            mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mUriMatcher.addURI("com.cyvivia", "tags/series/*", SERIES_MODE);
            mUriMatcher.addURI("com.cyvivia", "tags/episode/*", EPISODE_MODE);

            mMode = mUriMatcher.match(mUri);
        } else {
            mMode = SEASON_MODE;
        }

        // Season mode titles the screen as adding or removing a tag depending on mDelete; the
        // other modes use the select-tags title.
        int title;
        if (mMode == SEASON_MODE) {
            title = mDelete ? R.string.activity_remove_tag_title : R.string.activity_add_tag_title;
        } else {
            title = R.string.activity_select_tags_title;
        }

        // Set action bar title
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(title);

        // Load tags
        getLoaderManager().initLoader(mMode, null, this);

        // Load subtitle
        switch (mMode) {
            // The subtitle loader depends on the mode: series and season mode load the series
            // title, and episode mode loads the series and episode titles.
            case SERIES_MODE:
            case SEASON_MODE:
                getLoaderManager().initLoader(LOADER_SERIES, null, this);
                break;
            case EPISODE_MODE:
                getLoaderManager().initLoader(LOADER_EPISODE, null, this);
                break;
        }

        // Create options menu
        setHasOptionsMenu(true);

        // Register ContentObservers
        getActivity().getContentResolver().registerContentObserver(
                CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, true, mSeriesTagObserver);
        // Together with the registration above, both observers also watch descendant URIs (the
        // true flag) and stay registered until onDestroy, whatever the mode.
        getActivity().getContentResolver().registerContentObserver(
                CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, true, mEpisodeTagObserver);
    }

    /**
     * Drops the adapter's cursor and unregisters both observers while the activity is still
     * reachable, before super finishes destroying the fragment.
     */
    @Override
    public void onDestroy() {
        // Clear adapter
        mAdapter.swapCursor(null);

        // Unregister ContentObservers
        getActivity().getContentResolver().unregisterContentObserver(mSeriesTagObserver);
        getActivity().getContentResolver().unregisterContentObserver(mEpisodeTagObserver);

        super.onDestroy();
    }

    /**
     * Writes the same four values that the restore path reads. mMode is not saved because it is
     * recomputed from them.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(URI, mUri);
        outState.putString(SERIES_ID, mSeriesId);
        outState.putInt(SEASON_NUM, mSeasonNum);
        outState.putBoolean(DELETE, mDelete);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_tags, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The add-tag icon is read from the theme's styled attributes, and the array is recycled right
     * after. The item is hidden whenever mDelete is set, and the whole step is skipped when the
     * fragment is detached.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        if (getActivity() != null) {
            // Set add tag icon based on theme
            MenuItem addTag = menu.findItem(R.id.menu_add_tag);
            TypedArray a = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            addTag.setIcon(a.getDrawable(12));
            a.recycle();
            addTag.setVisible(!mDelete);
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed;

        switch (item.getItemId()) {
            // Opens the tag editor dialog with a null argument. In delete mode this item is hidden
            // by onPrepareOptionsMenu.
            case R.id.menu_add_tag:
                AddUpdateTagDialogFragment dialogFragment =
                        AddUpdateTagDialogFragment.newInstance(null);
                dialogFragment.show(
                        getFragmentManager(), AddUpdateTagDialogFragment.class.getName());
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    /**
     * Ids 100, 200 and 300 build the tag-list query, and ids 0 and 1 build the subtitle query.
     * TagAdapter later reads tag_id, tag and color from every list row, plus tagged outside season
     * mode.
     */
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        CursorLoader loader = null;

        switch (id) {
            // The series id parsed from the URI is the only selection argument and the selection
            // is null, so how it filters is left to the provider for this URI.
            case SERIES_MODE:
                // Show tags associated with series
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS_WITH_ALL_TAGS,
                        null, null,
                        new String[] { CyviViaContract.Tags.getSeriesId(mUri) }, null
                );
                break;
            case EPISODE_MODE:
                // Show tags associated with episode
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS_WITH_ALL_TAGS,
                        null, null,
                        new String[] { CyviViaContract.Tags.getEpisodeId(mUri) }, null
                );
                break;
            case LOADER_SERIES:
                // Season mode supplies mSeriesId directly, while series mode parses it from the
                // URI. The projection holds only series_title, which onLoadFinished reads as
                // column 0.
                final String seriesId = mSeriesId != null ? mSeriesId :
                        CyviViaContract.Tags.getSeriesId(mUri);
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Series.buildSeriesUri(seriesId),
                        new String[] { "series_title" },
                        null, null, null
                );
                break;
            case LOADER_EPISODE:
                // Selects the row whose episode_id equals the id parsed from the URI, with
                // series_title as column 0 and episode_title as column 1.
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES,
                        new String[] {
                                "series_title",
                                "episode_title"
                        },
                        "episode_id=?",
                        new String[] { CyviViaContract.Tags.getEpisodeId(mUri) },
                        null
                );
                break;
            case SEASON_MODE:
                // Season mode lists all tags whose deleted value is not "1", without filtering by
                // series or season.
                loader = new CursorLoader(
                        getActivity(),
                        CyviViaContract.Tags.CONTENT_URI,
                        null,
                        "deleted!=?",
                        new String[] { "1" },
                        null
                );
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        // List cursors go straight to the adapter. The subtitle loaders only set the action bar
        // subtitle, and an empty result leaves it unchanged.
        switch (loader.getId()) {
            case SERIES_MODE:
            case EPISODE_MODE:
            case SEASON_MODE:
                mAdapter.swapCursor(data);
                break;
            case LOADER_SERIES:
                if (data.moveToFirst()) {
                    // Set subtitle
                    StringBuilder subtitle = new StringBuilder(data.getString(0));
                    // In season mode the subtitle becomes the series title, " - ", the season
                    // string, a space and the number, e.g. ending in 3 for season 3.
                    if (mMode == SEASON_MODE) {
                        subtitle
                                .append(" - ")
                                .append(getString(R.string.season))
                                .append(" ")
                                .append(mSeasonNum);
                    }
                    ((ActionBarActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                }
                break;
            case LOADER_EPISODE:
                if (data.moveToFirst()) {
                    // The episode id is passed to UtilEpisode along with the episode title to
                    // build the part of the subtitle that follows the series title and " - ".
                    String episodeId = CyviViaContract.Tags.getEpisodeId(mUri);

                    // Set subtitle
                    StringBuilder subtitle = new StringBuilder(data.getString(0));
                    subtitle.append(" - ").append(
                            UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(
                                    getActivity(), data.getString(1), episodeId));
                    ((ActionBarActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);

                }
                break;
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Releases the adapter's cursor whichever loader is reset.
        mAdapter.swapCursor(null);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        boolean consumed;

        // In delete mode the long press is not consumed and no dialog opens. Otherwise the row's
        // tag_id is turned into a tag URI for the context dialog.
        if (mDelete) {
            consumed = false;
        } else {
            Cursor cursor = (Cursor) mAdapter.getItem(position);
            String tagId = String.valueOf(
                    cursor.getInt(cursor.getColumnIndexOrThrow("tag_id")));
            Uri tagUri = CyviViaContract.Tags.buildTagUri(tagId);
            TagContextDialogFragment.newInstance(
                    tagUri, null, null
            ).show(getFragmentManager(), TagContextDialogFragment.class.getName());

            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        String tagId = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("tag_id")));

        // Taps act only in season mode; series and episode rows are toggled through their check
        // buttons instead. The background update is started and the host activity is finished
        // straight away, without waiting for it.
        if (mMode == SEASON_MODE) {
            if (mDelete) {
                LocalDataUpdateService.untagSeasonInBackground(getActivity(), mSeriesId, mSeasonNum,
                        tagId);
            } else {
                LocalDataUpdateService.tagSeasonInBackground(getActivity(), mSeriesId, mSeasonNum,
                        tagId);
            }
            getActivity().finish();
        }
    }

    /**
     * An inner class, so bindView can read the fragment's mMode and mUri. The haptic preference is
     * read once when the adapter is built, so a change only takes effect with a new adapter.
     */
    private class TagAdapter extends ResourceCursorAdapter {
        private Vibrator mVibrator;
        private boolean mHapticFeedbackEnabled;

        public TagAdapter(Context context) {
            super(context, R.layout.row_tag, null, true);
            mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(context);
        }

        @Override
        public void bindView(final View view, final Context context, final Cursor cursor) {
            WatchButton checkButton = (WatchButton) view.findViewById(R.id.watch_btn);
            TagView tagView = (TagView) view.findViewById(R.id.tag);
            ViewGroup buttonWrapper = (ViewGroup) view.findViewById(R.id.button_wrapper);

            // Read data
            String color = cursor.getString(
                    cursor.getColumnIndexOrThrow("color"));
            final long tagId = cursor.getLong(cursor.getColumnIndexOrThrow("tag_id"));
            String tagText = cursor.getString(
                    cursor.getColumnIndexOrThrow("tag"));

            // Outside season mode, each row's check button is checked when the tagged value is
            // above zero. The listener captures tagged and tagId for this bind, so a recycled row
            // gets a fresh listener when it is rebound. The checked state comes only from the
            // cursor and is refreshed when the list is reloaded.
            if (mMode != SEASON_MODE) {
                // Tagged status
                final boolean tagged = cursor.getInt(cursor.getColumnIndexOrThrow(
                        "tagged")) > 0 ? true : false;

                checkButton.setVisibility(View.VISIBLE);
                checkButton.setChecked(tagged);

                checkButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Vibrates for 40 ms when haptic feedback is enabled, then
                                // performs the opposite of the current state, so a tagged series
                                // or episode is untagged and an untagged one is tagged.
                                if (mHapticFeedbackEnabled) {
                                    mVibrator.vibrate(40L);
                                }

                                switch (mMode) {
                                    case SERIES_MODE:
                                        if (tagged) {
                                            LocalDataUpdateService.untagSeriesInBackground(getActivity(),
                                                    CyviViaContract.Tags.getSeriesId(mUri),
                                                    String.valueOf(tagId));
                                        } else {
                                            LocalDataUpdateService.tagSeriesInBackground(getActivity(),
                                                    CyviViaContract.Tags.getSeriesId(mUri),
                                                    String.valueOf(tagId));
                                        }
                                        break;
                                    case EPISODE_MODE:
                                        if (tagged) {
                                            LocalDataUpdateService.untagEpisodeInBackground(getActivity(),
                                                    CyviViaContract.Tags.getEpisodeId(mUri),
                                                    String.valueOf(tagId));
                                        } else {
                                            LocalDataUpdateService.tagEpisodeInBackground(getActivity(),
                                                    CyviViaContract.Tags.getEpisodeId(mUri),
                                                    String.valueOf(tagId));
                                        }
                                        break;
                                }
                            }
                        }
                );
            } else {
                buttonWrapper.setVisibility(View.GONE);
            }

            tagView.setText(tagText);
            // A color stored without a leading # gets one, so "FF8800" becomes "#FF8800" before
            // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
            if (!color.contains("#")) {
                color = "#" + color;
            }
            tagView.setColor(Color.parseColor(color), true);
        }
    }
}
