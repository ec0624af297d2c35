/*
 * Builds a two-page home screen of episode lists, upcoming and recent, where each page's
 * content-provider query is assembled in getCursorLoaderData from shared preferences: filter
 * spinner position, tag list, show-watched flag, day ranges, recent threshold and, for the recent
 * page, a sort order. Whenever one of those inputs changes (checkbox, filter spinner, sort dialog,
 * settings result, or tags changed on resume), setupPager replaces the whole pager adapter so both
 * pages get fresh queries. onActivityCreated must run first, because it sets mAnalytics,
 * mTimeZoneOffset and mTags, which the click handlers and query builder read. The sort button is
 * visible only while the recent page is selected.
 */
package com.cyvivia.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.adapters.EpisodeCursorListAdapter;
import com.cyvivia.ui.preference.HomeListPreferences;
import com.cyvivia.ui.widget.IcsAdapterView;
import com.cyvivia.ui.widget.IcsSpinner;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.TimeZone;

public class HomeListFragment extends Fragment implements
    ViewPager.OnPageChangeListener, IcsAdapterView.OnItemSelectedListener {

	/**
	 * Sort codes equal positions in the recent-sort dialog's list, because the dialog stores the
	 * chosen index under "home_list_sort" and getCursorLoaderData switches on it.
	 */
	private static final int SORT_A_Z = 2;
	private static final int SORT_Z_A = 3;
	private static final int SORT_OLDEST = 1;
	private static final int SORT_NEWEST = 0;
	/**
	 * Page codes are the order in which setupPager adds the pages, so they double as pager
	 * positions.
	 */
	private static final int PAGE_UPCOMING = 0;
	private static final int PAGE_RECENT = 1;
	/**
	 * Filter codes are spinner positions: onItemSelected stores the position under
	 * "home_list_filter_2" and getCursorLoaderData switches on it.
	 */
	private static final int FILTER_TAGGED = 2;
	private static final int FILTER_FAVS = 1;
	private static final int FILTER_ALL = 0;
	/**
	 * Each page gets its own loader id so the two queries stay apart.
	 */
	private static final int LOADER_UPCOMING = 1;
	private static final int LOADER_RECENT = 2;
	public static final int DEFAULT_SORT = SORT_NEWEST;
	public static final int DEFAULT_FILTER = FILTER_ALL;

	/**
	 * Page name passed as the first argument of every trackEvent call here.
	 */
	private String mPage = UtilAnalytics
			.buildPageView("home", "homeLists");

	private ViewPager mPager;
	private TabPageIndicator mIndicator;
	private ImageButton mSortBtn;
	private ImageButton mSettingsBtn;
	private CheckBox mShowWatchedCb;
	private IcsSpinner mFilterSpinner;
	/**
	 * Tag ids for the in() clause; onResume compares this list with the stored one to decide
	 * whether to rebuild.
	 */
	private ArrayList<String> mTags;
	private UtilAnalytics mAnalytics;
	
	/**
	 * Subtracted from every air_date bound; it is computed only in onActivityCreated, so onResume
	 * does not pick up a new time zone setting.
	 */
	private long mTimeZoneOffset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_lists, container,
				false);

		mPager = (ViewPager) v.findViewById(R.id.pager);
		mIndicator = (TabPageIndicator) v.findViewById(R.id.indicator);

		mShowWatchedCb = (CheckBox) v.findViewById(R.id.show_watched_cb);
		// The preference is written before setupPager because the query builder reads the flag
		// back from preferences, not from the checkbox.
		mShowWatchedCb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAnalytics.trackEvent(mPage, "buttonClick", "showWatched",
				    mShowWatchedCb.isChecked() ? 1 : 0);
				UserPreferences.setShowWatchedOnHome(getActivity(),
				    mShowWatchedCb.isChecked());
				setupPager(false);
			}
		});
		// setChecked does not call the click listener, so restoring the state triggers no rebuild
		// or analytics event.
		mShowWatchedCb.setChecked(UserPreferences.showWatchedOnHome(getActivity()));

		mSortBtn = (ImageButton) v.findViewById(R.id.sort_btn);
		mSortBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAnalytics.trackEvent(mPage, "buttonClick", "sort", 0);
				showRecentSortDialog();
			}
		});

		mSettingsBtn = (ImageButton) v.findViewById(R.id.settings_btn);
		mSettingsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAnalytics.trackEvent(mPage, "buttonClick", "settings", 0);
				// Request code 0; onActivityResult rebuilds only when the settings screen returns
				// RESULT_OK.
				startActivityForResult(new Intent(getActivity(), HomeListPreferences.class), 0);
			}
		});

		mFilterSpinner = (IcsSpinner) v.findViewById(R.id.filter);
		ArrayAdapter<CharSequence> listAdapter = ArrayAdapter.createFromResource(getActivity(),
		    R.array.show_filters, R.layout.spinner_item);
		listAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
		mFilterSpinner.setAdapter(listAdapter);
		// The stored position must be a valid index into both show_filters and home_list_filters,
		// because onItemSelected indexes the second array with it.
		mFilterSpinner.setSelection(UserPreferences.getSharedPrefs(getActivity()).getInt(
		    "home_list_filter_2", DEFAULT_FILTER));
		mFilterSpinner.setOnItemSelectedListener(this);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAnalytics = UtilAnalytics.getInstance(getActivity());
		mTimeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(
				UserPreferences.getTimeZone(getActivity())));
		mTags = UserPreferences.getHomeListTags(getActivity());
		// The first build starts on page 0, and the page change listener is attached without
		// reporting that start, so onPageSelected is called directly to set the sort button's
		// visibility.
		setupPager(true);
		onPageSelected(mPager.getCurrentItem());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		if (Activity.RESULT_OK == resultCode)
			setupPager(false);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		ArrayList<String> tags = UserPreferences.getHomeListTags(getActivity());
		// Also runs right after the first setup, but then the lists match and nothing is rebuilt.
		if (!mTags.equals(tags)) {
			mTags = tags;
			refresh();
		}
	}

	public void refresh() {
		setupPager(false);
	}

	/**
	 * Creates a new adapter on every call so both pages are rebuilt from freshly built queries.
	 * Later calls keep the current page; the initial call, or a pager with no adapter yet, starts
	 * at page 0.
	 */
	private void setupPager(boolean initial) {
		int item = 0;
		if (!initial && null != mPager.getAdapter())
			item = mPager.getCurrentItem();
		ArrayList<EpisodeListPage> data = new ArrayList<EpisodeListPage>(2);
		data.add(new EpisodeListPage(getCursorLoaderData(PAGE_UPCOMING),
		    getString(R.string.upcoming)));
		data.add(new EpisodeListPage(getCursorLoaderData(PAGE_RECENT),
		    getString(R.string.recent)));
		mPager.setAdapter(new EpisodeListPagerAdapter(getChildFragmentManager(),
		    data, UserPreferences.alwaysUseDate(getActivity())));
		// A limit of 1 keeps the other page of the two alive while scrolling.
		mPager.setOffscreenPageLimit(1);

		// Binding with item restores the page that was showing before the rebuild.
		mIndicator.setViewPager(mPager, item);
		mIndicator.setOnPageChangeListener(this);
	}

	private void showRecentSortDialog() {
		// The dialog later finds this fragment by its layout id to trigger a rebuild.
		new HomeListFragment.SortDialogFragment().show(getFragmentManager(),
		    HomeListFragment.SortDialogFragment.class.getName());
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int page) {
		mSortBtn.setVisibility(PAGE_RECENT == page ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onItemSelected(IcsAdapterView<?> parent, View view, int position,
	    long l) {
		// The analytics labels array is indexed by the same position as the spinner's display
		// array. An event is sent only when the new label differs from the one at the stored
		// position.
		String[] filters = getResources().getStringArray(R.array.home_list_filters);
		String filter = filters[position];
		if (!TextUtils.equals(filters[UserPreferences.getSharedPrefs(
		    getActivity()).getInt("home_list_filter_2", DEFAULT_FILTER)], filter))
			mAnalytics.trackEvent(mPage, "filter", filter, position);
		// commit writes synchronously, so setupPager on the next line reads the new filter.
		UserPreferences.getSharedPrefs(getActivity()).edit().putInt(
		    "home_list_filter_2", position).commit();
		setupPager(false);
	}

	@Override
	public void onNothingSelected(IcsAdapterView<?> adapterView) {
	}

	/**
	 * Appends one argument per placeholder, in placeholder order, so it must be called exactly
	 * where its text goes in the selection. Example: tags ["a","b"] give "tag_id in(?,?) and
	 * series_tags.deleted!=?" and add "a", "b", "1". An empty tag list gives "" and adds nothing.
	 */
	private String buildTagInClause(ArrayList<String> selectionArgs) {
		StringBuilder selection = new StringBuilder();
		if (mTags.size() > 0) {
			selection.append("tag_id").append(" in(");
			for (ListIterator<String> iter = mTags.listIterator();
			     iter.hasNext();) {
				selection.append("?");
				selectionArgs.add(iter.next());
				if (iter.hasNext())
					selection.append(",");
			}
			selection.append(")").append(" and ").append(
			    "series_tags" + "." +
			    "deleted").append(
			    "!=?");
			selectionArgs.add("1");
		}
		return selection.toString();
	}

	private CursorLoaderData getCursorLoaderData(int page) {
		String selection;
		String section;
		String sort;
		ArrayList<String> selectionArgs = new ArrayList<String>();

		StringBuilder selectionBuilder = new StringBuilder("(");
		int filter = UserPreferences.getSharedPrefs(getActivity()).getInt(
		    "home_list_filter_2", DEFAULT_FILTER);
		// Favorites matches favorite=1, tagged matches the tag clause, and all matches either of
		// them.
		switch (filter) {
			case FILTER_FAVS:
				selectionBuilder.append("favorite").append(
				    "=?");
				selectionArgs.add("1");
				break;
			case FILTER_TAGGED:
				if (mTags.size() > 0)
					selectionBuilder.append(buildTagInClause(selectionArgs));
				else {
					// With no tags, a tag_id test on -1 fills the parentheses in place of an empty
					// in() list.
					selectionBuilder.append("tag_id").append("=?");
					selectionArgs.add("-1");
				}
				break;
			case FILTER_ALL:
				selectionBuilder.append("favorite").append(
				    "=?");
				selectionArgs.add("1");
				if (mTags.size() > 0)
					selectionBuilder.append(" or ").append(buildTagInClause(selectionArgs));
				break;
			default:
				break;
		}
		// Closing here groups the filter's "or" terms, so the page conditions joined with "and"
		// below apply to every alternative.
		selectionBuilder.append(")");

		CursorLoaderData data = null;
		switch (page) {
			case PAGE_UPCOMING:
				// Upcoming window: from now minus the recent threshold up to start of today plus
				// the future-day count. Example: threshold 3, future days 7 gives [now − 3h, today
				// 00:00 + 7 days], both shifted by mTimeZoneOffset.
				Calendar tomorrow = UtilDate.getTodayBegin();
				tomorrow.add(Calendar.DATE, UserPreferences.getHomeListFutureDays(getActivity()));
				selectionBuilder.append(" and ").append(
				    "air_date").append(">=?")
				    .append(" and ").append("air_date").append(
				    "<=?").append(" and ").append("home_lists").append(
				    "=?");
				// Arguments are added in placeholder order: lower bound, upper bound, then
				// home_lists=1.
				selectionArgs.add(String.valueOf(System.currentTimeMillis()
				                                 - mTimeZoneOffset
				                                 - (UserPreferences.getRecentThreshold(getActivity())
				                                    * DateUtils.HOUR_IN_MILLIS)));
				selectionArgs.add(String.valueOf(tomorrow.getTimeInMillis() - mTimeZoneOffset));
				selectionArgs.add("1");
				// Watched episodes are excluded unless the show-watched preference is set.
				if (!UserPreferences.showWatchedOnHome(getActivity())) {
					selectionBuilder.append(" and ").append("watched")
					.append("=?");
					selectionArgs.add("0");
				}
				selection = selectionBuilder.toString();
				section = "air_date";
				data = new CursorLoaderData(LOADER_UPCOMING,
				    CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
				    EpisodeQuery.PROJECTION, selection, selectionArgs.toArray(new String[selectionArgs.size()]),
				    section + " asc, " + "sort_time" +
				    " asc", EpisodeQuery.AIR_DATE);
				break;
			case PAGE_RECENT:
				// Recent window: from start of the day that is the past-day count back up to now
				// minus the recent threshold, so it ends close to where the upcoming window
				// starts. Example: past days 2, threshold 3 gives [today 00:00 − 2 days, now −
				// 3h].
				Calendar yesterday = UtilDate.getTodayBegin();
				yesterday.add(Calendar.DATE, -UserPreferences.getHomeListPastDays(getActivity()));
				selectionBuilder.append(" and ").append(
				    "air_date").append(">=?")
				    .append(" and ").append("air_date").append(
				    "<=?").append(" and ").append("home_lists").append(
				    "=?");
				selectionArgs.add(String.valueOf(yesterday.getTimeInMillis() - mTimeZoneOffset));
				selectionArgs.add(String.valueOf(System.currentTimeMillis()
				                                 - mTimeZoneOffset
				                                 - (UserPreferences.getRecentThreshold(getActivity())
				                                    * DateUtils.HOUR_IN_MILLIS)));
				selectionArgs.add("1");
				if (!UserPreferences.showWatchedOnHome(getActivity())) {
					selectionBuilder.append(" and ").append("watched")
					.append("=?");
					selectionArgs.add("0");
				}
				selection = selectionBuilder.toString();
				// Newest first is the default; any stored code not matched below keeps it.
				sort = "air_date desc";
				switch (UserPreferences.getSharedPrefs(getActivity()).getInt(
				    "home_list_sort", DEFAULT_SORT)) {
					case SORT_OLDEST:
						sort = "air_date asc";
						break;
					case SORT_A_Z:
						sort = "series_title asc";
						break;
					case SORT_Z_A:
						sort = "series_title desc";
						break;
				}
				data = new CursorLoaderData(LOADER_RECENT,
				    CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
				    EpisodeQuery.PROJECTION, selection, selectionArgs.toArray(new String[selectionArgs.size()]),
				    sort, EpisodeQuery.AIR_DATE);
				break;
		}
		return data;
	}

	/**
	 * A choice different from the stored sort is saved, the dialog is dismissed and the home lists
	 * are rebuilt. Picking the current choice does nothing and leaves the dialog open. If the
	 * fragment is not found under R.id.fragment_home_lists, only the preference changes.
	 */
	public static class SortDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final HomeListFragment fragment = (HomeListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_home_lists);
			String[] sorts = getResources().getStringArray(R.array.home_list_recent_sorts);

			return new AlertDialog.Builder(getActivity()).setTitle(
			    R.string.dialog_title_sort)
			    .setSingleChoiceItems(sorts, UserPreferences.getSharedPrefs(
			    getActivity()).getInt(
			    "home_list_sort", DEFAULT_SORT),
			    new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(final DialogInterface dialogInterface,
				                        final int i) {
					    if (i != UserPreferences.getSharedPrefs(getActivity()).getInt(
					        "home_list_sort", DEFAULT_SORT)) {
						    dialogInterface.dismiss();
						    UserPreferences.getSharedPrefs(
						        getActivity()).edit().putInt(
						        "home_list_sort", i).commit();
						    if (null != fragment)
							    fragment.setupPager(false);
					    }
				    }
			    }).create();
		}
	}

	/**
	 * Creates one ScheduleEpisodeListFragment per page from that page's query, shows page titles
	 * in upper case, and returns "" for a position beyond the list.
	 */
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
		public Fragment getItem(int pos) {
			return ScheduleEpisodeListFragment.newInstance(mPages.get(pos).data, mAlwaysUseDate);
		}

		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position < mPages.size() ? mPages.get(position).title.toUpperCase() : "";
		}
	}

	/**
	 * Pairs a page's query with its tab title.
	 */
	private static class EpisodeListPage {
		CursorLoaderData data;
		String title;

		EpisodeListPage(CursorLoaderData loaderData, String pageTitle) {
			data = loaderData;
			title = pageTitle;
		}
	}

	/**
	 * Section values are air_date milliseconds. Yesterday, today and tomorrow show as words unless
	 * mAlwaysUseDate is set, and every other day shows as a date.
	 */
	private static class MyEpisodeListAdapter extends EpisodeCursorListAdapter {
		public MyEpisodeListAdapter(Context context) {
			super(context, EpisodeQuery.AIR_DATE, true, true, false, false, false, false, true, true);
		}

		@Override
		public String formatHeader(int sectionId, String sectionValue) {
			String section;
			// A section value that is not a number throws NumberFormatException.
			long date = Long.valueOf(sectionValue);
			if (UtilDate.isYesterday(date))
				section = mAlwaysUseDate ?
				    formatDate(date) :
				    UtilString.capitalizeFirstLetter(
				    mContext.getString(R.string.yesterday));
			else if (UtilDate.isToday(date))
				section = mAlwaysUseDate ?
				    formatDate(date) :
				    UtilString.capitalizeFirstLetter(
				    mContext.getString(R.string.today));
			else if (UtilDate.isTomorrow(date))
				section = mAlwaysUseDate ?
				    formatDate(date) :
				    UtilString.capitalizeFirstLetter(mContext.getString(
				    R.string.tomorrow));
			else
				section = formatDate(date);
			return section;
		}

		/**
		 * Gives the numeric date followed by the abbreviated weekday in parentheses.
		 */
		private String formatDate(long date) {
			return DateUtils.formatDateTime(mContext, date,
			    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE) + " (" + DateUtils.formatDateTime(
			    mContext, date, DateUtils.FORMAT_SHOW_WEEKDAY |
			                    DateUtils.FORMAT_ABBREV_WEEKDAY) + ")";
		}
	}

	/**
	 * Indexes into PROJECTION; position 0 holds the distinct _id, so ID points at episode_id.
	 */
	private interface EpisodeQuery {
		int ID = 1;
		int TITLE = 2;
		int AIR_DATE = 3;
		int SEASON_NUM = 4;
		int EPISODE_NUM = 5;
		int EPISODE_IMDB_ID = 6;
		int WATCHED = 7;
		int SERIES_TITLE = 8;
		int SERIES_ID = 9;
		int SERIES_IMDB_ID = 10;
		int AIR_TIME = 11;
		int AIR_TIMEZONE = 12;
		int NETWORK = 13;
		int POSTER_URL = 14;
		int SORT_TIME = 15;
		int RUNTIME = 16;
		int FAVORITE = 17;

		/**
		 * The join with series tags can give one row per matching tag; distinct collapses rows
		 * that are identical.
		 */
		String[] PROJECTION = {
				"distinct(episodes._id)",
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
				"runtime",
				"favorite"

		};
	}
}
