/*
 * Shows a small action menu for one episode, or changes its watched state straight away when the
 * launching intent asks for that. onCreate resolves the episode URI and handles the direct mark
 * requests. onPostCreate then reads the episode together with its series and builds a dialog
 * titled with the series, season, episode number and episode title. The dialog offers a watched
 * toggle and links to the episode and show screens, and those links can rebuild a back stack of
 * home and the widget's list screen. The activity finishes once an item is picked or the dialog is
 * dismissed.
 */
package com.cyvivia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.ActivityHelper;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;
import com.cyvivia.widget.AppWidgetMode;
import com.cyvivia.widget.AppWidgetPreferences;

import java.util.ArrayList;

public class AppWidgetQuickActionActivity extends Activity {
    /**
     * Intent extra keys that this activity reads; callers that build its intents must use these
     * exact strings.
     */
    public static final String EXTRA_EPISODE_ID = "com.cyvivia.intent.extra.EXTRA_EPISODE_ID";
    public static final String EXTRA_APP_WIDGET_ID = "com.cyvivia.intent.extra.EXTRA_APP_WIDGET_ID";
    public static final String EXTRA_RECT = "com.cyvivia.intent.extra.EXTRA_RECT";
    public static final String EXTRA_ADD_TASK_BACK_STACK = "com.cyvivia.intent.extra.EXTRA_ADD_TASK_BACK_STACK";
    public static final String EXTRA_MARK_WATCHED = "com.cyvivia.intent.extra.EXTRA_MARK_WATCHED";
    public static final String EXTRA_MARK_UNWATCHED = "com.cyvivia.intent.extra.EXTRA_MARK_UNWATCHED";
    /**
     * Episode content URI, set in onCreate and used by every later step and by the dialog's click
     * handler.
     */
    private Uri mEpisodeUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_action_activity);
        // Intent data takes precedence, and the id extra is read only when no data URI was
        // supplied.
        mEpisodeUri = getIntent().getData();
        if(mEpisodeUri == null) {
            String episodeId = getIntent().getStringExtra(EXTRA_EPISODE_ID);
            // With neither a data URI nor a non-empty id there is no episode to act on, so the
            // activity throws instead of continuing.
            if(UtilString.isNullOrEmpty(episodeId)) {
                throw new IllegalStateException("Intent did not contain intent extra [" + EXTRA_EPISODE_ID + "]");
            } else {
                mEpisodeUri = CyviViaContract.Episodes.buildEpisodeUri(episodeId);
            }
        }
        if(mEpisodeUri != null) {
            // If both flags are set, watched wins. Either flag hands the change to the background
            // service and finishes without building the dialog.
            if(getIntent().getBooleanExtra(EXTRA_MARK_WATCHED, false)) {
                LocalDataUpdateService.markEpisodeWatchedInBackground(AppWidgetQuickActionActivity.this, CyviViaContract.Episodes.getEpisodeId(mEpisodeUri));
                finish();
            } else if(getIntent().getBooleanExtra(EXTRA_MARK_UNWATCHED, false)) {
                LocalDataUpdateService.markEpisodeUnwatchedInBackground(AppWidgetQuickActionActivity.this, CyviViaContract.Episodes.getEpisodeId(mEpisodeUri));
                finish();
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The episode id is taken from mEpisodeUri and rewrapped in the episode-with-series URI,
        // so the row also carries series columns such as series_title.
        Cursor cursor = getContentResolver().query(CyviViaContract.Episodes.buildEpisodeWithSeriesUri(CyviViaContract.Episodes.getEpisodeId(mEpisodeUri)), null, null, null, null);
        // An empty result closes the cursor and finishes with no dialog; see the else branch.
        if(cursor.moveToFirst()) {
            // watched is stored as an integer, and any positive value counts as watched.
            boolean watched = cursor.getInt(cursor.getColumnIndexOrThrow("watched")) > 0;
            long airDate = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));
            String seriesTitle = cursor.getString(cursor.getColumnIndexOrThrow("series_title"));
            String episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));
            int seasonNum = cursor.getInt(cursor.getColumnIndexOrThrow("season_num"));
            int episodeNum = cursor.getInt(cursor.getColumnIndexOrThrow("episode_num"));
            String seriesImdbId = cursor.getString(cursor.getColumnIndexOrThrow("series_imdb_id"));
            String tvdbId = cursor.getString(cursor.getColumnIndexOrThrow("tvdb_id"));
            // The cursor is closed as soon as the values are copied out, before any dialog work.
            cursor.close();
         /* Instantiate an AlertDialog.Builder with its constructor */
            AlertDialog.Builder builder;
            // The Builder constructor that takes a theme exists from Honeycomb on, and older
            // devices get the default theme.
            if(UtilUI.atLeastHoneycomb()) {
                builder = new AlertDialog.Builder(this, UtilUI.atLeastHoneycomb() ? AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_TRADITIONAL);
            } else {
                builder = new AlertDialog.Builder(this);
            }

