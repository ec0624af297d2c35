package com.cyvivia.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * An activity that shows the one fragment that {@link #onCreatePane()} makes, with the intent's
 * data and extras as its arguments.
 */
public abstract class BaseSinglePaneActivity extends BaseActivity {

	private static final String PANE_TAG = "single_pane";

	private Fragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			mFragment = onCreatePane();
			if (mFragment.getArguments() == null) {
				mFragment.setArguments(intentToFragmentArguments(getIntent()));
			}
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment, PANE_TAG).commit();
		} else {
			mFragment = getSupportFragmentManager().findFragmentByTag(PANE_TAG);
		}
	}

	/** Makes the fragment this activity shows. */
	protected abstract Fragment onCreatePane();

	public Fragment getFragment() {
		return mFragment;
	}
}
