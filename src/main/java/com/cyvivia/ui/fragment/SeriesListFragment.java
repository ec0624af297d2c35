/*
 * Provides the shared behaviour of series list screens. It creates a SeriesCursorListAdapter whose
 * fav button toggles favourites in the background, opens the show detail on tap, and shows a
 * SeriesContextDialogFragment on long press. The showButton flag comes from the arguments on first
 * creation and from saved state afterwards, and is handed to the adapter. Subclasses can override
 * getGroupForColumnValue to change the adapter's section headers.
 */
package com.cyvivia.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.adapters.SeriesCursorListAdapter;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.ContextMenuAction;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class SeriesListFragment extends BaseCursorLoaderDataListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * One key serves both the fragment arguments and the saved-state bundle.
	 */
	protected static final String ARG_SHOW_BUTTON = "showButton";
	
	private SeriesCursorListAdapter mAdapter;
	private boolean mShowButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are read only on a fresh start; after recreation the flag comes back through
		// onRestoreSaveInstanceState.
		if (savedInstanceState == null) {
			mShowButton = getArguments().getBoolean(ARG_SHOW_BUTTON);
		}
	}

	@Override
	protected void onRestoreSaveInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mShowButton = savedInstanceState.getBoolean(ARG_SHOW_BUTTON);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getListView().setOnItemClickListener(this);
		getListView().setOnItemLongClickListener(this);
		getListView().setFastScrollEnabled(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(ARG_SHOW_BUTTON, mShowButton);
	}

	/**
	 * Default header text is the raw column value; the adapter's formatHeader calls this.
	 */
	protected String getGroupForColumnValue(int position, String columnValue) {
		return columnValue;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((BaseActivity)getActivity()).openActivityOrFragment(new Intent(getActivity(), ShowInfoActivity.class).setData(mAdapter.getSeriesUri(position)));
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The long-pressed row's series id is used to ask the adapter for that series' next
		// episode id.
		Uri seriesUri = mAdapter.getSeriesUri(position);
		String id2 = CyviViaContract.Series.getSeriesId(seriesUri);
		final String nextEpisodeId = mAdapter.getNextEpisodeId(id2);
		// showGoToShow is true but action_view_show is in the hide list, so that item never
		// appears here. When no next episode exists, null is passed as the custom action and the
		// dialog skips it.
		SeriesContextDialogFragment cm = new SeriesContextDialogFragment(seriesUri, true,
				new ArrayList<Integer>(Arrays.asList(R.id.action_view_show)),
				UtilString.isNotEmpty(nextEpisodeId) ? new ContextMenuAction(R.id.action_mark_next_episode_watched, getString(R.string.action_mark_next_episode_watched)) : null) {
			// Anonymous subclass handles the one custom id by marking the captured next episode
			// watched, and returns false for any other id.
			@Override
			protected boolean handleCustomAction(int actionId, String seriesId) {
				switch (actionId) {
					case R.id.action_mark_next_episode_watched: {
						LocalDataUpdateService.markEpisodeWatchedInBackground(getActivity(), nextEpisodeId);
						return true;
					}
				}
				
				return false;
			}
		};
		
		cm.show(getFragmentManager(), SeriesContextDialogFragment.class.getName());
		
		// Returning true consumes the long press, so a normal item click is not also delivered.
		return true;
	}

	@Override
	protected CursorAdapter createAdapter() {
		mAdapter = new SeriesCursorListAdapter(getActivity(), 0, mShowButton) {
			@Override
			public String formatHeader(int position, String columnValue) {
				return SeriesListFragment.this.getGroupForColumnValue(position, columnValue);
			}
			
			@Override
			public void handleFavButtonClick(boolean isFavorite, String seriesId) {
				// isFavorite is the row's current state, so a favourite is removed and any other
				// series is added: a toggle.
				super.handleFavButtonClick(isFavorite, seriesId);
				
				if (isFavorite) {
					LocalDataUpdateService.deleteFromFavoritesInBackground(SeriesListFragment.this.getActivity(), seriesId);
				} else {
					LocalDataUpdateService.addToFavoritesInBackground(SeriesListFragment.this.getActivity(), seriesId);
				}
			}
		};
		
		return mAdapter;
	}
	
	@Override
	public void setListAdapter(CursorAdapter adapter) {
		super.setListAdapter(adapter);
		
		// Keeps mAdapter in step with whatever adapter is installed; the cast requires a
		// SeriesCursorListAdapter.
		mAdapter = (SeriesCursorListAdapter)adapter;
	}
	
	@Override
	public SeriesCursorListAdapter getListAdapter() {
		return mAdapter;
	}

	@Override
	protected String getEmptyString() {
		return getString(R.string.no_shows_found);
	}
}
