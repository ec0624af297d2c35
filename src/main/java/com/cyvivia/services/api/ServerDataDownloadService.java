package com.cyvivia.services.api;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.CalendarSyncPreferences;
import com.cyvivia.services.CalendarSyncService;
import com.cyvivia.services.api.controllers.WebEpisodeController;
import com.cyvivia.services.api.controllers.WebSeriesController;
import com.cyvivia.services.api.controllers.WebTagController;
import com.cyvivia.services.api.controllers.web.JsonEpisodeController;
import com.cyvivia.services.api.controllers.web.JsonSeriesController;
import com.cyvivia.services.api.controllers.web.JsonTagController;
import com.cyvivia.services.api.model.SeasonEpisodeCounts;
import com.cyvivia.services.api.model.SeriesEpisodeCounts;
import com.cyvivia.services.dao.EpisodeDAO;
import com.cyvivia.services.dao.SeasonDAO;
import com.cyvivia.services.dao.SeriesDAO;
import com.cyvivia.services.dao.SeriesSuggestionDAO;
import com.cyvivia.services.dao.TagDAO;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilSeries;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.codehaus.jackson.JsonNode;

/**
 * IntentService runs each queued intent one at a time on a worker thread and stops itself when the
 * queue is empty. The static sync methods can also be called directly. They call the web
 * controllers synchronously, so run them off the main thread.
 */
public class ServerDataDownloadService extends IntentService{

	private static final String TAG = ServerDataDownloadService.class.getName();
	
	private static final WebEpisodeController EPISODE_CONTROLLER = JsonEpisodeController.getInstance();
	private static final WebSeriesController SERIES_CONTROLLER = JsonSeriesController.getInstance();
	private static final WebTagController TAG_CONTROLLER = JsonTagController.getInstance();
	
	private static final EpisodeDAO EPISODE_DAO = EpisodeDAO.getInstance();
	private static final SeasonDAO SEASON_DAO = SeasonDAO.getInstance();
	private static final SeriesDAO SERIES_DAO = SeriesDAO.getInstance();
	private static final SeriesSuggestionDAO SERIES_SUGGESTION_DAO = SeriesSuggestionDAO.getInstance();
	private static final TagDAO TAG_DAO = TagDAO.getInstance();
	
	private static final String SERIES_IDS = "seriesIds";
	private static final String SERIES_ID = "seriesId";
	private static final String EPISODE_ID = "episodeId";

	private static final String SYNC_FAVORITES = "syncFavorites";
	private static final String SYNC_TAGGED_SERIES = "syncTaggedSeries";
	private static final String SYNC_EPISODES_FOR_ALL_USERS_SHOWS = "syncEpisodesForAllUsersShows";
	private static final String SYNC_EPISODES_FOR_ALL_USERS_OUT_OF_DATE_SHOWS = "syncEpisodesForAllUsersOutOfDateShows";
	private static final String SYNC_EPISODES_FOR_SERIES_IDS = "syncEpisodesForSeriesIds";
	private static final String SYNC_SERIES = "syncSeries";
	private static final String SYNC_SERIES_SUGGESTIONS = "syncSeriesSuggestions";
	private static final String SYNC_TAGS = "syncTags";
	private static final String SYNC_EPISODE = "syncEpisode";
	
	private static final String ONLY_IF_OUT_OF_DATE = "onlyIfOutOfDate";
	
