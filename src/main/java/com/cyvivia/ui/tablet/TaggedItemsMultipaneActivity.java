/*
 * Tablet screen listing the items for one tag on the left, with show and episode launches turned
 * into ShowInfoFragment and EpisodeInfoFragment in the right panel through the base class
 * substitution hooks. Each pushed entry is named after its fragment class, which lets a new show
 * clear the old show and anything above it. Back stack depth drives the breadcrumbs: one entry
 * shows the series title, more than one shows the episode title under a series parent. Both titles
 * survive recreation through the saved-state bundle.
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
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.fragment.TaggedItemsFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;

public class TaggedItemsMultipaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener
{
	private static final String	TAG_TAGGED_ITEMS_FRAGMENT	= TaggedItemsFragment.class.getName();
	private static final String	SERIES_TITLE 				= "seriesTitle";
	private static final String	EPISODE_TITLE 				= "episodeTitle";
	private TaggedItemsFragment	mTaggedItemsFragment;
	private FragmentBreadCrumbs	mFragmentBreadCrumbs;
	private String mSeriesTitle;
	private String mEpisodeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tagged_items_multipane);

		// Looked up by container id; a fragment restored after recreation is found here and not
		// added again.
		mTaggedItemsFragment = (TaggedItemsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tagged_items);

		/* TaggedItemsFragment has not been created yet so create it and commit it to the fragment manager */
		if (mTaggedItemsFragment == null)
		{
			/* Prepare arguments based on the intent and extras */
			Bundle args = new Bundle();
			// The fragment receives the intent's data Uri under "tagUri" together with every
			// intent extra.
			args.putParcelable("tagUri", getIntent().getData());
			args.putAll(getIntent().getExtras());

			mTaggedItemsFragment = new TaggedItemsFragment();
			mTaggedItemsFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tagged_items, mTaggedItemsFragment, TAG_TAGGED_ITEMS_FRAGMENT).commit();
		}

		getSupportFragmentManager().addOnBackStackChangedListener(this);

		/* Register the activity with the bread crumbs. We'll use this to change the titles when a new fragment/activity is launched on the right */
		mFragmentBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
		// The breadcrumb view must exist in this layout, because it is used without a null check.
		mFragmentBreadCrumbs.setActivity(this);
		// Titles are restored before the manual onBackStackChanged call below, so a restored back
		// stack shows the saved crumbs straight away.
		if (savedInstanceState != null)
		{
			mSeriesTitle = savedInstanceState.getString(SERIES_TITLE);
			mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
		}
		onBackStackChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(SERIES_TITLE, mSeriesTitle);
		outState.putString(EPISODE_TITLE, mEpisodeTitle);
	}

	@Override
	protected FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityClassName)
	{
		/* Replace showinfo activities with ShowInfoFragment and EpisodeInfoActivity with EpisodeInfoFragment */
		return ShowInfoActivity.class.getName().equals(activityClassName)
				? new FragmentReplaceInfo(ShowInfoFragment.class, ShowInfoFragment.class.getName(), R.id.fragment_right_panel)
				: EpisodeInfoActivity.class.getName().equals(activityClassName)
						? new FragmentReplaceInfo(EpisodeInfoFragment.class, EpisodeInfoFragment.class.getName(), R.id.fragment_right_panel)
						: super.onSubstituteFragmentForActivityLaunch(activityClassName);
	}

	@Override
	protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft, Fragment fragment)
	{
		super.onBeforeCommitReplaceFragment(fm, ft, fragment);

		/* Clear previous ShowInfoFragment and back stack until root fragment */
		if (fragment instanceof ShowInfoFragment)
		{
			// Opening a show pops the previous show entry and every entry above it, including an
			// episode, so the new show starts from the root list.
			fm.popBackStack(ShowInfoFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
		// Naming each entry after its fragment class is what lets the pop above and onClick find
		// ShowInfoFragment entries by name.
		ft.addToBackStack(fragment.getClass().getName());
	}

	@Override
	public void onBackStackChanged()
	{
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount > 0){
			// Depth above 1 means an episode sits above a show; depth 1 discards the stale episode
			// title and shows the series title again.
			if (backStackCount > 1){
				/* There exists an episode info activity/fragment */
				if (mEpisodeTitle != null) { setTitle(mEpisodeTitle); }
			} else {
				/* There is no episode info activity/fragment */
				mEpisodeTitle = null;
				if (mSeriesTitle != null) { setTitle(mSeriesTitle); }
			}
		} else {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
		}
	}
	/**
	 * With series "Lost" and incoming title "Lost - Pilot" at depth 2, the episode crumb shows
	 * "Pilot" under a "Lost" parent; at depth 0 or 1 the title replaces the series title instead.
	 */
	@Override public void setTitle(CharSequence title) {
		if (mFragmentBreadCrumbs != null){
			if (getSupportFragmentManager().getBackStackEntryCount() > 1){
				mEpisodeTitle = String.valueOf(title);
				if (mSeriesTitle != null && mEpisodeTitle.contains(mSeriesTitle)){
					mEpisodeTitle = mEpisodeTitle.replace(mSeriesTitle + " - ", "");
				}
				mFragmentBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
				mFragmentBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
			} else {
				mSeriesTitle = String.valueOf(title);
				mFragmentBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
				mFragmentBreadCrumbs.setTitle(null, null);
			}
		}
	}

	/**
	 * If the pop empties the stack, both crumbs are blanked so no stale titles remain over the
	 * bare list.
	 */
	@Override public void onBackPressed() {
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			finish();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			mFragmentBreadCrumbs.setParentTitle(null, null, null);
			mFragmentBreadCrumbs.setTitle(null, null);
		}
	}

	@Override public void onClick(View view) {
		// Flag 0 keeps the show entry and pops only what lies above it, returning from an episode
		// to its show when the parent crumb is tapped.
		getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
	}
}
