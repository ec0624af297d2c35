package com.cyvivia.ui.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvivia.log.Log;
import com.cyvivia.services.api.model.Version;
import com.cyvivia.util.ObjectMapperFactory;
import com.cyvivia.util.UtilString;

import java.io.IOException;

/** Non-user preferences such as account and key information */
public class DefaultPreferences {

	/**
	 * These keys name entries already stored on devices, so renaming one loses the value saved
	 * under the old name.
	 */
	public static final String LAST_EMAIL = "last_email";

	public static final String CURRENT_VERSION = "current_version";

	public static final String IS_ADMIN = "is_admin";

	public static final String OFFLINE = "offline";

	public static final String USER_ID = "user_id";

	public static final String API_KEY = "api_key";

	public static final String IN_APP_USER_ID = "in_app_user_id";
	public static final String KEY_VALIDATED = "key_validated";
	public static final String SERVER_VERSION = "server_version";

	public static final String KEY_LAST_CHECKED = "key_last_checked";
	public static final String SERIES_SUGGESTIONS_LAST_UPDATED = "series_suggestions_last_updated";
	public static final String SHOW_CALENDAR_DELETES_DIALOG = "show_calendar_deletes_dialog";
	public static final String SUPPRESS_PREMIUM_KEY_DIALOG = "suppress_premium_key_dialog";
	/**
	 * Ages are in milliseconds and are compared with System.currentTimeMillis(): 7 × 24 × 3600 ×
	 * 1000 = 604800000.
	 */
	public static final long SERIES_SUGGESTIONS_LAST_UPDATED_AGE = 604800000L; // 1 week

	public static final String HOME_SHOWCASE_SHOWN = "home_showcase_shown";
	public static final long LICENSE_LAST_UPDATED_AGE = 43200000L; // 12 hours

	public static final String LICENSE_LAST_UPDATED = "license_last_updated";
	public static final String IN_APP_PURCHASES_LAST_CHECKED = "iap_last_checked";
	public static final long UPDATE_LAST_CHECKED_AGE = 86400000L; // 1 day
	public static final String MY_SHOWS_SHOWCASE_SHOWN = "my_shows_showcase_shown";
	public static final String TOP_FAVS_SHOWCASE_SHOWN = "top_favs_showcase_shown";
	public static final String UPDATE_LAST_CHECKED = "update_last_checked";
	public static final String USER_DATA_LAST_UPDATED = "user_data_last_updated";
	public static final long USER_DATA_LAST_UPDATED_AGE = 43200000L; // 12 hours
	public static final String PURCHASES_RESTORED = "purchases_restored";

	/**
	* @param context
	* @return the last email the user typed when they logged themselves in
	*/
	public static String getLastEmail(final Context context) {
		return getSharedPrefs(context).getString(LAST_EMAIL, null);
	}

	/**
	* Sets the last email the user typed on the login screen
	* @param context
	* @param email
	*/
	public static void setLastEmail(final Context context, final String email) {
		// Every setter in this class uses commit(), which writes synchronously and blocks the
		// calling thread until the file is written.
		getSharedPrefs(context).edit().putString(LAST_EMAIL, email).commit();
	}

	/**
	 *
	 * @param context
	 * @return the user id
	 */
	public static String getUserId(final Context context) {
		final SharedPreferences prefs = getSharedPrefs(context);
		String id = null;

		try {
			
			id = prefs.getString(USER_ID, null);
			
		} catch (Exception e) {
			
			// A bit of a hack, but upgrading from a previous version will give an exeception as it was previously an int that 
			// was saved.  So in this case we catch the exception and look up the int, which if there is one will be greater than 0
			final int intId = prefs.getInt(USER_ID, 0);
			// A stored 0 or negative int counts as no id, so null is returned, as it is when
			// nothing is stored at all.
			if (intId > 0){
				id = String.valueOf(intId);
			}
			
		}

		return id;
	}

	/**
	* Set the user id
	* @param context
	* @param id
	*/
	public static void setUserId(final Context context, final String id) {
		getSharedPrefs(context).edit().putString(USER_ID, id).commit();
	}

	/**
	 * 
	 * @param context
	 * @return the API key
	 */
	public static String getApiKey(final Context context) {
		return getSharedPrefs(context).getString(API_KEY, null);
	}

	/**
	* Set the API key
	* @param context
	* @param key
	*/
	public static void setApiKey(final Context context, final String key) {
		getSharedPrefs(context).edit().putString(API_KEY, key).commit();
	}

