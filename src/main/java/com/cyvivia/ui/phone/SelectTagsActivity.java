/*
 * Hosts SelectTagsFragment, configured either from a data URI or from series, season and delete
 * extras.
 */
package com.cyvivia.ui.phone;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.cyvivia.ui.BaseDialogWhenXLargeActivity;
import com.cyvivia.ui.fragment.SelectTagsFragment;

public class SelectTagsActivity extends BaseDialogWhenXLargeActivity {
    public static final String EXTRA_SERIES_ID = "seriesId";
    public static final String EXTRA_SEASON_NUM = "seasonNum";
    public static final String EXTRA_DELETE = "delete";

    @Override
    protected Fragment onCreatePane() {
        Uri uri = getIntent().getData();
        // A data URI takes precedence over the extras; without one, a missing season defaults to
        // -1 and a missing delete flag to false.
        return (uri != null) ? SelectTagsFragment.newInstance(uri) :
                SelectTagsFragment.newInstance(getIntent().getStringExtra(EXTRA_SERIES_ID),
                        getIntent().getIntExtra(EXTRA_SEASON_NUM, -1),
                        getIntent().getBooleanExtra(EXTRA_DELETE, false));
    }
}
