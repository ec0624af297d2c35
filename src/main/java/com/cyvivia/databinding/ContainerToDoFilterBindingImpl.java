/*
 * Implements the container_to_do_filter binding from a single root view. A static table gives the
 * five id'd views slots 1 to 5. The root LinearLayout, which has no public field, is found by its
 * tag in slot 0 and kept privately. There are no variables, so the dirty-flag cycle only records
 * whether the first pass has run.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerToDoFilterBindingImpl extends ContainerToDoFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The private constructor reads slot 5 as showHidden, 3 as showTodayEpisodes and 4 as
        // showUpcomingEpisodes. This table and those casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_include_tags, 1);
        sViewsWithIds.put(R.id.tags, 2);
        sViewsWithIds.put(R.id.show_today_episodes, 3);
        sViewsWithIds.put(R.id.show_upcoming_episodes, 4);
        sViewsWithIds.put(R.id.show_hidden, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerToDoFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed because the highest index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContainerToDoFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            );
        // Keeps the root in its own field so its lookup tag can be cleared, since the superclass
        // has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It stays set until executeBindings clears it, so
                // hasPendingBindings is true until then.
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
            // No ids are checked, so every call returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Zeroing the flags is all that marks the pass as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
