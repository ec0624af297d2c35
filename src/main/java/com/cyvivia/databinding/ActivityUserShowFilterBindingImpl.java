/*
 * Concrete binding for the user show filter layout, created from a single root view. mapBindings
 * fills three slots: slot 0 is the root BottomSheet, and slots 1 and 2 come from the ids in
 * sViewsWithIds. For example, R.id.container lands in slot 2 and is cast to
 * UserShowFilterContainer. No data flows into the views; the dirty flag only follows
 * ViewDataBinding's invalidate and rebind cycle.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.BottomSheet;
import com.cyvivia.shows.user.UserShowFilterContainer;

public class ActivityUserShowFilterBindingImpl extends ActivityUserShowFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet_container, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityUserShowFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must exceed the largest slot number used in sViewsWithIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUserShowFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomSheet) bindings[0]
            , (LinearLayout) bindings[1]
            , (UserShowFilterContainer) bindings[2]
            );
        // The root BottomSheet has no entry in sViewsWithIds and sits in slot 0; its tag is set to
        // null after the lookup.
        this.bottomSheet.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
