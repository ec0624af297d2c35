/*
 * Shows the series whose favourite flag is "1", ordered by sort_title, and opens the preferences
 * screen of the one tapped. onCreate builds a cursorless adapter and starts loader 0.
 * onCreateLoader queries the series content uri, and onLoadFinished and onLoaderReset swap the
 * adapter's cursor. onItemClick reads the series id from that same cursor.
 */
package com.cyvivia.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvivia.R;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.phone.ShowPreferencesActivity;

/**
 * Lists the user's favourite shows; picking one opens that show's preferences.
 */
public class ShowPreferencesSelectionActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

	private SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_preferences_selection);
		ListView list = (ListView) findViewById(android.R.id.list);
		// The adapter starts with no cursor, and each row binds series_title into text1; the
		// loader's projection includes _id because cursor adapters need that column.
		mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
				new String[]{"series_title"}, new int[]{android.R.id.text1}, 0);
		list.setAdapter(mAdapter);
		list.setEmptyView(findViewById(android.R.id.empty));
		list.setOnItemClickListener(this);
		// Loader id 0 with no arguments; if the loader already exists, as after a configuration
		// change, it is reused and its last cursor is delivered again.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The favourite flag is bound as the string "1" through a selection argument rather than
		// written into the selection.
		return new CursorLoader(this, CyviViaContract.Series.CONTENT_URI, new String[]{"_id", "series_id", "series_title"},
				"favorite=?", new String[]{"1"}, "sort_title asc");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Detaches the cursor so the adapter stops reading it once the loader is about to close
		// it.
		mAdapter.swapCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItem moves the adapter's cursor to the clicked row and returns it, so the column read
		// next comes from that row.
		Cursor cursor = (Cursor) mAdapter.getItem(position);
		String seriesId = cursor.getString(cursor.getColumnIndexOrThrow("series_id"));
		startActivity(new Intent(this, ShowPreferencesActivity.class).setData(CyviViaContract.Series.buildSeriesUri(seriesId)));
	}
}
