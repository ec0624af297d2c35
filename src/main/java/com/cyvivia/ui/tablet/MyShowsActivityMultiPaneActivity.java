/*
 * Tablet screen that keeps a MyShowsFragment list on the left and, when the layout has a right
 * panel, opens show and episode details there as fragments instead of starting activities.
 * openActivityOrFragment routes each intent: a show request adds or reloads a ShowInfoFragment and
 * pops any episode entry, an episode request stacks an EpisodeInfoFragment above it, and anything
 * else goes to the base class. Back stack depth drives the breadcrumbs: one entry means a series
 * is showing, more than one means an episode, and setTitle stores the incoming title as whichever
 * of the two fits that depth. Both titles survive recreation through the saved-state bundle.
 */
package com.cyvivia.ui.tablet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.ui.fragment.MyShowsFragment;
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilUI;

public class MyShowsActivityMultiPaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {
	private static final String SERIES_TITLE = "seriesTitle";
	private static final String EPISODE_TITLE = "episodeTitle";
	private FragmentBreadCrumbs mBreadCrumbs;
	private String mCurrentSeriesId;
	private String mSeriesTitle;
	private String mEpisodeTitle;
	private boolean mDualPane;

	private String mPage = UtilAnalytics.buildPageView("myShows");
	private UtilAnalytics mAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs on every creation, so a page view is also recorded when the activity is recreated
		// after a configuration change.
		mAnalytics = UtilAnalytics.getInstance(this);
		mAnalytics.trackPageView(mPage);

		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Titles are restored here so that later back stack callbacks can put them back on the
			// breadcrumbs.
			mSeriesTitle = savedInstanceState.getString(SERIES_TITLE);
			mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
		}

		setContentView(R.layout.activity_my_shows_multipane);

		// After recreation the fragment manager has already restored the list fragment, so a fresh
		// one is only added when none is found.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_my_shows) == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_my_shows, new MyShowsFragment())
					.commit();
		}

		// Dual-pane mode depends only on whether the inflated layout contains the right panel;
		// layouts without it send every intent to the base class.
		mDualPane = findViewById(R.id.fragment_right_panel) != null;

		getSupportActionBar().setTitle(R.string.activity_my_shows_title);

		/* Set up breadcrumbs on larger than phone screens */
		if (UtilUI.atLeastLarge(this)) {
			// Stays null on smaller screens or when the layout has no breadcrumb view; setTitle
			// checks for that before using it.
			mBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
			if (mBreadCrumbs != null) {
				mBreadCrumbs.setActivity(this);
			}
		}

		getSupportFragmentManager().addOnBackStackChangedListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(SERIES_TITLE, mSeriesTitle);
		outState.putString(EPISODE_TITLE, mEpisodeTitle);
	}

	@Override
	public void openActivityOrFragment(Intent intent) {
		// The intent must name an explicit component, because its class name selects the branch
		// below.
		String className = intent.getComponent().getClassName();
		FragmentManager fm = getSupportFragmentManager();

        /* Single Pane */
        if (!mDualPane) {
            super.openActivityOrFragment(intent);
        } else {
            /* Launching ShowInfo */
            if (ShowInfoActivity.class.getName().equals(className)) {
                Uri seriesUri = intent.getData();
                ShowInfoFragment fragment = (ShowInfoFragment) fm.findFragmentByTag(ShowInfoFragment.class.getName());

                /* Transaction doesn't exist so add the fragment */
                if (fragment == null) {
                    // The class name is used as both the fragment tag and the back stack name, so
                    // findFragmentByTag and the popBackStack calls in this class can find this
                    // entry.
                    ShowInfoFragment newFragment = new ShowInfoFragment();
                    newFragment.setArguments(intentToFragmentArguments(intent));

                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
                    ft.addToBackStack(ShowInfoFragment.class.getName());
                    ft.replace(R.id.fragment_right_panel, newFragment, ShowInfoFragment.class.getName());
                    ft.commit();
                    /* Transaction already exists so update info if necessary */
                } else if (seriesUri != null) {
                    // An existing show fragment is reloaded in place rather than stacking a second
                    // show entry.
                    fragment.loadSeries(seriesUri);
                }

                /* Keep track of current series id */
                if (seriesUri != null) {
                    // This id is cleared again when the back stack empties; after it is stored,
                    // the episode entry and everything above it are popped, so opening a show
                    // drops any episode shown above it.
                    mCurrentSeriesId = CyviViaContract.Series.getSeriesId(seriesUri);
                }

                /* Pop off the EpisodeInfoFragment transaction if it exists */
                fm.popBackStack(EpisodeInfoFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            /* Launching EpisodeInfo */
            } else if (EpisodeInfoActivity.class.getName().equals(className)) {
                Uri episodeUri = intent.getData();
                EpisodeInfoFragment fragment = (EpisodeInfoFragment) fm.findFragmentByTag(EpisodeInfoFragment.class.getName());

                /* Transaction doesn't exist so add the fragment */
                if (fragment == null) {
                    // Stacked on top of the show entry, this makes the back stack count 2, which
                    // switches setTitle and onBackStackChanged to the episode path.
                    fragment = new EpisodeInfoFragment();
                    fragment.setArguments(intentToFragmentArguments(intent));

                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
                    ft.addToBackStack(EpisodeInfoFragment.class.getName());
                    ft.replace(R.id.fragment_right_panel, fragment, EpisodeInfoFragment.class.getName());
                    ft.commit();
                /* Transaction already exists so update info if necessary */
                } else if (episodeUri != null) {
                    // A visible episode fragment is reused and loads the new episode instead of
                    // pushing another entry.
                    fragment.loadEpisode(episodeUri);
                }
            } else {
                super.openActivityOrFragment(intent);
            }
        }
	}

	@Override
	public void onBackStackChanged() {
		// Count above 1 restores the episode title, exactly 1 discards the episode title and
		// restores the series title, and 0 clears the parent crumb and the current series id.
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount > 0) {
			if (backStackCount > 1) {
				/* There exists an episode info fragment */
				if (mEpisodeTitle != null) {
					setTitle(mEpisodeTitle);
				}
			} else {
				/* There is no episode info fragment */
				mEpisodeTitle = null;
				if (mSeriesTitle != null) {
					setTitle(mSeriesTitle);
				}
			}
		} else {
			mBreadCrumbs.setParentTitle(null, null, null);
			if (mCurrentSeriesId != null) {
				mCurrentSeriesId = null;
			}
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// With series "Lost" and incoming title "Lost - Pilot" at depth 2, the episode crumb shows
		// "Pilot" beneath a "Lost" parent; a title that contains "Lost" but not "Lost - " is kept
		// whole.
		if (mBreadCrumbs != null) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
				mEpisodeTitle = String.valueOf(title);
				if (mSeriesTitle != null && mEpisodeTitle.contains(mSeriesTitle)) {
					mEpisodeTitle = mEpisodeTitle.replace(mSeriesTitle + " - ", "");
				}
				mBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
				mBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
			} else {
				// At depth 0 or 1 every title is taken as the series title, and the parent crumb
				// gets this activity as its click listener so onClick handles taps on it.
				mSeriesTitle = String.valueOf(title);
				mBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
				mBreadCrumbs.setTitle(null, null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// popBackStackImmediate returns false when there is nothing to pop, so back then leaves
		// the screen; if the pop empties the stack, both crumbs are blanked.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			finish();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			mBreadCrumbs.setParentTitle(null, null, null);
			mBreadCrumbs.setTitle(null, null);
		}
	}

	@Override
	public void onClick(View view) {
		// Flag 0 pops entries above the show entry but keeps the show itself, so a parent crumb
		// tap goes from an episode back to its series.
		getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
	}
}
