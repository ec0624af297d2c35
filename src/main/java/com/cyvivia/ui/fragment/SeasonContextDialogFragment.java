/*
 * Builds the long-press menu for one season of a series and runs the chosen action. onCreateDialog
 * reads the season's total and watched episode counts from the Seasons provider to decide which
 * watched and unwatched entries to offer. It then adds tag and untag entries, an entry for admins
 * only, and any custom actions from the caller in front. handleActionItem routes a choice to a
 * background service call, the tag selection screen, an ACTION_VIEW of the delete URL, or
 * handleCustomAction for subclasses; the ids and custom actions survive recreation through the
 * saved state.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.phone.SeasonEpisodesActivity;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.tablet.SeasonEpisodesMultiPaneActivity;
import com.cyvivia.util.ContextMenuAction;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.Arrays;

public class SeasonContextDialogFragment extends DialogFragment {
	
	private String mSeriesId;
	private int mSeasonNum;
	/**
	 * Entries from the caller, shown ahead of the built-in ones; may be null.
	 */
	private ContextMenuAction[] mCustomActions;
	
	private static final String BASE_UPDATE_URL = "http://private.api-host.example/api/update";
	/**
	 * handleActionItem appends the query parameters to this base.
	 */
	private static final String DELETE_SEASON = BASE_UPDATE_URL + "/deleteSeason";
	
	/**
	 * Bundle keys shared by onSaveInstanceState and onCreateDialog.
	 */
	private static final String STATE_SERIES_ID = "seriesId";
	private static final String STATE_SEASON_NUM = "seasonNum";
	private static final String STATE_CUSTOM_ACTIONS = "customActions";
	
	/**
	 * When the framework recreates the fragment it uses this no-argument constructor, and
	 * onCreateDialog then refills the fields from the saved state.
	 */
	public SeasonContextDialogFragment(){
		super();
	}
	
	public SeasonContextDialogFragment(final String seriesId, final int seasonNum, final ContextMenuAction... customActions){
		super();
		mSeriesId = seriesId;
		mSeasonNum = seasonNum;
		mCustomActions = customActions;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_SERIES_ID, mSeriesId);
		outState.putInt(STATE_SEASON_NUM, mSeasonNum);
		outState.putParcelableArray(STATE_CUSTOM_ACTIONS, mCustomActions);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		if(null != savedInstanceState){
			mSeriesId = savedInstanceState.getString(STATE_SERIES_ID);
			mSeasonNum = savedInstanceState.getInt(STATE_SEASON_NUM);
			final Parcelable[] savedActions = savedInstanceState.getParcelableArray(STATE_CUSTOM_ACTIONS);
			// getParcelableArray returns Parcelable[], which cannot be cast to
			// ContextMenuAction[], so the elements are copied into an array of the right type.
			mCustomActions = null == savedActions ? null : Arrays.copyOf(savedActions, savedActions.length, ContextMenuAction[].class);
		}
		
		final int totalEpisodes;
		final int totalEpisodesWatched;
        Cursor temp = null;
        try {
            //Grab the total episodes for this season
        	temp = getActivity().getContentResolver().query(CyviViaContract.Seasons.CONTENT_URI, new String[]{ "total_episodes", "total_watched" }, "series_id=? and season_num=?", new String[]{ mSeriesId, String.valueOf(mSeasonNum) }, null);
        	// If no season row matches, both counts stay 0, so neither the watched nor the
        	// unwatched entry is offered.
        	if(temp.moveToFirst()){
        		totalEpisodes = temp.getInt(0);
        		totalEpisodesWatched = temp.getInt(1);
        	}else{
        		totalEpisodes = 0;
        		totalEpisodesWatched = 0;
        	}
        }finally{
        	// The cursor is closed in finally, so it is released even if reading a column throws.
        	if(null != temp)
        		temp.close();
        }
        
        //Only offer marking watched when something is unwatched, and unwatched when something is watched
        final ArrayList<ContextMenuAction> actions = new ArrayList<ContextMenuAction>();
        
        // With 10 episodes and 4 watched, both entries appear; with 10 of 10 watched, only mark
        // unwatched is offered.
        if(totalEpisodesWatched < totalEpisodes){
        	actions.add(new ContextMenuAction(R.id.action_mark_watched, getString(R.string.action_mark_watched)));
        }
        if(totalEpisodesWatched > 0){
        	actions.add(new ContextMenuAction(R.id.action_mark_unwatched, getString(R.string.action_mark_unwatched)));
        }
        
        actions.add(new ContextMenuAction(R.id.action_tag_all_episodes, getString(R.string.action_tag_all_episodes)));
        actions.add(new ContextMenuAction(R.id.action_untag_all_episodes, getString(R.string.action_untag_all_episodes)));
        
		if(DefaultPreferences.isAdmin(getActivity())){
			// This entry's title is a fixed string rather than a resource.
			actions.add(new ContextMenuAction(R.id.action_delete_season, "Delete Season"));
		}
		
		if(null != mCustomActions){
			// Inserting at index 0 puts the custom actions first, in the order they were given.
			actions.addAll(0, Arrays.asList(mCustomActions));
		}
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
		alertBuilder.setTitle(getActivity().getString(R.string.season) + " " + mSeasonNum); 
		// Titles are copied in the same order as actions, so the clicked index maps straight back
		// to actions.get(which).
		final String[] actionTitles = new String[actions.size()];
		for(int i=0 ; i<actions.size() ; i++){
			actionTitles[i] = actions.get(i).getTitle();
		}
		alertBuilder.setItems(actionTitles, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handleActionItem(actions.get(which).getActionId());
				dismiss();
			}
		});
		
		return alertBuilder.create();
	}
	
	private void handleActionItem(final int actionId){
		final BaseActivity activity = (BaseActivity)getActivity();
		
		switch(actionId){
			case R.id.action_mark_unwatched:
		    	markSeasonUnwatched(activity, mSeriesId, mSeasonNum);
		        break;
		    case R.id.action_mark_watched:
		    	markSeasonWatched(activity, mSeriesId, mSeasonNum);
		        break;
			case R.id.action_tag_all_episodes:
				tagAllEpisodes(activity, mSeriesId, mSeasonNum);
				break;
			case R.id.action_untag_all_episodes:
				untagAllEpisodes(activity, mSeriesId, mSeasonNum);
				break;
		    case R.id.action_delete_season:
				// The series id, season number, user id and API key go in as query parameters, and
				// the URL is opened with ACTION_VIEW by whatever app handles it.
				launchIntent(DELETE_SEASON + "?seriesId=" + mSeriesId + "&season=" + mSeasonNum + "&userId=" + DefaultPreferences.getUserId(getActivity()) + "&apiKey=" + DefaultPreferences.getApiKey(getActivity()));
		        break;
		    default:
		    	// Every id not listed above, including the ids of custom actions, goes to
		    	// handleCustomAction.
		    	handleCustomAction(actionId, mSeriesId, mSeasonNum);
		        break;
		}
	}
	
	private void launchIntent(final String targetUrl){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
	}
	
	/**
	 * Opens the episode list of the given season.
	 */
	protected void goToSeason(BaseActivity activity, String seriesId, int seasonNum){
		if(null != activity){
			// Uses the multi-pane season screen only on at least large screens when the host is
			// not a BaseDialogWhenXLargeActivity; otherwise it uses the single-pane one.
			Intent intent = new Intent(getActivity(), !(getActivity() instanceof BaseDialogWhenXLargeActivity) && UtilUI.atLeastLarge(getActivity()) ? SeasonEpisodesMultiPaneActivity.class : SeasonEpisodesActivity.class);
			intent.putExtra("com.cyvivia.intent.extra.SERIES_ID", seriesId);
			intent.putExtra("com.cyvivia.intent.extra.SEASON_ID", seasonNum);
			activity.openActivityOrFragment(intent);
		}
	}
	
	/**
	 * Like the helpers below, does nothing when activity is null, as getActivity returns once the
	 * fragment is detached.
	 */
	protected void markSeasonWatched(final BaseActivity activity, String seriesId, int seasonNum){
		if(null != activity){
	    	LocalDataUpdateService.markSeasonWatchedInBackground(activity, seriesId, seasonNum);
		}
	}
	
	protected void markSeasonUnwatched(final BaseActivity activity, String seriesId, int seasonNum){
		if(null != activity){
			LocalDataUpdateService.markSeasonUnwatchedInBackground(activity, seriesId, seasonNum);
		}
	}
	
	/**
	 * Tagging and untagging open the same SelectTagsActivity and differ only in the delete extra:
	 * false here, true in untagAllEpisodes.
	 */
	protected void tagAllEpisodes(final BaseActivity activity, String seriesId, int seasonNum){
		if(null != activity){
			activity.startActivity(new Intent(activity, SelectTagsActivity.class)
				.putExtra("seriesId", seriesId)
				.putExtra("seasonNum", seasonNum)
				.putExtra("delete", false));
		}
	}
	
	protected void untagAllEpisodes(final BaseActivity activity, String seriesId, int seasonNum){
		if(null != activity){
			activity.startActivity(new Intent(activity, SelectTagsActivity.class)
				.putExtra("seriesId", seriesId)
				.putExtra("seasonNum", seasonNum)
				.putExtra("delete", true));
		}
	}
	
	/**
	 * Allows subclasses to define custom actions outside of what this fragment does 
	 * by default. The custom actions should be defined by the constructor.
	 * 
	 * @param customActionId
	 * @param seriesId
	 * @param seasonNum
	 */
	protected void handleCustomAction(final int customActionId, String seriesId, int seasonNum){
		//Do nothing by default
	}
}
