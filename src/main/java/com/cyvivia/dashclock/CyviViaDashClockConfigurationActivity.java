/*
 * Edits the extension settings, enabling and retitling each entry to suit the stored display mode
 * and filling summaries from saved values and content-provider queries. setupPreferences picks one
 * of two groups: in next-unwatched mode the show choice, include-upcoming and click-action
 * entries, otherwise the tag, date, time, episode-title and threshold entries, with the other
 * group disabled and titled not applicable. The activity listens on the preferences from
 * CyviViaDashClockPreferences.getSharedPrefs between onCreate and onDestroy, and each change
 * reruns setupPreferences so titles, enabled state and summaries follow the latest values.
 */
package com.cyvivia.dashclock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.phone.TagSelectionActivity;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;

/**
 * Settings activity for the TV Show Favs DashClock extension.
 */
public class CyviViaDashClockConfigurationActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActionBar is used only when UtilUI.atLeastHoneycomb is true; otherwise the title goes
        // on the window.
        if (UtilUI.atLeastHoneycomb()) {
            getActionBar().setTitle(R.string.dashclock_settings_title);
            getActionBar().setIcon(R.drawable.ic_dashclock);
            // Shows the Up arrow; onOptionsItemSelected answers its android.R.id.home press by
            // finishing the activity.
            getActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            setTitle(R.string.dashclock_settings_title);
        }

        // Must match the file name passed to TagSelectionActivity below and the one read by
        // CyviViaDashClockPreferences, or the two screens edit different files.
        getPreferenceManager().setSharedPreferencesName("dash_clock_preferences");
        // Inflated after the file name is set, so these entries read and write
        // dash_clock_preferences rather than the default preferences file.
        addPreferencesFromResource(R.xml.dashclock_preferences);

        // The first setup runs directly because the listener registered next fires only on later
        // changes.
        setupPreferences();

        CyviViaDashClockPreferences.getSharedPrefs(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CyviViaDashClockPreferences.getSharedPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected boolean isValidFragment (String fragmentName) {
        // Rejecting every name means no fragment can be loaded into this activity by class name.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Disables or enables or sets some of the preferences depending on the already set
     * preferences.
     */
    private void setupPreferences() {
        int mode = CyviViaDashClockPreferences.getMode(this);
        // Mode 2 is the next unwatched episode mode
        boolean isNextUnwatchedMode = mode == 2;

        ListPreference display = (ListPreference) findPreference(getString(R.string.dashclock_mode_key));
        // The stored mode is used directly as an index into the mode entries, so it must lie
        // within that array; mode 2 shows the third entry.
        display.setSummary(display.getEntries()[mode]);

        // Tags setting
        Preference selectTags = findPreference(getString(R.string.dashclock_select_tags_key));
        if (isNextUnwatchedMode) {
            selectTags.setEnabled(false);
            selectTags.setTitle(R.string.dashclock_preference_not_applicable);
            selectTags.setSummary(null);
        } else {
            // Enabling restores the real title, since an earlier pass in next-unwatched mode may
            // have replaced it with the not-applicable text.
            selectTags.setEnabled(true);
            selectTags.setTitle(R.string.dashclock_select_tags_title);
            // The listener is set only here; once the entry is disabled, Preference ignores
            // clicks, so a leftover listener stays inert.
            selectTags.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The extras give the tag picker its title, empty-list text, the tags
                    // preference key and the same file name set in onCreate, with reordering off.
                    startActivity(new Intent(CyviViaDashClockConfigurationActivity.this,
                            TagSelectionActivity.class)
                            .putExtra("title", getString(R.string.menu_select_tags))
                            .putExtra("emptyText", getString(R.string.no_tags_selected))
                            .putExtra("preference", getString(R.string.dashclock_tags_key))
                            .putExtra("sharedPreferencesFileName", "dash_clock_preferences")
                            .putExtra("allowReordering", false));
                    return true;
                }
            });
            ArrayList<String> tags = CyviViaDashClockPreferences.getTags(this);
            if (tags.size() > 0) {
                // Builds one placeholder per stored id, so three tags give "tag_id in (?,?,?)",
                // and the ids travel as selection arguments rather than inside the SQL.
                StringBuilder tagIn = new StringBuilder("tag_id").append(" in (");
                ListIterator<String> tagIter = tags.listIterator();
                while (tagIter.hasNext()) {
                    tagIn.append("?");
                    // next must advance before hasNext is asked again, so a comma separates
                    // placeholders and never follows the last one.
                    tagIter.next();
                    if (tagIter.hasNext()) {
                        tagIn.append(",");
                    }
                }
                tagIn.append(")");
                // Ordering by tag_id lists the names in id order, not in the order the ids were
                // saved.
                Cursor cursor = getContentResolver().query(CyviViaContract.Tags.CONTENT_URI,
                        new String[]{"tag"}, tagIn.toString(),
                        tags.toArray(new String[tags.size()]), "tag_id");
                // If no stored id matches a tag row, the cursor is empty and whatever summary was
                // set before stays.
                if (cursor.moveToFirst()) {
                    StringBuilder summary = new StringBuilder();
                    int count = cursor.getCount();
                    do {
                        summary.append(cursor.getString(0));
                        // Only rows before the last get a comma: three names at positions 0 to 2
                        // become "a,b,c".
                        if (cursor.getPosition() < count - 1) {
                            summary.append(",");
                        }
                    } while (cursor.moveToNext());
                    selectTags.setSummary(summary);
                }
                cursor.close();
            } else {
                selectTags.setSummary(null);
            }
        }

        // Show date setting
        Preference showDate = findPreference(getString(R.string.dashclock_show_date_key));
        if (isNextUnwatchedMode) {
            showDate.setEnabled(false);
            showDate.setTitle(R.string.dashclock_preference_not_applicable);
            showDate.setSummary(null);
        } else {
            // Title and summary are set again because a pass in next-unwatched mode may have
            // blanked them; the time and episode-title entries below follow the same pattern.
            showDate.setEnabled(true);
            showDate.setTitle(R.string.dashclock_show_date_title);
            showDate.setSummary(R.string.dashclock_show_date_summary);
        }

        // Show time setting
        Preference showTime = findPreference(getString(R.string.dashclock_show_time_key));
        if (isNextUnwatchedMode) {
            showTime.setEnabled(false);
            showTime.setTitle(R.string.dashclock_preference_not_applicable);
            showTime.setSummary(null);
        } else {
            showTime.setEnabled(true);
            showTime.setTitle(R.string.dashclock_show_time_title);
            showTime.setSummary(R.string.dashclock_show_time_summary);
        }

        // Episode title setting
        Preference episodeTitle = findPreference(getString(R.string.dashclock_show_episode_title_key));
        if (isNextUnwatchedMode) {
            episodeTitle.setEnabled(false);
            episodeTitle.setTitle(R.string.dashclock_preference_not_applicable);
            episodeTitle.setSummary(null);
        } else {
            episodeTitle.setEnabled(true);
            episodeTitle.setTitle(R.string.dashclock_show_episode_title_title);
            episodeTitle.setSummary(R.string.dashclock_show_episode_title_summary);
        }

        // Threshold setting
        ListPreference threshold = (ListPreference) findPreference(getString(R.string.dashclock_threshold_key));
        if (isNextUnwatchedMode) {
            threshold.setEnabled(false);
            threshold.setTitle(R.string.dashclock_preference_not_applicable);
            threshold.setSummary(null);
        } else {
            threshold.setEnabled(true);
            // Mode 0 shows upcoming episodes, otherwise recent ones
            int titleId = mode == 0
                    ? R.string.dashclock_threshold_title_upcoming : R.string.dashclock_threshold_title_recent;
            // The choice dialog reuses this title, so both say upcoming or recent to match the
            // mode.
            threshold.setTitle(titleId);
            threshold.setDialogTitle(titleId);
            // The summary is the entry whose value equals the stored hours as a string, so 24
            // matches "24"; a value missing from the entry values makes indexOf return -1 and the
            // array access throw.
            threshold.setSummary(threshold.getEntries()[Arrays.asList(threshold.getEntryValues())
                    .indexOf(String.valueOf(CyviViaDashClockPreferences.getThresholdHours(this)))]);
        }

        // Next unwatched show setting
        ListPreference nextUnwatchedShow = (ListPreference) findPreference(getString(R.string.dashclock_next_unwatched_show_key));
        if (isNextUnwatchedMode) {
            nextUnwatchedShow.setEnabled(true);
            nextUnwatchedShow.setTitle(R.string.dashclock_next_unwatched_show_title);
            nextUnwatchedShow.setDialogTitle(R.string.dashclock_next_unwatched_show_title);
            // Selects the series whose ids satisfy the clause
            // CyviViaDatabase.buildSeriesIdInForUsersShows appends to series_id, sorted by
            // sort_title, with no selection arguments.
            Cursor shows = getContentResolver().query(CyviViaContract.Series.CONTENT_URI,
                    new String[]{"series_id", "series_title"},
                    "series_id" + CyviViaDatabase.buildSeriesIdInForUsersShows(this), null,
                    "sort_title asc");
            int count = shows.getCount();
            // With no rows the entries, values and summary are left as they were.
            if (count > 0 && shows.moveToFirst()) {
                // Slot 0 holds the none-selected choice, so cursor row k lands at index k + 1;
                // three shows give arrays of length four.
                CharSequence[] entries = new CharSequence[count + 1];
                CharSequence[] entryValues = new CharSequence[count + 1];
                entries[0] = getText(R.string.dashclock_next_unwatched_show_none_selected_entry);
                entryValues[0] = getText(R.string.dashclock_next_unwatched_show_none_selected_entry_value);
                int ctr = 1;
                do {
                    // Follows the projection order: column 1, the title, is what the user sees,
                    // and column 0, the id, is what gets stored.
                    entries[ctr] = shows.getString(1);
                    entryValues[ctr] = shows.getString(0);
                    ctr++;
                } while (shows.moveToNext());
                nextUnwatchedShow.setEntries(entries);
                nextUnwatchedShow.setEntryValues(entryValues);
                // A stored id not among the listed shows gives -1; the choice then falls back to
                // slot 0 and the none-selected value is stored so the setting matches the summary.
                int index = Arrays.asList(entryValues).indexOf(CyviViaDashClockPreferences.getNextUnwatchedSeriesId(this));
                if (index == -1) {
                    index = 0;
                    CyviViaDashClockPreferences.setNextUnwatchedSeriesId(this, getString(R.string.dashclock_next_unwatched_show_none_selected_entry_value));
                }
                nextUnwatchedShow.setSummary(entries[index]);
            }
            shows.close();
        } else {
            nextUnwatchedShow.setEnabled(false);
            nextUnwatchedShow.setTitle(R.string.dashclock_preference_not_applicable);
            nextUnwatchedShow.setSummary(null);
        }

        // Include Upcoming setting for Next Unwatched Show
        Preference includeUpcoming = findPreference(getString(R.string.dashclock_next_unwatched_include_upcoming_key));
        // Only enabled state and title change here; the summary is left as it is in both modes.
        if (isNextUnwatchedMode) {
            includeUpcoming.setEnabled(true);
            includeUpcoming.setTitle(R.string.dashclock_next_unwatched_include_upcoming_title);
        } else {
            includeUpcoming.setEnabled(false);
            includeUpcoming.setTitle(R.string.dashclock_preference_not_applicable);
        }

        // onClick intent
        ListPreference onClick = (ListPreference) findPreference(getString(R.string.dashclock_onclick_key));
        if (isNextUnwatchedMode) {
            onClick.setEnabled(true);
            onClick.setTitle(R.string.dashclock_onclick_title);
            // The stored click action, turned into a string, must match one of the entry values or
            // the -1 index throws; a stored 1 matches "1".
            onClick.setSummary(onClick.getEntries()[Arrays.asList(onClick.getEntryValues())
                    .indexOf(String.valueOf(CyviViaDashClockPreferences.getOnClick(this)))]);
        } else {
            onClick.setEnabled(false);
            onClick.setTitle(R.string.dashclock_preference_not_applicable);
            onClick.setSummary(null);
        }
    }

    /**
     * Refreshes the preference dependencies when the preferences change.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change, even one these entries do not show, reruns the whole setup, including
        // the tag and show queries.
        setupPreferences();
    }
}
