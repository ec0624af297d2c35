/*
 * Concrete binding for activity_show_admin: it finds the layout's views once through mapBindings,
 * hands them to the superclass fields and keeps a single dirty bit. No variables or observables
 * are bound, so executeBindings only clears that bit, while setVariable and onFieldChange change
 * nothing. The constructor tags the root and calls invalidateAll, which marks the bit and
 * schedules a rebind; until that rebind runs, hasPendingBindings reports true.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ActivityShowAdminBindingImpl extends ActivityShowAdminBinding  {

    /**
     * No included layouts, so mapBindings has no sub-bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is taken by
        // the root, so ids start at 1 and the highest slot is 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_tvdb, 2);
        sViewsWithIds.put(R.id.go_to_tvdb, 3);
        sViewsWithIds.put(R.id.go_to_trakt, 4);
        sViewsWithIds.put(R.id.trakt_id_lookup, 5);
        sViewsWithIds.put(R.id.refresh_everything, 6);
        sViewsWithIds.put(R.id.refresh_tvdb, 7);
        sViewsWithIds.put(R.id.refresh_trakt, 8);
        sViewsWithIds.put(R.id.refresh_tmdb, 9);
        sViewsWithIds.put(R.id.refresh_episodes, 10);
        sViewsWithIds.put(R.id.tvdb_id, 11);
        sViewsWithIds.put(R.id.tvdb_edit_btn, 12);
        sViewsWithIds.put(R.id.tvdb_save_btn, 13);
        sViewsWithIds.put(R.id.tvdb_cancel_btn, 14);
        sViewsWithIds.put(R.id.trakt_id, 15);
        sViewsWithIds.put(R.id.trakt_edit_btn, 16);
        sViewsWithIds.put(R.id.trakt_save_btn, 17);
        sViewsWithIds.put(R.id.trakt_cancel_btn, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * The count 19 must be one more than the highest slot in sViewsWithIds (18); a smaller count
     * would make writing slot 18 throw ArrayIndexOutOfBoundsException.
     */
    public ActivityShowAdminBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityShowAdminBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots from the table above and reorder them into the superclass's
        // alphabetical parameter order; for example goToTrakt is slot 4 but comes first. Changing
        // the table without these indexes would give a field the wrong view or throw
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.Button) bindings[13]
            );
        // Slot 0 is the root CoordinatorLayout, which has no public field, so it is kept here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil.getBinding on that view
        // returns this instance.
        setRootTag(root);
        // Called last, after every field is set, because the rebind it schedules may run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this binding uses. The lock guards mDirtyFlags against callers on
        // other threads while executeBindings runs on the UI thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from the field initializer or invalidateAll until executeBindings resets
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value, so setting a variable never
        // changes the views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flag is the whole rebind, and the
        // views keep their inflated state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
