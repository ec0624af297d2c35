/*
 * Concrete binding for the featured poster pager that shows the model's title in the title view.
 * setModel stores the model, sets bit 0x1 and requests a rebind; executeBindings then reads and
 * clears the mask and, if it holds the model bit or the full-refresh bit 0x2, reads
 * model.getTitle() and sets the text. The model is not observed, so a later change inside it
 * reaches the view only after setModel is called again.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ViewFeaturedPosterPagerBindingImpl extends ViewFeaturedPosterPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler has no expression, so it is looked up by id and placed at index 2, after
        // the root (0) and the tagged title (1).
        sViewsWithIds.put(R.id.recycler, 2);
    }
    /**
     * Root LinearLayout of the layout; only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 marks every bit pending until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewFeaturedPosterPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views, at the indices the private constructor casts them from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFeaturedPosterPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: any pending bit is replaced by 0x2, which the bind test 0x3
                // also covers.
                mDirtyFlags = 0x2L;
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
        // Only variable id 24 is accepted; any other id returns false, and a non-FeaturedViewModel
        // value throws ClassCastException at the cast.
        if (24 == variableId) {
            setModel((com.cyvivia.featured.FeaturedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvivia.featured.FeaturedViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed for the next bind pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no change notification leads here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means that a setModel call during this pass sets
            // a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.cyvivia.featured.FeaturedViewModel model = mModel;

        // Example: after setModel the mask is 0x1, and 0x1 & 0x3 is nonzero. A null model leaves
        // modelTitle null, so the title text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
}
