/*
 * Shows the user's series in a view pager. The first page always lists favorites, and each later
 * page lists the series under one tag, in the order the tags are stored in preferences. setupPager
 * reads the tag rows, then getCursorLoaderData builds each page's query from the stored filters,
 * the sort choice, the specials setting and the hide-watched setting: a provider URI, projection,
 * selection and sort order that a list fragment loads. Menu items, the filter action provider
 * callbacks and the nested sort dialog all write preferences and then call dataChanged, which
 * refreshes the menu and rebuilds the pager. onActivityCreated loads the specials flag and time
 * zone offset before the first setupPager, because the queries read them.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.widget.FilterActionProvider;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilTime;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.TimeZone;

public class MyShowsFragment extends Fragment implements FilterActionProvider.FilterCallbacks {

    /**
     * Sort codes are stored as an int under "my_shows_sort_2". The sort dialog writes its tapped
     * position straight into that key, so these values line up with the positions in
     * R.array.my_shows_sort_entries. DEFAULT_SORT and SORT_A_Z are both 0.
     */
    public static final int DEFAULT_SORT = 0;
    public static final int SORT_A_Z = 0;
    public static final int SORT_Z_A = 1;
    public static final int SORT_STATUS = 2;
    public static final int SORT_NETWORK = 3;
    /**
     * The W_UPCOMING codes count episodes that have not aired yet toward progress. The WO_UPCOMING
     * codes subtract them, as built in getCursorLoaderData.
     */
    public static final int SORT_PROGRESS_COMPLETE_ASC_W_UPCOMING = 4;
    public static final int SORT_PROGRESS_COMPLETE_DESC_W_UPCOMING = 5;
    public static final int SORT_PROGRESS_COMPLETE_ASC_WO_UPCOMING = 6;
    public static final int SORT_PROGRESS_COMPLETE_DESC_WO_UPCOMING = 7;

    private ViewPager mViewPager;
    private TitlePageIndicator mIndicator;
    /**
     * Tag ids as strings, in tab order. onResume compares this list with the stored one to decide
     * whether to rebuild.
     */
    private ArrayList<String> mTabs;
    private SeriesListPagerAdapter mPageAdapter;
    private boolean mIncludeSpecials;
    /**
     * Set once in onActivityCreated and not refreshed on resume. getCursorLoaderData subtracts it
     * from the current time to get the cutoff for "upcoming" episodes.
     */
    private long mTimeZoneOffset;
    private UtilAnalytics mAnalytics;
    /**
     * Page name built once in the constructor and reused for the page view and every button event.
     */
    private String mPage;

    public MyShowsFragment() {
        super();

        mPage = UtilAnalytics.buildPageView("myShows");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_shows, container, false);

        mViewPager = (ViewPager) v.findViewById(R.id.pager);
        mIndicator = (TitlePageIndicator) v.findViewById(R.id.indicator);

        mTabs = UserPreferences.getMyShowsTagTabs(getActivity());

        // Allows the favorites page plus one page per tag, capped at 6. For example, 2 tags give a
        // limit of 3, and 10 tags give 6.
        mViewPager.setOffscreenPageLimit(Math.min(6, mTabs.size() + 1));

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the out-of-date episode sync only on a fresh creation, not when the fragment is
        // restored from saved state.
        if (savedInstanceState == null) {
            refreshEpisodesForShows(true);
        }

        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        // These two values must be read before setupPager, because getCursorLoaderData uses them
        // for every page it builds.
        mIncludeSpecials = UserPreferences.includeSpecials(getActivity());
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));

        // Passing true makes setupPager ignore any existing adapter and start the indicator on
        // page 0.
        setupPager(true);

        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        ArrayList<String> tabs = UserPreferences.getMyShowsTagTabs(getActivity());
        // List.equals compares order as well, so reordering tags alone also triggers a rebuild.
        // Moving to page 0 first means the setupPager(false) inside dataChanged reads current item
        // 0 and reopens on the favorites page.
        if (!mTabs.equals(tabs)) {
            mTabs = tabs;
            mViewPager.setCurrentItem(0);
            dataChanged();
        }
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again, which updates the filtered title
     * and the watched toggles. The pager rebuild then applies the new preferences to every page.
     */
    private void dataChanged() {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }

        setupPager(false);
    }

    private void setupPager(boolean initialSetup) {
        // get list of tags for user
        StringBuilder orderByClause = new StringBuilder("CASE ");
        orderByClause.append("tag_id").append(" ");
        StringBuilder selection = new StringBuilder("tag_id");
        selection.append(" in (");
        ArrayList<String> selectionArgs = new ArrayList<String>();
        for (ListIterator<String> iter = mTabs.listIterator(); iter.hasNext(); ) {
            String tag = iter.next();
            selection.append("?");
            selectionArgs.add(tag);
            orderByClause.append(" WHEN ").append(tag).append(" THEN ").append(mTabs.indexOf(tag));
            if (iter.hasNext()) {
                selection.append(",");
            }
        }
        selection.append(")");
        selection.append(" and ").append("deleted").append("=?");
        selectionArgs.add("0");

        orderByClause.append(" END");

        String[] projection = new String[] { "tag_id", "tag" };
        // The CASE ordering is passed only when there are more arguments than the trailing "0",
        // that is, at least one tag. With no tags, the query has no sort order.
        Cursor cursor = getActivity().getContentResolver().query(CyviViaContract.Tags.CONTENT_URI, projection, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), selectionArgs.size() > 1 ? orderByClause.toString() : null);

        // keep the current page when the pager is rebuilt
        int tabToShow = 0;
        // On a rebuild with an existing adapter, the current index is carried over to the
        // indicator so the user stays on the same page.
        if (!initialSetup && mViewPager.getAdapter() != null) {
            tabToShow = mViewPager.getCurrentItem();
        }

        // append to list of fragments, favorites always at beginning
        ArrayList<SeriesListPage> pages = new ArrayList<SeriesListPage>(cursor.getCount() + 1);
        // A tagId of -1 sends getCursorLoaderData into its favorites branch.
        pages.add(new SeriesListPage(getCursorLoaderData(-1), getString(R.string.my_shows_favs_tab_indicator)));

        // append rest of tabs
        if (cursor.moveToFirst()) {
            do {
                String series = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                pages.add(new SeriesListPage(getCursorLoaderData(cursor.getLong(cursor.getColumnIndexOrThrow("tag_id"))), series));
            } while (cursor.moveToNext());
        }
        // The cursor can be closed here because each page keeps only its loader data and title,
        // copied out above.
        cursor.close();

        // setup view pager with pages
        mPageAdapter = new SeriesListPagerAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(mPageAdapter);

        mIndicator.setViewPager(mViewPager, tabToShow);
        // The indicator is hidden when the favorites page is the only page.
        mIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_my_shows, menu);

        if (getActivity() != null) {
            // grab a handle to the current theme attributes
            TypedArray themeArray = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            MenuItem sort = menu.findItem(R.id.menu_sort);
            sort.setIcon(themeArray.getDrawable(1));
            MenuItem tags = menu.findItem(R.id.menu_tags);
            tags.setIcon(themeArray.getDrawable(14));
            themeArray.recycle();

            MenuItem filter = menu.findItem(R.id.menu_filter);
            if (getActivity() != null && filter != null) {
                // Seeds the filter provider with the stored checked arrays and registers this
                // fragment for its callbacks. Filter changes then come back through the onFilter
                // and onClear methods below.
                FilterActionProvider actionProvider = (FilterActionProvider) MenuItemCompat.getActionProvider(filter);
                if (actionProvider != null) {
                    actionProvider.setCheckedStatuses(UserPreferences.getMyShowsStatuses(getActivity()));
                    actionProvider.setCheckedGenres(UserPreferences.getMyShowsGenres(getActivity()));
                    actionProvider.setCheckedClassifications(UserPreferences.getMyShowsClassifications(getActivity()));
                    actionProvider.setFilterCallbacks(this);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (getActivity() != null) {

            // Counts the checked entries in each filter. An all-false array means that filter is
            // off, which matches getCursorLoaderData, where an empty choice adds no clause.
            int currentStatuses = 0;
            boolean[] checkedStatuses = UserPreferences.getMyShowsStatuses(getActivity());
            for (boolean isChecked : checkedStatuses) {
                if (isChecked) currentStatuses++;
            }

            int currentClassifications = 0;
            boolean[] checkedClassifications = UserPreferences.getMyShowsClassifications(getActivity());
            for (boolean isChecked : checkedClassifications) {
                if (isChecked) currentClassifications++;
            }

            int currentGenres = 0;
            boolean[] checkedGenres = UserPreferences.getMyShowsGenres(getActivity());
            for (boolean isChecked : checkedGenres) {
                if (isChecked) currentGenres++;
            }

            updateTitle(currentStatuses > 0 || currentClassifications > 0 || currentGenres > 0);

            // disable refresh button if offline mode is enabled
            MenuItem refresh = menu.findItem(R.id.menu_refresh_shows);
            // Refresh is disabled while offline mode is on.
            refresh.setEnabled(!DefaultPreferences.isOffline(getActivity()));

            // dynamically add/remove show/hide watched menu items
            boolean hideWatched = UserPreferences.shouldHideWatchedInMyShows(getActivity());
            // Only one of the two toggles is visible at a time: while watched series are hidden,
            // the menu offers "show watched", and the other way round.
            menu.findItem(R.id.menu_show_watched).setVisible(hideWatched);
            menu.findItem(R.id.menu_hide_watched).setVisible(!hideWatched);

            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Appends the filtered suffix to the base title. This needs the host to be an
     * ActionBarActivity, because the activity is cast to that type.
     */
    private void updateTitle(boolean filterEnabled) {
        StringBuilder title = new StringBuilder();
        title.append(getString(R.string.activity_my_shows_title));
        if (filterEnabled) {
            title.append(" ").append(getString(R.string.activity_title_filtered));
        }

        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(title.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled ids fall through to the superclass.
        boolean handled = false;
        switch(item.getItemId()) {
            case R.id.menu_sort:
                mAnalytics.trackEvent(mPage, "buttonClick", "sort", 0);
                // The dialog is shown through the child fragment manager. That lets
                // getParentFragment in MyShowsDialogFragment return this fragment.
                new MyShowsFragment.SortDialogFragment().show(getChildFragmentManager(), SortDialogFragment.class.getName());
                handled = true;
                break;
            case R.id.menu_tags:
                mAnalytics.trackEvent(mPage, "buttonClick", "tags", 0);
                ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(), TagSelectionActivity.class)
                        .putExtra("title", getString(R.string.menu_add_remove_reorder_tags))
                        .putExtra("emptyText", getString(R.string.no_tags_selected))
                        .putExtra("preference", "my_shows_tag_tabs")
                        .putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences")
                        .putExtra("allowReordering", true));
                handled = true;
                break;
            case R.id.menu_show_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "showWatched", 0);
                // Stores the preference, then rebuilds. The rebuild drops the unwatched-count
                // condition from every page, and the menu invalidation swaps the toggles.
                UserPreferences.setShouldHideWatchedInMyShows(getActivity(), false);
                dataChanged();
                handled = true;
                break;
            case R.id.menu_hide_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "hideWatched", 0);
                UserPreferences.setShouldHideWatchedInMyShows(getActivity(), true);
                dataChanged();
                handled = true;
                break;
            case R.id.menu_refresh_shows:
                mAnalytics.trackEvent(mPage, "buttonClick", "refreshShows", 0);
                // Re-syncs favorites and tagged series, then episodes for all of the user's shows,
                // not only out-of-date ones.
                refreshShows();
                refreshEpisodesForShows(false);
                handled = true;
                break;
            case R.id.menu_stats:
                mAnalytics.trackEvent(mPage, "buttonClick", "stats", 0);
                new ShowStatisticsDialogFragment().show(getChildFragmentManager(), ShowStatisticsDialogFragment.class.getName());
                handled = true;
                break;
        }

        if (handled) {
            return handled;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called with true on first creation and with false from the refresh menu item.
     */
    private void refreshEpisodesForShows(boolean outOfDateShowsOnly) {
        if (outOfDateShowsOnly) {
            ServerDataDownloadService.syncEpisodesForAllUsersOutOfDateShowsInBackground(getActivity());
        } else {
            ServerDataDownloadService.syncEpisodesForAllUsersShowsInBackground(getActivity());
        }
    }

    private void refreshShows() {
        ServerDataDownloadService.syncFavoritesInBackground(getActivity());
        ServerDataDownloadService.syncTaggedSeriesInBackground(getActivity());
    }

    /**
     * A tagId of -1 queries the series table with favorite=1. Any other id queries the
     * tagged-series URI with the id appended, which limits rows to that tag. The "1=1" placeholder
     * gives the later " and ..." clauses something to attach to. For example, tag 5 uses the
     * tagged-series URI plus "/5".
     */
    private CursorLoaderData getCursorLoaderData(long tagId) {
        int sectionHeaderColumn;

        Uri uri;
        StringBuilder selection = new StringBuilder();
        ArrayList<String> selectionArgs = new ArrayList<String>();
        if (tagId > -1) {
            selection.append("1=1"); // the tagged series uri restricts the rows to the tag
            uri = CyviViaContract.Tags.CONTENT_URI_TAGGED_SERIES.buildUpon().appendEncodedPath(String.valueOf(tagId)).build();
        } else {
            uri = CyviViaContract.Series.CONTENT_URI;
            selection.append("favorite").append("=?");
            selectionArgs.add("1");
        }

        // determine if statuses are filtered and modify where
        String[] statusesAll = getResources().getStringArray(R.array.statuses);
        boolean[] statusesChecked = UserPreferences.getMyShowsStatuses(getActivity());
        // If the stored array length differs from the resource list, the stored preference is
        // cleared and treated as all unchecked. This prevents index errors in the loop below. For
        // example, 4 stored flags against 5 statuses resets the status filter.
        if (statusesAll.length != statusesChecked.length) { // corrective action
            UserPreferences.setMyShowsStatuses(getActivity(), null);
            statusesChecked = new boolean[getResources().getStringArray(R.array.statuses).length];
        }
        ArrayList<String> statuses = new ArrayList<String>();
        for (int i = 0; i < statusesAll.length; i++) {
            if (statusesChecked[i]) {
                statuses.add(statusesAll[i]);
            }
        }
        StringBuilder filterStatuses = new StringBuilder();
        // Builds " and (status=? or status=?)" for two checked statuses, with the values added as
        // arguments after any favorite argument.
        if (statuses.size() > 0) {
            filterStatuses.append(" and (");
            for (ListIterator<String> iter = statuses.listIterator(); iter.hasNext();) {
                filterStatuses.append("status").append("=?");
                selectionArgs.add(iter.next());
                if (iter.hasNext()) {
                    filterStatuses.append(" or ");
                }
            }
            filterStatuses.append(")");
        }
        selection.append(filterStatuses);

        // determine if classifications are filtered and modify where
        String[] classificationsAll = getResources().getStringArray(R.array.classifications);
        boolean[] classificationsChecked = UserPreferences.getMyShowsClassifications(getActivity());
        if (classificationsAll.length != classificationsChecked.length) { // corrective action
            UserPreferences.setMyShowsClassifications(getActivity(), null);
            classificationsChecked = new boolean[getResources().getStringArray(R.array.classifications).length];
        }
        ArrayList<String> classifications = new ArrayList<String>();
        for (int i = 0; i < classificationsAll.length; i++) {
            if (classificationsChecked[i]) {
                classifications.add(classificationsAll[i]);
            }
        }
        StringBuilder filterClassifications = new StringBuilder();
        // Same pattern as the status filter, on the classification column.
        if (classifications.size() > 0) {
            filterClassifications.append(" and (");
            for (ListIterator<String> iter = classifications.listIterator(); iter.hasNext(); ) {
                filterClassifications.append("classification").append("=?");
                selectionArgs.add(iter.next());
                if (iter.hasNext()) {
                    filterClassifications.append(" or ");
                }
            }
            filterClassifications.append(")");
        }
        selection.append(filterClassifications);

        // determine if genres are filtered and modify where
        String[] genresAll = getResources().getStringArray(R.array.genres);
        boolean[] genresChecked = UserPreferences.getMyShowsGenres(getActivity());
        if (genresAll.length != genresChecked.length) { // corrective action
            UserPreferences.setMyShowsGenres(getActivity(), null);
            genresChecked = new boolean[getResources().getStringArray(R.array.genres).length];
        }
        ArrayList<String> genres = new ArrayList<String>();
        for (int i = 0; i < genresAll.length; i++) {
            if (genresChecked[i]) {
                genres.add(genresAll[i]);
            }
        }
        StringBuilder filterGenres = new StringBuilder();
        // Genres are matched as substrings with LIKE. The names are written into the SQL text
        // rather than passed as arguments. For example, checked genres A and B give " and (genres
        // like '%A%' or genres like '%B%')".
        if (genres.size() > 0) {
            filterGenres.append(" and (");
            for (ListIterator<String> iter = genres.listIterator(); iter.hasNext(); ) {
                filterGenres.append("genres").append(" like '%");
                filterGenres.append(iter.next());
                filterGenres.append("%'");
                if (iter.hasNext()) {
                    filterGenres.append(" or ");
                }
            }
            filterGenres.append(")");
        }
        selection.append(filterGenres);

        // The default is ascending by series_title when always-sort-by-first-letter is on,
        // otherwise by sort_title. The section header column follows the same choice.
        boolean shouldAlwaysSortByFirstLetter = UserPreferences.shouldAlwaysSortByFirstLetter(getActivity());
            String sortOrder = new StringBuilder()
                    .append(shouldAlwaysSortByFirstLetter ? "series_title" : "sort_title")
                    .append(" asc")
                    .toString();
        if (shouldAlwaysSortByFirstLetter) {
            sectionHeaderColumn = MyShowsFragment.ShowsQuery.TITLE;
        } else {
            sectionHeaderColumn = MyShowsFragment.ShowsQuery.SORT_TITLE;
        }


        // dynamically pick the projection
        ArrayList<String> projectionList = new ArrayList<String>(Arrays.asList(MyShowsFragment.ShowsQuery.PROJECTION));

        // update sort order and section header column to match the user's choice
        int sort = UserPreferences.getSharedPrefs(getActivity())
                .getInt("my_shows_sort_2", DEFAULT_SORT);
        // SORT_A_Z has no case of its own, so it falls to the default branch. That branch writes 0
        // back and keeps the ascending title order set above. Any unknown stored value is reset to
        // 0 the same way.
        switch (sort) {
            case SORT_STATUS:
                sortOrder = "status";
                sectionHeaderColumn = MyShowsFragment.ShowsQuery.STATUS;
                break;
            case SORT_NETWORK:
                sortOrder = "network";
                sectionHeaderColumn = MyShowsFragment.ShowsQuery.NETWORK;
                break;
            case SORT_Z_A:
                sortOrder = new StringBuilder()
                        .append(shouldAlwaysSortByFirstLetter ? "series_title" : "sort_title")
                        .append(" desc")
                        .toString();
                if (shouldAlwaysSortByFirstLetter) {
                    sectionHeaderColumn = MyShowsFragment.ShowsQuery.TITLE;
                } else {
                    sectionHeaderColumn = MyShowsFragment.ShowsQuery.SORT_TITLE;
                }
                break;
            case SORT_PROGRESS_COMPLETE_ASC_WO_UPCOMING:
            case SORT_PROGRESS_COMPLETE_ASC_W_UPCOMING:
                sortOrder = "percent_complete asc, " + "sort_title" + " asc";
                // section header is the percent_complete column appended after the base projection
                sectionHeaderColumn = projectionList.size();
                break;
            case SORT_PROGRESS_COMPLETE_DESC_WO_UPCOMING:
            case SORT_PROGRESS_COMPLETE_DESC_W_UPCOMING:
                sortOrder = "percent_complete desc, " + "sort_title" + " asc";
                sectionHeaderColumn = projectionList.size();
                break;
            default:
                UserPreferences.getSharedPrefs(getActivity()).edit()
                        .putInt("my_shows_sort_2", DEFAULT_SORT).commit();
        }

        // progress sorts that count upcoming episodes
        boolean includeUpcoming = sort == SORT_PROGRESS_COMPLETE_ASC_W_UPCOMING || sort == SORT_PROGRESS_COMPLETE_DESC_W_UPCOMING;

        // The cutoff is the current time in milliseconds minus the stored offset. It is written as
        // literal text into each subquery by replacing its single "?", because these subqueries go
        // into the projection and selection text, not the argument list.
        String now = String.valueOf(System.currentTimeMillis() - mTimeZoneOffset);
        String totalUpcomingSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?)".replace("?", now);
        // The variants filtered on season_num = 1000 are the ones paired with the specials totals
        // below.
        String totalUpcomingSpecialsSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?)".replace("?", now);
        String totalWatchedUpcomingSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 1 and episodes.air_date > ?)".replace("?", now);
        String totalUnwatchedUpcomingSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?)".replace("?", now);
        String totalWatchedUpcomingSpecialsSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 1 and episodes.air_date > ?)".replace("?", now);
        String totalUnwatchedUpcomingSpecialsSubQuery = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?)".replace("?", now);

        // Each expression starts from a stored total and, depending on the settings, subtracts
        // upcoming episodes, specials, or both.
        StringBuilder sqlTotalUnwatched = new StringBuilder();
        StringBuilder sqlTotalWatched = new StringBuilder();
        StringBuilder sqlTotalEpisodes = new StringBuilder();
        StringBuilder sqlTotalUpcoming = new StringBuilder();

        sqlTotalUnwatched.append("(").append("total_unwatched");
        sqlTotalWatched.append("(").append("total_watched");
        sqlTotalEpisodes.append("(").append("total_episodes");
        sqlTotalUpcoming.append("(").append(totalUpcomingSubQuery);

        // Without upcoming episodes, upcoming counts are subtracted. If specials are also
        // excluded, the specials totals are subtracted and the upcoming specials added back,
        // because they were already removed once. For example, 20 episodes, 3 upcoming of which 1
        // is a special, and 2 specials give 20-3-2+1 = 16.
        if (!includeUpcoming) {
            sqlTotalUnwatched.append("-").append(totalUnwatchedUpcomingSubQuery);
            sqlTotalWatched.append("-").append(totalWatchedUpcomingSubQuery);
            sqlTotalEpisodes.append("-").append(totalUpcomingSubQuery);

            if (!mIncludeSpecials) {
                sqlTotalUnwatched.append("-").append("total_unwatched_specials").append("+").append(totalUnwatchedUpcomingSpecialsSubQuery);
                sqlTotalWatched.append("-").append("total_watched_specials").append("+").append(totalWatchedUpcomingSpecialsSubQuery);
                sqlTotalEpisodes.append("-").append("total_specials").append("+").append(totalUpcomingSpecialsSubQuery);
            }
        } else {
            // With upcoming episodes counted, only the specials totals are removed, and only when
            // specials are excluded.
            if (!mIncludeSpecials) {
                sqlTotalUnwatched.append("-").append("total_unwatched_specials");
                sqlTotalWatched.append("-").append("total_watched_specials");
                sqlTotalEpisodes.append("-").append("total_specials");
                sqlTotalUpcoming.append("-").append(totalUpcomingSpecialsSubQuery);
            }
        }

        sqlTotalWatched.append(")");
        sqlTotalUnwatched.append(")");
        sqlTotalEpisodes.append(")");
        sqlTotalUpcoming.append(")");

        // fugly but have to do this to get percentage value
        projectionList.add("CAST(" + sqlTotalWatched + " AS REAL) / CAST(" + sqlTotalEpisodes + " AS REAL) as percent_complete");

        // adjust select based on whether watched shows should be displayed or not
        if (UserPreferences.shouldHideWatchedInMyShows(getActivity())) {
            // When hiding watched series, the adjusted unwatched count is exposed as a column and
            // required to be above 0. Series with nothing left to watch under the current upcoming
            // and specials rules drop out.
            projectionList.add(sqlTotalUnwatched + " as " + "total_unwatched");
            selection.append(" and ").append(sqlTotalUnwatched).append(" > 0");
        }

        // The tag id is narrowed to int, and the favorites page keeps -1.
        return new CursorLoaderData((int) tagId, uri, projectionList.toArray(new String[projectionList.size()]),
                selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), sortOrder,
                sectionHeaderColumn);
    }

    /**
     * Each filter callback stores the new flags, then rebuilds every page so the new clause
     * applies.
     */
    @Override
    public void onFilterStatuses(boolean[] checked) {
        UserPreferences.setMyShowsStatuses(getActivity(), checked);
        dataChanged();
    }

    @Override
    public void onClearStatuses() {
        // A new boolean array sized to the resource list is all false, which getCursorLoaderData
        // treats as no filter.
        UserPreferences.setMyShowsStatuses(getActivity(), new boolean[getResources().getStringArray(R.array.statuses).length]);
        dataChanged();
    }

    @Override
    public void onFilterGenres(boolean[] checked) {
        UserPreferences.setMyShowsGenres(getActivity(), checked);
        dataChanged();
    }

    @Override
    public void onClearGenres() {
        UserPreferences.setMyShowsGenres(getActivity(), new boolean[getResources().getStringArray(R.array.genres).length]);
        dataChanged();
    }

    @Override
    public void onFilterClassifications(boolean[] checked) {
        UserPreferences.setMyShowsClassifications(getActivity(), checked);
        dataChanged();
    }

    @Override
    public void onClearClassifications() {
        UserPreferences.setMyShowsClassifications(getActivity(), new boolean[getResources().getStringArray(R.array.classifications).length]);
        dataChanged();
    }

    @Override
    public void onClearAllFilters() {
        // Resets all three filters to all-false before a single rebuild.
        UserPreferences.setMyShowsStatuses(getActivity(), new boolean[getResources().getStringArray(R.array.statuses).length]);
        UserPreferences.setMyShowsClassifications(getActivity(), new boolean[getResources().getStringArray(R.array.classifications).length]);
        UserPreferences.setMyShowsGenres(getActivity(), new boolean[getResources().getStringArray(R.array.genres).length]);
        dataChanged();
    }

    /**
     * Dialogs share one route back to the list. This only works when the dialog is shown from this
     * fragment's child fragment manager; from any other parent, the cast fails.
     */
    public static abstract class MyShowsDialogFragment extends DialogFragment {
        protected void dataChanged() {
            if (getActivity() != null) {
                MyShowsFragment fragment = (MyShowsFragment) getParentFragment();
                if (fragment != null) {
                    fragment.dataChanged();
                }
            }
        }
    }

    public static class SortDialogFragment extends MyShowsDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] sorts = getResources().getStringArray(R.array.my_shows_sort_entries);

            // A stored value past the end of the list only changes which item is highlighted. The
            // preference itself is not rewritten here.
            int selectedSort = UserPreferences.getSharedPrefs(getActivity()).getInt("my_shows_sort_2", SORT_A_Z);
            if (selectedSort > sorts.length - 1) {
                selectedSort = SORT_A_Z;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            return builder.setTitle(R.string.dialog_title_sort)
                    .setSingleChoiceItems(sorts, selectedSort, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping the item that is already selected writes nothing and leaves
                            // the dialog open. A different choice is committed, rebuilds the
                            // pages, and closes the dialog.
                            if (which != prefs.getInt("my_shows_sort_2", SORT_A_Z)) {
                                prefs.edit()
                                        .putInt("my_shows_sort_2", which)
                                        .commit();

                                dataChanged();
                                SortDialogFragment.this.dismiss();
                            }
                        }
                    }).create();
        }
    }

    /**
     * The integer constants are column positions in PROJECTION. Position 0 is the distinct _id, so
     * ID is 1. Positions 13 to 15 have no constant, and getCursorLoaderData appends further
     * columns from 16 on.
     */
    interface ShowsQuery {
        String[] PROJECTION = {
                "distinct (series._id)",
                "series.series_id",
                "series_title",
                "favorite",
                "status",
                "air_day",
                "air_time",
                "air_timezone",
                "network",
                "air_country",
                "series_imdb_id",
                "poster_url",
                "sort_title",
                "classification",
                "genres",
                "(select episode_id || '|' || episode_title || '|' || air_date from episodes where episodes.series_id = series.series_id and watched = 0 order by total_episode_num limit 1) as next_episode"
         };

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
    }

    /**
     * The state adapter creates a new list fragment for each page from that page's loader data. A
     * rebuild therefore needs a new adapter rather than a change to the list.
     */
    static class SeriesListPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<SeriesListPage> mPages;

        public SeriesListPagerAdapter(FragmentManager fm, ArrayList<SeriesListPage> pages) {
            super(fm);

            mPages = pages;
        }

        @Override
        public Fragment getItem(int i) {
            return MyShowsSeriesListFragment.newInstance(mPages.get(i).data);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are shown in upper case. A position outside the list gives an empty title.
            return position < mPages.size() ? mPages.get(position).title.toUpperCase() : "";
        }
    }

    /**
     * Pairs a page's query data with its tab title: the favorites label or the tag name.
     */
    static class SeriesListPage {
        CursorLoaderData data;
        String title;

        SeriesListPage(CursorLoaderData data, String title) {
            this.data = data;
            this.title = title;
        }
    }
}
