package com.cyvivia.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvivia.ui.BaseSinglePaneActivity;
import com.cyvivia.ui.fragment.TopFavsFragment;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilNetwork;

public class TopFavsActivity extends BaseSinglePaneActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Warn when there is no network connection or the app is in offline mode
		if(!UtilNetwork.isNetworkAvailable(this)) {
			// Dialog ids 10 and 13 must be built by an inherited onCreateDialog, since this class
			// defines none. The offline-mode warning appears only when a network is available.
			showDialog(10);
		} else if(DefaultPreferences.isOffline(this)) {
			showDialog(13);
		}
	}

	@Override
	protected Fragment onCreatePane() {
		return new TopFavsFragment();
	}
}
