package com.cyvivia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvivia.ui.fragment.EpisodeExportFragment;

/**
 * Exports episodes: those of the show named by the extra SERIES_ID, or of all shows without it.
 */
public class EpisodeExportActivity extends BaseSinglePaneActivity {

	public static final String SERIES_ID = "com.cyvivia.intent.extra.SERIES_ID";

	@Override
	protected Fragment onCreatePane() {
		Fragment fragment = new EpisodeExportFragment();
		Bundle args = intentToFragmentArguments(getIntent());
		// The fragment reads the show under its own key.
		args.putString("seriesId", getIntent().getStringExtra(SERIES_ID));
		fragment.setArguments(args);
		return fragment;
	}
}
