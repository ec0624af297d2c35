/*
 * Stand-in for mobeta DragSortListView (not served): a ListView that keeps the drag settings and
 * a float-view manager, and an adapter whose drop() reorders its rows. Drag gestures themselves
 * are not drawn.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseIntArray;

/** A cursor adapter whose rows can be reordered: drop() remaps list positions to cursor rows. */
public abstract class DragSortCursorAdapter extends CursorAdapter {

    private final SparseIntArray mListMapping = new SparseIntArray();

    public DragSortCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    public void drop(int from, int to) {
        if (from == to) {
            return;
        }
        int count = getCount();
        int[] order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = getCursorPosition(i);
        }
        int moved = order[from];
        if (from < to) {
            System.arraycopy(order, from + 1, order, from, to - from);
        } else {
            System.arraycopy(order, to, order, to + 1, from - to);
        }
        order[to] = moved;
        mListMapping.clear();
        for (int i = 0; i < count; i++) {
            if (order[i] != i) {
                mListMapping.put(i, order[i]);
            }
        }
        notifyDataSetChanged();
    }

    public int getCursorPosition(int position) {
        return mListMapping.get(position, position);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(getCursorPosition(position));
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        mListMapping.clear();
        return super.swapCursor(newCursor);
    }
}
