/*
 * Tablet schedule screen that opens show and episode details as fragments in a right panel instead
 * of separate activities. Each detail fragment goes on the back stack under its class name: a new
 * show replaces earlier show and episode entries, and an episode replaces any episode and stacks
 * on the show. Titles set by those fragments feed breadcrumbs, with the show as parent and the
 * episode as child, chosen by back stack depth. The titles survive recreation through saved state.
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
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;

public class MyScheduleMultiPaneActivity extends BaseMultiPaneActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {
    private static final String SERIES_TITLE = "seriesTitle";
    private static final String EPISODE_TITLE = "episodeTitle";

    /**
     * Null until onCreate binds it; setTitle ignores titles that arrive before then.
     */
    private FragmentBreadCrumbs mFragmentBreadCrumbs;

    private String mSeriesTitle;
    private String mEpisodeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSeriesTitle = savedInstanceState.getString(SERIES_TITLE);
            mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
        }

        setContentView(R.layout.activity_my_schedule_multipane);
        // setTitle is overridden to feed the breadcrumbs, so the screen title is set on the action
        // bar directly.
        getSupportActionBar().setTitle(R.string.activity_my_schedule_title);

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        mFragmentBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
        mFragmentBreadCrumbs.setActivity(this);

        // The back stack listener fires only on later changes, so this applies the restored titles
        // to any back stack super.onCreate brought back. Example: recreated with two entries and a
        // saved episode title, the breadcrumbs show the episode under its show.
        onBackStackChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SERIES_TITLE, mSeriesTitle);
        outState.putString(EPISODE_TITLE, mEpisodeTitle);
    }

    @Override
    protected FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityName) {
        FragmentReplaceInfo fragInfo;

        // Show and episode detail launches become right-panel fragments tagged with their class
        // name; other activities use the base handling.
        if (ShowInfoActivity.class.getName().equals(activityName)) {
            fragInfo = new FragmentReplaceInfo(ShowInfoFragment.class, ShowInfoFragment.class.getName(), R.id.fragment_right_panel);
        } else if (EpisodeInfoActivity.class.getName().equals(activityName)) {
            fragInfo = new FragmentReplaceInfo(EpisodeInfoFragment.class, EpisodeInfoFragment.class.getName(), R.id.fragment_right_panel);
        } else {
            fragInfo = super.onSubstituteFragmentForActivityLaunch(activityName);
        }

        return fragInfo;
    }

    @Override
    protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft, Fragment fragment) {
        super.onBeforeCommitReplaceFragment(fm, ft, fragment);

        // Popping by class name inclusively makes a new show replace both the show and the episode
        // entries, and a new episode replace only the episode entry.
        if (fragment instanceof ShowInfoFragment) {
            //If EpisodeInfoFragment is showing, pop that from the stack so that we can replace it.
            if (getSupportFragmentManager().findFragmentByTag(EpisodeInfoFragment.class.getName()) != null) {
                fm.popBackStack(EpisodeInfoFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            //Pop ShowInfoFragment so that it can be replaced.
            fm.popBackStack(ShowInfoFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragment instanceof EpisodeInfoFragment) {
            //Pop EpisodeInfoFragment so that it can be replaced.
            fm.popBackStack(EpisodeInfoFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
        // This entry name is what the popBackStack calls by name look for.
        ft.addToBackStack(fragment.getClass().getName());
    }

    @Override
    public void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackCount > 0) {
            // Depth 2 is an episode on a show; depth 1 is the show alone, so the episode title is
            // cleared.
            if (backStackCount > 1) {
                if (mEpisodeTitle != null) setTitle(mEpisodeTitle);
            } else {
                mEpisodeTitle = null;
                if (mSeriesTitle != null) setTitle(mSeriesTitle);
            }
        } else {
            mFragmentBreadCrumbs.setParentTitle(null, null, null);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mFragmentBreadCrumbs != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                // The episode title is used exactly as given, with no series prefix removed.
                mEpisodeTitle = String.valueOf(title);
                mFragmentBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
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
        // Back leaves the activity when the stack is empty; after popping the last entry, both
        // breadcrumb titles are cleared.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mFragmentBreadCrumbs.setParentTitle(null, null, null);
            mFragmentBreadCrumbs.setTitle(null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the parent crumb pops back to the show entry and keeps it, since flag 0 is not
        // inclusive.
        getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
    }
}