	/**
	 * Static, so cancelCurrentDownload() can reach the running instance without a reference to it.
	 * In this class only the episode loop in syncEpisodesForSeries reads it.
	 */
	private static volatile boolean sCancelCurrentDownload;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Cleared on create so a cancel aimed at an earlier run does not abort the first episode
		// sync of a new one.
		sCancelCurrentDownload = false;
	}

	public ServerDataDownloadService() {
		super("ServerDataDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Offline intents are dropped, not deferred. Nothing here re-queues them once the device
		// is back online.
		if(DefaultPreferences.isOffline(this)) {
			MLog.debug(ServerDataDownloadService.class, "Cancelling download since device is offline.");
			return;
		}

		// An action matching none of the branches below is ignored.
		String action = intent.getAction();
		
		// getStringArrayExtra returns null when the extra is absent. syncEpisodesForSeries reads
		// its length before any check, so callers must always supply SERIES_IDS.
		if(TextUtils.equals(SYNC_EPISODES_FOR_SERIES_IDS, action)) {	// Sync Episodes for passed in Series IDs
			syncEpisodesForSeries(	this
								,intent.getBooleanExtra(ONLY_IF_OUT_OF_DATE, false)
								,intent.getStringArrayExtra(SERIES_IDS));
		} else if(TextUtils.equals(SYNC_FAVORITES, action)) {			// Sync Favorites from server
			syncFavorites(this);
		} else if(TextUtils.equals(SYNC_TAGGED_SERIES, action)) {		// Sync tagged shows from server
			syncTaggedSeries(this);
		} else if(TextUtils.equals(SYNC_EPISODES_FOR_ALL_USERS_SHOWS, action)) {	//Sync Episodes on Server for All User's Shows
			syncEpisodesForAllUsersShows(this);
		} else if(TextUtils.equals(SYNC_EPISODES_FOR_ALL_USERS_OUT_OF_DATE_SHOWS, action)) {	//Sync Episodes on Server for All User's Out of Date Shows
			syncEpisodesForAllUsersOutOfDateShows(this);
		} else if(TextUtils.equals(SYNC_SERIES, action)) {				//Sync Series from server
			syncSeries(this, intent.getStringExtra(SERIES_ID), intent.getBooleanExtra(ONLY_IF_OUT_OF_DATE, false));
		} else if(TextUtils.equals(SYNC_SERIES_SUGGESTIONS, action)) {	//Sync Series Suggestions from server
			syncSeriesSuggestions(this);
		} else if(TextUtils.equals(SYNC_TAGS, action)) {				//Sync Tags from server
			syncTags(this);
		} else if(TextUtils.equals(SYNC_EPISODE, action)) {				//Sync Episode from server
			syncEpisode(this, intent.getStringExtra(EPISODE_ID));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared again when the queue drains, so a cancel that arrived after the loop ended does
		// not carry over.
		sCancelCurrentDownload = false;
	}

    /**
     * Cancel the current download. Use with caution. Primarily used in {@link CancelServerDataDownloadServiceNotificationReceiver CancelServerDataDownloadServiceNotificationReceiver}
     * to allow canceling of the sync.
     */
    public static void cancelCurrentDownload() {
    	// Takes effect only at the next series boundary of an episode sync. The series being
    	// processed still finishes. Favorites, tags, series and episode syncs ignore it.
    	sCancelCurrentDownload = true;
    	MLog.debug(ServerDataDownloadService.class, "Received cancel current download request.");
    }
	
	//*******************************************************************
	//
	//	Sync Favorites
	//
	//*******************************************************************
    public static void syncFavoritesInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_FAVORITES));
    }
	
	/**
	 * Syncs series favorites from the server.
	 * 
	 * @param context
	 * @return true the done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	public static boolean syncFavorites(Context context) {
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		long startTime = System.currentTimeMillis();
		
		// Without both credentials nothing is pushed or pulled, and the caller gets false.
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
		
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync favorites");
			
		// Local pending changes are pushed first so the download below reflects them. &&
		// short-circuits, so the first push that fails skips the rest and aborts the download.
		if(	ServerDataStoreService.syncFavorites(context) &&		//Update favorites locally then sync with server
			ServerDataStoreService.syncSeriesTags(context) &&		//Update series tags locally then sync with server
			ServerDataStoreService.syncWatchedSeries(context) &&	//Update watched flag for series locally then sync with server
			ServerDataStoreService.syncWatchedSeasons(context)) {	//Update watched flags for seasons locally then sync with server
			
			//Setup notification if we have it enabled
			NotificationCompat.Builder builder = null;
			NotificationManager notificationManager = null;
			int notificationId = 0;
			
	        if(CyviViaApplication.sShouldShowSyncNotification) {
	            // A fresh random id per run, which may be negative. It keeps concurrent sync
	            // notifications from replacing each other.
	            notificationId = new Random().nextInt();
		        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    		builder = new NotificationCompat.Builder(context)
	    				.setContentTitle(context.getString(R.string.message_syncing_favorites))
	    				.setTicker(context.getString(R.string.message_syncing_favorites))
	    				.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(context, CancelServerDataDownloadServiceNotificationReceiver.class), 0))
	    				.setAutoCancel(true)													//Cancel notification after we tap on it
	    				.setSmallIcon(R.drawable.ic_notification)								//Small icon
	    				.setProgress(100, 0, true);												//Indeterminate progress bar		
	    		notificationManager.notify(notificationId, builder.build());						//Display the notification
	        }
			
			//Update favorites from server with all locally stored data in mind
			JsonNode favoriteNode = SERIES_CONTROLLER.getFavorites(context, userId, apiKey);
			// A null response leaves local favorites untouched, but the method still reports true.
			if(favoriteNode != null) {
				SERIES_DAO.syncFavorites(context, favoriteNode);
			}
			
			context.getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync favorites");
			
			//Dismiss notification
			if(builder != null) {
		        notificationManager.cancel(notificationId);
			}
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with favorites sync");
			return false;
		}
		
		return true;
	}

	//*******************************************************************
	//
	//	Sync Tagged Series
	//
	//*******************************************************************
    public static void syncTaggedSeriesInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_TAGGED_SERIES));
    }
	
	/**
	 * Syncs tagged series from the server.
	 * 
	 * @param context
	 * @return true the done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	public static boolean syncTaggedSeries(Context context) {
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		long startTime = System.currentTimeMillis();
		
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
		
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync tagged series");
			
		// Same push-before-pull order as syncFavorites. Any failure aborts the download.
		if(	ServerDataStoreService.syncFavorites(context) &&		//Update favorites locally then sync with server
			ServerDataStoreService.syncSeriesTags(context) && 		//Update series tags locally then sync with server
			ServerDataStoreService.syncWatchedSeries(context) &&	//Update watched flag for series locally then sync with server
			ServerDataStoreService.syncWatchedSeasons(context)) {	//Update watched flags for seasons locally then sync with server
			
			//Setup notification if we have it enabled
			NotificationCompat.Builder builder = null;
			NotificationManager notificationManager = null;
			int notificationId = 0;
			
	        if(CyviViaApplication.sShouldShowSyncNotification) {
	            notificationId = new Random().nextInt();
		        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    		builder = new NotificationCompat.Builder(context)
	    				.setContentTitle(context.getString(R.string.message_syncing_tagged_shows))
	    				.setTicker(context.getString(R.string.message_syncing_tagged_shows))
	    				.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(context, CancelServerDataDownloadServiceNotificationReceiver.class), 0))
	    				.setAutoCancel(true)													//Cancel notification after we tap on it
	    				.setSmallIcon(R.drawable.ic_notification)								//Small icon
	    				.setProgress(100, 0, true);												//Indeterminate progress bar		
	    		notificationManager.notify(notificationId, builder.build());						//Display the notification
	        }
			
			//Update tagged series from server with all locally stored data in mind
			JsonNode taggedSeriesNode = SERIES_CONTROLLER.getAllTagged(context, userId, apiKey);
			if(taggedSeriesNode != null) {
				SERIES_DAO.syncTagged(context, taggedSeriesNode);
			}

			context.getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync tagged series");
			
			//Dismiss notification
			if(builder != null)
		        notificationManager.cancel(notificationId);
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with tagged series sync");
			return false;
		}
		
		
		return true;
	}
	
	//*******************************************************************
	//
	//	Sync All Episodes for All of UsersFavorites
	//
	//*******************************************************************
    public static void syncEpisodesForAllUsersShowsInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_EPISODES_FOR_ALL_USERS_SHOWS));
    }
    
	/**
	 * Syncs all the <em>user's</em> series and episode data.
	 * <strong>No updates to server-data will occur (favorites,
	 * watched, etc.). This should not be used to sync favorites!</strong>
	 * 
	 * @param context
	 * @return true if done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	protected static boolean syncEpisodesForAllUsersShows(Context context) {
		boolean returnValue = false;
		MLog.debug(ServerDataDownloadService.class, "Syncing episodes for all shows...");
		
		// The out-of-date variant reads the same id list. It differs only in passing
		// onlyIfOutOfDate = true.
		String[] seriesIds = CyviViaDatabase.getSeriesIdsForAllUsersShows(context, false);
		
		returnValue = syncEpisodesForSeries(context, seriesIds);
		
		return returnValue;
	}
	

	//*******************************************************************
	//
	//	Sync Out of Date Episodes for All of UsersFavorites
	//
	//*******************************************************************
    public static void syncEpisodesForAllUsersOutOfDateShowsInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_EPISODES_FOR_ALL_USERS_OUT_OF_DATE_SHOWS));
    }
	/**
	 * Syncs out of date series and episode data.
	 * <strong>No updates to server-data will occur (favorites,
	 * watched, etc.). This should not be used to sync favorites!</strong>
	 * 
	 * @param context
	 * @return true when done syncing.  Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	public static boolean syncEpisodesForAllUsersOutOfDateShows(Context context) {
		boolean returnValue = false;
		MLog.debug(ServerDataDownloadService.class, "Syncing episodes for out of date shows...");
		
		long startTime = System.currentTimeMillis();
		String[] seriesIds = CyviViaDatabase.getSeriesIdsForAllUsersShows(context, false);
		returnValue = syncEpisodesForSeries(context, true, seriesIds);
		MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync episodes for out of date shows");
		
		return returnValue;
	}

	//*******************************************************************
	//
	//	Sync Episodes for passed in Series
	//
	//*******************************************************************
	public static void syncEpisodesForSeriesInBackground(Context context, String... mSeriesIds) {
		syncEpisodesForSeriesInBackground(context, false, mSeriesIds);
	}
	
    public static void syncEpisodesForSeriesInBackground(Context context, boolean onlyIfOutOfDate, String... mSeriesIds) {
    	context.startService(	new Intent(context, ServerDataDownloadService.class).setAction(SYNC_EPISODES_FOR_SERIES_IDS)
    							.putExtra(SERIES_IDS, mSeriesIds)
    							.putExtra(ONLY_IF_OUT_OF_DATE, onlyIfOutOfDate));
    }
    
	/**
	 * Syncs the desired series and episode data.
	 * <strong>No updates to server-data will occur (favorites,
	 * watched, etc.). This should not be used to sync favorites!</strong>
	 * 
	 * @param mSeriesIds
	 * @return true if done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	protected static boolean syncEpisodesForSeries(Context context, String... mSeriesIds) {
		return syncEpisodesForSeries(context, false, mSeriesIds);
	}
	
	
	/**
	 * Will insert the download request into the  service in background after 
	 * the given delay. This is useful when scheduling a update that doesn't 
	 * necessarily need to happen now. 
	 * 
	 * @param context
	 * @param onlyIfOutOfDate
	 * @param delay
	 * @param mSeriesIds
	 */
	public static void syncEpisodesForSeries(Context context, boolean onlyIfOutOfDate, long delay, String... mSeriesIds) {
		// Same extras as syncEpisodesForSeriesInBackground, but the start is deferred through
		// AlarmManager instead of startService.
		Intent i = new Intent(context, ServerDataDownloadService.class).setAction(SYNC_EPISODES_FOR_SERIES_IDS)
									  .putExtra(SERIES_IDS, mSeriesIds)
									  .putExtra(ONLY_IF_OUT_OF_DATE, onlyIfOutOfDate);
		scheduleDelayedServiceStart(context, i, delay);
	}
		
	/**
	 * Syncs the desired series and episode data.
	 * <strong>No updates to server-data will occur (favorites,
	 * watched, etc.). This should not be used to sync favorites!</strong>
	 * 
	 * @param mSeriesIds
	 * @return true if done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	protected static boolean syncEpisodesForSeries(Context context, boolean onlyIfOutOfDate, String... mSeriesIds) {
		boolean returnValue = false;
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		
		// mSeriesIds must be non-null, since its length is read here before anything else.
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync episodes for "+ mSeriesIds.length +" series");
		long now = System.currentTimeMillis();
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
		
		// Tag and watched changes are uploaded before episodes are fetched. Any failed upload
		// aborts the whole episode sync with false.
		if(	ServerDataStoreService.syncSeasonTags(context) &&	//Update season tags locally then sync with server
			ServerDataStoreService.syncSeriesTags(context) && 	//Update series tags locally then sync with server
			ServerDataStoreService.syncEpisodeTags(context) && 	//Update episode tags locally then sync with server
			ServerDataStoreService.syncWatchedEpisodes(context) && 	//Update watched flags for episodes locally then sync with server
			ServerDataStoreService.syncWatchedSeries(context)) {	//Update watched flag for series locally then sync with server
			
			//Used for calendar sync
			Set<String> syncedSeriesIds = null;
			Set<String> usersShows = null;
			// A calendar id of -1 means no calendar is chosen, so calendar sync is off even when
			// enabled.
			boolean shouldSyncWithCalendar = 	CalendarSyncPreferences.isSyncEnabled(context) &&
												CalendarSyncPreferences.getCalendarId(context) != -1;
			
			if(shouldSyncWithCalendar) {
				// usersShows limits calendar updates to series the user has. Other requested
				// series are synced but never sent to the calendar.
				syncedSeriesIds = new HashSet<String>(0);
				usersShows = new HashSet<String>(Arrays.asList(CyviViaDatabase.getSeriesIdsForAllUsersShows(context, false)));
			}
			
			Cursor seriesCursor = null;
			try {
				
				// Ids are joined unquoted, so each must be a bare literal usable in SQL. Example:
				// {"12","34"} gives "series_id in (12,34)".
				StringBuilder selection = new StringBuilder("series_id in (");
				ListIterator<String> iterator = Arrays.asList(mSeriesIds).listIterator();
				
				while(iterator.hasNext()) {
					selection.append(iterator.next());
					if(iterator.hasNext()) {
						selection.append(",");
					}
				}
				selection.append(")");
				
				// The projection order fixes the column indexes 0 to 3 read in the loop below.
				seriesCursor = context.getContentResolver().query(CyviViaContract.Series.CONTENT_URI, new String[] {"series_id", "series_title", "episodes_last_updated", "status"}, selection.toString(), null, null);
				int currentIndex = 0;
				// The total shrinks as out-of-date checks skip series, so the progress bar counts
				// only series actually synced. Example: with 5 rows and 2 skipped, the total ends
				// at 3. Earlier updates may still show a larger figure.
				int totalCursorCount = seriesCursor.getCount();
				Map<Integer, SeasonEpisodeCounts> seasonEpisodeCounts;
				List<String> seriesWithZeroEpisodes = null;
	            NotificationCompat.Builder builder;
	            int notificationId;
				NotificationManager notificationManager;
				String seriesId;
				String seriesTitle;
				long episodesLastUpdated;
				JsonNode jsonRoot;
				
				if(seriesCursor.moveToFirst()) {
		            
		            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    		builder = new NotificationCompat.Builder(context)
							.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(context, CancelServerDataDownloadServiceNotificationReceiver.class), 0))
							.setSmallIcon(R.drawable.ic_notification);

		            // One id for the whole run, so each series updates the same notification
		            // instead of stacking new ones.
		            notificationId = new Random().nextInt();
		            
					do {
						seriesId = seriesCursor.getString(0);
						seriesTitle = seriesCursor.getString(1);
						episodesLastUpdated = seriesCursor.getLong(2);
						String status = seriesCursor.getString(3);
						
						if(onlyIfOutOfDate && !UtilSeries.shouldUpdateEpisodes(episodesLastUpdated, UtilSeries.Status.getStatusByDesc(status))) {
							MLog.debug(ServerDataDownloadService.class, "Skipping syncing for "+ seriesTitle +" since it isn't out of date");
							totalCursorCount--;
							// In a do-while, continue jumps to the loop condition and skips
							// currentIndex++. currentIndex therefore counts only series that were
							// fetched.
							continue;
						} else {

							MLog.debug(ServerDataDownloadService.class, "Syncing episodes for series "+ seriesTitle +", seriesId = "+ seriesId);
							
				            if(CyviViaApplication.sShouldShowSyncNotification) {
					            //Update the queue count and seriesId in notification
					    		builder.setContentTitle(context.getString(R.string.message_syncing, seriesTitle))
										.setContentText(String.valueOf(currentIndex) + "/" + String.valueOf(totalCursorCount))
										.setProgress(totalCursorCount, currentIndex, false);
					    		
					            if(totalCursorCount > 1) {
					    			builder.setTicker(context.getString(R.string.message_syncing_shows));
					            } else {
					    			builder.setTicker(context.getString(R.string.message_syncing, seriesTitle));
					            }
					    		
						        notificationManager.notify(notificationId, builder.build());							
				            } else {
				            	// The preference is re-read per series, so turning notifications
				            	// off mid-run removes the one already shown.
				            	notificationManager.cancel(notificationId);
				            }
				            
							jsonRoot = EPISODE_CONTROLLER.getAllEpisodesForSeries(context, seriesId, userId, apiKey);
							
							//Were there any episodes in this series?
							if(	jsonRoot != null && 
								jsonRoot.getElements() != null && 
								jsonRoot.getElements().hasNext()) {
								
								seasonEpisodeCounts = EPISODE_DAO.syncEpisodesForSeries(context, seriesId, jsonRoot);
								
								// Empty or null counts skip the calendar, season and series count
								// updates for this series.
								if( seasonEpisodeCounts != null && 
									!seasonEpisodeCounts.isEmpty()) {
									
									//Keep track of whether the user's series was synced. We
									//can then use this to update the calendar for the series.
									if(shouldSyncWithCalendar) {
										if(usersShows.contains(seriesId)) {
											syncedSeriesIds.add(seriesId);
										}
									}
									
									
									//Update seasons
									SEASON_DAO.syncSeasonsForSeries(context, seriesId, seasonEpisodeCounts);
									
									//Update series episode count
									SeriesEpisodeCounts seriesEpisodeCounts = new SeriesEpisodeCounts();
									// Specials are counted in both the overall and the special
									// totals. Example: season 1 with 10 episodes (4 watched, 6
									// unwatched) and season 1000 with 2 (1 watched, 1 unwatched)
									// give totals 12/5/7 and specials 2/1/1.
									for(Map.Entry<Integer, SeasonEpisodeCounts> singleSeasonEpisodeCounts : seasonEpisodeCounts.entrySet()) {
										seriesEpisodeCounts.totalEpisodes += singleSeasonEpisodeCounts.getValue().totalEpisodes;
										seriesEpisodeCounts.totalWatched += singleSeasonEpisodeCounts.getValue().totalWatched;
										seriesEpisodeCounts.totalUnwatched += singleSeasonEpisodeCounts.getValue().totalUnwatched;
										
										//Season 1000 holds the specials
										if(singleSeasonEpisodeCounts.getKey() == 1000) {
											seriesEpisodeCounts.totalSpecials += singleSeasonEpisodeCounts.getValue().totalEpisodes;
											seriesEpisodeCounts.totalWatchedSpecials += singleSeasonEpisodeCounts.getValue().totalWatched;
											seriesEpisodeCounts.totalUnwatchedSpecials += singleSeasonEpisodeCounts.getValue().totalUnwatched;
										}
									}
									SERIES_DAO.updateEpisodeCountsForSeries(context, seriesId, seriesEpisodeCounts);
								}
								
							} else {
								if(seriesWithZeroEpisodes == null) {
									seriesWithZeroEpisodes = new ArrayList<String>();
								}
								seriesWithZeroEpisodes.add(seriesId);
							}
						}
						
						currentIndex++;
					}
					while(seriesCursor.moveToNext() && !sCancelCurrentDownload);
					
					//Set last updated time for all series that didn't have episodes
					if(currentIndex > 0) {
						if(seriesWithZeroEpisodes != null && seriesWithZeroEpisodes.size() > 0) {
							MLog.debug(ServerDataDownloadService.class, "Updating series with zero episodes...");
							// Stamps series that came back with no episodes or a failed request,
							// so their episodes_last_updated moves to now.
							SERIES_DAO.updateEpisodesLastUpdatedForSeries(context, System.currentTimeMillis(), seriesWithZeroEpisodes.toArray(new String[seriesWithZeroEpisodes.size()]));
						}
						
						//Sync the calendar for the user's shows that were updated
						if(	shouldSyncWithCalendar &&													//Only if calendar sync is enabled 
							syncedSeriesIds != null && !syncedSeriesIds.isEmpty()) {					//And we have series to sync 
							CalendarSyncService.syncCalendarForSeries(context, syncedSeriesIds.toArray(new String[syncedSeriesIds.size()]));	//Sync Calendar
						}
						context.getContentResolver().notifyChange(CyviViaContract.Episodes.CONTENT_URI, null);
						context.getContentResolver().notifyChange(CyviViaContract.Seasons.CONTENT_URI, null);
						context.getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
						context.getContentResolver().notifyChange(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, null);
					}
					
					MLog.debug(ServerDataDownloadService.class, "Finished syncing episodes for "+ currentIndex +" series. Took "+ (System.currentTimeMillis() - now) +" ms.");
					
					//Dismiss notification
					if(notificationManager != null)
				        notificationManager.cancel(notificationId);
				}
				// True even when the run was cancelled, every series was skipped, or no rows
				// matched.
				returnValue = true;
				
			} finally {
				if(seriesCursor != null)
					seriesCursor.close();
			}
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with episode sync");
			return false;
		}
		
		return returnValue;
	}
	

	//*******************************************************************
	//
	//	Sync Series
	//
	//*******************************************************************
    public static void syncSeriesInBackground(Context context, String mSeriesId, boolean onlyIfOutOfDate) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_SERIES)
    										 .putExtra(SERIES_ID, mSeriesId)
    										 .putExtra(ONLY_IF_OUT_OF_DATE, onlyIfOutOfDate));
    }
	/**
	 * Sync the desired series. 
	 * <strong>No updates to server-data will occur (favorites,
	 * watched, etc.). This should not be used to sync favorites!</strong>
	 * 
	 * @param mSeriesId
	 */
	protected static boolean syncSeries(Context context, String mSeriesId, boolean onlyIfOutOfDate) {
		// shouldContinue holds the result of the pushes below. Only their success lets the series
		// download run.
		boolean shouldContinue = false;
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync series "+ mSeriesId);
		long startTime = System.currentTimeMillis();
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
		
		shouldContinue = 	ServerDataStoreService.syncFavorites(context) &&	//Update favorites locally then sync with server
							ServerDataStoreService.syncSeriesTags(context) && 	//Update series tags locally then sync with server
							ServerDataStoreService.syncWatchedSeries(context) &&	//Update watched flag for series locally then sync with server
							ServerDataStoreService.syncWatchedSeasons(context);	//Update watched flags for seasons locally then sync with server
		if(shouldContinue) {
			//Skip the sync if the local series isn't out of date
			Cursor seriesCursor = null;
			try {
				// Projection indexes 0 to 2 are read below. A series missing locally is still
				// fetched, since the out-of-date check needs a row.
				seriesCursor = context.getContentResolver().query(CyviViaContract.Series.buildSeriesUri(mSeriesId), new String[]{"series_title", "last_updated", "status"}, null, null, null);
				if(seriesCursor.getCount() > 0) {
					if(seriesCursor.moveToFirst()) {
						String title = seriesCursor.getString(0);
						if(onlyIfOutOfDate) {
							long lastUpdated = seriesCursor.getLong(1);
							String status = seriesCursor.getString(2);
							if(!UtilSeries.shouldUpdateSeries(lastUpdated, UtilSeries.Status.getStatusByDesc(status))) {
								MLog.debug(ServerDataDownloadService.class, "Skipping sync for series "+ title +" since it isn't out of date");
								// Returning from inside try still runs the finally block, so the
								// cursor is closed.
								return true;
							}
						}
					}
				}
			} finally {
				if(seriesCursor != null) {
					seriesCursor.close();
				}
			}
			
			JsonNode jsonRoot = SERIES_CONTROLLER.getSeries(context, mSeriesId, userId, apiKey);
			// A null response changes nothing and still returns true.
			if(jsonRoot != null) {
				SERIES_DAO.syncSeries(context, jsonRoot);
				context.getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
				MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync series");
			}
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with series sync");
			return false;
		}
		
		return true;
	}
	

	//*******************************************************************
	//
	//	Sync Series Suggestions
	//
	//*******************************************************************
    public static void syncSeriesSuggestionsInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_SERIES_SUGGESTIONS));
    }
	/**
	 * Sync suggested series. 
	 * 
	 * @param context
	 */
	protected boolean syncSeriesSuggestions(Context context) {
		JsonNode jsonRoot;
		int suggestions = 0;
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync series suggestions");
		long startTime = System.currentTimeMillis();
		
		//Sync Series Suggestions
		jsonRoot = SERIES_CONTROLLER.getSuggestions(context);
		if(jsonRoot != null)
			suggestions = SERIES_SUGGESTION_DAO.syncSuggestions(context, jsonRoot);
		if(suggestions > 0)
			context.getContentResolver().notifyChange(CyviViaContract.SeriesSuggestions.CONTENT_URI, null);
		//END - Sync Series Suggestions
		
		MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync series suggestions");

		//Save an update of last sync time even though we may not have updated
		DefaultPreferences.setSeriesSuggestionsLastUpdated(context, startTime);
		
		return true;
	}


	//*******************************************************************
	//
	//	Sync Tags
	//
	//*******************************************************************
    public static void syncTagsInBackground(Context context) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_TAGS));
    }
    
	/**
	 * Syncs tags from the server.
	 * 
	 * @param context
	 * @return true the done syncing. Note that sync for individual items can still
	 * 			  fail. Check logs for details on why.
	 */
	public static boolean syncTags(Context context) {
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		MLog.debug(ServerDataDownloadService.class, "Beginning to sync tags");
		long startTime = System.currentTimeMillis();
		boolean shouldContinue;
		
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
			
		//Setup notification if we have it enabled
		NotificationCompat.Builder builder = null;
		NotificationManager notificationManager = null;
		int notificationId = 0;
		
        // Here the notification is shown before the uploads, unlike the favorites and series
        // syncs.
        if(CyviViaApplication.sShouldShowSyncNotification) {
            notificationId = new Random().nextInt();
	        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    		builder = new NotificationCompat.Builder(context)
    				.setContentTitle(context.getString(R.string.message_syncing_tags))
    				.setTicker(context.getString(R.string.message_syncing_tags))
    				.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(context, CancelServerDataDownloadServiceNotificationReceiver.class), 0))
    				.setAutoCancel(true)	//Cancel notification after we tap on it
    				.setSmallIcon(R.drawable.ic_notification)	//Small icon
    				.setProgress(100, 0, true);	//Indeterminate progress bar		
    		notificationManager.notify(notificationId, builder.build());	//Display the notification
        }
		
		// Tags are pushed before the episode, season and series tag links that refer to them.
		shouldContinue = 	ServerDataStoreService.syncTags(context) &&			//Update tags locally then sync with server
							ServerDataStoreService.syncEpisodeTags(context) && 	//Update episode tags locally then sync with server
							ServerDataStoreService.syncSeasonTags(context) &&	//Update season tags locally then sync with server
							ServerDataStoreService.syncSeriesTags(context);		//Update series tags locally then sync with server
		if(shouldContinue) {
			//Update tags from server with all locally stored data in mind
			JsonNode jsonRoot = TAG_CONTROLLER.getTags(context, userId, apiKey);
			int rowsInserted = 0;
			if(jsonRoot != null) {
				rowsInserted = TAG_DAO.syncTags(context, jsonRoot);
			}
			// Observers are notified only when the DAO reports inserted rows. A sync that changed
			// nothing stays silent.
			if(rowsInserted > 0) {
				context.getContentResolver().notifyChange(CyviViaContract.Tags.CONTENT_URI, null);
				context.getContentResolver().notifyChange(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, null);
				context.getContentResolver().notifyChange(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, null);
			}
			MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync tags");
			
			//Dismiss notification
			if(builder != null)
		        notificationManager.cancel(notificationId);
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with tag sync");
			return false;
		}
		return true;
	}

	//*******************************************************************
	//
	//	Sync Episode
	//
	//*******************************************************************
    public static void syncEpisodeInBackground(Context context, String mEpisodeId) {
    	context.startService(new Intent(context, ServerDataDownloadService.class).setAction(SYNC_EPISODE)
    										 .putExtra(EPISODE_ID, mEpisodeId));
    }
    
	/**
	 * Syncs the passed in episode.
	 * 
	 * @param mEpisodeId
	 * @return true if done syncing
	 */
	protected boolean syncEpisode(Context context, String mEpisodeId) {
		JsonNode jsonRoot;
		String userId = DefaultPreferences.getUserId(context);
		String apiKey = DefaultPreferences.getApiKey(context);
		
		MLog.debug(ServerDataDownloadService.class, "Beginning to episode "+ mEpisodeId);
		long startTime = System.currentTimeMillis();
		if(	!UtilString.isNotEmpty(userId) || 
			!UtilString.isNotEmpty(apiKey)) {
			return false;
		}
		
		// Pending watched and tag changes go up first, so the fetched episode reflects them.
		if(	ServerDataStoreService.syncWatchedEpisodes(context) &&	//Sync watched episodes
			ServerDataStoreService.syncWatchedSeasons(context) &&
			ServerDataStoreService.syncWatchedSeries(context) &&
			ServerDataStoreService.syncEpisodeTags(context) &&		//Sync episode tags
			ServerDataStoreService.syncSeasonTags(context)) {		

			//Retrieve watched status of the local episode
			Cursor localCursor = null;
			try {
				localCursor = context.getContentResolver().query(CyviViaContract.Episodes.buildEpisodeUri(mEpisodeId), new String[] {"watched"}, null, null, null);
				// An episode missing locally is neither fetched nor updated, and the method still
				// returns true.
				if(localCursor.moveToFirst()) {
					NotificationCompat.Builder builder = null;
					NotificationManager notificationManager = null;
					int notificationId = 0;
					
			        if(CyviViaApplication.sShouldShowSyncNotification) {
			            notificationId = new Random().nextInt();
				        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			    		builder = new NotificationCompat.Builder(context)
			    				.setContentTitle(context.getString(R.string.message_syncing_episode))
			    				.setTicker(context.getString(R.string.message_syncing_episode))
			    				.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(context, CancelServerDataDownloadServiceNotificationReceiver.class), 0))
			    				.setAutoCancel(true)	//Cancel notification after we tap on it
			    				.setTicker(context.getString(R.string.message_syncing_episode))
			    				.setSmallIcon(R.drawable.ic_notification)	//Small icon
			    				.setProgress(100, 0, true);	//Indeterminate progress bar		
			    		notificationManager.notify(notificationId, builder.build());	//Display the notification
			        }

					boolean isWatched = false;
					// The watched column is numeric. Any value above zero counts as watched.
					long localWatched = localCursor.getInt(0);
					if(localWatched > 0) {
						isWatched = true;
					}
					
					//Check for update
					jsonRoot = EPISODE_CONTROLLER.getEpisode(context, mEpisodeId, userId, apiKey);

					//Try to parse episode information
					if(jsonRoot != null && jsonRoot.getElements().hasNext()) {
						JsonNode episode = jsonRoot.getElements().next();
						
						// A missing "iswatched" field yields a missing node whose int value is 0,
						// so it reads as unwatched.
						int remoteWatchedInt = episode.path("iswatched").getValueAsInt();
						boolean remoteWatched;
						if(remoteWatchedInt > 0) {
							remoteWatched = true;
						} else {
							remoteWatched = false;
						}
					
						// The watched flag is reconciled only when the DAO accepts the update.
						if(EPISODE_DAO.updateEpisode(context, mEpisodeId, episode)) {
							context.getContentResolver().notifyChange(CyviViaContract.Episodes.CONTENT_URI, null);
							context.getContentResolver().notifyChange(CyviViaContract.Seasons.CONTENT_URI, null);
							context.getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
							context.getContentResolver().notifyChange(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, null);
							
							//If our status has changed then update
							if(isWatched != remoteWatched) {
								MLog.debug(ServerDataDownloadService.class, "Episode watched flag changed. Updating flag...");
								if(remoteWatched) {
									LocalDataUpdateService.markEpisodeWatched(context, mEpisodeId);
								} else {
									LocalDataUpdateService.markEpisodeUnwatched(context, mEpisodeId);
								}
							}
						}
					}
					MLog.debug(ServerDataDownloadService.class, "Took "+ (System.currentTimeMillis() - startTime) +" to sync episode");
					
					//Dismiss notification
					if(builder != null)
				        notificationManager.cancel(notificationId);
				}
			} finally {
				if(localCursor != null)
					localCursor.close();
			}
			
		} else {
			MLog.debug(ServerDataDownloadService.class, "Failed to update unsynced data. Will not continue with episode sync");
			return false;
		}
		return true;
	}
	
	
	/**
	 * Intents built here differ only in extras, which PendingIntent matching ignores. Every
	 * delayed start therefore shares one PendingIntent.
	 */
	private static void scheduleDelayedServiceStart(Context context, Intent startIntent, long delay) {
		// Schedule the alarm!
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Removes any earlier delayed start first, so only the most recent schedule fires.
		am.cancel(pendingIntent); // cancel any existing alarms
		
		// Wall-clock time. Example: a delay of 60000 fires about one minute from now.
		long alarmTime = System.currentTimeMillis() + delay;
		// RTC_WAKEUP wakes the device to start the service. From API 19 on, set() may deliver the
		// alarm later than requested.
		am.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent); 
	}
}
