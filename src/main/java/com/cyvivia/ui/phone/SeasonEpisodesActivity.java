/*
 * Shows the episodes of one season of a series, chosen by intent extras. Up opens the series' info
 * screen, built from the same series ID.
 */
package com.cyvivia.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.fragment.SeasonEpisodesFragment;

public class SeasonEpisodesActivity extends BaseDialogWhenXLargeActivity {
    /**
     * Callers must use these constants rather than literals, because EXTRA_SEASON_NUM's value
     * reads SEASON_ID.
     */
    public static final String EXTRA_SERIES_ID = "com.cyvivia.intent.extra.SERIES_ID";
    public static final String EXTRA_SEASON_NUM = "com.cyvivia.intent.extra.SEASON_ID";

    /*********************************************************************************************
     * Activity Overrides
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Up action button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected Fragment onCreatePane() {
        // If the season extra is missing, season 1 is shown.
        return SeasonEpisodesFragment.newInstance(
                getIntent().getStringExtra(EXTRA_SERIES_ID),
                getIntent().getIntExtra(EXTRA_SEASON_NUM, 1));
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up builds the series URI from the EXTRA_SERIES_ID extra and opens it in
                // ShowInfoActivity as a new activity.
                Intent seriesIntent = new Intent(this, ShowInfoActivity.class);
                seriesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                seriesIntent.setData(CyviViaContract.Series.buildSeriesUri(
                        getIntent().getStringExtra(EXTRA_SERIES_ID)));

                startActivity(seriesIntent);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
