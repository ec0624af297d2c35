package com.cyvivia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.ActivityHelper;
import com.cyvivia.util.UtilString;

/**
 * Opens the home screen for a signed-in user and the login screen otherwise, then closes.
 */
public class LoginProxyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean signedIn = !UtilString.isNullOrEmpty(DefaultPreferences.getUserId(this))
				&& !UtilString.isNullOrEmpty(DefaultPreferences.getApiKey(this));
		startActivity(new Intent(this, signedIn ? ActivityHelper.getHomeActivity(this) : LoginActivity.class));
		finish();
	}
}
