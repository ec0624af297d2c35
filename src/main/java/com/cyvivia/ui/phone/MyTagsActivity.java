/*
 * Hosts the fragment returned by MyTagsFragment.newInstance as its single pane.
 */
package com.cyvivia.ui.phone;

import android.support.v4.app.Fragment;

import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.MyTagsFragment;

public class MyTagsActivity extends BaseSinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        return MyTagsFragment.newInstance();
    }
}
