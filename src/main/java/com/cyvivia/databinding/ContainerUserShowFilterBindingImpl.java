/*
 * Maps the filter layout's views into the binding fields and keeps a dirty-flag word whose only
 * use is the full pass requested at construction. The public constructor walks the view tree once
 * through mapBindings. The private one casts each slot to its view type, clears the root's tag and
 * registers the binding on the root. With no variables and no observed fields, no method here
 * changes a view.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerUserShowFilterBindingImpl extends ContainerUserShowFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the bindings array. Slot 0 is the root, so the ids take 1 to 10 and
        // mapBindings is sized 11. For example, genre_chips sits in slot 7, which the private
        // constructor casts to ChipGroup for genreChips.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show_watched_shows, 1);
        sViewsWithIds.put(R.id.show_hidden, 2);
        sViewsWithIds.put(R.id.genres_container, 3);
        sViewsWithIds.put(R.id.genres, 4);
        sViewsWithIds.put(R.id.statuses_container, 5);
        sViewsWithIds.put(R.id.statuses, 6);
        sViewsWithIds.put(R.id.genre_chips, 7);
        sViewsWithIds.put(R.id.status_chips, 8);
        sViewsWithIds.put(R.id.header_include_tags, 9);
        sViewsWithIds.put(R.id.tags, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerUserShowFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContainerUserShowFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[10]
            );
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules a pass, so hasPendingBindings
        // reports true until executeBindings runs.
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
        // No variables exist, so the value is dropped and true is returned for every id.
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
            // Clearing the flags is the whole pass, and the snapshot goes unread because no view
            // depends on an expression.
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
