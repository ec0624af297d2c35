package com.cyvivia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import com.cyvivia.R;

import com.cyvivia.util.ActivityHelper;

/**
 * Base of the older Java version's activities: holds the ActivityHelper that navigates between
 * screens, and opens other screens as activities (multi-pane activities show them as fragments).
 */
public abstract class BaseActivity extends ActionBarActivity {

	private ActivityHelper mActivityHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityHelper = ActivityHelper.createInstance(this);
	}

	public ActivityHelper getActivityHelper() {
		return mActivityHelper;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return mActivityHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/** Hides the ad banner (the view with id ad_view) where the layout has one. */
	protected void hideAds() {
		View ads = findViewById(R.id.ad_view);
		if (ads != null) {
			ads.setVisibility(View.GONE);
		}
	}

	/** Opens the screen the intent names; multi-pane activities may show it as a fragment instead. */
	public void openActivityOrFragment(Intent intent) {
		startActivity(intent);
	}

	/** Turns an intent's data and extras into fragment arguments ("_uri" holds the data). */
	public static Bundle intentToFragmentArguments(Intent intent) {
		Bundle arguments = new Bundle();
		if (intent == null) {
			return arguments;
		}
		Uri data = intent.getData();
		if (data != null) {
			arguments.putParcelable("_uri", data);
		}
		Bundle extras = intent.getExtras();
		if (extras != null) {
			arguments.putAll(extras);
		}
		return arguments;
	}

	/** The reverse of {@link #intentToFragmentArguments(Intent)}. */
	public static Intent fragmentArgumentsToIntent(Bundle arguments) {
		Intent intent = new Intent();
		if (arguments == null) {
			return intent;
		}
		Uri data = arguments.getParcelable("_uri");
		if (data != null) {
			intent.setData(data);
		}
		intent.putExtras(arguments);
		intent.removeExtra("_uri");
		return intent;
	}
}
