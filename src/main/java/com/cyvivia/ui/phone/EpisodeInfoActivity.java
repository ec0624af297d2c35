/*
 * Shows a single episode. onCreate cancels any notification whose ID is the hash of this episode's
 * ID and enables Up. The pane is an EpisodeInfoFragment built from the intent. Up opens that
 * episode's season list, finding the series and season from the episode ID.
 */
package com.cyvivia.ui.phone;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.fragment.EpisodeInfoFragment;
import com.cyvivia.util.UtilEpisode;

public class EpisodeInfoActivity extends BaseDialogWhenXLargeActivity {

    /*********************************************************************************************
     * Activity Overrides
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clear any notification that might show this episode
        Uri data = getIntent().getData();
        // The notification ID is the hashCode of the episode ID string, so a notification posted
        // under that same hash is the one cleared. Without intent data, nothing is cancelled.
        if (data != null) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(
                    CyviViaContract.Episodes.getEpisodeId(data).hashCode());
        }
        // Enable home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected Fragment onCreatePane() {
        Fragment fragment = new EpisodeInfoFragment();
        // The intent's contents reach the fragment through the base class's
        // intentToFragmentArguments.
        fragment.setArguments(intentToFragmentArguments(getIntent()));
        return fragment;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                Uri episodeUri = getIntent().getData();
                // Up depends on the intent data being an episode URI, because the series ID and
                // season number are both derived from its episode ID.
                String episodeId = CyviViaContract.Episodes.getEpisodeId(episodeUri);
                String seriesId = UtilEpisode.getSeriesIdFromEpisodeId(episodeId);
                int seasonNum = UtilEpisode.getSeasonNumFromEpisodeId(episodeId);

                Intent seasonEpisodesIntent = new Intent(this, SeasonEpisodesActivity.class);
                // The season screen is started as a new activity carrying these extras, rather
                // than by returning to an existing one.
                seasonEpisodesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                seasonEpisodesIntent.putExtra(SeasonEpisodesActivity.EXTRA_SERIES_ID, seriesId);
                seasonEpisodesIntent.putExtra(SeasonEpisodesActivity.EXTRA_SEASON_NUM, seasonNum);

                startActivity(seasonEpisodesIntent);
                handled = true;
                break;
            default:
                // Any other item is left to the base class.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
