/*
 * Concrete binding for the navigation header: it collects the layout's views into an array, hands
 * them to the base constructor and tracks a single dirty bit. No variable is stored and no field
 * change is handled, so a rebind only clears the flag and never writes to a view. invalidateAll in
 * the constructor schedules that first pass, and hasPendingBindings reports true until
 * executeBindings runs.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerNavigationHeaderBindingImpl extends ContainerNavigationHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots in the array returned by mapBindings; slot 0 is
        // taken by the tagged root, so ids start at slot 1.
        sViewsWithIds.put(R.id.fanart, 1);
        sViewsWithIds.put(R.id.fanart_overlay, 2);
        sViewsWithIds.put(R.id.header_account_email, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }

    public ContainerNavigationHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and returns an Object array of length 5,
        // filled from the views' binding tags and from the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContainerNavigationHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ConstraintLayout root, is passed last as relativeLayout; the other slots
        // follow the id table, for example R.id.fanart to slot 1 to the fanart field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root's plain tag held the binding marker that mapBindings has already read;
        // setRootTag then stores this binding on the root so a later bind on that view finds it.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and it stands for "everything needs rebinding".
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
            // Returns true for any id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
