/*
 * Builds the schedule-ad row binding from an inflated view tree. It binds no data, so its rebind
 * only clears the dirty flags. mapBindings fills an eight-slot array, with the root in slot 0 and
 * the seven id-mapped children in slots 1 to 7. The private constructor casts each slot into the
 * superclass parameter order, then tags the root and requests the first rebind.
 */
package com.cyvivia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ListItemScheduleAdBindingImpl extends ListItemScheduleAdBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These slots differ from the featured-ad row: here the icon card is slot 1 and the title is
     * slot 4, so each cast in the constructor must match this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_icon_card, 1);
        sViewsWithIds.put(R.id.ad_icon, 2);
        sViewsWithIds.put(R.id.ad_attribution, 3);
        sViewsWithIds.put(R.id.ad_title, 4);
        sViewsWithIds.put(R.id.ad_text, 5);
        sViewsWithIds.put(R.id.ad_privacy_icon, 6);
        sViewsWithIds.put(R.id.ad_action, 7);
    }

    public ListItemScheduleAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root is the only view carrying a binding tag. Clearing that tag and then calling
        // setRootTag leaves this binding attached to the root view.
        this.adConstraints.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, because this layout declares no variables to store.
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
