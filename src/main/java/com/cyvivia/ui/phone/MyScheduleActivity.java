/*
 * Hosts MyScheduleFragment as a single pane, in recent or upcoming mode taken from the intent,
 * with an empty title.
 */
package com.cyvivia.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.MyScheduleFragment;

/**
 * Activity to host the myschedule fragment
 */
public class MyScheduleActivity extends BaseSinglePaneActivity {
    /**
     * MODE_RECENT and MODE_UPCOMING are the values expected under EXTRA_MODE.
     */
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_RECENT = 0;
    public static final int MODE_UPCOMING = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
    }

    @Override
    protected Fragment onCreatePane() {
        // If the extra is absent, the mode defaults to upcoming; it is passed through the
        // fragment's constructor.
        return new MyScheduleFragment(getIntent().getIntExtra(EXTRA_MODE, MODE_UPCOMING));
    }
}
