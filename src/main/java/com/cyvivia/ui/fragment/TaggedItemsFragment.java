/*
 * Shows the items that carry one tag in two swipeable tabs, shows and episodes, with the tag's
 * name and colour drawn as a clickable view in the action bar. The tag URI comes from the
 * arguments or from saved state. onActivityCreated starts a loader for the tag row, whose result
 * fills the title view, then builds the pager, whose adapter creates both list fragments from
 * per-page CursorLoaderData. The adapter keeps the list fragments the pager instantiates, so the
 * options menu and the untag action mode can reach them. A shared preference decides whether
 * watched episodes are filtered out, and toggling it from the menu restarts the episode loader.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * Acts as loader callbacks only for LOADER_TAG; the episode loader is restarted with the episode
 * list fragment as its callbacks instead.
 */
public class TaggedItemsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Argument keys; EXTRA_TAG_URI also keys the tag URI in saved state, and EXTRA_MODE holds the
     * tab index to open on.
     */
    public static final String EXTRA_TAG_URI = "tagUri";
    public static final String EXTRA_MODE = "mode";

    private static final String STATE_REMOVE_ACTION_MODE_ACTIVE = "removeActionModeActive";

    /**
     * Tab positions, used both as page indexes in MyPagerAdapter.getItem and as the page kind in
     * getCursorLoaderData, so the order in which setupPager adds pages must match them.
     */
    private static final int PAGE_SERIES = 0;
    private static final int PAGE_EPISODES = 1;

    /**
     * Loader IDs; only LOADER_TAG is created by this fragment, the other two travel inside each
     * page's CursorLoaderData.
     */
    private static final int LOADER_TAG = 0;
    private static final int LOADER_TAGGED_SERIES = 1;
    private static final int LOADER_TAGGED_EPISODES = 2;

    private MyPagerAdapter mPagerAdapter;

    private ViewPager mPager;
    private TabPageIndicator mIndicator;

    /**
     * Set when the untag action mode starts and cleared in onDestroyActionMode;
     * onSaveInstanceState stores whether it is non-null so the mode can be restarted after
     * recreation.
     */
    private ActionMode mRemoveActionMode;
    private Uri mTagUri;
    private SharedPreferences mPrefs;
    private TagView mTitleTagView;
    private UtilAnalytics mAnalytics;
    private String mPage = UtilAnalytics.buildPageView("taggedItems");

    /**
     * Opens on the shows tab, since mode 0 equals PAGE_SERIES.
     */
    public static TaggedItemsFragment newInstance(Uri tagUri) {
        return newInstance(tagUri, 0);
    }

    public static TaggedItemsFragment newInstance(Uri tagUri, int mode) {
        TaggedItemsFragment fragment = new TaggedItemsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TAG_URI, tagUri);
        args.putInt(EXTRA_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tagged_items, container, false);
        mPager = (ViewPager) root.findViewById(R.id.pager);
        // With only two pages, a limit of 2 keeps both page fragments alive, so MyPagerAdapter
        // can return either one while the other tab is showing.
        mPager.setOffscreenPageLimit(2);
        mIndicator = (TabPageIndicator) root.findViewById(R.id.indicator);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Which menu items are visible depends on the current page, so each page change
                // rebuilds the menu through onPrepareOptionsMenu.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        });
        // Inflated without a parent, so the WRAP_CONTENT params are supplied when it becomes the
        // action bar's custom view; it stays empty until the tag loader delivers a row.
        mTitleTagView = (TagView) getActivity().getLayoutInflater().inflate(R.layout.tag_view, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(mTitleTagView, params);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(null);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);
        // mPrefs must be set before setupPager, because getCursorLoaderData reads the hide-watched
        // flag while building the episodes page.
        mPrefs = getActivity().getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);

        boolean removeActionModeActive = false;
        if (savedInstanceState != null) {
            mTagUri = savedInstanceState.getParcelable(EXTRA_TAG_URI);
            removeActionModeActive = savedInstanceState.getBoolean(STATE_REMOVE_ACTION_MODE_ACTIVE);
        } else {
            mTagUri = getArguments().getParcelable(EXTRA_TAG_URI);
        }
        // The tag row loader runs independently of the pager; its result only fills the title
        // view.
        getLoaderManager().initLoader(LOADER_TAG, null, this);
        // With initial true the indicator starts on page 0; the tab from EXTRA_MODE in the
        // arguments is applied next, after a restore as well.
        setupPager(true);
        mPager.setCurrentItem(getArguments().getInt(EXTRA_MODE, PAGE_SERIES));
        // Runs after setupPager so mPagerAdapter exists when onCreateActionMode reads it; list
        // fragments not yet instantiated are simply skipped there.
        if (removeActionModeActive) {
            startRemoveActionMode();
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_TAG_URI, mTagUri);
        outState.putBoolean(STATE_REMOVE_ACTION_MODE_ACTIVE, mRemoveActionMode != null);
    }

    /**
     * The episode list fragment is passed as the callbacks, so it builds and receives the new
     * cursor; getEpisodeListFragment is null until the pager has instantiated that page.
     */
    private void reloadTaggedEpisodes() {
        getLoaderManager().restartLoader(LOADER_TAGGED_EPISODES, null, mPagerAdapter.getEpisodeListFragment());
    }

    /**
     * Builds both pages and a fresh adapter from mTagUri; called with initial false on a pager
     * that already has an adapter, the indicator keeps the current tab instead of going back to 0.
     */
    private void setupPager(boolean initial) {
        int initialPage = 0;
        if (!initial && mPager.getAdapter() != null) {
            initialPage = mPager.getCurrentItem();
        }
        // Pages are added in PAGE_SERIES, PAGE_EPISODES order so list positions match those
        // constants; the tag ID from mTagUri is appended to each page's content URI.
        ArrayList<Page> pages = new ArrayList<Page>(2);

        pages.add(new Page(getCursorLoaderData(PAGE_SERIES, String.valueOf(CyviViaContract.Tags.getTagId(mTagUri))),
                getString(R.string.cat_shows_title)));
        pages.add(new Page(getCursorLoaderData(PAGE_EPISODES, String.valueOf(CyviViaContract.Tags.getTagId(mTagUri))),
                getString(R.string.episodes)));
        // The new adapter's cached fragment references start null and are filled only as the pager
        // instantiates pages.
        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), pages, mTagUri);
        mPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mPager, initialPage);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tagged_items, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (getActivity() != null) {
            MenuItem untag = menu.findItem(R.id.action_untag);
            // The untag icon is read from the current theme's TVTheme attributes; the typed array
            // must be recycled once the drawable is taken.
            TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            untag.setIcon(ta.getDrawable(13));
            ta.recycle();

            MenuItem hideWatchedEpisodes = menu.findItem(R.id.action_hide_watched_episodes);
            MenuItem showWatchedEpisodes = menu.findItem(R.id.action_show_watched_episodes);

            // Same preference key that getCursorLoaderData and onOptionsItemSelected use.
            boolean hideWatched = mPrefs.getBoolean("hide_watched_in_tagged_items", false);
            // The toggles appear only on the episodes tab with at least one row, and only the one
            // that flips the current setting. Example: episodes tab, 5 rows, hideWatched false
            // gives the hide item visible and the show item hidden; on the shows tab both are
            // hidden.
            boolean shouldEnableEpisodeOptions = mPager.getCurrentItem() == PAGE_EPISODES &&
                    mPagerAdapter.getEpisodeListFragment() != null &&
                    mPagerAdapter.getEpisodeListFragment().getListAdapter() != null &&
                    mPagerAdapter.getEpisodeListFragment().getListAdapter().getCount() > 0;
            hideWatchedEpisodes.setVisible(shouldEnableEpisodeOptions && !hideWatched);
            showWatchedEpisodes.setVisible(shouldEnableEpisodeOptions && hideWatched);

            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_untag:
                mAnalytics.trackEvent(mPage, "buttonClick", "untagItems", 0);
                startRemoveActionMode();
                break;
            case R.id.action_hide_watched_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "hideWatchedEpisodes", 0);
                // commit writes synchronously, so the new value is stored before the episode
                // loader restarts.
                mPrefs.edit().putBoolean("hide_watched_in_tagged_items", true).commit();
                reloadTaggedEpisodes();
                break;
            case R.id.action_show_watched_episodes:
                mAnalytics.trackEvent(mPage, "buttonClick", "showWatchedEpisodes", 0);
                mPrefs.edit().putBoolean("hide_watched_in_tagged_items", false).commit();
                reloadTaggedEpisodes();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Starting the mode calls RemoveActionModeHelper.onCreateActionMode, which switches the
     * existing list fragments into remove mode.
     */
    private void startRemoveActionMode() {
        mRemoveActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(new RemoveActionModeHelper());
    }

    /**
     * Only LOADER_TAG is built here; any other ID gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        switch (id) {
            case LOADER_TAG:
                cursorLoader = new CursorLoader(getActivity(), mTagUri, TagQuery.PROJECTION, null, null, null);
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_TAG:
                // An empty cursor leaves the title view as inflated, with no text, colour or click
                // handler.
                if (data.moveToFirst()) {
                    mTitleTagView.setText(data.getString(TagQuery.TAG));
                    // Colours may be stored without a leading hash; for example 3F51B5 becomes
                    // #3F51B5, a form Color.parseColor accepts.
                    String color = data.getString(TagQuery.COLOR);
                    if (!color.contains("#")) {
                        color = "#" + color;
                    }
                    mTitleTagView.setColor(Color.parseColor(color), true);
                    // Clicking the title opens the add/update dialog for this tag.
                    mTitleTagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AddUpdateTagDialogFragment.newInstance(mTagUri)
                                    .show(getFragmentManager(), AddUpdateTagDialogFragment.class.getName());
                        }
                    });
                }
        }
    }

    /**
     * Describes the query a page's list fragment runs: loader ID, content URI with the tag ID
     * appended, projection, selection and arguments, sort order, and a last value of -1 for shows
     * or EpisodeQuery.SERIES_TITLE for episodes; an unknown page gives null.
     */
    private CursorLoaderData getCursorLoaderData(int page, String tagId) {
        CursorLoaderData cursorLoaderData = null;
        switch (page) {
            case PAGE_SERIES:
                // Sorts shows by sort_title when the user preference asks for first-letter
                // sorting, otherwise by series_title.
                final String sortOrder = UserPreferences.shouldAlwaysSortByFirstLetter(getActivity())
                        ? "sort_title" + " asc" : "series_title" + " asc";
                cursorLoaderData =
                        new CursorLoaderData(LOADER_TAGGED_SERIES,
                                CyviViaContract.Tags.CONTENT_URI_TAGGED_SERIES.buildUpon().appendEncodedPath(tagId).build(),
                                ShowsQuery.PROJECTION,
                                null, null, sortOrder, -1);
                break;
            case PAGE_EPISODES:
                StringBuilder selection = new StringBuilder();
                ArrayList<String> selectionArgs = new ArrayList<String>();

                // With watched episodes hidden the selection is watched=? with argument 0;
                // otherwise the selection is an empty string and the argument array has length 0.
                if (mPrefs.getBoolean("hide_watched_in_tagged_items", false)) {
                    selection.append("watched=?");
                    selectionArgs.add("0");
                }

                cursorLoaderData =
                        new CursorLoaderData(LOADER_TAGGED_EPISODES,
                                CyviViaContract.Tags.CONTENT_URI_TAGGED_EPISODES.buildUpon().appendEncodedPath(tagId).build(),
                                EpisodeQuery.PROJECTION,
                                selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]),
                                "sort_title asc, total_episode_num asc", EpisodeQuery.SERIES_TITLE);
                break;
        }
        return cursorLoaderData;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Do nothing
    }

    /**
     * Pairs a tab title with the query that tab's list fragment runs.
     */
    static class Page {
        String title;
        CursorLoaderData data;

        Page(CursorLoaderData cursorLoaderData, String pageTitle) {
            data = cursorLoaderData;
            title = pageTitle;
        }
    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate page fragments, and the fragment manager
     * can hand back existing instances, so the references are captured in instantiateItem rather
     * than getItem.
     */
    static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Page> mPages;
        private Uri mTagUri;
        private TaggedItemsSeriesListFragment mSeriesListFragment;
        private TaggedItemEpisodeListFragment mEpisodeListFragment;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Page> pages, Uri tagUri) {
            super(fm);
            mPages = pages;
            mTagUri = tagUri;
        }

        /**
         * Position is the page index; any value other than PAGE_SERIES or PAGE_EPISODES yields
         * null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseCursorLoaderDataListFragment fragment = null;
            switch (position) {
                case PAGE_SERIES:
                    fragment = TaggedItemsSeriesListFragment.newInstance(mPages.get(position).data, mTagUri);
                    break;
                case PAGE_EPISODES:
                    fragment = TaggedItemEpisodeListFragment.newInstance(mPages.get(position).data, mTagUri);
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment already held by the adapter or a new one from
            // getItem; recording the result keeps the cached references on the fragments the pager
            // actually shows.
            Object item = super.instantiateItem(container, position);
            if (item instanceof TaggedItemsSeriesListFragment) {
                mSeriesListFragment = (TaggedItemsSeriesListFragment) item;
            } else if (item instanceof TaggedItemEpisodeListFragment) {
                mEpisodeListFragment = (TaggedItemEpisodeListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased; a position past the end gives an empty title.
            return (position < mPages.size()) ? mPages.get(position).title.toUpperCase() : "";
        }

        /**
         * Returns null until the page fragment has been created. Returns the fragment recorded
         * when the pager instantiated that page.
         */
        public TaggedItemsSeriesListFragment getSeriesListFragment() {
            return mSeriesListFragment;
        }

        public TaggedItemEpisodeListFragment getEpisodeListFragment() {
            return mEpisodeListFragment;
        }
    }

    /**
     * The mode adds no menu items, so untagging happens only through the per-row remove buttons;
     * ending the mode clears mRemoveActionMode and switches the existing list fragments back.
     */
    class RemoveActionModeHelper implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.setTitle(R.string.action_untag_items);
            if (mPagerAdapter.getEpisodeListFragment() != null) {
                mPagerAdapter.getEpisodeListFragment().setRemoveActionModeActive(true);
            }
            if (mPagerAdapter.getSeriesListFragment() != null) {
                mPagerAdapter.getSeriesListFragment().setRemoveActionModeActive(true);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            mRemoveActionMode = null;
            if (mPagerAdapter.getEpisodeListFragment() != null) {
                mPagerAdapter.getEpisodeListFragment().setRemoveActionModeActive(false);
            }
            if (mPagerAdapter.getSeriesListFragment() != null) {
                mPagerAdapter.getSeriesListFragment().setRemoveActionModeActive(false);
            }
        }
    }

    /**
     * Column order matches the TAG and COLOR indexes read in onLoadFinished.
     */
    interface TagQuery {
        String[] PROJECTION = {
                "tag",
                "color"
        };

        int TAG = 0;
        int COLOR = 1;

    }

    /**
     * Projection for the episodes page; each int constant is an index into this array, so
     * reordering the columns means updating them.
     */
    private interface EpisodeQuery {
        String[] PROJECTION = {
                "episodes._id",
                "episodes.episode_id",
                "episode_title",
                "air_date",
                "season_num",
                "episode_num",
                "episode_imdb_id",
                "watched",
                "total_episode_num",
                "episodes.series_id",
                "sort_title",
                "series_title"
        };

        int EPISODE_ID = 1;
        int TITLE = 2;
        int AIR_DATE = 3;
        int SEASON_NUM = 4;
        int EPISODE_NUM = 5;
        int IMDB_ID = 6;
        int WATCHED = 7;
        int TOTAL_EPISODE_NUM = 8;
        int SERIES_ID = 9;
        int SORT_SERIES_TITLE = 10;
        int SERIES_TITLE = 11;
    }

    /**
     * Projection for the shows page; one subquery returns the show's non-deleted tag names joined
     * by commas as tags, the other its first unwatched episode by total_episode_num as
     * id|title|air date in next_episode.
     */
    interface ShowsQuery {
        String[] PROJECTION = {
                "series._id",
                "series.series_id",
                "series_title",
                "favorite",
                "total_episodes",
                "total_watched",
                "status",
                "air_day",
                "air_time",
                "air_timezone",
                "network",
                "air_country",
                "series_imdb_id",
                "total_unwatched",
                "classification",
                "genres",
                "poster_url",
                "total_specials",
                "total_watched_specials",
                "total_unwatched_specials",
                "(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id where series_tags.series_id = series.series_id and series_tags.deleted = 0) as tags",
                "(select episode_id || '|' || episode_title || '|' || air_date from episodes where episodes.series_id = series.series_id and watched = 0 order by total_episode_num limit 1) as next_episode"
        };

        int ID = 1;
    }
}
