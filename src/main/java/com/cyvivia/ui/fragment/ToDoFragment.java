/*
 * Shows the user's to-do series as an expandable list: each group row is a series with watched,
 * unwatched and upcoming counts and a progress bar, and each child row is one of its episodes with
 * a watch toggle. Two loaders share one argument bundle built from preferences: one loads the
 * series rows with counts worked out in SQL, and the other sums the same count expressions into
 * the action-bar summary. Menu items and the three dialog fragments change preferences and flags,
 * then call dataChanged, which resets list state and restarts both loaders. The mSel* fields and
 * the expanded group positions survive reloads and instance state, and marking an episode watched
 * or unwatched moves the selection within its series.
 */
package com.cyvivia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.ResourceCursorTreeAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.ContextMenuAction;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.cyvivia.util.UtilUI;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Acts as its own loader callbacks, long-click listener and episode listener, so the
 * EpisodeInfoFragment events arrive in onEpisodeLoaded, onEpisodeMarkedWatched and
 * onEpisodeMarkedUnwatched.
 */
@SuppressWarnings("deprecation")
public class ToDoFragment extends ExpandableListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemLongClickListener, EpisodeInfoFragment.OnEpisodeChangedListener {
    /**
     * Public because the static dialog fragments below use these as fallbacks when a preference
     * has never been written.
     */
    public static final int DEFAULT_SORT = 0;
    public static final int DEFAULT_EPISODE_SORT = 0;
    private static final String TAG = ToDoFragment.class.getName();
    private static final int SORT_PROGRESS_COMPLETE_DESC = 5;
    private static final int SORT_PROGRESS_COMPLETE_ASC = 4;
    private static final int SORT_TOTAL_UNWATCHED_DESC = 3;
    private static final int SORT_TOTAL_UNWATCHED_ASC = 2;
    private static final int SORT_Z_A = 1;
    private static final int SORT_A_Z = 0;
    /**
     * Bundle keys for onSaveInstanceState and the restore in onActivityCreated.
     */
    private static final String EXPANDED_GROUPS = "expandedGroups";
    private static final String ITEM_POSITION = "itemPosition";
    private static final String LIST_POSITION = "listPosition";
    private static final String SEL_GROUP_POS = "selGroupPos";
    private static final String SEL_GROUP_ID = "selGroupId";
    private static final String SEL_CHILD_POS = "selChildPos";
    private static final String SEL_CHILD_ID = "selChildId";
    /**
     * Key for mSortSeriesIds, so the stable row order of a count-based sort survives a
     * configuration change.
     */
    private static final String SORT_SERIES_IDS = "seriesIds";
    private static final int EPISODE_SORT_OLDEST_NEWEST = 0;
    private static final int EPISODE_SORT_NEWEST_OLDEST = 1;
    private static final int FILTER_TAGGED = 2;
    private static final int FILTER_FAVS = 1;
    private static final int FILTER_ALL = 0;
    private static final int DEFAULT_FILTER = FILTER_ALL;
    private boolean mShowUpcoming;
    private int mListPosition = 0;
    private int mItemPosition = 0;
    private int mSelGroupPos = -1;
    private long mSelGroupId = -1;
    private int mSelChildPos = -1;
    private long mSelChildId = -1;
    /**
     * Holds group positions, not series ids, so an entry only means something for the cursor it
     * was recorded against; dataChanged clears it before each reload.
     */
    private Set<Integer> mExpandedGroups = new HashSet<>();
    private ToDoAdapter mAdapter;
    private ExpandableListView mList;
    private ProgressBar mProgress;
    private TextView mEmptyView;
    private OnSeriesExpandCollapseListener mOnSeriesExpandCollapseListener;
    private OnDataSetChangedListener mOnDataSetChangedListener;
    /**
     * Series ids in the order they were last shown under a count-based sort. null or empty makes
     * buildSortedCursor take the query order again.
     */
    private ArrayList<String> mSortSeriesIds;
    /**
     * Becomes true after the first series load has reapplied the saved expansion and scroll state,
     * so later loads don't jump back to stale positions.
     */
    private boolean mRestoredListState = false;
    private ProgressBar mWatchedProgress;
    private TextView mWatchedTotal;
    private TextView mWatchedPercentage;
    private TextView mWatchedDesc;
    private UtilAnalytics mAnalytics;
    /**
     * Analytics page name, passed with every trackEvent call in onOptionsItemSelected.
     */
    private String mPage = UtilAnalytics.buildPageView("todo");
    private SharedPreferences mPrefs;
    private ArrayList<String> mTags;
    private boolean mIncludeSpecials;
    /**
     * Offset subtracted from "now" when deciding what counts as upcoming; the adapter adds the
     * same offset back to air dates for display.
     */
    private long mTimeZoneOffset;
    private boolean mIncludeToday;
    private boolean mShowWatched;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_to_do, container, false);
        mEmptyView = (TextView) root.findViewById(R.id.todo_empty);
        mEmptyView.setText(R.string.no_episodes);
        mProgress = (ProgressBar) root.findViewById(R.id.todo_progress);
        mList = (ExpandableListView) root.findViewById(android.R.id.list);
        mList.setOnItemLongClickListener(this);
        // The expand indicator bounds depend on the list's width, which is only known after
        // layout, so they are set again on every global layout pass. Devices from Jelly Bean MR2
        // on use the layout-direction-aware variant.
        mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (UtilUI.atLeastJellyBeanMR2()) {
                    mList.setIndicatorBoundsRelative(mList.getRight() - 80, mList.getWidth());
                } else {
                    mList.setIndicatorBounds(mList.getRight() - 80, mList.getWidth());
                }
            }
        });

        // Inflated with no parent because it goes into the action bar as a custom view with its
        // own LayoutParams. LOADER_STATISTICS fills the four views found here.
        View actionBarView = inflater.inflate(R.layout.todo_action_bar_view, null);
        mWatchedProgress = (ProgressBar) actionBarView.findViewById(R.id.watched);
        mWatchedTotal = (TextView) actionBarView.findViewById(R.id.watched_total);
        mWatchedPercentage = (TextView) actionBarView.findViewById(R.id.watched_percentage);
        mWatchedDesc = (TextView) actionBarView.findViewById(R.id.watched_desc);

        //noinspection ResourceType
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        ((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(actionBarView, params);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

        return root;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // mTags must be read before the loaders start, because onCreateLoader and buildTagInClause
        // use it and onResume compares against it.
        super.onActivityCreated(savedInstanceState);

        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.activity_todo_title);

        mTags = UserPreferences.getTodoTags(getActivity());

        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        // The same preferences file the dialog fragments write to, so dataChanged sees their
        // choices.
        mPrefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
        mIncludeSpecials = UserPreferences.includeSpecials(getActivity());
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
        mIncludeToday = UserPreferences.includeTodaysEpisodes(getActivity());
        mShowUpcoming = UserPreferences.showUpcomingInTodo(getActivity());
        mShowWatched = UserPreferences.showWatchedInTodo(getActivity());
        // Starts with no cursor; onLoadFinished supplies the series cursor and the adapter queries
        // children per group.
        mAdapter = new ToDoAdapter(getActivity(), null, mShowUpcoming, mShowWatched, mIncludeToday);
        setListAdapter(mAdapter);
        // The saved state is put into the fields before initLoader, so the first onLoadFinished
        // can reapply expansion, selection and scroll position.
        if (null != savedInstanceState) {
            mExpandedGroups = (Set<Integer>) savedInstanceState.getSerializable(EXPANDED_GROUPS);
            mListPosition = savedInstanceState.getInt(LIST_POSITION);
            mItemPosition = savedInstanceState.getInt(ITEM_POSITION);
            mSelGroupPos = savedInstanceState.getInt(SEL_GROUP_POS);
            mSelGroupId = savedInstanceState.getLong(SEL_GROUP_ID);
            mSelChildPos = savedInstanceState.getInt(SEL_CHILD_POS);
            mSelChildId = savedInstanceState.getLong(SEL_CHILD_ID);
            mSortSeriesIds = savedInstanceState.getStringArrayList(SORT_SERIES_IDS);

        }
        // Only the filter and the group sort travel in the bundle. The upcoming, watched, today
        // and specials flags are read from fields when onCreateLoader runs.
        Bundle args = new Bundle();
        args.putInt("todo_filter_2", mPrefs.getInt("todo_filter_2", DEFAULT_FILTER));
        args.putInt("todo_sort", mPrefs.getInt("todo_sort", DEFAULT_SORT));
        // initLoader reconnects to a loader that already exists after a configuration change
        // instead of creating a new one; both loaders take the same arguments.
        getLoaderManager().initLoader(LOADER_UNWATCHED_SERIES, args, this);
        getLoaderManager().initLoader(LOADER_STATISTICS, args, this);
        getListView().setOnChildClickListener(this);
        getListView().setOnItemLongClickListener(this);
    }

    /**
     * Selection tracking in clearSelection and onEpisodeMarkedWatched only acts in
     * CHOICE_MODE_SINGLE, so those methods do nothing until this has been called.
     */
    public void enablePersistentSelection() {
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXPANDED_GROUPS, (Serializable) mExpandedGroups);
        mListPosition = getListView().getFirstVisiblePosition();
        outState.putInt(LIST_POSITION, mListPosition);
        outState.putInt(SEL_GROUP_POS, mSelGroupPos);
        outState.putLong(SEL_GROUP_ID, mSelGroupId);
        outState.putInt(SEL_CHILD_POS, mSelChildPos);
        outState.putLong(SEL_CHILD_ID, mSelChildId);
        outState.putStringArrayList(SORT_SERIES_IDS, mSortSeriesIds);
    }

    @Override
    public void onResume() {
        super.onResume();

        ArrayList<String> tags = UserPreferences.getTodoTags(getActivity());
        if (!mTags.equals(tags)) {
            mTags = tags;

            // A new tag set changes which series are listed, so the remembered sort order is
            // dropped before the reload.
            if (null != mSortSeriesIds)
                mSortSeriesIds.clear();

            dataChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_todo, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (getActivity() != null) {
            TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            MenuItem sort = menu.findItem(R.id.menu_sort);
            sort.setIcon(ta.getDrawable(1));
            MenuItem filter = menu.findItem(R.id.menu_filter);
            filter.setIcon(ta.getDrawable(11));
            MenuItem tags = menu.findItem(R.id.menu_tags);
            tags.setIcon(ta.getDrawable(14));
            MenuItem expandAll = menu.findItem(R.id.menu_expand_all);
            expandAll.setIcon(ta.getDrawable(15));
            MenuItem collapseAll = menu.findItem(R.id.menu_collapse_all);
            collapseAll.setIcon(ta.getDrawable(16));
            ta.recycle();

            // Each pair of toggle items shows only the action that flips the current state; for
            // example, with mIncludeToday false only "include today" is visible.
            MenuItem includeToday = menu.findItem(R.id.menu_include_todays_episodes);
            includeToday.setVisible(!mIncludeToday);
            MenuItem excludeToday = menu.findItem(R.id.menu_exclude_todays_episodes);
            excludeToday.setVisible(mIncludeToday);

            MenuItem showWatched = menu.findItem(R.id.menu_show_watched);
            showWatched.setVisible(!mShowWatched);
            MenuItem hideWatched = menu.findItem(R.id.menu_hide_watched);
            hideWatched.setVisible(mShowWatched);

            MenuItem showUpcoming = menu.findItem(R.id.menu_show_upcoming);
            showUpcoming.setVisible(!mShowUpcoming);
            MenuItem hideUpcoming = menu.findItem(R.id.menu_hide_upcoming);
            hideUpcoming.setVisible(mShowUpcoming);

            // Expand all is enabled only while some group is collapsed, and collapse all only
            // while some group is expanded. onGroupExpand and onGroupCollapse invalidate the menu
            // to keep this up to date.
            if (null == mAdapter || null == mList) {
                expandAll.setEnabled(false);
                collapseAll.setEnabled(false);
            } else {
                collapseAll.setEnabled(!allCollapsed());
                expandAll.setEnabled(!allExpanded());
            }

            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_sort:
                mAnalytics.trackEvent(mPage, "buttonClick", "sort", 0);
                showSortDialog();
                handled = true;
                break;
            case R.id.menu_filter:
                mAnalytics.trackEvent(mPage, "buttonClick", "filter", 0);
                showFilterDialog();
                handled = true;
                break;
            case R.id.menu_tags:
                mAnalytics.trackEvent(mPage, "buttonClick", "tags", 0);
                ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), TagSelectionActivity.class).putExtra("title", getString(R.string.menu_select_tags)).putExtra("emptyText", getString(R.string.no_tags_selected)).putExtra("preference", "todo_tags").putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences").putExtra("allowReordering", false));
                handled = true;
                break;
            case R.id.menu_show_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "showWatched", 0);
                UserPreferences.setShowWatchedInTodo(getActivity(), true);
                mAdapter.setShowWatched(true);
                mShowWatched = true;
                getActivity().supportInvalidateOptionsMenu();
                mSortSeriesIds = null;
                dataChanged();
                handled = true;
                break;
            case R.id.menu_hide_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "hideWatched", 0);
                UserPreferences.setShowWatchedInTodo(getActivity(), false);
                mAdapter.setShowWatched(false);
                mShowWatched = false;
                getActivity().supportInvalidateOptionsMenu();
                dataChanged();
                mSortSeriesIds = null;
                handled = true;
                break;
            // Both calls only start background syncs and return at once; nothing here waits for
            // them or reloads the list itself.
            case R.id.menu_refresh_shows:
                mAnalytics.trackEvent(mPage, "buttonClick", "refreshShows", 0);
                refreshShows();
                refreshEpisodesForShows();
                handled = true;
                break;
            case R.id.menu_expand_all:
                mAnalytics.trackEvent(mPage, "buttonClick", "expandAll", 0);
                doExpandAllAction();
                handled = true;
                break;
            case R.id.menu_collapse_all:
                mAnalytics.trackEvent(mPage, "buttonClick", "collapseAll", 0);
                doCollapseAllAction();
                handled = true;
                break;
            case R.id.menu_sort_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "sortEpisodes", 0);
                showEpisodeSortDialog();
                handled = true;
                break;
            case R.id.menu_include_todays_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "includeToday", 0);
                UserPreferences.setIncludeTodaysEpisodesInTodo(getActivity(), true);
                mAdapter.setIncludeToday(true);
                mIncludeToday = true;
                getActivity().supportInvalidateOptionsMenu();
                mSortSeriesIds = null;
                dataChanged();
                handled = true;
                break;
            case R.id.menu_exclude_todays_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "excludeToday", 0);
                UserPreferences.setIncludeTodaysEpisodesInTodo(getActivity(), false);
                mAdapter.setIncludeToday(false);
                mIncludeToday = false;
                getActivity().supportInvalidateOptionsMenu();
                mSortSeriesIds = null;
                dataChanged();
                handled = true;
                break;
            case R.id.menu_show_upcoming:
                mAnalytics.trackEvent(mPage, "buttonClick", "showUpcoming", 0);
                UserPreferences.setShowUpcomingInTodo(getActivity(), true);
                mAdapter.setShowUpcoming(true);
                mShowUpcoming = true;
                getActivity().supportInvalidateOptionsMenu();
                mSortSeriesIds = null;
                dataChanged();
                handled = true;
                break;
            case R.id.menu_hide_upcoming:
                mAnalytics.trackEvent(mPage, "buttonClick", "hideUpcoming", 0);
                UserPreferences.setShowUpcomingInTodo(getActivity(), false);
                mAdapter.setShowUpcoming(false);
                mShowUpcoming = false;
                getActivity().supportInvalidateOptionsMenu();
                dataChanged();
                mSortSeriesIds = null;
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void refreshShows() {
        ServerDataDownloadService.syncFavoritesInBackground(getActivity());
        ServerDataDownloadService.syncTaggedSeriesInBackground(getActivity());
    }

    private void refreshEpisodesForShows() {
        ServerDataDownloadService.syncEpisodesForAllUsersShowsInBackground(getActivity());
    }

    private void showSortDialog() {
        new SortDialogFragment().show(getFragmentManager(), SortDialogFragment.class.getName());
    }

    private void showFilterDialog() {
        new FilterDialogFragment().show(getFragmentManager(), FilterDialogFragment.class.getName());
    }

    private void showEpisodeSortDialog() {
        new EpisodeSortDialogFragment().show(getFragmentManager(), EpisodeSortDialogFragment.class.getName());
    }

    /**
     * Resets the list to a fresh state and reloads: scroll to the top, clear checked items, forget
     * expanded positions, collapse every group, then restart both loaders with the current filter
     * and sort. Callers must set any changed flags before calling, since the new loaders read
     * them.
     */
    private void dataChanged() {
        mList.setSelection(0);
        mList.clearChoices();
        mExpandedGroups.clear();
        mSelGroupPos = 0;
        mListPosition = 0;
        mItemPosition = 0;
        // Collapses against the current adapter groups, before the new cursor arrives, so
        // expansion doesn't carry over to other series at the same positions.
        collapseAll();
        Bundle args = new Bundle();
        args.putInt("todo_filter_2", mPrefs.getInt("todo_filter_2", DEFAULT_FILTER));
        args.putInt("todo_sort", mPrefs.getInt("todo_sort", DEFAULT_SORT));
        // restartLoader drops the old loader and calls onCreateLoader again, unlike initLoader in
        // onActivityCreated, so new arguments and flags take effect.
        getLoaderManager().restartLoader(LOADER_UNWATCHED_SERIES, args, this);
        getLoaderManager().restartLoader(LOADER_STATISTICS, args, this);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long id) {
        EpisodeData data = (EpisodeData) view.getTag();
        checkItem(calculateChildPos(childPos, Long.valueOf(data.seriesId)));
        ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), EpisodeInfoActivity.class).setData(CyviViaContract.Episodes.buildEpisodeUri(data.episodeId)));

        return true;
    }

    /**
     * Adds one placeholder per tag to selectionArgs and returns the clause. With tags ["3","7"] it
     * returns "tag_id in(?,?) and series_tags.deleted!=?" and adds 3, 7 and 1 to the arguments.
     * With no tags it returns an empty string and adds nothing.
     */
    private String buildTagInClause(ArrayList<String> selectionArgs) {
        StringBuilder selection = new StringBuilder();
        if (mTags.size() > 0) {
            selection.append("tag_id").append(" in(");
            ListIterator<String> tagIter = mTags.listIterator();
            while (tagIter.hasNext()) {
                selection.append("?");
                selectionArgs.add(tagIter.next());
                if (tagIter.hasNext()) {
                    selection.append(",");
                }
            }
            selection.append(") and ").append("series_tags").append(".").append("deleted").append("!=?");
            selectionArgs.add("1");
        }

        return selection.toString();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final long upcomingStart;
        // The cutoff for "upcoming": with today included it is the end of today, so episodes
        // airing later today are not upcoming; otherwise it is the current time shifted by
        // mTimeZoneOffset.
        if (mIncludeToday) {
            upcomingStart = UtilDate.getTodayEnd().getTimeInMillis();
        } else {
            upcomingStart = System.currentTimeMillis() - mTimeZoneOffset;
        }

        String adjustedNow = String.valueOf(upcomingStart);

        // Correlated subqueries that count one series' episodes airing after the cutoff, split by
        // watched state and by season_num = 1000.
        String totalUpcomingSql = "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?)";

        String totalUpcomingSpecialsSql = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?)";

        String totalWatchedUpcomingSql = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 1 and episodes.air_date > ?)";

        String totalUnwatchedUpcomingSql = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?)";

        String totalWatchedUpcomingSpecialsSql = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 1 and episodes.air_date > ?)";

        String totalUnwatchedUpcomingSpecialsSql = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?)";

        // The cutoff is written into the SQL as text because these strings end up in the
        // projection, where selection arguments are not bound. adjustedNow comes from
        // String.valueOf on a long.
        totalUpcomingSql = totalUpcomingSql.replace("?", adjustedNow);
        totalUpcomingSpecialsSql = totalUpcomingSpecialsSql.replace("?", adjustedNow);
        totalWatchedUpcomingSql = totalWatchedUpcomingSql.replace("?", adjustedNow);
        totalUnwatchedUpcomingSql = totalUnwatchedUpcomingSql.replace("?", adjustedNow);
        totalWatchedUpcomingSpecialsSql = totalWatchedUpcomingSpecialsSql.replace("?", adjustedNow);
        totalUnwatchedUpcomingSpecialsSql = totalUnwatchedUpcomingSpecialsSql.replace("?", adjustedNow);

        // Each builder opens with "(" and is closed below, so every expression is a single
        // parenthesised term that can be used as a column, compared with "> 0", or wrapped in SUM.
        StringBuilder totalUnwatched = new StringBuilder("(").append("total_unwatched");
        StringBuilder totalWatched = new StringBuilder("(").append("total_watched");
        StringBuilder totalEpisodes = new StringBuilder("(").append("total_episodes");
        StringBuilder totalUpcoming = new StringBuilder("(").append(totalUpcomingSql);

        // With upcoming hidden, the upcoming counts are subtracted from the stored totals. If
        // specials are also excluded, the special totals are subtracted too, and the upcoming
        // specials are added back because the upcoming term already removed them once. For
        // example, total_unwatched 10, upcoming unwatched 2, unwatched specials 3 of which 1 is
        // upcoming gives 10-2-3+1 = 6.
        if (!mShowUpcoming) {
            totalUnwatched.append("-").append(totalUnwatchedUpcomingSql);
            totalWatched.append("-").append(totalWatchedUpcomingSql);
            totalEpisodes.append("-").append(totalUpcomingSql);
            if (!mIncludeSpecials) {
                totalUnwatched.append("-").append("total_unwatched_specials").append("+").append(totalUnwatchedUpcomingSpecialsSql);
                totalWatched.append("-").append("total_watched_specials").append("+").append(totalWatchedUpcomingSpecialsSql);
                totalEpisodes.append("-").append("total_specials").append("+").append(totalUpcomingSpecialsSql);
            }

        } else {
            // With upcoming shown, specials are simply taken out of each total, and upcoming
            // specials out of the upcoming count.
            if (!mIncludeSpecials) {
                totalUnwatched.append("-").append("total_unwatched_specials");
                totalWatched.append("-").append("total_watched_specials");
                totalEpisodes.append("-").append("total_specials");
                totalUpcoming.append("-").append(totalUpcomingSpecialsSql);
            }
        }

        totalWatched.append(")");
        totalUnwatched.append(")");
        totalEpisodes.append(")");
        totalUpcoming.append(")");

        CursorLoader loader;
        switch (id) {
            case LOADER_UNWATCHED_SERIES:
                ArrayList<String> selectionArgs = new ArrayList<>();
                StringBuilder selection = new StringBuilder();
                selection.append("(");
                switch (args.getInt("todo_filter_2")) {
                    case FILTER_ALL:
                        selection.append("favorite").append("=?");
                        selectionArgs.add("1");
                        // In SQL, AND binds tighter than OR, so the clause reads favorite=1 or
                        // (tag match and series_tags.deleted!=1); the deleted check applies only
                        // to the tag branch.
                        if (mTags.size() > 0)
                            selection.append(" or ").append(buildTagInClause(selectionArgs));

                        break;
                    case FILTER_FAVS:
                        selection.append("favorite").append("=?");
                        selectionArgs.add("1");
                        break;
                    // With no tags selected, the tagged filter uses a single tag_id of -1 instead
                    // of an empty in() list.
                    case FILTER_TAGGED:
                        if (mTags.size() > 0) {
                            selection.append(buildTagInClause(selectionArgs));
                        } else {
                            selection.append("tag_id").append("=?");
                            selectionArgs.add("-1");
                        }

                        break;
                }
                selection.append(") ");

                // Unless watched series are shown, a series is kept only while its adjusted
                // unwatched count is above zero.
                if (!mShowWatched)
                    selection.append(" and ").append(totalUnwatched).append("> 0");

                // The default order is ascending by series_title or sort_title, depending on a
                // preference; SORT_A_Z keeps it and SORT_Z_A flips it.
                boolean sortByFirstLetter = UserPreferences.shouldAlwaysSortByFirstLetter(getActivity());
                String orderBy = new StringBuilder().append((sortByFirstLetter) ? "series_title" : "sort_title").append(" asc").toString();
                switch (args.getInt("todo_sort")) {
                    case SORT_A_Z:
                        break;
                    case SORT_Z_A:
                        orderBy = new StringBuilder().append((sortByFirstLetter) ? "series_title" : "sort_title").append(" desc").toString();
                        break;
                    case SORT_TOTAL_UNWATCHED_ASC:
                        // Count-based orders break ties by sort_title. onLoadFinished may still
                        // reorder these rows through buildSortedCursor.
                        orderBy = "total_unwatched asc, sort_title asc";
                        break;
                    case SORT_TOTAL_UNWATCHED_DESC:
                        orderBy = "total_unwatched desc, sort_title asc";
                        break;
                    case SORT_PROGRESS_COMPLETE_ASC:
                        orderBy = "percent_complete asc, sort_title asc";
                        break;
                    case SORT_PROGRESS_COMPLETE_DESC:
                        orderBy = "percent_complete desc, sort_title asc";
                        break;
                }
                selection.append(" and ").append("todo").append("=?");
                selectionArgs.add("1");
                // The computed columns are appended after ShowsQuery.PROJECTION in the order
                // ShowsQuery indexes them, 13 to 17. buildSortedCursor and bindGroupView read them
                // by position.
                ArrayList<String> projection = new ArrayList<>(Arrays.asList(ShowsQuery.PROJECTION));
                projection.add(totalEpisodes + " as total_episodes");
                projection.add(totalUpcoming + " as total_upcoming");
                projection.add(totalWatched + " as total_watched");
                projection.add(totalUnwatched + " as total_unwatched");
                // Both sides are cast to REAL so SQLite divides as floating point; 3 watched of 4
                // gives 0.75, not the integer result 0.
                projection.add("CAST(" + totalWatched + " AS REAL) / CAST(" + totalEpisodes + " AS REAL) as percent_complete");
                loader = new CursorLoader(getActivity(), CyviViaContract.Series.CONTENT_URI_WITH_PREFS_JOIN_SERIES_TAGS, projection.toArray(new String[projection.size()]), selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), orderBy);

                break;
            case LOADER_STATISTICS:
                selectionArgs = new ArrayList<>();
                selection = new StringBuilder();
                // Statistics need series ids in a plain in() list, because this URI has no
                // series_tags join. The ids are looked up first and bound one placeholder each.
                switch (args.getInt("todo_filter_2")) {
                    case FILTER_ALL:
                        // Favourites and tagged series are merged through a HashSet, so a series
                        // that is both is counted once in the sums.
                        String[] favSeriesIds = CyviViaDatabase.getSeriesIdsForUsersFavs(getActivity());
                        String[] taggedSeriesIds = CyviViaDatabase.getSeriesIdsForTags(getActivity(), mTags.toArray(new String[mTags.size()]));
                        selection.append("series.series_id in (");
                        Set<String> seriesIds = new HashSet<>(favSeriesIds.length + taggedSeriesIds.length);
                        seriesIds.addAll(Arrays.asList(favSeriesIds));
                        seriesIds.addAll(Arrays.asList(taggedSeriesIds));
                        ArrayList<String> al = new ArrayList<>(seriesIds);
                        ListIterator<String> seriesIdIter = al.listIterator();
                        while (seriesIdIter.hasNext()) {
                            selection.append("?");
                            selectionArgs.add(seriesIdIter.next());
                            if (seriesIdIter.hasNext()) {
                                selection.append(",");
                            }
                        }
                        selection.append(")");
                        break;
                    case FILTER_FAVS:
                        favSeriesIds = CyviViaDatabase.getSeriesIdsForUsersFavs(getActivity());
                        selection.append("series.series_id in (");
                        seriesIdIter = Arrays.asList(favSeriesIds).listIterator();
                        while (seriesIdIter.hasNext()) {
                            selection.append("?");
                            selectionArgs.add(seriesIdIter.next());
                            if (seriesIdIter.hasNext()) {
                                selection.append(",");
                            }
                        }
                        selection.append(")");
                        break;
                    // With no tags, series_id=-1 is used instead of an empty in() list, as in the
                    // series loader.
                    case FILTER_TAGGED:
                        if (mTags.size() > 0) {
                            taggedSeriesIds = CyviViaDatabase.getSeriesIdsForTags(getActivity(), mTags.toArray(new String[mTags.size()]));
                            selection.append("series.series_id in (");
                            seriesIds = new HashSet<>(taggedSeriesIds.length);
                            seriesIds.addAll(Arrays.asList(taggedSeriesIds));
                            al = new ArrayList<>(seriesIds);
                            seriesIdIter = al.listIterator();
                            while (seriesIdIter.hasNext()) {
                                selection.append("?");
                                selectionArgs.add(seriesIdIter.next());
                                if (seriesIdIter.hasNext()) {
                                    selection.append(",");
                                }
                            }
                            selection.append(")");
                        } else {
                            selection.append("series").append(".").append("series_id").append("=?");
                            selectionArgs.add("-1");
                        }
                        break;
                }

                // "SUM" + totalWatched yields SUM(total_watched-...), because the expression's own
                // leading parenthesis becomes the call's parenthesis. The aliases match the column
                // names onLoadFinished reads.
                loader = new CursorLoader(getActivity(), CyviViaContract.Series.CONTENT_URI_WITH_PREFS, new String[]{
                        "SUM" + totalWatched + " as total_watched", "SUM" + totalUnwatched + " as total_unwatched", "SUM" + totalEpisodes + " as total_episodes", "SUM" + totalUpcoming + " as total_upcoming"
                }, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), null);

                break;
            default:
                loader = null;
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        switch (cursorLoader.getId()) {
            case LOADER_UNWATCHED_SERIES:
                mProgress.setVisibility(View.GONE);
                if (data.getCount() > 0) {
                    mList.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mList.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                int sort = mPrefs.getInt("todo_sort", DEFAULT_SORT);
                if (SORT_TOTAL_UNWATCHED_ASC == sort || SORT_TOTAL_UNWATCHED_DESC == sort || SORT_PROGRESS_COMPLETE_ASC == sort || SORT_PROGRESS_COMPLETE_DESC == sort) {
                    mAdapter.changeCursor(buildSortedCursor(data));
                } else {
                    mAdapter.changeCursor(data);
                }

                // Expanded positions are reapplied before the selected group and scroll position,
                // so the scroll offset takes the expanded children into account.
                if (!mRestoredListState) {
                    for (Integer expandedGroup : mExpandedGroups) {
                        getListView().expandGroup(expandedGroup);
                    }
                    getListView().setSelectedGroup(mSelGroupPos);
                    getListView().setSelectionFromTop(mListPosition, mItemPosition);
                    mRestoredListState = true;
                }

                // Expand all and collapse all depend on the new groups, so the menu is rebuilt.
                if (getActivity() != null)
                    getActivity().supportInvalidateOptionsMenu();
                break;
            case LOADER_STATISTICS:
                // SUM over the filtered series yields one row. When the statistics cursor is
                // empty, the summary views keep their previous text.
                if (data.moveToFirst()) {
                    int totalEpisodes = data.getInt(data.getColumnIndexOrThrow("total_episodes"));
                    int totalWatched = data.getInt(data.getColumnIndexOrThrow("total_watched"));
                    int totalUnwatched = data.getInt(data.getColumnIndexOrThrow("total_unwatched"));

                    mWatchedProgress.setMax(totalEpisodes);
                    mWatchedProgress.setProgress(totalWatched);
                    mWatchedTotal.setText(String.valueOf(totalWatched + "/" + totalEpisodes));

                    if (totalEpisodes > 0) {
                        // The percentage is rounded half-up to a whole number: 7 watched of 9
                        // gives 77.78, shown as "(78%)". With no episodes it is cleared, so there
                        // is no division by zero.
                        mWatchedPercentage.setText("(" + new BigDecimal((totalWatched * 1.0) / totalEpisodes * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%)");
                    } else {
                        mWatchedPercentage.setText(null);
                    }

                    StringBuilder watchedDescBuilder = new StringBuilder(totalUnwatched + " " + getString(R.string.unwatched).toLowerCase());
                    mWatchedDesc.setText(watchedDescBuilder);
                }
                break;
        }
    }

    /**
     * Copies the count-sorted rows into a MatrixCursor in a stable order, so rows don't move each
     * time a count changes. Ids from the last order that are still present keep their places, ids
     * no longer present are dropped, and new ids go at the end in query order. For example, stored
     * [A, B, C] with query rows C, D, A gives A, C, D.
     */
    private Cursor buildSortedCursor(Cursor data) {
        if (null == mSortSeriesIds)
            mSortSeriesIds = new ArrayList<>();

        String[] columns = data.getColumnNames();
        // Keyed by series id, so rows with a repeated series_id collapse into one entry (the last
        // wins).
        Map<String, ArrayList<Object>> rows = new HashMap<>(data.getCount());
        MatrixCursor cursor = new MatrixCursor(columns, data.getCount());
        ArrayList<String> newSeriesIds = new ArrayList<>();
        if (data.moveToFirst()) {
            do {
                String seriesId = null;
                ArrayList<Object> row = new ArrayList<>();
                // Columns are copied by position using ShowsQuery indexes, each with the getter
                // for its type. A column index with no matching case is not added to the row.
                for (int i = 0; i < columns.length; i++) {
                    switch (i) {
                        case ShowsQuery._id:
                            row.add(data.getLong(i));
                            break;
                        case ShowsQuery.ID:
                            seriesId = data.getString(i);
                            row.add(seriesId);
                            // Only ids not seen before are collected; known ids keep their stored
                            // position.
                            if (!mSortSeriesIds.contains(seriesId))
                                newSeriesIds.add(seriesId);
                            break;
                        case ShowsQuery.TITLE:
                        case ShowsQuery.STATUS:
                        case ShowsQuery.AIR_DAY:
                        case ShowsQuery.AIR_TIME:
                        case ShowsQuery.AIR_TIMEZONE:
                        case ShowsQuery.NETWORK:
                        case ShowsQuery.AIR_COUNTRY:
                        case ShowsQuery.IMDB_ID:
                        case ShowsQuery.POSTER_URL:
                        case ShowsQuery.SORT_TITLE:
                            row.add(data.getString(i));
                            break;
                        case ShowsQuery.FAVORITE:
                        case ShowsQuery.TOTAL_EPISODES:
                        case ShowsQuery.TOTAL_UPCOMING:
                        case ShowsQuery.TOTAL_UNWATCHED:
                        case ShowsQuery.TOTAL_WATCHED:
                            row.add(data.getInt(i));
                            break;
                        case ShowsQuery.PERCENT_COMPLETE:
                            row.add(data.getDouble(i));
                            break;
                    }
                }
                rows.put(seriesId, row);
            } while (data.moveToNext());
        }

        // Removal happens on a copy while the loop walks the original list by index, so removing
        // does not shift the indexes being visited.
        ArrayList<String> sortSeriesIdsCopy = new ArrayList<>(mSortSeriesIds);
        int i = 0;
        for (; i < mSortSeriesIds.size(); i++) {
            String sId = mSortSeriesIds.get(i);
            if (!rows.containsKey(sId)) {
                sortSeriesIdsCopy.remove(sId);
            }
        }

        mSortSeriesIds = sortSeriesIdsCopy;

        for (i = 0; i < newSeriesIds.size(); i++) {
            mSortSeriesIds.add(newSeriesIds.get(i));
        }

        // Rows are emitted in stored order. The null check skips ids that have no row in this
        // result.
        for (i = 0; i < rows.size(); i++) {
            ArrayList<Object> row = rows.get(mSortSeriesIds.get(i));
            if (row != null)
                cursor.addRow(rows.get(mSortSeriesIds.get(i)));
        }

        return cursor;
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> cursorLoader) {
        switch (cursorLoader.getId()) {
            case LOADER_UNWATCHED_SERIES:
                mAdapter.changeCursor(null);
                break;
            case LOADER_STATISTICS:
                break;
        }
    }

    @Override
    public void onGroupExpand(final int pos) {
        super.onGroupExpand(pos);

        Cursor cursor = mAdapter.getGroup(pos);
        if (null != cursor) {
            notifySeriesExpanded(String.valueOf(mAdapter.getGroupId(pos)));
            mSelGroupId = mAdapter.getGroupId(pos);
            mExpandedGroups.add(pos);
        }

        if (getActivity() != null)
            getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onGroupCollapse(final int pos) {
        super.onGroupCollapse(pos);

        long groupId = mAdapter.getGroupId(pos);
        notifySeriesCollapsed(String.valueOf(groupId));
        mExpandedGroups.remove(pos);

        if (getActivity() != null)
            getActivity().supportInvalidateOptionsMenu();
    }

    private void checkItem(int pos) {
    }

    /**
     * The listener is optional; both notifications do nothing while none is set or after onDetach.
     */
    private void notifySeriesExpanded(String seriesId) {
        if (null != mOnSeriesExpandCollapseListener)
            mOnSeriesExpandCollapseListener.onSeriesExpanded(seriesId);
    }

    private void notifySeriesCollapsed(String seriesId) {
        if (null != mOnSeriesExpandCollapseListener)
            mOnSeriesExpandCollapseListener.onSeriesCollapsed(seriesId);
    }

    private void notifyDataSetChanged() {
        if (mOnDataSetChangedListener != null)
            mOnDataSetChangedListener.dataSetChanged();
    }

    /**
     * The listener is kept until onDetach clears it.
     */
    public void setOnSeriesExpandedListener(final OnSeriesExpandCollapseListener listener) {
        mOnSeriesExpandCollapseListener = listener;
    }

    public void setOnDataSetChangedListener(final OnDataSetChangedListener listener) {
        mOnDataSetChangedListener = listener;
    }

    @Override
    public void onDetach() {
        mOnSeriesExpandCollapseListener = null;
        mOnDataSetChangedListener = null;

        super.onDetach();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            EpisodeData episodeData = (EpisodeData) view.getTag();
            Cursor cursor = episodeData.cursor;
            // Moves the shared child cursor back onto the pressed row before the dialog is
            // created.
            cursor.moveToPosition(episodeData.pos);
            // The episode dialog adds a "mark season watched" action, handled in
            // handleCustomAction; actions that are not handled here return false.
            new EpisodeContextDialogFragment(CyviViaContract.Episodes.buildEpisodeUri(episodeData.episodeId), false, new ContextMenuAction(R.id.menu_mark_season_watched, getString(R.string.menu_mark_season_watched))) {
                @Override
                protected boolean handleCustomAction(int actionId, String episodeId) {
                    boolean handled = true;
                    switch (actionId) {
                        case R.id.menu_mark_season_watched:
                            // Works only on ids of three dot-separated parts: the first part is
                            // passed as the series id and the second is parsed as the season
                            // number. Other ids do nothing, and a non-numeric second part throws
                            // NumberFormatException.
                            String[] exploded = episodeId.split("\\.");
                            if (exploded.length == 3) {
                                String seriesId = exploded[0];
                                String seasonNum = exploded[1];
                                LocalDataUpdateService.markSeasonWatchedInBackground(getActivity(), seriesId, Integer.valueOf(seasonNum));
                            }
                            break;
                        default:
                            handled = false;
                            break;
                    }

                    return handled;
                }
            }.show(getFragmentManager(), EpisodeContextDialogFragment.class.getName());
        } else {
            // Series rows carry the SeriesData tag from bindGroupView.
            SeriesData seriesData = (SeriesData) view.getTag();
            new SeriesContextDialogFragment(CyviViaContract.Series.buildSeriesUri(seriesData.seriesId), true) {
                @Override
                protected void goToShow(final BaseActivity activity, final String seriesId) {
                    super.goToShow(activity, seriesId);
                    if (mSelGroupId != Long.valueOf(seriesId)) {
                        mSelGroupId = Long.valueOf(seriesId);
                        mSelGroupPos = calculateGroupPosFromGroupId(mSelGroupId);
                        ToDoFragment.this.getListView().expandGroup(mSelGroupPos);
                    }
                }
            }.show(getFragmentManager(), SeriesContextDialogFragment.class.getName());
        }
        return true;
    }

    /**
     * Given the position of a child episode, calculate the position of the item in the flattened view hierarchy.
     *
     * @param childPos The position of the child episode.
     * @param groupId  The groupId for this series.
     * @return The proper position of the selectable episode child, taking groups into account.
     */
    private int calculateChildPos(int childPos, long groupId) {
        // Besides returning the flat position, this stores the selection in mSelChildPos,
        // mSelGroupId, mSelGroupPos and mSelChildId. Only expanded groups before the target add
        // their children. Example: group 0 expanded with 3 children, group 1 collapsed, target
        // group 2 child 1 gives 2 + 1 + 3 + 1 = 7.
        mSelChildPos = childPos;
        int totalPrevChildren = 0;
        mSelGroupId = groupId;
        mSelGroupPos = 0;
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (mAdapter.getGroupId(i) == mSelGroupId) {
                mSelGroupPos = i;
                break;
            } else if (getListView().isGroupExpanded(i)) {
                totalPrevChildren += mAdapter.getChildrenCount(i);
            }
        }
        mSelChildId = mAdapter.getChildId(mSelGroupPos, mSelChildPos);

        return mSelGroupPos + 1 + totalPrevChildren + mSelChildPos;
    }

    /**
     * Returns the position of the first group whose id equals mSelGroupId, or -1 when none does;
     * every caller sets mSelGroupId beforehand.
     */
    private int calculateGroupPosFromGroupId(long groupId) {
        int groupPos = -1;
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            if (mAdapter.getGroupId(i) == mSelGroupId) {
                groupPos = i;
                break;
            }
        }

        return groupPos;
    }

    /**
     * Does nothing unless persistent selection is on. All four mSel* fields go back to -1, and
     * requestLayout redraws the rows without their checked state.
     */
    public void clearSelection() {
        if (AbsListView.CHOICE_MODE_SINGLE == getListView().getChoiceMode()) {
            getListView().clearChoices();
            mSelGroupPos = -1;
            mSelGroupId = -1;
            mSelChildId = -1;
            mSelChildPos = -1;
            getListView().requestLayout();
        }
    }

    /**
     * Used by dataChanged before the new cursor arrives. It goes through getListView and has no
     * adapter guard, unlike doCollapseAllAction.
     */
    public void collapseAll() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            getListView().collapseGroup(i);
        }
    }

    @Override
    public void onEpisodeLoaded(String episodeId) {
        trySelectEpisode(episodeId);
    }

    /**
     * Each collapseGroup triggers onGroupCollapse, which removes that position from
     * mExpandedGroups and notifies the listener.
     */
    protected void doCollapseAllAction() {
        if (null == mAdapter || null == mList) {
            return;
        }

        int totalGroups = mAdapter.getGroupCount();
        for (int index = 0; index < totalGroups; index++) {
            mList.collapseGroup(index);
        }
    }

    /**
     * Each expandGroup triggers onGroupExpand, which records the position and refreshes the menu.
     */
    protected void doExpandAllAction() {
        if (null == mAdapter || null == mList) {
            return;
        }

        int totalGroups = mAdapter.getGroupCount();
        for (int index = 0; index < totalGroups; index++) {
            mList.expandGroup(index);
        }
    }

    /**
     * With zero groups the loop never runs and the result is true, and allCollapsed is also true,
     * so onPrepareOptionsMenu disables both expand all and collapse all.
     */
    protected boolean allExpanded() {
        if (null == mAdapter || null == mList) {
            return false;
        }

        int totalGroups = mAdapter.getGroupCount();
        for (int index = 0; index < totalGroups; index++) {
            if (!mList.isGroupExpanded(index)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when there is no adapter or list, which disables collapse all in the menu.
     */
    protected boolean allCollapsed() {
        if (null == mAdapter || null == mList) {
            return true;
        }

        int totalGroups = mAdapter.getGroupCount();
        for (int index = 0; index < totalGroups; index++) {
            if (mList.isGroupExpanded(index)) {
                return false;
            }
        }

        return true;
    }

    /**
     * This event is triggered when the user marks an episode as watched.
     * <p/>
     * In single choice mode, if the selected series is still listed and has more than one episode, the selection
     * moves to a neighbouring episode (the previous one if the last episode was selected) and that episode is opened.
     * Otherwise the selected series is reported as collapsed.
     */
    @Override
    public void onEpisodeMarkedWatched(String episodeId) {
        if (AbsListView.CHOICE_MODE_SINGLE == getListView().getChoiceMode()) {
            boolean exists = false;
            // After the watched change the selected series may no longer be listed, so its id is
            // looked up among the current groups.
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                if (mAdapter.getGroupId(i) == mSelGroupId) {
                    exists = true;
                    break;
                }
            }

            int childCount = mAdapter.getChildrenCount(mSelGroupPos);
            if (!exists || childCount <= 1) {
                notifySeriesCollapsed(String.valueOf(mSelGroupId));
            } else {
                // When the last child was selected, the selection steps back one, e.g. 3 children
                // at index 2 moves to index 1. Otherwise the current index is selected and then
                // incremented, so index 0 opens child 1.
                if (mSelChildPos + 1 == childCount) {
                    --mSelChildPos;
                    getListView().setSelectedChild(mSelGroupPos, mSelChildPos, false);
                    checkItem(calculateChildPos(mSelChildPos, mSelGroupId));
                } else {
                    getListView().setSelectedChild(mSelGroupPos, mSelChildPos, false);
                    checkItem(calculateChildPos(mSelChildPos, mSelGroupId));
                    ++mSelChildPos;
                }
                // A null child cursor means there is no episode at the new index, and nothing
                // opens.
                Cursor episodeCursor = mAdapter.getChild(mSelGroupPos, mSelChildPos);
                if (null != episodeCursor) {
                    ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), EpisodeInfoActivity.class).setData(CyviViaContract.Episodes.buildEpisodeUri(episodeCursor.getString(episodeCursor.getColumnIndexOrThrow("episode_id")))));
                }
            }
        }
    }

    @Override
    public void onEpisodeMarkedUnwatched(String episodeId) {
        trySelectEpisode(episodeId);
    }

    private void trySelectEpisode(String episodeId) {
        mSelChildId = -1;
        mSelChildPos = -1;
        mSelGroupPos = calculateGroupPosFromGroupId(mSelGroupId);
        for (int i = 0; i < mAdapter.getChildrenCount(mSelGroupPos); i++) {
            long childId = mAdapter.getChildId(mSelGroupPos, i);
            if (childId == episodeId.hashCode()) {
                mSelChildId = childId;
                mSelChildPos = i;
                break;
            }
        }
        if (mSelChildPos > -1) {
            final int pos = calculateChildPos(mSelChildPos, mSelGroupId);
            // Posted to the list's queue so the scroll and selection run after pending layout; by
            // then the fragment may have lost its view, hence the null check.
            getListView().post(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (getListView() != null) {
                        getListView().smoothScrollToPosition(pos);
                        getListView().setSelectedChild(mSelGroupPos, mSelChildPos, true);
                        checkItem(pos);
                    }
                }
            });
        } else {
            clearSelection();
        }
    }

    /**
     * Implemented by the host to follow which series' episodes are in view.
     */
    public interface OnSeriesExpandCollapseListener {
        public void onSeriesExpanded(String seriesId);

        public void onSeriesCollapsed(String seriesId);
    }

    public interface OnDataSetChangedListener {
        public void dataSetChanged();
    }

    /**
     * Tag on group rows: the cursor and row position it was bound from, and the series id used by
     * the long-press dialog.
     */
    class SeriesData {
        Cursor cursor;
        int pos;
        String seriesId;

        SeriesData(Cursor cursor, int pos, String seriesId) {
            this.cursor = cursor;
            this.pos = pos;
            this.seriesId = seriesId;
        }
    }

    /**
     * Tag on child rows. Two instances are equal when their episode ids match, whatever cursor or
     * position they came from.
     */
    class EpisodeData {
        Cursor cursor;
        String episodeId;
        String seriesId;
        int pos;

        EpisodeData(Cursor cursor, String episodeId, String seriesId, int pos) {
            this.cursor = cursor;
            this.episodeId = episodeId;
            this.seriesId = seriesId;
            this.pos = pos;
        }

        @Override
        public boolean equals(Object o) {
            boolean result;

            if (this == o) {
                result = true;
            } else if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                EpisodeData that = (EpisodeData) o;

                result = episodeId.equals(that.episodeId);
            }

            return result;
        }

        @Override
        public int hashCode() {
            return episodeId.hashCode();
        }
    }

    /**
     * A cursor tree adapter: the series cursor supplies groups, and getChildrenCursor runs a
     * separate provider query for each group's episodes. Its display flags shadow the fragment's
     * fields of the same names and are changed only through the setters.
     */
    private class ToDoAdapter extends ResourceCursorTreeAdapter {
        private ContentResolver mContentResolver;
        private Vibrator mVibrator;
        private boolean mUseDate;
        private boolean mAlwaysUseDate;
        private int mDayLimit;
        private DateFormat mFormat;
        private int mPosterWidth;
        private boolean mHapticFeedbackEnabled;
        private boolean mShowUpcoming;
        private boolean mShowWatched;
        private long mTimeZoneOffset;
        private long mDayEnd;
        private boolean mIncludeToday;

        /**
         * Takes a snapshot of the display preferences (date style, day limit, haptics, time zone
         * offset) when it is constructed; only the three flags with setters can change later.
         */
        public ToDoAdapter(final Context context, final Cursor cursor, final boolean showUpcoming,
                           final boolean showWatched, final boolean includeToday) {
            super(context, cursor, R.layout.row_todo_show, R.layout.row_new_episode);
            mContentResolver = context.getContentResolver();
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            mUseDate = UserPreferences.useDate(context);
            mAlwaysUseDate = (mUseDate && UserPreferences.alwaysUseDate(context));
            mDayLimit = UserPreferences.getDayLimit(context);
            mFormat = android.text.format.DateFormat.getDateFormat(context);
            mPosterWidth = context.getResources().getDimensionPixelSize(R.dimen.small_poster_width);
            mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(context);
            mShowUpcoming = showUpcoming;
            mShowWatched = showWatched;
            mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(context)));
            // The end of today is fixed when the adapter is created and is not recomputed when the
            // date changes.
            mDayEnd = UtilDate.getTodayEnd().getTimeInMillis();
            mIncludeToday = includeToday;
        }

        @Override
        protected Cursor getChildrenCursor(Cursor cursor) {
            StringBuilder selection = new StringBuilder();
            ArrayList<String> selectionArgs = new ArrayList<>();

            final long upcomingStart;
            if (mIncludeToday) {
                upcomingStart = mDayEnd;
            } else {
                upcomingStart = System.currentTimeMillis() - mTimeZoneOffset;
            }

            // The cutoff matches onCreateLoader's, so child rows agree with the group counts.
            if (!mShowUpcoming) {
                selection.append("air_date").append("<=? and ");
                selectionArgs.add(String.valueOf(upcomingStart));
            }

            if (!mShowWatched) {
                selection.append("watched").append("=? and ");
                selectionArgs.add("0");
            }

            if (!mIncludeSpecials) {
                selection.append("is_special").append("=? and ");
                selectionArgs.add("0");
            }

            selection.append(" 1=1 ");

            String sortOrder = "season_num asc, episode_num asc";
            // Read from preferences on every query, so a new episode order shows once dataChanged
            // reloads the groups; unknown values keep oldest first.
            int sort = mPrefs.getInt("todo_episode_sort", ToDoFragment.DEFAULT_EPISODE_SORT);
            switch (sort) {
                case ToDoFragment.EPISODE_SORT_OLDEST_NEWEST:
                    break;
                case ToDoFragment.EPISODE_SORT_NEWEST_OLDEST:
                    sortOrder = "season_num desc, episode_num desc";
                    break;
                default:
                    break;
            }

            // Return a cursor that represents the children (episodes of the series)
            return mContentResolver.query(CyviViaContract.Episodes.buildEpisodesOfSeriesUri(cursor.getString(cursor.getColumnIndexOrThrow("series_id"))), null, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), sortOrder);
        }

        /**
         * These only change the stored flags; callers then call dataChanged so the groups and
         * their children are queried again.
         */
        public void setIncludeToday(boolean includeToday) {
            mIncludeToday = includeToday;
        }

        public void setShowUpcoming(boolean showUpcoming) {
            mShowUpcoming = showUpcoming;
        }

        public void setShowWatched(boolean showWatched) {
            mShowWatched = showWatched;
        }

        @Override
        public long getGroupId(int groupPosition) {
            Cursor seriesCursor = getGroup(groupPosition);
            return seriesCursor != null && !seriesCursor.isClosed() ? Long.valueOf(seriesCursor.getString(seriesCursor.getColumnIndexOrThrow("series_id"))) : -1;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            Cursor episodeCursor = getChild(groupPosition, childPosition);
            return episodeCursor != null && !episodeCursor.isClosed() ? episodeCursor.getString(episodeCursor.getColumnIndexOrThrow("episode_id")).hashCode() : -1;
        }

        @Override
        protected void bindGroupView(View view, final Context context, final Cursor cursor, boolean isExpanded) {
            if (null != view && null != context && getActivity() != null) {
                final String seriesId = cursor.getString(ShowsQuery.ID);
                String seriesTitle = cursor.getString(ShowsQuery.TITLE);
                String posterUrl = cursor.getString(ShowsQuery.POSTER_URL);
                final int totalEpisodes = cursor.getInt(ShowsQuery.TOTAL_EPISODES);
                int totalUpcoming = cursor.getInt(ShowsQuery.TOTAL_UPCOMING);
                int totalUnwatched = cursor.getInt(ShowsQuery.TOTAL_UNWATCHED);
                int totalWatched = cursor.getInt(ShowsQuery.TOTAL_WATCHED);

                TextView title = (TextView) view.findViewById(R.id.series_title);
                ProgressBar watched = (ProgressBar) view.findViewById(R.id.todo_show_watched);
                TextView watchedTotal = (TextView) view.findViewById(R.id.todo_show_watched_total);
                TextView watchedDesc = (TextView) view.findViewById(R.id.todo_show_watched_desc);
                TextView watchedPercentage = (TextView) view.findViewById(R.id.todo_show_watched_percentage);
                NetworkImageView poster = (NetworkImageView) view.findViewById(R.id.poster);
                Button posterBtn = (Button) view.findViewById(R.id.poster_btn);
                // The listener is attached on every bind, since recycled rows are bound again; the
                // captured seriesId belongs to this bind.
                posterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), ShowInfoActivity.class).setData(CyviViaContract.Series.buildSeriesUri(seriesId)));
                    }
                });

                title.setText(seriesTitle);
                watched.setMax(totalEpisodes);
                watched.setProgress(totalWatched);
                StringBuilder watchedDescBuilder = new StringBuilder(totalUnwatched + " " + ToDoFragment.this.getString(R.string.unwatched).toLowerCase());
                // The upcoming count is shown only when upcoming episodes are included in the
                // list.
                if (totalUpcoming > 0 && mShowUpcoming) {
                    watchedDescBuilder.append(new StringBuilder().append(" (").append(totalUpcoming).append(" ").append(ToDoFragment.this.getString(R.string.upcoming).toLowerCase()).append(")").toString());
                }
                watchedDesc.setText(watchedDescBuilder);
                watchedTotal.setText(String.valueOf(new StringBuilder().append(totalWatched).append("/").append(totalEpisodes).toString()));
                if (totalEpisodes > 0) {
                    // Same half-up rounding as the action-bar summary: 1 of 3 gives 33.33, shown
                    // as "(33%)".
                    watchedPercentage.setText("(" + new BigDecimal((totalWatched * 1.0) / totalEpisodes * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%)");
                } else {
                    watchedPercentage.setText(null);
                }
                // Without a poster URL, clearing the URL and setting the placeholder directly
                // keeps a recycled row from showing another series' poster.
                if (!UtilString.isNullOrEmpty(posterUrl)) {
                    poster.setImageUrl(posterUrl, CyviViaApplication.getImageLoader());
                } else {
                    poster.setDefaultImageResId(R.drawable.poster_placeholder);
                    poster.setImageUrl(null, CyviViaApplication.getImageLoader());
                    poster.setImageResource(R.drawable.poster_placeholder);
                }
                // Replaces any previous tag; onItemLongClick reads this SeriesData.
                view.setTag(new SeriesData(cursor, cursor.getPosition(), seriesId));
            }
        }

        @Override
        protected void bindChildView(View view, final Context context, final Cursor cursor, boolean isLastChild) {
            if (null != view && null != context && getActivity() != null) {
                view.setTag(R.id.text1, view.findViewById(R.id.text1));
                view.setTag(R.id.text2, view.findViewById(R.id.text2));
                view.setTag(R.id.text3, view.findViewById(R.id.text3));
                view.setTag(R.id.watch_btn, view.findViewById(R.id.watch_btn));
                view.setTag(R.id.button_wrapper, view.findViewById(R.id.button_wrapper));
                view.setTag(R.id.poster, view.findViewById(R.id.poster));
                view.setTag(R.id.poster_wrapper, view.findViewById(R.id.poster_wrapper));

                TextView text1 = getView(view, R.id.text1);
                TextView text2 = getView(view, R.id.text2);
                final WatchButton watchButton = getView(view, R.id.watch_btn);
                View posterWrapper = getView(view, R.id.poster_wrapper);

                posterWrapper.setVisibility(View.GONE);

                final String episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));
                String episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));
                String seriesId = cursor.getString(cursor.getColumnIndexOrThrow("series_id"));
                long episodeAirDate = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));

                // An air date of 0 is left unchanged and hides the date line; other dates are
                // shifted by the time zone offset before they are formatted.
                if (episodeAirDate != 0)
                    episodeAirDate += mTimeZoneOffset;

                boolean episodeIsWatched = cursor.getInt(cursor.getColumnIndexOrThrow("watched")) > 0;
                String episodeDisplayTitle = UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId);
                text1.setText(episodeDisplayTitle);
                if (episodeAirDate != 0) {
                    text2.setVisibility(View.VISIBLE);
                    text2.setText(UtilEpisode.buildEpisodeAirDesc(context, mFormat, mUseDate, mAlwaysUseDate, mDayLimit, System.currentTimeMillis(), episodeAirDate, null, true, true, false, false, false));
                } else {
                    text2.setVisibility(View.GONE);
                }

                watchButton.setChecked(episodeIsWatched);
                // The click reads the watched state captured at bind time, so a second click
                // before the row rebinds sends the same request again.
                final boolean wasWatched = episodeIsWatched;
                watchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A 40 millisecond vibration when haptic feedback is enabled in
                        // preferences.
                        if (mHapticFeedbackEnabled)
                            mVibrator.vibrate(40L);
                        if (wasWatched) {
                            LocalDataUpdateService.markEpisodeUnwatchedInBackground(context, episodeId);
                            onEpisodeMarkedUnwatched(episodeId);
                        } else {
                            LocalDataUpdateService.markEpisodeWatchedInBackground(context, episodeId);
                            onEpisodeMarkedWatched(episodeId);
                        }
                    }
                });

                // onChildClick and onItemLongClick read this tag to find the episode and its
                // cursor row.
                view.setTag(new EpisodeData(cursor, episodeId, seriesId, cursor.getPosition()));
            }
        }

        /**
         * Unchecked cast: the caller's target type must match the view stored under that id in
         * bindChildView.
         */
        public <T> T getView(View view, int id) {
            return (T) view.getTag(id);
        }
    }

    /**
     * Column positions in the series cursor. Indexes 0 to 12 follow PROJECTION, and 13 to 17
     * follow the computed columns appended in onCreateLoader; adding or reordering a column needs
     * both places changed together.
     */
    interface ShowsQuery {
        int _id = 0;
        /**
         * distinct(series._id) keeps one row per series when the tag join matches several tags of
         * the same series.
         */
        String[] PROJECTION = {"distinct(series._id)", "series_id", "series_title", "favorite", "status", "air_day", "air_time", "air_timezone", "network", "air_country", "series_imdb_id", "poster_url", "sort_title",};
        int ID = 1;
        int TITLE = 2;
        int FAVORITE = 3;
        int STATUS = 4;
        int AIR_DAY = 5;
        int AIR_TIME = 6;
        int AIR_TIMEZONE = 7;
        int NETWORK = 8;
        int AIR_COUNTRY = 9;
        int IMDB_ID = 10;
        int POSTER_URL = 11;
        int SORT_TITLE = 12;
        int TOTAL_EPISODES = 13;
        int TOTAL_UPCOMING = 14;
        int TOTAL_WATCHED = 15;
        int TOTAL_UNWATCHED = 16;
        int PERCENT_COMPLETE = 17;
    }

    /**
     * Loader ids used in onCreateLoader, onLoadFinished and onLoaderReset.
     */
    private static final int LOADER_UNWATCHED_SERIES = 1;
    private static final int LOADER_STATISTICS = 2;

    /**
     * Single-choice dialog for the series sort. It finds the to-do fragment by its layout id, so
     * the fragment must be in R.id.fragment_todo for the reload to happen.
     */
    public static class SortDialogFragment extends DialogFragment {
        public SortDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ToDoFragment fragment = (ToDoFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_todo);
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] sorts = getResources().getStringArray(R.array.todo_sorts);
            // The current preference value is passed as the checked item, so the list opens on the
            // active sort.
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_sort).setSingleChoiceItems(sorts, UserPreferences.getSharedPrefs(getActivity()).getInt("todo_sort", DEFAULT_SORT), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Picking the current choice leaves the dialog open and changes nothing. A new
                    // choice is committed, the stored stable order is dropped, and the list is
                    // reloaded.
                    if (which != prefs.getInt("todo_sort", DEFAULT_SORT)) {
                        dialogInterface.dismiss();
                        prefs.edit().putInt("todo_sort", which).commit();
                        if (fragment != null) {
                            fragment.mSortSeriesIds = null;
                            fragment.dataChanged();
                        }
                    }
                }
            }).create();
        }
    }

    public static class FilterDialogFragment extends DialogFragment {
        public FilterDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ToDoFragment fragment = (ToDoFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_todo);
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] filters = getResources().getStringArray(R.array.show_filters);
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_filter).setSingleChoiceItems(filters, UserPreferences.getSharedPrefs(getActivity()).getInt("todo_filter_2", DEFAULT_FILTER), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which != prefs.getInt("todo_filter_2", DEFAULT_FILTER)) {
                        dialogInterface.dismiss();
                        prefs.edit().putInt("todo_filter_2", which).commit();
                        if (fragment != null) {
                            fragment.dataChanged();
                        }
                    }
                }
            }).create();
        }
    }

    public static class EpisodeSortDialogFragment extends DialogFragment {
        public EpisodeSortDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ToDoFragment fragment = (ToDoFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_todo);
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] sorts = getResources().getStringArray(R.array.todo_episode_sorts);
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_sort_episodes).setSingleChoiceItems(sorts, UserPreferences.getSharedPrefs(getActivity()).getInt("todo_episode_sort", DEFAULT_EPISODE_SORT), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which != prefs.getInt("todo_episode_sort", DEFAULT_EPISODE_SORT)) {
                        dialogInterface.dismiss();
                        prefs.edit().putInt("todo_episode_sort", which).commit();
                        if (fragment != null) {
                            fragment.dataChanged();
                        }
                    }
                }
            }).create();
        }
    }
}
