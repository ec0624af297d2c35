/*
 * Lets the user set how many past and future days the home lists cover and pick the tags they
 * include, all stored in the com.cyvivia_user_preferences file. The starting day counts are
 * captured when the screen first opens and are kept across recreation through the saved-instance
 * bundle. onPreferenceChange rewrites each seek bar's summary and logs an analytics event when a
 * value differs from its start. finish compares the stored counts with the starting ones to choose
 * RESULT_OK or RESULT_CANCELED for the caller, and tag choice is handed off to a separate
 * tag-selection screen.
 */
package com.cyvivia.ui.preference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.format.DateFormat;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;

public class HomeListPreferences extends PreferenceActivity
		implements Preference.OnPreferenceChangeListener {
	
	
	/**
	 * Bundle keys under which the starting day counts survive activity recreation.
	 */
	private static final String ORIG_PAST_DAYS = "origPastDays";
	private static final String ORIG_FUTURE_DAYS = "origFutureDays";

    private String mPage = UtilAnalytics.buildPageView("home", "homeLists", "preferences");

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

	private UtilAnalytics mAnalytics;

	private SharedPreferences mPrefs;

	private DayAmountPreference mPastDayAmount;
	private DayAmountPreference mFutureDayAmount;

    private Preference mIncludedTags;
	
	/**
	 * Day counts as they were when the screen first opened; they stay fixed while the user edits,
	 * so every change is measured against the entry state.
	 */
	private int mOrigPastDays;
	private int mOrigFutureDays;
	
	private boolean mUse24Hour;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		setTheme(UserPreferences.getTheme(this));
		
		super.onCreate(savedInstanceState);

		mAnalytics = UtilAnalytics.getInstance(this);
		
		mAnalytics.trackPageView(mPage);
		
		// Must name the same file the preference manager is pointed at below, otherwise
		// getPastDays and getFutureDays would read values the seek bars never write.
		mPrefs = getSharedPreferences("com.cyvivia_user_preferences", MODE_PRIVATE);

        // On recreation the originals come from the bundle, not the file, since the file may
        // already hold the user's edits and rereading it would make those edits look unchanged.
        if (savedInstanceState != null) {
			mOrigPastDays = savedInstanceState.getInt(ORIG_PAST_DAYS);
			mOrigFutureDays = savedInstanceState.getInt(ORIG_FUTURE_DAYS);
		} else {
			this.bindOriginalValues();
		}

		mUse24Hour = DateFormat.is24HourFormat(this);

        if (UtilUI.atLeastHoneycomb()) {
            if (this.getActionBar() != null) {
                this.getActionBar().setTitle(R.string.activity_preferences_title);
                this.getActionBar().setDisplayUseLogoEnabled(false);
            }
        } else {
            this.setTitle(R.string.activity_preferences_title);
        }

		this.getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");

		addPreferencesFromResource(R.xml.home_list_preferences);

		// The originals must already be bound, because onPreferenceChange compares against them.
		this.setupPastDayAmount();
		this.setupFutureDayAmount();
        this.setupIncludedTags();
	}

	@Override
    protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		bundle.putInt(ORIG_PAST_DAYS, mOrigPastDays);
		bundle.putInt(ORIG_FUTURE_DAYS, mOrigFutureDays);
	}

    @Override
    public void finish() {
        /* Result is OK only if one of the day amounts has changed */
        this.setResult(RESULT_CANCELED);

        // Example: opened with 7 past days and slid to 3 gives RESULT_OK; sliding back to 7 before
        // leaving gives RESULT_CANCELED, replacing the RESULT_OK that onPreferenceChange set
        // earlier.
        if (mOrigPastDays != this.getPastDays() || mOrigFutureDays != this.getFutureDays()) {
            this.setResult(RESULT_OK);
        }

        super.finish();
    }

	/**
	 * Binds the original values for the past day amount and future day amount
	 */
	private void bindOriginalValues() {
		mOrigPastDays = this.getPastDays();
		mOrigFutureDays = this.getFutureDays();
	}
	
	/**
	 * Retrieve the number of past days
	 * @return the number of past days
	 */
	private int getPastDays(){
		return mPrefs.getInt("home_lists_past_days", UserPreferences.DEFAULT_HOME_LISTS_PAST_DAYS);
	}
	
	/**
	 * Retrieves the number of future days
	 * @return the number of future days
	 */
	private int getFutureDays(){
		return mPrefs.getInt("home_lists_future_days", UserPreferences.DEFAULT_HOME_LISTS_FUTURE_DAYS);
	}
	
	/**
	 * Sets up the past days preference
	 */
	private void setupPastDayAmount(){
		mPastDayAmount = (DayAmountPreference)this.findPreference("home_lists_past_days");
		mPastDayAmount.setDefaultValue(UserPreferences.DEFAULT_HOME_LISTS_PAST_DAYS);
		mPastDayAmount.setMax(UserPreferences.HOME_LISTS_MAX_PAST_DAYS);
		mPastDayAmount.setProgress(this.getPastDays());
		
		mPastDayAmount.setOnPreferenceChangeListener(this);
		
		// Called by hand with the current value so the summary is filled in at start; on a fresh
		// open the value equals the original, so no analytics event is sent.
		this.onPreferenceChange(mPastDayAmount, this.getPastDays());
	}
	
	private void setupFutureDayAmount(){
		mFutureDayAmount = (DayAmountPreference)this.findPreference("home_lists_future_days");
		mFutureDayAmount.setDefaultValue(UserPreferences.DEFAULT_HOME_LISTS_FUTURE_DAYS);
		mFutureDayAmount.setMax(UserPreferences.HOME_LISTS_MAX_FUTURE_DAYS);
		mFutureDayAmount.setProgress(this.getFutureDays());
		
		mFutureDayAmount.setOnPreferenceChangeListener(this);

		this.onPreferenceChange(mFutureDayAmount, this.getFutureDays());
	}

    private void setupIncludedTags() {
        mIncludedTags = this.findPreference("home_list_tags");
        mIncludedTags.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The tag screen is told which key and file to edit, so the chosen tags land in
                // the same preferences file as the day counts; reordering is turned off.
                HomeListPreferences.this.startActivity(new Intent(HomeListPreferences.this, TagSelectionActivity.class)
                    .putExtra("title", HomeListPreferences.this.getString(R.string.menu_include_tags))
                    .putExtra("emptyText", HomeListPreferences.this.getString(R.string.no_tags_included))
                    .putExtra("preference", "home_list_tags")
                    .putExtra("sharedPreferencesFileName", "com.cyvivia_user_preferences")
                    .putExtra("allowReordering", false));

                return true;
            }
        });
    }
	
	@Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
		boolean changed = false;
		
		// Handles both day-amount preferences: rebuilds the summary and returns true so the new
		// value is stored. Any other preference returns false.
		if (mPastDayAmount == pref) {

            final int prevVal = mOrigPastDays;
            // Setup passes an Integer; going through toString parses whatever object the
            // preference supplies, and non-numeric text would throw NumberFormatException.
            final int days = Integer.valueOf(newValue.toString());

            // Example: with 1 the template's token becomes "1" followed by the singular day word;
            // any other count, zero included, takes the plural.
            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(getString(R.string.home_list_past_days_summary), String.valueOf(days)));
            sb.append(" ").append(days == 1 ? getString(R.string.day) + " " : getString(R.string.days) + " ");
            mPastDayAmount.setSummary(sb.toString());

            this.setResult(RESULT_OK);

            // Compared with the opening value, not the previous slider position, so moving from 5
            // to 6 and back to 5 logs an event only for 6.
            changed = prevVal != days;

            if (changed) {
                mAnalytics.trackEvent(mPage, "preferenceChange", "pastDays", days);
            }
		} else if (mFutureDayAmount == pref) {

            final int prevVal = mOrigFutureDays;
            final int days = Integer.valueOf(newValue.toString());

            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(getString(R.string.home_list_future_days_summary), String.valueOf(days)));
            sb.append(" ").append(days == 1 ? getString(R.string.day) + " " : getString(R.string.days) + " ");
			mFutureDayAmount.setSummary(sb.toString());

            changed = prevVal != days;

            if (changed) {
                mAnalytics.trackEvent(mPage, "preferenceChange", "futureDays", days);
            }
		}
		
		// True for either day preference lets the framework persist the new value; false for
		// anything else blocks storing it.
		return mPastDayAmount == pref || mFutureDayAmount == pref;
	}

}
