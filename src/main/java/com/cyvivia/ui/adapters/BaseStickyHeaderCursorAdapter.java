/*
 * Backs a sticky-header list with a database cursor, taking each row's section header from one
 * grouping column of that row after the subclass's formatHeader runs on it. getHeader moves the
 * shared cursor to the row and reads that column, getHeaderId hashes the formatted text, and
 * getHeaderView fills a recycled or newly inflated ListHeaderView with the same text.
 */
package com.cyvivia.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.cyvivia.R;
import com.cyvivia.ui.widget.ListHeaderView;
import com.cyvivia.util.ViewHolder;

public abstract class BaseStickyHeaderCursorAdapter extends CursorAdapter implements StickyListHeadersAdapter {

    private LayoutInflater mInflater;
    private int mGroupColumn;

    public BaseStickyHeaderCursorAdapter(Context context, Cursor c, int groupColumn) {
        super(context, c, true);
        mInflater = LayoutInflater.from(context);
        mGroupColumn = groupColumn;
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    /**
     * Subclasses turn the raw group value, which may be null, into header text; returning null
     * makes getHeaderId give -1.
     */
    public abstract String formatHeader(int position, String group);

    /**
     * This is for the section header in the list view
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ListHeaderView header = (ListHeaderView)(convertView == null ? View.inflate(mInflater.getContext(), R.layout.list_separator_view, null) : convertView);
        header.setSectionHeader(formatHeader(position, getHeader(position)));
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        final String headerText = formatHeader(position, getHeader(position));
        // Equal header text gives an equal id, which is how adjacent rows come to sit under one
        // header; a null header maps to -1.
        return headerText == null ? -1L : headerText.hashCode();
    }

    /**
     * Finds the value for the header in this position.
     */
    public String getHeader(int position) {
        String headerVal = null;

        // Moves the shared cursor to the position as a side effect; a missing or empty cursor, a
        // failed move or a negative group column each yield null.
        if (mCursor != null && mCursor.getCount() > 0) {
            boolean moved = mCursor.moveToPosition(position);

            if (moved && getGroupColumn() >= 0) {
                headerVal = mCursor.getString(getGroupColumn());
            }
        }

        return headerVal;
    }

    public int getGroupColumn() {
        return mGroupColumn;
    }

    public void setGroupColumn(int groupColumn) {
        mGroupColumn = groupColumn;
    }

    public <T> T getView(View view, int id) {
        return (T) ViewHolder.get(view, id);
    }

}
