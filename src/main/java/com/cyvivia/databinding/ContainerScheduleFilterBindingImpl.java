/*
 * Concrete binding for the schedule filter layout: it maps eight views with ids and the tagged
 * LinearLayout root into a nine-slot array, then passes the eight to the base class. The root is
 * kept in the private mboundView0 because the base class has no field for it. Rebinding works off
 * one dirty bit that the constructor sets and executeBindings clears, without writing to any view.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerScheduleFilterBindingImpl extends ContainerScheduleFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_include_tags, 1);
        sViewsWithIds.put(R.id.tags, 2);
        sViewsWithIds.put(R.id.show_watched_episodes, 3);
        sViewsWithIds.put(R.id.show_hidden, 4);
        sViewsWithIds.put(R.id.past_days, 5);
        sViewsWithIds.put(R.id.past_days_value, 6);
        sViewsWithIds.put(R.id.future_days, 7);
        // Slot numbers differ from the base constructor's alphabetical argument order; for
        // example, future_days sits in slot 7 but is the first view argument.
        sViewsWithIds.put(R.id.future_days_value, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerScheduleFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slot 0 for the root plus slots 1 to 8 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContainerScheduleFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            );
        // The root LinearLayout comes from slot 0 and is held only here, since no base field takes
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; any nonzero flag makes hasPendingBindings
                // return true.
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
        // Returns true for any id without storing the value.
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
            // No expressions are evaluated, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
