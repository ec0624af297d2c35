package com.cyvivia.ui.phone;

import android.os.Bundle;

import com.cyvivia.ui.BaseHomeActivity;
import com.cyvivia.ui.fragment.HomeListFragment;

/**
 * The home screen on phones: the home lists, from which shows and episodes open as their own
 * screens.
 */
public class HomeActivity extends BaseHomeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeListFragment()).commit();
		}
	}
}
