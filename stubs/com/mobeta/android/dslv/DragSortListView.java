/*
 * Stand-in for mobeta DragSortListView (not served): a ListView that keeps the drag settings and
 * a float-view manager, and an adapter whose drop() reorders its rows. Drag gestures themselves
 * are not drawn.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    private boolean mDragEnabled;
    private FloatViewManager mFloatViewManager;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }
}
