/*
 * Concrete binding for the search input layout, which has no bound variables and no observable
 * fields, so its rebind pass only clears state. The constructor collects the four widgets, clears
 * their lookup tags and calls invalidateAll. That sets the single dirty flag and schedules a
 * rebind. executeBindings then resets the flags to zero, after which hasPendingBindings reports
 * false.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchInputContainerBindingImpl extends SearchInputContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The roots arrive as an array; mapBindings collects four views from them, and root[0] becomes
     * the binding's root.
     */
    public SearchInputContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchInputContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The array order differs from the parameter order: slot 0 is the back button, 1 the text
        // field, 2 the voice button and 3 the clear button.
        super(bindingComponent, root[0], 0
            , (android.widget.ImageButton) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.backBtn.setTag(null);
        this.clearBtn.setTag(null);
        this.input.setTag(null);
        this.voiceBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
