/*
 * Stand-in for mobeta DragSortListView (not served): a ListView that keeps the drag settings and
 * a float-view manager, and an adapter whose drop() reorders its rows. Drag gestures themselves
 * are not drawn.
 */
package com.mobeta.android.dslv;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class DragSortController implements DragSortListView.FloatViewManager, View.OnTouchListener {

    private final DragSortListView mListView;
    private final int mDragHandleId;
    private boolean mRemoveEnabled;

    public DragSortController(DragSortListView listView, int dragHandleId, int dragInitMode, int removeMode) {
        mListView = listView;
        mDragHandleId = dragHandleId;
    }

    public void setRemoveEnabled(boolean enabled) {
        mRemoveEnabled = enabled;
    }

    /** The list position whose drag handle lies under the touch, or MISS. */
    public int dragHandleHitPosition(MotionEvent ev) {
        int position = mListView.pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == AdapterView.INVALID_POSITION) {
            return AdapterView.INVALID_POSITION;
        }
        View item = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        View handle = item == null ? null : item.findViewById(mDragHandleId);
        if (handle == null) {
            return AdapterView.INVALID_POSITION;
        }
        Rect hit = new Rect();
        handle.getHitRect(hit);
        int x = (int) ev.getX() - item.getLeft();
        int y = (int) ev.getY() - item.getTop();
        return hit.contains(x, y) ? position : AdapterView.INVALID_POSITION;
    }

    public int startDragPosition(MotionEvent ev) {
        return dragHandleHitPosition(ev);
    }

    @Override
    public View onCreateFloatView(int position) {
        return null;
    }

    @Override
    public void onDragFloatView(View floatView, Point location, Point touch) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
