/*
 * Shows one series' seasons as swipeable pages, each page a list of that season's episodes, with
 * menu actions to sort, filter, tag and mark the shown season watched or unwatched.
 * onActivityCreated starts two loaders: one puts the series title in the action bar, the other
 * reads the season numbers, builds one page per season and keeps the numbers in mSeasons so a
 * pager position maps to a season. Each page carries a CursorLoaderData query built from the
 * stored sort and filter preferences. The sort and filter dialogs store a new choice and call
 * dataChanged, which restarts the seasons loader so every page is rebuilt with the new query,
 * while page changes and finished loads re-prepare the options menu for the shown season.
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
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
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
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilTime;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.TimeZone;

public class SeasonEpisodesFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ViewPager.OnPageChangeListener {
    /**
     * Loader ids; onCreateLoader and onLoadFinished switch on them to tell the season list query
     * from the series title query.
     */
    private static final int LOADER_SEASONS = 300;
    private static final int LOADER_SERIES = 301;
    /**
     * Keys shared by the arguments from newInstance and the saved instance state, so
     * onActivityCreated reads either bundle the same way.
     */
    private static final String STATE_SERIES_ID = "seriesId";
    private static final String STATE_SEASON_NUM = "seasonNum";
    /**
     * The dialogs store the checked list index as the preference value, so each SORT_ and FILTER_
     * value must equal the position of its entry in the season_episodes_sorts and
     * season_episodes_filters string arrays.
     */
    private static final int DEFAULT_SORT = 0; // oldest
    private static final int DEFAULT_FILTER = 0; // all
    private static final int SORT_OLDEST = 0;
    private static final int SORT_NEWEST = 1;
    private static final int FILTER_ALL = 0;
    private static final int FILTER_UNWATCHED = 1;
    private static final int FILTER_WATCHED = 2;
    private static final int FILTER_UPCOMING = 3;
    private static final int FILTER_AIRED = 4;

    /**
     * mSeasonNum is the season asked for at creation; it picks the first page shown and is the
     * fallback in getShownSeasonNum.
     */
    private String mSeriesId;
    private int mSeasonNum;
    private TitlePageIndicator mIndicator;
    private ViewPager mViewPager;
    private EpisodeListPagerAdapter mPageAdapter;
    /**
     * Pager position remembered by dataChanged and restored once the pages are rebuilt; -1 means
     * nothing to restore.
     */
    private int mSavedPos = -1;
    /**
     * Season numbers in ascending order, where the index equals the pager position; null until the
     * seasons loader first delivers, which onPrepareOptionsMenu and getShownSeasonNum check.
     */
    private ArrayList<Integer> mSeasons;
    /**
     * True once pages are built, so a repeated delivery of the seasons cursor only refreshes the
     * menu; only dataChanged clears it to force a rebuild.
     */
    private boolean mPagesSetup;
    /**
     * True only when there is no saved state, so the requested season is jumped to once and not
     * again after a recreation.
     */
    private boolean mFirstLoad;
    private SharedPreferences mPrefs;
    private long mTimeZoneOffset;
    private UtilAnalytics mAnalytics;
    private String mPage = UtilAnalytics.buildPageView("seasonEpisodes");

    /**
     * Column positions match PROJECTION; _id at index 0 has no constant, and AIR_DATE is handed to
     * each page's CursorLoaderData.
     */
    private interface EpisodeQuery {
        String[] PROJECTION = {
                "_id",
                "episode_id",
                "episode_title",
                "air_date",
                "season_num",
                "episode_num",
                "episode_imdb_id",
                "watched",
        };

        int ID = 1;
        int TITLE = 2;
        int AIR_DATE = 3;
        int SEASON_NUM = 4;
        int EPISODE_NUM = 5;
        int IMDB_ID = 6;
        int WATCHED = 7;
    }

    /**
     * The arguments are read back in onActivityCreated whenever there is no saved state.
     */
    public static SeasonEpisodesFragment newInstance(String seriesId, int seasonNum) {
        Bundle args = new Bundle();
        args.putString(STATE_SERIES_ID, seriesId);
        args.putInt(STATE_SEASON_NUM, seasonNum);

        SeasonEpisodesFragment fragment = new SeasonEpisodesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.season_episodes_fragment, container, false);
        mIndicator = (TitlePageIndicator) v.findViewById(R.id.indicator);
        mViewPager = (ViewPager) v.findViewById(R.id.pager);
        // Page changes reach this fragment through the indicator, which is attached to the pager
        // only in onLoadFinished.
        mIndicator.setOnPageChangeListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be decided before savedInstanceState is swapped for the arguments below.
        mFirstLoad = savedInstanceState == null;
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        mSeriesId = savedInstanceState.getString(STATE_SERIES_ID);
        mSeasonNum = savedInstanceState.getInt(STATE_SEASON_NUM);
        mPrefs = UserPreferences.getSharedPrefs(getActivity());
        // offset of the user's time zone from Eastern time
        mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
        mAnalytics = UtilAnalytics.getInstance(getActivity());
        // Logs a path such as the page name plus "/" + series id + "/3" for season 3.
        mAnalytics.trackPageView(mPage + "/" + mSeriesId + "/" + mSeasonNum);
        // Both loaders report to onLoadFinished, in whichever order they finish.
        getLoaderManager().initLoader(LOADER_SEASONS, null, this);
        getLoaderManager().initLoader(LOADER_SERIES, null, this);
        // Menu items are inflated here but only configured in onPrepareOptionsMenu once seasons
        // are known.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SERIES_ID, mSeriesId);
        outState.putInt(STATE_SEASON_NUM, mSeasonNum);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_season_episodes, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Until the activity is attached and the seasons have loaded, the menu keeps its inflated
        // state and super is not called.
        if (getActivity() != null && mSeasons != null) {
            // set up sort icon
            TypedArray themeAttrs = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            MenuItem sortItem = menu.findItem(R.id.menu_sort);
            sortItem.setIcon(themeAttrs.getDrawable(1));

            MenuItem filterItem = menu.findItem(R.id.menu_filter);
            filterItem.setIcon(themeAttrs.getDrawable(11));

            MenuItem tagItem = menu.findItem(R.id.menu_tag_all_episodes);
            tagItem.setIcon(themeAttrs.getDrawable(12));

            MenuItem untagItem = menu.findItem(R.id.menu_untag_all_episodes);
            untagItem.setIcon(themeAttrs.getDrawable(13));
            themeAttrs.recycle();

            // Skips the stats query when there are no seasons or the pager position is past the
            // end of mSeasons.
            if (mSeasons != null && mSeasons.size() > 0 && mViewPager.getCurrentItem() < mSeasons.size()) {
                // set up marking the season watched/unwatched icon
                boolean showMarkSeasonWatched = true;
                boolean showMarkSeasonUnwatched = true;

                Cursor c = null;
                // Stats for the season at the current pager position; the upcoming subquery gets
                // the current time minus the offset written into the SQL text, not bound as an
                // argument.
                try {
                    // we do a search for the compiled stats but factor in the timezone offsets
                    // first
                    c = getActivity().getContentResolver().query(CyviViaContract.Seasons.CONTENT_URI,
                            new String[] { "total_episodes",
                                    "total_watched",
                                    "total_unwatched",
                                    "(select count(*) from episodes where episodes.series_id = seasons.series_id and episodes.season_num = seasons.season_num and episodes.air_date > ?) as total_upcoming"
                                            .replace("?", String.valueOf(System.currentTimeMillis() - mTimeZoneOffset)) }, "series_id" + "=? and "
                                    + "season_num" + "=?", new String[] {
                                    mSeriesId,
                                    String.valueOf(mSeasons.get(mViewPager.getCurrentItem())) }, null);
                    if (c.moveToFirst()) {
                        int totalEps = c.getInt(c.getColumnIndexOrThrow("total_episodes"));
                        int totalWatchedEps = c.getInt(c.getColumnIndexOrThrow("total_watched"));

                        // Example: 10 episodes with 4 watched shows both items; 10 of 10 shows
                        // only unwatched; 0 of 10 shows only watched.
                        showMarkSeasonWatched = totalWatchedEps < totalEps;
                        showMarkSeasonUnwatched = totalWatchedEps > 0;

                        menu.findItem(R.id.menu_mark_season_watched).setVisible(showMarkSeasonWatched);
                        menu.findItem(R.id.menu_mark_season_unwatched).setVisible(showMarkSeasonUnwatched);

                    }
                } finally {
                    // The cursor is closed even if the query or a column read throws.
                    if (c != null) {
                        c.close();
                    }
                }
            }

            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled action logs a button click event before it acts; unknown items go to super.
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
            case R.id.menu_tag_all_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "tagAllEpisodes", 0);
                // Opens tag selection for the season shown now; delete false adds tags, the untag
                // case below passes true.
                getActivity().startActivity(
                        new Intent(getActivity(), SelectTagsActivity.class).putExtra(
                                "seriesId", mSeriesId).putExtra(
                                "seasonNum", getShownSeasonNum()).putExtra("delete", false));
                handled = true;
                break;
            case R.id.menu_untag_all_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "untagAllEpisodes", 0);
                getActivity().startActivity(
                        new Intent(getActivity(), SelectTagsActivity.class).putExtra(
                                "seriesId", mSeriesId).putExtra(
                                "seasonNum", getShownSeasonNum()).putExtra("delete", true));
                handled = true;


                break;
            case R.id.menu_mark_season_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "markSeasonWatched", 0);
                // The season number comes from the current pager position through mSeasons; the
                // update itself runs in the background service.
                LocalDataUpdateService.markSeasonWatchedInBackground(getActivity(), mSeriesId,
                        mSeasons.get(mViewPager.getCurrentItem()));
                handled = true;
                break;
            case R.id.menu_mark_season_unwatched:
                mAnalytics.trackEvent(mPage, "buttonClick", "markSeasonUnwatched", 0);
                LocalDataUpdateService.markSeasonUnwatchedInBackground(getActivity(), mSeriesId,
                        mSeasons.get(mViewPager.getCurrentItem()));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Example: seasons [1, 2, 1000] at position 2 gives 1000; before the seasons load, or past the
     * end, it returns the season requested at creation.
     */
    private int getShownSeasonNum() {
        int pos = mViewPager.getCurrentItem();
        return mSeasons != null && pos < mSeasons.size() ? mSeasons.get(pos) : mSeasonNum;
    }

    /**
     * Clearing mPagesSetup makes the next seasons result rebuild every page, so each page's query
     * picks up the new sort or filter; the current position is kept to land back on the same
     * season.
     */
    private void dataChanged() {
        mPagesSetup = false;
        mSavedPos = mViewPager.getCurrentItem();
        getLoaderManager().restartLoader(LOADER_SEASONS, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arguments) {
        CursorLoader cl = null;
        switch (id) {
            case LOADER_SEASONS:
                cl = new CursorLoader(getActivity(), CyviViaContract.Seasons.buildSeasonsOfSeriesUri(mSeriesId),
                        new String[] { "season_num" }, null, null,
                        "season_num" + " asc");
                break;
            case LOADER_SERIES:
                cl = new CursorLoader(getActivity(), CyviViaContract.Series.buildSeriesUri(mSeriesId), new String[] { "series_title" },
                        null, null, null);
                break;
        }
        return cl;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_SEASONS:
                // Pages are rebuilt only after dataChanged or on the first delivery; a new adapter
                // replaces the old one each time.
                if (!mPagesSetup) {
                    ArrayList<EpisodeListPage> pages = new ArrayList<SeasonEpisodesFragment.EpisodeListPage>(data.getCount());
                    mSeasons = new ArrayList<Integer>(data.getCount());
                    if (data.moveToFirst()) {
                        do {
                            int seasonNum = data.getInt(0);
                            mSeasons.add(seasonNum);
                            // season number 1000 holds the specials
                            String seasonTitle = seasonNum == 1000 ? getString(R.string.specials)
                                    : getString(R.string.season) + " " + seasonNum;
                            pages.add(new EpisodeListPage(getCursorLoaderDataForSeason(seasonNum), seasonTitle));
                        }
                        while(data.moveToNext());
                    }

                    mPageAdapter = new EpisodeListPagerAdapter(getChildFragmentManager(), pages);
                    // Keeps up to six neighbouring pages alive: 3 seasons gives 3, 10 seasons
                    // gives 6.
                    mViewPager.setOffscreenPageLimit(Math.min(6, pages.size()));
                    mViewPager.setAdapter(mPageAdapter);
                    // mSeasonNum is boxed, so this searches for the value and gives -1 when the
                    // requested season is not in the list.
                    int seasonPos = mSeasons.indexOf(mSeasonNum);
                    mIndicator.setViewPager(mViewPager);
                    // First load jumps to the requested season if present; after a rebuild the
                    // saved position is restored once and cleared.
                    if (mFirstLoad && seasonPos >= 0) {
                        mIndicator.setCurrentItem(seasonPos);
                    }
                    else if (mSavedPos >= 0) {
                        mIndicator.setCurrentItem(mSavedPos);
                        mSavedPos = -1;
                    }
                    mPagesSetup = true;
                    mFirstLoad = false;
                }
                // Runs on every seasons delivery so the mark watched items follow data changes.
                getActivity().supportInvalidateOptionsMenu();
                break;
            case LOADER_SERIES:
                // The null check covers a result arriving after the fragment has left its
                // activity.
                if (data.moveToFirst() && getActivity() != null) {
                    ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(data.getString(0));
                }
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Builds one page's episode query from the stored preferences; for example the unwatched
     * filter on season 2 gives "series_id=? and season_num=? and watched=?" with args [series id,
     * "2", "0"]. Any unknown filter value falls to all episodes.
     */
    private CursorLoaderData getCursorLoaderDataForSeason(int seasonNum) {
        StringBuilder where = new StringBuilder().append("series_id").append("=? and ")
                .append("season_num").append("=?");
        ArrayList<String> args = new ArrayList<String>();
        args.add(mSeriesId);
        args.add(String.valueOf(seasonNum));
        switch (mPrefs.getInt("season_episodes_filter", DEFAULT_FILTER)) {
            case FILTER_UNWATCHED:
                where.append(" and ").append("watched").append("=?");
                args.add("0");
                break;
            case FILTER_WATCHED:
                where.append(" and ").append("watched").append("=?");
                args.add("1");
                break;
            case FILTER_UPCOMING:
                where.append(" and ").append("air_date").append(">=?");
                // Upcoming and aired compare against the same shifted current time with >= and <=,
                // so an episode airing exactly at that instant matches both.
                args.add(String.valueOf(System.currentTimeMillis() - mTimeZoneOffset));
                break;
            case FILTER_AIRED:
                where.append(" and ").append("air_date").append("<=?");
                args.add(String.valueOf(System.currentTimeMillis() - mTimeZoneOffset));
                break;
            case FILTER_ALL:
            default:
                break;
        }

        // Only the direction changes; any unknown sort value keeps ascending episode order.
        String sortKey = "episode_num";
        String sortOrder = " asc";
        switch (mPrefs.getInt("season_episodes_sort", DEFAULT_SORT)) {
            case SORT_OLDEST:
                sortOrder = " asc";
                sortKey = "episode_num";
                break;
            case SORT_NEWEST:
                sortOrder = " desc";
                sortKey = "episode_num";
                break;
        }
        String sort = sortKey + sortOrder;
        // The sort string is lower-cased before use, giving "episode_num asc" or "episode_num
        // desc".
        return new CursorLoaderData(seasonNum, CyviViaContract.Episodes.CONTENT_URI, EpisodeQuery.PROJECTION, where.toString(), args.toArray(new String[args.size()]),
                sort.toLowerCase(), EpisodeQuery.AIR_DATE);
    }

    private void showSortDialog() {
        // The dialogs find this fragment through the activity's fragment manager by its class-name
        // tag, so dataChanged is only reached when it was added under that tag.
        new SortDialogFragment().show(getFragmentManager(), SortDialogFragment.class.getName());
    }

    private void showFilterDialog() {
        new FilterDialogFragment().show(getFragmentManager(), FilterDialogFragment.class.getName());
    }

    /**
     * Creates one list fragment per position from that page's query data; the state adapter saves
     * and restores fragments as pages leave and return.
     */
    private static class EpisodeListPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<EpisodeListPage> mPages;

        public EpisodeListPagerAdapter(FragmentManager fm, ArrayList<EpisodeListPage> pages) {
            super(fm);
            mPages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return SeasonEpisodesListFragment.newInstance(mPages.get(position).data);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased; a position past the end gets an empty title.
            return position < mPages.size() ? mPages.get(position).title.toUpperCase() : "";
        }
    }

    private static class EpisodeListPage {
        CursorLoaderData data;
        String title;

        EpisodeListPage(CursorLoaderData data, String title) {
            this.data = data;
            this.title = title;
        }
    }

    /**
     * The checked item is the stored sort index; choosing a different one stores it and reloads
     * the pages, while choosing the same one only closes the dialog.
     */
    public static class SortDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // May be null when no fragment carries that tag; the choice is still stored.
            final SeasonEpisodesFragment fragment = (SeasonEpisodesFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                    SeasonEpisodesFragment.class.getName());
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] sorts = getResources().getStringArray(R.array.season_episodes_sorts);
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_sort).setSingleChoiceItems(sorts,
                    UserPreferences.getSharedPrefs(getActivity()).getInt("season_episodes_sort", DEFAULT_SORT),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Skips the rebuild when the choice is unchanged.
                            if (which != prefs.getInt("season_episodes_sort", DEFAULT_SORT)) {
                                prefs.edit().putInt("season_episodes_sort", which).commit();
                                if (fragment != null) {
                                    fragment.dataChanged();
                                }
                            }
                            dialog.dismiss();
                        }
                    }).create();
        }
    }

    /**
     * Same flow as the sort dialog, using the filter preference and list.
     */
    public static class FilterDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final SeasonEpisodesFragment fragment = (SeasonEpisodesFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                    SeasonEpisodesFragment.class.getName());
            final SharedPreferences prefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
            String[] filters = getResources().getStringArray(R.array.season_episodes_filters);
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_title_filter).setSingleChoiceItems(filters,
                    UserPreferences.getSharedPrefs(getActivity()).getInt("season_episodes_filter", DEFAULT_FILTER),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which != prefs.getInt("season_episodes_filter", DEFAULT_FILTER)) {
                                prefs.edit().putInt("season_episodes_filter", which).commit();
                                if (fragment != null) {
                                    fragment.dataChanged();
                                }
                            }
                            dialog.dismiss();
                        }
                    }).create();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Re-prepares the menu so the mark watched items match the newly shown season.
     */
    @Override
    public void onPageSelected(int position) {
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
