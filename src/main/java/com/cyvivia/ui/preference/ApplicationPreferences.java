/*
 * Builds and runs the app's settings UI. An activity shows one preference screen, chosen by the
 * launching intent's action, or else the header list on Honeycomb and later. Fragments inflate the
 * same screens there. Static setupXxxPrefs methods are shared by the activity and the fragments:
 * they attach click and change listeners, set summaries from stored state, and usually record the
 * screen in mCurrentPreferenceScreen. The refreshXxxState methods use that field to decide whether
 * to run a setup again. Preference-file changes, application callbacks for password, email and
 * update checks, activity results and EventBus purchase events lead into those refreshes or into
 * managed dialogs built by id in onCreateDialog.
 */
package com.cyvivia.ui.preference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.CalendarContract;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sugree.twitter.AsyncTwitterRunner;
import com.sugree.twitter.DialogError;
import com.sugree.twitter.Twitter;
import com.sugree.twitter.TwitterError;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.inapp.events.InAppItemPurchasedEvent;
import com.cyvivia.inapp.events.InAppPurchasePendingIntentEvent;
import com.cyvivia.inapp.events.InAppPurchasesRestoredEvent;
import com.cyvivia.inapp.events.InAppPurchasingNotSupportedEvent;
import com.cyvivia.integration.facebook.FacebookPreferences;
import com.cyvivia.integration.trakt.TraktPreferences;
import com.cyvivia.integration.twitter.TwitterPreferences;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.CalendarSyncPreferences;
import com.cyvivia.preference.EulaUtils;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.CalendarSyncService;
import com.cyvivia.services.api.model.Version;
import com.cyvivia.ui.HtmlActivity;
import com.cyvivia.ui.ShowPreferencesSelectionActivity;
import com.cyvivia.ui.TraktAuthActivity;
import com.cyvivia.ui.ZoneList;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.util.ActivityHelper;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilCrypto;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTheme;
import com.cyvivia.util.UtilUI;
import com.cyvivia.widget.AppWidgetContentProvider;
import com.cyvivia.widget.OnClick;
import com.cyvivia.widget.CyviViaAppWidgetProvider;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import shoozhoo.libandrotranslation.TranslationListActivity;

/**
 * The deprecation warning is suppressed because the class uses deprecated PreferenceActivity and
 * Activity APIs throughout, such as addPreferencesFromResource, showDialog and removeDialog. The
 * class also listens to both preference files and to the application's password, email and
 * update-check callbacks. So every registration made in onCreate needs a matching removal in
 * onDestroy.
 */
