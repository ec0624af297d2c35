/*
 * Tablet screen listing the episodes of one season on the left and showing a chosen episode on the
 * right. Episode launches are turned into an EpisodeInfoFragment in the right panel through the
 * base class hooks onSubstituteFragmentForActivityLaunch and onBeforeCommitReplaceFragment, which
 * also sets the animations and back stack entry. Whenever the back stack is non-empty the
 * breadcrumb parent shows the last recorded episode title, and that title is saved across
 * recreation.
 */
package com.cyvivia.ui.tablet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.ui.fragment.SeasonEpisodesFragment;
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;

public class SeasonEpisodesMultiPaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener
{
	public static final String EXTRA_SERIES_ID = "com.cyvivia.intent.extra.SERIES_ID";
	public static final String EXTRA_SEASON_NUM = "com.cyvivia.intent.extra.SEASON_ID";

	private static final String		TAG_SEASON_EPISODES_FRAGMENT	= SeasonEpisodesFragment.class.getName();
	private static final String		TAG_EPISODE_INFO_FRAGMENT		= EpisodeInfoFragment.class.getName();
	private static final String		EPISODE_TITLE					= "episodeTitle";
	private SeasonEpisodesFragment	mSeasonEpisodesFragment;
	private FragmentBreadCrumbs		mFragmentBreadCrumbs;
	private String					mEpisodeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
		}

		setContentView(R.layout.activity_season_episodes_multipane);

		mSeasonEpisodesFragment = (SeasonEpisodesFragment) getSupportFragmentManager()
			.findFragmentByTag(TAG_SEASON_EPISODES_FRAGMENT);

		/* New Fragment needs to be created */
		if (mSeasonEpisodesFragment == null) {
			// Series id and season number come from the intent extras, with season 1 used when the
			// number is absent; the tag lookup above keeps a restored fragment from being added
			// twice.
			mSeasonEpisodesFragment = SeasonEpisodesFragment.newInstance(getIntent()
				.getStringExtra(EXTRA_SERIES_ID), getIntent().getIntExtra(EXTRA_SEASON_NUM, 1));
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_season_episodes, mSeasonEpisodesFragment,
					TAG_SEASON_EPISODES_FRAGMENT).commit();
		}

		EpisodeInfoFragment episodeInfoFragment = (EpisodeInfoFragment) getSupportFragmentManager()
			.findFragmentByTag(TAG_EPISODE_INFO_FRAGMENT);

		mFragmentBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
		// The layout must contain the breadcrumb view, because it is used here without a null
		// check.
		mFragmentBreadCrumbs.setActivity(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Registered after creation finishes and then called once by hand, so the breadcrumb
		// matches a back stack restored from saved state.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		onBackStackChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EPISODE_TITLE, mEpisodeTitle);
	}

	@Override
	protected FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityClassName) {
		// Only EpisodeInfoActivity launches are substituted; every other class name is left to the
		// base class.
		return EpisodeInfoActivity.class.getName().equals(activityClassName)
			? new FragmentReplaceInfo(EpisodeInfoFragment.class, TAG_EPISODE_INFO_FRAGMENT,
				R.id.fragment_right_panel)
			: super.onSubstituteFragmentForActivityLaunch(activityClassName);
	}

	@Override
	protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft,
		Fragment fragment) {
		super.onBeforeCommitReplaceFragment(fm, ft, fragment);

		/* Clear previous EpisodeInfoFragment from the back stack */
		if (fragment instanceof EpisodeInfoFragment) {
			// The earlier episode entry is popped, together with everything above it, before the
			// new one is pushed, so picking another episode replaces the old entry instead of
			// piling up.
			fm.popBackStack(TAG_EPISODE_INFO_FRAGMENT, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in,
			R.anim.slide_right_out);
		// Every fragment passing through here gets the episode tag as its back stack name, which
		// is the name the pop above matches.
		ft.addToBackStack(TAG_EPISODE_INFO_FRAGMENT);
	}

	@Override
	public void onBackStackChanged() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount > 0) {
			// Nothing is reapplied when no episode title has been recorded yet.
			if (mEpisodeTitle != null) {
				setTitle(mEpisodeTitle);
			}
		} else {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Titles set while the back stack is empty are ignored; the parent crumb gets no click
		// listener, so tapping it does nothing.
		if (mFragmentBreadCrumbs != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
			mEpisodeTitle = String.valueOf(title);
			mFragmentBreadCrumbs.setParentTitle(mEpisodeTitle, mEpisodeTitle, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back pops one episode entry, or leaves the screen when the stack is already empty.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			finish();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
		}
	}

	@Override
	public void onClick(View view) {
		getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
	}
}
