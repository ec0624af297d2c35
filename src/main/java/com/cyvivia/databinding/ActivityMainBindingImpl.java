/*
 * Connects the main layout to ActivityMainBinding. The root DrawerLayout and eight views found by
 * id are mapped into a nine-slot array. The private constructor hands the slots to the base class
 * in field order and then marks the binding dirty. A single long flag, guarded by the instance
 * lock, is set by invalidateAll and cleared by executeBindings. No views are given values.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation, 1);
        sViewsWithIds.put(R.id.container_frame, 2);
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.filter_sheet, 5);
        sViewsWithIds.put(R.id.navigation_view, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        // Each id gets a slot from 1 to 8, and the root takes slot 0, giving the count of 9 below.
        // For example, R.id.fab maps to 4, so bindings[4] is cast to FloatingActionButton and
        // passed as the fab argument.
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the base constructor's parameter order, not slot order. Changing the
        // id table above means updating the matching index here.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.cyvivia.main.NavigationViewContainer) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Only the root carries a tag to clear. The other views are found by id.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
