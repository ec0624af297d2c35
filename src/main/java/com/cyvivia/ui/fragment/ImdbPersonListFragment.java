/*
 * Shows a list of person names read from one cursor row and opens an IMDb lookup for the name the
 * user taps. The query description (CursorLoaderData) and the empty-list text come from the
 * newInstance arguments or from saved state in onActivityCreated, which then starts the loader.
 * onLoadFinished splits the first row's people column into adapter entries, and reload swaps in a
 * new query and restarts the loader with its id.
 */
package com.cyvivia.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.util.CursorLoaderData;
import com.cyvivia.util.UtilIMDb;
import com.cyvivia.util.UtilString;

import java.util.List;

public class ImdbPersonListFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
	/**
	 * Bundle keys shared by the newInstance arguments and onSaveInstanceState, so
	 * onActivityCreated can read either bundle the same way.
	 */
	private static final String STATE_CURSOR_LOADER_DATA = "cursorLoaderData";

	private static final String STATE_EMPTY_TEXT = "emptyText";

	private CursorLoaderData mCursorLoaderData;
	private String mEmptyText;
	private ArrayAdapter<String> mAdapter;

	public static final String PEOPLE_COLUMN = "people";

	public static ImdbPersonListFragment newInstance(CursorLoaderData data,
			String emptyText) {
		Bundle args = new Bundle();
		args.putParcelable(STATE_CURSOR_LOADER_DATA, data);
		args.putString(STATE_EMPTY_TEXT, emptyText);

		ImdbPersonListFragment fragment = new ImdbPersonListFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// On first creation there is no saved state, so the factory arguments are read instead;
		// after recreation the values written by onSaveInstanceState are used.
		if (savedInstanceState == null) {
			savedInstanceState = getArguments();
		}

		mCursorLoaderData = savedInstanceState
				.getParcelable(STATE_CURSOR_LOADER_DATA);
		mEmptyText = savedInstanceState.getString(STATE_EMPTY_TEXT);

		getListView().setOnItemClickListener(this);
		mAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.simple_list_item_1, android.R.id.text1);
		setListAdapter(mAdapter);
		setEmptyText(mEmptyText);

		TextView empty = (TextView) getListView().getEmptyView();
		empty.setTextAppearance(getActivity(),
				android.R.style.TextAppearance_Medium);

		// Without query data no loader starts, and the list shows only the empty text until reload
		// is called.
		if (mCursorLoaderData != null) {
			getLoaderManager().initLoader(mCursorLoaderData.getLoaderId(),
					null, this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable(STATE_CURSOR_LOADER_DATA, mCursorLoaderData);
		outState.putString(STATE_EMPTY_TEXT, mEmptyText);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String person = mAdapter.getItem(position);

		// Empty names are skipped, so no lookup starts for a blank entry.
		if (UtilString.isNotEmpty(person)) {
			// 2 is the person lookup type
			startActivity(UtilIMDb.getIntent(getActivity(),
					2, person));
		}
	}

	/**
	 * mCursorLoaderData must be assigned before restartLoader, because onCreateLoader builds the
	 * new CursorLoader from this field.
	 */
	public void reload(CursorLoaderData data) {
		mCursorLoaderData = data;
		getLoaderManager()
				.restartLoader(mCursorLoaderData.getLoaderId(), null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle data) {
		CursorLoader cursorLoader = new CursorLoader(getActivity(),
				mCursorLoaderData.getUri(), mCursorLoaderData.getProjection(),
				mCursorLoaderData.getSelection(),
				mCursorLoaderData.getSelectionArgs(),
				mCursorLoaderData.getSortOrder());

		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Only the first row is read; if the cursor has no rows or no people column, the adapter
		// keeps its current entries.
		if (data.moveToFirst()) {
			int column = data.getColumnIndex(PEOPLE_COLUMN);

			if (column >= 0) {
				String peopleString = data.getString(column);
				List<String> list = UtilString
						.pipeDelimitedStringToList(peopleString);

				// Clearing first makes each load replace the previous names rather than append to
				// them.
				mAdapter.clear();

				for (String person : list) {
					mAdapter.add(person);
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Do nothing
	}
}
