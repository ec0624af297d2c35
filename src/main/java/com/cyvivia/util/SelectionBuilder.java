package com.cyvivia.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one SQL selection for a table (or join) from several where clauses, each joined with
 * AND, with its arguments kept in order; columns mapped to a table are qualified in the
 * projection so joins do not make them ambiguous.
 */
public class SelectionBuilder {

	private String mTable;
	private final Map<String, String> mProjectionMap = new HashMap<String, String>();
	private final StringBuilder mSelection = new StringBuilder();
	private final List<String> mSelectionArgs = new ArrayList<String>();

	public SelectionBuilder table(String table) {
		mTable = table;
		return this;
	}

	/** Adds a clause; an empty clause adds nothing and must then have no arguments. */
	public SelectionBuilder where(String selection, String... selectionArgs) {
		if (TextUtils.isEmpty(selection)) {
			if (selectionArgs != null && selectionArgs.length > 0) {
				throw new IllegalArgumentException("Valid selection required when including arguments");
			}
			return this;
		}
		if (mSelection.length() > 0) {
			mSelection.append(" AND ");
		}
		mSelection.append("(").append(selection).append(")");
		if (selectionArgs != null) {
			for (String arg : selectionArgs) {
				mSelectionArgs.add(arg);
			}
		}
		return this;
	}

	/** Columns named column in a projection are read as table.column. */
	public SelectionBuilder mapToTable(String column, String table) {
		mProjectionMap.put(column, table + "." + column);
		return this;
	}

	public String getSelection() {
		return mSelection.toString();
	}

	public String[] getSelectionArgs() {
		return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
	}

	private String checkedTable() {
		if (mTable == null) {
			throw new IllegalStateException("Table not specified");
		}
		return mTable;
	}

	private String[] mapColumns(String[] columns) {
		if (columns == null) {
			return null;
		}
		String[] mapped = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			String target = mProjectionMap.get(columns[i]);
			mapped[i] = target != null ? target + " AS " + columns[i] : columns[i];
		}
		return mapped;
	}

	public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
		return db.query(checkedTable(), mapColumns(columns), getSelection(), getSelectionArgs(), null, null, orderBy);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		return db.update(checkedTable(), values, getSelection(), getSelectionArgs());
	}

	public int delete(SQLiteDatabase db) {
		return db.delete(checkedTable(), getSelection(), getSelectionArgs());
	}
}
