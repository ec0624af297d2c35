/*
 * Hosts a two-tab pager of episode schedules, Recent and Upcoming, and rebuilds both tabs whenever
 * filter, sort, tag or display preferences change. getCursorLoaderData turns the current
 * preferences into a selection, its arguments, a projection and an order for each tab. setupPager
 * wraps these in a fresh EpisodeListPagerAdapter that creates ScheduleEpisodeListFragment pages.
 * Changes reach dataChanged from the menu handlers, from the sort and filter dialogs through their
 * parent fragment, from onResume's tag comparison, and from the preference listener registered in
 * onActivityCreated and removed in onDestroy. mTags must be loaded in onCreateView before any
 * query is built, since the filter clauses read it.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.EpisodeExportActivity;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.ui.preference.MySchedulePreferences;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilTime;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.TimeZone;

public class MyScheduleFragment extends Fragment implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Tab indices, also used as the type argument of getCursorLoaderData; they match the loader
	 * ids 0 and 1 given to CursorLoaderData.
	 */
	private static final int PAGE_RECENT = 0;
	private static final int PAGE_UPCOMING = 1;

	/**
	 * Sort choices are positions in the my_schedule_recent_sorts array, picked in
	 * SortDialogFragment and stored under SORT_RECENT; only the Recent tab applies them.
	 */
	public static final int DEFAULT_SORT = 0;
	private static final int SORT_NEWEST = 0;
	private static final int SORT_OLDEST = 1;
	private static final int SORT_A_Z = 2;
	private static final int SORT_Z_A = 3;

	/**
	 * Filter choices are positions in the show_filters array, stored under the schedule_filter_2
	 * key.
	 */
	private static final int DEFAULT_FILTER = 0;
	private static final int FILTER_ALL = 0;
	private static final int FILTER_FAVS = 1;
	private static final int FILTER_TAGGED = 2;

	private static final String SORT_RECENT = "schedule_recent_sort";

	private ViewPager mPager;
	private TabPageIndicator mIndicator;
	private ArrayList<String> mTags;
	private UtilAnalytics mAnalytics;
	private String mPage = UtilAnalytics.buildPageView("mySchedule");
	/**
	 * Tab selected on a fresh start; the no-argument constructor leaves it at PAGE_UPCOMING.
	 */
	private int mMode = 1;
	/**
	 * Milliseconds subtracted from every time bound in getCursorLoaderData; computed once in
	 * onCreate from the user's time zone preference.
	 */
	private long mTimeZoneOffset;

	public MyScheduleFragment() {
	}

	public MyScheduleFragment(int mode) {
		mMode = mode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone
				.getTimeZone(UserPreferences.getTimeZone(getActivity())));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_schedule, null);

		mTags = UserPreferences.getMyScheduleTags(getActivity());

		mPager = (ViewPager) root.findViewById(R.id.pager);
		mIndicator = (TabPageIndicator) root.findViewById(R.id.indicator);

		setupPager(true);

		// Only a fresh start selects mMode; when there is saved state this step is skipped.
		if (savedInstanceState == null) {
			mPager.setCurrentItem(mMode);
		}

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.activity_my_schedule_title);

		mAnalytics = UtilAnalytics.getInstance(getActivity());
		mAnalytics.trackPageView(mPage);

		setHasOptionsMenu(true);

		UserPreferences.getSharedPrefs(getActivity())
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		ArrayList<String> tags = UserPreferences.getMyScheduleTags(getActivity());

		// Tags can change while another screen is in front, so the stored list is compared on each
		// resume and the tabs are rebuilt only when it differs.
		if (!mTags.equals(tags)) {
			mTags = tags;
			dataChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		UserPreferences.getSharedPrefs(getActivity())
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	private void dataChanged() {
		setupPager(false);
	}

	/**
	 * A new adapter is created on every call, so each tab fragment is recreated with queries built
	 * from the current preferences. Initial setup starts the indicator on PAGE_UPCOMING; a rebuild
	 * keeps the tab the user is on.
	 */
	private void setupPager(boolean initial) {
		int switchToPage = PAGE_UPCOMING;

		if (!initial && mPager.getAdapter() != null) {
			switchToPage = mPager.getCurrentItem();
		}

		ArrayList<EpisodeListPage> pages = new ArrayList<EpisodeListPage>(2);
		pages.add(new EpisodeListPage(getCursorLoaderData(PAGE_RECENT),
				getString(R.string.recent)));
		pages.add(new EpisodeListPage(getCursorLoaderData(PAGE_UPCOMING),
				getString(R.string.upcoming)));

		mPager.setAdapter(new EpisodeListPagerAdapter(getChildFragmentManager(), pages, UserPreferences.alwaysUseDate(getActivity())));
		mIndicator.setViewPager(mPager, switchToPage);
		// The indicator forwards page changes here, and onPageSelected then invalidates the menu
		// so the sort item appears only on the Recent tab.
		mIndicator.setOnPageChangeListener(this);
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
	 * Column list shared by both tabs; the last entry is a subquery that joins each series'
	 * non-deleted tags into one tags column.
	 */
	private interface EpisodeQuery {

		/**
		 * Extra columns added when episodes are limited per series: Recent appends the latest air
		 * date, Upcoming the earliest.
		 */
		String MAX_AIR_DATE = "max(air_date)";

		String MIN_AIR_DATE = "min(air_date)";

		String[] PROJECTION = { "distinct(episodes._id)", "series_id",
				"episode_id", "episode_title", "air_date",
				"season_num", "episode_num", "episode_imdb_id",
				"watched", "series_title", "series_imdb_id",
				"air_time", "air_timezone", "network",
				"poster_url", "sort_time", "favorite", "runtime",
				"(select group_concat(tag) from series_tags"
						+ " left outer join tags on "
						+ "tags.tag_id = series_tags.tag_id"
						+ " where series_tags.series_id = "
						+ "episodes.series_id and "
						+ "series_tags.deleted = 0) as tags" };

		/**
		 * Zero-based position of air_date in PROJECTION, passed on to CursorLoaderData.
		 */
		int AIR_DATE = 4;

	}

	private static class EpisodeListPagerAdapter extends FragmentStatePagerAdapter {

		private ArrayList<EpisodeListPage> mPages;

		private boolean mAlwaysUseDate;

		public EpisodeListPagerAdapter(FragmentManager fm,
				ArrayList<EpisodeListPage> pages, boolean alwaysUseDate) {
			super(fm);

			mPages = pages;
			mAlwaysUseDate = alwaysUseDate;
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			return ScheduleEpisodeListFragment.newInstance(
					mPages.get(position).data, mAlwaysUseDate);
		}

		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions past the end of the list get an empty title instead of throwing.
			return position < mPages.size() ? mPages.get(position).title
					.toUpperCase() : "";
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// getActivity() can be null while detached, and then no menu is inflated.
		if (getActivity() != null) {
			inflater.inflate(R.menu.menu_my_schedule, menu);

			// Icons are taken by index from the theme's TVTheme attributes, so they follow the
			// active theme; the TypedArray is recycled once the icons are set.
			TypedArray ta = getActivity().obtainStyledAttributes(
					R.styleable.TVTheme);

			MenuItem preferences = menu.findItem(R.id.menu_preferences);
			MenuItem sort = menu.findItem(R.id.menu_sort);
			MenuItem filter = menu.findItem(R.id.menu_filter);
			MenuItem tags = menu.findItem(R.id.menu_tags);
			MenuItem export = menu.findItem(R.id.menu_export_schedule);

			preferences.setIcon(ta.getDrawable(6));
			sort.setIcon(ta.getDrawable(1));
			filter.setIcon(ta.getDrawable(11));
			tags.setIcon(ta.getDrawable(14));
			export.setIcon(ta.getDrawable(10));

			ta.recycle();

			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (getActivity() != null) {
			MenuItem sort = menu.findItem(R.id.menu_sort);
			MenuItem show = menu.findItem(R.id.menu_show_watched);
			MenuItem hide = menu.findItem(R.id.menu_hide_watched);

			if (mPager != null) {
				// Sorting only changes the Recent query, so the item is hidden on Upcoming.
				if (mPager.getCurrentItem() == PAGE_RECENT) {
					sort.setVisible(true);
				} else {
					sort.setVisible(false);
				}
			}

			// Exactly one of show-watched and hide-watched is visible, and it is the one that
			// flips the current preference.
			show.setVisible(UserPreferences.showWatchedOnSchedule(getActivity()) ? false : true);
			hide.setVisible(UserPreferences.showWatchedOnSchedule(getActivity()));

			super.onPrepareOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;

		switch (item.getItemId()) {
		case R.id.menu_sort:
			mAnalytics.trackEvent(mPage, "buttonClick", "sort",
					0);

			showSortDialog();

			handled = true;
			break;

		case R.id.menu_filter:
			mAnalytics.trackEvent(mPage, "buttonClick",
					"filter", 0);

			showFilterDialog();

			handled = true;
			break;

		case R.id.menu_tags:
			mAnalytics.trackEvent(mPage, "buttonClick", "tags",
					0);

			((BaseActivity) getActivity()).openActivityOrFragment(new Intent(
					getActivity(), TagSelectionActivity.class).putExtra("title",
					getString(R.string.menu_select_tags)).putExtra(
					"emptyText", getString(R.string.no_tags_selected))
					.putExtra("preference", "schedule_tags")
					.putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences")
					.putExtra("allowReordering", false));

			handled = true;
			break;

		case R.id.menu_preferences:
			mAnalytics.trackEvent(mPage, "buttonClick",
					"preferences", 0);

			startActivityForResult(new Intent(getActivity(),
					MySchedulePreferences.class), 0);

			handled = true;
			break;

		case R.id.menu_show_watched:
			mAnalytics.trackEvent(mPage, "buttonClick",
					"showWatched", 0);

			// The preference is written before the menu is invalidated and the tabs are rebuilt,
			// so both read the new value.
			UserPreferences.setShowWatchedOnSchedule(getActivity(), true);

			getActivity().supportInvalidateOptionsMenu();
			dataChanged();

			handled = true;
			break;

		case R.id.menu_hide_watched:
			mAnalytics.trackEvent(mPage, "buttonClick",
					"hideWatched", 0);

			UserPreferences.setShowWatchedOnSchedule(getActivity(), false);

			getActivity().supportInvalidateOptionsMenu();
			dataChanged();

			handled = true;
			break;

		case R.id.menu_export_schedule:
			mAnalytics.trackEvent(mPage, "buttonClick",
					"exportSchedule", 0);

			startActivity(new Intent(getActivity(), EpisodeExportActivity.class));

			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}
	
	public static class SortDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The preferences are opened by file name in private mode; this dialog reads and
			// writes the same key that getCursorLoaderData reads for the Recent order.
			final SharedPreferences prefs = getActivity().getSharedPreferences(
					"com.cyvivia_user_preferences",
					Context.MODE_PRIVATE);
			String[] sorts = getResources().getStringArray(
					R.array.my_schedule_recent_sorts);

			return new AlertDialog.Builder(getActivity())
					.setTitle(R.string.dialog_title_sort).setSingleChoiceItems(
							sorts,
							prefs.getInt(SORT_RECENT, DEFAULT_SORT),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									// Picking the sort that is already stored does nothing and
									// leaves the dialog open. A new choice is committed
									// synchronously before dataChanged, so the rebuilt queries
									// read it.
									if (which != prefs
											.getInt(SORT_RECENT,
													DEFAULT_SORT)) {
										dialog.dismiss();

										prefs.edit()
												.putInt(SORT_RECENT, which)
												.commit();

										dataChanged();
									}
								}
							}).create();
		}
		
		/**
		 * The dialog is shown through the child fragment manager, so its parent is the hosting
		 * MyScheduleFragment; the checks skip the refresh when the dialog is detached or has no
		 * parent.
		 */
		private void dataChanged() {
			if (getActivity() != null) {
				MyScheduleFragment fragment = (MyScheduleFragment) getParentFragment();

				if (fragment != null) {
					fragment.dataChanged();
				}
			}
		}
	}
	
	private void showSortDialog() {
		new SortDialogFragment().show(getChildFragmentManager(), SortDialogFragment.class.getName());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Nothing to do
	}

	@Override
	public void onPageSelected(int position) {
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Nothing to do
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the day-window and per-series limit keys trigger a rebuild here; sort and filter
		// changes are refreshed by their dialogs directly.
		if ("schedule_future_days".equals(key) || "schedule_past_days".equals(key) || "schedule_limit_episodes".equals(key)) {
			dataChanged();
		}
	}

	public static class FilterDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final SharedPreferences prefs = getActivity()
					.getSharedPreferences(
							"com.cyvivia_user_preferences",
							Context.MODE_PRIVATE);
			String[] filters = getResources().getStringArray(
					R.array.show_filters);

			return new AlertDialog.Builder(getActivity()).setTitle(
					R.string.dialog_title_filter)
					.setSingleChoiceItems(filters,
							UserPreferences.getSharedPrefs(getActivity())
									.getInt("schedule_filter_2",
											DEFAULT_FILTER),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Same rule as the sort dialog: an unchanged choice is
									// ignored, and a new one is committed before the tabs are
									// rebuilt.
									if (which != prefs.getInt(
											"schedule_filter_2",
											DEFAULT_FILTER)) {
										dialog.dismiss();

										prefs.edit()
												.putInt(
														"schedule_filter_2",
														which).commit();

										dataChanged();
									}
								}
							}).create();
		}
		
		private void dataChanged() {
			if (getActivity() != null) {
				MyScheduleFragment fragment = (MyScheduleFragment) getParentFragment();

				if (fragment != null) {
					fragment.dataChanged();
				}
			}
		}
	}
	
	private void showFilterDialog() {
		new FilterDialogFragment().show(getChildFragmentManager(), FilterDialogFragment.class.getName());
	}

	/**
	 * Builds the query for one tab. The filter part is wrapped in parentheses so that an or inside
	 * it does not bind with the date and flag terms added after it. Each ? gets its value added to
	 * selectionArgs in the same order, and the two must stay in step when terms are added. A type
	 * other than the two pages returns null.
	 */
	private CursorLoaderData getCursorLoaderData(int type) {
		CursorLoaderData cursorLoaderData = null;
		StringBuilder selection = new StringBuilder();
		ArrayList<String> selectionArgs = new ArrayList<String>();
		String orderBy;

		selection.append("(");

		switch (UserPreferences.getSharedPrefs(getActivity()).getInt(
				"schedule_filter_2", DEFAULT_FILTER)) {

		// Both
		case FILTER_ALL:
			// Example with tags a and b: (favorite=? or tag_id in(?,?) and series_tags.deleted!=?)
			// with args 1, a, b, 1.
			selection.append("favorite").append("=?");
			selectionArgs.add("1");

			if (mTags.size() > 0) {
				selection.append(" or ").append(buildTagInClause(selectionArgs));
			}

			break;

		// Favs only
		case FILTER_FAVS:
			selection.append("favorite").append("=?");
			selectionArgs.add("1");
			break;

		// Tags only
		case FILTER_TAGGED:
			// With no tags chosen, tag_id is compared against -1 instead of producing an empty
			// in() list.
			if (mTags.size() > 0) {
				selection.append(buildTagInClause(selectionArgs));
			} else {
				selection.append("tag_id").append("=?");
				selectionArgs.add("-1");
			}
			break;
		}

		selection.append(")");

		switch (type) {
		case PAGE_RECENT:
			// The Recent window runs from the start of today minus the past-days preference up to
			// now minus the recent threshold in hours. With 7 past days and a 3-hour threshold,
			// the upper bound is now - offset - 10,800,000 ms (3 * 60 * 60 * 1000).
			Calendar cal1 = UtilDate.getTodayBegin();
			cal1.add(Calendar.DAY_OF_MONTH, -UserPreferences.getSchedulePastDays(getActivity()));

			selection.append(" and ").append("air_date").append(
					">=?");
			selection.append(" and ").append("air_date").append(
					"<=?");
			selection.append(" and ").append("schedule").append(
					"=?");

			selectionArgs.add(String.valueOf(cal1.getTimeInMillis() - mTimeZoneOffset));
			// The 60L literals make the hour-to-millisecond product use long arithmetic.
			selectionArgs.add(String.valueOf(System.currentTimeMillis() - mTimeZoneOffset - (UserPreferences.getRecentThreshold(getActivity()) * 60L * 60L * 1000L)));
			selectionArgs.add("1");

			if (!UserPreferences.includeSpecials(getActivity())) {
				selection.append(" and ").append("is_special").append(
						"=0");
			}

			if (!UserPreferences.showWatchedOnSchedule(getActivity())) {
				selection.append(" and ").append("watched").append(
						"=?");
				selectionArgs.add("0");
			}

			// The default order is newest first, with ties broken by sort_time and then episode
			// number; the sort preference can replace it entirely.
			orderBy = "air_date" + " desc, " + "sort_time"
					+ " desc, " + "total_episode_num" + " asc";

			switch (UserPreferences.getSharedPrefs(getActivity())
					.getInt(SORT_RECENT, DEFAULT_SORT)) {
			// Newest first
			case SORT_NEWEST:
				// This is the default sort, nothing to do
				break;

			// Oldest first
			case SORT_OLDEST:
				orderBy = "air_date" + " asc";
				break;

			// A - Z
			case SORT_A_Z:
				orderBy = "series_title" + " asc";

				break;

			// Z - A
			case SORT_Z_A:
				orderBy = "series_title" + " desc";
				break;
			}

			String[] projection;

			// With the limit on, the group by is appended to the selection string so that results
			// collapse to one row per series_id, and max(air_date) is added as an extra column.
			if (UserPreferences.limitEpisodesOnSchedule(getActivity())) {
				selection.append(" group by ").append("episodes").append(".").append("series_id");

				ArrayList<String> projectionList = new ArrayList<String>(
						Arrays.asList(EpisodeQuery.PROJECTION));
				projectionList.add(EpisodeQuery.MAX_AIR_DATE);

				projection = projectionList.toArray(new String[projectionList.size()]);
			} else {
				projection = EpisodeQuery.PROJECTION;
			}

			// Loader id 0 matches PAGE_RECENT, and EpisodeQuery.AIR_DATE gives the position of the
			// air_date column.
			cursorLoaderData = new CursorLoaderData(
					0,
					CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
					projection,
					selection.toString(),
					selectionArgs.toArray(new String[selectionArgs.size()]),
					orderBy, EpisodeQuery.AIR_DATE);
			break;

		case PAGE_UPCOMING:
			Calendar cal2 = UtilDate.getTodayEnd();
			cal2.add(Calendar.DAY_OF_MONTH, UserPreferences.getScheduleFutureDays(getActivity()));

			// Upcoming starts just after Recent ends: it uses > on the same now-minus-threshold
			// formula where Recent uses <=, so an episode exactly at that boundary falls on
			// Recent. The window ends at the end of today plus the future-days preference.
			selection.append(" and ").append("air_date").append(
					">?");
			selection.append(" and ").append("air_date").append(
					"<=?");
			selection.append(" and ").append("schedule").append(
					"=?");

			selectionArgs.add(String.valueOf(System.currentTimeMillis() - mTimeZoneOffset - (UserPreferences.getRecentThreshold(getActivity()) * 60L * 60L * 1000L)));
			selectionArgs.add(String.valueOf(cal2.getTimeInMillis() - mTimeZoneOffset));
			selectionArgs.add("1");

			if (!UserPreferences.includeSpecials(getActivity())) {
				selection.append(" and ").append("is_special").append(
						"=0");
			}

			if (!UserPreferences.showWatchedOnSchedule(getActivity())) {
				selection.append(" and ").append("watched").append(
						"=?");
				selectionArgs.add("0");
			}

			orderBy = "air_date" + " asc, " + "sort_time"
					+ " asc, " + "total_episode_num" + " asc";

			String[] projection2;

			if (UserPreferences.limitEpisodesOnSchedule(getActivity())) {
				// Here min(air_date) is added, pairing the per-series grouping with the earliest
				// upcoming date.
				selection.append(" group by ").append("episodes").append(".").append("series_id");

				ArrayList<String> projectionList = new ArrayList<String>(
						Arrays.asList(EpisodeQuery.PROJECTION));
				projectionList.add(EpisodeQuery.MIN_AIR_DATE);

				projection2 = projectionList.toArray(new String[projectionList.size()]);
			} else {
				projection2 = EpisodeQuery.PROJECTION;
			}

			cursorLoaderData = new CursorLoaderData(
					1,
					CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
					projection2,
					selection.toString(),
					selectionArgs.toArray(new String[selectionArgs.size()]),
					orderBy, EpisodeQuery.AIR_DATE);
			break;
		}

		return cursorLoaderData;
	}

	/**
	 * Adds one ? per tag and puts each tag's value in selectionArgs, then requires the series_tags
	 * row to be non-deleted. Tags x and y give tag_id in(?,?) and series_tags.deleted!=? with args
	 * x, y, 1. It returns an empty string when mTags is empty, so callers check the size first.
	 */
	private String buildTagInClause(ArrayList<String> selectionArgs) {
		StringBuilder selection = new StringBuilder();

		if (mTags.size() > 0) {
			selection.append("tag_id").append(" in(");

			ListIterator<String> i = mTags.listIterator();

			while (i.hasNext()) {
				selection.append("?");
				selectionArgs.add(i.next());

				if (i.hasNext()) {
					selection.append(",");
				}
			}

			selection.append(") and ").append("series_tags").append(".").append("deleted").append("!=?");
			selectionArgs.add("1");
		}

		return selection.toString();
	}
}