	/**
	* Sets whether or not the user is an admin
	* @param context
	* @param isAdmin
	*/
	public static void setIsAdmin(final Context context, final boolean isAdmin) {
		getSharedPrefs(context).edit().putBoolean(IS_ADMIN, isAdmin).commit();
	}
	
	/**
	 * 
	 * @param context
	 * @return true if user is an admin
	 */
	public static boolean isAdmin(final Context context) {
		return getSharedPrefs(context).getBoolean(IS_ADMIN, false);
	}


	/**	
	* @param context
	* @return the last time we checked for updates
	*/
	public static long getUpdateLastChecked(final Context context) {
		// Timestamp getters return 0 when nothing is stored, so any age check treats a value that
		// was never set as stale.
		return getSharedPrefs(context).getLong(UPDATE_LAST_CHECKED, 0);
	}

	/**
	* Update the last time we checked for updates
	* @param context
	* @param time
	*/
	public static void setUpdateLastChecked(final Context context, final long time) {
		getSharedPrefs(context).edit().putLong(UPDATE_LAST_CHECKED, time).commit();
	}

	public static void setServerVersion(final Context context, final Version version) {
		try {
			// If serialization throws, nothing is written and any version stored earlier stays in
			// place.
			getSharedPrefs(context).edit().putString(SERVER_VERSION, ObjectMapperFactory.getObjectMapper().writeValueAsString(version)).commit();
		} catch (IOException e) {
			Log.e(DefaultPreferences.class.getName(), "Failed to write server version to prefs", e);
		}
	}

	/**
	 * 
	 * @param context
	 * @return version information from the server
	 */
	public static Version getServerVersion(final Context context) {
		final String versionString = getSharedPrefs(context).getString(SERVER_VERSION, null);
		Version version = null;
		
		// A missing, empty or unparseable value gives null, so callers must handle null.
		if (!UtilString.isNullOrEmpty(versionString)) {
			try {
				version = ObjectMapperFactory.getObjectMapper().readValue(versionString, Version.class);
			} catch (IOException e) {
				Log.e(DefaultPreferences.class.getName(), "Failed to read server version from prefs", e);
			}
		}
		
		return version;
	}

	public static int getCurrentVersion(final Context context) {
		// 0 means no version has been recorded yet.
		return getSharedPrefs(context).getInt(CURRENT_VERSION, 0);
	}

	public static void setCurrentVersion(final Context context, final int version) {
		getSharedPrefs(context).edit().putInt(CURRENT_VERSION, version).commit();
	}

	/**
	 * 
	 * @param context
	 * @return true if offline
	 */
	public static boolean isOffline(final Context context) {
		return getSharedPrefs(context).getBoolean(OFFLINE, false);
	}

	public static void setOffline(final Context context, final boolean offline) {
		getSharedPrefs(context).edit().putBoolean(OFFLINE, offline).commit();
	}

	/**
	* When the app's license was last updated
	* @param context
	* @return date as long
	*/
	public static long getLicenseLastUpdated(final Context context) {
		return getSharedPrefs(context).getLong(LICENSE_LAST_UPDATED, 0);
	}

	/**
	* Set the last updated date for the app's license
	* @param context
	* @param date
	*/
	public static void setLicenseLastUpdated(final Context context, long date) {
		getSharedPrefs(context).edit().putLong(LICENSE_LAST_UPDATED, date).commit();
	}

	public static boolean isPurchasesRestored(final Context context) {
		return getSharedPrefs(context).getBoolean(PURCHASES_RESTORED, false);
	}

	public static void setPurchasesRestored(Context context, boolean restored) {
		getSharedPrefs(context).edit().putBoolean(PURCHASES_RESTORED, restored).commit();
	}

	public static String getInAppUserId(Context context) {
		// Unlike the other string getters, this returns an empty string rather than null when no
		// id is stored.
		return getSharedPrefs(context).getString(IN_APP_USER_ID, "");
	}

	public static void setInAppUserId(Context context, String id) {
		getSharedPrefs(context).edit().putString(IN_APP_USER_ID, id).commit();
	}

	public static long getInAppPurchasesLastChecked(Context context) {
		return getSharedPrefs(context).getLong(IN_APP_PURCHASES_LAST_CHECKED, 0);
	}

	public static void setInAppPurchasesLastChecked(Context context, long date) {
		getSharedPrefs(context).edit().putLong(IN_APP_PURCHASES_LAST_CHECKED, date).commit();
	}

	public static long getKeyLastChecked(Context context) {
		return getSharedPrefs(context).getLong(KEY_LAST_CHECKED, 0);
	}

