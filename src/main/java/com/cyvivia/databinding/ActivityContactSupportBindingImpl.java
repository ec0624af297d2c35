/*
 * Concrete binding for the contact support layout, which holds only its root view and declares no
 * variables. The root comes from slot 0 of a one-slot bindings array. The dirty flag is cycled by
 * invalidateAll and executeBindings without any view being updated.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityContactSupportBindingImpl extends ActivityContactSupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed, because the single bound view is the root in slot 0.
        sViewsWithIds = null;
    }

    public ActivityContactSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityContactSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyvivia.support.ContactSupportContainer) bindings[0]
            );
        // Clears the container's plain tag. setRootTag then attaches this binding to the root, so
        // a later bind on the same view finds it.
        this.contactSupportContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock and schedules a rebind. The rebind only clears the bit
     * again, because nothing is bound.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
