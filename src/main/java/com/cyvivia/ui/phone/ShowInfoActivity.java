/*
 * Shows a series' info in a pane built from the intent. If the intent carries data, onCreate
 * cancels the notification whose ID is the hash of the episode ID read from that data. After
 * creation finishes, the options menu is rebuilt.
 */
package com.cyvivia.ui.phone;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.fragment.ShowInfoFragment;

public class ShowInfoActivity extends BaseDialogWhenXLargeActivity {
    public static final String EPISODE_ID = "com.cyvivia.intent.extra.EPISODE_ID";

    /*********************************************************************************************
     * Activity Overrides
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clear any notification that might show this episode
        Uri data = getIntent().getData();
        // Like EpisodeInfoActivity, this reads the data through Episodes.getEpisodeId and cancels
        // the notification whose ID is that string's hashCode.
        if (data != null) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(
                    CyviViaContract.Episodes.getEpisodeId(data).hashCode());
        }
    }


    @Override
    protected Fragment onCreatePane() {
        Fragment fragment = new ShowInfoFragment();
        // The intent's data and extras become the fragment's arguments through the base class
        // helper.
        fragment.setArguments(intentToFragmentArguments(getIntent()));
        return fragment;
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Asks for the options menu to be rebuilt once creation has completed, so it is prepared
        // again with the activity fully set up.
        supportInvalidateOptionsMenu();
    }
}
