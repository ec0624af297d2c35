/*
 * Lists upcoming episodes in a multiple-choice list and exports the checked ones as an iCal file
 * offered through a share chooser. With no series id, it shows favorite, scheduled episodes airing
 * between now and a preference-set number of days ahead. With a series id, it shows that series'
 * episodes from now on, with no upper bound. onActivityCreated fixes the time window, starts the
 * loader and opens a support action mode that carries the select and export actions.
 * onLoadFinished creates or refreshes the adapter and restores saved checks. exportSchedule builds
 * the file on an AsyncTask and then finishes the activity; ending the action mode outside setup
 * also finishes it.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilICal;
import com.cyvivia.util.UtilString;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EpisodeExportFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback, AdapterView.OnItemClickListener {
    /**
     * Argument key under which newInstance stores the series id; a null or empty value selects the
     * schedule-wide query.
     */
    private static final String SERIES_ID = "seriesId";
    private static final String STATE_CHECKED_IDS = "checkedIds";

    /**
     * Id passed to the activity's showDialog/removeDialog while the file is built;
     * getCreatingFileDialog supplies a matching progress dialog.
     */
    public static final int DIALOG_CREATING_FILE = 1;

    private MyEpisodeListAdapter mAdapter;
    private ActionMode mActionMode;

    private String mSeriesId;
    /**
     * Row ids (the adapter's item ids) restored from saved state, applied once after a load and
     * then cleared.
     */
    private long[] mSavedCheckedItemIds;
    private long mStartTime; //Start at the beginning of the time interval
    private long mEndTime; //Stop at the end of the time interval
    /**
     * True only while onActivityCreated runs, so an action mode that ends during setup does not
     * finish the activity.
     */
    private boolean mIsCreating;

    /**
     * Factory method to create a new instance of this fragment, specifying the series.
     *
     * @param seriesId Series Id to show episodes for
     * @return A new instance of fragment EpisodeExportFragment.
     */
    public static EpisodeExportFragment newInstance(String seriesId) {
        EpisodeExportFragment fragment = new EpisodeExportFragment();
        Bundle args = new Bundle();
        args.putString(SERIES_ID, seriesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before the action mode starts, because starting it can invoke onDestroyActionMode.
        mIsCreating = true;

        if (savedInstanceState != null) {
            mSavedCheckedItemIds = savedInstanceState.getLongArray(STATE_CHECKED_IDS);
        }

        mSeriesId = getArguments().getString(SERIES_ID);

        //Get the user preference for maximum days in the future to get schedule
        Calendar maxDay = UtilDate.getTodayEnd();
        // The end bound is the calendar from UtilDate.getTodayEnd advanced by the preference's day
        // count; a value of 7 puts it seven days past that point.
        maxDay.add(Calendar.DAY_OF_MONTH, UserPreferences.getScheduleFutureDays(getActivity()));

        // The window starts at this moment, so the query leaves out episodes whose air_date is
        // already past.
        mStartTime = System.currentTimeMillis();
        mEndTime = maxDay.getTimeInMillis();

        setHasOptionsMenu(true);

        setEmptyText(getString(R.string.no_episodes_found));

        getListView().setOnItemClickListener(this);
        // Multiple choice makes the list track checks itself; getCheckedItemIds works because
        // CursorAdapter reports stable ids.
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        // onCreateLoader reads mSeriesId, mStartTime and mEndTime, so they must be set before this
        // call; the args bundle is unused.
        getLoaderManager().initLoader(0, null, this);

        // Requires the host to be an ActionBarActivity; this action mode is the screen's whole
        // command surface.
        mActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(this);

        mIsCreating = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key is written only when something is checked; otherwise getLongArray returns null
        // on restore and nothing is reapplied.
        if (getListView() != null && getListView().getCheckedItemIds().length > 0) {
            outState.putLongArray(STATE_CHECKED_IDS, getListView().getCheckedItemIds());
        }
    }

    @Override
    public void onDestroy() {
        // Ending the action mode here runs onDestroyActionMode, which finishes the activity if it
        // is still attached.
        if (mActionMode != null) {
            mActionMode.finish();
        }

        if (mAdapter != null) {
            // Detaches the cursor from the adapter without closing it; the loader manages the
            // cursor's lifetime.
            mAdapter.swapCursor(null);
        }

        super.onDestroy();
    }

    private void updateActionModeTitle() {
        if (mActionMode != null) {
            // Substitutes the checked count into the title text, so three checked rows put "3" in
            // the title.
            mActionMode.setTitle(UtilString.replaceTokensInText(getString(R.string.activity_export_episodes), String.valueOf(getListView().getCheckedItemIds().length)));
        }
    }

    private void exportSchedule() {
        //Get selected episodes
        SparseBooleanArray selectedIds = getListView().getCheckedItemPositions();
        // The size is only a capacity hint; the loop below tests every adapter position, and
        // get(i) is false for positions missing from the map.
        final ArrayList<String> episodeIds = new ArrayList<String>(selectedIds.size());
        Cursor cursor;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (selectedIds.get(i)) {
                cursor = (Cursor) mAdapter.getItem(i);
                // EpisodeQuery.ID is column 1 (episode_id), not the _id column, so the exported
                // ids are episode ids.
                episodeIds.add(cursor.getString(EpisodeQuery.ID));
            }
        }
        // The application context lets the background task keep working after the fragment
        // detaches from its activity.
        final Context context = getActivity().getApplicationContext();

        new AsyncTask<Void, Void, Intent>() {

            @Override
            protected void onPreExecute() {
                // The fragment may already be detached when the task starts, so getActivity can
                // return null.
                if (getActivity() != null) {
                    getActivity().showDialog(DIALOG_CREATING_FILE);
                }
            }

            @Override
            protected Intent doInBackground(Void... params) {
                //Build file name
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // The name becomes "schedule_<start>-<end>" or "<series title>_<start>-<end>",
                // each date written as yyyy.MM.dd.
                StringBuilder fileName = new StringBuilder();

                if (UtilString.isNullOrEmpty(mSeriesId)) {
                    fileName.append("schedule_");
                }
                else {
                    Cursor series = null;
                    try {
                        // Only the series_title column is requested, and the first row's value
                        // becomes the file name prefix.
                        series = context.getContentResolver().query(CyviViaContract.Series.buildSeriesUri(mSeriesId), new String[]{"series_title"}, null, null, null);
                        series.moveToFirst();
                        fileName.append(series.getString(0)).append("_");
                    }
                    finally {
                        if (series != null) {
                            series.close();
                        }
                    }
                }

                // DateFormat.format treats a Number argument as epoch milliseconds, which is why
                // the longs are boxed.
                fileName.append(format.format(Long.valueOf(mStartTime))).append("-").append(format.format(Long.valueOf(mEndTime)));

                //Generate file
                Intent shareIntent = UtilICal.getShareIntent(UtilICal.generateICalFile(context, fileName.toString(), episodeIds.toArray(new String[episodeIds.size()])));

                // When this is null, onPostExecute skips the chooser but still closes the dialog
                // and the activity.
                return shareIntent;
            }

            @Override
            protected void onPostExecute(Intent shareIntent) {
                if (getActivity() != null) {
                    if (shareIntent != null) {
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_title_export_via)));
                    }
                    getActivity().removeDialog(DIALOG_CREATING_FILE);
                    // The activity closes once the task ends, whether or not a share was started.
                    getActivity().finish();
                }
            }

        }.execute(new Void[]{(Void) null});
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The "1=1" base lets every condition start with " and ". With no series this gives
        // favorite=?, schedule=?, air_date>=? and air_date<=? with args ["1","1",start,end]. With
        // a series it gives air_date>=? and episodes.series_id=? with args [start, seriesId].
        StringBuilder selection = new StringBuilder("1=1 ");
        final ArrayList<String> selectionArgs = new ArrayList<String>();

        if (UtilString.isNullOrEmpty(mSeriesId)) {
            selection.append(" and ").append("favorite").append("=?");
            selectionArgs.add("1");

            selection.append(" and ").append("schedule").append("=?");
            selectionArgs.add("1");
        }

        selection.append(" and ").append("air_date").append(">=?");
        selectionArgs.add(String.valueOf(mStartTime));

        if (UtilString.isNullOrEmpty(mSeriesId)) {
            selection.append(" and ").append("air_date").append("<=?");
            selectionArgs.add(String.valueOf(mEndTime));
        }
        else {
            selection.append(" and ").append("episodes.series_id").append("=?");
            selectionArgs.add(mSeriesId);
        }

        // Rows come sorted by air_date ascending, and the projection's order must match the
        // EpisodeQuery indexes.
        return new CursorLoader(getActivity(),
                CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS,
                EpisodeQuery.PROJECTION,
                selection.toString(),
                selectionArgs.toArray(new String[selectionArgs.size()]),
                "air_date asc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        // The adapter is created on the first load result; later results swap its cursor.
        if (mAdapter == null) {
            // The third argument turns on CursorAdapter's auto-requery.
            mAdapter = new MyEpisodeListAdapter(getActivity(), data, true);
            setListAdapter(mAdapter);
        }
        else {
            mAdapter.swapCursor(data);
        }

        if (mSavedCheckedItemIds != null) {
            ArrayList<Long> checkedIds = new ArrayList<Long>(mSavedCheckedItemIds.length);
            for (long id : mSavedCheckedItemIds) {
                checkedIds.add(id);
            }

            //Checks the saved checked items in the list and refreshes the checked state
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Checks are matched by item id, not position, so they survive reordering; ids
                // missing from the new data are dropped. For example, saved ids {12, 40} against
                // rows with ids 40 and 55 check only the row with id 40.
                if (checkedIds.contains(mAdapter.getItemId(i))) {
                    getListView().setItemChecked(i, true);
                }
            }

            // Cleared so later reloads keep the list's live checks instead of reapplying the saved
            // ones.
            mSavedCheckedItemIds = null;

            // Rebinds the rows so each watch button shows its restored checked state.
            mAdapter.notifyDataSetChanged();
        }

        //Refresh the action bar menu items
        if (mActionMode != null && getActivity() != null && !getActivity().isFinishing()) {
            // invalidate runs onPrepareActionMode, which refreshes the enabled menu items and the
            // title count.
            mActionMode.invalidate();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Assumes a load has already finished; mAdapter is created only in onLoadFinished.
        mAdapter.changeCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list view has already toggled the clicked row's check; these calls refresh the menu,
        // the count and the row's watch button.
        mActionMode.invalidate();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        new MenuInflater(getActivity()).inflate(R.menu.menu_episode_export, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // With no adapter or no rows, select all, select none and export are all disabled.
        boolean hasitems = mAdapter != null && mAdapter.getCount() > 0;

        MenuItem selectAll = menu.findItem(R.id.menu_select_all);
        // With 5 rows and 3 checked, select all is enabled; with all 5 checked it is disabled.
        selectAll.setEnabled(hasitems && getListView().getCheckedItemIds().length != mAdapter.getCount());

        MenuItem selectNone = menu.findItem(R.id.menu_select_none);
        selectNone.setEnabled(hasitems && getListView().getCheckedItemIds().length > 0);

        updateActionModeTitle();

        MenuItem export = menu.findItem(R.id.menu_export);
        export.setEnabled(hasitems && getListView().getCheckedItemIds().length > 0);

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_select_all:
                // Checks every position, then invalidates so the title and the enabled menu items
                // follow.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    getListView().setItemChecked(i, true);
                }

                mActionMode.invalidate();
                break;

            case R.id.menu_select_none:
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    getListView().setItemChecked(i, false);
                }

                mActionMode.invalidate();
                break;

            case R.id.menu_export:
                // The action mode stays open; the activity is finished in the task's
                // onPostExecute.
                exportSchedule();
                break;

            default:
                // Unknown items go to Fragment.onOptionsItemSelected, which returns false by
                // default and reports them as unhandled.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Closing the action mode (for example with its done button) leaves the screen, because
        // the action mode is the screen's only UI for its actions.
        if (!mIsCreating && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Static, so the activity can build the dialog for DIALOG_CREATING_FILE without holding a
     * fragment instance.
     */
    public static AlertDialog getCreatingFileDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.message_creating_file));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Renders each episode row and reuses the watch button to show whether the row is checked.
     */
    private class MyEpisodeListAdapter extends CursorAdapter {
        private LayoutInflater mInflater;

        private DateFormat mFormat;
        protected boolean mUseDate;
        protected boolean mAlwaysUseDate;
        private int mDayLimit;

        public MyEpisodeListAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
            this.mInflater = LayoutInflater.from(context);
            // Uses the system's short date format for the current locale and settings.
            this.mFormat = android.text.format.DateFormat.getDateFormat(context);
            this.mUseDate = UserPreferences.useDate(context);
            // Always-use-date applies only when date display itself is on.
            this.mAlwaysUseDate = mUseDate && UserPreferences.alwaysUseDate(context);
            this.mDayLimit = UserPreferences.getDayLimit(context);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            // The child views are cached as tags keyed by their own ids, so bindView reads them
            // with getView instead of findViewById.
            final View root = mInflater.inflate(R.layout.row_new_episode, null);

            root.setTag(R.id.text1, root.findViewById(R.id.text1));
            root.setTag(R.id.text2, root.findViewById(R.id.text2));
            root.setTag(R.id.text3, root.findViewById(R.id.text3));
            root.setTag(R.id.watch_btn, root.findViewById(R.id.watch_btn));
            root.setTag(R.id.poster_wrapper, root.findViewById(R.id.poster_wrapper));

            return root;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            //Get views
            TextView seriesTitle = (TextView) getView(view, R.id.text1);
            TextView episodeTitle = (TextView) getView(view, R.id.text2);
            TextView airDesc = (TextView) getView(view, R.id.text3);
            WatchButton watch = (WatchButton) getView(view, R.id.watch_btn);
            ViewGroup posterHolder = (ViewGroup) getView(view, R.id.poster_wrapper);

            //Hide the poster wrapper to save space
            posterHolder.setVisibility(View.GONE);

            //Remove the watch button background
            watch.setBackgroundDrawable(null);

            //Remove background drawable
            view.setBackgroundDrawable(null);

            //Disable the watch button
            watch.setClickable(false);

            //Get data
            String title = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));

            // getColumnIndexOrThrow makes a missing required column fail at once; network alone is
            // optional.
            long airDate = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));
            // getColumnIndex returns -1 when the column is absent, and network then stays null.
            int networkColumn = cursor.getColumnIndex("network");

            String network = null;
            if (networkColumn > -1) {
                network = cursor.getString(networkColumn);
            }

            String episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));

            // Combine season/episode data into single field
            String epTitle = UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, title, episodeId);

            //Build the view text
            String epAirDesc = UtilEpisode.buildEpisodeAirDesc(context,
                    mFormat,
                    mUseDate,
                    mAlwaysUseDate,
                    mDayLimit,
                    System.currentTimeMillis(),
                    airDate,
                    network,
                    true,
                    true,
                    true,
                    true,
                    true);

            //Set the text fields
            seriesTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("series_title")));
            // The series title comes from the current row; the episode title combines the title
            // with season and episode numbers derived through episode_id.
            episodeTitle.setText(epTitle);
            airDesc.setText(epAirDesc);

            //Reflect the selection state in the watch button
            watch.setChecked(getListView().isItemChecked(cursor.getPosition()));
        }

        /**
         * An unchecked cast: T is inferred from the caller's variable, so a wrong type fails at
         * the caller with ClassCastException.
         */
        public <T> T getView(View view, int viewId) {
            return (T) view.getTag(viewId);
        }
    }

    private interface EpisodeQuery {
        /**
         * Column 0 is the _id column that CursorAdapter uses for item ids, and so for the checked
         * ids saved and restored above.
         */
        static final String[] PROJECTION = new String[]{
                "distinct episodes._id",
                "episode_id",
                "episode_title",
                "air_date",
                "season_num",
                "episode_num",
                "episode_imdb_id",
                "watched",
                "series_title",
                "series_id",
                "series_imdb_id",
                "air_time",
                "air_timezone",
                "network",
                "poster_url",
                "sort_time",
                "favorite",
                "runtime"
        };

        /**
         * Each constant is a column's position in PROJECTION, so any change to PROJECTION's order
         * must be mirrored here.
         */
        static final int ID = 1;
        static final int TITLE = 2;
        static final int AIR_DATE = 3;
        static final int SEASON_NUM = 4;
        static final int EPISODE_NUM = 5;
        static final int EPISODE_IMDB_ID = 6;
        static final int WATCHED = 7;
        static final int SERIES_TITLE = 8;
        static final int SERIES_ID = 9;
        static final int SERIES_IMDB_ID = 10;
        static final int AIR_TIME = 11;
        static final int AIR_TIMEZONE = 12;
        static final int NETWORK = 13;
        static final int POSTER_URL = 14;
        static final int SORT_TIME = 15;
        static final int FAVORITE = 16;
        static final int RUNTIME = 17;
    }
}
