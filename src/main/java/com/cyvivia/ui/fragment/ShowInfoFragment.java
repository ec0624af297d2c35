/*
 * Shows one series as a tabbed pager of five pages: overview, seasons, recent episodes, upcoming
 * episodes and actors. onCreateView reads user preferences, builds a CursorLoaderData query for
 * each list page and hands the queries to ShowInfoPagerAdapter, which creates the page fragments
 * and records them by position. onActivityCreated starts the series loader. onLoadFinished turns
 * the series row into favorite, watched and tag flags, starts a background sync and invalidates
 * the options menu so the matching actions appear. loadSeries switches to another series in place
 * by restarting that loader and reloading each page fragment that is alive.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.EpisodeExportActivity;
import com.cyvivia.ui.SeriesAdminOptionsActivity;
import com.cyvivia.ui.phone.ShowPreferencesActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.widget.ListButton;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.ShareUtils;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.cyvivia.util.UtilUI;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Expects a "_uri" argument holding a series URI. In the small-screen portrait branch it also
 * needs the host to be an ActionBarActivity, since that branch casts to it.
 */
public class ShowInfoFragment
	extends Fragment
	implements LoaderManager.LoaderCallbacks<Cursor>
{
	/**
	 * Only LOADER_SERIES is created by this fragment's onCreateLoader; the other ids travel inside
	 * CursorLoaderData to the page fragments. Offsetting from LOADER_SERIES keeps the five ids
	 * distinct: 1, 3, 4, 5 and 6.
	 */
	private static final int LOADER_SERIES = 1;
	private static final int LOADER_RECENT = LOADER_SERIES + 4;
	private static final int LOADER_UPCOMING = LOADER_SERIES + 3;
	private static final int LOADER_SEASONS = LOADER_SERIES + 2;
	private static final int LOADER_ACTORS = LOADER_SERIES + 5;

	/**
	 * Page indexes must match the order pages are added in onCreateView, the getItem switch, and
	 * the positions used by the fragment getters.
	 */
	private static final int PAGE_SHOW_OVERVIEW = 0;
	private static final int PAGE_SEASONS = 1;
	private static final int PAGE_RECENT = 2;
	private static final int PAGE_UPCOMING = 3;
	private static final int PAGE_ACTORS = 4;

	/**
	 * Bundle key that carries mRefreshedOutOfDate across recreation, so the out-of-date sync is
	 * not repeated after a rotation.
	 */
	private static final String STATE_REFRESHED_OUT_OF_DATE = "refreshedOutOfDate";

	/**
	 * Set only on smaller screens in portrait, where it sits in the action bar. While it is
	 * non-null the favorite menu items stay hidden and this button toggles the favorite instead.
	 */
	private ListButton mFavBtn;
	private Vibrator mVibrator;
	private String mSeriesId;
	private String mImdbId;
	private TabPageIndicator mIndicator;
	private ShowInfoPagerAdapter mPagerAdapter;
	private ViewPager mPager;
	private String mSeriesTitle;
	private boolean mIsFav;
	/**
	 * True when every watchable episode is watched, which includes the case where there are no
	 * watchable episodes.
	 */
	private boolean mIsWatched;
	/**
	 * True only when none of at least one watchable episode is watched, so a partly watched series
	 * has both flags false.
	 */
	private boolean mIsUnwatched;
	private boolean mIsTagged;
	/**
	 * Episode count that the watched flags are measured against: total_episodes, minus specials
	 * when mIncludeSpecials is false.
	 */
	private int mTotalWatchableEpisodes;
	/**
	 * Becomes true once a loaded series row has started the only-if-out-of-date sync.
	 */
	private boolean mRefreshedOutOfDate;
	/**
	 * Lower bound of the recent window, fixed when the view is created so later reloads keep the
	 * same start.
	 */
	private long mStartDate;
	private boolean mIncludeSpecials;
	/**
	 * Subtracted from the current time before it is compared with stored air_date values in every
	 * episode query and subquery.
	 */
	private long mTimeZoneOffset;
	private int mFavResId;
	private int mNotFavResId;
	private boolean mHapticFeedbackEnabled;
	private UtilAnalytics mAnalytics;
	private String mPage = UtilAnalytics.buildPageView("showInfo");

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The series id parsed here feeds every query built below, so it must be set before the
		// CursorLoaderData getters run.
		mSeriesId = CyviViaContract.Series.getSeriesId((Uri) getArguments().getParcelable("_uri"));
		// recent episodes go back two weeks
		mStartDate = System.currentTimeMillis() - 1209600000L;
		mIncludeSpecials = UserPreferences.includeSpecials(getActivity());
		mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
		mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(getActivity());
		mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

		// Smaller screens in portrait get a favorite button in the action bar instead of the
		// favorite menu items.
		if (!UtilUI.atLeastLarge(getActivity()) && UtilUI.isInPortrait(getActivity()))
		{
			// The drawable defaults apply when the theme leaves these indexes unset.
			TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
			this.mFavResId = ta.getResourceId(2, R.drawable.ic_action_favorite_holo_dark);
			this.mNotFavResId = ta.getResourceId(3, R.drawable.ic_action_not_favorite_holo_dark);

			// Inflated without a parent because setCustomView takes the view together with its own
			// LayoutParams.
			View customViewRoot = inflater.inflate(R.layout.show_info_custom_view, null);
			mFavBtn = (ListButton) customViewRoot.findViewById(R.id.fav_btn);

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);

			((ActionBarActivity) getActivity()).getSupportActionBar().setCustomView(customViewRoot, params);
			((ActionBarActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);

			ta.recycle();
		}

		View fragment = inflater.inflate(R.layout.fragment_show_info, container, false);
		mIndicator = (TabPageIndicator) fragment.findViewById(R.id.indicator);
		mPager = (ViewPager) fragment.findViewById(R.id.pager);

		// The add order must follow the PAGE_ constants. The overview page carries no query, and
		// only the actors page supplies text for an empty list.
		ArrayList<ShowInfoPage> pages = new ArrayList<ShowInfoPage>(5);
		pages.add(new ShowInfoPage(mSeriesId, null, getString(R.string.overview), null));
		pages.add(new ShowInfoPage(mSeriesId, getSeasonsCursorLoaderData(), getString(R.string.seasons), null));
		pages.add(new ShowInfoPage(mSeriesId, getRecentCursorLoaderData(), getString(R.string.recent), null));
		pages.add(new ShowInfoPage(mSeriesId, getUpcomingCursorLoaderData(), getString(R.string.upcoming), null));
		pages.add(new ShowInfoPage(mSeriesId, getActorsCursorLoaderData(), getString(R.string.actors), getString(R.string.no_actors)));

		mPagerAdapter = new ShowInfoPagerAdapter(getChildFragmentManager(), pages);

		// With five pages, a limit of 5 keeps every page alive, so the lookups in load(true)
		// can reach each page; a page not found is skipped and not reloaded.
		mPager.setOffscreenPageLimit(5);
		mPager.setAdapter(mPagerAdapter);
		mIndicator.setViewPager(mPager);

		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null)
		{
			// Restores the flag so a recreated fragment does not start the out-of-date sync again.
			mRefreshedOutOfDate = savedInstanceState.getBoolean(STATE_REFRESHED_OUT_OF_DATE);
		}

		mAnalytics = UtilAnalytics.getInstance(getActivity());
		// The page view is tagged with the series id so each show is tracked separately.
		mAnalytics.trackPageView(mPage + "/" + mSeriesId);

		// initLoader keeps an existing series loader and its last result after recreation instead
		// of querying again.
		load(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_REFRESHED_OUT_OF_DATE, mRefreshedOutOfDate);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu can be built while the fragment has no activity. Theme and preference lookups
		// need one, so nothing is done then.
		if (getActivity() != null)
		{
			inflater.inflate(R.menu.menu_show_info, menu);

			TypedArray ta = getActivity().obtainStyledAttributes(R.styleable.TVTheme);

			MenuItem addFav = menu.findItem(R.id.menu_add_fav);
			MenuItem delFav = menu.findItem(R.id.menu_del_fav);
			MenuItem markWatched = menu.findItem(R.id.menu_mark_watched);
			MenuItem markUnwatched = menu.findItem(R.id.menu_mark_unwatched);
			MenuItem showPreferences = menu.findItem(R.id.menu_show_preferences);
			MenuItem share = menu.findItem(R.id.menu_share);
			MenuItem exportEpisodes = menu.findItem(R.id.menu_export_upcoming_episodes);

			addFav.setIcon(ta.getDrawable(3));
			delFav.setIcon(ta.getDrawable(2));
			markWatched.setIcon(ta.getDrawable(4));
			markUnwatched.setIcon(ta.getDrawable(5));
			showPreferences.setIcon(ta.getDrawable(6));
			// Show preferences are offered only for favorite or tagged series.
			// onPrepareOptionsMenu leaves this alone, so it changes only when
			// supportInvalidateOptionsMenu rebuilds the menu after a load.
			showPreferences.setVisible(mIsFav || mIsTagged);
			share.setIcon(ta.getDrawable(18));
			exportEpisodes.setIcon(ta.getDrawable(10));

			ta.recycle();

			super.onCreateOptionsMenu(menu, inflater);

			// Runs preparation at once so the menu reflects the current flags the first time it
			// appears.
			onPrepareOptionsMenu(menu);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		if (getActivity() != null)
		{
			MenuItem addFav = menu.findItem(R.id.menu_add_fav);
			MenuItem delFav = menu.findItem(R.id.menu_del_fav);
			MenuItem markWatched = menu.findItem(R.id.menu_mark_watched);
			MenuItem markUnwatched = menu.findItem(R.id.menu_mark_unwatched);
			MenuItem share = menu.findItem(R.id.menu_share);
			MenuItem refresh = menu.findItem(R.id.menu_refresh_show);
			MenuItem showPreferences = menu.findItem(R.id.menu_show_preferences);
			MenuItem exportEpisodes = menu.findItem(R.id.menu_export_upcoming_episodes);

			if (getActivity() instanceof BaseDialogWhenXLargeActivity)
			{
				boolean isShowingAsDialog = ((BaseDialogWhenXLargeActivity) getActivity()).isShowingAsDialog();

				// In dialog presentation these actions move into the overflow, and only the
				// favorite items keep their declared placement.
				if (isShowingAsDialog)
				{
					MenuItemCompat.setShowAsAction(markWatched, MenuItemCompat.SHOW_AS_ACTION_NEVER);
					MenuItemCompat.setShowAsAction(markUnwatched, MenuItemCompat.SHOW_AS_ACTION_NEVER);
					MenuItemCompat.setShowAsAction(share, MenuItemCompat.SHOW_AS_ACTION_NEVER);
					MenuItemCompat.setShowAsAction(refresh, MenuItemCompat.SHOW_AS_ACTION_NEVER);
					MenuItemCompat.setShowAsAction(showPreferences, MenuItemCompat.SHOW_AS_ACTION_NEVER);
					MenuItemCompat.setShowAsAction(exportEpisodes, MenuItemCompat.SHOW_AS_ACTION_NEVER);
				}
			}

			// The add and delete items are exclusive: with no action-bar button and mIsFav false,
			// only add shows. With the button present, both stay hidden.
			addFav.setVisible(mFavBtn == null && !mIsFav);
			delFav.setVisible(mFavBtn == null && mIsFav);
			// With 46 watchable episodes and 28 watched, both flags are false, so mark watched and
			// mark unwatched both show. A fully watched series shows only mark unwatched. Neither
			// shows when nothing is watchable.
			markWatched.setVisible(mTotalWatchableEpisodes > 0 && (mIsUnwatched || !mIsWatched));
			markUnwatched.setVisible(mTotalWatchableEpisodes > 0 && (mIsWatched || !mIsUnwatched));
			share.setVisible(UtilString.isNotEmpty(mImdbId));
			// Refresh stays visible offline but cannot be chosen.
			refresh.setEnabled(!DefaultPreferences.isOffline(getActivity()));
			menu.findItem(R.id.menu_admin_options).setVisible(DefaultPreferences.isAdmin(getActivity()));

			super.onPrepareOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every handled item reports true. Anything else goes to the superclass.
		boolean result = true;
		switch (item.getItemId())
		{
			case R.id.menu_mark_watched:
				mAnalytics.trackEvent(mPage, "buttonClick", "markWatched", 0);
				LocalDataUpdateService.markSeriesWatchedInBackground(getActivity(), mSeriesId);
				break;

			case R.id.menu_mark_unwatched:
				mAnalytics.trackEvent(mPage, "buttonClick", "markUnwatched", 0);
				LocalDataUpdateService.markSeriesUnwatchedInBackground(getActivity(), mSeriesId);
				break;

			case R.id.menu_admin_options:
				startActivity(new Intent(getActivity(), SeriesAdminOptionsActivity.class)
					.putExtra("series_id", mSeriesId)
					.putExtra("series_title", mSeriesTitle));
				break;

			case R.id.menu_add_fav:
				mAnalytics.trackEvent(mPage, "buttonClick", "addFav", 0);
				LocalDataUpdateService.addToFavoritesInBackground(getActivity(), mSeriesId);
				break;

			case R.id.menu_del_fav:
				mAnalytics.trackEvent(mPage, "buttonClick", "deleteFav", 0);
				LocalDataUpdateService.deleteFromFavoritesInBackground(getActivity(), mSeriesId);
				break;

			case R.id.menu_share:
				mAnalytics.trackEvent(mPage, "buttonClick", "share", 0);
				ShareUtils.shareItem(getActivity(), getString(R.string.dialog_title_share_show), mSeriesTitle, mImdbId);
				break;

			case R.id.menu_export_upcoming_episodes:
				mAnalytics.trackEvent(mPage, "buttonClick", "exportUpcomingEpisodes", 0);
				startActivity(new Intent(getActivity(), EpisodeExportActivity.class)
					.putExtra("com.cyvivia.intent.extra.SERIES_ID", mSeriesId));
				break;

			case R.id.menu_show_preferences:
				mAnalytics.trackEvent(mPage, "buttonClick", "preferences", 0);
				startActivity(new Intent(getActivity(), ShowPreferencesActivity.class)
					.setData(CyviViaContract.Series.buildSeriesUri(mSeriesId)));
				break;

			case R.id.menu_refresh_show:
				mAnalytics.trackEvent(mPage, "buttonClick", "refreshShow", 0);
				// Passing false forces both syncs even when the local data is current.
				refreshSeries(false);
				refreshEpisodesForSeries(false);
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	public void loadSeries(Uri seriesUri)
	{
		// The id must change before load runs, because restartLoader and the reload queries all
		// read mSeriesId.
		mSeriesId = CyviViaContract.Series.getSeriesId(seriesUri);
		load(true);
	}

	private void load(boolean restart)
	{
		if (restart)
		{
			// restartLoader drops the old series result and calls onCreateLoader again with the
			// new id.
			getLoaderManager().restartLoader(LOADER_SERIES, null, this);

			// The adapter is null before onCreateView. Each page fragment found gets freshly built
			// query data for the new series.
			if (mPagerAdapter != null)
			{
				if (mPagerAdapter.getShowOverviewFragment() != null)
				{
					mPagerAdapter.getShowOverviewFragment().reloadSeries(mSeriesId);
				}

				if (mPagerAdapter.getSeasonsFragment() != null)
				{
					mPagerAdapter.getSeasonsFragment().reload(getSeasonsCursorLoaderData());
				}

				if (mPagerAdapter.getRecentFragment() != null)
				{
					mPagerAdapter.getRecentFragment().reload(getRecentCursorLoaderData());
				}

				if (mPagerAdapter.getUpcomingFragment() != null)
				{
					mPagerAdapter.getUpcomingFragment().reload(getUpcomingCursorLoaderData());
				}

				if (mPagerAdapter.getActorsFragment() != null)
				{
					mPagerAdapter.getActorsFragment().reload(getActorsCursorLoaderData());
				}
			}
		}
		else
		{
			getLoaderManager().initLoader(LOADER_SERIES, null, this);
		}
	}

	private CursorLoaderData getRecentCursorLoaderData()
	{
		// Newest first. With a 3-hour threshold and an offset of 0, the selection keeps episodes
		// with air_date at most now − 10,800,001 and at least mStartDate.
		return new CursorLoaderData(
			LOADER_RECENT, CyviViaContract.Episodes.CONTENT_URI, EpisodeQuery.PROJECTION,
			"series_id=? and air_date<=? and air_date>=?",
			new String[] {
				mSeriesId,
				String.valueOf(
					System.currentTimeMillis() -
						mTimeZoneOffset -
						(UserPreferences.getRecentThreshold(getActivity()) * DateUtils.HOUR_IN_MILLIS) - 1L),
				String.valueOf(mStartDate - mTimeZoneOffset)
			},
			"air_date desc", -1
		);
	}

	private CursorLoaderData getUpcomingCursorLoaderData()
	{
		// Counterpart of the recent query, sorted oldest first. The cutoff is also moved back by
		// the recent threshold, so an episode that aired within those hours still counts as
		// upcoming.
		return new CursorLoaderData(
			LOADER_UPCOMING,
			CyviViaContract.Episodes.CONTENT_URI, EpisodeQuery.PROJECTION,
			"series_id=? and air_date>?",
			new String[] {
				mSeriesId,
				String.valueOf(
					System.currentTimeMillis() -
						mTimeZoneOffset -
						(UserPreferences.getRecentThreshold(getActivity()) * DateUtils.HOUR_IN_MILLIS)
				)
			}, "air_date", -1
		);
	}

	private CursorLoaderData getSeasonsCursorLoaderData()
	{
		// The projection has no argument binding, so the current time is written into the subquery
		// text. The selection drops seasons whose total_episodes is 0.
		return new CursorLoaderData(
			LOADER_SEASONS,
			CyviViaContract.Seasons.buildSeasonsOfSeriesUri(mSeriesId),
			new String[] {
				"_id",
				"series_id",
				"season_num",
				"total_episodes",
				"total_watched",
				"total_unwatched",
				"(select count(*) from episodes where episodes.series_id = seasons.series_id and episodes.season_num = seasons.season_num and episodes.air_date > ?) as total_upcoming"
					.replace("?", String.valueOf(System.currentTimeMillis() - mTimeZoneOffset))
			},
			"total_episodes >?", new String[] {"0"},
			"season_num asc",
			-1
		);
	}

	private CursorLoaderData getActorsCursorLoaderData()
	{
		// Reads the single actors column of the series row, renamed to people.
		return new CursorLoaderData(
			LOADER_ACTORS,
			CyviViaContract.Series.buildSeriesUri(mSeriesId),
			new String[] {"actors as people"},
			null, null, null, -1
		);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		CursorLoader loader = null;

		switch (id)
		{
			case LOADER_SERIES:
				// Computed once so both upcoming subqueries compare against the same instant.
				String adjustedNow = String.valueOf(System.currentTimeMillis() - mTimeZoneOffset);

				// The tags column is the SQLite group_concat of undeleted tag names, which is null
				// when the series has no such tags.
				loader = new CursorLoader(getActivity(), CyviViaContract.Series.buildSeriesUri(mSeriesId),
					new String[] {
						"series.*",
						"total_episodes",
						"total_watched",
						"total_unwatched",
						"total_specials",
						"total_watched_specials",
						"total_unwatched_specials",
						"(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?) as total_upcoming"
							.replace("?", adjustedNow),
						"(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?) as total_upcoming_specials"
							.replace("?", adjustedNow),
						"(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id " +
							"where series_tags.series_id = series.series_id and series_tags.deleted = 0) as tags"
					},
					null, null, null);
		}

		// Ids other than LOADER_SERIES get null.
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data)
	{
		switch (cursorLoader.getId())
		{
			case LOADER_SERIES:
				// An empty cursor means the series is not stored locally, so the else branch
				// forces a full sync instead of an out-of-date check.
				if (data.moveToFirst())
				{
					mSeriesTitle = data.getString(data.getColumnIndexOrThrow("series_title"));
					mImdbId = UtilString.nullStringIfEmpty(data.getString(data.getColumnIndexOrThrow("series_imdb_id")));
					mIsFav = data.getInt(data.getColumnIndexOrThrow("favorite")) > 0;
					int totalEpisodes = data.getInt(data.getColumnIndexOrThrow("total_episodes"));
					int totalWatched = data.getInt(data.getColumnIndexOrThrow("total_watched"));
					int totalSpecials = data.getInt(data.getColumnIndexOrThrow("total_specials"));
					int totalWatchedSpecials = data.getInt(data.getColumnIndexOrThrow("total_watched_specials"));
					// With specials excluded, 50 episodes with 4 specials and 30 watched with 2
					// watched specials give 46 watchable and 28 watched.
					int totalWatchable = totalEpisodes;

					if (!mIncludeSpecials)
					{
						int totalRegular = totalEpisodes - totalSpecials;
						totalWatched -= totalWatchedSpecials;
						totalWatchable -= totalSpecials;
					}

					mTotalWatchableEpisodes = totalWatchable;
					mIsWatched = totalWatched == mTotalWatchableEpisodes;
					mIsUnwatched = totalWatched == 0 && mTotalWatchableEpisodes > 0;

					// getColumnIndex returns -1 for a missing column, and then mIsTagged keeps its
					// previous value.
					int tagsIdx = data.getColumnIndex("tags");

					if (tagsIdx > -1)
					{
						String tags = data.getString(tagsIdx);
						mIsTagged = !UtilString.isNullOrEmpty(tags);
					}

					if (mFavBtn != null)
					{
						mFavBtn.setImageResource(mIsFav ? mFavResId : mNotFavResId);

						// The listener reads mIsFav when clicked, so it acts on the latest loaded
						// state. Each load replaces the listener.
						mFavBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view)
							{
								if (mHapticFeedbackEnabled)
								{
									mVibrator.vibrate(40);
								}

								if (mIsFav)
								{
									LocalDataUpdateService.deleteFromFavoritesInBackground(getActivity(), mSeriesId);
								}
								else
								{
									LocalDataUpdateService.addToFavoritesInBackground(getActivity(), mSeriesId);
								}
							}
						});
					}

					// Runs once per fragment, including across recreation, so repeated loads do
					// not start a new sync each time.
					if (!mRefreshedOutOfDate)
					{
						refreshSeries(true);
						refreshEpisodesForSeries(true);
						mRefreshedOutOfDate = true;
					}

					getActivity().setTitle(mSeriesTitle);
				}
				else
				{
					refreshSeries(false);
					refreshEpisodesForSeries(false);
				}

				// Rebuilds the menu on every result, found or empty, so visibility follows the new
				// flags.
				getActivity().supportInvalidateOptionsMenu();
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader)
	{
	}

	private void refreshSeries(boolean onlyIfOutOfDate)
	{
		// With onlyIfOutOfDate true, the service is asked to sync only when the local copy is
		// stale.
		ServerDataDownloadService.syncSeriesInBackground(getActivity(), mSeriesId, onlyIfOutOfDate);
	}

	private void refreshEpisodesForSeries(boolean onlyIfOutOfDate)
	{
		ServerDataDownloadService.syncEpisodesForSeriesInBackground(getActivity(), onlyIfOutOfDate, new String[] {mSeriesId});
	}

	/**
	 * Creates each page fragment from its ShowInfoPage and keeps a position-keyed map of the live
	 * ones, which load(true) uses to reach them.
	 */
	static class ShowInfoPagerAdapter
		extends FragmentStatePagerAdapter
	{
		private ArrayList<ShowInfoPage> mPages;
		private SparseArray<Fragment> mRegisteredFragments = new SparseArray<Fragment>();

		public ShowInfoPagerAdapter(FragmentManager fm, ArrayList<ShowInfoPage> pages)
		{
			super(fm);
			this.mPages = pages;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// super returns an already restored fragment when one exists, so recording here covers
			// both new and restored fragments.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			mRegisteredFragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removing the entry makes the matching getter return null, so load(true) skips that
			// page.
			mRegisteredFragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int i)
		{
			// Positions outside the five page constants yield null.
			Fragment fragment = null;

			switch (i)
			{
				case PAGE_SHOW_OVERVIEW:
					fragment = ShowOverviewFragment.newInstance(mPages.get(i).seriesId);
					break;

				case PAGE_SEASONS:
					fragment = SeasonListFragment.newInstance(mPages.get(i).data);
					break;

				case PAGE_RECENT:
				case PAGE_UPCOMING:
					fragment = ShowInfoEpisodeListFragment.newInstance(mPages.get(i).data);
					break;

				case PAGE_ACTORS:
					fragment = ImdbPersonListFragment.newInstance(mPages.get(i).data, mPages.get(i).emptyText);
					break;

				default:
					break;
			}

			return fragment;
		}

		@Override
		public int getCount()
		{
			return mPages.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// Titles are upper-cased for the tab indicator. An out-of-range position gets an empty
			// title.
			return position < mPages.size() ? mPages.get(position).title.toUpperCase() : "";
		}

		// page fragments are tracked by position as the adapter instantiates them
		public ShowOverviewFragment getShowOverviewFragment()
		{
			return (ShowOverviewFragment) mRegisteredFragments.get(PAGE_SHOW_OVERVIEW);
		}

		public SeasonListFragment getSeasonsFragment()
		{
			return (SeasonListFragment) mRegisteredFragments.get(PAGE_SEASONS);
		}

		public ShowInfoEpisodeListFragment getRecentFragment()
		{
			return (ShowInfoEpisodeListFragment) mRegisteredFragments.get(PAGE_RECENT);
		}

		public ShowInfoEpisodeListFragment getUpcomingFragment()
		{
			return (ShowInfoEpisodeListFragment) mRegisteredFragments.get(PAGE_UPCOMING);
		}

		public ImdbPersonListFragment getActorsFragment()
		{
			return (ImdbPersonListFragment) mRegisteredFragments.get(PAGE_ACTORS);
		}
	}

	/**
	 * Per-page inputs for getItem: the overview page uses only seriesId, the list pages use data,
	 * and only the actors page uses emptyText.
	 */
	static class ShowInfoPage
	{
		String seriesId;
		CursorLoaderData data;
		String title;
		String emptyText;

		ShowInfoPage(String seriesId, CursorLoaderData data, String title, String emptyText)
		{
			this.seriesId = seriesId;
			this.data = data;
			this.title = title;
			this.emptyText = emptyText;
		}
	}

	/**
	 * Column list shared by the recent and upcoming episode queries.
	 */
	private interface EpisodeQuery
	{
		String[] PROJECTION = {
			"_id",
			"episode_id",
			"episode_title",
			"air_date",
			"season_num",
			"episode_num",
			"episode_imdb_id",
			"watched"
		};

		/**
		 * Each constant is the position in PROJECTION of the column it names. ID marks episode_id,
		 * and _id at position 0 has no constant.
		 */
		int ID = 1;
		int TITLE = 2;
		int AIR_DATE = 3;
		int SEASON_NUM = 4;
		int EPISODE_NUM = 5;
		int IMDB_ID = 6;
		int WATCHED = 7;
	}
}
