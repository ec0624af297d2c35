/*
 * Lets the user configure one home-screen widget instance through a preference screen backed by a
 * dedicated shared-preferences file. Each preference is inflated from XML under a template key
 * containing "%d". It is then renamed to the widget's own key with AppWidgetPreferences.get,
 * seeded with the stored value and made persistent, so one screen can edit any widget's settings.
 * onCreate reads the widget id, sets a cancelled result, sends unauthenticated users to login,
 * prepares every preference, fills summaries and removes options that do not apply to the widget
 * type. While started, the activity listens for saved changes to refresh summaries. The done
 * button or the action-bar view marks the widget configured, returns RESULT_OK and finishes, and
 * finish() pushes an update to a configured widget.
 */
package com.cyvivia.widget;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.larswerkman.colorpicker.ColorPicker;
import com.larswerkman.colorpicker.SVBar;
import com.cyvivia.R;
import com.cyvivia.preference.MultiSelectListPreference;
import com.cyvivia.ui.LoginActivity;
import com.cyvivia.ui.ShowPreferencesSelectionActivity;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.preference.SeekBarPreference;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Serves as two listeners: onSharedPreferenceChanged reacts after values are written to the widget
 * file, and onPreferenceChange only formats summaries for the past and future day-count lists
 * before a value is saved.
 */
