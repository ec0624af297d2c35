/*
 * Hosts a single TagSelectionFragment configured from the launching intent's extras: title, empty
 * text, the preference it works on and its shared-preferences file.
 */
package com.cyvivia.ui.phone;

import android.support.v4.app.Fragment;

import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.TagSelectionFragment;

public class TagSelectionActivity extends BaseSinglePaneActivity {
	
	/**
	 * Keys read in onCreatePane. A missing string extra passes null, and a missing reordering flag
	 * passes false.
	 */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_PREFERENCE = "preference";
	public static final String EXTRA_EMPTY_TEXT = "emptyText";
	public static final String EXTRA_SHARED_PREFERENCES_FILE_NAME = "sharedPreferencesFileName";
	public static final String EXTRA_ALLOW_REORDERING = "allowReordering";

	@Override
	protected Fragment onCreatePane() {
		return TagSelectionFragment.newInstance(
				getIntent().getStringExtra(EXTRA_TITLE),
				getIntent().getStringExtra(EXTRA_EMPTY_TEXT),
				getIntent().getStringExtra(EXTRA_PREFERENCE),
				getIntent().getStringExtra(EXTRA_SHARED_PREFERENCES_FILE_NAME),
				getIntent().getBooleanExtra(EXTRA_ALLOW_REORDERING, false));
	}
}
