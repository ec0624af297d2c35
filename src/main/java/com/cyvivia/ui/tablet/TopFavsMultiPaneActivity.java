/*
 * Runs the top-favourites screen: a series list fragment plus, when the layout has a right panel,
 * show and episode detail fragments stacked there. Requests to open the show or episode activities
 * become right-panel fragments in dual-pane mode; any other request, or any request in single-pane
 * mode, goes to the base class. An existing detail fragment is reused by loading the new URI
 * instead of adding another entry. Breadcrumbs follow the back-stack depth the same way the title
 * rules do, and on start a dialog is shown when there is no network or the app is set to offline.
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
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.fragment.TopFavsFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilUI;

public class TopFavsMultiPaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener,
        View.OnClickListener {

    /**
     * Bundle keys under which the breadcrumb titles are saved and restored.
     */
    private static final String STATE_EPISODE_TITLE = "episodeTitle";
    private static final String STATE_SERIES_TITLE = "seriesTitle";

    private FragmentBreadCrumbs mBreadCrumbs;
    /**
     * True only when the layout includes a right panel; this chooses between fragments and base
     * class handling.
     */
    private boolean mDualPane;

    private String mEpisodeTitle;
    private String mSeriesTitle;
    /**
     * Looked up by tag so a list restored after recreation is reused rather than added a second
     * time.
     */
    private TopFavsFragment mSeriesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSeriesTitle = savedInstanceState.getString(STATE_SERIES_TITLE);
            mEpisodeTitle = savedInstanceState.getString(STATE_EPISODE_TITLE);
        }

        setContentView(R.layout.activity_top_favs_multipane);

        mDualPane = findViewById(R.id.fragment_right_panel) != null;

        mSeriesFragment = (TopFavsFragment) getSupportFragmentManager().findFragmentByTag(
                TopFavsFragment.class.getName());
        if (mSeriesFragment == null) {
            mSeriesFragment = new TopFavsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_top_favs_series_list, mSeriesFragment, TopFavsFragment.class.getName())
                    .commit();
        }

        // The breadcrumbs are looked up only on large or bigger screens and may stay null;
        // setTitle checks for that.
        if (UtilUI.atLeastLarge(this)) {
            mBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
            if (mBreadCrumbs != null) {
                mBreadCrumbs.setActivity(this);
            }
        }

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // show an alert if the device isn't connected to the internet or the app is set to offline
        if (!UtilNetwork.isNetworkAvailable(this)) {
            // No network takes precedence over the offline setting, so at most one dialog is
            // shown.
            showDialog(10);
        } else if (DefaultPreferences.isOffline(this)) {
            showDialog(13);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SERIES_TITLE, mSeriesTitle);
        outState.putString(STATE_EPISODE_TITLE, mEpisodeTitle);
    }

    @Override
    public void openActivityOrFragment(Intent intent) {
        String intentClassName = intent.getComponent().getClassName();
        FragmentManager fm = getSupportFragmentManager();

        // A new show page is pushed only when none exists; otherwise the existing one loads the
        // new series, so selecting further series does not deepen the stack.
        if (mDualPane && ShowInfoActivity.class.getName().equals(intentClassName)) {
            Uri seriesUri = intent.getData();
            ShowInfoFragment showInfoFragment = (ShowInfoFragment) fm.findFragmentByTag(ShowInfoFragment.class
                    .getName());
            if (showInfoFragment == null) {
                showInfoFragment = new ShowInfoFragment();
                showInfoFragment.setArguments(intentToFragmentArguments(intent));

                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in,
                        R.anim.slide_right_out);
                ft.addToBackStack(ShowInfoFragment.class.getName());
                ft.replace(R.id.fragment_right_panel, showInfoFragment, ShowInfoFragment.class.getName());
                ft.commit();
            } else if (seriesUri != null) {
                // Without a data URI, the existing show page is left as it is.
                showInfoFragment.loadSeries(seriesUri);
            }
            // also purge any existing EpisodeInfoFragments (to ensure only one remains)
            fm.popBackStack(EpisodeInfoFragment.class.getName(), 1 /* POP_BACK_STACK_INCLUSIVE */);
        } else
            if (mDualPane && EpisodeInfoActivity.class.getName().equals(intentClassName)) {
            // Episodes stack above the show page: picking a series gives depth 1, the first
            // episode gives depth 2, and later episodes call loadEpisode and keep depth 2.
            Uri episodeUri = intent.getData();
            EpisodeInfoFragment episodeInfoFragment = (EpisodeInfoFragment) fm.findFragmentByTag(EpisodeInfoFragment.class
                    .getName());
            if (episodeInfoFragment == null) {
                episodeInfoFragment = new EpisodeInfoFragment();
                episodeInfoFragment.setArguments(intentToFragmentArguments(intent));

                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in,
                        R.anim.slide_right_out);
                ft.addToBackStack(EpisodeInfoFragment.class.getName());
                ft.replace(R.id.fragment_right_panel, episodeInfoFragment, EpisodeInfoFragment.class.getName());
                ft.commit();
            } else if (episodeUri != null) {
                episodeInfoFragment.loadEpisode(episodeUri);
            }
        } else {
            // Single-pane layouts and other target classes go to the base class handling.
            super.openActivityOrFragment(intent);
        }
    }

    @Override
    public void onBackStackChanged() {
        // Depth 1 shows the series title, deeper shows the episode title under the series, and 0
        // clears the parent crumb.
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            if (backStackEntryCount > 1) {
                if (mEpisodeTitle != null) {
                    setTitle(mEpisodeTitle);
                }
            } else {
                // Cleared so that returning to the show page does not reapply the previous episode
                // name.
                mEpisodeTitle = null;
                if (mSeriesTitle != null) {
                    setTitle(mSeriesTitle);
                }
            }
        } else {
            mBreadCrumbs.setParentTitle(null, null, null);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mBreadCrumbs != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                mEpisodeTitle = String.valueOf(title);
                // Strips the "series - " prefix, so "Lost - Pilot" with series "Lost" becomes
                // "Pilot".
                if (mSeriesTitle != null && mEpisodeTitle.contains(mSeriesTitle)) {
                    mEpisodeTitle = mEpisodeTitle.replace(mSeriesTitle + " - ", "");
                }
                mBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
                mBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
            } else {
                mSeriesTitle = String.valueOf(title);
                mBreadCrumbs.setParentTitle(mSeriesTitle, mSeriesTitle, this);
                mBreadCrumbs.setTitle(null, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing left to pop, so the activity finishes.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mBreadCrumbs.setParentTitle(null, null, null);
            mBreadCrumbs.setTitle(null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the parent crumb pops back to the show entry without removing it, because
        // flag 0 is not inclusive.
        getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
    }
}
