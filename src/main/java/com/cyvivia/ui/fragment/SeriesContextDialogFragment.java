/*
 * Builds a context-menu dialog for one series and runs the chosen action. When the dialog is
 * created, it queries the series URI for episode counts, the number of upcoming episodes, the
 * favourite flag, the title and the IMDb id, and checks whether any tags are attached. From those
 * values and the caller's hide list it assembles ContextMenuAction entries, with any
 * caller-supplied custom actions placed first. A tap passes the action id through handleActionItem
 * to one of the protected per-action methods, which subclasses can override, or to
 * handleCustomAction for other ids. Constructor arguments are written to the saved-state bundle so
 * a recreated dialog rebuilds the same menu.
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
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.EpisodeExportActivity;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.ui.phone.ShowPreferencesActivity;
import com.cyvivia.util.ContextMenuAction;
import com.cyvivia.util.UtilIMDb;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

public class SeriesContextDialogFragment extends DialogFragment {
	/**
	 * Bundle keys used by onSaveInstanceState and read back in onCreateDialog.
	 */
	private static final String STATE_SERIES_URI = "seriesUri";
	private static final String STATE_SHOW_GO_TO_SHOW = "showGoToShow";
	private static final String STATE_ITEMS_TO_HIDE = "itemsToHide";
	private static final String STATE_CUSTOM_ACTIONS = "customActions";

	/**
	 * Content URI of the series; the series id is extracted from it for the tag query and for
	 * every action.
	 */
	private Uri mSeriesUri;
	private boolean mShowGoToShow;
	/**
	 * Filled from the series query in onCreateDialog; the title becomes the dialog title and is
	 * the IMDb fallback when the id is empty.
	 */
	private String mImdbId;
	private String mTitle;
	/**
	 * Action ids to leave out of the menu; the constructors replace a null list with an empty one
	 * so contains() can be called directly.
	 */
	private ArrayList<Integer> mItemsToHide;
	/**
	 * Varargs array, so a caller passing a single null action yields a one-element array holding
	 * null rather than a null array.
	 */
	private ContextMenuAction[] mCustomActions;
	
	/**
	 * Must have a default constructor: if the process is killed and restored
	 * by the framework, the recreated fragment will need an empty
	 * constructor to call
	 */
	public SeriesContextDialogFragment() {
	}

	/**
	 * Same as the full constructor with nothing hidden.
	 */
	public SeriesContextDialogFragment(Uri seriesUri, boolean showGoToShow, ContextMenuAction... customActions) {
		this(seriesUri, showGoToShow, null, customActions);
	}
	
	public SeriesContextDialogFragment(Uri seriesUri, boolean showGoToShow, ArrayList<Integer> itemsToHide, ContextMenuAction... customActions) {
		mSeriesUri = seriesUri;
		mShowGoToShow = showGoToShow;
		// An ArrayList is Serializable, which lets it be stored with putSerializable in
		// onSaveInstanceState.
		mItemsToHide = itemsToHide == null ? new ArrayList<Integer>(Collections.<Integer>emptyList()) : itemsToHide;
		mCustomActions = customActions;
	}
	
	/**
	 * The framework recreates the fragment with the empty constructor, so every
	 * constructor-supplied value has to travel through this bundle to survive.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putParcelable(STATE_SERIES_URI, mSeriesUri);
		outState.putBoolean(STATE_SHOW_GO_TO_SHOW, mShowGoToShow);
		outState.putSerializable(STATE_ITEMS_TO_HIDE, mItemsToHide);
		outState.putParcelableArray(STATE_CUSTOM_ACTIONS, mCustomActions);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Only a recreated dialog reads the bundle; on first creation the constructor has already
		// set the fields.
		if (savedInstanceState != null) {
			mSeriesUri = savedInstanceState.getParcelable(STATE_SERIES_URI);
			mShowGoToShow = savedInstanceState.getBoolean(STATE_SHOW_GO_TO_SHOW);
			mItemsToHide = (ArrayList<Integer>)savedInstanceState.getSerializable(STATE_ITEMS_TO_HIDE);
			// a restored bundle may hand back a plain Parcelable[], so copy into the typed array
			Parcelable[] customActions = savedInstanceState.getParcelableArray(STATE_CUSTOM_ACTIONS);
			mCustomActions = customActions != null ? Arrays.copyOf(customActions, customActions.length, ContextMenuAction[].class) : null;
		}
		
		int totalEpisodes = 0;
		int totalWatched = 0;
		int totalUpcoming = 0;
		boolean isFav = false;
		boolean isTagged = false;
		// The offset is subtracted from the current epoch milliseconds, and the result is pasted
		// into the subquery text in place of the ? so total_upcoming counts episodes whose
		// air_date is later than that moment.
		long tz = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getActivity())));
		
		Cursor cursor = null;
		
		try {
			// Columns are read back by index 0 to 5 below, so the projection order must stay in
			// step with those getInt/getString calls.
			cursor = getActivity().getContentResolver().query(mSeriesUri,
					new String[] {
						"total_episodes",
						"total_watched",
						"(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?) as total_upcoming".
							replace("?", String.valueOf(System.currentTimeMillis() - tz)),
						"favorite",
						"series_title",
						"series_imdb_id"
					},
					null, null, null);
			
			// With no row, the counts stay 0, isFav and isTagged stay false, and title and IMDb id
			// stay null. The menu then offers only go-to-show (if allowed), add to favourites,
			// tags and refresh.
			if (cursor.moveToFirst()) {
				totalEpisodes = cursor.getInt(0);
				totalWatched = cursor.getInt(1);
				totalUpcoming = cursor.getInt(2);
				// Any positive favourite value counts as a favourite.
				isFav = cursor.getInt(3) > 0 ? true : false;
				mTitle = cursor.getString(4);
				mImdbId = cursor.getString(5);
				
				Cursor c = null;
				
				try {
					
					// Tags are looked up by series id; one or more matching rows marks the series
					// as tagged.
					c = getActivity().getContentResolver().query(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS,
							new String[] { "tag_id" },
							"series_id=?",
							new String[] { CyviViaContract.Series.getSeriesId(mSeriesUri) },
							null);
					
					isTagged = c.getCount() > 0;
					
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Final so the click listener can index it with the clicked position; the list order is
		// the menu order.
		final ArrayList<ContextMenuAction> actions = new ArrayList<ContextMenuAction>();
		
		if (mShowGoToShow && !mItemsToHide.contains(R.id.action_view_show)) {
			actions.add(new ContextMenuAction(R.id.action_view_show, getString(R.string.action_view_show)));
		}
		
		// At most one of remove and add favourite is offered, chosen by the current flag.
		if (isFav && !mItemsToHide.contains(R.id.action_remove_fav)) {
			actions.add(new ContextMenuAction(R.id.action_remove_fav, getString(R.string.action_remove_show_from_favs)));
		} else if (!isFav && !mItemsToHide.contains(R.id.action_add_fav)) {
			actions.add(new ContextMenuAction(R.id.action_add_fav, getString(R.string.action_add_show_to_favs)));
		}

		// Offered while episodes remain unwatched. For example, 10 episodes with 9 watched shows
		// it, while 10 of 10 omits it.
		if (totalWatched < totalEpisodes && !mItemsToHide.contains(R.id.action_mark_watched)) {
			actions.add(new ContextMenuAction(R.id.action_mark_watched, getString(R.string.action_mark_watched)));
		}
		
		// Offered once at least one episode is watched, so a partly watched series shows both mark
		// items.
		if (totalWatched > 0  && !mItemsToHide.contains(R.id.action_mark_unwatched)) {
			actions.add(new ContextMenuAction(R.id.action_mark_unwatched, getString(R.string.action_mark_unwatched)));
		}
		
		if (!mItemsToHide.contains(R.id.action_add_remove_tags)) {
			actions.add(new ContextMenuAction(R.id.action_add_remove_tags, getString(R.string.action_add_remove_tags)));
		}

		if (totalUpcoming > 0 && !mItemsToHide.contains(R.id.action_export_upcoming_episodes)) {
			actions.add(new ContextMenuAction(R.id.action_export_upcoming_episodes, getString(R.string.action_export_upcoming_episodes)));
		}
		
		if (!mItemsToHide.contains(R.id.action_refresh_show)) {
			actions.add(new ContextMenuAction(R.id.action_refresh_show, getString(R.string.action_refresh_show)));
		}

		// Show preferences appear only for a series that is a favourite or has at least one tag.
		if ((isFav || isTagged) && !mItemsToHide.contains(R.id.action_show_preferences)) {
			actions.add(new ContextMenuAction(R.id.action_show_preferences, getString(R.string.action_show_preferences)));
		}

		// Needs either an IMDb id or a title, because handleActionItem falls back from one to the
		// other.
		if ((UtilString.isNotEmpty(mImdbId) || UtilString.isNotEmpty(mTitle)) && !mItemsToHide.contains(R.id.action_open_show_in_imdb)) {
			actions.add(new ContextMenuAction(R.id.action_open_show_in_imdb, getString(R.string.action_open_show_in_imdb)));
		}
		
		// Checking element 0 skips the single-null case described at the field; addAll at index 0
		// puts custom actions ahead of the built-in ones.
		if (mCustomActions != null && mCustomActions.length > 0 && mCustomActions[0] != null) {
			actions.addAll(0, Arrays.asList(mCustomActions));
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(mTitle);
		
		// Labels are built in the same order as actions, so the clicked index maps straight back
		// to its action.
		String[] items = new String[actions.size()];
		
		for (int i = 0; i < actions.size(); i++) {
			items[i] = actions.get(i).getTitle();
		}

		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handleActionItem(actions.get(which).getActionId());
				dismiss();
			}
		});

		return builder.create();
	}

	/**
	 * Maps a built-in action id to its protected method and returns true. Any other id goes to
	 * handleCustomAction, whose result is returned.
	 */
	private boolean handleActionItem(int actionItemId) {
		boolean handled = true;
		// The id is re-derived from the URI on every click and passed to the helper that runs.
		String seriesId = CyviViaContract.Series.getSeriesId(mSeriesUri);
		// Each helper below checks this activity for null before using it.
		BaseActivity activity = (BaseActivity)getActivity();
		
		switch (actionItemId) {
			case R.id.action_view_show:
				
				goToShow(activity, seriesId);
				
				break;
			case R.id.action_open_show_in_imdb:
				
				// Prefers the IMDb id and falls back to the show title.
				final String id = !UtilString.isNullOrEmpty(mImdbId) ? mImdbId : mTitle;
				
				openInImdb(activity, id);
				
				break;
			case R.id.action_show_preferences:
				
				showPreferences(activity, seriesId);

				break;
			case R.id.action_refresh_show:
				
				updateEpisodes(activity, seriesId);

				break;
			case R.id.action_add_fav:
				
				addShowToFavs(activity, seriesId);
				
				break;
			case R.id.action_remove_fav:
				
				removeShowFromFavs(activity, seriesId);
				
				break;
			case R.id.action_mark_watched:
				
				markShowWatched(activity, seriesId);
				
				break;
			case R.id.action_mark_unwatched:
				
				markShowUnwatched(activity, seriesId);
				
				break;
			case R.id.action_export_upcoming_episodes:
				
				exportUpcomingEpisodes(activity, seriesId);
				
				break;
			case R.id.action_add_remove_tags:

				selectTags(activity, seriesId);
				
				break;
			default:
				handled = handleCustomAction(actionItemId, seriesId);
				break;
		}

		return handled;
	}
	
	/**
	 * Default for ids this class does not know; subclasses override it to run their custom
	 * actions.
	 */
	protected boolean handleCustomAction(int actionId, String seriesId) {
		return true;
	}
	
	/**
	 * Opens the show detail with a series URI rebuilt from the id, via the activity's
	 * openActivityOrFragment.
	 */
	protected void goToShow(BaseActivity activity, String seriesId) {
		if (activity != null) {
			activity.openActivityOrFragment(new Intent(activity, ShowInfoActivity.class).setData(CyviViaContract.Series.buildSeriesUri(seriesId)));
		}
	}
	
	protected void openInImdb(BaseActivity activity, String idOrTitle) {
		if (activity != null) {
			activity.startActivity(UtilIMDb.getIntent(activity, 1, idOrTitle));
		}
	}
	
	protected void showPreferences(BaseActivity activity, String seriesId) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, ShowPreferencesActivity.class).setData(CyviViaContract.Series.buildSeriesUri(seriesId)));
		}
	}
	
	/**
	 * Starts a background download of this series' episodes, passing the id as a one-element
	 * array.
	 */
	protected void updateEpisodes(BaseActivity activity, String seriesId) {
		if (activity != null) {
			ServerDataDownloadService.syncEpisodesForSeriesInBackground(activity, new String[] { seriesId });
		}
	}
	
	/**
	 * Favourite and watched-state changes below are handed to LocalDataUpdateService background
	 * calls keyed by series id.
	 */
	protected void addShowToFavs(BaseActivity activity, String seriesId) {
		if (activity != null) {
			LocalDataUpdateService.addToFavoritesInBackground(activity, seriesId);
		}
	}
	
	protected void removeShowFromFavs(BaseActivity activity, String seriesId) {
		if (activity != null) {
			LocalDataUpdateService.deleteFromFavoritesInBackground(activity, seriesId);
		}
	}
	
	protected void markShowWatched(BaseActivity activity, String seriesId) {
		if (activity != null) {
			LocalDataUpdateService.markSeriesWatchedInBackground(activity, seriesId);
		}
	}
	
	protected void markShowUnwatched(BaseActivity activity, String seriesId) {
		if (activity != null) {
			LocalDataUpdateService.markSeriesUnwatchedInBackground(activity, seriesId);
		}
	}
	
	/**
	 * The export screen receives the series id as an intent extra, not as a data URI.
	 */
	protected void exportUpcomingEpisodes(BaseActivity activity, String seriesId) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, EpisodeExportActivity.class).putExtra("com.cyvivia.intent.extra.SERIES_ID", seriesId));
		}
	}
	
	/**
	 * Opens tag selection on the series-tags URI for this id.
	 */
	protected void selectTags(BaseActivity activity, String seriesId) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, SelectTagsActivity.class).setData(CyviViaContract.Tags.buildSeriesTagsUri(seriesId)));
		}
	}
}
