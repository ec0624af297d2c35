/*
 * Sets up process-wide state when the app starts: the database, the thumbnail image loader, the
 * in-app purchasing manager, scheduled alarms, broadcast receivers and preference listeners, and
 * it removes files left by an older database. Preference changes are turned into CronService
 * notification work, content-provider and per-show preference writes, and widget redraws. The
 * premium key check is a round trip: doLicenseCheck broadcasts the credentials to the key package,
 * the reply comes back as a DECRYPT broadcast to sValidationReceiver, and updatePremiumKey reports
 * the outcome to the server. Password change, email change and update checks run as AsyncTasks and
 * report through listener interfaces. The static getters return whatever onCreate assigned, so
 * they are null before it runs.
 */
package com.cyvivia;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.cyvivia.inapp.InAppPurchasingManager;
import com.cyvivia.inapp.amazon.AmazonInAppPurchasingAdapter;
import com.cyvivia.inapp.events.InAppItemPurchasedEvent;
import com.cyvivia.inapp.events.InAppPurchasesRestoredEvent;
import com.cyvivia.inapp.google.GoogleInAppPurchasingAdapter;
import com.cyvivia.inapp.utils.Items;
import com.cyvivia.integration.SocialMediaIntegration;
import com.cyvivia.integration.ThirdPartyIntegration;
import com.cyvivia.integration.facebook.FacebookIntegration;
import com.cyvivia.integration.facebook.FacebookPreferences;
import com.cyvivia.integration.trakt.TraktIntegration;
import com.cyvivia.integration.trakt.TraktPreferences;
import com.cyvivia.integration.twitter.TwitterIntegration;
import com.cyvivia.integration.twitter.TwitterPreferences;
import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.CalendarSyncPreferences;
import com.cyvivia.preference.ShowPreferences;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.CronService;
import com.cyvivia.services.CronServiceListener;
import com.cyvivia.services.api.PreferenceSyncIntentService;
import com.cyvivia.services.api.controllers.WebPremiumKeyController;
import com.cyvivia.services.api.controllers.web.DefaultVersionController;
import com.cyvivia.services.api.controllers.web.JsonPremiumKeyController;
import com.cyvivia.services.api.controllers.web.JsonUserController;
import com.cyvivia.services.api.model.ChangeEmailResult;
import com.cyvivia.services.api.model.ChangePasswordResult;
import com.cyvivia.services.api.model.Version;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.Protector;
import com.cyvivia.util.ThumbnailCache;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;
import com.cyvivia.widget.AppWidgetPreferences;
import com.cyvivia.widget.CyviViaAppWidget4x2;
import com.cyvivia.widget.CyviViaAppWidget4x3;
import com.cyvivia.widget.CyviViaAppWidget4x4;
import com.cyvivia.widget.CyviViaAppWidgetProvider;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CyviViaApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String TAG = CyviViaApplication.class.getName();

	/**
	 * Set to false in onCreate and read through isLoggingEnabled.
	 */
	private static boolean sLoggingEnabled;

	/**
	 * Registered with EventBus in onCreate and unregistered in onTerminate, so the same instance
	 * must be kept for both calls.
	 */
	private EventHandler mEventHandler;

	/**
	 * Assigned in onCreate before super.onCreate and read through the synchronized getDatabase.
	 */
	private static CyviViaDatabase sDatabase;
	public static ImageLoader sImageLoader;

	public static boolean sShouldShowSyncNotification;
	public static boolean sShouldLogout;
	public static boolean sServerAvailable = true;

	/**
	 * Assigned in onCreate by the store switch; EventHandler reads it through
	 * getInAppPurchasingManager when purchases are restored.
	 */
	private static InAppPurchasingManager sInAppPurchasingManager;

	/**
	 * A copy-on-write list lets a listener remove itself during a notify loop without a
	 * ConcurrentModificationException, because each loop walks a snapshot of the list.
	 */
	private List<OnCheckForUpdatesListener> mOnCheckForUpdatesListeners = new CopyOnWriteArrayList<OnCheckForUpdatesListener>();
	/**
	 * Holds one listener at a time; setting a new one replaces the old one.
	 */
	private OnChangePasswordListener mOnChangePasswordListener;
	private OnChangeEmailListener mOnChangeEmailListener;

	/**
	 * Registered for ACTION_CONFIGURATION_CHANGED in onCreate, so a rotation or other
	 * configuration change redraws every stored widget.
	 */
	private static BroadcastReceiver sOrientationChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The cast works because getApplicationContext returns this Application instance.
			CyviViaApplication application = (CyviViaApplication) context.getApplicationContext();
			application.updateAllWidgets();
		}
	};

	/**
	 * Receives the key app's reply to the ENCRYPT broadcast that doLicenseCheck sends. It
	 * validates the key only when the decrypted text matches the stored last email.
	 */
	private static BroadcastReceiver sValidationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			CyviViaApplication application = (CyviViaApplication) context.getApplicationContext();
			try {
				if(TextUtils.equals("com.cyvivia.DECRYPT", intent.getAction())) {
					Log.d(TAG, "received validation intent with action = " + intent.getAction());

					String encrypted = intent.getStringExtra("encrypted");

					Log.d(TAG, "encrypted string = " + encrypted);

					// The decryption key is the API key followed by the user id, the same two
					// values doLicenseCheck sends in its broadcast.
					String decrypted = Protector.decrypt(encrypted, DefaultPreferences.getApiKey(context) + DefaultPreferences.getUserId(context));

					Log.d(TAG, "decrypted string = " + decrypted);

					String email = DefaultPreferences.getLastEmail(context);

					// The comparison ignores case. If getLastEmail returned null, this call would
					// throw and control would go to the catch below.
					if(email.equalsIgnoreCase(decrypted)) {
						Log.d(TAG, "strings matched, premium key validated!");

						// The server is told first, then the local flag is set, then the same
						// purchase event as a bought premium key is posted.
						updatePremiumKey(application, true);

						DefaultPreferences.setKeyValidated(context, true);

						// Treat a validated key like a purchased premium key
						EventBus.getDefault().post(new InAppItemPurchasedEvent("com.cyvivia.android.inapp.premium_key"));
					}
					else {
						Log.d(TAG, "strings didn't match! premium key NOT validated");

						// A mismatch reports false to the server and also stores false locally.
						updatePremiumKey(application, false);

						DefaultPreferences.setKeyValidated(context, false);
					}
				}
			}
			catch(Exception e) {
				// Any exception, including a decryption failure, reports false to the server but
				// does not change the stored validated flag.
				updatePremiumKey(application, false);

				Log.d(TAG, "An error occurred while trying to decrypt.");
			}
		}
	};

	/**
	 * Sends the validation outcome to the server on a background thread with the user id, device
	 * brand and model, and app version code. The result is ignored and nothing is retried.
	 * PREMIUM_KEY_CONTROLLER is a static final field, so it is set during class initialisation,
	 * before any task can run.
	 */
	static void updatePremiumKey(final CyviViaApplication application, final boolean validated) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				PREMIUM_KEY_CONTROLLER.update(DefaultPreferences.getUserId(application), Build.BRAND, Build.MODEL, String.valueOf(application.getVersion()), validated);
				return null;
			}

		}.execute((Void) null);
	}

	@Override
	public void onCreate() {
		// Crash reporting and the Facebook SDK start before anything else in onCreate.
		Crashlytics.start(this);

		FacebookSdk.sdkInitialize(this);

		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();
		SharedPreferences prefs = UserPreferences.getSharedPrefs(this);

		// Forcing English changes only this process's Resources configuration. Stored preferences
		// are not touched.
		if (prefs != null) {
			boolean forceEnglish = prefs.getBoolean("force_english", false);

			// If force English is true and the locale is anything other than English and US, set locale to English and update resources
			if (forceEnglish && config.locale != Locale.ENGLISH && config.locale != Locale.US) {
				config.locale = Locale.ENGLISH;
				resources.updateConfiguration(config, metrics);
			}
		}

		// The switch subject is a fixed string, so the "google" case is the one that runs. The
		// "amazon" case also suppresses the premium key dialog.
		switch ("google") {
			case "amazon": {
				sInAppPurchasingManager = new InAppPurchasingManager(this, new AmazonInAppPurchasingAdapter(this));
				DefaultPreferences.setSuppressPremiumKeyDialog(this, true);
				break;
			}
			case "google": {
				sInAppPurchasingManager = new InAppPurchasingManager(this, new GoogleInAppPurchasingAdapter(this));
				break;
			}
		}

		sLoggingEnabled = false;

		// EventHandler strongly references CyviViaApplication -should not be static
		mEventHandler = new EventHandler();

		// The handler is registered only for InAppPurchasesRestoredEvent, which EventBus delivers
		// to onEventMainThread on the main thread.
		EventBus.getDefault().register(mEventHandler, InAppPurchasesRestoredEvent.class);

		// The database object is created before super.onCreate and before cleanupOldVersion.
		sDatabase = new CyviViaDatabase(this);

		super.onCreate();

		// Clean up leftover files and preferences from the old database
		cleanupOldVersion();

		MLog.initialize(this);

		IntentFilter orientationChanged = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
		registerReceiver(sOrientationChangedReceiver, orientationChanged);

		IntentFilter bcReceiverFilter = new IntentFilter("com.cyvivia.DECRYPT");
		registerReceiver(sValidationReceiver, bcReceiverFilter);

		// Register change listeners on shared preferences
		UserPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);
		// Both preference files report to onSharedPreferenceChanged, so keys from either file
		// arrive in that one method.
		ShowPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass gives megabytes, and multiplying by 1024 twice turns that into bytes. For
		// example, 64 becomes 67,108,864 bytes, and a tenth of that, 6,710,886 bytes, is the
		// thumbnail cache size.
		int memoryClass = am.getMemoryClass() * 1024 * 1024;

		sImageLoader = new ImageLoader(Volley.newRequestQueue(this), new ThumbnailCache(memoryClass / 10));

		AQUtility.setCacheDir(UtilFileIO.getCacheDir(this));

		// Limits AQuery to 8 concurrent network requests and its bitmap memory cache to 20
		// entries.
		AjaxCallback.setNetworkLimit(8);
		BitmapAjaxCallback.setCacheLimit(20);

		// Passing false lets the wakeful library skip rescheduling when it considers the alarms
		// already set, so repeated app starts do not keep re-arming them.
		WakefulIntentService.scheduleAlarms(new CronServiceListener(), this, false);

		// Disable the non-honeycomb widgets on Honeycomb and above
		if (UtilUI.atLeastHoneycomb()) {
			// The 4x2, 4x3 and 4x4 providers are disabled. DONT_KILL_APP keeps the running process
			// alive while the component state changes.
			Log.d(TAG, "Disabling non-honeycomb widgets...");
			PackageManager pm = getPackageManager();
			ComponentName cn = new ComponentName(this, CyviViaAppWidget4x2.class);
			pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			cn = new ComponentName(this, CyviViaAppWidget4x3.class);
			pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			cn = new ComponentName(this, CyviViaAppWidget4x4.class);
			pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
	}

	/**
	 * Does nothing unless the key app is installed and the last-check time is zero or less. It
	 * runs once until premiumKeyAppInstalled or EventHandler resets that time to 0. It marks the
	 * key unvalidated before asking; only a matching DECRYPT reply sets it back to true.
	 */
	public static void doLicenseCheck(Context context) {
		if (CyviViaApplication.premiumKeyAppInstalled(context)) {
			long lastChecked = DefaultPreferences.getKeyLastChecked(context);

			if (lastChecked <= 0) {
				DefaultPreferences.setKeyValidated(context, false);

				String lastEmail = DefaultPreferences.getLastEmail(context);
				String apiKey = DefaultPreferences.getApiKey(context);
				String userId = DefaultPreferences.getUserId(context);

				// If the email, API key or user id is empty, no broadcast is sent. The check time
				// is still stamped below, so the check is not retried until it is reset.
				if (!UtilString.isNullOrEmpty(lastEmail) && !UtilString.isNullOrEmpty(apiKey) && !UtilString.isNullOrEmpty(userId)) {
					final Intent i = new Intent("com.cyvivia.ENCRYPT");
					// setPackage limits delivery to the key package. The stopped-packages flag,
					// available from API 12, lets that app receive the broadcast even if it has
					// never been launched or was force-stopped.
					i.setPackage("com.cyvivia.key");

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
						i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					}

					i.putExtra("email", lastEmail);
					i.putExtra("apiKey", apiKey);
					i.putExtra("userId", userId);

					context.sendBroadcast(i);
				}

				DefaultPreferences.setKeyLastChecked(context, System.currentTimeMillis());
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the key package is absent. In that case the
	 * validated flag and check time are reset so that a later install starts a fresh check. Any
	 * other exception returns false without that reset.
	 */
	public static boolean premiumKeyAppInstalled(final Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.cyvivia.key", PackageManager.GET_ACTIVITIES);
			Log.d(TAG, "Premium key app is installed");
			return true;
		}
		catch (final PackageManager.NameNotFoundException e) {
			Log.d(TAG, "Premium key app is not installed");
			DefaultPreferences.setKeyValidated(context, false);
			DefaultPreferences.setKeyLastChecked(context, 0);
			return false;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static ImageLoader getImageLoader() {
		return sImageLoader;
	}

	public static boolean isLoggingEnabled() {
		return sLoggingEnabled;
	}

	/**
	 * Synchronized on the class object; it only returns the field that onCreate set.
	 */
	public synchronized static CyviViaDatabase getDatabase() {
		return sDatabase;
	}

	public static synchronized InAppPurchasingManager getInAppPurchasingManager() {
		return sInAppPurchasingManager;
	}

	/**
	 * Returns the boxed value from DefaultPreferences without checking the key app or the server.
	 */
	public static Boolean premiumKeyValidated(final Context context) {
		return DefaultPreferences.keyValidated(context);
	}

	/**
	 * Queues wakeful work for CronService, so the device stays awake until the service handles it.
	 * Callers in this class pass a null series id for app-wide changes and a numeric id taken from
	 * a preference key for one show. The next two methods do the same with their own actions.
	 */
	public static void enableNotifications(final Context context, final String seriesId) {
		WakefulIntentService.sendWakefulWork(context, new Intent(context, CronService.class).setAction("com.cyvivia.intent.action.ENABLE_NOTIFICATIONS")
				.putExtra("com.cyvivia.intent.extra.SERIES_ID", seriesId));
	}

	public static void disableNotifications(final Context context, final String seriesId) {
		WakefulIntentService.sendWakefulWork(context, new Intent(context, CronService.class).setAction("com.cyvivia.intent.action.DISABLE_NOTIFICATIONS")
				.putExtra("com.cyvivia.intent.extra.SERIES_ID", seriesId));
	}

	public static void notificationTimeChanged(final Context context, final String seriesId) {
		WakefulIntentService.sendWakefulWork(context, new Intent(context, CronService.class).setAction("com.cyvivia.intent.action.NOTIFICATION_TIME_CHANGED")
				.putExtra("com.cyvivia.intent.extra.SERIES_ID", seriesId));
	}

	/**
	 * Acts only when a legacy "data" file exists in the databases directory. It then deletes that
	 * file, clears both caches and wipes DefaultPreferences with a synchronous commit; the wipe
	 * runs even if the delete failed. The journal file is removed whether or not the database file
	 * was found.
	 */
	private void cleanupOldVersion() {
		final File dataDir = new File(UtilFileIO.getDataDir(this), "/databases");

		if (dataDir.exists()) {
			final File oldDatabase = new File(dataDir, "data");

			if (oldDatabase.exists()) {
				if (oldDatabase.delete()) {
					MLog.debug(CyviViaApplication.class, "Deleted old database...");
				}
				else {
					MLog.error(CyviViaApplication.class, "Failed to delete old database...");
				}

				UtilFileIO.clearExternalCache(this);
				UtilFileIO.clearInternalCache(this);

				SharedPreferences.Editor prefsEditor = DefaultPreferences.getSharedPrefs(this).edit();

				prefsEditor.clear().commit();
			}

			final File oldDatabaseJournal = new File(dataDir, "data-journal");

			if (oldDatabaseJournal.exists()) {
				oldDatabaseJournal.delete();
			}
		}
	}

	/**
	 * Every change, in either registered file, first triggers a preference backup and then runs at
	 * most one branch, chosen by key. Exact keys are tested before the prefix branches:
	 * "notifications" and "notification_time" are caught here before the per-show prefix checks
	 * below could match them.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		backupPrefs();

		if (TextUtils.equals("notifications", key)) {
			if (UserPreferences.showNotifications(this)) {
				enableNotifications(this, null);
			}
			else {
				disableNotifications(this, null);
			}
		}
		else if (TextUtils.equals("notification_included_tags", key)) {
			// Disabling and then re-enabling makes CronService reschedule with the new set of
			// included tags.
			disableNotifications(this, null);
			enableNotifications(this, null);
		}
		else if (TextUtils.equals("notification_time", key)) {
			final String notificationTime = UserPreferences.getNotificationTime(this);

			{
				// A null selection updates every row of the show preferences provider. This runs
				// on the calling thread. The per-show shared preferences are then rewritten in the
				// background for each series id returned by getSeriesIdsForAllUsersShows. The
				// sound, vibrate and ringtone branches below follow the same pattern.
				ContentValues cv = new ContentValues(1);
				cv.put("notification_time", notificationTime);
				getContentResolver().update(CyviViaContract.ShowPreferences.CONTENT_URI, cv, null, null);
			}

			// CronService is told about the new time after the provider rows already hold it.
			notificationTimeChanged(this, null);

			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					ShowPreferences.setNotificationTime(CyviViaApplication.this, notificationTime,
							CyviViaDatabase.getSeriesIdsForAllUsersShows(CyviViaApplication.this, true));

					return null;
				}

			}.execute();
		}
		else if (TextUtils.equals("sound", key)) {
			final boolean useSound = UserPreferences.useSound(this);

			{
				ContentValues cv = new ContentValues(1);
				cv.put("notification_sound", useSound);
				getContentResolver().update(CyviViaContract.ShowPreferences.CONTENT_URI, cv, null, null);
			}

			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					ShowPreferences.setShowNotificationSound(CyviViaApplication.this, useSound,
							CyviViaDatabase.getSeriesIdsForAllUsersShows(CyviViaApplication.this, true));

					return null;
				}

			}.execute();
		}
		else if (TextUtils.equals("vibrate", key)) {
			final boolean useVibrate = UserPreferences.vibrate(this);

			{
				ContentValues cv = new ContentValues(1);
				cv.put("notification_vibrate", useVibrate);
				getContentResolver().update(CyviViaContract.ShowPreferences.CONTENT_URI, cv, null, null);
			}

			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					ShowPreferences.setShowNotificationVibrate(CyviViaApplication.this, useVibrate,
							CyviViaDatabase.getSeriesIdsForAllUsersShows(CyviViaApplication.this, true));

					return null;
				}

			}.execute();
		}
		else if (TextUtils.equals("ringtone", key)) {
			final String ringtone = UserPreferences.getRingtone(this);

			{
				ContentValues cv = new ContentValues(1);
				cv.put("ringtone", ringtone);
				getContentResolver().update(CyviViaContract.ShowPreferences.CONTENT_URI, cv, null, null);
			}

			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					ShowPreferences.setShowRingtone(CyviViaApplication.this, ringtone,
							CyviViaDatabase.getSeriesIdsForAllUsersShows(CyviViaApplication.this, true));

					return null;
				}

			}.execute();
		}
		else if (TextUtils.equals("time_zone", key)) {
			// A time zone change reschedules all notifications and redraws widgets, because both
			// depend on local times.
			disableNotifications(this, null);
			enableNotifications(this, null);
			updateAllWidgets();
		}
		else if (key.startsWith("notifications_%s".replace("_%s", ""))) {
			// Removes every non-digit, so "notifications_123" becomes the series id "123".
			final String seriesId = key.replaceAll("\\D+", "");

			if (ShowPreferences.showNotifications(this, seriesId)) {
				enableNotifications(this, seriesId);
			}
			else {
				disableNotifications(this, seriesId);
			}
		}
		else if (key.startsWith("notification_time_%s".replace("_%s", ""))) {
			// The prefix is "notification_time". The bare key was handled above, so only per-show
			// keys such as "notification_time_42" get here, and they yield "42".
			notificationTimeChanged(this, key.replaceAll("\\D+", ""));
		}
		else if (TextUtils.equals("use_date", key) || TextUtils.equals("always_use_date", key)
				|| TextUtils.equals("day_limit", key) || TextUtils.equals("recent_threshold", key)) {
			updateAllWidgets();
		}
	}

	/**
	 * The Application outlives activities, so a listener set here should be cleared with the
	 * matching clear method when its owner goes away.
	 */
	public void setOnChangePasswordListener(OnChangePasswordListener listener) {
		mOnChangePasswordListener = listener;
	}

	public void clearOnChangePasswordListener() {
		mOnChangePasswordListener = null;
	}

	public void setOnChangeEmailListener(OnChangeEmailListener listener) {
		mOnChangeEmailListener = listener;
	}

	public void clearOnChangeEmailListener() {
		mOnChangeEmailListener = null;
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker.
	 * The listener field is read at each callback, so a listener cleared in the meantime is not
	 * called. On SUCCESS the user id and API key returned by the server replace the stored ones.
	 */
	public void changePassword(final String oldPassword, final String newPassword) {
		new AsyncTask<Void, Void, ChangePasswordResult>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				if (mOnChangePasswordListener != null) {
					mOnChangePasswordListener.changePasswordStarted();
				}
			}

			@Override
			protected ChangePasswordResult doInBackground(Void... params) {
				return new JsonUserController().changePassword(CyviViaApplication.this, oldPassword, newPassword,
						DefaultPreferences.getUserId(CyviViaApplication.this), DefaultPreferences.getApiKey(CyviViaApplication.this));
			}

			@Override
			protected void onPostExecute(ChangePasswordResult result) {
				super.onPostExecute(result);

				switch (result.getResult()) {
					case SUCCESS: {
						DefaultPreferences.setUserId(CyviViaApplication.this, result.getUserId());
						DefaultPreferences.setApiKey(CyviViaApplication.this, result.getApiKey());

						if (mOnChangePasswordListener != null) {
							mOnChangePasswordListener.changePasswordSuccess();
						}

						break;
					}
					case FAILED: {
						if (mOnChangePasswordListener != null) {
							mOnChangePasswordListener.changePasswordFailed();
						}

						break;
					}
					case ERROR: {
						if (mOnChangePasswordListener != null) {
							mOnChangePasswordListener.changePasswordError();
						}

						break;
					}
				}
			}

		}.execute((Void) null);
	}

	/**
	 * Follows the same flow as changePassword. On success it also stores the returned email as the
	 * last email, which is the value sValidationReceiver compares against.
	 */
	public void changeEmail(final String currentPassword, final String newEmail) {
		new AsyncTask<Void, Void, ChangeEmailResult>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				if (mOnChangeEmailListener != null) {
					mOnChangeEmailListener.changeEmailStarted();
				}
			}

			@Override
			protected ChangeEmailResult doInBackground(Void... params) {
				return new JsonUserController().changeEmail(CyviViaApplication.this, currentPassword, newEmail,
						DefaultPreferences.getUserId(CyviViaApplication.this), DefaultPreferences.getApiKey(CyviViaApplication.this));
			}

			@Override
			protected void onPostExecute(ChangeEmailResult result) {
				super.onPostExecute(result);

				switch (result.getResult()) {
					case SUCCESS: {
						DefaultPreferences.setUserId(CyviViaApplication.this, result.getUserId());
						DefaultPreferences.setApiKey(CyviViaApplication.this, result.getApiKey());

						DefaultPreferences.setLastEmail(CyviViaApplication.this, result.getEmail());

						if (mOnChangeEmailListener != null) {
							mOnChangeEmailListener.changeEmailSuccess();
						}

						break;
					}
					case FAILED: {
						if (mOnChangeEmailListener != null) {
							mOnChangeEmailListener.changeEmailFailed();
						}

						break;
					}
					case ERROR: {
						if (mOnChangeEmailListener != null) {
							mOnChangeEmailListener.changeEmailError();
						}

						break;
					}
				}
			}

		}.execute((Void) null);
	}

	/**
	 * Duplicates are not filtered, so a listener added twice is notified twice.
	 */
	public void addOnCheckForUpdatesListener(OnCheckForUpdatesListener listener) {
		mOnCheckForUpdatesListeners.add(listener);
	}

	public void removeOnCheckForUpdatesListener(OnCheckForUpdatesListener listener) {
		if (mOnCheckForUpdatesListeners.contains(listener)) {
			mOnCheckForUpdatesListeners.remove(listener);
		}
	}

	private void notifyCheckingForUpdatesStarted() {
		for (OnCheckForUpdatesListener listener : mOnCheckForUpdatesListeners) {
			listener.checkingForUpdatesStarted();
		}
	}

	private void notifyUpdateAvailable(Version version) {
		for (OnCheckForUpdatesListener listener : mOnCheckForUpdatesListeners) {
			listener.updateAvailable(version);
		}
	}

	private void notifyNoUpdateAvailable() {
		for (OnCheckForUpdatesListener listener : mOnCheckForUpdatesListeners) {
			listener.noUpdateAvailable();
		}
	}

	/**
	 * Uses the server version cached in preferences to decide whether to go to the network. With
	 * no cached version, or when the installed code is at least the cached one, it fetches from
	 * the server; otherwise it reports the cached update at once. For example, installed 120 and
	 * cached 125 gives an immediate updateAvailable, while installed 125 and cached 125 triggers a
	 * fetch.
	 */
	public void checkForUpdates() {
		final Version version = DefaultPreferences.getServerVersion(this);

		if (version == null || getVersion() >= version.version) {
			new AsyncTask<Void, Void, Version>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					MLog.debug(CyviViaApplication.class, "Checking for updates...");

					notifyCheckingForUpdatesStarted();
				}

				@Override
				protected Version doInBackground(Void... params) {
					// Without a network connection the background step returns null, which
					// onPostExecute reports as no update.
					if (!UtilNetwork.isNetworkAvailable(CyviViaApplication.this)) {
						return null;
					}
					else {
						return new DefaultVersionController().getCurrent("google");
					}
				}

				@Override
				protected void onPostExecute(Version serverVersion) {
					super.onPostExecute(serverVersion);

					if (serverVersion != null) {
						int appVersion = getVersion();
						int serverVersionVersion = serverVersion.version;

						// The server version and the check time are cached only when a version
						// actually arrived.
						DefaultPreferences.setServerVersion(CyviViaApplication.this, serverVersion);

						DefaultPreferences.setUpdateLastChecked(CyviViaApplication.this, System.currentTimeMillis());

						if (appVersion < serverVersionVersion) {
							MLog.debug(CyviViaApplication.class, "Update is available. [currentVersion=" + appVersion + ", serverVersion="
									+ serverVersionVersion + "]");

							notifyUpdateAvailable(serverVersion);
						}
						else {
							MLog.debug(CyviViaApplication.class, "No update is available. [currentVersion=" + appVersion + "]");

							notifyNoUpdateAvailable();
						}
					}
					else {
						notifyNoUpdateAvailable();
					}
				}

			}.execute((Void) null);
		}
		else {
			notifyUpdateAvailable(version);
		}
	}

	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Builds new instances on every call. Trakt appears both here and in
	 * getThirdPartyIntegrations.
	 */
	public Collection<? extends SocialMediaIntegration> getSocialMediaIntegrations() {
		List<SocialMediaIntegration> socialMediaIntegrations = new ArrayList<SocialMediaIntegration>();

		socialMediaIntegrations.add(new TwitterIntegration());
		socialMediaIntegrations.add(new FacebookIntegration());
		socialMediaIntegrations.add(new TraktIntegration());

		return socialMediaIntegrations;
	}

	public Collection<? extends ThirdPartyIntegration> getThirdPartyIntegrations() {
		List<ThirdPartyIntegration> thirdPartyIntegrations = new ArrayList<ThirdPartyIntegration>();

		thirdPartyIntegrations.add(new TraktIntegration());

		return thirdPartyIntegrations;
	}

	/**
	 * Reads the installed versionCode. If the app's own package cannot be found, it throws
	 * IllegalStateException instead of returning a placeholder.
	 */
	public int getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionCode;
		}
		catch (final PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Couldn't determine version");
		}
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName;
		}
		catch (final PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Couldn't determine version name");
		}
	}

	public void updateAllWidgets() {
		updateAllWidgets(this);
	}

	/**
	 * Redraws each widget id stored in AppWidgetPreferences, one update call per id; with no
	 * stored ids it does nothing.
	 */
	public static void updateAllWidgets(final Context context) {
		final int[] appWidgetIds = AppWidgetPreferences.getAllWidgetIds(context);
		for (final int id : appWidgetIds) {
			CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.updateWidget(context, id);
		}
	}

	@Override
	public void onLowMemory() {
		// Frees only AQuery's bitmap memory cache; the Volley thumbnail cache is left alone.
		BitmapAjaxCallback.clearCache();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		// Reverses the EventBus, receiver and preference-listener registrations made in onCreate.
		EventBus.getDefault().unregister(mEventHandler);

		unregisterReceiver(sOrientationChangedReceiver);
		unregisterReceiver(sValidationReceiver);

		// Unregister change listeners on shared preferences
		UserPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
		ShowPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	public void backupPrefs() {
		// Every preference change passes through here before its key-specific handling.
		PreferenceSyncIntentService.sync(this);
	}

	/**
	 * Callbacks come from AsyncTask pre- and post-execute, so they run on the main thread. After
	 * started, exactly one of success, failed or error follows for each of the three result
	 * values.
	 */
	public interface OnChangePasswordListener {

		public abstract void changePasswordStarted();

		public abstract void changePasswordSuccess();

		public abstract void changePasswordFailed();

		public abstract void changePasswordError();

	}

	public interface OnChangeEmailListener {

		public abstract void changeEmailStarted();

		public abstract void changeEmailSuccess();

		public abstract void changeEmailFailed();

		public abstract void changeEmailError();

	}

	/**
	 * On the network path, started is followed by one of the two outcomes. On the cached-version
	 * path only updateAvailable is called, with no started.
	 */
	public interface OnCheckForUpdatesListener {

		public abstract void checkingForUpdatesStarted();

		public abstract void updateAvailable(Version version);

		public abstract void noUpdateAvailable();

	}

	private static final WebPremiumKeyController PREMIUM_KEY_CONTROLLER = new JsonPremiumKeyController();

	/**
	 * A non-static inner class, so it holds a reference to this Application.
	 */
	private class EventHandler {

		/**
		 * Runs on the main thread after purchases are restored. Without a purchased premium key,
		 * it clears the validated flag and zeroes the check time so the next doLicenseCheck
		 * broadcasts again.
		 */
		public void onEventMainThread(InAppPurchasesRestoredEvent event) {
			boolean premiumKeyPurchased = getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key");

			if (!premiumKeyPurchased) {
				DefaultPreferences.setKeyValidated(CyviViaApplication.this, false);
				DefaultPreferences.setKeyLastChecked(CyviViaApplication.this, 0);
			}

			// For each item that was not restored, and only when the premium key is also not
			// purchased, the feature tied to it is turned off. Both theme items revert to
			// "default". Items without a case are left unchanged.
			for (String item : Items.ALL_ITEMS) {
				boolean restored = getInAppPurchasingManager().isPurchased(item);

				if (!restored && !premiumKeyPurchased) {
					switch (item) {
						case "com.cyvivia.android.inapp.notifications": {
							UserPreferences.disableNotifications(CyviViaApplication.this);
							break;
						}
						case "com.cyvivia.android.inapp.social_integration": {
							FacebookPreferences.clearSession(CyviViaApplication.this);
							TwitterPreferences.clearSession(CyviViaApplication.this);
							break;
						}
						case "com.cyvivia.android.inapp.trakt_integration": {
							TraktPreferences.clearCredentials(CyviViaApplication.this);
							break;
						}
						case "com.cyvivia.android.inapp.calendar_sync": {
							CalendarSyncPreferences.setSyncEnabled(CyviViaApplication.this, false);
							break;
						}
						case "com.cyvivia.android.inapp.theme.holo_dark": {
							UserPreferences.setTheme(CyviViaApplication.this, "default");
							break;
						}
						case "com.cyvivia.android.inapp.theme.holo_light": {
							UserPreferences.setTheme(CyviViaApplication.this, "default");
							break;
						}
					}
				}
			}
		}

	}

}
