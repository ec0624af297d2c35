/*
 * Concrete binding for the top favourites layout. It uses mapBindings to find a root FrameLayout,
 * a LinearLayout, a progress bar and a fast-scroll recycler, and passes all four to its base
 * class. Construction then clears the containerFrame tag, tags the root with this binding and
 * calls invalidateAll. Pending work is tracked in one dirty-flag word. It is set by invalidateAll,
 * read by hasPendingBindings and reset by executeBindings.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerTopFavsBindingImpl extends ContainerTopFavsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three ids in slots 1 to 3 plus the root in slot 0 make the 4 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }

    public ContainerTopFavsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ContainerTopFavsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The root goes up from slot 0 along with slots 3, 2 and 1. The view with id empty is cast
        // to LinearLayout, and recycler is cast to FastScrollRecyclerView.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[1]
            );
        // This class declares no root field of its own, so the tag is cleared through the
        // inherited containerFrame.
        this.containerFrame.setTag(null);
        // Stores this binding on the root view so it can be recovered from the view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, and setting it marks a rebind as pending.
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
        // No observed field exists, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock stops a flag set by invalidateAll in
            // between from being lost.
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
