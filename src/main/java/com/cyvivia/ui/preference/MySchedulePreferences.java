/*
 * Lets the user set how many past and future days the schedule covers, on a preference screen
 * backed by the user preferences file, and reports whether any schedule setting changed. On a
 * fresh start it snapshots five stored values, and the saved state carries that snapshot across
 * recreation. Each day-amount slider shows its current amount in its summary, which the change
 * listener refreshes. When the activity finishes, it compares the snapshot with the stored values
 * and returns RESULT_OK if any differ, otherwise RESULT_CANCELED.
 */
package com.cyvivia.ui.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.cyvivia.R;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;

import java.util.Calendar;

/**
 * Manages the preferences for the upcoming schedule.
 */
public class MySchedulePreferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Bundle keys for the snapshot values, so the snapshot survives activity recreation.
     */
    private static final String ORIG_PAST_DAYS = "origPastDays";
    private static final String ORIG_FUTURE_DAYS = "origFutureDays";
    private static final String ORIG_MIN_TIME = "origMinTime";
    private static final String ORIG_MAX_TIME = "origMaxTime";
    private static final String ORIG_DEF_TIME = "origDefTime";

    /**
     * Reads the same file the preference screen writes to, so the getters below see what the user
     * just changed.
     */
    private SharedPreferences mPrefs;

    private DayAmountPreference mPastDayAmount;
    /**
     * The mOrig fields hold the values from first creation, not the latest ones; finish compares
     * the stored values against them.
     */
    private int mOrigPastDays;
    private DayAmountPreference mFutureDayAmount;
    private int mOrigFutureDays;
    private int mOrigMinTime;
    private int mOrigMaxTime;
    private boolean mUse24Hour;
    private int mOrigDefTime;

    private String mPage = UtilAnalytics.buildPageView("mySchedule", "preferences");
    private UtilAnalytics mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so the views built afterwards use it.
        setTheme(UserPreferences.getTheme(this));
        super.onCreate(savedInstanceState);

        mAnalytics = UtilAnalytics.getInstance(this);
        mAnalytics.trackPageView(mPage);

        mPrefs = getSharedPreferences("com.cyvivia_user_preferences", MODE_PRIVATE);

        // On recreation the snapshot comes from the saved state. Re-reading the preferences here
        // would take already edited values as the originals, so finish would report no change.
        if (savedInstanceState != null) {
            mOrigPastDays = savedInstanceState.getInt(ORIG_PAST_DAYS);
            mOrigFutureDays = savedInstanceState.getInt(ORIG_FUTURE_DAYS);
            mOrigMinTime = savedInstanceState.getInt(ORIG_MIN_TIME);
            mOrigMaxTime = savedInstanceState.getInt(ORIG_MAX_TIME);
            mOrigDefTime = savedInstanceState.getInt(ORIG_DEF_TIME);
        } else {
            bindOriginalValues();
        }

        mUse24Hour = DateFormat.is24HourFormat(this);

        // getActionBar exists only from Honeycomb on; older versions fall back to the window
        // title.
        if (UtilUI.atLeastHoneycomb()) {
            //noinspection ConstantConditions
            getActionBar().setTitle(R.string.activity_preferences_title);
            //noinspection ConstantConditions
            getActionBar().setDisplayUseLogoEnabled(false);

        } else {
            setTitle(R.string.activity_preferences_title);
        }

        // Points the preference screen at the file mPrefs reads, so slider edits land where the
        // getters look.
        getPreferenceManager().setSharedPreferencesName("com.cyvivia_user_preferences");
        addPreferencesFromResource(R.xml.my_schedule_preferences);

        // Each setup looks its preference up by key, so it must run after the XML above is
        // inflated.
        setupPastDayAmount();
        setupFutureDayAmount();
        setupLimitEpisodes();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ORIG_PAST_DAYS, mOrigPastDays);
        outState.putInt(ORIG_FUTURE_DAYS, mOrigFutureDays);
        outState.putInt(ORIG_MIN_TIME, mOrigMinTime);
        outState.putInt(ORIG_MAX_TIME, mOrigMaxTime);
        outState.putInt(ORIG_DEF_TIME, mOrigDefTime);
    }

    @Override
    protected boolean isValidFragment(String s) {
        return true;
    }

    @Override
    public void finish() {
        // Starts from cancelled and upgrades to OK only if a value moved, replacing any result set
        // while editing. Example: snapshot past days 7, stored now 3 gives RESULT_OK; if all five
        // match, the result stays RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        if (mOrigPastDays != getPastDays() || mOrigFutureDays != getFutureDays() || mOrigMinTime != getMinTime() || mOrigMaxTime != getMaxTime() || mOrigDefTime != getDefTime()) {
            setResult(RESULT_OK);
        }

        super.finish();
    }

    /**
     * Runs only on a fresh start, copying the five stored values into the snapshot.
     */
    private void bindOriginalValues() {
        mOrigPastDays = getPastDays();
        mOrigFutureDays = getFutureDays();
        mOrigMinTime = getMinTime();
        mOrigMaxTime = getMaxTime();
        mOrigDefTime = getDefTime();
    }

    private int getPastDays() {
        return mPrefs.getInt("schedule_past_days", UserPreferences.DEFAULT_SCHEDULE_PAST_DAYS);
    }

    private int getFutureDays() {
        return mPrefs.getInt("schedule_future_days", UserPreferences.DEFAULT_SCHEDULE_FUTURE_DAYS);
    }

    /**
     * The defaults 0, 24 and -1 here and below are what the getters return when the key was never
     * stored.
     */
    private int getMinTime() {
        return mPrefs.getInt("schedule_minimum_time", 0);
    }

    private int getMaxTime() {
        return mPrefs.getInt("schedule_maximum_time", 24);
    }

    private int getDefTime() {
        return mPrefs.getInt("schedule_default_time", -1);
    }

    private void setupPastDayAmount() {
        // The cast needs the XML entry with this key to be a DayAmountPreference, otherwise it
        // throws ClassCastException.
        mPastDayAmount = (DayAmountPreference) findPreference("schedule_past_days");
        mPastDayAmount.setDefaultValue(UserPreferences.DEFAULT_SCHEDULE_PAST_DAYS);
        mPastDayAmount.setMax(UserPreferences.SCHEDULE_MAX_PAST_DAYS);
        mPastDayAmount.setProgress(getPastDays());
        //noinspection deprecation
        mPastDayAmount.setOnPreferenceChangeListener(this);
        // Calls the listener directly so the summary shows the stored amount as soon as the screen
        // opens. mPastDayAmount must already be assigned for the identity check in
        // onPreferenceChange to match. The return value is ignored here.
        onPreferenceChange(mPastDayAmount, getPastDays());
    }

    private void setupFutureDayAmount() {
        mFutureDayAmount = (DayAmountPreference) findPreference("schedule_future_days");
        mFutureDayAmount.setDefaultValue(UserPreferences.DEFAULT_SCHEDULE_FUTURE_DAYS);
        mFutureDayAmount.setMax(UserPreferences.SCHEDULE_MAX_FUTURE_DAYS);
        mFutureDayAmount.setProgress(getFutureDays());
        //noinspection deprecation
        mFutureDayAmount.setOnPreferenceChangeListener(this);
        // Same as the past-days setup: fills the summary for the stored future amount.
        onPreferenceChange(mFutureDayAmount, getFutureDays());
    }

    private void setupLimitEpisodes() {
        // Below Honeycomb the episode limit entry is removed from the screen.
        if (!UtilUI.atLeastHoneycomb()) {
            getPreferenceScreen().removePreference(findPreference("schedule_limit_episodes"));
        }
    }

    /**
     * Returns true for the day amount preferences, so any new amount is stored, including a return
     * to the snapshot value. The preference framework stores the new value only on true.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean modified;

        if (mPastDayAmount == preference) {
            int prevVal = mOrigPastDays;
            // The new value is turned into text and parsed; a non-integer value would throw
            // NumberFormatException.
            int amount = Integer.valueOf(newValue.toString());
            // The summary is the template with its token replaced by the amount, then a space, the
            // singular word for exactly 1 or the plural otherwise, and a trailing space. For
            // example, amount 1 uses R.string.day, while 0 or 5 use R.string.days.
            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(getString(R.string.my_schedule_past_days_summary), String.valueOf(amount)));
            sb.append(" ");
            sb.append(amount == 1 ? getString(R.string.day) + " " : getString(R.string.days) + " ");

            mPastDayAmount.setSummary(sb.toString());

            setResult(RESULT_OK);
            // Compares with the snapshot, not the slider's previous value. With snapshot 7, moving
            // to 3 and then back to 7 tracks only the move to 3. On a fresh start, the setup call
            // passes the snapshot value itself, so it tracks nothing.
            modified = (prevVal != amount);
            if (modified) mAnalytics.trackEvent(mPage, "preferenceChange", "pastDays", amount);
        } else if (mFutureDayAmount == preference) {
            int prevVal = mOrigFutureDays;
            // Same parsing, summary building and tracking as the past-days branch, with the
            // future-day strings and event label.
            int amount = Integer.valueOf(newValue.toString());
            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(getString(R.string.my_schedule_future_days_summary), String.valueOf(amount)));
            sb.append(" ");
            sb.append(amount == 1 ? getString(R.string.day) + " " : getString(R.string.days) + " ");

            mFutureDayAmount.setSummary(sb.toString());

            modified = (prevVal != amount);
            if (modified) mAnalytics.trackEvent(mPage, "preferenceChange", "futureDays", amount);
        } else {
            modified = false;
        }

        return mPastDayAmount == preference || mFutureDayAmount == preference;
    }

    private String formatTime(int time) {
        String timeDesc;

        if (time == -1) {
            timeDesc = getString(R.string.current_time);
        } else {
            Calendar start = UtilDate.getTodayBegin();
            start.set(Calendar.HOUR_OF_DAY, time);
            int format = mUse24Hour
                    ? DateUtils.FORMAT_24HOUR
                    : DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_NOON_MIDNIGHT | DateUtils.FORMAT_ABBREV_TIME;

            timeDesc = DateUtils.formatDateTime(this, start.getTimeInMillis(), format | DateUtils.FORMAT_SHOW_TIME);
        }

        return timeDesc;
    }
}