// Set the dialog title
            StringBuilder titleBuilder = new StringBuilder(seriesTitle).append(" - ").append("(").append(String.valueOf(seasonNum)).append("-").append(String.valueOf(episodeNum)).append(")" + " ").append(episodeTitle);
            // For example, series "Show", season 2, episode 5 and title "Pilot" give the title
            // "Show - (2-5) Pilot".
            builder.setTitle(titleBuilder);
            // Set the dialog list items, using a Builder method

            final ArrayList<String> items = new ArrayList<String>();
            // Only the action opposite to the current state is offered, so the first item always
            // toggles the episode.
            items.add(watched ? getString(R.string.action_mark_unwatched) : getString(R.string.action_mark_watched));
            items.add(getString(R.string.action_go_to_episode));
            items.add(getString(R.string.action_go_to_show));

            builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The action is chosen by comparing the tapped label with the string
                    // resources, not by position. For a watched episode the items are [mark
                    // unwatched, go to episode, go to show], and which=0 matches mark unwatched.
                    // If two of these strings had the same text, the first matching branch would
                    // run.
                    if (TextUtils.equals(getString(R.string.action_mark_unwatched), items.get(which))) {
                        LocalDataUpdateService.markEpisodeUnwatchedInBackground(AppWidgetQuickActionActivity.this, CyviViaContract.Episodes.getEpisodeId(mEpisodeUri));
                    } else if (TextUtils.equals(getString(R.string.action_mark_watched), items.get(which))) {
                        LocalDataUpdateService.markEpisodeWatchedInBackground(AppWidgetQuickActionActivity.this, CyviViaContract.Episodes.getEpisodeId(mEpisodeUri));
                    } else if (TextUtils.equals(getString(R.string.action_go_to_episode), items.get(which))) {
                        // Intents are added bottom to top: home first, then optionally the
                        // widget's list screen, then the episode screen. startActivities opens
                        // them so that Back walks down that chain.
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.from(AppWidgetQuickActionActivity.this);
                        if (getIntent().getBooleanExtra(EXTRA_ADD_TASK_BACK_STACK, false)) {
                            Intent mainIntent = new Intent(AppWidgetQuickActionActivity.this, ActivityHelper.getHomeActivity(AppWidgetQuickActionActivity.this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            taskStackBuilder.addNextIntent(mainIntent);
                            // The widget id defaults to -1 when absent, and only a positive id
                            // adds the middle screen. If the mode stored for that widget equals
                            // AppWidgetMode.T, the to-do class is used; any other mode gives the
                            // schedule class.
                            if (getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1) > 0) {
                                Intent appIntent = new Intent(AppWidgetQuickActionActivity.this, AppWidgetMode.T.equals(AppWidgetPreferences.getMode(AppWidgetQuickActionActivity.this, getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1))) ? ActivityHelper.getToDoClass(AppWidgetQuickActionActivity.this) : ActivityHelper.getMyScheduleClass(AppWidgetQuickActionActivity.this));
                                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                taskStackBuilder.addNextIntent(appIntent);
                            }
                        }
                        // The episode screen receives the same URI this activity resolved.
                        Intent episodeIntent = new Intent(AppWidgetQuickActionActivity.this, EpisodeInfoActivity.class).setData(mEpisodeUri);
                        taskStackBuilder.addNextIntent(episodeIntent);
                        taskStackBuilder.startActivities();
                    } else if (TextUtils.equals(getString(R.string.action_go_to_show), items.get(which))) {
                        // Same back-stack construction as the episode branch, but ending in the
                        // show screen.
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.from(AppWidgetQuickActionActivity.this);
                        if (getIntent().getBooleanExtra(EXTRA_ADD_TASK_BACK_STACK, false)) {
                            Intent appIntent;
                            Intent mainIntent = new Intent(AppWidgetQuickActionActivity.this, ActivityHelper.getHomeActivity(AppWidgetQuickActionActivity.this));
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            taskStackBuilder.addNextIntent(mainIntent);
                            if (getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1) > 0) {
                                appIntent = new Intent(AppWidgetQuickActionActivity.this, AppWidgetMode.T.equals(AppWidgetPreferences.getMode(AppWidgetQuickActionActivity.this, getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1))) ? ActivityHelper.getToDoClass(AppWidgetQuickActionActivity.this) : ActivityHelper.getMyScheduleClass(AppWidgetQuickActionActivity.this));
                                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                taskStackBuilder.addNextIntent(appIntent);
                            }
                        }
                        // The series URI is derived from the episode id through UtilEpisode, not
                        // read from the cursor's columns.
                        Intent seriesintent = new Intent(AppWidgetQuickActionActivity.this, ShowInfoActivity.class).setData(CyviViaContract.Series.buildSeriesUri(UtilEpisode.getSeriesIdFromEpisodeId(CyviViaContract.Episodes.getEpisodeId(mEpisodeUri))));
                        taskStackBuilder.addNextIntent(seriesintent);
                        taskStackBuilder.startActivities();
                    }
                    // Every tap, including the mark actions, ends the activity after its work has
                    // been started.
                    finish();
                }
            });

// Get the AlertDialog from create()
            AlertDialog dialog = builder.create();
            // Dismissing the dialog without picking an item also finishes the activity, so it does
            // not stay open with no dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        } else {
            // Unknown episode: release the cursor and leave without showing anything.
            cursor.close();
            finish();
        }
    }
}
