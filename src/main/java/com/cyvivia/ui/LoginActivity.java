package com.cyvivia.ui;

import android.support.v4.app.Fragment;

import com.cyvivia.ui.fragment.LoginFragment;

/**
 * Signs the user in or creates the account (the login fragment on its own).
 */
public class LoginActivity extends BaseSinglePaneActivity {

	@Override
	protected Fragment onCreatePane() {
		return new LoginFragment();
	}
}
