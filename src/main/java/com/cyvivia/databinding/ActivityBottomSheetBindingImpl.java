/*
 * Connects the inflated bottom sheet layout, whose root is a BottomSheet widget holding one
 * FrameLayout, to the fields of ActivityBottomSheetBinding. The public constructor has mapBindings
 * walk the view tree into a two-slot array. The private constructor then casts each slot to its
 * field and marks the binding dirty. The dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock. No
 * variables or observable fields are bound, so a rebind changes no view.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ActivityBottomSheetBindingImpl extends ActivityBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The frame found by this id goes to slot 1. Slot 0 holds the root, so mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.bottom_sheet_frame, 1);
    }

    public ActivityBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyvivia.presentation.ui.widget.BottomSheet) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.bottomSheet.setTag(null);
        setRootTag(root);
        // This runs after the fields are set. The flag, all ones from its initializer, drops to
        // 0x1 and a rebind is requested. hasPendingBindings stays true until executeBindings sets
        // the flag to 0.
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
