package com.cyvivia.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvivia.R;

/**
 * The admin's view of one episode: its title (extra "title") and id (extra "episode_id").
 */
public class EpisodeAdminOptionsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_options);
		setTitle(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.admin_item_id)).setText(getIntent().getStringExtra("episode_id"));
	}
}