@SuppressWarnings("deprecation")
public class AppWidgetConfigurationActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
    private static final String TAG = AppWidgetConfigurationActivity.class.getName();

    /**
     * Boolean intent extra; when absent it counts as true, a first configuration. When false,
     * toggling scrolling updates the widget immediately.
     */
    public static final String EXTRA_INITIAL_CONFIG = "com.cyvivia.intent.EXTRA_INITIAL_CONFIG";

    /**
     * Id passed to showDialog and matched in onCreateDialog to build the text colour picker.
     */
    private static final int DIALOG_TEXT_COLOR = 1;

    /**
     * Stays invalid until read from the launching intent; every per-widget preference key is built
     * from this id.
     */
    private int mCurrentAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Set from mInitialConfig, raised by later changes to interval, amount, tab, theme or opacity
     * keys, and carried across recreation through the saved instance state.
     */
    private boolean mShouldReload;
    private boolean mInitialConfig;

    private ListPreference mTheme;
    private SeekBarPreference mOpacity;
    private CheckBoxPreference mScrollable;
    private CheckBoxPreference mPaging;
    private CheckBoxPreference mClassic;
    private EditTextPreference mLandShows;
    private EditTextPreference mPortShows;
    private ListPreference mOnClick;
    private Preference mShowOptions;
    private CheckBoxPreference mHideFavorites;
    private Preference mIncludedTags;
    private Preference mTextColor;
    private CheckBoxPreference mCustomTextColor;
    private CheckBoxPreference mShowHeader;
    private CheckBoxPreference mShowTabs;
    private MultiSelectListPreference mTabs;
    private CheckBoxPreference mShowConfigure;
    private CheckBoxPreference mShowSchedule;
    private CheckBoxPreference mShowTodo;
    private CheckBoxPreference mShowTodaysEpisodes;
    private CheckBoxPreference mShowWatchedEpisodes;
    private CheckBoxPreference mLimitEpisodes;
    private CheckBoxPreference mShowTitle;
    private ListPreference mPastAmount;
    private ListPreference mFutureAmount;
    private CheckBoxPreference mHideNetwork;
    private CheckBoxPreference mHideTime;
    private CheckBoxPreference mShowWatchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file name must be set before the XML is inflated so the preferences read and write
        // that file. The same name is passed to the tag selection screen so both edit one store.
        getPreferenceManager().setSharedPreferencesName("com.cyvivia_widget_preferences.xml");
        addPreferencesFromResource(R.xml.widget_preferences);

        // Runs after the XML is loaded because it may remove the "widget_done" preference, which
        // has to exist by then.
        setupActionBar();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCurrentAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // The flag defaults to true, so a launch without the extra is treated as a first
            // configuration and starts with mShouldReload true.
            mInitialConfig = getIntent().getBooleanExtra(EXTRA_INITIAL_CONFIG, true);
            mShouldReload = mInitialConfig;
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mCurrentAppWidgetId);
            // A cancelled result that carries the widget id is set up front. Leaving by back or by
            // any path other than the done actions reports cancellation to the host.
            setResult(RESULT_CANCELED, resultValue);
        } else {
            finish();
        }

        // Without both a stored user id and an API key, the login screen is opened instead.
        if (UtilString.isNullOrEmpty(DefaultPreferences.getUserId(this))
                || UtilString.isNullOrEmpty(DefaultPreferences.getApiKey(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        // Order matters. Preferences that declare a dependency (text colour, tabs, the header
        // options) come after the preference they depend on, because that one must already carry
        // its per-widget key when setDependency looks it up.
        prepareDone();
        prepareClassic();
        prepareScrollable();
        preparePaging();
        prepareLandShows();
        preparePortShows();
        prepareOnClick();
        prepareShowOptions();
        prepareHideFavorites();
        prepareIncludedTags();
        preparePastAmount();
        prepareFutureAmount();
        prepareShowTodaysEpisodes();
        prepareShowWatchedEpisodes();
        prepareLimitEpisodes();
        prepareShowWatchBtn();
        prepareTheme();
        prepareOpacity();
        prepareCustomTextColor();
        prepareTextColor();
        prepareShowTabs();
        prepareTabs();
        prepareShowHeader();
        prepareShowTodo();
        prepareShowSchedule();
        prepareShowConfigure();
        prepareHideNetwork();
        prepareHideTime();

        // The change listener is only registered in onStart, so the summaries for click action,
        // theme, opacity and tabs are filled here from the stored values.
        onClickChanged(AppWidgetPreferences.getOnClick(this, mCurrentAppWidgetId));
        onThemeChanged();
        onOpacityChanged();
        onTabsChanged();

        boolean isStackWidget = AppWidgetPreferences.isHoneycombStackWidget(this, mCurrentAppWidgetId)
                || AppWidgetPreferences.isHoneycombStackWidgetSmall(this, mCurrentAppWidgetId);
        // The removals look keys up with AppWidgetPreferences.get because the prepare steps have
        // already renamed every preference away from its template key. Widgets that are not
        // Honeycomb widgets lose only the watch-button option.
        if (AppWidgetPreferences.isHoneycombWidget(this, mCurrentAppWidgetId)) {
            // Honeycomb widgets have no scrolling, paging or show count settings
            ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_behavior_key)))
                    .removePreference(findPreference(AppWidgetPreferences.get(
                        "scrollable-%d", mCurrentAppWidgetId)));
            ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_behavior_key)))
                    .removePreference(findPreference(AppWidgetPreferences.get(
                        "paging-%d", mCurrentAppWidgetId)));
            ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_display_options_key)))
                    .removePreference(findPreference(AppWidgetPreferences.get(
                        "num-shows-land-%d", mCurrentAppWidgetId)));
            ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_display_options_key)))
                    .removePreference(findPreference(AppWidgetPreferences.get(
                        "num-shows-port-%d", mCurrentAppWidgetId)));
            if (isStackWidget) {
                // Stack widgets have no classic look and feel setting
                ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_laf_key)))
                        .removePreference(findPreference(AppWidgetPreferences.get(
                            "classic-%d", mCurrentAppWidgetId)));
            }
        } else {
            ((PreferenceCategory) findPreference(getString(R.string.widget_preferences_cat_laf_key)))
                    .removePreference(findPreference(AppWidgetPreferences.get(
                        "show_watch_btn-%d", mCurrentAppWidgetId)));
        }

        // A restored flag overrides the value taken from mInitialConfig.
        if (savedInstanceState != null) {
            mShouldReload = savedInstanceState.getBoolean("shouldReload");
        }
    }

    /**
     * Present only when setupActionBar left the done preference in place. A click marks the widget
     * configured and returns RESULT_OK with the id, and finish() then updates the widget because
     * it is now configured.
     */
    private void prepareDone() {
        Preference done = findPreference("widget_done");
        if (done != null) {
            done.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppWidgetPreferences.setConfigured(AppWidgetConfigurationActivity.this, mCurrentAppWidgetId,
                            true);
                    Intent resultValue = new Intent().putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            mCurrentAppWidgetId);
                    setResult(RESULT_OK, resultValue);
                    finish();
                    return true;
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(11)
    private void setupActionBar() {
        // On Honeycomb and later the done preference is replaced by a custom action-bar view with
        // the same behaviour. The click listener is attached even when there is no action bar, in
        // which case the view is never shown.
        if (UtilUI.atLeastHoneycomb()) {
            Preference done = findPreference("widget_done");
            if (done != null) {
                ((PreferenceScreen) findPreference("pref_root")).removePreference(done);
            }
            View saveButton = getLayoutInflater().inflate(R.layout.widget_preferences_action_bar_view,
                    null);
            if (getActionBar() != null) {
                ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
                // The view is left-aligned with title and home hidden, so it takes the place of
                // the usual title area.
                layoutParams.gravity = Gravity.LEFT;
                getActionBar().setDisplayShowTitleEnabled(false);
                getActionBar().setDisplayShowHomeEnabled(false);
                getActionBar().setDisplayShowCustomEnabled(true);
                getActionBar().setCustomView(saveButton, layoutParams);
            }
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppWidgetPreferences.setConfigured(AppWidgetConfigurationActivity.this, mCurrentAppWidgetId,
                            true);
                    Intent resultValue = new Intent().putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            mCurrentAppWidgetId);
                    setResult(RESULT_OK, resultValue);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("shouldReload", mShouldReload);
    }

    @Override
    protected void onStart() {
        // Registration happens in onStart and removal in onStop, so summaries refresh only while
        // the screen is started.
        AppWidgetPreferences.getWidgetSharedPrefs(this)
                .registerOnSharedPreferenceChangeListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        AppWidgetPreferences.getWidgetSharedPrefs(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    /**
     * Each prepare method follows this pattern: find by template key, rename to the per-widget
     * key, seed from the stored value and persist under the new key.
     */
    private void prepareClassic() {
        mClassic = (CheckBoxPreference) findPreference("classic-%d");
        mClassic.setKey(AppWidgetPreferences.get("classic-%d",
                mCurrentAppWidgetId));
        mClassic.setChecked(AppWidgetPreferences.isClassic(this, mCurrentAppWidgetId));
        mClassic.setPersistent(true);
        mClassic.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				if (mShowWatchBtn != null) {
					// A checkbox delivers its new value as a Boolean. The classic look disables
					// the watch-button option, matching the initial state set in
					// prepareShowWatchBtn.
					boolean classic = (Boolean) newValue;
					mShowWatchBtn.setEnabled(!classic);
				}
				return true;
			}
        });
    }

    private void prepareScrollable() {
        mScrollable = (CheckBoxPreference) findPreference("scrollable-%d");
        mScrollable.setKey(AppWidgetPreferences.get("scrollable-%d",
                mCurrentAppWidgetId));
        mScrollable.setChecked(AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
        mScrollable.setPersistent(true);
        mScrollable.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
            	// Scrolling disables paging, both show counts, custom text colour and the watch
            	// button. The same options are initialised disabled by their prepare methods when
            	// scrolling is already stored.
            	boolean scrollable = (Boolean) newValue;
                mPaging.setEnabled(!scrollable);
                mLandShows.setEnabled(!scrollable);
                mPortShows.setEnabled(!scrollable);
                mCustomTextColor.setEnabled(!scrollable);
                if (mShowWatchBtn != null) {
                	mShowWatchBtn.setEnabled(!scrollable);
                }

                // Outside a first configuration, a layout change is pushed to the widget at once
                // rather than waiting for the screen to close.
                if (!mInitialConfig) {
                    // Marking the widget configured also makes the later finish() call push an
                    // update.
                    AppWidgetPreferences.setConfigured(
                            AppWidgetConfigurationActivity.this, mCurrentAppWidgetId, true);
                    CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.updateWidget(
                            AppWidgetConfigurationActivity.this, mCurrentAppWidgetId);
                }

                return true;
            }
        });
    }

    private void preparePaging() {
        mPaging = (CheckBoxPreference) findPreference("paging-%d");
        mPaging.setKey(AppWidgetPreferences.get("paging-%d",
                mCurrentAppWidgetId));
        mPaging.setChecked(AppWidgetPreferences.pagingEnabled(this, mCurrentAppWidgetId));
        mPaging.setPersistent(true);
        // Paging starts disabled when scrolling is stored, mirroring the scrollable listener.
        mPaging.setEnabled(!AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
    }

    private void prepareLandShows() {
        mLandShows = (EditTextPreference) findPreference("num-shows-land-%d");
        mLandShows.setKey(AppWidgetPreferences.get("num-shows-land-%d",
                mCurrentAppWidgetId));
        // EditTextPreference holds text, so the stored count is converted to a string.
        mLandShows.setText(String.valueOf(AppWidgetPreferences.getNumShowsLand(this,
                mCurrentAppWidgetId)));
        mLandShows.setPersistent(true);
        // Starts disabled while scrolling is stored, as the scrollable listener would set it.
        mLandShows.setEnabled(!AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
    }

    private void preparePortShows() {
        mPortShows = (EditTextPreference) findPreference("num-shows-port-%d");
        mPortShows.setKey(AppWidgetPreferences.get("num-shows-port-%d",
                mCurrentAppWidgetId));
        mPortShows.setText(String.valueOf(AppWidgetPreferences.getNumShowsPort(this,
                mCurrentAppWidgetId)));
        mPortShows.setPersistent(true);
        // Starts disabled while scrolling is stored, as the scrollable listener would set it.
        mPortShows.setEnabled(!AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
    }

    private void prepareOnClick() {
        mOnClick = (ListPreference) findPreference("onclick-%d");
        mOnClick.setKey(AppWidgetPreferences.get("onclick-%d",
                mCurrentAppWidgetId));
        mOnClick.setEntries(R.array.widget_on_click_entries);
        mOnClick.setEntryValues(R.array.widget_on_click_values);
        // The stored value is the enum constant's name. The entry values array therefore has to
        // hold OnClick constant names, because the listener turns the new value back with
        // OnClick.valueOf.
        mOnClick.setValue(AppWidgetPreferences.getOnClick(this, mCurrentAppWidgetId).name());
        mOnClick.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                onClickChanged(OnClick.valueOf(newValue.toString()));
                return true;
            }
        });
        mOnClick.setPersistent(true);
    }

    /**
     * Sets the summary for the given click action. onCreate calls it with the stored value and the
     * change listener with the new one.
     */
    private void onClickChanged(OnClick onClick) {
        mOnClick.setSummary(OnClick.getSummary(this, onClick));
    }

    private void preparePastAmount() {
        mPastAmount = (ListPreference) findPreference("past_amount-%d");
        mPastAmount.setKey(AppWidgetPreferences.get("past_amount-%d",
                mCurrentAppWidgetId));
        mPastAmount.setEntries(R.array.widget_amount_entries);
        mPastAmount.setEntryValues(R.array.widget_amount_values);
        mPastAmount.setValue(String.valueOf(AppWidgetPreferences.getPastAmount(this, mCurrentAppWidgetId)));
        mPastAmount.setPersistent(true);
        // The activity is the listener here, so onPreferenceChange formats the "past days"
        // summary.
        mPastAmount.setOnPreferenceChangeListener(this);
        // Called directly with the stored int to fill the first summary; onPreferenceChange only
        // reads it through toString.
        onPreferenceChange(mPastAmount, AppWidgetPreferences.getPastAmount(this, mCurrentAppWidgetId));
    }

    private void prepareFutureAmount() {
        mFutureAmount = (ListPreference) findPreference("future_amount-%d");
        mFutureAmount.setKey(AppWidgetPreferences.get("future_amount-%d",
                mCurrentAppWidgetId));
        mFutureAmount.setEntries(R.array.widget_amount_entries);
        mFutureAmount.setEntryValues(R.array.widget_amount_values);
        mFutureAmount.setValue(String.valueOf(AppWidgetPreferences.getFutureAmount(this, mCurrentAppWidgetId)));
        mFutureAmount.setPersistent(true);
        mFutureAmount.setOnPreferenceChangeListener(this);
        // Called directly with the stored int so the summary is filled before any change.
        onPreferenceChange(mFutureAmount, AppWidgetPreferences.getFutureAmount(this, mCurrentAppWidgetId));
    }

    private void prepareShowTodaysEpisodes() {
        mShowTodaysEpisodes = (CheckBoxPreference) findPreference("show_todays_episodes-%d");
        mShowTodaysEpisodes.setKey(AppWidgetPreferences.get("show_todays_episodes-%d",
                mCurrentAppWidgetId));
        mShowTodaysEpisodes.setChecked(AppWidgetPreferences.showTodaysEpisodes(this,
                mCurrentAppWidgetId));
        mShowTodaysEpisodes.setPersistent(true);
    }

    private void prepareShowWatchedEpisodes() {
        mShowWatchedEpisodes = (CheckBoxPreference) findPreference("show_watched-%d");
        mShowWatchedEpisodes.setKey(AppWidgetPreferences.get("show_watched-%d",
                mCurrentAppWidgetId));
        mShowWatchedEpisodes.setChecked(AppWidgetPreferences.showWatchedEpisodes(this,
                mCurrentAppWidgetId));
        mShowWatchedEpisodes.setPersistent(true);
    }

    private void prepareLimitEpisodes() {
        mLimitEpisodes = (CheckBoxPreference)
                findPreference("limit-episodes-%d");
        // Before Honeycomb the option is removed from the display category and keeps its template
        // key.
        if (UtilUI.atLeastHoneycomb()) {
            mLimitEpisodes.setKey(AppWidgetPreferences.get("limit-episodes-%d",
                    mCurrentAppWidgetId));
            mLimitEpisodes.setChecked(AppWidgetPreferences.shouldLimitEpisodes(this,
                    mCurrentAppWidgetId));
            mLimitEpisodes.setPersistent(true);
        } else {

            ((PreferenceCategory) getPreferenceScreen()
                    .findPreference(getString(R.string.widget_preferences_cat_display_options_key)))
                    .removePreference(mLimitEpisodes);
        }
    }

    private void prepareShowWatchBtn() {
    	mShowWatchBtn = (CheckBoxPreference) findPreference("show_watch_btn-%d");
        mShowWatchBtn.setKey(AppWidgetPreferences.get("show_watch_btn-%d",
                mCurrentAppWidgetId));
        mShowWatchBtn.setChecked(AppWidgetPreferences.showWatchBtn(this,
                mCurrentAppWidgetId));
        mShowWatchBtn.setPersistent(true);
        // Enabled only when neither classic nor scrolling is stored. For example, classic false
        // and scrolling true leaves it disabled.
        mShowWatchBtn.setEnabled(!AppWidgetPreferences.isClassic(this, mCurrentAppWidgetId) &&
        		!AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
    }

    private void prepareShowOptions() {
        mShowOptions = findPreference(getString(R.string.widget_preferences_show_options_key));
        mShowOptions.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The intent carries no widget id or other extras.
                startActivity(new Intent(AppWidgetConfigurationActivity.this,
                        ShowPreferencesSelectionActivity.class));
                return false;
            }
        });
    }

    private void prepareHideFavorites() {
        mHideFavorites = (CheckBoxPreference) findPreference("hide_favorites-%d");
        mHideFavorites.setKey(AppWidgetPreferences.get("hide_favorites-%d",
                mCurrentAppWidgetId));
        mHideFavorites.setChecked(AppWidgetPreferences.shouldHideFavorites(this, mCurrentAppWidgetId));
        mHideFavorites.setPersistent(true);
    }

    private void prepareIncludedTags() {
        mIncludedTags = findPreference(getString(R.string.widget_preferences_included_tags_key));
        mIncludedTags.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The tag screen receives the per-widget key and the widget preferences file name,
                // so the chosen tags are written directly into this widget's settings. Reordering
                // is turned off.
                startActivity(new Intent(AppWidgetConfigurationActivity.this,
                        TagSelectionActivity.class)
                        .putExtra("title", getString(R.string.menu_include_tags))
                        .putExtra("emptyText", getString(R.string.no_tags_included))
                        .putExtra("preference", AppWidgetPreferences.get(
                            "included_tags-%d", mCurrentAppWidgetId))
                        .putExtra("sharedPreferencesFileName", "com.cyvivia_widget_preferences.xml")
                        .putExtra("allowReordering", false));
                return true;
            }
        });
    }

    private void prepareTheme() {
        mTheme = (ListPreference) findPreference("theme-%d");
        mTheme.setKey(AppWidgetPreferences.get("theme-%d", mCurrentAppWidgetId));
        mTheme.setValue(String.valueOf(AppWidgetPreferences.getTheme(this, mCurrentAppWidgetId)));
        // No change listener is set here; the summary is refreshed through
        // onSharedPreferenceChanged once the value is saved.
        mTheme.setPersistent(true);
    }

    private void onThemeChanged() {
        mTheme.setSummary(getResources().getString(R.string.widget_preferences_theme_summary,
                AppWidgetPreferences.getTheme(this, mCurrentAppWidgetId).getThemeDescription()));
    }

    private void prepareOpacity() {
        mOpacity = (SeekBarPreference) findPreference("opacity-%d");
        mOpacity.setKey(AppWidgetPreferences.get("opacity-%d", mCurrentAppWidgetId));
        // The seek bar ranges from 0 to 100, and 100 is its default value.
        mOpacity.setMax(100);
        mOpacity.setProgress(AppWidgetPreferences.getOpacity(this, mCurrentAppWidgetId));
        mOpacity.setDefaultValue(String.valueOf(100));
        mOpacity.setPersistent(true);
    }

    private void prepareCustomTextColor() {
        mCustomTextColor = (CheckBoxPreference)
            findPreference("use-custom-text-color-%d");
        mCustomTextColor.setKey(AppWidgetPreferences.get(
                "use-custom-text-color-%d", mCurrentAppWidgetId));
        mCustomTextColor
                .setChecked(AppWidgetPreferences.useCustomTextColor(this, mCurrentAppWidgetId));
        mCustomTextColor.setPersistent(true);
        // Starts disabled while scrolling is stored, as the scrollable listener would set it.
        mCustomTextColor.setEnabled(!AppWidgetPreferences.isScrollable(this, mCurrentAppWidgetId));
    }

    private void prepareTextColor() {
        // This preference keeps its template key. Its dependency uses the renamed key of the
        // custom colour checkbox, so it is disabled while that box is unchecked, and it opens the
        // colour dialog on click.
        mTextColor = findPreference("text-color-%d");
        mTextColor.setDependency(mCustomTextColor.getKey());
        mTextColor.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showDialog(DIALOG_TEXT_COLOR);
                return true;
            }
        });
    }

    private void onOpacityChanged() {
        // The stored opacity number is put in place of the token in the summary template.
        mOpacity.setSummary(UtilString
                .replaceTokensInText(
                        getResources().getString(
                                R.string.widget_preferences_background_opacity_summary),
                        String.valueOf(AppWidgetPreferences.getOpacity(this, mCurrentAppWidgetId))));
    }

    private void prepareShowTabs() {
        mShowTabs = (CheckBoxPreference) findPreference("show-tabs-%d");
        mShowTabs.setKey(AppWidgetPreferences.get("show-tabs-%d",
                mCurrentAppWidgetId));
        mShowTabs.setChecked(AppWidgetPreferences.showTabs(this, mCurrentAppWidgetId));
        mShowTabs.setPersistent(true);
    }

    private void prepareTabs() {
        mTabs = (MultiSelectListPreference) findPreference("tabs-%d");
        mTabs.setKey(AppWidgetPreferences.get("tabs-%d", mCurrentAppWidgetId));
        mTabs.setEntries(getResources().getStringArray(R.array.widget_mode_entries));
        // The raw stored string is loaded into the multi-select list, with the template text as
        // the fallback when nothing is stored.
        mTabs.setValue(AppWidgetPreferences.getWidgetSharedPrefs(this).getString(
                    AppWidgetPreferences.get("tabs-%d", mCurrentAppWidgetId),
                    "tabs-%d"));
        mTabs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // An empty selection shows a toast and returns false, so the change is rejected
                // and the old tabs stay stored.
                boolean valid = false;
                if (UtilString.isNullOrEmpty(newValue.toString())) {
                    Toast.makeText(AppWidgetConfigurationActivity.this,
                            "You must select at least one tab", Toast.LENGTH_SHORT).show();
                } else {
                    valid = true;
                }
                return valid;
            }
        });
        mTabs.setPersistent(true);
        // Tabs can be edited only while show-tabs is checked.
        mTabs.setDependency(mShowTabs.getKey());
    }

    /**
     * Builds the summary from the titles of the selected modes, joined by ", ". For example, two
     * selected modes titled A and B give "A, B", and no modes give an empty list in the summary.
     */
    private void onTabsChanged() {
        AppWidgetMode[] selectedModes = AppWidgetPreferences.getTabs(this, mCurrentAppWidgetId);
        StringBuilder sb = new StringBuilder();
        ArrayList<String> selectedModeNames = new ArrayList<String>(selectedModes.length);
        for (int i = 0; i < selectedModes.length; i++) {
            selectedModeNames.add(AppWidgetMode.getTitle(this, selectedModes[i]));
        }
        ListIterator<String> names = selectedModeNames.listIterator();
        while (names.hasNext()) {
            sb.append(names.next());
            if (names.hasNext())
                sb.append(", ");
        }

        mTabs.setSummary(getString(R.string.widget_preferences_tabs_summary, sb.toString()));
    }

    private void prepareShowHeader() {
        mShowHeader = (CheckBoxPreference) findPreference("show_header-%d");
        mShowHeader.setKey(AppWidgetPreferences.get("show_header-%d",
                mCurrentAppWidgetId));
        mShowHeader.setChecked(AppWidgetPreferences.showHeader(this, mCurrentAppWidgetId));
        mShowHeader.setPersistent(true);
    }

    private void prepareShowTodo() {
        mShowTodo = (CheckBoxPreference) findPreference("show_todo-%d");
        mShowTodo.setKey(AppWidgetPreferences.get("show_todo-%d",
                mCurrentAppWidgetId));
        mShowTodo.setChecked(AppWidgetPreferences.showTodo(this, mCurrentAppWidgetId));
        mShowTodo.setPersistent(true);
        // The dependency key is built from the id rather than read from mShowHeader. It still
        // names the renamed header checkbox, so this option is disabled while the header is off.
        mShowTodo.setDependency(AppWidgetPreferences.get("show_header-%d",
                mCurrentAppWidgetId));
    }

    private void prepareShowSchedule() {
        mShowSchedule = (CheckBoxPreference) findPreference("show_schedule-%d");
        mShowSchedule.setKey(AppWidgetPreferences.get("show_schedule-%d",
                mCurrentAppWidgetId));
        mShowSchedule.setChecked(AppWidgetPreferences.showSchedule(this, mCurrentAppWidgetId));
        mShowSchedule.setPersistent(true);
        // Disabled while the header checkbox is unchecked, through its per-widget key.
        mShowSchedule.setDependency(AppWidgetPreferences.get("show_header-%d",
                mCurrentAppWidgetId));
    }

    private void prepareShowConfigure() {
        mShowConfigure = (CheckBoxPreference) findPreference("show_configure-%d");
        mShowConfigure.setKey(AppWidgetPreferences.get("show_configure-%d",
                mCurrentAppWidgetId));
        mShowConfigure
                .setChecked(AppWidgetPreferences.showConfigure(this, mCurrentAppWidgetId));
        mShowConfigure.setPersistent(true);
        // Disabled while the header checkbox is unchecked, through its per-widget key.
        mShowConfigure.setDependency(AppWidgetPreferences.get("show_header-%d",
                mCurrentAppWidgetId));
    }

    private void prepareHideNetwork() {
        mHideNetwork = (CheckBoxPreference) findPreference("hide_time-%d");
        mHideNetwork.setKey(AppWidgetPreferences.get("hide_time-%d",
                mCurrentAppWidgetId));
        mHideNetwork.setChecked(AppWidgetPreferences.shouldHideTime(this, mCurrentAppWidgetId));
        mHideNetwork.setPersistent(true);
    }

    private void prepareHideTime() {
        mHideTime = (CheckBoxPreference) findPreference("hide_network-%d");
        mHideTime.setKey(AppWidgetPreferences.get("hide_network-%d",
                mCurrentAppWidgetId));
        mHideTime.setChecked(AppWidgetPreferences.shouldHideNetwork(this, mCurrentAppWidgetId));
        mHideTime.setPersistent(true);
    }

    @Override
    public void finish() {
        // Both done actions and a cancelled reconfiguration of an already configured widget pass
        // through here, so the widget is redrawn with the saved settings before the screen closes.
        if (AppWidgetPreferences.isConfigured(this, mCurrentAppWidgetId)) {
            CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.updateWidget(this, mCurrentAppWidgetId);
        }
        super.finish();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // "update_interval" is compared as a plain key, while the amount, tabs, theme and opacity
        // keys carry this widget's id. Changes to other widgets' keys are therefore ignored.
        if (key.equals("update_interval")
                || key.equals(AppWidgetPreferences.get("future_amount-%d", mCurrentAppWidgetId))
                || key.equals(AppWidgetPreferences.get("past_amount-%d", mCurrentAppWidgetId))) {
            mShouldReload = true;
        } else if (key.equals(AppWidgetPreferences.get("tabs-%d", mCurrentAppWidgetId))) {
            mShouldReload = true;
            // Tabs, theme and opacity summaries are refreshed here, after the new value is stored,
            // because their prepare methods set no summary listener.
            onTabsChanged();
        } else if (key.equals(AppWidgetPreferences.get("theme-%d",
                mCurrentAppWidgetId))) {
            mShouldReload = true;
            onThemeChanged();
        } else if (key.equals(AppWidgetPreferences.get("opacity-%d",
                mCurrentAppWidgetId))) {
            mShouldReload = true;
            onOpacityChanged();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case DIALOG_TEXT_COLOR:
                View v = getLayoutInflater().inflate(R.layout.fragment_color_picker_dialog,
                        null, false);
                // The picker is linked to the saturation/value bar and opens with the stored text
                // colour as its old centre colour, for comparison with the new choice.
                final ColorPicker colorPicker = (ColorPicker) v.findViewById(R.id.color_picker);
                SVBar svBar = (SVBar) v.findViewById(R.id.saturation_picker);
                colorPicker.addSVBar(svBar);
                colorPicker.setOldCenterColor(AppWidgetPreferences.getTextColor(this,
                        mCurrentAppWidgetId));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(v);
                builder.setPositiveButton(R.string.btn_text_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removing the managed dialog instead of only dismissing it makes
                                // the next showDialog rebuild it, so it opens with the freshly
                                // stored colour.
                                removeDialog(DIALOG_TEXT_COLOR);
                                // Only OK writes the colour; Cancel discards the picker's choice.
                                AppWidgetPreferences.setTextColor(AppWidgetConfigurationActivity.this,
                                        mCurrentAppWidgetId, colorPicker.getColor());
                            }
                        }
                );
                builder.setNegativeButton(R.string.btn_text_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                removeDialog(DIALOG_TEXT_COLOR);
                            }
                        }
                );
                dialog = builder.create();
                break;
            default:
                break;
        }

        return dialog;
    }

    /**
     * Builds the summary for either day list. For example, 1 fills the template with "1" and then
     * adds " " plus the singular word and a space; 7 uses the plural word. A value that is not a
     * number makes Integer.valueOf throw. The result is always true, so every value is accepted.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (mPastAmount == preference) {
            int pastDays = Integer.valueOf(newValue.toString());
            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(
                    getString(R.string.my_schedule_past_days_summary), String.valueOf(
                            pastDays)));
            sb.append(" ").append(pastDays == 1 ? getString(R.string.day) + " " :
                    getString(R.string.days) + " ");
            mPastAmount.setSummary(sb.toString());
        } else if (mFutureAmount == preference) {
            int futureDays = Integer.valueOf(newValue.toString());
            StringBuilder sb = new StringBuilder(UtilString.replaceTokensInText(
                    getString(R.string.my_schedule_future_days_summary), String.valueOf(
                            futureDays)));
            sb.append(" ").append(futureDays == 1 ? getString(R.string.day) + " " :
                    getString(R.string.days) + " ");
            mFutureAmount.setSummary(sb.toString());
        }

        return true;
    }
}
