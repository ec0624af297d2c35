/*
 * Hosts a MyShowsFragment as the single pane of the activity and sets the action bar title.
 */
package com.cyvivia.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvivia.R;
import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.MyShowsFragment;

public class MyShowsActivity extends BaseSinglePaneActivity {

    /*********************************************************************************************
     * Activity Overrides
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set after super.onCreate, once the action bar is available.
        super.onCreate(savedInstanceState);
        // Set title
        getSupportActionBar().setTitle(R.string.activity_my_shows_title);
    }

    @Override
    protected Fragment onCreatePane() {
        // A new fragment is created each time the base class asks for the pane.
        return new MyShowsFragment();
    }
}
