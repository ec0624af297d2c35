/*
 * Shows one episode's details in a four-page tabbed pager (overview, guest stars, directors,
 * writers) and offers watched-state, share, export, calendar, refresh and admin actions from the
 * action bar. The fragment's own loader reads the episode row with its series data and binds the
 * title, ids and watched state. Each child page runs its own query from a CursorLoaderData built
 * from the same episode id. mEpisodeId is the shared state: onCreateView sets it before the page
 * queries are built, and loadEpisode replaces it, restarts the loader and reloads every registered
 * page.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.EpisodeAdminOptionsActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.widget.WatchButton;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.ShareUtils;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilCalendar;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilICal;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;
import com.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.util.ArrayList;

/**
 * Displays information about an episode.  Allows for marking episode as watched.
 */
public class EpisodeInfoFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle keys for onSaveInstanceState; on recreation onCreateView reads EPISODE_ID instead of
     * the "_uri" argument.
     */
    public static final String SERIES_IMDB_ID = "seriesImbdId";
    public static final String EPISODE_ID = "episodeId";
    /**
     * Loader ids. Only LOADER_EPISODE is created by this fragment's LoaderManager in
     * onCreateLoader; the other three travel inside CursorLoaderData to the person list pages.
     */
    private static final int LOADER_EPISODE = 0;
    private static final int LOADER_GUEST_STARS = 1;
    private static final int LOADER_DIRECTORS = 2;
    private static final int LOADER_WRITERS = 3;
    /**
     * Pager positions; they must match the order pages are added in onCreateView and the cases in
     * EpisodeInfoPagerAdapter.getItem.
     */
    private static final int PAGE_OVERVIEW = 0;
    private static final int PAGE_GUEST_STARS = 1;
    private static final int PAGE_DIRECTORS = 2;
    private static final int PAGE_WRITERS = 3;

    /**
     * Kept without duplicates, because addOnEpisodeLoadedListener checks contains before adding.
     */
    private ArrayList<OnEpisodeChangedListener> mOnEpisodeChangedListeners = new ArrayList<>();
    private String mEpisodeId;
    private String mTitle;
    private String mSeriesImdbId;
    private String mSeriesTitle;
    private String mTvdbId;
    private String mEpisodeImdbId;
    /**
     * Set from the cursor's watched column in bindEpisodeDataFromCursor and false until the first
     * bind; it decides which mark item shows and which way the watch button toggles.
     */
    private boolean mIsWatched;
    /**
     * Read once in onActivityCreated, so a preference change takes effect only when the fragment
     * is recreated.
     */
    private boolean mHapticFeedbackEnabled;

    /**
     * Non-null only on a small screen in portrait; elsewhere the null check on mWatchBtn switches
     * the watched controls to menu items.
     */
    private View mWatchBtnCont;
    private WatchButton mWatchBtn;
    private UtilAnalytics mAnalytics;
    /**
     * Analytics page path; events use it as is, while the page view appends "/" and the episode
     * id.
     */
    private String mPage = UtilAnalytics.buildPageView("episodeInfo");
    private Vibrator mVibrator;
    private TabPageIndicator mIndicator;
    private ViewPager mPager;
    private EpisodeInfoPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment's menu callbacks are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state holds the last id bound from the cursor or set by loadEpisode, which can
        // differ from the original "_uri" argument.
        if (savedInstanceState != null) {
            mEpisodeId = savedInstanceState.getString(EPISODE_ID);
            mSeriesImdbId = savedInstanceState.getString(SERIES_IMDB_ID);
        } else {
            mEpisodeId = CyviViaContract.Episodes.getEpisodeId((Uri) getArguments().getParcelable("_uri"));
        }

        View episodeInfoRoot = inflater.inflate(R.layout.fragment_show_info, container, false);
        mIndicator = (TabPageIndicator) episodeInfoRoot.findViewById(R.id.indicator);
        mPager = (ViewPager) episodeInfoRoot.findViewById(R.id.pager);

        // The action-bar watch button is used only below large screens and in portrait; otherwise
        // mWatchBtn stays null and onPrepareOptionsMenu shows the mark watched or unwatched item
        // instead.
        if (!UtilUI.atLeastLarge(getActivity()) && UtilUI.isInPortrait(getActivity())) {
            mWatchBtnCont = inflater.inflate(R.layout.episode_info_custom_view, null);
            mWatchBtn = (WatchButton) mWatchBtnCont.findViewById(R.id.watch_btn);
            // Sized to its content and aligned right and vertically centred within the action bar.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            ((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(mWatchBtnCont, params);
            ((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        // The order of adds fixes positions PAGE_OVERVIEW to PAGE_WRITERS. The overview page has
        // no query or empty text because its fragment is created from the episode id alone. The
        // three builders read mEpisodeId, so it must be assigned above first.
        ArrayList<EpisodeInfoPage> pages = new ArrayList<>(4);
        pages.add(new EpisodeInfoPage(null, getString(R.string.overview), null));
        pages.add(new EpisodeInfoPage(getGuestStarsCursorLoaderData(), getString(R.string.guest_stars), getString(R.string.no_guest_stars)));
        pages.add(new EpisodeInfoPage(getDirectorsCursorLoaderData(), getString(R.string.directors), getString(R.string.no_directors)));
        pages.add(new EpisodeInfoPage(getWritersCursorLoaderData(), getString(R.string.writers), getString(R.string.no_writers)));
        // A limit of 4 covers every page of a four-page pager, since no page is more than three
        // away. So no page is torn down while swiping, and the lookups in load(true) can find
        // each child and reload it.
        mPager.setOffscreenPageLimit(4);
        // The adapter keeps the id given here only for creating a new overview page; later episode
        // changes reach existing pages through load(true). The child fragment manager ties the
        // pages to this fragment's lifecycle.
        mPagerAdapter = new EpisodeInfoPagerAdapter(mEpisodeId, getChildFragmentManager(), pages);
        mPager.setAdapter(mPagerAdapter);

        // The indicator takes its tab titles from the adapter's getPageTitle, so the adapter is
        // set on the pager first.
        mIndicator.setViewPager(mPager);
        return episodeInfoRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu handlers and the watch button listener rely on these three fields.
        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(getActivity());
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        mAnalytics.trackPageView(mPage + "/" + mEpisodeId);
        // initLoader reuses an existing episode loader with this id, for example one kept across a
        // configuration change, and delivers its cursor again instead of starting a new query.
        load(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EPISODE_ID, mEpisodeId);
        outState.putString(SERIES_IMDB_ID, mSeriesImdbId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getActivity() != null) {
            inflater.inflate(R.menu.menu_episode_info, menu);

            // Icons come from the TVTheme styled attributes by index, and the TypedArray has to be
            // recycled after the reads.
            TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            MenuItem markWatched = menu.findItem(R.id.menu_mark_watched);
            MenuItem markUnwatched = menu.findItem(R.id.menu_mark_unwatched);
            MenuItem export = menu.findItem(R.id.menu_export_episode);
            MenuItem addToCalendar = menu.findItem(R.id.menu_add_to_calendar);
            markWatched.setIcon(ta.getDrawable(4));
            markUnwatched.setIcon(ta.getDrawable(5));
            addToCalendar.setIcon(ta.getDrawable(8));
            export.setIcon(ta.getDrawable(10));
            ta.recycle();

            // Calling onPrepareOptionsMenu directly applies the visibility rules to the freshly
            // inflated menu at once.
            super.onCreateOptionsMenu(menu, inflater);
            onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (getActivity() != null) {
            MenuItem markWatched = menu.findItem(R.id.menu_mark_watched);
            MenuItem markUnwatched = menu.findItem(R.id.menu_mark_unwatched);
            MenuItem shareEpisode = menu.findItem(R.id.menu_share_episode);
            MenuItem refresh = menu.findItem(R.id.menu_refresh_episode);
            MenuItem export = menu.findItem(R.id.menu_export_episode);
            MenuItem addToCalendar = menu.findItem(R.id.menu_add_to_calendar);

            // Keep these items in the overflow while shown as a dialog
            if (getActivity() instanceof BaseDialogWhenXLargeActivity) {
                boolean isShowingAsDialog = ((BaseDialogWhenXLargeActivity) getActivity()).isShowingAsDialog();
                if (isShowingAsDialog) {
                    MenuItemCompat.setShowAsAction(shareEpisode, MenuItem.SHOW_AS_ACTION_NEVER);
                    MenuItemCompat.setShowAsAction(refresh, MenuItem.SHOW_AS_ACTION_NEVER);
                    MenuItemCompat.setShowAsAction(export, MenuItem.SHOW_AS_ACTION_NEVER);
                    MenuItemCompat.setShowAsAction(addToCalendar, MenuItem.SHOW_AS_ACTION_NEVER);
                }
            }

            // Refresh starts a server sync, so it is disabled while the offline preference is set.
            refresh.setEnabled(!DefaultPreferences.isOffline(getActivity()));
            // The mark items show only when there is no action-bar watch button, and only the one
            // that flips the current state; before the first bind mIsWatched is false, so mark
            // watched is the one shown.
            markWatched.setVisible(mWatchBtn == null && !mIsWatched);
            markUnwatched.setVisible(mWatchBtn == null && mIsWatched);
            // Hidden until a bind yields a non-empty episode IMDb id, which also means the series
            // title and mTitle are set whenever share can be chosen.
            shareEpisode.setVisible(UtilString.isNotEmpty(mEpisodeImdbId));
            // Shown only when the admin preference is set.
            menu.findItem(R.id.menu_admin_options).setVisible(DefaultPreferences.isAdmin(getActivity()));
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Assigned exactly once on every branch of the switch below.
        final boolean handled;

        switch (item.getItemId()) {
            case R.id.menu_mark_watched:
                mAnalytics.trackEvent(mPage, "buttonClick", "markWatched", 0);
                // The database update runs in the background and listeners are notified
                // immediately, without waiting for it; the watch button path in
                // bindEpisodeDataFromCursor updates without notifying.
                LocalDataUpdateService.markEpisodeWatchedInBackground(getActivity(), mEpisodeId);
                notifyMarkedWatched(mEpisodeId);
                handled = true;
                break;

            case R.id.menu_mark_unwatched:
                mAnalytics.trackEvent(mPage, "buttonClick", "markUnwatched", 0);
                LocalDataUpdateService.markEpisodeUnwatchedInBackground(getActivity(), mEpisodeId);
                notifyMarkedUnwatched(mEpisodeId);
                handled = true;
                break;

            case R.id.menu_share_episode:
                mAnalytics.trackEvent(mPage, "buttonClick", "shareEpisode", 0);
                // The share text joins the series title and " - " with the UtilEpisode formatting
                // of mTitle and the episode id; the episode IMDb id goes as the last argument.
                ShareUtils.shareItem(getActivity(), getString(R.string.action_share_episode), mSeriesTitle + " - " + UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), mTitle, mEpisodeId), mEpisodeImdbId);
                handled = true;
                break;

            case R.id.menu_export_episode:
                mAnalytics.trackEvent(mPage, "buttonClick", "exportEpisode", 0);
                // The dialog is offered only when external storage is writable; otherwise nothing
                // happens, but the item still counts as handled.
                if (UtilFileIO.externalStorageWriteable()) {
                    final String share = getString(R.string.action_share_ical);
                    final String save = getString(R.string.action_save_ical);
                    final ArrayList<String> items = new ArrayList<>();
                    items.add(share);
                    items.add(save);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.dialog_title_export_via);
                    builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The choice is matched by its text, so which 0 maps to share and
                            // which 1 maps to save.
                            if (TextUtils.equals(share, items.get(which))) {
                                // Share via intent
                                final Intent exportIntent = UtilICal.getExportEpisodeIntent(getActivity(), mEpisodeId);
                                // A null intent from UtilICal means nothing is launched.
                                if (exportIntent != null) {
                                    getActivity().startActivity(Intent.createChooser(exportIntent, getString(R.string.action_export_episode)));
                                }
                            } else if (TextUtils.equals(save, items.get(which))) {
                                // Save to external storage
                                final File file = UtilICal.generateICalFile(getActivity(), UtilICal.getFileName(getActivity(), mEpisodeId), mEpisodeId);
                                if (file != null && file.exists()) {
                                    Toast.makeText(getActivity(), UtilString.replaceTokensInText(getString(R.string.message_file_saved_to), file.getAbsolutePath()), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), R.string.message_unable_to_save, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
                handled = true;
                break;

            case R.id.menu_add_to_calendar:
                mAnalytics.trackEvent(mPage, "buttonClick", "addToCalendar", 0);
                final Intent intent = UtilCalendar.getAddToCalendarIntent(getActivity(), mEpisodeId);
                // A null calendar intent means nothing is launched.
                if (intent != null) {
                    getActivity().startActivity(Intent.createChooser(intent, getString(R.string.action_add_to_calendar)));
                }
                handled = true;
                break;

            case R.id.menu_refresh_episode:
                mAnalytics.trackEvent(mPage, "buttonClick", "refresh", 0);
                refreshEpisode();
                handled = true;
                break;

            case R.id.menu_admin_options:
                // The admin screen receives the episode id and a title made of the series title, a
                // space and the episode id.
                startActivity(new Intent(getActivity(), EpisodeAdminOptionsActivity.class)
                        .putExtra("episode_id", mEpisodeId)
                        .putExtra("title", mSeriesTitle + " " + mEpisodeId));
                handled = true;
                break;

            default:
                // Any other item, such as a home or up item, is passed to the superclass, which
                // returns whether it handled it.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Returns immediately, because the sync runs in the background.
     */
    private void refreshEpisode() {
        ServerDataDownloadService.syncEpisodeInBackground(getActivity(), mEpisodeId);
    }

    /**
     * The three builders query the same episode uri but alias a different column to "people", so
     * ImdbPersonListFragment reads one column name on every page. Each call builds a new object
     * from the current mEpisodeId, and its LOADER_ id tells the child which loader it owns.
     */
    private CursorLoaderData getGuestStarsCursorLoaderData() {
        return new CursorLoaderData(LOADER_GUEST_STARS, CyviViaContract.Episodes.buildEpisodeUri(mEpisodeId), new String[]{"guest_stars as people"}, null, null, null, -1);
    }

    private CursorLoaderData getDirectorsCursorLoaderData() {
        return new CursorLoaderData(LOADER_DIRECTORS, CyviViaContract.Episodes.buildEpisodeUri(mEpisodeId), new String[]{"director as people"}, null, null, null, -1);
    }

    private CursorLoaderData getWritersCursorLoaderData() {
        return new CursorLoaderData(LOADER_WRITERS, CyviViaContract.Episodes.buildEpisodeUri(mEpisodeId), new String[]{"writer as people"}, null, null, null, -1);
    }

    /**
     * Adding a listener that is already registered changes nothing.
     */
    public void addOnEpisodeLoadedListener(OnEpisodeChangedListener listener) {
        if (!mOnEpisodeChangedListeners.contains(listener)) {
            mOnEpisodeChangedListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeOnEpisodeLoadedListener(OnEpisodeChangedListener listener) {
        if (mOnEpisodeChangedListeners.contains(listener)) {
            mOnEpisodeChangedListeners.remove(listener);
        }
    }

    public void clearOnEpisodeLoadedListeners() {
        mOnEpisodeChangedListeners.clear();
    }

    @Override
    public void onDetach() {
        // Clearing here stops callbacks to a host that is going away, so a host must add its
        // listener again after reattaching.
        clearOnEpisodeLoadedListeners();
        super.onDetach();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only LOADER_EPISODE is handled; any other id returns null.
        CursorLoader loader;
        switch (id) {
            case LOADER_EPISODE:
                // A null projection returns all columns. The cursor from this uri must supply both
                // the episode and the series columns read in bindEpisodeDataFromCursor.
                loader = new CursorLoader(getActivity(), CyviViaContract.Episodes.buildEpisodeWithSeriesUri(mEpisodeId), null, null, null, null);
                break;
            default:
                loader = null;
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        // Only the episode loader's result is bound; results for other ids are ignored.
        switch (cursorLoader.getId()) {
            case LOADER_EPISODE:
                bindEpisodeDataFromCursor(data);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because binding copies values into fields and no reference to the cursor is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Load the episode identified by the given uri.
     *
     * @param episodeUri The episodeUri to load.
     */
    public void loadEpisode(Uri episodeUri) {
        // Extracts the id from the uri and delegates to the String overload.
        loadEpisode(CyviViaContract.Episodes.getEpisodeId(episodeUri));
    }

    /**
     * Load the episode with the given id.
     */
    public void loadEpisode(String episodeId) {
        // The id is set before load(true) because the loader and the page reloads read mEpisodeId.
        // The host activity's intent data is also pointed at the new episode uri. Callers must
        // call this only while the fragment is attached, since getActivity is used without a null
        // check.
        this.mEpisodeId = episodeId;
        getActivity().getIntent().setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId));
        load(true);
    }

    /**
     * Load episode using existing mEpisodeId.
     */
    private void load(boolean restart) {
        // While detached, this does nothing.
        if (getActivity() != null) {
            if (restart) {
                // restartLoader drops the previous episode cursor and queries the episode for the
                // new id.
                getLoaderManager().restartLoader(LOADER_EPISODE, null, this);

                // Only pages the adapter has instantiated and not destroyed are found here;
                // unregistered pages are skipped.
                if (mPagerAdapter.getEpisodeOverviewFragment() != null) {
                    mPagerAdapter.getEpisodeOverviewFragment().reloadEpisode(mEpisodeId);
                }
                if (mPagerAdapter.getGuestStarsFragment() != null) {
                    mPagerAdapter.getGuestStarsFragment().reload(getGuestStarsCursorLoaderData());
                }
                if (mPagerAdapter.getDirectorsFragment() != null) {
                    mPagerAdapter.getDirectorsFragment().reload(getDirectorsCursorLoaderData());
                }
                if (mPagerAdapter.getWritersFragment() != null) {
                    mPagerAdapter.getWritersFragment().reload(getWritersCursorLoaderData());
                }
            } else {
                // This is the path used on first creation from onActivityCreated.
                getLoaderManager().initLoader(LOADER_EPISODE, null, this);
            }
        }
    }

    /**
     * Bind episode data to views
     *
     * @param data Cursor holding the episode data.
     */
    private void bindEpisodeDataFromCursor(Cursor data) {
        // An empty cursor or a detached fragment binds nothing, and all fields keep their previous
        // values.
        if (getActivity() != null && data.moveToFirst()) {
            // The id is taken again from the row, so mEpisodeId always matches the bound data.
            mEpisodeId = data.getString(data.getColumnIndexOrThrow("episode_id"));
            mEpisodeImdbId = UtilString.nullStringIfEmpty(data.getString(data.getColumnIndexOrThrow("episode_imdb_id")));
            mSeriesImdbId = data.getString(data.getColumnIndexOrThrow("series_imdb_id"));
            mSeriesTitle = data.getString(data.getColumnIndexOrThrow("series_title"));
            mTvdbId = data.getString(data.getColumnIndexOrThrow("tvdb_id"));

            // Listeners are notified before the title and watched state are bound, so getTitle
            // still returns the previous title during the callback.
            notifyNewEpisodeLoaded(mEpisodeId);

            final String title = data.getString(data.getColumnIndexOrThrow("episode_title"));
            final String seriesTitle = data.getString(data.getColumnIndex("series_title"));

            // Any positive value counts as watched; 0 means unwatched.
            mIsWatched = data.getInt(data.getColumnIndexOrThrow("watched")) > 0;

            // Each bind shows the container, syncs the checked state, re-enables the button and
            // replaces its click listener.
            if (mWatchBtn != null) {
                mWatchBtnCont.setVisibility(View.VISIBLE);
                mWatchBtn.setChecked(mIsWatched);
                mWatchBtn.setEnabled(true);
                mWatchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mHapticFeedbackEnabled) {
                            // A 40 ms pulse when haptic feedback is enabled.
                            mVibrator.vibrate(40);
                        }
                        // The button stays disabled until the next bind enables it again, so
                        // further taps cannot start another update before then.
                        mWatchBtn.setEnabled(false);
                        // Toggles against mIsWatched from the last bind: a watched episode is
                        // marked unwatched, and the reverse.
                        if (mIsWatched) {
                            LocalDataUpdateService.markEpisodeUnwatchedInBackground(getActivity(), mEpisodeId);
                        } else {
                            LocalDataUpdateService.markEpisodeWatchedInBackground(getActivity(), mEpisodeId);
                        }
                    }
                });
            }

            // In a multi-pane host the title reads "Series - formatted episode" with no subtitle;
            // otherwise the title is "Series" and the formatted episode title becomes the
            // action-bar subtitle.
            final boolean multiPane = getActivity() instanceof BaseMultiPaneActivity;
            final StringBuilder titleBuilder = new StringBuilder(seriesTitle);
            if (multiPane) {
                titleBuilder.append(" - ").append(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), title, mEpisodeId));
            }
            mTitle = titleBuilder.toString();
            getActivity().setTitle(mTitle);

            if (!multiPane) {
                ((ActionBarActivity) getActivity()).getSupportActionBar().setSubtitle(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), title, mEpisodeId));
            }
            // Rebuilding the menu runs onPrepareOptionsMenu with the new mIsWatched and
            // mEpisodeImdbId.
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Null until the first bind.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The list is iterated directly, so a listener must not add or remove listeners from inside
     * its callback.
     */
    private void notifyNewEpisodeLoaded(String episodeId) {
        for (OnEpisodeChangedListener listener : mOnEpisodeChangedListeners) {
            listener.onEpisodeLoaded(episodeId);
        }
    }

    /**
     * Called only from the menu handlers; the watch button path does not call it.
     */
    private void notifyMarkedWatched(String episodeId) {
        for (OnEpisodeChangedListener listener : mOnEpisodeChangedListeners) {
            listener.onEpisodeMarkedWatched(episodeId);
        }
    }

    private void notifyMarkedUnwatched(String episodeId) {
        for (OnEpisodeChangedListener listener : mOnEpisodeChangedListeners) {
            listener.onEpisodeMarkedUnwatched(episodeId);
        }
    }

    /**
     * Listener notified when an episode is loaded or its watched state changes.
     */
    public interface OnEpisodeChangedListener {
        void onEpisodeLoaded(String episodeId);

        void onEpisodeMarkedWatched(String episodeId);

        void onEpisodeMarkedUnwatched(String episodeId);
    }

    /**
     * Pager adapter for the episode overview and the guest star, director and writer lists.
     */
    static class EpisodeInfoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list the fragment built in onCreateView; its order matches the PAGE_ positions.
         */
        private ArrayList<EpisodeInfoPage> mPages;
        private String mEpisodeId;
        /**
         * Maps each position to its live fragment. instantiateItem fills it, destroyItem empties
         * it, and the get...Fragment accessors read it.
         */
        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

        public EpisodeInfoPagerAdapter(String episodeId, FragmentManager fm, ArrayList<EpisodeInfoPage> pages) {
            super(fm);
            mEpisodeId = episodeId;
            mPages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns a fragment it already holds, including one restored from
            // saved state, so restored pages are registered too.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mRegisteredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unregistered before the superclass removes the fragment, so the accessors never
            // return a destroyed page.
            mRegisteredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // The overview page is built from the episode id. The person pages are built from
            // their query data and empty text. Any other position returns null.
            switch (position) {
                case PAGE_OVERVIEW:
                    return EpisodeOverviewFragment.newInstance(mEpisodeId);
                case PAGE_GUEST_STARS:
                    return ImdbPersonListFragment.newInstance(mPages.get(position).data, mPages.get(position).emptyText);
                case PAGE_DIRECTORS:
                    return ImdbPersonListFragment.newInstance(mPages.get(position).data, mPages.get(position).emptyText);
                case PAGE_WRITERS:
                    return ImdbPersonListFragment.newInstance(mPages.get(position).data, mPages.get(position).emptyText);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Always four, since onCreateView adds exactly four pages.
            return mPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are shown upper-cased, and a position past the end gives an empty title.
            return position < mPages.size() ? mPages.get(position).title.toUpperCase() : "";
        }

        public EpisodeOverviewFragment getEpisodeOverviewFragment() {
            // Pages are tracked by position as the adapter instantiates them.
            return ((EpisodeOverviewFragment) mRegisteredFragments.get(PAGE_OVERVIEW));
        }

        /**
         * Returns null when the page has not been instantiated or has been destroyed; the cast
         * relies on the page order set in getItem.
         */
        public ImdbPersonListFragment getGuestStarsFragment() {
            return ((ImdbPersonListFragment) mRegisteredFragments.get(PAGE_GUEST_STARS));
        }

        public ImdbPersonListFragment getDirectorsFragment() {
            return ((ImdbPersonListFragment) mRegisteredFragments.get(PAGE_DIRECTORS));
        }

        public ImdbPersonListFragment getWritersFragment() {
            return ((ImdbPersonListFragment) mRegisteredFragments.get(PAGE_WRITERS));
        }
    }

    /**
     * Plain holder for one tab. data and emptyText are null for the overview page, whose fragment
     * does not use them.
     */
    static class EpisodeInfoPage {
        CursorLoaderData data;
        String title;
        String emptyText;

        EpisodeInfoPage(CursorLoaderData data, String title, String emptyText) {
            this.data = data;
            this.title = title;
            this.emptyText = emptyText;
        }
    }
}
