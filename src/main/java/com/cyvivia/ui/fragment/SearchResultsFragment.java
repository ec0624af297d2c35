/*
 * Runs one TV show search two ways and shows the results on two swipeable pages: a remote search
 * through JsonSeriesController and a title match against the local Series provider.
 * onActivityCreated starts both loaders with the fragment arguments, and loadNewArguments restarts
 * them for a new query. Each loader fills its own page's adapter, and onCreateLoader hides that
 * page's list behind a progress bar until onLoadFinished swaps in the cursor. Favorite toggles on
 * the remote page store the series id in a static field that the remote loader's content observer
 * reads, so it can flip its cached flag and redeliver without searching again. A tap opens the
 * show screen and a long press opens a series context dialog.
 */
package com.cyvivia.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.log.Log;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.controllers.web.JsonSeriesController;
import com.cyvivia.services.api.model.Show;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.adapters.SeriesCursorListAdapter;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.DefaultPagerAdapter;
import com.cyvivia.util.UtilString;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the callback for both loaders and as the click and long-click listener for both lists,
 * telling them apart by loader id or by comparing the parent view.
 */
public class SearchResultsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Loader ids; onCreateLoader, onLoadFinished and onLoaderReset switch on these to pick which
	 * page's views and adapter to update.
	 */
	private static final int LOADER_SERIES_SERVER = 0;
	private static final int LOADER_SERIES_DEVICE = 1;
	
	/**
	 * Passed as a string straight through to the remote search as its result limit.
	 */
	private static final String MAX_INITIAL_RESULTS = "100";
	
	/**
	 * Each page has its own adapter, list, empty view and progress bar: Server fields belong to
	 * the remote-search page and Device fields to the local page.
	 */
	private SeriesCursorListAdapter mSeriesServerAdapter;
	private ListView mSeriesServerList;
	private TextView mSeriesServerEmptyView;
	private ProgressBar mSeriesServerProgressBar;
	private SeriesCursorListAdapter mSeriesDeviceAdapter;
	private ListView mSeriesDeviceList;
	private TextView mSeriesDeviceEmptyView;
	private ProgressBar mSeriesDeviceProgressBar;

	private ViewPager mPager;
	private TitlePageIndicator mIndicator;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The pager and its indicator come from this layout; each page's list is inflated
		// separately below and handed to the pager.
		final View root = inflater.inflate(R.layout.fragment_my_shows, container, false);

		mPager = (ViewPager) root.findViewById(R.id.pager);
		mIndicator = (TitlePageIndicator)root.findViewById(R.id.indicator);
		
		// Inflated with attachToRoot false so that the pager adapter, not the container, adds the
		// page view.
		View seriesSearchServerRoot = inflater.inflate(R.layout.empty_view_list_view, container, false);
		mSeriesServerList = (ListView)seriesSearchServerRoot.findViewById(android.R.id.list);
		mSeriesServerList.setFastScrollEnabled(true);
		mSeriesServerProgressBar = (ProgressBar)seriesSearchServerRoot.findViewById(android.R.id.progress);
		mSeriesServerEmptyView = (TextView)seriesSearchServerRoot.findViewById(android.R.id.empty);
		mSeriesServerEmptyView.setText(R.string.no_shows_found);
		// With an empty view set, the list shows the no-shows text whenever its adapter has no
		// rows.
		mSeriesServerList.setEmptyView(mSeriesServerEmptyView);
		
		View seriesSearchDeviceRoot = inflater.inflate(R.layout.empty_view_list_view, container, false);
		mSeriesDeviceList = (ListView)seriesSearchDeviceRoot.findViewById(android.R.id.list);
		mSeriesDeviceList.setFastScrollEnabled(true);
		mSeriesDeviceProgressBar = (ProgressBar)seriesSearchDeviceRoot.findViewById(android.R.id.progress);
		mSeriesDeviceEmptyView = (TextView)seriesSearchDeviceRoot.findViewById(android.R.id.empty);
		mSeriesDeviceEmptyView.setText(R.string.no_shows_found);
		mSeriesDeviceList.setEmptyView(mSeriesDeviceEmptyView);
		
		ArrayList<DefaultPagerAdapter.ViewInfo> pagerViews = new ArrayList<DefaultPagerAdapter.ViewInfo>();
		// Order here sets the page order: index 0 is the remote results, index 1 the device
		// results.
		pagerViews.add(new DefaultPagerAdapter.ViewInfo(getString(R.string.tv_show_search_results_server_title), seriesSearchServerRoot));
		pagerViews.add(new DefaultPagerAdapter.ViewInfo(getString(R.string.tv_show_search_results_device_title), seriesSearchDeviceRoot));
		mPager.setAdapter(new DefaultPagerAdapter(pagerViews));
		
		// The indicator reads the page titles from the pager's adapter, so it is bound only after
		// setAdapter.
		mIndicator.setViewPager(mPager);
        
		//As the adapter changes data, the changes will be made to the database
		mSeriesServerAdapter = new SeriesCursorListAdapter(getActivity(), -1, true){
			// Stores the id for SeriesSearchLoader's observer before the background favorite
			// change starts, so the observer already knows which cached show to flip when the
			// change notification arrives.
			@Override
			public void handleFavButtonClick(boolean wasOriginallyAdded, final String seriesId){
				super.handleFavButtonClick(wasOriginallyAdded, seriesId);
				SeriesSearchLoader.MODIFIED_SERIES_ID = seriesId;
				// True means the show was a favorite, so it is removed; false means it is added.
				if(wasOriginallyAdded){
					LocalDataUpdateService.deleteFromFavoritesInBackground(SearchResultsFragment.this.getActivity(), seriesId);
				}else{
					LocalDataUpdateService.addToFavoritesInBackground(SearchResultsFragment.this.getActivity(), seriesId);
				}
			}
		};
		mSeriesServerList.setAdapter(mSeriesServerAdapter);
		
		mSeriesDeviceAdapter = new SeriesCursorListAdapter(getActivity(), -1, true){
			// Unlike the server adapter, this one leaves MODIFIED_SERIES_ID unset, so the remote
			// loader's observer does not touch its cached results on these toggles.
			@Override
			public void handleFavButtonClick(boolean wasOriginallyAdded, final String seriesId){
				super.handleFavButtonClick(wasOriginallyAdded, seriesId);
				if(wasOriginallyAdded){
					LocalDataUpdateService.deleteFromFavoritesInBackground(SearchResultsFragment.this.getActivity(), seriesId);
				}else{
					LocalDataUpdateService.addToFavoritesInBackground(SearchResultsFragment.this.getActivity(), seriesId);
				}
			}
		};
		mSeriesDeviceList.setAdapter(mSeriesDeviceAdapter);
		
		//Set the click listener
		mSeriesServerList.setOnItemClickListener(this);
		mSeriesServerList.setOnItemLongClickListener(this);
		mSeriesDeviceList.setOnItemClickListener(this);
		mSeriesDeviceList.setOnItemLongClickListener(this);
		return root;
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader reuses an existing loader with the same id, for example after a configuration
        // change, instead of running the remote search again; the arguments must hold
        // SearchManager.QUERY.
        getLoaderManager().initLoader(LOADER_SERIES_SERVER, getArguments(), this);
        getLoaderManager().initLoader(LOADER_SERIES_DEVICE, getArguments(), this);
        updateSubtitle(getArguments());
    }
	
	/**
	 * restartLoader discards both current loaders and calls onCreateLoader again with the new
	 * arguments, which also puts both pages back into their loading state.
	 */
	public void loadNewArguments(Bundle arguments){
		getLoaderManager().restartLoader(LOADER_SERIES_SERVER, arguments, this);
		getLoaderManager().restartLoader(LOADER_SERIES_DEVICE, arguments, this);
        updateSubtitle(arguments);
	}
	
	/**
	 * Expects the host to be an ActionBarActivity and args to be non-null; the query is formatted
	 * into the subtitle string resource.
	 */
	private void updateSubtitle(final Bundle args){
		((ActionBarActivity)getActivity()).getSupportActionBar().setSubtitle(getResources().getString(R.string.activity_search_results_subtitle, args.getString(SearchManager.QUERY)));
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, final Bundle args) {
		// Stays null for any id other than the two constants.
		Loader<Cursor> loader = null;
		switch(loaderId){
			case LOADER_SERIES_SERVER:
				// Only the progress bar shows while loading; onLoadFinished makes the list visible
				// again, and the list's empty view appears if no rows arrive.
				mSeriesServerProgressBar.setVisibility(View.VISIBLE);
				mSeriesServerEmptyView.setVisibility(View.GONE);
				mSeriesServerList.setVisibility(View.GONE);
				loader = new SeriesSearchLoader(getActivity(), args.getString(SearchManager.QUERY), MAX_INITIAL_RESULTS);
				break;
			case LOADER_SERIES_DEVICE:
				mSeriesDeviceProgressBar.setVisibility(View.VISIBLE);
				mSeriesDeviceEmptyView.setVisibility(View.GONE);
				mSeriesDeviceList.setVisibility(View.GONE);
				// The query is wrapped in % so it matches anywhere in series_title: for the query
				// "lost" the selection argument is "%lost%".
				loader = new CursorLoader(getActivity(), CyviViaContract.Series.CONTENT_URI_WITH_PREFS_JOIN_SERIES_TAGS, ShowsQuery.PROJECTION, 
					"series_title like ? ", new String[]{ "%" + args.getString(SearchManager.QUERY) + "%" }, null);
				break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch(loader.getId()){
			case LOADER_SERIES_SERVER:
				mSeriesServerProgressBar.setVisibility(View.GONE);
				mSeriesServerList.setVisibility(View.VISIBLE);
				// Once the list is visible again, a cursor with no rows makes the list show its
				// empty view instead.
				mSeriesServerAdapter.swapCursor(data);
				break;
			case LOADER_SERIES_DEVICE:
				mSeriesDeviceProgressBar.setVisibility(View.GONE);
				mSeriesDeviceList.setVisibility(View.VISIBLE);
				mSeriesDeviceAdapter.swapCursor(data);
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		switch(loader.getId()){
			case LOADER_SERIES_SERVER:
				// Drops the adapter's reference when the loader is reset, so the list no longer
				// reads the cursor that loader delivered.
				mSeriesServerAdapter.swapCursor(null);
				break;
			case LOADER_SERIES_DEVICE:
				mSeriesDeviceAdapter.swapCursor(null);
				break;
		}
	}

	/**
	 * Both lists open the same SeriesContextDialogFragment with the same six actions, building the
	 * series URI from the row's _id. Returning true only for these two lists consumes the long
	 * press, so no click follows it.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		boolean result = false;
		if(mSeriesServerList == parent){
			new SeriesContextDialogFragment(CyviViaContract.Series.buildSeriesUri(String.valueOf(id)), false, 
				new ArrayList<Integer>(Arrays.asList(
					R.id.action_mark_watched,
					R.id.action_mark_unwatched,
					R.id.action_view_show,
					R.id.action_show_preferences,
					R.id.action_refresh_show,
					R.id.action_export_upcoming_episodes))).show(getFragmentManager(), SeriesContextDialogFragment.class.getName());
			result = true;
		}else if(mSeriesDeviceList == parent){
			new SeriesContextDialogFragment(CyviViaContract.Series.buildSeriesUri(String.valueOf(id)), false, 
				new ArrayList<Integer>(Arrays.asList(
					R.id.action_mark_watched,
					R.id.action_mark_unwatched,
					R.id.action_view_show,
					R.id.action_show_preferences,
					R.id.action_refresh_show,
					R.id.action_export_upcoming_episodes))).show(getFragmentManager(), SeriesContextDialogFragment.class.getName());
			result = true;
		}
		
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For server rows, id is the numeric series id that buildCursorFromResults puts in the _id
		// column.
		if(mSeriesServerList == parent || mSeriesDeviceList == parent){
			if(ListView.CHOICE_MODE_SINGLE == mSeriesDeviceList.getChoiceMode()){
				mSeriesDeviceList.setItemChecked(position, true);
			}
			
			((BaseActivity)getActivity()).openActivityOrFragment(new Intent(getActivity(), ShowInfoActivity.class).setData(CyviViaContract.Series.buildSeriesUri(String.valueOf(id))));
		}
	}
	
	/**
	 * Columns for the device query. tags is a comma-joined list of the series' non-deleted tag
	 * names. next_episode packs the id, title and air date of the lowest-numbered unwatched
	 * episode as id|title|date.
	 */
	private interface ShowsQuery {
        String[] PROJECTION = {
        	"distinct series._id",
        	"series.series_id",
            "series_title",
            "favorite",
            "total_episodes",
            "total_watched",
            "status",
            "air_day",
            "air_time",
            "air_timezone",
            "network",
            "air_country",
            "series_imdb_id",
            "total_unwatched",
            "classification",
            "genres",
            "poster_url",
            "total_specials",
            "total_watched_specials",
            "total_unwatched_specials",
            "(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id where series_tags.series_id = series.series_id and series_tags.deleted = 0) as tags",
            "(select episode_id || '|' || episode_title || '|' || air_date from episodes where episodes.series_id = series.series_id and watched = 0 order by total_episode_num limit 1) as next_episode"
        };

        /**
         * Index of series.series_id within PROJECTION, which comes right after series._id.
         */
        int SERIES_ID = 1;
    }
	
	/**
	 * Runs the remote search off the main thread and keeps the returned shows in mResults, so
	 * later starts and favorite changes rebuild a MatrixCursor from memory instead of searching
	 * again.
	 */
	private static class SeriesSearchLoader extends AsyncTaskLoader<Cursor> {
		
		/**
		 * Shared by every instance: the server adapter sets it just before a favorite change, and
		 * the observer clears it once it has flipped that show's cached flag.
		 */
		public static String MODIFIED_SERIES_ID = null;

	    private String mQuery;
	    private String mMaxresults;
	    private ArrayList<Show> mResults; //local copy for faster change processing

	    /**
	     * Keeps the same column names as ShowsQuery.PROJECTION, so both pages'
	     * SeriesCursorListAdapter instances get cursors shaped alike. The order must match the add
	     * calls in buildCursorFromResults value by value.
	     */
	    String[] PROJECTION = {
	        	"_id",
	        	"series_id",
	            "series_title",
	            "favorite",
	            "total_episodes",
	            "total_watched",
	            "status",
	            "air_day",
	            "air_time",
	            "air_timezone",
	            "network",
	            "air_country",
	            "series_imdb_id",
	            "total_unwatched",
	            "classification",
	            "genres",
	            "poster_url",
	            "total_specials",
	            "total_watched_specials",
	            "total_unwatched_specials",
	            "(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id where series_tags.series_id = series.series_id and series_tags.deleted = 0) as tags",
	            "(select episode_id || '|' || episode_title || '|' || air_date from episodes where episodes.series_id = series.series_id and watched = 0 order by total_episode_num limit 1) as next_episode"
	        };

	    /**
	     * Create the query loader used for searching.
	     * @param context
	     * @param query Full search terms.
	     * @param maxresults Max results desired.
	     */
	    public SeriesSearchLoader(Context context, String query, String maxresults) {
	        super(context);
	        mQuery = query;
	        mMaxresults = maxresults;
	        // Field initializers run right after super(context), so the observer already exists
	        // here. It is registered for the Series URI and its descendants, and onAbandon and
	        // onReset unregister it.
	        context.getContentResolver().registerContentObserver(CyviViaContract.Series.CONTENT_URI, true, mSeriesObserver);
	    }
	    
	    @Override
		protected void onStartLoading() {
	    	super.onStartLoading();
	    	
	    	// When results are cached, for example when the fragment starts again, they are
	    	// redelivered at once; only a start with nothing cached runs the network search.
	    	if(null != mResults){
	    		deliverResult(buildCursorFromResults(mResults));
	    	}else{
	    		forceLoad();
	    	}
		}

		@Override
	    public Cursor loadInBackground() {
			// Runs on the loader's background thread; the list is kept as mResults for
			// onStartLoading and the observer, then converted to a cursor.
			mResults = JsonSeriesController.getInstance().search(getContext(), mQuery, DefaultPreferences.getUserId(getContext()), 
					DefaultPreferences.getApiKey(getContext()), mMaxresults);
	    	//convert into cursor
			return buildCursorFromResults(mResults);
	    }
		
		public ArrayList<Show> getResults(){
			return mResults;
		}
		
		/**
		 * Builds one row per show in PROJECTION order, sized to the list. Fields the search result
		 * does not carry, such as the episode counts, the IMDb id, tags and next_episode, get 0,
		 * null or an empty string. _id is the series id parsed as a long, so the series id "1234"
		 * gives _id 1234, and a non-numeric id makes Long.valueOf throw NumberFormatException.
		 */
		public MatrixCursor buildCursorFromResults(ArrayList<Show> results){
			int max = results.size();
	    	final MatrixCursor mc = new MatrixCursor(PROJECTION, max);
	    	Show temp;
	    	for(int i = 0; i < max; i++){
	    		temp = results.get(i);
	    		mc.newRow()
	    		.add(Long.valueOf(temp.getSeriesId()))
	    		.add(temp.getSeriesId())
	    		.add(temp.getTitle())
	    		.add(temp.isFavorite() ? 1 : 0)
	    		.add(0)
	    		.add(0)
	    		.add(temp.getStatus())
	    		.add(temp.getAirDay())
	    		.add(temp.getAirTime())
	    		.add(temp.getAirTimezone())
	    		.add(temp.getNetwork())
	    		.add(temp.getAirCountry())
	    		.add(null)
	    		.add(0)
	    		.add(temp.getClassification())
	    		.add(temp.getGenre())
	    		.add(temp.getPosterUrl())
	    		.add(0)
	    		.add(0)
	    		.add(0)
	    		.add("")
	    		.add("");
	    	}
			return mc;
		}
    
		@Override
	    protected void onAbandon() {
			super.onAbandon();
			Log.d(SearchResultsFragment.class.getName(), "onAbandon() - unregistering content observer");
	        if(null != mSeriesObserver){
	        	getContext().getContentResolver().unregisterContentObserver(mSeriesObserver);
	        }
	    }

		@Override
	    protected void onReset() {
			super.onReset();
	        if(null != mSeriesObserver){
	        	getContext().getContentResolver().unregisterContentObserver(mSeriesObserver);
	        }
	    }
		
		/**
		 * Its Handler is created on the thread that constructs the loader, so onChange runs on
		 * that thread's looper. deliverSelfNotifications returning true means it also receives
		 * notifications this observer caused.
		 */
		private ContentObserver mSeriesObserver = new ContentObserver(new Handler()){
			@Override
			public boolean deliverSelfNotifications() {
				return true;
			}
			
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				// Acts only when a server-list toggle left an id and results are cached; other
				// changes under the Series URI are ignored. indexOf finds the cached show through
				// Show.equals, given a Show built from the id alone.
				if(UtilString.isNotEmpty(MODIFIED_SERIES_ID) && null != mResults){
					int index = mResults.indexOf(new Show(MODIFIED_SERIES_ID));
					if(-1 != index){
						Show temp = mResults.get(index);
						if(null != temp){
							//Flip the cached favorite flag to match the change and redeliver the cached results
							temp.setFavorite(!temp.isFavorite());
							deliverResult(buildCursorFromResults(mResults));
							// Cleared only after a match, so a notification that arrives before
							// the cached show is found leaves the id waiting.
							MODIFIED_SERIES_ID = null;
						}
					}
				}
			}
		};
	}
}
