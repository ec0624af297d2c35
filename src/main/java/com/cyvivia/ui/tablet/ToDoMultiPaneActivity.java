/*
 * Runs the tablet to-do screen: a to-do list fragment on the left and, in a right panel, a back
 * stack holding a show page with at most one episode page above it. Requests to open the show or
 * episode activities are turned into right-panel fragments through the base class hooks. Before
 * each such fragment is committed, the stack is rebuilt whenever the series changes, with the
 * series title read from the content provider. The back-stack depth picks the breadcrumb: depth 1
 * shows the series title, deeper shows the episode title under it, and 0 clears it. Titles and the
 * current series id survive recreation through the saved state.
 */
package com.cyvivia.ui.tablet;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.fragment.ToDoFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.UtilUI;

public class ToDoMultiPaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener,
		View.OnClickListener, ToDoFragment.OnDataSetChangedListener, ToDoFragment.OnSeriesExpandCollapseListener {

	private static final String TAG_SHOW_INFO_FRAGMENT    = ShowInfoFragment.class.getName();
	private static final String TAG_EPISODE_INFO_FRAGMENT = EpisodeInfoFragment.class.getName();

	private static final String SERIES_TITLE     = "seriesTitle";
	private static final String EPISODE_TITLE    = "episodeTitle";
	private static final String CURRENT_SERIES_ID = "currentSeriesId";
	private ToDoFragment        mToDoFragment;
	private FragmentBreadCrumbs mFragmentBreadCrumbs;
	/**
	 * Parent breadcrumb text; mEpisodeTitle is the child crumb and is null while no episode page
	 * is on the stack.
	 */
	private String              mSeriesTitle;
	private String              mEpisodeTitle;
	/**
	 * Series of the page in the right panel, or null when none; a mismatch with an opened
	 * episode's series triggers a rebuild of the right stack.
	 */
	private String              mCurrentSeriesId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			mSeriesTitle = savedInstanceState.getString(SERIES_TITLE);
			mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
			mCurrentSeriesId = savedInstanceState.getString(CURRENT_SERIES_ID);
		}

		setContentView(R.layout.activity_todo_multipane);

		getSupportActionBar().setTitle(R.string.activity_todo_title);

		mToDoFragment = (ToDoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_todo);

		EpisodeInfoFragment fragment = (EpisodeInfoFragment) getSupportFragmentManager()
				.findFragmentByTag(TAG_EPISODE_INFO_FRAGMENT);
		if (fragment != null) {
			fragment.addOnEpisodeLoadedListener(mToDoFragment);
		}

		getSupportFragmentManager().addOnBackStackChangedListener(this);

		mFragmentBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
		mFragmentBreadCrumbs.setActivity(this);

		// Brings the title and breadcrumbs in line with the back stack as it stands after creation
		// or restore.
		onBackStackChanged();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mToDoFragment.setOnSeriesExpandedListener(this);
		mToDoFragment.setOnDataSetChangedListener(this);
		mToDoFragment.enablePersistentSelection();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(SERIES_TITLE, mSeriesTitle);
		outState.putString(EPISODE_TITLE, mEpisodeTitle);
		outState.putString(CURRENT_SERIES_ID, mCurrentSeriesId);
	}

	@Override
	protected FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityClassName) {
		// Returning replace info shows the fragment in the right panel instead of launching the
		// activity; other class names get the base class behaviour.
		if (ShowInfoActivity.class.getName().equals(activityClassName)) {
			return new FragmentReplaceInfo(ShowInfoFragment.class, TAG_SHOW_INFO_FRAGMENT, R.id.fragment_right_panel);
		} else if (EpisodeInfoActivity.class.getName().equals(activityClassName)) {
			return new FragmentReplaceInfo(EpisodeInfoFragment.class, TAG_EPISODE_INFO_FRAGMENT,
					R.id.fragment_right_panel);
		}
		return super.onSubstituteFragmentForActivityLaunch(activityClassName);
	}

	@Override
	protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft, Fragment fragment) {
		super.onBeforeCommitReplaceFragment(fm, ft, fragment);

		// If fragment to be added is a ShowInfoFragment, purge the current right-side fragments
		if (fragment instanceof ShowInfoFragment) {
			clearRightFragments();
			mCurrentSeriesId = null;
		} else if (fragment instanceof EpisodeInfoFragment) {
			// The series id is derived from the episode URI passed in the "_uri" argument.
			String seriesId = CyviViaContract.Episodes
					.getSeriesIdFromEpisodeUri((Uri) fragment.getArguments().getParcelable("_uri"));

			// Series has changed - purge all and re-add a basic show info fragment to ensure it is only one level above an episode
			if (!seriesId.equals(mCurrentSeriesId)) {
				clearRightFragments();
				mCurrentSeriesId = seriesId;

				Uri uri = CyviViaContract.Series.buildSeriesUri(seriesId);
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(uri, new String[] { "series_title" }, null, null,
							null);
					// If the series row is missing, the previous series title is kept.
					if (cursor.moveToFirst()) {
						mSeriesTitle = cursor.getString(0);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				Bundle b = new Bundle();
				b.putParcelable("_uri", uri);

				ShowInfoFragment showInfoFragment = new ShowInfoFragment();
				showInfoFragment.setArguments(b);

				FragmentTransaction showInfoFt = getSupportFragmentManager().beginTransaction();
				showInfoFt.replace(R.id.fragment_right_panel, showInfoFragment, TAG_SHOW_INFO_FRAGMENT);
				// Named with the show tag so clearRightFragments and onClick can pop back to this
				// entry.
				showInfoFt.addToBackStack(TAG_SHOW_INFO_FRAGMENT);

				showInfoFt.commit();
			}

			// also purge any existing EpisodeInfoFragments (to ensure only one remains)
			fm.popBackStack(TAG_EPISODE_INFO_FRAGMENT, 1 /* POP_BACK_STACK_INCLUSIVE */);

			((EpisodeInfoFragment) fragment).addOnEpisodeLoadedListener(mToDoFragment);
		}

		// Every fragment replaced through this hook slides in and gets a back-stack entry named
		// after its class.
		ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in,
				R.anim.slide_right_out);
		ft.addToBackStack(fragment.getClass().getName());
	}

	public void clearRightFragments() {
		// remove EpisodeInfoFragments if one exists
		if (getSupportFragmentManager().findFragmentByTag(TAG_EPISODE_INFO_FRAGMENT) != null) {
			// The immediate pops run before the new fragment is added; popping the show entry
			// inclusively also removes anything stacked above it.
			getSupportFragmentManager().popBackStackImmediate(TAG_EPISODE_INFO_FRAGMENT,
					1 /* POP_BACK_STACK_INCLUSIVE */);
		}
		// ensure ShowInfoFragments is also removed
		getSupportFragmentManager().popBackStackImmediate(TAG_SHOW_INFO_FRAGMENT, 1 /* POP_BACK_STACK_INCLUSIVE */);
	}

	@Override
	public void onBackStackChanged() {
		// Depth 1 means only the show page is present, deeper means an episode page is on top, and
		// 0 means the right panel is empty.
		final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			if (backStackEntryCount > 1) {
				if (mEpisodeTitle != null) {
					setTitle(mEpisodeTitle);
				}
			} else {
				// Dropped on return to the show page so a stale episode name is not shown again.
				mEpisodeTitle = null;
				if (mSeriesTitle != null) {
					setTitle(mSeriesTitle);
				}
			}
		} else {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Calls that arrive before onCreate has found the breadcrumb view are ignored.
		if (mFragmentBreadCrumbs != null) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
				mEpisodeTitle = String.valueOf(title);
				// Example: a title "Lost - Pilot" with series "Lost" becomes "Pilot"; a title
				// without the " - " separator stays unchanged.
				if (mSeriesTitle != null && mEpisodeTitle.contains(mSeriesTitle)) {
					mEpisodeTitle = mEpisodeTitle.replace(mSeriesTitle + " - ", "");
				}
				mFragmentBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
				// Passing this as the listener makes the parent crumb clickable, which leads to
				// onClick.
				mFragmentBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
			} else {
				mSeriesTitle = String.valueOf(title);
				mFragmentBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
				mFragmentBreadCrumbs.setTitle(null, null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// popBackStackImmediate returns false when the stack is already empty, so the activity
		// closes.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			finish();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
			mFragmentBreadCrumbs.setTitle(null, null);
			mCurrentSeriesId = null;
			mSeriesTitle = null;
			mEpisodeTitle = null;

			mToDoFragment.clearSelection();

			// The list is collapsed only on extra-large screens or large screens in landscape.
			if (UtilUI.isHoneycombXLarge(this)
					|| (UtilUI.isHoneycombLarge(this) && UtilUI.isInLandscape(this))) {
				mToDoFragment.collapseAll();
			}
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			// Back at the show page, the episode row is no longer selected.
			mToDoFragment.clearSelection();
		}
	}

	@Override
	public void onClick(View v) {
		// Breadcrumb clicked, go back to ShowInfoFragment.
		getSupportFragmentManager().popBackStack(TAG_SHOW_INFO_FRAGMENT, 0);

		mToDoFragment.clearSelection();
	}

	@Override
	public void onSeriesExpanded(String seriesId) {
	}

	@Override
	public void onSeriesCollapsed(String seriesId) {
	}

	@Override
	public void dataSetChanged() {
		// The do-while pops at least once, then repeats until the stack is empty, before the list
		// selection and expansion are reset.
		do {
			getSupportFragmentManager().popBackStackImmediate();
		} while (getSupportFragmentManager().getBackStackEntryCount() > 0);

		mToDoFragment.clearSelection();
		mToDoFragment.collapseAll();
	}
}
