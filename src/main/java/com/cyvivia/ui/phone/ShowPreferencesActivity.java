/*
 * Shows and edits per-series display and notification settings for the series whose content URI
 * arrives as the intent data. onCreate points the preference manager at a dedicated
 * shared-preferences file, inflates the XML screen, reads the series row for the title, then gives
 * each preference a key specific to the series id. Each of the eleven preferences sends its
 * changes to onPreferenceChange. That method logs an analytics event and writes the same value
 * into the series' row of the show-preferences provider, inserting the row the first time.
 */
package com.cyvivia.ui.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.RingtonePreference;

import com.cyvivia.R;
import com.cyvivia.preference.ShowPreferences;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.CalendarSyncService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilUI;

public class ShowPreferencesActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * Id passed to showDialog in onPreferenceChange and matched in onCreateDialog, so the two uses
	 * must stay equal.
	 */
	private static final int DIALOG_CALENDAR_DELETES = 2;
	
	/**
	 * Shared-preferences file that every preference on this screen reads from and persists into.
	 */
	private String SHOW_PREFERENCES_NAME = "com.cyvivia_show_preferences";
	
	private UtilAnalytics mAnalytics;
	private String mPage;
	
	private Uri mSeriesUri;
	private Cursor mSeriesCursor;
	private String mSeriesId;
	
	private CheckBoxPreference mCalendarSync;
	private CheckBoxPreference mTodo;
	private CheckBoxPreference mSchedule;
	private CheckBoxPreference mHomeLists;
	private CheckBoxPreference mWidget;
	private CheckBoxPreference mSocialIntegration;
	private CheckBoxPreference mNotifications;
	private CheckBoxPreference mNotificationSound;
	private RingtonePreference mRingtone;
	private CheckBoxPreference mNotificationVibrate;
	private ListPreference mNotificationTime;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The page name is reused as the category for every event sent from onPreferenceChange.
    	mPage = UtilAnalytics.buildPageView("showInfo", "preferences");
    	mAnalytics = UtilAnalytics.getInstance(this);
    	mAnalytics.trackPageView(mPage);
    	
    	// Must come before addPreferencesFromResource, because inflated preferences bind to
    	// whatever file the manager names at that moment.
    	getPreferenceManager().setSharedPreferencesName(SHOW_PREFERENCES_NAME);
        addPreferencesFromResource(R.xml.show_preferences);
        
        mSeriesUri = getIntent().getData();
        // This id is what every per-series preference key and provider row is built from.
        mSeriesId = CyviViaContract.Series.getSeriesId(mSeriesUri);
        
        // The cursor has to be loaded here, before the title lines below read from it.
        queryCursor();
        
        // Both branches read series_title from the cursor's current row, so the query must return
        // at least one row.
        if(UtilUI.atLeastHoneycomb()) {
        	getActionBar().setTitle(mSeriesCursor.getString(mSeriesCursor.getColumnIndexOrThrow("series_title")));
        	getActionBar().setDisplayUseLogoEnabled(false);
		} else
        	setTitle(mSeriesCursor.getString(mSeriesCursor.getColumnIndexOrThrow("series_title")));
        
        // Order matters. setDependency resolves its key among preferences already rekeyed, so
        // notifications must be prepared before sound, vibrate and time, and sound before
        // ringtone.
        prepareCalendarSync();
		prepareTodo();
		prepareSchedule();
		prepareHomeLists();
		prepareWidget();
		prepareSocialIntegration();
		
		prepareNotifications();
		prepareNotificationSound();
		prepareRingtone();
		prepareNotificationVibrate();
		prepareNotificationTime();
	}
    
    /**
     * Managed by the activity so the cursor follows its lifecycle. moveToFirst positions it on the
     * series row used for the title.
     */
    private void queryCursor() {
		mSeriesCursor = getContentResolver().query(mSeriesUri, null, null, null, null);
		startManagingCursor(mSeriesCursor);
		
		mSeriesCursor.moveToFirst();
	}
    
    private void prepareCalendarSync() {
        // Check if series is calendar synchronized
        mCalendarSync = (CheckBoxPreference) findPreference("calendar_sync_%s");
        // The XML declares template keys such as calendar_sync_%s. setKey swaps in the key built
        // from the template and this series id, so each series stores its own value; every prepare
        // method below repeats this pattern.
        mCalendarSync.setKey(ShowPreferences.get("calendar_sync_%s", mSeriesId));
        // Checked state comes from ShowPreferences for this series rather than from any default in
        // the XML.
        mCalendarSync.setChecked(ShowPreferences.calendarSyncEnabled(this, mSeriesId));
        mCalendarSync.setOnPreferenceChangeListener(this);
        // With persistence on, an accepted change is also saved under the series key in the file
        // named by SHOW_PREFERENCES_NAME.
        mCalendarSync.setPersistent(true);
    }
    
    private void prepareTodo() {
    	// Check if series is set to show in To Do list
        mTodo = (CheckBoxPreference) findPreference("todo_%s");
        mTodo.setKey(ShowPreferences.get("todo_%s", mSeriesId));
        mTodo.setChecked(ShowPreferences.showInTodo(this, mSeriesId));
        mTodo.setOnPreferenceChangeListener(this);
        mTodo.setPersistent(true);
    }
    
    private void prepareSchedule() {
    	// Check if series is set to show in Schedule
        mSchedule = (CheckBoxPreference) findPreference("schedule_%s");
        mSchedule.setKey(ShowPreferences.get("schedule_%s", mSeriesId));
        mSchedule.setChecked(ShowPreferences.showInSchedule(this, mSeriesId));
        mSchedule.setOnPreferenceChangeListener(this);
        mSchedule.setPersistent(true);
    }
    
    private void prepareHomeLists() {
    	// Check if series is set to show in any Home Lists
        mHomeLists = (CheckBoxPreference) findPreference("home_lists_%s");
        mHomeLists.setKey(ShowPreferences.get("home_lists_%s", mSeriesId));
        mHomeLists.setChecked(ShowPreferences.showOnHomeLists(this, mSeriesId));
        mHomeLists.setOnPreferenceChangeListener(this);
        mHomeLists.setPersistent(true);
    }
    
    private void prepareWidget() {
    	// Check if series is set to show on Schedule Widget
        mWidget = (CheckBoxPreference) findPreference("widget_%s");
        mWidget.setKey(ShowPreferences.get("widget_%s", mSeriesId));
        mWidget.setChecked(ShowPreferences.showOnWidget(this, mSeriesId));
        mWidget.setOnPreferenceChangeListener(this);
        mWidget.setPersistent(true);
    }
    
    private void prepareSocialIntegration() {
    	// Check if series is set for social integration
        mSocialIntegration = (CheckBoxPreference) findPreference("social_integration_%s");
        mSocialIntegration.setKey(ShowPreferences.get("social_integration_%s", mSeriesId));
        mSocialIntegration.setChecked(ShowPreferences.showSocialIntegration(this, mSeriesId));
        mSocialIntegration.setOnPreferenceChangeListener(this);
        mSocialIntegration.setPersistent(true);
    }
    
    private void prepareNotifications() {
    	// Check if series is set to show notifications
        mNotifications = (CheckBoxPreference) findPreference("notifications_%s");
        mNotifications.setKey(ShowPreferences.get("notifications_%s", mSeriesId));
        mNotifications.setChecked(ShowPreferences.showNotifications(this, mSeriesId));
        mNotifications.setOnPreferenceChangeListener(this);
        mNotifications.setPersistent(true);
    }
    
    private void prepareNotificationSound() {
    	// Check if series set to play notification sound
        mNotificationSound = (CheckBoxPreference) findPreference("notification_sound_%s");
        mNotificationSound.setKey(ShowPreferences.get("notification_sound_%s", mSeriesId));
        mNotificationSound.setChecked(ShowPreferences.showNotificationSound(this, mSeriesId));
        mNotificationSound.setOnPreferenceChangeListener(this);
        // Disabled while the notifications checkbox under this series' key is unchecked.
        mNotificationSound.setDependency(ShowPreferences.get("notifications_%s", mSeriesId));
        mNotificationSound.setPersistent(true);
    }
    
    private void prepareRingtone() {
        // Series notification sound, defaulting to the system notification sound
        mRingtone = (RingtonePreference) findPreference("ringtone_%s");
        mRingtone.setKey(ShowPreferences.get("ringtone_%s", mSeriesId));
        // Used only when nothing is stored yet under the series ringtone key.
        mRingtone.setDefaultValue("content://settings/system/notification_sound");
        mRingtone.setOnPreferenceChangeListener(this);
        // Depends on the sound checkbox, which itself depends on notifications, so turning
        // notifications off disables the ringtone too.
        mRingtone.setDependency(ShowPreferences.get("notification_sound_%s", mSeriesId));
        mRingtone.setPersistent(true);
    }
    
    private void prepareNotificationVibrate() {
    	// Check if series set to vibrate on notification
        mNotificationVibrate = (CheckBoxPreference) findPreference("notification_vibrate_%s");
        mNotificationVibrate.setKey(ShowPreferences.get("notification_vibrate_%s", mSeriesId));
        mNotificationVibrate.setChecked(ShowPreferences.showNotificationVibrate(this, mSeriesId));
        mNotificationVibrate.setOnPreferenceChangeListener(this);
        mNotificationVibrate.setDependency(ShowPreferences.get("notifications_%s", mSeriesId));
        mNotificationVibrate.setPersistent(true);
    }
    
    private void prepareNotificationTime() {
        mNotificationTime = (ListPreference) findPreference("notification_time_%s");
        mNotificationTime.setKey(ShowPreferences.get("notification_time_%s", mSeriesId));
		// Labels and values pair up by index, so this array and NOTIFICATION_TIMES must match in
		// length and order.
		mNotificationTime.setEntries(getResources().getStringArray(R.array.notification_times));
		mNotificationTime.setEntryValues(UserPreferences.NOTIFICATION_TIMES);
		// Selects the entry whose value equals the stored time. onPreferenceChange later parses
		// the chosen value as a long.
		mNotificationTime.setValue(ShowPreferences.getShowNotificationTime(this, mSeriesId));
		mNotificationTime.setOnPreferenceChangeListener(this);
		mNotificationTime.setDependency(ShowPreferences.get("notifications_%s", mSeriesId));
		mNotificationTime.setPersistent(true);
    }
    
	/**
	 * Returning true lets the preference persist newValue. Returning false rejects the change and
	 * leaves the stored value as it was.
	 */
	@Override
	public boolean onPreferenceChange(Preference p, Object newValue) {
    	boolean result = true;
    	
		ContentValues values = new ContentValues();
		
		// Preferences are matched by identity against the fields set in the prepare methods.
		if(mCalendarSync == p) {
			// Boolean.valueOf on the text gives true only for "true", ignoring case. For example,
			// checking the box logs 1, stores true and starts a sync.
			mAnalytics.trackEvent(mPage, "preferenceChange", "calendarSync", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			
			boolean calSyncPref = Boolean.valueOf(newValue.toString());
    		
			values.put("calendar_sync", calSyncPref);
    		if(calSyncPref) {
    			CalendarSyncService.syncCalendarForSeries(this, mSeriesId);
    		} else {
    			// showDialog does not block, so sync is disabled right away whether or not the
    			// info dialog appears.
    			if(DefaultPreferences.shouldShowCalendarDeletesDialog(this))
    				showDialog(DIALOG_CALENDAR_DELETES);
    			
    			CalendarSyncService.disableCalendarSyncForSeries(this, mSeriesId);
    		}
		} else if(mTodo == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "todo", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("todo", Boolean.valueOf(newValue.toString()));
		} else if(mSchedule == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "schedule", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("schedule", Boolean.valueOf(newValue.toString()));
		} else if(mHomeLists == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "homeLists", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("home_lists", Boolean.valueOf(newValue.toString()));
		} else if(mWidget == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "widget", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("widget", Boolean.valueOf(newValue.toString()));
		} else if(mSocialIntegration == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "socialIntegration", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("social_integration", Boolean.valueOf(newValue.toString()));
		} else if(mNotifications == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "notifications", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("notifications", Boolean.valueOf(newValue.toString()));
		} else if(mNotificationSound == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "notificationSound", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("notification_sound", Boolean.valueOf(newValue.toString()));
		} else if(mNotificationVibrate == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "notificationVibrate", Boolean.valueOf(newValue.toString()) ? 1 : 0);
			values.put("notification_vibrate", Boolean.valueOf(newValue.toString()));
		} else if(mRingtone == p) {
			// Non-boolean preferences always log 0 as the event value.
			mAnalytics.trackEvent(mPage, "preferenceChange", "ringtone", 0);
			values.put("ringtone", newValue.toString());
		} else if (mNotificationTime == p) {
			mAnalytics.trackEvent(mPage, "preferenceChange", "notificationTime", 0);
			// The value comes from NOTIFICATION_TIMES and is parsed as a long, so each entry value
			// must be numeric text.
			values.put("notification_time", Long.valueOf(newValue.toString()));
		}
		
		// values is empty only when p matches none of the eleven fields. In that case false is
		// returned and nothing is stored.
		if(values.size() > 0) {
			Cursor preferences = null;
			try {
				// Queries the series' own preferences row to decide between update and insert.
				Uri preferencesUri = CyviViaContract.ShowPreferences.buildPreferencesOfShowUri(mSeriesId);
				preferences = getContentResolver().query(preferencesUri, null, null, null, null);
				// Update an existing preferences row, otherwise insert a new one for this series
				if(preferences.getCount() > 0) {
					getContentResolver().update(preferencesUri, values, null, null);
				} else {
					// A new row needs s_id to tie it to the series. The update path already
					// targets the row through the series URI.
					values.put("s_id", mSeriesId);
					getContentResolver().insert(CyviViaContract.ShowPreferences.CONTENT_URI, values);
				}
			} finally {
				// Closed in finally, so the cursor is released even if update or insert throws.
				if(preferences != null) preferences.close();
			}
		} else
			result = false;
		
		return result;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case DIALOG_CALENDAR_DELETES:
				dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_title_info)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(R.string.message_calendar_deletes)
					.setPositiveButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_CALENDAR_DELETES);
						}
					})
					.setNegativeButton(R.string.btn_text_dont_show, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(DIALOG_CALENDAR_DELETES);
							// Clears the flag read by shouldShowCalendarDeletesDialog, so later
							// sync disables skip this dialog.
							DefaultPreferences.setShouldShowCalendarDeletesDialog(ShowPreferencesActivity.this, false);
						}
					})
					.create();
				break;
			default:
				// Unknown ids fall through to the platform default.
				dialog = super.onCreateDialog(id);
		}
		
		return dialog;
	}
}
