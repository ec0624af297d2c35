/*
 * Concrete binding for the tag selection bottom sheet, built from an array of root views, with
 * roots[0] used as the binding's root. The constructor has mapBindings collect the layout's views
 * into four slots and casts each slot into the base class fields. The dirty-flag methods keep
 * ViewDataBinding's rebind cycle working, but executeBindings only resets the flags and writes
 * nothing to the views.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvivia.R;

public class ActivityTagSelectionBottomSheetBindingImpl extends ActivityTagSelectionBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are filled without an
        // id entry, so the ids start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sheet_title, 2);
        sViewsWithIds.put(R.id.tag_selection_container, 3);
    }

    public ActivityTagSelectionBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] bindings) {
        this(bindingComponent, bindings, mapBindings(bindingComponent, bindings, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTagSelectionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the content layout and slot 1 the add button; swapping these casts would throw
        // ClassCastException at construction.
        super(bindingComponent, roots[0]
            , 0
            , (FloatingActionButton) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.addButton.setTag(null);
        this.content.setTag(null);
        setRootTag(roots);
        // Runs after the field initializer set mDirtyFlags to all ones, narrowing it to bit 0 and
        // requesting the first rebind.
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
            // Because the flags are read and cleared under the lock, an invalidateAll that races
            // with this call either lands before the reset or leaves a pending flag for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
