/*
 * Fetches a list of shows through JsonSeriesController.getTopFavs and shows it in a list, narrowed
 * by an amount, a time frame and status, classification and genre filters kept in UserPreferences.
 * Action bar spinners and a FilterActionProvider write those preferences and call reload, which
 * restarts the fragment's one loader. onCreateLoader then reads the preferences back into query
 * strings, and TopFavsLoader runs the request off the main thread. onLoadFinished binds the result
 * to a new SeriesArrayAdapter. EventBus favorite events flip the flag on the matching held show so
 * rows redraw without a new request.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cyvivia.R;
import com.cyvivia.event.SeriesFavoritedEvent;
import com.cyvivia.event.SeriesUnfavoritedEvent;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.controllers.web.JsonSeriesController;
import com.cyvivia.services.api.model.Show;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.adapters.SeriesArrayAdapter;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.widget.FilterActionProvider;
import com.cyvivia.ui.widget.IcsAdapterView;
import com.cyvivia.ui.widget.IcsSpinner;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilString;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class TopFavsFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<ArrayList<Show>>, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, FilterActionProvider.FilterCallbacks,
        IcsAdapterView.OnItemSelectedListener {

    /**
     * Last list delivered by the loader, kept so the event handlers can change entries in place;
     * null until the first load finishes.
     */
    private ArrayList<Show> mTopShows;
    /**
     * Amount values in the same order as the amount spinner's rows, so a spinner position indexes
     * straight into this list; filled in setupActionBar.
     */
    private ArrayList<Integer> mAmounts;
    private SeriesArrayAdapter mAdapter;
    private static final int LOADER_TOP_FAVS = 0;
    /**
     * Page-view name built once in the constructor and tracked each time the activity is created.
     */
    private String mPage;
    private UtilAnalytics mAnalytics;

    private static final String STATE_POSITION = "position";
    /**
     * First visible row, saved across recreation; stays 0 on a fresh start and becomes -1 if a
     * saved bundle lacks the key, which makes bindTopShows skip scrolling.
     */
    private int mPosition;

    public TopFavsFragment() {
        super();
        mPage = UtilAnalytics.buildPageView("topFavs");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered only for the two favorite event classes and unregistered in onDestroy, so the
        // onEventMainThread handlers run for the fragment's whole life.
        EventBus.getDefault()
                .register(this, SeriesFavoritedEvent.class, SeriesUnfavoritedEvent.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt(STATE_POSITION, -1);
        }

        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);

        getListView().setFastScrollEnabled(true);
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
        // initLoader reuses a loader that already exists, for example after a rotation, so its
        // cached result is delivered instead of a new request being made.
        getLoaderManager().initLoader(LOADER_TOP_FAVS, null, this);
        setHasOptionsMenu(true);
        setupActionBar();
    }

    private void setupActionBar() {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.top_favs_ab_custom_view, null);

        IcsSpinner amountSpinner = (IcsSpinner) customView.findViewById(R.id.top_favs_amount);
        ArrayAdapter<CharSequence> amountListAdapter = ArrayAdapter
                .createFromResource(getActivity(), R.array.top_favs_amount_display_values, R.layout.ab_spinner_item);
        amountListAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        amountSpinner.setAdapter(amountListAdapter);

        // The display array and the entry values array must list amounts in the same order,
        // because the stored amount's index here selects the display row.
        int[] amountArray = getResources().getIntArray(R.array.top_favs_amounts_entry_values);
        mAmounts = new ArrayList<Integer>(amountArray.length);
        for (int i = 0; i < amountArray.length; ++i) {
            mAmounts.add(amountArray[i]);
        }
        // indexOf gives -1 when the stored amount is not among the entry values, and that value is
        // passed to the spinner as is.
        int selectedAmount = mAmounts.indexOf(UserPreferences.getTopFavsAmount(getActivity()));
        // Selection is set before the listener is attached; if a selection event still arrives
        // later, onItemSelected compares it with the stored preference and does not reload.
        amountSpinner.setSelection(selectedAmount);
        amountSpinner.setOnItemSelectedListener(this);

        IcsSpinner timeFrameSpinner = (IcsSpinner) customView.findViewById(R.id.top_favs_time_frame);
        ArrayAdapter<CharSequence> timeFrameListAdapter = ArrayAdapter
                .createFromResource(getActivity(), R.array.top_favs_time_frames, R.layout.ab_spinner_item);
        timeFrameListAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        timeFrameSpinner.setAdapter(timeFrameListAdapter);

        // The time frame preference is stored as the spinner position itself, and onCreateLoader
        // uses the same number as an index into TOP_FAVS_TIME_FRAMES.
        int selectedTimeFrame = UserPreferences.getTopFavsTimeFrame(getActivity());
        timeFrameSpinner.setSelection(selectedTimeFrame);
        timeFrameSpinner.setOnItemSelectedListener(this);

        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getListView throws when the fragment has no content view, so the position is saved only
        // once the view exists and a list has been bound.
        if ((getView() != null) && (getListView().getAdapter() != null)) {
            outState.putInt(STATE_POSITION, getListView().getFirstVisiblePosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_top_favs, menu);

        MenuItem filter = menu.findItem(R.id.menu_filter);
        // The provider gets the current checked arrays plus this fragment as callbacks, so filter
        // toggles come back to the onFilter and onClear methods.
        if (getActivity() != null && filter != null) {
            FilterActionProvider provider = (FilterActionProvider) MenuItemCompat
                    .getActionProvider(filter);
            if (provider != null) {
                provider.setCheckedStatuses(UserPreferences.getTopFavsStatuses(getActivity()));
                provider.setCheckedGenres(UserPreferences.getTopFavsGenres(getActivity()));
                provider.setCheckedClassifications(
                        UserPreferences.getTopFavsClassifications(getActivity()));
                provider.setFilterCallbacks(this);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void reload() {
        // Immediately pops the top entry of the fragment manager's back stack, if there is one,
        // before the list is refreshed.
        getFragmentManager().popBackStackImmediate();

        // Shows the progress indicator until bindTopShows calls setListShown(true).
        setListShown(false);
        // restartLoader drops the old loader and its cached list, so onCreateLoader runs again and
        // picks up the new preferences.
        getLoaderManager().restartLoader(LOADER_TOP_FAVS, null, this);

        // Rebuilding the menu makes onCreateOptionsMenu push the fresh checked arrays into the
        // filter provider.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public Loader<ArrayList<Show>> onCreateLoader(int id, Bundle args) {
        // Each time frame entry is a millisecond offset from the start of today, as a string, and
        // an empty entry sends no time limit; an entry of -86400000 would give the start of
        // yesterday, divided by 1000 into Unix seconds.
        String since = UserPreferences.TOP_FAVS_TIME_FRAMES[UserPreferences
                .getTopFavsTimeFrame(getActivity())];
        if (!UtilString.isNullOrEmpty(since)) {
            Calendar today = UtilDate.getTodayBegin();
            // Long.valueOf throws NumberFormatException if the entry is not a plain number.
            today.setTimeInMillis(today.getTimeInMillis() + Long.valueOf(since));
            since = String.valueOf(today.getTimeInMillis() / 1000);
        }

        // Convert the boolean status array to pipe delimited API string
        String[] statuses = getResources().getStringArray(R.array.statuses);
        boolean[] checkedStatuses = UserPreferences.getTopFavsStatuses(getActivity());
        // A stored array whose length differs from the resource array is cleared and replaced by
        // an all-false array, which builds an empty filter string.
        if (statuses.length != checkedStatuses.length) {
            // Handle the case where the array length doesn't match
            UserPreferences.setTopFavsStatuses(getActivity(), null);
            checkedStatuses = new boolean[getResources().getStringArray(R.array.statuses).length];
        }
        StringBuilder statusesBuilder = new StringBuilder();
        int i;
        // With statuses A, B, C and checks true, false, true, the builder holds "A|C|" and the
        // trim below leaves "A|C".
        for (i = 0; i < statuses.length; ++i) {
            if (checkedStatuses[i]) {
                statusesBuilder.append(statuses[i]).append("|");
            }
        }
        String statusesString = statusesBuilder.toString();
        // The trim drops only the final pipe; with nothing checked the string stays empty.
        if (!UtilString.isNullOrEmpty(statusesString)
                && statusesString.charAt(statusesString.length() - 1) == '|') {
            statusesString = statusesString.substring(0, statusesString.length() - 1);
        }

        // Convert the boolean classification array to pipe delimited API string
        String[] classifications = getResources().getStringArray(R.array.classifications);
        boolean[] checkedClassifications = UserPreferences
                .getTopFavsClassifications(getActivity());
        if (classifications.length != checkedClassifications.length) {
            // Handle the case where the array length doesn't match
            UserPreferences.setTopFavsClassifications(getActivity(), null);
            checkedClassifications = new boolean[getResources()
                    .getStringArray(R.array.classifications).length];
        }
        StringBuilder classificationsBuilder = new StringBuilder();
        for (i = 0; i < classifications.length; ++i) {
            if (checkedClassifications[i]) {
                classificationsBuilder.append(classifications[i]).append("|");
            }
        }
        String classificationsString = classificationsBuilder.toString();
        if (!UtilString.isNullOrEmpty(classificationsString)
                && classificationsString.charAt(classificationsString.length() - 1) == '|') {
            classificationsString = classificationsString
                    .substring(0, classificationsString.length() - 1);
        }

        // Convert the boolean genre array to pipe delimited API string
        String[] genres = getResources().getStringArray(R.array.genres);
        boolean[] checkedGenres = UserPreferences.getTopFavsGenres(getActivity());
        if (genres.length != checkedGenres.length) {
            // Handle the case where the array length doesn't match
            UserPreferences.setTopFavsGenres(getActivity(), null);
            checkedGenres = new boolean[getResources().getStringArray(R.array.genres).length];
        }
        StringBuilder genresBuilder = new StringBuilder();
        for (i = 0; i < genres.length; ++i) {
            if (checkedGenres[i]) {
                genresBuilder.append(genres[i]).append("|");
            }
        }
        String genresString = genresBuilder.toString();
        if (!UtilString.isNullOrEmpty(genresString)
                && genresString.charAt(genresString.length() - 1) == '|') {
            genresString = genresString.substring(0, genresString.length() - 1);
        }

        // The amount is read fresh from preferences; all five values are fixed in the loader until
        // the next restart.
        return new TopFavsLoader(getActivity(), UserPreferences.getTopFavsAmount(getActivity()),
                since, statusesString, classificationsString, genresString);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<Show>> setLoader, ArrayList<Show> topShows) {
        // Held so the favorite handlers can find and change shows in this same list.
        mTopShows = topShows;
        bindTopShows(topShows);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<Show>> setLoader) {
        // no-op
    }

    public void bindTopShows(ArrayList<Show> topShows) {
        // A null result becomes an empty list, so the adapter always gets a list and the progress
        // indicator is still hidden.
        if (topShows == null) {
            topShows = new ArrayList<>(0);
        }

        // A new adapter is built on every load rather than updating the old one.
        mAdapter = new SeriesArrayAdapter(getActivity(), true, topShows);
        setListAdapter(mAdapter);
        setListShown(true);

        // Restores the saved scroll row; -1 means nothing is restored.
        if (mPosition > -1) {
            getListView().setSelectionFromTop(mPosition, 0);
        }
    }

    /**
     * Returns the typed adapter kept here, which is null before the first load finishes.
     */
    @Override
    public SeriesArrayAdapter getListAdapter() {
        return mAdapter;
    }

    public void onEventMainThread(SeriesFavoritedEvent event) {
        // A Show built from just the series id finds its match through Show.equals, in both
        // contains and indexOf.
        Show show = new Show(event.getSeriesId());
        if (mTopShows != null && mTopShows.contains(show)) {
            mTopShows.get(mTopShows.indexOf(show)).setFavorite(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(SeriesUnfavoritedEvent event) {
        Show show = new Show(event.getSeriesId());
        if (mTopShows != null && mTopShows.contains(show)) {
            mTopShows.get(mTopShows.indexOf(show)).setFavorite(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens ShowInfoActivity through BaseActivity with the series URI of the tapped row as the
     * intent data.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((BaseActivity) getActivity()).openActivityOrFragment(new Intent(getActivity(),
                ShowInfoActivity.class).setData(mAdapter.getSeriesUri(position)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The dialog gets the row's series URI and the ids of the actions it may offer; returning
        // true consumes the long press so no normal click follows.
        new SeriesContextDialogFragment(mAdapter.getSeriesUri(position), false,
                new ArrayList<>(Arrays.asList(R.id.action_mark_watched, R.id.action_mark_unwatched,
                        R.id.action_view_show, R.id.action_show_preferences,
                        R.id.action_refresh_show, R.id.action_export_upcoming_episodes)))
                .show(getChildFragmentManager(), SeriesContextDialogFragment.class.getName());
        return true;
    }

    @Override
    public void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener and are told apart by their view ids.
        int viewId = parent.getId();

        switch (viewId) {
            case R.id.top_favs_amount:
                // The position indexes mAmounts, which mirrors the amount spinner's rows.
                int amount = mAmounts.get(position);
                // Reload only on a real change, so a selection event that repeats the stored value
                // does not restart the loader.
                if (amount != UserPreferences.getTopFavsAmount(getActivity())) {
                    UserPreferences.setTopFavsAmount(getActivity(), amount);
                    reload();
                }
                break;
            case R.id.top_favs_time_frame:
                // Positions are stored directly, matching how setupActionBar restores this
                // spinner.
                if (position != UserPreferences.getTopFavsTimeFrame(getActivity())) {
                    UserPreferences.setTopFavsTimeFrame(getActivity(), position);
                    reload();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(IcsAdapterView<?> parent) { /* no-op */}

    // Filter toggle callbacks below

    @Override
    public void onFilterStatuses(boolean[] checkedPositions) {
        // The checked array is stored as received; onCreateLoader checks its length against the
        // statuses resource.
        UserPreferences.setTopFavsStatuses(getActivity(), checkedPositions);
        reload();
    }

    @Override
    public void onClearStatuses() {
        // Clearing stores an all-false array sized to the resource array, so the length check in
        // onCreateLoader passes and no statuses are sent.
        UserPreferences.setTopFavsStatuses(getActivity(),
                new boolean[getResources().getStringArray(R.array.statuses).length]);
        reload();
    }

    @Override
    public void onFilterGenres(boolean[] checkedPositions) {
        UserPreferences.setTopFavsGenres(getActivity(), checkedPositions);
        reload();
    }

    @Override
    public void onClearGenres() {
        UserPreferences.setTopFavsGenres(getActivity(),
                new boolean[getResources().getStringArray(R.array.genres).length]);
        reload();
    }

    @Override
    public void onFilterClassifications(boolean[] checkedPositions) {
        UserPreferences.setTopFavsClassifications(getActivity(), checkedPositions);
        reload();
    }

    @Override
    public void onClearClassifications() {
        UserPreferences.setTopFavsClassifications(getActivity(),
                new boolean[getResources().getStringArray(R.array.classifications).length]);
        reload();
    }

    @Override
    public void onClearAllFilters() {
        // All three filters are reset first, then one reload fetches the list once.
        UserPreferences.setTopFavsStatuses(getActivity(),
                new boolean[getResources().getStringArray(R.array.statuses).length]);
        UserPreferences.setTopFavsClassifications(getActivity(),
                new boolean[getResources().getStringArray(R.array.classifications).length]);
        UserPreferences.setTopFavsGenres(getActivity(),
                new boolean[getResources().getStringArray(R.array.genres).length]);
        reload();
    }

    /**
     * Static, so it keeps no reference to the fragment; its query values are fixed at
     * construction, which is why changes go through restartLoader.
     */
    private static class TopFavsLoader extends AsyncTaskLoader<ArrayList<Show>> {
        private int mAmount;
        private String mSince;
        private String mStatuses;
        private String mClassifications;
        private String mGenres;

        /**
         * Cached result of the last request, handed back when loading starts again.
         */
        private ArrayList<Show> mTopShows;

        public TopFavsLoader(Context context, int amount, String since, String statuses,
                             String classifications, String genres) {
            super(context);
            mAmount = amount;
            mSince = since;
            mStatuses = statuses;
            mClassifications = classifications;
            mGenres = genres;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();

            // A cached list is delivered at once without a new request; otherwise forceLoad starts
            // loadInBackground.
            if (mTopShows != null) {
                deliverResult(mTopShows);
            } else {
                forceLoad();
            }
        }

        @Override
        public ArrayList<Show> loadInBackground() {
            // Runs on a background thread with the user id and API key from DefaultPreferences,
            // and stores the result in the cache before returning it for delivery.
            mTopShows = JsonSeriesController.getInstance()
                    .getTopFavs(getContext(), mAmount,
                            DefaultPreferences.getUserId(getContext()),
                            DefaultPreferences.getApiKey(getContext()), mSince, mStatuses,
                            mClassifications, mGenres);
            return mTopShows;
        }
    }

}
