/*
 * Shows the home dashboard. onCreateView wires five buttons; each click logs a "buttonClick" event
 * and, if the fragment is still attached, asks the hosting BaseActivity's helper to open the
 * matching screen. onActivityCreated then sets up analytics, clears the action bar title and, on
 * first use as tracked by DefaultPreferences, runs a showcase tour of the buttons. The tour ends
 * with an extra step for the search menu item. Clicks rely on onActivityCreated having run first,
 * because mAnalytics is only assigned there.
 */
package com.cyvivia.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.espiandev.showcaseview.ShowcaseView;
import com.github.espiandev.showcaseview.ShowcaseViews;
import com.cyvivia.R;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilUI;

public class DashboardFragment extends Fragment {

    /**
     * Page name passed as the first argument to every trackEvent call from this screen.
     */
    private String mPage = UtilAnalytics.buildPageView("home");

    private UtilAnalytics mAnalytics;

    /**
     * Kept in a field so the acknowledgement callback can ask whether any tour steps remain.
     */
    private ShowcaseViews mShowcase;

    public DashboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        root.findViewById(R.id.home_btn_my_shows).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackEvent(mPage, "buttonClick", "myShows", 0);
                // getActivity() is null once the fragment is detached; the check then skips
                // navigation, though the event has already been tracked.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).getActivityHelper().goToMyShows();
                }
            }
        });

        root.findViewById(R.id.home_btn_my_schedule).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackEvent(mPage, "buttonClick", "mySchedule", 0);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).getActivityHelper().goToMySchedule();
                }
            }
        });
        root.findViewById(R.id.home_btn_todo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackEvent(mPage, "buttonClick", "todo", 0);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).getActivityHelper().goToToDo();
                }
            }
        });
        root.findViewById(R.id.home_btn_top_favs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackEvent(mPage, "buttonClick", "topFavs", 0);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).getActivityHelper().goToTopFavs();
                }
            }
        });
        root.findViewById(R.id.home_btn_my_tags).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackEvent(mPage, "buttonClick", "myTags", 0);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).getActivityHelper().goToMyTags();
                }
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here rather than in onCreateView, yet the click listeners dereference it, so a
        // click before this point would throw a NullPointerException.
        mAnalytics = UtilAnalytics.getInstance(getActivity());

        ((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(null);

        // The flag is stored right after the tour starts, so the tour appears at most once even if
        // the user leaves partway through.
        if (!DefaultPreferences.homeShowcaseShown(getActivity())) {
            showShowcase();
            DefaultPreferences.setHomeShowcaseShown(getActivity());
        }
    }

    public void showShowcase() {
        // Below Ice Cream Sandwich no tour is shown, but the caller still marks it as shown.
        if (UtilUI.atLeastIceCreamSandwhich()) {
            mShowcase = new ShowcaseViews(getActivity(), R.layout.showcase_view_template, new ShowcaseViews.OnShowcaseAcknowledged() {
                @Override
                public void onShowCaseAcknowledged(ShowcaseView showcaseView) {
                    // Called after each acknowledged step; only once no steps remain, and on
                    // Honeycomb or later, is the search step inserted, so it always comes last.
                    if (!mShowcase.hasViews() && UtilUI.atLeastHoneycomb()) {
                        // SEARCH
                        ShowcaseView.ConfigOptions options = new ShowcaseView.ConfigOptions();
                        options.block = true;
                        options.hideOnClickOutside = false;
                        ShowcaseView.insertShowcaseViewWithType(3, R.id.menu_search, getActivity(),
                                R.string.showcase_search_title, R.string.showcase_search_message, options).show();
                    }
                }
            });

            // Five steps are queued, one per dashboard button, and show() on the last line starts
            // the tour.
            mShowcase.addView(new ShowcaseViews.ItemViewProperties(R.id.home_btn_my_shows, R.string.showcase_my_shows_title,
                    R.string.showcase_my_shows_message));
            mShowcase.addView(new ShowcaseViews.ItemViewProperties(R.id.home_btn_my_schedule, R.string.showcase_my_schedule_title,
                    R.string.showcase_my_schedule_message));
            mShowcase.addView(new ShowcaseViews.ItemViewProperties(R.id.home_btn_todo, R.string.showcase_todo_title,
                    R.string.showcase_todo_message));
            mShowcase.addView(new ShowcaseViews.ItemViewProperties(R.id.home_btn_top_favs, R.string.showcase_top_favs_title,
                    R.string.showcase_top_favs_message));
            mShowcase.addView(new ShowcaseViews.ItemViewProperties(R.id.home_btn_my_tags, R.string.showcase_my_tags_title,
                    R.string.showcase_my_tags_message));
            mShowcase.show();
        }
    }

}
