package com.cyvivia.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvivia.R;

/**
 * The admin's view of one series: its title (extra "series_title") and id (extra "series_id").
 */
public class SeriesAdminOptionsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_options);
		setTitle(getIntent().getStringExtra("series_title"));
		((TextView) findViewById(R.id.admin_item_id)).setText(getIntent().getStringExtra("series_id"));
	}
}
