/*
 * Tablet home screen: a list fragment beside a right panel in which show and episode details open
 * as fragments instead of separate activities. Each detail fragment goes on the back stack under
 * its class name, so opening a show replaces earlier show and episode entries, while an episode
 * stacks on its show. Titles set by these fragments go into breadcrumbs, with the show as parent
 * and the episode as child, chosen by back stack depth and kept across recreation. Changes to the
 * time zone or DST preferences refresh the list fragment.
 */
package com.cyvivia.ui.tablet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.ui.BaseHomeActivity;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.ui.fragment.HomeListFragment;
import com.cyvivia.ui.fragment.ShowInfoFragment;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;

public class HomeMultiPaneActivity extends BaseHomeActivity implements SharedPreferences.OnSharedPreferenceChangeListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener {
    /**
     * Bundle keys for the breadcrumb titles.
     */
    private static final String SERIES_TITLE = "seriesTitle";
    private static final String EPISODE_TITLE = "episodeTitle";

    private HomeListFragment mHomeListFragment;
    private FragmentBreadCrumbs mFragmentBreadCrumbs;

    /**
     * The last show and episode titles shown in the breadcrumbs. They are restored from saved
     * state and reapplied when the back stack changes.
     */
    private String mSeriesTitle;
    private String mEpisodeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mSeriesTitle = savedInstanceState.getString(SERIES_TITLE);
            mEpisodeTitle = savedInstanceState.getString(EPISODE_TITLE);
        }

        setContentView(R.layout.activity_home_multipane);

        mHomeListFragment = (HomeListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_home_lists);

        // Registered here and unregistered in onDestroy, so list refreshes happen only while the
        // activity exists.
        UserPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Until this assignment the breadcrumbs are null, and setTitle ignores any title.
        mFragmentBreadCrumbs = (FragmentBreadCrumbs) findViewById(R.id.bread_crumbs);
        mFragmentBreadCrumbs.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SERIES_TITLE, mSeriesTitle);
        outState.putString(EPISODE_TITLE, mEpisodeTitle);
    }

    @Override
    protected BaseMultiPaneActivity.FragmentReplaceInfo onSubstituteFragmentForActivityLaunch(String activityName) {
        BaseMultiPaneActivity.FragmentReplaceInfo fragInfo;

        if (ShowInfoActivity.class.getName().equals(activityName)) {
            fragInfo = new BaseMultiPaneActivity.FragmentReplaceInfo(ShowInfoFragment.class, ShowInfoFragment.class.getName(), R.id.fragment_right_panel);
        } else if (EpisodeInfoActivity.class.getName().equals(activityName)) {
            fragInfo = new BaseMultiPaneActivity.FragmentReplaceInfo(EpisodeInfoFragment.class, EpisodeInfoFragment.class.getName(), R.id.fragment_right_panel);
        } else {
            fragInfo = super.onSubstituteFragmentForActivityLaunch(activityName);
        }

        return fragInfo;
    }

    @Override
    protected void onBeforeCommitReplaceFragment(FragmentManager fm, FragmentTransaction ft, Fragment fragment) {
        super.onBeforeCommitReplaceFragment(fm, ft, fragment);

        // Entries are named by class name, so popping by name inclusively removes the earlier show
        // or episode entries and the new fragment replaces them instead of piling up. Example:
        // with show A and then episode A1 stacked, opening show B pops A1 and A.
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

        // Enter and exit animations for this commit, plus the reverse pair used when the entry is
        // popped.
        ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
        ft.addToBackStack(fragment.getClass().getName());
    }

    @Override
    public void onBackStackChanged() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // Depth 2 means an episode sits on a show. Depth 1 means only a show, so the stale episode
        // title is dropped.
        if (backStackCount > 0) {
            mFragmentBreadCrumbs.setVisibility(View.VISIBLE);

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
        // Routes titles into the breadcrumbs instead of the window title, and depth decides
        // whether a title is the episode's or the show's. String.valueOf turns a null title into
        // "null".
        if (mFragmentBreadCrumbs != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                mEpisodeTitle = String.valueOf(title);
                // Strips the "series - " prefix. With series "Foo", the title "Foo - Pilot"
                // becomes "Pilot"; "Foo Special" contains "Foo" but lacks the separator, so it
                // stays unchanged.
                if (mSeriesTitle != null && mEpisodeTitle.contains(mSeriesTitle)) {
                    mEpisodeTitle = mEpisodeTitle.replace(mSeriesTitle + " - ", "");
                }

                mFragmentBreadCrumbs.setTitle(mEpisodeTitle, mEpisodeTitle);
                // Passing this as the listener makes a tap on the parent crumb call onClick.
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
        // popBackStackImmediate returns false when there is nothing to pop, so back then leaves
        // the activity. Popping the last entry clears and hides the breadcrumbs.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mFragmentBreadCrumbs.setParentTitle(null, null, null);
            mFragmentBreadCrumbs.setTitle(null, null);
            mFragmentBreadCrumbs.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Flag 0 pops the entries above the show entry but keeps the show, stepping back from an
        // episode to its show.
        getSupportFragmentManager().popBackStack(ShowInfoFragment.class.getName(), 0);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // TextUtils.equals tolerates a null key; only these two keys trigger a refresh.
        if (TextUtils.equals("time_zone", key) || TextUtils.equals("use_dst", key)) {
            mHomeListFragment.refresh();
        }
    }
}
