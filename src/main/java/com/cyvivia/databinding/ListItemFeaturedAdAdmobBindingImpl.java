/*
 * Concrete binding for the featured-ad row with a media view. It only locates the eight views and
 * hands them to the base fields. There are no variables or observables, so the dirty flag only
 * records that one initial pass is due. executeBindings just clears that flag, because no view
 * content is bound from data.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ListItemFeaturedAdAdmobBindingImpl extends ListItemFeaturedAdAdmobBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven views have ids but no binding tags, so mapBindings places them at these slots.
        // Only the root at slot 0 is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_attribution, 1);
        sViewsWithIds.put(R.id.ad_title, 2);
        sViewsWithIds.put(R.id.ad_privacy_icon, 3);
        sViewsWithIds.put(R.id.ad_media_card, 4);
        sViewsWithIds.put(R.id.ad_media, 5);
        sViewsWithIds.put(R.id.ad_text, 6);
        sViewsWithIds.put(R.id.ad_action, 7);
    }

    public ListItemFeaturedAdAdmobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus the seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemFeaturedAdAdmobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, no property notifications ever arrive at onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mopub.nativeads.MediaLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root had a binding tag, so it is the only tag cleared.
        this.adConstraints.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there is nothing finer to track.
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
        // Nothing is registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