@SuppressWarnings("deprecation")
public class ApplicationPreferences extends InAppPurchaseablePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, CyviViaApplication.OnChangeEmailListener,
	CyviViaApplication.OnChangePasswordListener, CyviViaApplication.OnCheckForUpdatesListener {

	/**
	 * Bundle key shared by two places: updateAvailable stores the Version under it, and the
	 * DIALOG_UPDATE_AVAILABLE case of onCreateDialog reads it back. Both sides must use this
	 * constant or the dialog finds no Version.
	 */
	public static final String DIALOG_EXTRA_VERSION = "version";

	/**
	 * About-screen keys. Each must match the key of a preference in the About screen resource,
	 * because setupAboutPrefs uses findPreference's result without a null check. The value
	 * "version" is also used by DIALOG_EXTRA_VERSION, but one is a preference key and the other a
	 * Bundle key, so they do not collide.
	 */
	protected static final String KEY_ABOUT_VERSION = "version";

	protected static final String KEY_ABOUT_CHANGE_LOG = "change_log";

	protected static final String KEY_ABOUT_LICENSES = "licenses";

	protected static final String KEY_ABOUT_FAQ = "faq";

	protected static final String KEY_ABOUT_CHECK_FOR_UPDATES = "check_for_updates";

	protected static final String KEY_ABOUT_LICENSE_AGREEMENT = "license_agreement";

	/**
	 * Account-screen keys looked up by setupAccountPrefs. The email entry only gets a summary;
	 * logout, change email and change password get click listeners.
	 */
	protected static final String KEY_ACCOUNT_EMAIL = "email";

	protected static final String KEY_ACCOUNT_LOGOUT = "logout";

	protected static final String KEY_ACCOUNT_CHANGE_EMAIL = "change_email";

	protected static final String KEY_ACCOUNT_CHANGE_PASSWORD = "change_password";

	/**
	 * Support-screen keys. Each maps to one mail-composing click listener in setupSupportPrefs,
	 * and each must exist on that screen because the lookups are not null-checked.
	 */
	protected static final String KEY_SUPPORT_SEND_FEEDBACK = "send_feedback";

	protected static final String KEY_SUPPORT_SEND_LOG = "send_log";

    protected static final String KEY_SUPPORT_SUBMIT_BUG = "submit_bug";

	protected static final String KEY_SUPPORT_SUBMIT_DATA_ERROR = "submit_data_error";

	protected static final String KEY_SUPPORT_SUBMIT_FEATURE_SUGGESTION = "submit_feature_suggestion";

	/**
	 * Keys of the three service entries on the services screen. setupServicesAndIntegrationPrefs
	 * attaches purchase or billing-unavailable listeners to them while the matching feature is
	 * unpaid.
	 */
	protected static final String KEY_SERVICES_TRAKT = "trakt";

    protected static final String KEY_SERVICES_FACEBOOK = "facebook";

    protected static final String KEY_SERVICES_TWITTER = "twitter";

	protected static final String KEY_LANGUAGE_TRANSLATE = "translate";

    /**
     * Misc-screen keys for the cache entry and the per-show preferences entry, both wired in
     * setupMiscPrefs.
     */
    protected static final String KEY_MISC_CLEAR_CACHE = "clear_cache";

    protected static final String KEY_MISC_SHOW_PREFS = "show_preferences";

	/**
	 * Dialog ids are the keys passed to showDialog and switched on in onCreateDialog. The values
	 * are not contiguous. A new id must not reuse an existing value, or it would get that dialog's
	 * case and its cached instance.
	 */
	private static final int DIALOG_LANGUAGE_CHANGED = 114;

	/**
	 * Request code for the time zone picker. onActivityResult stores the returned zone only for
	 * RESULT_OK with a non-null intent and a non-empty "time_zone" extra.
	 */
	private static final int SET_TIMEZONE = 1;

	private static final int FACEBOOK_LOGIN = 2;

	/**
	 * Request code for TraktAuthActivity. Its OK result carries the "oauthCode" extra, which
	 * onActivityResult exchanges in a background task.
	 */
	private static final int TRAKT_OAUTH = 3;

    // Account dialog constants
	private static final int DIALOG_CHANGE_PASSWORD = 100;

	/**
	 * Shown by changePasswordFailed. Dismissing it reopens the change-password form, which is
	 * still cached with what the user typed.
	 */
	private static final int DIALOG_CHANGE_PASSWORD_FAILED = 101;

	private static final int DIALOG_CHANGE_PASSWORD_SUCCESS = 102;

	/**
	 * Non-cancelable progress dialog shown while the application changes the password. Each
	 * outcome callback removes it.
	 */
	private static final int DIALOG_CHANGING_PASSWORD = 103;

	private static final int DIALOG_CHANGING_EMAIL = 110;

	private static final int DIALOG_CHANGE_EMAIL = 109;

	private static final int DIALOG_CHANGE_EMAIL_FAILED = 111;

	private static final int DIALOG_CHANGE_EMAIL_SUCCESS = 112;

	private static final int DIALOG_CHANGE_EMAIL_ERROR = 116;

	private static final int DIALOG_CHANGE_PASSWORD_ERROR = 115;

	/**
	 * Progress dialog shown from checkingForUpdatesStarted until updateAvailable or
	 * noUpdateAvailable removes it.
	 */
	private static final int DIALOG_CHECKING_FOR_UPDATES = 106;

	private static final int DIALOG_UPDATE_AVAILABLE = 107;

	private static final int DIALOG_LICENSE_AGREEMENT = 105;

	/**
	 * Billing-unavailable alert. It cannot be cancelled with Back, and its OK button finishes the
	 * whole activity, not just the dialog.
	 */
	private static final int DIALOG_BILLING_NOT_SUPPORTED = 108;

	private static final int DIALOG_NO_UPDATE_AVAILABLE = 117;

    private static final int DIALOG_FACEBOOK_LOGIN_ERROR = 118;

    private static final int DIALOG_FACEBOOK_LOGOUT_SUCCESS = 119;

    private static final int DIALOG_TWITTER_LOGIN_ERROR = 120;

    private static final int DIALOG_TWITTER_LOGOUT_SUCCESS = 121;

	private static final int DIALOG_TRAKT_LOGIN_FAILED = 125;

	/**
	 * Progress dialog shown by the Trakt code-exchange task in onPreExecute and removed in
	 * onPostExecute.
	 */
	private static final int DIALOG_AUTHENTICATING_WITH_TRAKT = 127;

    /**
     * Static so that the login callback, registered from the static setupFacebookPrefs, and
     * onActivityResult use the same manager. A new manager replaces it on every onCreate.
     */
    protected static CallbackManager facebookCallbackManager;

    /**
     * Static Facebook token shared by the activity and its fragments. It is seeded from the SDK's
     * current token in onCreate, replaced on login success and set to null on logout. A null or
     * expired token counts as logged out everywhere it is read.
     */
    protected static AccessToken sFacebookToken;

    /**
     * Static Twitter session, restored from TwitterPreferences only while it is still null, so it
     * outlives individual activity instances. setupTwitterPrefs uses it directly, so it must be
     * set before that method runs.
     */
    protected static Twitter sTwitterSession;

    /**
     * Informational dialog shown after calendar sync is turned off or the chosen calendar changes,
     * when DefaultPreferences still allows it.
     */
    private static final int DIALOG_CALENDAR_DELETES = 128;

    /**
     * Analytics page name used for the page view in onCreate and as the category argument of every
     * trackEvent call in this class.
     */
    protected static String sPage = UtilAnalytics.buildPageView("applicationPreferences");

    private CyviViaApplication mApplication;

    /**
     * The screen last handed to a setup method; it is null until one has run. The refresh methods
     * compare its key with the action strings to decide whether the matching setup should run
     * again. The options menu uses the same comparison to show the reset items.
     */
    private PreferenceScreen mCurrentPreferenceScreen;

    /**
     * Receives EventBus purchase events. It is kept as a field so onDestroy can unregister the
     * same instance that onCreate registered.
     */
    private EventHandler mEventHandler;

	/**
	 * Registers the application callbacks first, then prepares the Facebook and Twitter state the
	 * setup methods read, then loads at most one screen chosen by the intent action. Each listener
	 * and the EventBus handler registered here has a matching removal in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The application keeps the listeners set here and reports password, email and
        // update-check progress back through this instance's callback methods.
        mApplication = (CyviViaApplication) getApplication();
        mApplication.setOnChangePasswordListener(this);
        mApplication.setOnChangeEmailListener(this);
        mApplication.addOnCheckForUpdatesListener(this);
        // A fresh callback manager per activity instance. Any earlier instance's manager is
        // dropped, since the field is static.
        facebookCallbackManager = CallbackManager.Factory.create();
        // Seeding from the SDK means a Facebook login that already exists when the activity opens
        // shows as logged in on the Facebook and services screens.
        sFacebookToken = AccessToken.getCurrentAccessToken();
        if (sTwitterSession == null) {
            // Only restored when null, so a session already loaded by an earlier instance is
            // reused as it is.
            sTwitterSession = TwitterPreferences.restoreSession(this);
        }
		// On Honeycomb and later, the action bar shows the settings title with the home icon and
		// no logo. Without an action bar, the window title is set instead. Older versions keep
		// their default title here.
		if (UtilUI.atLeastHoneycomb()) {
			if (getActionBar() != null) {
				getActionBar().setTitle(R.string.activity_preferences_title);
				getActionBar().setDisplayShowHomeEnabled(true);
				getActionBar().setDisplayUseLogoEnabled(false);
			} else {
				setTitle(R.string.activity_preferences_title);
			}
		}
		// Each known action pairs one screen resource with its setup method. Example: an intent
		// whose action equals pref_action_trakt_prefs inflates prefs_trakt and wires it with
		// setupTraktPrefs. No header list is built, because onBuildHeaders sees a non-empty
		// action.
		final String action = getIntent().getAction();
		if (TextUtils.equals(getString(R.string.pref_action_premium_features), action)) {
			addPreferencesFromResource(R.xml.prefs_premium_features);
			setupPremiumFeaturePrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_account), action)) {
			addPreferencesFromResource(R.xml.prefs_account);
			setupAccountPrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_date_time), action)) {
			addPreferencesFromResource(R.xml.prefs_date_time);
			setupDateTimePrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_notifications), action)) {
			addPreferencesFromResource(R.xml.prefs_notifications);
			setupNotificationPrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_look_and_feel), action)) {
			addPreferencesFromResource(R.xml.prefs_look_and_feel);
			setupLookAndFeelPrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_services_integration), action)) {
			addPreferencesFromResource(R.xml.prefs_services_integration);
			setupServicesAndIntegrationPrefs(this, getPreferenceScreen(), true);
		} else if (TextUtils.equals(getString(R.string.pref_action_language), action)) {
			addPreferencesFromResource(R.xml.prefs_language);
			setupLanguagePrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_support), action)) {
			addPreferencesFromResource(R.xml.prefs_support);
			setupSupportPrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_about), action)) {
			addPreferencesFromResource(R.xml.prefs_about);
			setupAboutPrefs(this, getPreferenceScreen());
		} else if (TextUtils.equals(getString(R.string.pref_action_misc), action)) {
			addPreferencesFromResource(R.xml.prefs_misc);
			setupMiscPrefs(this, getPreferenceScreen());
        } else if (TextUtils.equals(getString(R.string.pref_action_facebook_prefs), action)) {
            addPreferencesFromResource(R.xml.prefs_facebook);
            setupFacebookPrefs(this, getPreferenceScreen());
        } else if (TextUtils.equals(getString(R.string.pref_action_twitter_prefs), action)) {
            addPreferencesFromResource(R.xml.prefs_twitter);
            setupTwitterPrefs(this, getPreferenceScreen());
        } else if (TextUtils.equals(getString(R.string.pref_action_trakt_prefs), action)) {
            addPreferencesFromResource(R.xml.prefs_trakt);
            setupTraktPrefs(this, getPreferenceScreen());
        } else if (!UtilUI.atLeastHoneycomb()) {
            addPreferencesFromResource(R.xml.application_preferences);
        }
        mEventHandler = new EventHandler();
        // Only these four event types are delivered to the handler. Its methods decide which
        // screens to rebuild after a purchase, a restore, or billing turning out to be
        // unavailable.
        EventBus.getDefault().register(mEventHandler, InAppPurchasePendingIntentEvent.class, InAppItemPurchasedEvent.class, InAppPurchasingNotSupportedEvent.class, InAppPurchasesRestoredEvent.class);
        UtilAnalytics.getInstance(ApplicationPreferences.this).trackPageView(sPage);
        // Listening on both files lets onSharedPreferenceChanged refresh summaries and drive
        // calendar sync, whichever file the changed value lives in.
        UserPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);
        CalendarSyncPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Before inflating, points the PreferenceManager at the calendar-sync file for the calendar
	 * screen and at the user file for every other screen. The inflated preferences then read and
	 * store their values in that file. Afterwards, on Honeycomb and later, the screen's title is
	 * copied into the action bar.
	 */
	@Override
	public void addPreferencesFromResource(int preferencesResId) {
		if (preferencesResId == R.xml.prefs_calendar_sync) {
			getPreferenceManager().setSharedPreferencesName("com.cyvivia_calendar_sync_preferences");
		} else {
			getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
		}
		super.addPreferencesFromResource(preferencesResId);
		if (UtilUI.atLeastHoneycomb()) {
			getActionBar().setTitle(getPreferenceScreen().getTitle());
		}
	}

	/**
	 * Supplies the header list only when the activity was opened without an action.
	 * Action-launched instances show a single screen and no headers.
	 */
	@Override
	@TargetApi(11)
	public void onBuildHeaders(List<PreferenceActivity.Header> target) {
		if (UtilString.isEmpty(getIntent().getAction())) {
			loadHeadersFromResource(R.xml.application_preferences, target);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_application_preferences, menu);
        // Before Honeycomb no fragment adds the Facebook and Twitter reset items, so the activity
        // inflates them itself. onPrepareOptionsMenu then hides them outside their own screens.
        if (!UtilUI.atLeastHoneycomb()) {
            getMenuInflater().inflate(R.menu.menu_facebook_preferences, menu);
            getMenuInflater().inflate(R.menu.menu_twitter_preferences, menu);
        }
		return super.onCreateOptionsMenu(menu);
	}

    /**
     * Shows each reset item only while the current screen's key equals the matching action string,
     * which relies on the screen resource using that string as its key. findItem returns null when
     * the item was never inflated, as on Honeycomb and later, hence the null checks.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem resetFacebookStatusUpdateFormats = menu.findItem(R.id.menu_reset_facebook_status_update_formats);
        if (resetFacebookStatusUpdateFormats != null) {
            resetFacebookStatusUpdateFormats.setVisible(mCurrentPreferenceScreen != null && TextUtils.equals(getString(R.string.pref_action_facebook_prefs), mCurrentPreferenceScreen.getKey()));
        }
        MenuItem resetTwitterStatusUpdateFormats = menu.findItem(R.id.menu_reset_twitter_status_update_formats);
        if (resetTwitterStatusUpdateFormats != null) {
            resetTwitterStatusUpdateFormats.setVisible(mCurrentPreferenceScreen != null && TextUtils.equals(getString(R.string.pref_action_twitter_prefs), mCurrentPreferenceScreen.getKey()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
            case R.id.menu_reset_facebook_status_update_formats: {
                // commit writes synchronously, so the refresh that follows reads the restored
                // default patterns. The write also reaches onSharedPreferenceChanged, which
                // refreshes the same screen.
                UserPreferences.getSharedPrefs(this)
                    .edit()
                        .putString("fb_fav_post_pattern", getString(R.string.post_fav_def_pattern))
                        .putString("fb_episode_post_pattern", getString(R.string.post_episode_def_pattern))
                    .commit();
                refreshFacebookPreferencesState(this);
                break;
            }
            case R.id.menu_reset_twitter_status_update_formats: {
                UserPreferences.getSharedPrefs(this)
                    .edit()
                        .putString("twit_fav_post_pattern", getString(R.string.post_fav_def_pattern))
                        .putString("twit_episode_post_pattern", getString(R.string.post_episode_def_pattern))
                    .commit();
                refreshTwitterPreferencesState(this);
                break;
            }
            // If the separate premium key app is installed, the stored last-checked time is reset
            // to 0 before doLicenseCheck runs. Otherwise the purchases-restored flag is cleared
            // and the purchasing manager re-syncs. EventHandler rebuilds the screens when an
            // InAppPurchasesRestoredEvent is posted.
            case R.id.menu_restore_purchases: {
                if (CyviViaApplication.premiumKeyAppInstalled(this)) {
                    DefaultPreferences.setKeyLastChecked(this, 0L);
                    CyviViaApplication.doLicenseCheck(this);
                } else {
                    DefaultPreferences.setPurchasesRestored(this, false);
                    CyviViaApplication.getInAppPurchasingManager().syncPurchases();
                }
                break;
            }
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Refreshing on every resume picks up a login or purchase completed in another activity while
	 * this one was paused. The refresh only acts while the services screen is current. If the
	 * static logout flag is set, this instance finishes at once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        refreshServicesAndIntegrationState(this, true);
		if (CyviViaApplication.sShouldLogout) {
			finish();
		}
	}

	/**
	 * Whenever the logout flag is set, result code 1 goes back to the caller, whichever path led
	 * to finishing.
	 */
	@Override
	public void finish() {
		if (CyviViaApplication.sShouldLogout) {
			setResult(1);
		}
		super.finish();
	}

    /**
     * Leaves a Crashlytics breadcrumb prefixed with the activity's simple class name, for example
     * "ApplicationPreferences - trakt login/logout button clicked".
     */
    protected static void log(Activity activity, String log) {
        Crashlytics.log(activity.getClass().getSimpleName() + " - " + log);
    }

    /**
     * Renders one entry per purchasable item. The summary reads purchased or gives the sales text,
     * and purchased entries are disabled so they cannot be bought again. Owning the premium key
     * counts as owning each other item here, so with it every entry reads purchased. Both theme
     * entries open UtilTheme's purchase intent instead of the in-app flow. The activity must be an
     * ApplicationPreferences, and every looked-up key must exist on the screen.
     */
    protected static void setupPremiumFeaturePrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        // The premium key result is computed once and reused as the first operand of each later
        // check, so those checks do not query their own item when it is true.
        final boolean premiumKeyPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key");
        Preference mPremiumKey = preferenceScreen.findPreference(activity.getString(R.string.in_app_premium_key_key));
        mPremiumKey.setSummary(premiumKeyPurchased ? R.string.in_app_purchased_summary : R.string.in_app_premium_key_summary);
        mPremiumKey.setEnabled(!premiumKeyPurchased);
        mPremiumKey.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.premium_key");
                return true;
            }
        });
        // Example: premium key owned and remove_ads not owned gives removeAdsPurchased true, so
        // the entry is disabled and shows the purchased summary.
        boolean removeAdsPurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.remove_ads");
        Preference removeAds = preferenceScreen.findPreference(activity.getString(R.string.in_app_remove_ads_key));
        removeAds.setSummary(removeAdsPurchased ? R.string.in_app_purchased_summary : R.string.in_app_remove_ads_summary);
        removeAds.setEnabled(!removeAdsPurchased);
        removeAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.remove_ads");
                return true;
            }
        });
        boolean calendarSyncPurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.calendar_sync");
        Preference calendarSync = preferenceScreen.findPreference(activity.getString(R.string.in_app_calendar_sync_key));
        calendarSync.setSummary(calendarSyncPurchased ? R.string.in_app_purchased_summary : R.string.in_app_calendar_sync_summary);
        calendarSync.setEnabled(!calendarSyncPurchased);
        calendarSync.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.calendar_sync");
                return true;
            }
        });
        boolean notificationsPurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.notifications");
        Preference notifications = preferenceScreen.findPreference(activity.getString(R.string.in_app_notifications_key));
        notifications.setSummary(notificationsPurchased ? R.string.in_app_purchased_summary : R.string.in_app_notifications_summary);
        notifications.setEnabled(!notificationsPurchased);
        notifications.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.notifications");
                return true;
            }
        });
        boolean socialIntegrationPurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.social_integration");
        Preference socialIntegration = preferenceScreen.findPreference(activity.getString(R.string.in_app_social_integration_key));
        socialIntegration.setSummary(socialIntegrationPurchased ? R.string.in_app_purchased_summary : R.string.in_app_social_integration_summary);
        socialIntegration.setEnabled(!socialIntegrationPurchased);
        socialIntegration.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.social_integration");
                return true;
            }
        });
        boolean traktIntegrationPurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.trakt_integration");
        Preference traktIntegration = preferenceScreen.findPreference(activity.getString(R.string.in_app_trakt_integration_key));
        traktIntegration.setSummary(traktIntegrationPurchased ? R.string.in_app_purchased_summary : R.string.in_app_trakt_integration_summary);
        traktIntegration.setEnabled(!traktIntegrationPurchased);
        traktIntegration.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.trakt_integration");
                return true;
            }
        });
        // Theme entries pass the theme name ("holo_dark", "holo_light") to
        // UtilTheme.getPurchaseIntentForTheme. This is the same intent setupLookAndFeelPrefs
        // starts when an unpaid theme is picked.
        boolean holographicDarkThemePurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.theme.holo_dark");
        Preference holoDarkTheme = preferenceScreen.findPreference(activity.getString(R.string.in_app_holo_dark_theme_key));
        holoDarkTheme.setSummary(holographicDarkThemePurchased ? R.string.in_app_purchased_summary : R.string.in_app_holo_dark_theme_summary);
        holoDarkTheme.setEnabled(!holographicDarkThemePurchased);
        holoDarkTheme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                activity.startActivity(UtilTheme.getPurchaseIntentForTheme(activity, "holo_dark"));
                return true;
            }
        });
        boolean holographicLightThemePurchased = premiumKeyPurchased || CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.theme.holo_light");
        Preference holoLightTheme = preferenceScreen.findPreference(activity.getString(R.string.in_app_holo_light_theme_key));
        holoLightTheme.setSummary(holographicLightThemePurchased ? R.string.in_app_purchased_summary : R.string.in_app_holo_light_theme_summary);
        holoLightTheme.setEnabled(!holographicLightThemePurchased);
        holoLightTheme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                activity.startActivity(UtilTheme.getPurchaseIntentForTheme(activity, "holo_light"));
                return true;
            }
        });
    }

    /**
     * Builds the calendar sync screen and runs again on refresh and after calendar or reminder
     * changes, so each step must tolerate a second run on the same screen. A null screen clears
     * the current-screen field and nothing else happens.
     */
    protected static void setupCalendarSyncPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        if (preferenceScreen != null) {
            boolean isPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") ||
                    CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.calendar_sync");
            // The billing dialog appears only when the feature is unpaid and billing is
            // unavailable. Its OK button finishes the activity.
            if (!isPurchased && !CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED);
            }
            // Once the feature is paid, the purchase entry is removed. On later runs
            // findPreference no longer finds it, and the null check handles that.
            Preference purchase = preferenceScreen.findPreference(activity.getString(R.string.in_app_calendar_sync_key));
            if (purchase != null) {
                if (isPurchased) {
                    preferenceScreen.removePreference(purchase);
                } else {
                    purchase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.calendar_sync");
                            return true;
                        }
                    });
                }
            }
            // The switch stays disabled until the feature is paid. Its listener only shows the
            // deletes notice and records analytics. The sync itself is started or stopped by
            // CalendarSyncFragment.sharedPreferencesChanged after the new value is stored.
            final CheckBoxPreference enable = (CheckBoxPreference) preferenceScreen.findPreference("calendar_sync_enabled");
            enable.setEnabled(isPurchased);
            enable.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object enabled) {
                    // Analytics records 1 for on and 0 for off. Returning true lets the checkbox
                    // store the value, which is what triggers the sync change through the
                    // activity's listener.
                    boolean isEnabled = (Boolean) enabled;
                    if (!isEnabled && DefaultPreferences.shouldShowCalendarDeletesDialog(activity)) {
                        activity.showDialog(DIALOG_CALENDAR_DELETES);
                    }
                    UtilAnalytics.getInstance(activity).trackEvent(sPage, "calendarSync", "toggled", isEnabled ? 1 : 0);
                    return true;
                }
            });
            // Entry values and labels are built as two index-aligned lists, both starting with the
            // no-calendar placeholder and its prompt text. Example: visible calendars with ids 2
            // and 5 give values [placeholder, "2", "5"] and labels [prompt, "displayName -
            // accountName" for 2, the same for 5].
            final ListPreference calendarId = (ListPreference) preferenceScreen.findPreference("calendar_sync_calendar_id");
            ArrayList<CharSequence> calendarIds = new ArrayList<>();
            ArrayList<CharSequence> calendarNames = new ArrayList<>();
            calendarIds.add(CalendarSyncPreferences.NO_CALENDAR_SELECTED_ID_STRING);
            calendarNames.add(activity.getString(R.string.calendar_sync_calendar_id_select_calendar));
            Cursor calCursor = null;
            // Columns are named by literal strings. The loop reads _ID, display name and account
            // name back through getColumnIndexOrThrow, which throws if a projected name and the
            // constant read later ever differ. account_type is projected but not read.
            String[] projection = new String[] {CalendarContract.Calendars._ID, "calendar_displayName", "account_name", "account_type"};
            try {
                // Only calendars with VISIBLE = 1 are offered, sorted by id. A null cursor or an
                // empty result leaves just the placeholder. The finally block closes the cursor
                // even if a read throws.
                calCursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, CalendarContract.Calendars.VISIBLE + " = 1", null, CalendarContract.Calendars._ID + " ASC");
                if (calCursor != null && calCursor.moveToFirst()) {
                    do {
                        long id = calCursor.getLong(calCursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID));
                        String displayName = calCursor.getString(calCursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                        String accountName = calCursor.getString(calCursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_NAME));
                        calendarIds.add(String.valueOf(id));
                        calendarNames.add(displayName + " - " + accountName);
                    } while (calCursor.moveToNext());
                }
            } finally {
                if (calCursor != null) {
                    calCursor.close();
                }
            }
            // Both arrays are converted in list order, so a selected value and its label stay at
            // the same index.
            calendarId.setEntryValues(calendarIds.toArray(new CharSequence[calendarIds.size()]));
            calendarId.setEntries(calendarNames.toArray(new CharSequence[calendarNames.size()]));
            // The placeholder is the default value for a user who has not chosen a calendar.
            calendarId.setDefaultValue(CalendarSyncPreferences.NO_CALENDAR_SELECTED_ID_STRING);
            calendarId.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Stops sync on the old calendar when it was a real calendar and differs from
                    // the new choice, then starts sync on the new calendar unless the placeholder
                    // was chosen. Example: old "2", new "5" disables 2 and syncs 5; old empty, new
                    // "5" only syncs 5. The deletes notice follows a disable, subject to the
                    // don't-show flag. Returning true lets the value be stored.
                    String oldCalendarId = calendarId.getValue();
                    String newCalendarId = newValue.toString();
                    boolean shouldShowDialog = false;
                    if (!UtilString.isNullOrEmpty(oldCalendarId) && !TextUtils.equals(CalendarSyncPreferences.NO_CALENDAR_SELECTED_ID_STRING, oldCalendarId)
                            && !TextUtils.equals(oldCalendarId, newCalendarId)) {
                        CalendarSyncService.disableCalendarSync(activity, Long.valueOf(oldCalendarId));
                        shouldShowDialog = DefaultPreferences.shouldShowCalendarDeletesDialog(activity);
                    }
                    if (!TextUtils.equals(CalendarSyncPreferences.NO_CALENDAR_SELECTED_ID_STRING, newCalendarId)) {
                        CalendarSyncService.syncCalendar(activity, Long.valueOf(newCalendarId));
                    } else if (!UtilString.isNullOrEmpty(oldCalendarId)) {
                        CalendarSyncService.disableCalendarSync(activity, Long.valueOf(oldCalendarId));
                        shouldShowDialog = DefaultPreferences.shouldShowCalendarDeletesDialog(activity);
                    }
                    if (shouldShowDialog) {
                        activity.showDialog(DIALOG_CALENDAR_DELETES);
                    }
                    return true;
                }
            });
            // The summary shows the label of the selected calendar. getEntry yields null when the
            // stored value is not among the listed values, for instance after that calendar is
            // hidden.
            calendarId.setSummary(calendarId.getEntry());
            ListPreference reminder = (ListPreference) preferenceScreen.findPreference("calendar_sync_reminder_time");
            // Only the entry values are supplied here. The stored reminder time is selected, and
            // its label becomes the summary.
            reminder.setEntryValues(CalendarSyncPreferences.CALENDAR_REMINDER_TIMES);
            reminder.setValue(CalendarSyncPreferences.getReminderTime(activity));
            reminder.setSummary(reminder.getEntry());
        }
    }

	/**
	 * Wires the account screen. The email summary comes from the last used email. Logout sets the
	 * static logout flag and finishes. The two change entries open their managed dialogs, each
	 * after recording a button-click analytics event.
	 */
	protected static void setupAccountPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference email = preferenceScreen.findPreference(KEY_ACCOUNT_EMAIL);
		email.setSummary(DefaultPreferences.getLastEmail(activity));
		Preference logout = preferenceScreen.findPreference(KEY_ACCOUNT_LOGOUT);
		logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "logout", 0);
				// The static flag makes finish() return result 1, and it makes any instance that
				// resumes while the flag is set finish itself.
				CyviViaApplication.sShouldLogout = true;
				activity.finish();
				return true;
			}
		});
		Preference changePassword = preferenceScreen.findPreference(KEY_ACCOUNT_CHANGE_PASSWORD);
		changePassword.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "changePassword", 0);
				activity.showDialog(DIALOG_CHANGE_PASSWORD);
				return true;
			}
		});
		Preference changeEmail = preferenceScreen.findPreference(KEY_ACCOUNT_CHANGE_EMAIL);
		changeEmail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "changeEmail", 0);
				activity.showDialog(DIALOG_CHANGE_EMAIL);
				return true;
			}
		});
	}


	/**
	 * The time zone entry starts ZoneList for a result under SET_TIMEZONE. onActivityResult stores
	 * the choice, and the preference listener then calls this setup again, which recomputes the
	 * summary.
	 */
	protected static void setupDateTimePrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference timeZone = preferenceScreen.findPreference("time_zone");
		timeZone.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "timeZone", 0);
				activity.startActivityForResult(new Intent(activity, ZoneList.class), SET_TIMEZONE);
				return true;
			}
		});
		updateTimeZoneSummary(activity, timeZone);
	}

	/**
	 * The summary is the current offset followed by the zone's long name, with DST added only when
	 * it is in effect now. Example: raw offset -18000000 ms with 3600000 ms DST in effect gives
	 * -14400000, shown as "GMT-04:00, " and the daylight name. An id that TimeZone does not
	 * recognise resolves to GMT.
	 */
	protected static void updateTimeZoneSummary(Activity activity, Preference timeZone) {
		TimeZone tz = TimeZone.getTimeZone(UserPreferences.getTimeZone(activity));
		boolean daylight = tz.inDaylightTime(new Date());
		StringBuilder sb = new StringBuilder();
		int off = tz.getRawOffset() + (daylight ? tz.getDSTSavings() : 0);
		sb.append(formatOffset(off)).append(", ").append(tz.getDisplayName(daylight, TimeZone.LONG));
		timeZone.setSummary(sb.toString());
	}

    // Formats a millisecond offset as GMT+hh:mm
    protected static char[] formatOffset(int off) {
        // Milliseconds become whole minutes by integer division, which truncates toward zero. The
        // sign goes into slot 3, and the magnitude is split into two-digit hours and minutes.
        // Example: 19800000 ms is 330 minutes, giving 05 and 30, so "GMT+05:30"; -14400000 gives
        // 240 minutes and "GMT-04:00".
        int num = off / 1000 / 60;
        // The four '\0' slots are placeholders that are always overwritten below, so the returned
        // array holds printable characters only. StringBuilder.append(char[]) appends them as
        // text.
        char[] fmt = { 'G', 'M', 'T', '+', '\0', '\0', ':', '\0', '\0' };
        if (num < 0) {
            fmt[3] = '-';
            num = -num;
        }

        int hours = num / 60;
        int minutes = num % 60;

        fmt[4] = (char) ('0' + hours / 10);
        fmt[5] = (char) ('0' + hours % 10);
        fmt[7] = (char) ('0' + minutes / 10);
        fmt[8] = (char) ('0' + minutes % 10);

        return fmt;
    }

	/**
	 * Once notifications are paid, the purchase entry is removed; otherwise the purchase flow is
	 * attached to it. Then the stored time and click action are loaded into their lists and the
	 * tag picker is wired. While unpaid, the notifications switch is unchecked and disabled, and
	 * the billing dialog appears if billing is unavailable.
	 */
	protected static void setupNotificationPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        boolean notificationsPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") ||
                CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.notifications");
        Preference purchase = preferenceScreen.findPreference(activity.getString(R.string.in_app_notifications_key));
        if (purchase != null) {
            if (notificationsPurchased) {
                preferenceScreen.removePreference(purchase);
            } else {
                purchase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        InAppPurchaseablePreferenceActivity.initiatePurchase(activity, "com.cyvivia.android.inapp.notifications");
                        return true;
                    }
                });
            }
        }
		ListPreference notificationTime = (ListPreference) preferenceScreen.findPreference("notification_time");
		notificationTime.setEntryValues(UserPreferences.NOTIFICATION_TIMES);
		// Entry values come from UserPreferences.NOTIFICATION_TIMES, and the stored time is
		// selected.
		notificationTime.setValue(UserPreferences.getNotificationTime(activity));
		ListPreference onClick = (ListPreference) preferenceScreen.findPreference("on_click");
		// The click action is stored by enum constant name, so the list's entry values must be
		// those names for the selection to match.
		onClick.setValue(UserPreferences.getOnClick(activity).name());
		updateNotificationOnClickSummary(activity, onClick);
		Preference includedTags = preferenceScreen.findPreference("notification_included_tags");
		includedTags.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Extras tell TagSelectionActivity its title, its empty-list text, and the
				// preference key and file it edits. Reordering is turned off.
				activity.startActivity(new Intent(activity, TagSelectionActivity.class).putExtra("title", activity.getString(R.string.menu_include_tags))
					.putExtra("emptyText", activity.getString(R.string.no_tags_included)).putExtra("preference", "notification_included_tags")
					.putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences").putExtra("allowReordering", false));
				return true;
			}
		});
		Preference notifications = preferenceScreen.findPreference("notifications");
        notifications.setEnabled(notificationsPurchased);
        // setChecked(false) also stores false for a persistent checkbox, so notifications stay off
        // in storage while the feature is unpaid.
        if (!notificationsPurchased) {
            ((CheckBoxPreference) notifications).setChecked(false);
            notifications.setEnabled(false);
            if (!CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED);
            }
        }
	}

	/**
	 * The null guards let fragment listeners call this after the fragment has detached, when
	 * getActivity returns null.
	 */
	protected static void updateNotificationOnClickSummary(Activity activity, Preference onClick) {
		if (onClick != null && activity != null) {
			onClick.setSummary(OnClick.getSummary(activity, UserPreferences.getOnClick(activity)));
		}
	}

	/**
	 * Theme changes pass a gate. Picking the theme already stored returns false and does nothing.
	 * A theme that maps to one of the two Holo styles needs that item or the premium key;
	 * otherwise the billing dialog or the purchase screen opens, and returning false keeps the old
	 * value. In every other case the theme is saved, analytics recorded and the app restarted, and
	 * true lets the preference store the value.
	 */
	protected static void setupLookAndFeelPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference theme = preferenceScreen.findPreference("theme");
        theme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                boolean handled = false;
                String theme = o.toString();
                if (!TextUtils.equals(UserPreferences.getSharedPrefs(activity).getString("theme", "default"), theme)) {
                    if (!TextUtils.equals(theme, "default")) {
                        String themeItemId = null;
                        // Themes that map to any other style leave themeItemId null and skip the
                        // purchase check entirely.
                        switch (UtilTheme.getThemeResIdForTheme(theme)) {
                            case R.style.Theme_Holo_Dark:
                                themeItemId = "com.cyvivia.android.inapp.theme.holo_dark";
                                break;
                            case R.style.Theme_Holo_Light:
                                themeItemId = "com.cyvivia.android.inapp.theme.holo_light";
                                break;
                        }
                        if (themeItemId != null) {
                            if (!CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") &&
                                    !CyviViaApplication.getInAppPurchasingManager().isPurchased(themeItemId)) {
                                if (!CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                                    activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED);
                                    return handled;
                                } else {
                                    activity.startActivity(UtilTheme.getPurchaseIntentForTheme(activity, theme));
                                    return handled;
                                }
                            }
                        }
                    }
                    UtilAnalytics.getInstance(activity).trackEvent(sPage, "themeChanged", o.toString(), 0);
                    UserPreferences.setTheme(activity, theme);
                    restart(activity);
                    handled = true;
                }
                return handled;
            }
        });
		// The summary is computed from the stored theme, with "default" used when nothing is
		// stored.
		theme.setSummary(UtilTheme.getThemeSummary(activity, UserPreferences.getSharedPrefs(activity).getString("theme", "default")));
	}

	/**
	 * While a feature is unpaid, attaches purchase listeners to the Facebook, Twitter and Trakt
	 * entries, or the billing-dialog listener when billing is unavailable, then sets each summary.
	 * The rebind flag is false when ServicesAndIntegrationFragment runs this after a preference
	 * change, so the current-screen field keeps pointing at the screen that last claimed it.
	 */
	protected static void setupServicesAndIntegrationPrefs(final Activity activity, PreferenceScreen preferenceScreen, boolean rebindPreferenceScreen) {
		if (rebindPreferenceScreen) {
			((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		}
        // Facebook and Twitter share the social integration item; either that item or the premium
        // key unlocks both.
        boolean socialIntegrationPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") ||
                CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.social_integration");
        Preference facebook = preferenceScreen.findPreference(KEY_SERVICES_FACEBOOK);
        if (!socialIntegrationPurchased) {
            if (CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                facebook.setOnPreferenceClickListener(getPurchaseSocialIntegrationClickListener(activity));
            } else {
                facebook.setOnPreferenceClickListener(getBillingNotSupportedClickListener(activity));
            }
        }
        updateFacebookSummary(activity, socialIntegrationPurchased, facebook);
        Preference twitter = preferenceScreen.findPreference(KEY_SERVICES_TWITTER);
        if (!socialIntegrationPurchased) {
            if (CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                twitter.setOnPreferenceClickListener(getPurchaseSocialIntegrationClickListener(activity));
            } else {
                twitter.setOnPreferenceClickListener(getBillingNotSupportedClickListener(activity));
            }
        }
        updateTwitterSummary(activity, socialIntegrationPurchased, twitter);
        boolean traktIntegrationPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") ||
                CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.trakt_integration");
        // Trakt has its own item. Its purchase listener is built inline, while the social entries
        // share getPurchaseSocialIntegrationClickListener.
        Preference trakt = preferenceScreen.findPreference(KEY_SERVICES_TRAKT);
        if (!traktIntegrationPurchased) {
            if (CyviViaApplication.getInAppPurchasingManager().isInAppPurchasesSupported()) {
                trakt.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        initiatePurchase(activity, "com.cyvivia.android.inapp.trakt_integration");
                        return true;
                    }
                });
            } else {
                trakt.setOnPreferenceClickListener(getBillingNotSupportedClickListener(activity));
            }
        }
        updateTraktSummary(activity, traktIntegrationPurchased, trakt);
	}

    /**
     * Unpaid shows the unlock text. Paid counts as logged in only with a non-expired static token
     * and a stored user name. That name replaces the token in logged_in_summary.
     */
    protected static void updateFacebookSummary(Activity activity, boolean socialIntegrationPurchased, Preference facebook) {
        if (!socialIntegrationPurchased) {
            facebook.setSummary(R.string.unlock_feature);
        } else {
            AccessToken facebookToken = sFacebookToken;
            String currentUserName = FacebookPreferences.getUserName(activity);
            if (facebookToken != null && !facebookToken.isExpired() && !UtilString.isNullOrEmpty(currentUserName)) {
                facebook.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), currentUserName));
            } else {
                facebook.setSummary(activity.getString(R.string.logged_out_summary));
            }
        }
    }

    /**
     * Unlike the Facebook check, this restores a session from storage on each call instead of
     * reading the static session.
     */
    protected static void updateTwitterSummary(Activity activity, boolean socialIntegrationPurchased, Preference twitter) {
        if (!socialIntegrationPurchased) {
            twitter.setSummary(R.string.unlock_feature);
        } else {
            Twitter twitterSession = TwitterPreferences.restoreSession(activity);
            String currentUserName = TwitterPreferences.getUserName(activity);
            if (twitterSession.isSessionValid() && !UtilString.isNullOrEmpty(currentUserName)) {
                twitter.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), currentUserName));
            } else {
                twitter.setSummary(activity.getString(R.string.logged_out_summary));
            }
        }
    }

    /**
     * Logged in needs both TraktPreferences.isLoggedIn and a non-empty stored user name; otherwise
     * the logged-out text is shown.
     */
    protected static void updateTraktSummary(Activity activity, boolean traktIntegrationPurchased, Preference trakt) {
        if (!traktIntegrationPurchased) {
            trakt.setSummary(R.string.unlock_feature);
        } else {
            boolean isLoggedIn = TraktPreferences.isLoggedIn(activity);
            String currentUserName = TraktPreferences.getUserName(activity);
            if (isLoggedIn && !UtilString.isNullOrEmpty(currentUserName)) {
                trakt.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), currentUserName));
            } else {
                trakt.setSummary(activity.getString(R.string.logged_out_summary));
            }
        }
    }

    /**
     * Listener shared by the Facebook and Twitter entries. Both start the social integration
     * purchase.
     */
    protected static Preference.OnPreferenceClickListener getPurchaseSocialIntegrationClickListener(final Activity activity) {
        return new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                initiatePurchase(activity, "com.cyvivia.android.inapp.social_integration");
                return true;
            }
        };
    }

    /**
     * Listener used where a purchase cannot be started. It shows the billing dialog, whose OK
     * button finishes the activity.
     */
    protected static Preference.OnPreferenceClickListener getBillingNotSupportedClickListener(final Activity activity) {
        return new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                activity.showDialog(DIALOG_BILLING_NOT_SUPPORTED);
                return true;
            }
        };
    }

	/**
	 * The translate entry opens TranslationListActivity with the translations mail address, the
	 * app name, the current theme, and a list of name patterns such as "market_.*" passed as
	 * INTENT_EXTRA_IGNORE_PATTERNS.
	 */
	protected static void setupLanguagePrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference translate = preferenceScreen.findPreference(KEY_LANGUAGE_TRANSLATE);
		translate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "translate", 0);
				ArrayList<String> ignorePatterns = new ArrayList<String>();
				ignorePatterns.add("abs__tab_under_ab_tag");
				ignorePatterns.add("email_address_.*");
				ignorePatterns.add("email_subject_.*");
				ignorePatterns.add("widget_preference.*_key");
				ignorePatterns.add("market_.*");
				activity.startActivity(
					new Intent(activity, TranslationListActivity.class)
						.putExtra("INTENT_EXTRA_MAIL_TO", activity.getString(R.string.email_address_translations))
						.putExtra("INTENT_EXTRA_MAIL_APPNAME", activity.getString(R.string.app_name))
						.putExtra("INTENT_EXTRA_THEME", UserPreferences.getTheme(activity))
						.putExtra("INTENT_EXTRA_IGNORE_PATTERNS", ignorePatterns)
				);
				return true;
			}
		});
		// Writes the new value directly and commits before restarting; the preference writes the
		// same value again once true is returned. Boolean.valueOf maps "true" to true and any
		// other text to false.
		final Preference forceEnglish = preferenceScreen.findPreference("force_english");
		forceEnglish.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object o) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "force_english", 0);
				UserPreferences.getSharedPrefs(activity).edit().putBoolean("force_english", Boolean.valueOf(o.toString())).commit();
				restart(activity);
				return true;
			}
		});
	}


	/**
	 * NavUtils.navigateUpTo goes back to the home activity with the restart extra and finishes
	 * this one. The activity's own intent is then started again, so the user returns to the same
	 * screen as a fresh instance.
	 */
	protected static void restart(Activity activity) {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN).setClass(activity, ActivityHelper.getHomeActivity(activity)).putExtra("restart", true);
		NavUtils.navigateUpTo(activity, homeIntent);
		activity.startActivity(activity.getIntent());
	}

	/**
	 * Each support entry opens an email chooser. Feedback, feature suggestions and bug reports add
	 * the device footer from getEmailText. Bug reports and the send-log entry attach MLog's log
	 * file. Data errors send only a subject.
	 */
	protected static void setupSupportPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference sendFeedback = preferenceScreen.findPreference(KEY_SUPPORT_SEND_FEEDBACK);
		sendFeedback.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "sendFeedback", 0);
				sendEmail(activity, "", activity.getString(R.string.email_subject_feedback), activity.getString(R.string.send_feedback_title),
                                getEmailText(activity), null, activity.getString(R.string.email_address_feedback));
				return true;
			}
		});
		Preference submitFeatureSuggestion = preferenceScreen.findPreference(KEY_SUPPORT_SUBMIT_FEATURE_SUGGESTION);
		submitFeatureSuggestion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "submitFeatureSuggestion", 0);
				ApplicationPreferences.sendEmail(activity, "", activity.getString(R.string.email_subject_features), activity.getString(R.string.submit_feature_suggestion_title),
                        getEmailText(activity), null, activity.getString(R.string.email_address_features));
				return true;
			}
		});
		Preference submitDataError = preferenceScreen.findPreference(KEY_SUPPORT_SUBMIT_DATA_ERROR);
		submitDataError.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "submitDataError", 0);
				sendEmail(activity, "", activity.getString(R.string.email_subject_data), activity.getString(R.string.submit_data_error_title),
                        null, null, activity.getString(R.string.email_address_data));
				return true;
			}
		});
		Preference submitBug = preferenceScreen.findPreference(KEY_SUPPORT_SUBMIT_BUG);
		submitBug.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "submitBug", 0);
				File logFile = MLog.getLogFile();
				ApplicationPreferences.sendEmail(activity, "", activity.getString(R.string.email_subject_bugs), activity.getString(R.string.submit_bug_title),
                        getEmailText(activity), logFile, activity.getString(R.string.email_address_bugs));
				return true;
			}
		});
		Preference sendLog = preferenceScreen.findPreference(KEY_SUPPORT_SEND_LOG);
		sendLog.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "sendLog", 0);
				File logFile = MLog.getLogFile();
				ApplicationPreferences.sendEmail(activity, "", activity.getString(R.string.email_subject_log), activity.getString(R.string.send_log_title),
                        null, logFile, activity.getString(R.string.email_address_support));
				return true;
			}
		});
	}

	private static void sendEmail(Activity activity, String message, String subject, String dialogTitle, String emailText, File attachment, String... emailAddresses) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!UtilString.isNullOrEmpty(emailText)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        }
		if (attachment != null && attachment.exists()) {
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + attachment.getAbsolutePath()));
		}
		sendIntent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(sendIntent, dialogTitle));
	}

	/**
	 * Wires the About screen. FAQ, licenses and change log open raw HTML resources in HtmlActivity
	 * with their titles. The version summary is the application's version name. The license entry
	 * opens the EULA dialog.
	 */
	protected static void setupAboutPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference faq = preferenceScreen.findPreference(KEY_ABOUT_FAQ);
		faq.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.startActivity(new Intent(activity, HtmlActivity.class).putExtra("EXTRA_HTML_RAW_RESOURCE", R.raw.faq).putExtra(
					"EXTRA_TITLE", activity.getString(R.string.faq_title)));
				return true;
			}
		});
		Preference licenses = preferenceScreen.findPreference(KEY_ABOUT_LICENSES);
		licenses.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.startActivity(new Intent(activity, HtmlActivity.class).putExtra("EXTRA_HTML_RAW_RESOURCE", R.raw.licenses).putExtra(
					"EXTRA_TITLE", activity.getString(R.string.licenses_title)));
				return true;
			}
		});
		Preference version = preferenceScreen.findPreference(KEY_ABOUT_VERSION);
		version.setSummary(((CyviViaApplication) activity.getApplication()).getVersionName());
		Preference checkForUpdates = preferenceScreen.findPreference(KEY_ABOUT_CHECK_FOR_UPDATES);
		// Starts an update check in the application. Progress and results come back through the
		// OnCheckForUpdatesListener callbacks, which show the matching dialogs.
		checkForUpdates.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				((CyviViaApplication) activity.getApplication()).checkForUpdates();
				return true;
			}
		});
		Preference changeLog = preferenceScreen.findPreference(KEY_ABOUT_CHANGE_LOG);
		changeLog.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.startActivity(new Intent(activity, HtmlActivity.class).putExtra("EXTRA_HTML_RAW_RESOURCE", R.raw.change_log).putExtra(
					"EXTRA_TITLE", activity.getString(R.string.change_log_title)));
				return true;
			}
		});
		Preference licenseAgreement = preferenceScreen.findPreference(KEY_ABOUT_LICENSE_AGREEMENT);
		licenseAgreement.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.showDialog(DIALOG_LICENSE_AGREEMENT);
				return true;
			}
		});
	}

	protected static void setupMiscPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
		Preference disabledTags = preferenceScreen.findPreference("disabled_tags");
		disabledTags.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.startActivity(new Intent(activity, TagSelectionActivity.class).putExtra("title", activity.getString(R.string.menu_disable_tags))
					.putExtra("emptyText", activity.getString(R.string.no_tags_selected)).putExtra("preference", "disabled_tags")
					.putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences").putExtra("allowReordering", false));
				return true;
			}
		});
		Preference showPreferences = preferenceScreen.findPreference(KEY_MISC_SHOW_PREFS);
		showPreferences.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				activity.startActivity(new Intent(activity, ShowPreferencesSelectionActivity.class));
				return true;
			}
		});
		// Toggling specials notifies the widget service and the widget content URI. Returning true
		// stores the new value.
		CheckBoxPreference includePreferences = ((CheckBoxPreference) preferenceScreen.findPreference("show_specials"));
        includePreferences.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.notifyDataSetChanged(activity);
                activity.getContentResolver().notifyChange(AppWidgetContentProvider.CONTENT_URI, null);
                return true;
            }
        });
		// The cast requires the recent_threshold entry to be a HourIntPreference. Its default is
		// set to 0.
		HourIntPreference recentThreshold = (HourIntPreference) preferenceScreen.findPreference("recent_threshold");
		recentThreshold.setDefaultValue(0);
		final Preference clearCache = preferenceScreen.findPreference(KEY_MISC_CLEAR_CACHE);
		clearCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				UtilAnalytics.getInstance(activity).trackEvent(sPage, "buttonClick", "clearCache", 0);
				clearCache(activity, clearCache);
				return true;
			}
		});
		updateClearCacheSummary(activity, clearCache);
	}

	/**
	 * The summary shows the total cache size with two decimals; for example 1.5 becomes "1.50".
	 * The entry is enabled only when that size is above zero.
	 */
	protected static void updateClearCacheSummary(Activity activity, Preference clearCache) {
		clearCache.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.clear_cache_summary), new DecimalFormat("0.00").format(UtilFileIO.getTotalCacheSize(activity))));
		clearCache.setEnabled(UtilFileIO.getTotalCacheSize(activity) > 0);
	}

	/**
	 * Clears the external cache, then the internal one, then recomputes the summary, which
	 * disables the entry when nothing is left.
	 */
	protected static void clearCache(Activity activity, Preference clearCache) {
		UtilFileIO.clearExternalCache(activity);
		UtilFileIO.clearInternalCache(activity);
		updateClearCacheSummary(activity, clearCache);
	}

    /**
     * The single login/logout entry switches on the static token. Logging in registers a callback
     * on the shared callback manager and asks for publish permission; onActivityResult must
     * forward results to that manager for the callback to run. On success the token is stored, and
     * a Graph me request saves the user's name and id, then refreshes this screen on the UI
     * thread. Logging out clears the SDK session, the static token and stored data, then shows the
     * logout dialog.
     */
    protected static void setupFacebookPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        final Preference loginLogout = preferenceScreen.findPreference("login_logout");
        loginLogout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                log(activity, "Facebook login/logout button clicked");
                if (sFacebookToken == null || sFacebookToken.isExpired()) {
                    LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            sFacebookToken = loginResult.getAccessToken();
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
                                    try {
                                        FacebookPreferences.setUserName(activity, jsonObject.getString("name"));
                                        FacebookPreferences.setUserId(activity, jsonObject.getString("id"));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshFacebookPreferencesState((ApplicationPreferences) activity);
                                            }
                                        });
                                    } catch (JSONException e) {
                                        // If name is missing, nothing is saved. If only id is
                                        // missing, the name is already stored. Either way no
                                        // refresh runs.
                                        e.printStackTrace();
                                    }
                                }
                            });
                            Bundle args = new Bundle();
                            // The request asks only for the name field, and the callback reads
                            // both name and id from the response.
                            args.putString("fields", "name");
                            request.setParameters(args);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            MLog.debug(ApplicationPreferences.class, "Facebook login canceled.");
                        }

                        @Override
                        public void onError(FacebookException e) {
                            MLog.error(ApplicationPreferences.class, "Facebook login error.", e);
                        }
                    });
                    LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList("publish_actions"));
                } else {
                    LoginManager.getInstance().logOut();
                    sFacebookToken = null;
                    FacebookPreferences.clearSession(activity);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshFacebookPreferencesState((ApplicationPreferences) activity);
                            activity.showDialog(DIALOG_FACEBOOK_LOGOUT_SUCCESS);
                        }
                    });
                }
                return true;
            }
        });
        // The two posting switches follow the token alone. The logout title and the logged-in
        // summary also need a stored user name.
        boolean isLoggedIn = sFacebookToken != null && !sFacebookToken.isExpired();
        String userName = FacebookPreferences.getUserName(activity);
        if (isLoggedIn && !UtilString.isNullOrEmpty(userName)) {
            loginLogout.setTitle(R.string.logout_title);
            loginLogout.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), userName));
        } else {
            loginLogout.setTitle(R.string.login_title);
            loginLogout.setSummary(null);
        }
        preferenceScreen.findPreference("post_favs_fb").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("post_episodes_fb").setEnabled(isLoggedIn);
        // Sample values fill the tokens in the preview summaries. Example: a stored episode
        // pattern "${series_title} ${episode_number}" is shown as "Series Title (1-1)".
        Map<String, String> replace = new HashMap<>();
        replace.put("${episode_number}", "(1-1)");
        replace.put("${series_title}", "Series Title");
        replace.put("${episode_title}", "\"Episode Title\"");
        preferenceScreen.findPreference("fb_fav_post_pattern")
                .setSummary(activity.getString(R.string.available_tokens) + " ${series_title}\n" +
                        activity.getString(R.string.current) + " " + UtilString.replaceTokensInText(UserPreferences.getFbFavPostPattern(activity), replace));
        preferenceScreen.findPreference("fb_episode_post_pattern")
                .setSummary(activity.getString(R.string.available_tokens) + " ${episode_number}, ${episode_title}, ${series_title}\n" +
                        activity.getString(R.string.current) + " " + UtilString.replaceTokensInText(UserPreferences.getFbEpisodePostPattern(activity), replace));
    }

    /**
     * Works on the static session, which must already be set. Logging out goes through
     * AsyncTwitterRunner and clears stored data when it completes. Logging in runs the session's
     * authorize dialog and stores the session, screen name and user id. Screen refreshes and
     * dialogs are posted with runOnUiThread. Failures in either direction show
     * DIALOG_TWITTER_LOGIN_ERROR.
     */
    protected static void setupTwitterPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        final Twitter twitterSession = sTwitterSession;
        final AsyncTwitterRunner twitterRunner = new AsyncTwitterRunner(twitterSession);
        final Preference loginLogout = preferenceScreen.findPreference("login_logout");
        loginLogout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                log(activity, "twitter login/logout button clicked");
                if (twitterSession.isSessionValid()) {
                    twitterRunner.logout(activity, new AsyncTwitterRunner.RequestListener() {
                        @Override
                        public void onComplete(String response) {
                            TwitterPreferences.clearSession(activity);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshTwitterPreferencesState((ApplicationPreferences) activity);
                                    activity.showDialog(DIALOG_TWITTER_LOGOUT_SUCCESS);
                                }
                            });
                        }

                        @Override
                        public void onIOException(IOException e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        @Override
                        public void onFileNotFoundException(FileNotFoundException e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        @Override
                        public void onMalformedURLException(MalformedURLException e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        @Override
                        public void onTwitterError(TwitterError e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        private void showErrorDialog(Throwable e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showDialog(DIALOG_TWITTER_LOGIN_ERROR);
                                }
                            });
                        }
                    });
                } else {
                    twitterSession.authorize(activity, new Twitter.DialogListener() {
                        @Override
                        public void onComplete(Bundle values) {
                            // Values come from the authorize result bundle under "screen_name" and
                            // "user_id", and are saved along with the session.
                            TwitterPreferences.saveSession(activity, twitterSession);
                            TwitterPreferences.setUserName(activity, values.getString("screen_name"));
                            TwitterPreferences.setUserId(activity, values.getString("user_id"));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshTwitterPreferencesState((ApplicationPreferences) activity);
                                }
                            });
                        }

                        @Override
                        public void onTwitterError(TwitterError e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        @Override
                        public void onError(DialogError e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            showErrorDialog(e);
                        }

                        private void showErrorDialog(Throwable e) {
                            MLog.error(ApplicationPreferences.class.getName(), e.getMessage(), e);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showDialog(DIALOG_TWITTER_LOGIN_ERROR);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling logs the session out; an IOException from that is
                            // ignored.
                            try {
                                twitterSession.logout(activity);
                            } catch (IOException e) {
                                //Ignore
                            }
                        }
                    });
                }
                return true;
            }
        });
        // When the session is invalid or no user name is stored, the session is logged out before
        // the login title is shown.
        boolean isLoggedIn = twitterSession.isSessionValid();
        String userName = TwitterPreferences.getUserName(activity);
        if (isLoggedIn && !UtilString.isNullOrEmpty(userName)) {
            loginLogout.setTitle(R.string.logout_title);
            loginLogout.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), userName));
        } else {
            try {
                twitterSession.logout(activity);
            } catch (IOException e) {
                // Ignore
            }
            loginLogout.setTitle(R.string.login_title);
            loginLogout.setSummary(null);
        }
        preferenceScreen.findPreference("post_favs_twit").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("post_episodes_twit").setEnabled(isLoggedIn);
        Map<String, String> replace = new HashMap<>();
        replace.put("${episode_number}", "(1-1)");
        replace.put("${series_title}", "Series Title");
        replace.put("${episode_title}", "\"Episode Title\"");
        // The preview appends " #cyvivia" to the resolved pattern. For example, a pattern of just
        // ${series_title} shows "Series Title #cyvivia".
        preferenceScreen.findPreference("twit_fav_post_pattern")
                .setSummary(activity.getString(R.string.available_tokens) + " ${series_title}\n" +
                        activity.getString(R.string.current) + " " + UtilString.replaceTokensInText(UserPreferences.getTwitterFavPostPattern(activity), replace) + " #cyvivia");
        preferenceScreen.findPreference("twit_episode_post_pattern")
                .setSummary(activity.getString(R.string.available_tokens) + " ${episode_number}, ${episode_title}, ${series_title}\n" +
                        activity.getString(R.string.current) + " " + UtilString.replaceTokensInText(UserPreferences.getTwitterEpisodePostPattern(activity), replace) + " #cyvivia");
    }

    /**
     * Logout clears stored credentials and refreshes at once. Login starts TraktAuthActivity under
     * TRAKT_OAUTH, and the code exchange happens in onActivityResult.
     */
    protected static void setupTraktPrefs(final Activity activity, PreferenceScreen preferenceScreen) {
        ((ApplicationPreferences) activity).mCurrentPreferenceScreen = preferenceScreen;
        final Preference mLoginLogout = preferenceScreen.findPreference("login_logout");
        mLoginLogout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                log(activity, "trakt login/logout button clicked");
                if (TraktPreferences.isLoggedIn(activity)) {
                    TraktPreferences.clearCredentials(activity);
                    refreshTraktPreferencesState((ApplicationPreferences) activity);
                } else {
                    activity.startActivityForResult(new Intent(activity, TraktAuthActivity.class), TRAKT_OAUTH);
                }
                return true;
            }
        });
        boolean isLoggedIn = TraktPreferences.isLoggedIn(activity);
        String userName = TraktPreferences.getUserName(activity);
        if (isLoggedIn) {
            mLoginLogout.setTitle(R.string.logout_title);
            mLoginLogout.setSummary(UtilString.replaceTokensInText(activity.getString(R.string.logged_in_summary), userName));
        } else {
            mLoginLogout.setTitle(R.string.login_title);
            mLoginLogout.setSummary(null);
        }
        // The six mark-seen and mark-unseen options are enabled only while TraktPreferences
        // reports a login.
        preferenceScreen.findPreference("mark_show_seen_trakt").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("mark_show_unseen_trakt").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("mark_season_seen_trakt").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("mark_season_unseen_trakt").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("mark_episode_seen_trakt").setEnabled(isLoggedIn);
        preferenceScreen.findPreference("mark_episode_unseen_trakt").setEnabled(isLoggedIn);
    }

    /**
     * Removes every registration made in onCreate, including the EventBus handler, so a destroyed
     * instance gets no more events or preference callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
        mApplication.clearOnChangePasswordListener();
        mApplication.clearOnChangeEmailListener();
        mApplication.removeOnCheckForUpdatesListener(this);
        UserPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
        CalendarSyncPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Six leading newlines leave room for the user's text above a footer with the app version,
     * device brand and device model.
     */
    private static String getEmailText(Activity activity) {
        return "\n\n\n\n\n\nApp Version: " + ((CyviViaApplication) activity.getApplication()).getVersionName() +
                "\nPhone Brand: " + Build.BRAND +
                "\nPhone Model: " + Build.MODEL;
    }

	/**
	 * Managed dialogs are created once per id and reused until removeDialog. Code that needs a
	 * fresh form or progress dialog therefore calls removeDialog rather than dismiss. Unknown ids
	 * go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_CHANGE_PASSWORD: {
				dialog = new Dialog(this);
				dialog.setTitle(R.string.dialog_title_change_password);
				LayoutInflater layoutInflater = LayoutInflater.from(ApplicationPreferences.this);
				View root = layoutInflater.inflate(R.layout.change_password, null);
				final EditText oldPasswordView = (EditText) root.findViewById(R.id.old_password);
				final EditText newPasswordView = (EditText) root.findViewById(R.id.new_password);
				newPasswordView.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
				newPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
						boolean handled = false;
						// Submits only for a key event without Shift. An editor action that
						// arrives with a null KeyEvent is left unhandled.
						if (keyEvent != null && !keyEvent.isShiftPressed()) {
							doChangePasswordAction(oldPasswordView, newPasswordView);
							handled = true;
						}
						return handled;
					}
				});
				Button mOkBtn = (Button) root.findViewById(R.id.ok_btn);
				mOkBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doChangePasswordAction(oldPasswordView, newPasswordView);
					}
				});
				Button mCancelBtn = (Button) root.findViewById(R.id.cancel_btn);
				mCancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removing rather than dismissing drops the cached form, so the next
						// showDialog starts with empty fields.
						removeDialog(DIALOG_CHANGE_PASSWORD);
					}
				});
				dialog.setContentView(root);
				break;
			}
			case DIALOG_CHANGE_PASSWORD_FAILED: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.dialog_title_error);
				builder.setMessage(R.string.message_change_password_failed);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				// On dismissal the password form, still cached with its field contents, is shown
				// again for another try.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						showDialog(DIALOG_CHANGE_PASSWORD);
					}
				});
				break;
			}
			case DIALOG_CHANGE_PASSWORD_SUCCESS: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(R.string.dialog_title_success);
				builder.setMessage(R.string.message_change_password_successful);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				break;
			}
			case DIALOG_CHANGING_PASSWORD: {
				ProgressDialog progressDialog = new ProgressDialog(ApplicationPreferences.this);
				dialog = progressDialog;
				progressDialog.setMessage(getString(R.string.message_changing_password));
				progressDialog.setCancelable(false);
				break;
			}
			case DIALOG_LANGUAGE_CHANGED: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.dialog_title_restart_application);
				builder.setMessage(R.string.message_language_changed);
				builder.setPositiveButton(R.string.btn_text_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// After 1000 ms the activity finishes with result code 3 for its caller.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								setResult(3);
								finish();
							}
						}, 1000);
					}
				});
				builder.setNegativeButton(R.string.btn_text_no, null);
				dialog = builder.create();
				break;
			}
			case DIALOG_LICENSE_AGREEMENT: {
				// The EULA text is read when the dialog is first created, then reused while the
				// dialog stays cached.
				dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.dialog_title_license_agreement)
					.setMessage(EulaUtils.readEula(this)).setCancelable(true).setNeutralButton(R.string.btn_text_ok, null).create();
				break;
			}
			case DIALOG_CHANGE_PASSWORD_ERROR: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.dialog_title_error);
				builder.setMessage(R.string.message_change_password_error);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				break;
			}
			case DIALOG_CHECKING_FOR_UPDATES: {
				ProgressDialog progressDialog = new ProgressDialog(ApplicationPreferences.this);
				dialog = progressDialog;
				progressDialog.setMessage(getString(R.string.message_checking_for_updates));
				break;
			}
			case DIALOG_UPDATE_AVAILABLE: {
				// args must contain the Version under DIALOG_EXTRA_VERSION. An app version below
				// requiredVersion switches title and message to the required variants. Example:
				// version 40 against requiredVersion 42 is required; against 40 it is not.
				final Version version = (Version) args.getParcelable(DIALOG_EXTRA_VERSION);
				int currentVersion = ((CyviViaApplication) getApplication()).getVersion();
				boolean required = currentVersion < version.requiredVersion;
				View dialogRoot = getLayoutInflater().inflate(R.layout.dialog_update_available, null);
				TextView message = (TextView) dialogRoot.findViewById(R.id.message);
				message.setText(required ? R.string.message_required_update_available : R.string.message_update_available);
				Button viewChanges = (Button) dialogRoot.findViewById(R.id.view_changes_btn);
				viewChanges.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// View changes opens the Version's changes text in HtmlActivity. Yes opens
						// its url with ACTION_VIEW.
						startActivity(new Intent(ApplicationPreferences.this, HtmlActivity.class).putExtra("EXTRA_HTML_TEXT", version.changes).putExtra(
							"EXTRA_TITLE", getString(R.string.dialog_title_changes)));
					}
				});
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(required ? R.string.dialog_title_required_update_available : R.string.dialog_title_update_available);
				builder.setView(dialogRoot).setPositiveButton(R.string.btn_text_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(version.url)));
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.btn_text_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog = builder.create();
				break;
			}
			case DIALOG_BILLING_NOT_SUPPORTED:
				dialog = new AlertDialog.Builder(this).setCancelable(false)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.dialog_title_oh_no)
					.setMessage(R.string.in_app_not_supported_message)
					.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							finish();
						}
					}).create();
				break;
			case DIALOG_CHANGE_EMAIL: {
				dialog = new Dialog(this);
				dialog.setTitle(R.string.dialog_title_change_email);
				LayoutInflater layoutInflater = LayoutInflater.from(ApplicationPreferences.this);
				View root = layoutInflater.inflate(R.layout.change_email, null);
				final EditText currentPasswordView = (EditText) root.findViewById(R.id.password);
				final EditText newEmailView = (EditText) root.findViewById(R.id.new_email);
				newEmailView.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
				newEmailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
						boolean handled = false;
						if (keyEvent != null && !keyEvent.isShiftPressed()) {
							doChangeEmailAction(currentPasswordView, newEmailView);
							handled = true;
						}
						return handled;
					}
				});
				Button mOkBtn = (Button) root.findViewById(R.id.ok_btn);
				mOkBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doChangeEmailAction(currentPasswordView, newEmailView);
					}
				});
				Button mCancelBtn = (Button) root.findViewById(R.id.cancel_btn);
				mCancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						removeDialog(DIALOG_CHANGE_EMAIL);
					}
				});
				dialog.setContentView(root);
				break;
			}
			case DIALOG_CHANGING_EMAIL: {
				ProgressDialog progressDialog = new ProgressDialog(ApplicationPreferences.this);
				dialog = progressDialog;
				progressDialog.setMessage(getString(R.string.message_changing_email));
				progressDialog.setCancelable(false);
				break;
			}
			case DIALOG_CHANGE_EMAIL_FAILED: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.dialog_title_error);
				builder.setMessage(R.string.message_change_email_failed);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				// As in the password flow, dismissal reopens the cached email form.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						showDialog(DIALOG_CHANGE_EMAIL);
					}
				});
				break;
			}
			case DIALOG_CHANGE_EMAIL_SUCCESS: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(R.string.dialog_title_success);
				builder.setMessage(R.string.message_change_email_successful);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				break;
			}
			case DIALOG_CHANGE_EMAIL_ERROR: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(R.string.dialog_title_error);
				builder.setMessage(R.string.message_change_email_error);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				break;
			}
			case DIALOG_NO_UPDATE_AVAILABLE: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(R.string.dialog_title_info);
				builder.setMessage(R.string.message_no_update_available);
				builder.setNeutralButton(R.string.btn_text_ok, null);
				dialog = builder.create();
				break;
			}
            case DIALOG_FACEBOOK_LOGIN_ERROR: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_error);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.message_error_processing_request);
                builder.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // OK removes the dialog instead of only dismissing it, so the next error
                        // builds a new one. The other Facebook and Twitter dialogs below do the
                        // same.
                        ApplicationPreferences.this.removeDialog(DIALOG_FACEBOOK_LOGIN_ERROR);
                    }
                });
                dialog = builder.create();
                break;
            }
            case DIALOG_FACEBOOK_LOGOUT_SUCCESS: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_info);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setMessage(R.string.message_logout_successful);
                builder.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ApplicationPreferences.this.removeDialog(DIALOG_FACEBOOK_LOGOUT_SUCCESS);
                    }
                });
                dialog = builder.create();
                break;
            }
            case DIALOG_TWITTER_LOGIN_ERROR: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_error);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.message_error_processing_request);
                builder.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ApplicationPreferences.this.removeDialog(DIALOG_TWITTER_LOGIN_ERROR);
                    }
                });
                dialog = builder.create();
                break;
            }
            case DIALOG_TWITTER_LOGOUT_SUCCESS: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_info);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setMessage(R.string.message_logout_successful);
                builder.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ApplicationPreferences.this.removeDialog(DIALOG_TWITTER_LOGOUT_SUCCESS);
                    }
                });
                dialog = builder.create();
                break;
            }
			case DIALOG_TRAKT_LOGIN_FAILED: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.dialog_title_error);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.message_trakt_login_failed);
				builder.setNeutralButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						removeDialog(DIALOG_TRAKT_LOGIN_FAILED);
					}
				});
				dialog = builder.create();
				break;
			}
			case DIALOG_AUTHENTICATING_WITH_TRAKT: {
				ProgressDialog progressDialog = new ProgressDialog(this);
				dialog = progressDialog;
				progressDialog.setMessage(getString(R.string.message_authenticating_with_trakt));
				break;
			}
			case DIALOG_CALENDAR_DELETES: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.dialog_title_info);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setMessage(R.string.message_calendar_deletes);
				builder.setPositiveButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(DIALOG_CALENDAR_DELETES);
					}
				});
				builder.setNegativeButton(R.string.btn_text_dont_show, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(DIALOG_CALENDAR_DELETES);
						// Don't show stores false through setShouldShowCalendarDeletesDialog.
						// Callers check shouldShowCalendarDeletesDialog before opening this
						// dialog.
						DefaultPreferences.setShouldShowCalendarDeletesDialog(ApplicationPreferences.this, false);
					}
				});
				dialog = builder.create();
				break;
			}
			default:
				dialog = super.onCreateDialog(id, args);
		}

		return dialog;
	}

	/**
	 * Returns the SHA-1 digest of the bytes as lowercase hex: 20 digest bytes give 40 characters.
	 */
	protected static String toSHA1(byte[] convertme) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return byteArrayToHexString(md.digest(convertme));
	}

	protected static String byteArrayToHexString(byte[] b) {
		String result = "";
		for (int i = 0; i < b.length; i++) {
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, which
			// keeps any leading zero. Example: byte 0x0a gives 10 + 256 = 266, "10a", then "0a";
			// byte -1 masks to 255, then 511, "1ff", "ff".
			result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
		}
		return result;
	}

	/**
	 * Both fields must be non-blank. The texts are trimmed and passed through
	 * UtilCrypto.buildMd5Hash before the application changes the password. Progress and the
	 * outcome arrive through the change-password callbacks.
	 */
	private void doChangePasswordAction(EditText oldPasswordView, EditText newPasswordView) {
		if (validatePasswords(oldPasswordView, newPasswordView)) {
			((CyviViaApplication) getApplication()).changePassword(UtilCrypto.buildMd5Hash(oldPasswordView.getText().toString().trim()),
				UtilCrypto.buildMd5Hash(newPasswordView.getText().toString().trim()));
		}
	}

	private boolean validatePasswords(EditText oldPasswordView, EditText newPasswordView) {
		// && short-circuits: a blank old password stops here, so only that field gets the error
		// and the focus.
		return validatePassword(oldPasswordView) && validatePassword(newPasswordView);
	}

	/**
	 * Blank text sets the blank-password error and focuses the field; otherwise any earlier error
	 * is cleared.
	 */
	private boolean validatePassword(EditText passwordView) {
		boolean valid = false;
		String password = passwordView.getText().toString();
		if (UtilString.isNullOrEmpty(password)) {
			passwordView.setError(getString(R.string.message_password_blank));
			passwordView.requestFocus();
		} else {
			passwordView.setError(null);
			valid = true;
		}
		return valid;
	}

	/**
	 * Only the password is trimmed and hashed. The email goes to the application exactly as typed.
	 */
	private void doChangeEmailAction(EditText currentPasswordView, EditText newEmailView) {
		if (validateNewEmailAddressAndPassword(currentPasswordView, newEmailView)) {
			((CyviViaApplication) getApplication()).changeEmail(UtilCrypto.buildMd5Hash(currentPasswordView.getText().toString().trim()),
				newEmailView.getText().toString());
		}
	}

	private boolean validateNewEmailAddressAndPassword(EditText currentPasswordView, EditText emailAddressView) {
		return validateCurrentPassword(currentPasswordView) && validateNewEmailAddress(emailAddressView);
	}

	/**
	 * Empty input gets the blank error. Otherwise the whole text must match the shared email
	 * pattern, because matches() anchors both ends. The assignment inside the if keeps the match
	 * result as the return value.
	 */
	private boolean validateNewEmailAddress(EditText emailAddressView) {
		boolean valid = false;
		String email = emailAddressView.getText().toString();
		if (UtilString.isNullOrEmpty(email)) {
			emailAddressView.setError(getString(R.string.message_email_blank));
			emailAddressView.requestFocus();
		} else {
			Pattern pattern = UtilString.getValidEmailAddressPattern();
			Matcher matcher = pattern.matcher(email);
			if (!(valid = matcher.matches())) {
				emailAddressView.setError(getString(R.string.message_invalid_email));
				emailAddressView.requestFocus();
			} else {
				emailAddressView.setError(null);
			}
		}
		return valid;
	}

	private boolean validateCurrentPassword(EditText currentPasswordView) {
		boolean valid = false;
		String password = currentPasswordView.getText().toString();
		if (UtilString.isNullOrEmpty(password)) {
			currentPasswordView.setError(getString(R.string.message_password_blank));
			currentPasswordView.requestFocus();
		} else {
			currentPasswordView.setError(null);
			valid = true;
		}
		return valid;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook callback manager first, whatever its request
        // code, so the login callback registered in setupFacebookPrefs can run.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TRAKT_OAUTH:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Only RESULT_OK is handled; a cancelled Trakt login does nothing. The
                        // task shows a progress dialog and treats a non-empty return from
                        // TraktPreferences.authenticate as success. It then shows a toast and
                        // refreshes the Trakt screen, or shows the failure dialog.
                        final String authCode = data.getStringExtra("oauthCode");
                        Log.d(ApplicationPreferences.class.getSimpleName(), "Received Trakt OAuth Code: " + authCode);
                        AsyncTask<String, Void, Boolean> accountValidatorTask = new AsyncTask<String, Void, Boolean>() {

                            @Override
                            protected void onPreExecute() {
                                showDialog(DIALOG_AUTHENTICATING_WITH_TRAKT);
                            }

                            @Override
                            protected Boolean doInBackground(String... params) {
                                return !TextUtils.isEmpty(TraktPreferences.authenticate(ApplicationPreferences.this, authCode, false));
                            }

                            @Override
                            protected void onPostExecute(Boolean success) {
                                removeDialog(DIALOG_AUTHENTICATING_WITH_TRAKT);
                                if (success) {
                                    Toast.makeText(ApplicationPreferences.this, R.string.trakt_login_message_success, Toast.LENGTH_SHORT).show();
                                    refreshTraktPreferencesState(ApplicationPreferences.this);
                                } else {
                                    showDialog(DIALOG_TRAKT_LOGIN_FAILED);
                                }
                            }
                        };
                        accountValidatorTask.execute();
                        break;
                }
                break;
            case SET_TIMEZONE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            String timezone = data.getStringExtra("time_zone");
                            // An empty zone id leaves the stored zone unchanged. A stored change
                            // reaches onSharedPreferenceChanged, which refreshes the date and time
                            // summary.
                            if (UtilString.isNotEmpty(timezone)) {
                                UserPreferences.setTimeZone(this, timezone);
                            }
                        }
                        break;
                }
                break;
            // Results for request code 234 are passed to the in-app purchasing adapter.
            case 234:
                CyviViaApplication.getInAppPurchasingManager().getAdapter().handleActivityResult(requestCode, resultCode, data);
                break;
            default:
                // Any other request code goes to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
	}

	/**
	 * Change-password outcome callbacks from the application. Started shows progress. Failed
	 * removes only the progress, so the failed dialog can reopen the cached form. Success and
	 * error remove both the form and the progress before showing their message.
	 */
	@Override
	public void changePasswordStarted() {
		showDialog(DIALOG_CHANGING_PASSWORD);
	}

	@Override
	public void changePasswordFailed() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changePassword", "failed", 0);
		removeDialog(DIALOG_CHANGING_PASSWORD);
		showDialog(DIALOG_CHANGE_PASSWORD_FAILED);
	}

	@Override
	public void changePasswordSuccess() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changePassword", "success", 0);
		removeDialog(DIALOG_CHANGE_PASSWORD);
		removeDialog(DIALOG_CHANGING_PASSWORD);
		showDialog(DIALOG_CHANGE_PASSWORD_SUCCESS);
	}

	@Override
	public void changePasswordError() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changePassword", "error", 0);
		removeDialog(DIALOG_CHANGING_PASSWORD);
		removeDialog(DIALOG_CHANGE_PASSWORD);
		showDialog(DIALOG_CHANGE_PASSWORD_ERROR);
	}

	@Override
	public void changeEmailStarted() {
		showDialog(DIALOG_CHANGING_EMAIL);
	}

	@Override
	public void changeEmailFailed() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changeEmail", "failed", 0);
		removeDialog(DIALOG_CHANGING_EMAIL);
		showDialog(DIALOG_CHANGE_EMAIL_FAILED);
	}

	/**
	 * After a successful change the account screen is set up again, so its email summary is read
	 * again.
	 */
	@Override
	public void changeEmailSuccess() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changeEmail", "success", 0);
		removeDialog(DIALOG_CHANGE_EMAIL);
		removeDialog(DIALOG_CHANGING_EMAIL);
		showDialog(DIALOG_CHANGE_EMAIL_SUCCESS);
		refreshAccountState(this);
	}

	@Override
	public void changeEmailError() {
		UtilAnalytics.getInstance(this).trackEvent(sPage, "changeEmail", "error", 0);
		removeDialog(DIALOG_CHANGE_EMAIL);
		removeDialog(DIALOG_CHANGING_EMAIL);
		showDialog(DIALOG_CHANGE_EMAIL_ERROR);
	}

	@Override
	public void checkingForUpdatesStarted() {
		showDialog(DIALOG_CHECKING_FOR_UPDATES);
	}

	/**
	 * Replaces the checking-progress dialog with the update dialog, passing the Version in the
	 * args bundle.
	 */
	@Override
	public void updateAvailable(Version version) {
		removeDialog(DIALOG_CHECKING_FOR_UPDATES);
		Bundle args = new Bundle();
		args.putParcelable(DIALOG_EXTRA_VERSION, version);
		showDialog(DIALOG_UPDATE_AVAILABLE, args);
	}

	@Override
	public void noUpdateAvailable() {
		removeDialog(DIALOG_CHECKING_FOR_UPDATES);
		showDialog(DIALOG_NO_UPDATE_AVAILABLE);
	}

	/**
	 * Sends each changed key to the refresh of the screen that shows it; those refreshes do
	 * nothing unless their screen is current. Calendar keys go to CalendarSyncFragment's handler
	 * only when some screen is bound, and that handler starts or stops sync.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (TextUtils.equals("time_zone", key)) {
			refreshDateTimeState(this);
		} else if (TextUtils.equals("on_click", key)) {
			refreshNotificationsState(this);
		} else if (TextUtils.equals("fb_fav_post_pattern", key) || TextUtils.equals("fb_episode_post_pattern", key)) {
            refreshFacebookPreferencesState(this);
        } else if (TextUtils.equals("twit_fav_post_pattern", key) || TextUtils.equals("twit_episode_post_pattern", key)) {
            refreshTwitterPreferencesState(this);
        } else if (TextUtils.equals("user_name", key)) {
            refreshTraktPreferencesState(this);
        } else if ((TextUtils.equals("calendar_sync_enabled", key) || TextUtils.equals("calendar_sync_calendar_id", key) ||
                TextUtils.equals("calendar_sync_reminder_time", key))
                && mCurrentPreferenceScreen != null) {
            CalendarSyncFragment.sharedPreferencesChanged(this, mCurrentPreferenceScreen, key);
        }
	}

    /**
     * On Honeycomb and later the key check is skipped, and setupPremiumFeaturePrefs runs on
     * whichever screen was bound last. Before Honeycomb the current screen's key must equal the
     * premium features action.
     */
    protected static void refreshPremiumFeaturesState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && (UtilUI.atLeastHoneycomb() ||
                TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_premium_features)))) {
            setupPremiumFeaturePrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

    /**
     * Same rule as refreshPremiumFeaturesState, applied to the calendar sync screen and its action
     * string.
     */
    protected static void refreshCalendarSyncState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && (UtilUI.atLeastHoneycomb() ||
                TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_calendar_sync)))) {
            setupCalendarSyncPrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

	/**
	 * This refresh and the ones below run a setup again only when the current screen's key equals
	 * that screen's action string.
	 */
	protected static void refreshAccountState(ApplicationPreferences activity) {
		if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_account))) {
			setupAccountPrefs(activity, activity.mCurrentPreferenceScreen);
		}
	}

	protected static void refreshDateTimeState(ApplicationPreferences activity) {
		if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_date_time))) {
			setupDateTimePrefs(activity, activity.mCurrentPreferenceScreen);
		}
	}

	protected static void refreshNotificationsState(ApplicationPreferences activity) {
		if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_notifications))) {
			setupNotificationPrefs(activity, activity.mCurrentPreferenceScreen);
		}
	}

    /**
     * Passes the rebind flag through, so a caller can refresh the services screen without claiming
     * it as current.
     */
    protected static void refreshServicesAndIntegrationState(ApplicationPreferences activity, boolean rebindPreferenceScreen) {
        if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_services_integration))) {
            setupServicesAndIntegrationPrefs(activity, activity.mCurrentPreferenceScreen, rebindPreferenceScreen);
        }
    }

    protected static void refreshLookAndFeelState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_look_and_feel))) {
            setupLookAndFeelPrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

    protected static void refreshFacebookPreferencesState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_facebook_prefs))) {
            setupFacebookPrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

    protected static void refreshTwitterPreferencesState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_twitter_prefs))) {
            setupTwitterPrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

    protected static void refreshTraktPreferencesState(ApplicationPreferences activity) {
        if (activity.mCurrentPreferenceScreen != null && TextUtils.equals(activity.mCurrentPreferenceScreen.getKey(), activity.getString(R.string.pref_action_trakt_prefs))) {
            setupTraktPrefs(activity, activity.mCurrentPreferenceScreen);
        }
    }

    /**
     * Header-driven fragment that shows one of the general screens on Honeycomb and later, using
     * the same static setup methods as the activity.
     */
    @TargetApi(11)
    public static class ApplicationPreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Picks the screen from the "preferences" argument, which must be present. The screen is
         * always bound to the user preferences file before inflating. Its own listener only
         * updates the time zone and click-action summaries.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final String preferences = getArguments().getString("preferences");
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
            if (TextUtils.equals("premium_features", preferences)) {
                addPreferencesFromResource(R.xml.prefs_premium_features);
                setupPremiumFeaturePrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("calendar_sync", preferences)) {
                addPreferencesFromResource(R.xml.prefs_calendar_sync);
                setupCalendarSyncPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("account", preferences)) {
                addPreferencesFromResource(R.xml.prefs_account);
                setupAccountPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("dateTime", preferences)) {
                addPreferencesFromResource(R.xml.prefs_date_time);
                setupDateTimePrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("notifications", preferences)) {
                addPreferencesFromResource(R.xml.prefs_notifications);
                setupNotificationPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("lookAndFeel", preferences)) {
                addPreferencesFromResource(R.xml.prefs_look_and_feel);
                setupLookAndFeelPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("language", preferences)) {
                addPreferencesFromResource(R.xml.prefs_language);
                setupLanguagePrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("support", preferences)) {
                addPreferencesFromResource(R.xml.prefs_support);
                setupSupportPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("about", preferences)) {
                addPreferencesFromResource(R.xml.prefs_about);
                setupAboutPrefs(getActivity(), getPreferenceScreen());
            } else if (TextUtils.equals("misc", preferences)) {
                addPreferencesFromResource(R.xml.prefs_misc);
                setupMiscPrefs(getActivity(), getPreferenceScreen());
            }
            // When UtilUI.atLeastHoneycombLarge is false and the device is at least Ice Cream
            // Sandwich, the action bar takes this screen's title.
            if (!UtilUI.atLeastHoneycombLarge(getActivity()) && UtilUI.atLeastIceCreamSandwhich()) {
                getActivity().getActionBar().setTitle(getPreferenceScreen().getTitle());
            }
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (TextUtils.equals("time_zone", key)) {
                updateTimeZoneSummary(getActivity(), findPreference("time_zone"));
            } else if (TextUtils.equals("on_click", key)) {
                updateNotificationOnClickSummary(getActivity(), findPreference("on_click"));
            }
        }
    }

    /**
     * Fragment for the calendar sync screen. It binds to the calendar sync preferences file before
     * inflating, so its values are read from and written to that file.
     */
    @TargetApi(11)
    public static class CalendarSyncFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_calendar_sync_preferences");
            addPreferencesFromResource(R.xml.prefs_calendar_sync);
            setupCalendarSyncPrefs(getActivity(), getPreferenceScreen());
        }

        /**
         * Called from the activity's listener after a calendar key is stored. Toggling the switch
         * starts or stops sync for the stored calendar. A new reminder time syncs that calendar
         * again and rebuilds the screen. A new calendar id only rebuilds, because the list's
         * change listener has already started or stopped sync.
         */
        public static void sharedPreferencesChanged(Activity activity, PreferenceScreen preferenceScreen, String key) {
            if (TextUtils.equals("calendar_sync_enabled", key)) {
                if (CalendarSyncPreferences.isSyncEnabled(activity)) {
                    CalendarSyncService.syncCalendar(activity, CalendarSyncPreferences.getCalendarId(activity));
                } else {
                    CalendarSyncService.disableCalendarSync(activity, CalendarSyncPreferences.getCalendarId(activity));
                }
            } else if (TextUtils.equals("calendar_sync_reminder_time", key)) {
                CalendarSyncService.syncCalendar(activity, CalendarSyncPreferences.getCalendarId(activity));
                setupCalendarSyncPrefs(activity, preferenceScreen);
            } else if (TextUtils.equals("calendar_sync_calendar_id", key)) {
                setupCalendarSyncPrefs(activity, preferenceScreen);
            }
        }
    }

    /**
     * Fragment for the services screen. It listens on the Facebook and Twitter preference files
     * and runs the setup again on any change, without rebinding the current screen.
     */
    @TargetApi(11)
    public static class ServicesAndIntegrationFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
            addPreferencesFromResource(R.xml.prefs_services_integration);
            setupServicesAndIntegrationPrefs(getActivity(), getPreferenceScreen(), true);
            FacebookPreferences.getSharedPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
            TwitterPreferences.getSharedPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (!UtilUI.atLeastHoneycombLarge(getActivity()) && UtilUI.atLeastIceCreamSandwhich()) {
                getActivity().getActionBar().setTitle(getPreferenceScreen().getTitle());
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            FacebookPreferences.getSharedPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
            TwitterPreferences.getSharedPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            setupServicesAndIntegrationPrefs(getActivity(), getPreferenceScreen(), false);
        }
    }

    /**
     * Fragment for the Facebook screen. It adds the reset menu and reloads the screen when either
     * Facebook pattern changes in the user file.
     */
    @TargetApi(11)
    public static class FacebookPreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
            addPreferencesFromResource(R.xml.prefs_facebook);
            setupFacebookPrefs(getActivity(), getPreferenceScreen());
            setHasOptionsMenu(true);
            UserPreferences.getSharedPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (!UtilUI.atLeastHoneycombLarge(getActivity()) && UtilUI.atLeastIceCreamSandwhich()) {
                getActivity().getActionBar().setTitle(R.string.facebook_title);
                getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.facebook));
            }
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_facebook_preferences, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_reset_facebook_status_update_formats: {
                    UserPreferences.getSharedPrefs(getActivity())
                        .edit()
                            .putString("fb_fav_post_pattern", getString(R.string.post_fav_def_pattern))
                            .putString("fb_episode_post_pattern", getString(R.string.post_episode_def_pattern))
                        .commit();
                    // Rebuilds right after the synchronous commit so the previews show the
                    // defaults.
                    setupFacebookPrefs(getActivity(), getPreferenceScreen());
                    break;
                }
                default:
                    handled = super.onOptionsItemSelected(item);
            }
            return handled;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            UserPreferences.getSharedPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            if (TextUtils.equals("fb_fav_post_pattern", s) || TextUtils.equals("fb_episode_post_pattern", s)) {
                setupFacebookPrefs(getActivity(), getPreferenceScreen());
            }
        }
    }

    /**
     * Twitter counterpart of the Facebook fragment, with its own reset item and pattern keys.
     */
    @TargetApi(11)
    public static class TwitterPreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
            addPreferencesFromResource(R.xml.prefs_twitter);
            setupTwitterPrefs(getActivity(), getPreferenceScreen());
            setHasOptionsMenu(true);
            UserPreferences.getSharedPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (!UtilUI.atLeastHoneycombLarge(getActivity()) && UtilUI.atLeastIceCreamSandwhich()) {
                getActivity().getActionBar().setTitle(R.string.twitter_title);
                getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.twitter));
            }
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_twitter_preferences, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_reset_twitter_status_update_formats: {
                    UserPreferences.getSharedPrefs(getActivity())
                        .edit()
                            .putString("twit_fav_post_pattern", getString(R.string.post_fav_def_pattern))
                            .putString("twit_episode_post_pattern", getString(R.string.post_episode_def_pattern))
                        .commit();
                    setupTwitterPrefs(getActivity(), getPreferenceScreen());
                    break;
                }
                default:
                    handled = super.onOptionsItemSelected(item);
            }
            return handled;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            UserPreferences.getSharedPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            if (TextUtils.equals("twit_fav_post_pattern", s) || TextUtils.equals("twit_episode_post_pattern", s)) {
                setupTwitterPrefs(getActivity(), getPreferenceScreen());
            }
        }
    }

    /**
     * Fragment for the Trakt screen. It reloads when user_name changes in the user file, the same
     * key the activity's listener watches.
     */
    @TargetApi(11)
    public static class TraktPreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
            addPreferencesFromResource(R.xml.prefs_trakt);
            setupTraktPrefs(getActivity(), getPreferenceScreen());
            setHasOptionsMenu(true);
            UserPreferences.getSharedPrefs(getActivity()).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (!UtilUI.atLeastHoneycombLarge(getActivity()) && UtilUI.atLeastIceCreamSandwhich()) {
                getActivity().getActionBar().setTitle(R.string.trakt_title);
                getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.trakt));
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            UserPreferences.getSharedPrefs(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            if (TextUtils.equals("user_name", s)) {
                setupTraktPrefs(getActivity(), getPreferenceScreen());
            }
        }
    }

    /**
     * Registered in onCreate for four event types. Following EventBus's naming, onEvent runs on
     * the posting thread and the onEventMainThread methods run on the main thread.
     */
    private class EventHandler {

        /**
         * Refreshes the screens the purchased item unlocks, or all of them for the premium key,
         * and refreshes the premium features screen in every case. Item ids are compared ignoring
         * case.
         */
        public void onEvent(InAppItemPurchasedEvent event) {
            if ("com.cyvivia.android.inapp.notifications".equalsIgnoreCase(event.getItemId())) {
                refreshNotificationsState(ApplicationPreferences.this);
            } else if ("com.cyvivia.android.inapp.social_integration".equalsIgnoreCase(event.getItemId()) ||
                    "com.cyvivia.android.inapp.trakt_integration".equalsIgnoreCase(event.getItemId())) {
                refreshServicesAndIntegrationState(ApplicationPreferences.this, true);
            } else if ("com.cyvivia.android.inapp.calendar_sync".equalsIgnoreCase(event.getItemId())) {
                refreshCalendarSyncState(ApplicationPreferences.this);
            } else if ("com.cyvivia.android.inapp.premium_key".equalsIgnoreCase(event.getItemId())) {
                refreshCalendarSyncState(ApplicationPreferences.this);
                refreshNotificationsState(ApplicationPreferences.this);
                refreshServicesAndIntegrationState(ApplicationPreferences.this, true);
                refreshLookAndFeelState(ApplicationPreferences.this);
            }
            refreshPremiumFeaturesState(ApplicationPreferences.this);
        }

        /**
         * Billing turning out to be unavailable and purchases being restored both rebuild every
         * purchase-dependent screen, subject to each refresh method's current-screen rule.
         */
        public void onEventMainThread(InAppPurchasingNotSupportedEvent event) {
            refreshPremiumFeaturesState(ApplicationPreferences.this);
            refreshCalendarSyncState(ApplicationPreferences.this);
            refreshNotificationsState(ApplicationPreferences.this);
            refreshServicesAndIntegrationState(ApplicationPreferences.this, true);
            refreshLookAndFeelState(ApplicationPreferences.this);
        }

        public void onEventMainThread(InAppPurchasesRestoredEvent event) {
            refreshPremiumFeaturesState(ApplicationPreferences.this);
            refreshCalendarSyncState(ApplicationPreferences.this);
            refreshNotificationsState(ApplicationPreferences.this);
            refreshServicesAndIntegrationState(ApplicationPreferences.this, true);
            refreshLookAndFeelState(ApplicationPreferences.this);
        }
    }
}
