/*
 * Turns a broadcast about a scheduled episode notification into a posted system notification.
 * onReceive reads the notification row from the intent's data URI and the episode, series and
 * preference row from the episodes provider. It passes both cursors to build, which returns a
 * builder and an optional custom view in a NotificationWrapper. It then loads the series poster
 * through the shared Volley image loader and posts once the image arrives or fails, and finally
 * marks the row as notified. The text color for the pre-API-11 custom layout is read once per
 * receiver instance by inflating a stock notification.
 */
package com.cyvivia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.activities.AppWidgetQuickActionActivity;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.widget.OnClick;

import java.text.DateFormat;

public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * Text color of the platform's default notification title, filled lazily by extractColors and
	 * applied only to the custom layout used below API 11.
	 */
	private Integer notification_text_color = null;
	/**
	 * Marker title put on a throwaway notification so recurseGroup can find that title's TextView
	 * among the inflated views.
	 */
	private final String GET_TEXT_COLOR_TEXT = "GET_TEXT_COLOR_TEXT";

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (context != null) {

			// The episode id and both queries come from this URI, so an intent without data is
			// logged and dropped.
			if (intent.getData() == null) {
				Log.w(NotificationReceiver.class.getName(), "Received bad intent with null data");
			} else {

				// Runs before build because the pre-API-11 branch there reads
				// notification_text_color.
				extractColors(context);

				Cursor notificationQuery = null;
				Cursor infoQuery = null;

				NotificationManager notificationMgr =
						(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				try {

					// The same id keys the info query, the notification id, every PendingIntent
					// request code and the notified update.
					String episodeId = CyviViaContract.Notifications.getEpisodeId(intent.getData());
					notificationQuery = context.getContentResolver().query(
							intent.getData(),
							NotificationQuery.PROJECTION,
							null,
							null,
							null
					);
					infoQuery = context
							.getContentResolver()
							.query(CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS, InfoQuery.PROJECTION,
									"episode_id=?", new String[]{episodeId}, null);

					// Nothing is posted or marked unless both the notification row and the episode
					// info row exist.
					if (infoQuery.moveToFirst() && notificationQuery.moveToFirst()) {

						final NotificationWrapper notificationWrapper = build(context,
								episodeId, notificationQuery, infoQuery);


						// load the poster, then post the notification
						try {
							String url = infoQuery.getString(InfoQuery.POSTER_URL);
							if (UtilString.isNotEmpty(url)) {
								int target_image_height = context.getResources().getDimensionPixelSize
										(R.dimen.notification_large_icon_height);
								// Volley can call onResponse first with isImmediate true and a
								// null bitmap when the image is not cached, then again once it
								// loads. Both calls push under the same id, and setOnlyAlertOnce
								// keeps the second post from alerting again.
								ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {

									@Override
									public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

										Bitmap bm = response.getBitmap();
										Notification notification;
										if (bm != null) {
											notificationWrapper.builder.setLargeIcon(bm);
											notification = notificationWrapper.builder.build();
											// The custom view exists only below API 11. It is
											// attached after build, so the poster must be set on
											// it here as well as on the large icon.
											if (notificationWrapper.contentView != null){
												notificationWrapper.contentView.setImageViewBitmap(R.id.poster, bm);
												notification.contentView = notificationWrapper.contentView;
											}
										} else {
											notification = notificationWrapper.builder.build();
										}
										// post notification
										push(notificationMgr, episodeId, notification);
									}

									@Override
									public void onErrorResponse(VolleyError error) {

										// A failed download still posts the notification, just
										// without a poster.
										Notification notification = notificationWrapper.builder.build();
										push(notificationMgr, episodeId, notification);
									}
								};

								// A maxWidth of 0 leaves the width unbounded, so only the height
								// is scaled to the large-icon dimension.
								CyviViaApplication.getImageLoader().get(url, listener, 0,
										target_image_height);
							} else {
								push(notificationMgr, episodeId, notificationWrapper.builder.build());
							}

						} catch (RuntimeException ex) {

							Notification notification = notificationWrapper.builder.build();
							push(notificationMgr, episodeId, notification);
						}

						// mark notification as actually pushed
						ContentValues v = new ContentValues(2);
						v.put("notified", true);
						v.put("notified_date_time", System.currentTimeMillis());
						context.getContentResolver().update(
								CyviViaContract.Notifications.buildNotificationUri(episodeId),
								v,
								null,
								null
						);
					}

				} finally {

					if(infoQuery != null) {

						infoQuery.close();
					}

					if(notificationQuery != null) {

						notificationQuery.close();
					}
				}
			}
		}
	}

	private static void push(NotificationManager notificationMgr, String episodeId,
							 Notification notification) {

		MLog.debug(NotificationReceiver.class, "Pushing notification for " + episodeId);
		// The notification id is the hash of the episode id, so a later post for the same episode
		// replaces the earlier one.
		notificationMgr.notify(episodeId.hashCode(), notification);
	}

	/**
	 * Reads air and episode details from the cursors, which must already be positioned on their
	 * rows, and the user's preferences. It builds the text, alerts, actions and content intent,
	 * and returns them unbuilt so the caller can still add a poster.
	 */
	private NotificationWrapper build(Context context,
									  String episodeId, Cursor notificationQnQ, Cursor infoQuery) {

		long now = System.currentTimeMillis();
		boolean useDate = UserPreferences.useDate(context);
		// Always-date only applies when dates are enabled at all.
		boolean alwaysDate = useDate && UserPreferences.alwaysUseDate(context);
		int dayLimit = UserPreferences.getDayLimit(context);
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

		int seasonNum = infoQuery.getInt(InfoQuery.SEASON_NUM);
		int episodeNum = infoQuery.getInt(InfoQuery.EPISODE_NUM);
		String episodeTitle = infoQuery.getString(InfoQuery.EPISODE_TITLE);
		String seriesTitle = infoQuery.getString(InfoQuery.SERIES_TITLE);
		long airdate = notificationQnQ.getLong(NotificationQuery.AIR_DATE_TIME);
		String network = infoQuery.getString(InfoQuery.NETWORK);
		boolean isSpecial = infoQuery.getInt(InfoQuery.IS_SPECIAL) > 0;
		boolean vibrate = infoQuery.getInt(InfoQuery.VIBRATE) > 0;
		boolean sound = infoQuery.getInt(InfoQuery.SOUND) > 0;
		String soundUri = infoQuery.getString(InfoQuery.RINGTONE);
		boolean watched = infoQuery.getInt(InfoQuery.WATCHED) > 0;

		// For season 2, episode 5, "Pilot" this gives "(2-5) Pilot". For a special it gives "("
		// plus the special string, a space, "5) Pilot", with no season number.
		StringBuilder abbrSeasonAndEpis = new StringBuilder();
		abbrSeasonAndEpis.append("(");
		abbrSeasonAndEpis
				.append(isSpecial ? context.getString(R.string.special) : seasonNum);
		abbrSeasonAndEpis.append(isSpecial ? " " : "-");
		abbrSeasonAndEpis.append(episodeNum);
		abbrSeasonAndEpis.append(") ");
		abbrSeasonAndEpis.append(episodeTitle);
		String episAndSeason = abbrSeasonAndEpis.toString();
		String relTime = UtilEpisode.buildEpisodeAirDesc(
				context,
				dateFormat,
				useDate,
				alwaysDate,
				dayLimit,
				now,
				airdate,
				network,
				true,
				true,
				true,
				true,
				true
		);

		// The ticker wording depends on whether the air time has passed. The series title is then
		// substituted into the chosen string's tokens.
		String ticker = UtilDate.isInPast(airdate) ?
				context.getString(R.string.notification_recent_ticker_text) :
				context.getString(R.string.notification_upcoming_ticker_text);
		ticker = UtilString.replaceTokensInText(ticker, seriesTitle);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_notification)
				.setOnlyAlertOnce(true)
				.setTicker(ticker);

		// A persistent notification stays until dismissed in code, while the default one clears
		// when tapped.
		if (UserPreferences.persistentNotification(context)) {
			builder.setOngoing(true);
		} else {
			builder.setAutoCancel(true);
		}

		CharSequence title, text, subText = null;
		RemoteViews contentView = null;
		// API 16 and up show the air description as sub text. API 11 to 15 fold the episode into
		// the title and use the air description as the text. Below 11 a custom layout shows all
		// three lines plus a poster slot.
		if (Build.VERSION.SDK_INT >= 16) {
			title = seriesTitle;
			text = episAndSeason;
			subText = relTime;
		} else if (Build.VERSION.SDK_INT >= 11) {
			title = seriesTitle + " - " + episAndSeason;
			text = relTime;
		} else {
			title = seriesTitle;
			text = episAndSeason;
			subText = relTime;
			contentView = new RemoteViews(context.getPackageName(), R.layout.notification_content_view);
			contentView.setTextViewText(R.id.series_title, title);
			contentView.setTextViewText(R.id.episode_title, text);
			contentView.setTextViewText(R.id.air_desc, subText);
			contentView.setTextColor(R.id.series_title, notification_text_color);
			contentView.setTextColor(R.id.episode_title, notification_text_color);
			contentView.setTextColor(R.id.air_desc, notification_text_color);
			// Placeholder poster until the image loader replaces it.
			contentView.setImageViewResource(R.id.poster, R.drawable.empty_poster_dark);
		}
		builder.setContentTitle(title).setContentText(text).setSubText(subText);

		if (vibrate) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		if (sound) {
			// soundUri comes from the ringtone column and is only read when sound is enabled.
			builder.setSound(Uri.parse(soundUri));
		}

		Intent fnlInt;
		Intent fnlAltInt;
		int SecondaryLabel;
		OnClick primaryAction = UserPreferences.getOnClick(context);

		// The preferred click action picks the content intent. For series and episode choices the
		// other screen becomes a secondary action; the quick-action choice and any other value get
		// no secondary action.
		switch (primaryAction) {

			case S:
				// series
				fnlInt = getGoToSeriesIntent(context, episodeId);
				fnlAltInt = getGoToEpisodeIntent(context, episodeId);
				SecondaryLabel = R.string.action_view_episode;
				break;
			case E:
				// episode
				fnlInt = getGoToEpisodeIntent(context, episodeId);
				fnlAltInt = getGoToSeriesIntent(context, episodeId);
				SecondaryLabel = R.string.action_view_show;
				break;
			case Q:
				// quick
				fnlInt = getQuickActionIntent(context, episodeId);
				fnlAltInt = null;
				SecondaryLabel = 0;
				break;
			default:
				// quick
				fnlInt = getQuickActionIntent(context, episodeId);
				fnlAltInt = null;
				SecondaryLabel = 0;

		}

		String label;
		Intent intent;
		// offer the view that the content intent does not open as an action
		if (SecondaryLabel > 0) {
			label = context.getString(SecondaryLabel);
			intent = fnlAltInt;
			int icon = R.drawable.ic_notification_view;
			// The request code matches the other PendingIntents. They stay distinct because their
			// intents target different components or data.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,episodeId.hashCode(),intent,0);
			builder.addAction(icon, label, pendingIntent);

		}

		// The watched flag decides whether the action offers marking the episode unwatched or
		// watched.
		if (watched) {
			label = context.getString(R.string.action_mark_unwatched);
			intent = getMarkUnwatchedIntent(context, episodeId);
			int icon = R.drawable.ic_notification_mark_watched;
			// Uses getService because the mark intents come from LocalDataUpdateService.
			PendingIntent pendingIntent = PendingIntent.getService(context,episodeId.hashCode(),intent,0);
			builder.addAction(icon, label, pendingIntent);
		} else {
			label = context.getString(R.string.action_mark_watched);
			intent = getMarkWatchedIntent(context, episodeId);
			int icon = R.drawable.ic_notification_mark_watched;
			PendingIntent pendingIntent = PendingIntent.getService(context,episodeId.hashCode(),intent,0);
			builder.addAction(icon, label, pendingIntent);
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(context,episodeId.hashCode(),fnlInt,0);
		builder.setContentIntent(pendingIntent);
		return new NotificationWrapper(builder,contentView);
	}

	private Intent getGoToSeriesIntent(Context context, String episodeId) {

		// Opens the series screen for the series derived from the episode id and carries the
		// episode id as an extra.
		Intent intent = new Intent(context, ShowInfoActivity.class)
				.setData(CyviViaContract.Series.buildSeriesUri(
						UtilEpisode.getSeriesIdFromEpisodeId(episodeId)))
				.putExtra("com.cyvivia.intent.extra.EPISODE_ID", episodeId);
		// NEW_TASK is needed to start an activity from a PendingIntent outside an activity;
		// EXCLUDE_FROM_RECENTS keeps these screens out of the recents list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		return intent;
	}

	private Intent getGoToEpisodeIntent(Context context, String episodeId) {

		Intent intent = new Intent(context, EpisodeInfoActivity.class)
				.setData(CyviViaContract.Episodes.buildEpisodeUri(episodeId));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		return intent;
	}

	private Intent getQuickActionIntent(Context context, String episodeId) {

		Intent intent = new Intent(context, AppWidgetQuickActionActivity.class);
		intent.putExtra("com.cyvivia.intent.extra.EXTRA_EPISODE_ID", episodeId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		return intent;
	}

	private Intent getMarkUnwatchedIntent(Context context, String episodeId) {

		// Passes the episode id as read back from its episode URI.
		return LocalDataUpdateService.getMarkEpisodeUnwatchedIntent(
				context,
				CyviViaContract.Episodes.getEpisodeId(CyviViaContract.Episodes.buildEpisodeUri(episodeId))
		);
	}

	private Intent getMarkWatchedIntent(Context context, String episodeId) {

		return LocalDataUpdateService.getMarkEpisodeWatchedIntent(
				context,
				CyviViaContract.Episodes.getEpisodeId(CyviViaContract.Episodes.buildEpisodeUri(episodeId))
		);
	}


	interface NotificationQuery {

		String[] PROJECTION = new String[]{
				"_id",
				"air_date_time"
		};

		/**
		 * Each index is the column's position in PROJECTION and must be updated if that array's
		 * order changes.
		 */
		int AIR_DATE_TIME = 1;
	}

	interface InfoQuery {

		String[] PROJECTION = new String[]{
				"_id",
				"episode_title",
				"series_id",
				"season_num",
				"episode_num",
				"is_special",
				"series_title",
				"poster_url",
				"network",
				"notification_vibrate",
				"notification_sound",
				"ringtone",
				"watched",
				"air_date"
		};

		/**
		 * Column positions in InfoQuery.PROJECTION; reordering the array requires renumbering
		 * these.
		 */
		int EPISODE_TITLE = 1;
		int SERIES_ID = 2;
		int SEASON_NUM = 3;
		int EPISODE_NUM = 4;
		int IS_SPECIAL = 5;
		int SERIES_TITLE = 6;
		int POSTER_URL = 7;
		int NETWORK = 8;
		int VIBRATE = 9;
		int SOUND = 10;
		int RINGTONE = 11;
		int WATCHED = 12;
		int AIR_DATE = 13;

	}

	/**
	 * Carries the builder and the custom view, which is non-null only below API 11, from build to
	 * the poster callback.
	 */
	private class NotificationWrapper {
		NotificationCompat.Builder builder;
		RemoteViews contentView;

		private NotificationWrapper(NotificationCompat.Builder builder, RemoteViews contentView) {
			this.builder = builder;
			this.contentView = contentView;
		}
	}

	/**
	 * Depth-first search for the TextView whose text equals the marker. It stores that view's
	 * default text color and returns true so every enclosing call stops at the first match.
	 */
	private boolean recurseGroup(ViewGroup gp) {
		final int count = gp.getChildCount();
		for (int i = 0; i < count; ++i) {
			if (gp.getChildAt(i) instanceof TextView) {
				TextView text = (TextView) gp.getChildAt(i);
				String szText = text.getText().toString();
				if (GET_TEXT_COLOR_TEXT.equals(szText)) {
					notification_text_color = text.getTextColors().getDefaultColor();

					return true;
				}
			} else if (gp.getChildAt(i) instanceof ViewGroup) {
				if (recurseGroup((ViewGroup) gp.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private void extractColors(Context context) {
		// Runs at most once per receiver instance, because the field stays set after the first
		// success or fallback.
		if (notification_text_color == null) {
			try {
				// Inflate a default notification to read its title text color
				Notification n = new Notification();
				n.setLatestEventInfo(context, GET_TEXT_COLOR_TEXT, "test", null);
				LinearLayout l = new LinearLayout(context);
				// Inflates the stock layout into a detached LinearLayout so its TextViews can be
				// searched without being shown.
				ViewGroup vg = (ViewGroup) n.contentView.apply(context, l);
				recurseGroup(vg);
				// Clears the temporary parent once the color has been read.
				l.removeAllViews();
			} catch (Exception ex) {
				// just incase something goes wrong, use black
				notification_text_color = Color.BLACK;
			}
		}
	}
}
