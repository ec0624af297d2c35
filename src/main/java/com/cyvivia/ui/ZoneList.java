package com.cyvivia.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Lists the time zone ids; the one picked is returned as the extra "time_zone" with RESULT_OK.
 */
public class ZoneList extends ListActivity {

	private String[] mZones;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mZones = TimeZone.getAvailableIDs();
		Arrays.sort(mZones);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mZones));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("time_zone", mZones[position]));
		finish();
	}
}
