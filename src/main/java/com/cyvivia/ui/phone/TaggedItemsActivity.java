/*
 * Shows a TaggedItemsFragment for the intent's data URI in one pane, with an up button that
 * returns to MyTagsActivity.
 */
package com.cyvivia.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.TaggedItemsFragment;

public class TaggedItemsActivity extends BaseSinglePaneActivity {
	
	/**
	 * Values for EXTRA_MODE. If the extra is missing, onCreatePane falls back to MODE_SERIES.
	 */
	public static final int MODE_SERIES = 0;
    public static final int MODE_EPISODE = 1;

	public static final String EXTRA_MODE = "mode";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected Fragment onCreatePane() {
		return TaggedItemsFragment.newInstance(
				getIntent().getData(),
				getIntent().getIntExtra(EXTRA_MODE, MODE_SERIES));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MyTagsActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing MyTagsActivity forward and drops
				// the activities above it instead of stacking a new copy. finish() then closes
				// this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