	public static void setKeyLastChecked(Context context, long date) {
		getSharedPrefs(context).edit().putLong(KEY_LAST_CHECKED, date).commit();
	}

	public static boolean keyValidated(Context context) {
		return getSharedPrefs(context).getBoolean(KEY_VALIDATED, false);
	}

	public static void setKeyValidated(Context context, boolean validated) {
		getSharedPrefs(context).edit().putBoolean(KEY_VALIDATED, validated).commit();
	}

	public static boolean suppressPremiumKeyDialog(Context context) {
		return getSharedPrefs(context).getBoolean(SUPPRESS_PREMIUM_KEY_DIALOG, false);
	}

	public static void setSuppressPremiumKeyDialog(Context context, boolean suppress) {
		getSharedPrefs(context).edit().putBoolean(SUPPRESS_PREMIUM_KEY_DIALOG, suppress).commit();
	}

	public static void setSeriesSuggestionsLastUpdated(final Context context, long date) {
		getSharedPrefs(context).edit().putLong(SERIES_SUGGESTIONS_LAST_UPDATED, date).commit();
	}

	/**
	 * 
	 * @param context
	 * @return Series suggestions last updated date
	 */
	public static long getSeriesSuggestionsLastUpdated(final Context context) {
		return getSharedPrefs(context).getLong(SERIES_SUGGESTIONS_LAST_UPDATED, 0);
	}

	/**
	 * 
	 * @param context
	 * @return true if cached series suggestions need updating from the server
	 */
	public static boolean shouldUpdateSeriesSuggestions(final Context context) {
		// True when never updated (stored 0) or last updated more than a week ago. For example, 8
		// days ago gives true and 6 days ago gives false. A stored time later than now gives
		// false.
		return getSeriesSuggestionsLastUpdated(context) < (System.currentTimeMillis() - SERIES_SUGGESTIONS_LAST_UPDATED_AGE);
	}

	public static void setUserDataLastUpdated(Context context, long date) {
		getSharedPrefs(context).edit().putLong(USER_DATA_LAST_UPDATED, date).commit();
	}

	/**
	 * 
	 * @return true if user data needs updating from the server
	 */
	public static boolean shouldUpdateUserData(final Context context) {
		// Same rule with a 12-hour age: 13 hours ago gives true and 11 hours ago gives false.
		return getUserDataLastUpdated(context) < (System.currentTimeMillis() - USER_DATA_LAST_UPDATED_AGE);
	}

	public static long getUserDataLastUpdated(Context context) {
		return getSharedPrefs(context).getLong(USER_DATA_LAST_UPDATED, 0);
	}

	/**
	* @return The shared preferences object
	*/
	public static SharedPreferences getSharedPrefs(final Context context) {
		// Every accessor here shares the default preferences file, not the
		// "com.cyvivia_user_preferences" file that the home list screen edits.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	* @return true if the home showcase has been shown to the user
	*/
	public static boolean homeShowcaseShown(Context context) {
		return getSharedPrefs(context).getBoolean(HOME_SHOWCASE_SHOWN, false);
	}


	/**
	* Updates the preferences to reflect that the showcase has been shown
	*/
	public static void setHomeShowcaseShown(Context context) {
		// Showcase flags are only ever set to true; this class has no setter that clears them.
		getSharedPrefs(context).edit().putBoolean(HOME_SHOWCASE_SHOWN, true).commit();
	}

	public static boolean myShowsShowcaseShown(Context context) {
		return getSharedPrefs(context).getBoolean(MY_SHOWS_SHOWCASE_SHOWN, false);
	}

	public static void setMyShowsShowcaseShown(Context context) {
		getSharedPrefs(context).edit().putBoolean(MY_SHOWS_SHOWCASE_SHOWN, true).commit();
	}

	public static boolean topFavsShowcaseShown(Context context) {
		return getSharedPrefs(context).getBoolean(TOP_FAVS_SHOWCASE_SHOWN, false);
	}

	public static void setTopFavsShowcaseShown(Context context) {
		getSharedPrefs(context).edit().putBoolean(TOP_FAVS_SHOWCASE_SHOWN, true).commit();
	}

	public static boolean shouldShowCalendarDeletesDialog(Context context) {
		// Defaults to true, unlike the other flags, so the dialog keeps showing until it is turned
		// off.
		return getSharedPrefs(context).getBoolean(SHOW_CALENDAR_DELETES_DIALOG, true);
	}

	public static void setShouldShowCalendarDeletesDialog(Context context, boolean show) {
		getSharedPrefs(context).edit().putBoolean(SHOW_CALENDAR_DELETES_DIALOG, show).commit();
	}

}
