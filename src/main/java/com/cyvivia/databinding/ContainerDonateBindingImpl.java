/*
 * Binds the donate layout to a DonateViewModel: the view model's message fills the message text
 * and its price becomes the button's label. The constructor places the inflated views into slots,
 * then invalidateAll marks a full rebind and schedules a pass. The setter ORs a bit into
 * mDirtyFlags and requests another pass. executeBindings takes and clears the flags under the
 * object lock before it writes any view. Bit 0x1 tracks the view model and 0x2 forces a full
 * rebind.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerDonateBindingImpl extends ContainerDonateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array: toolbar to slot 3, progress bar to slot
        // 4. Slots 1 and 2, the message and the button, are not listed, so mapBindings fills them
        // from their view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.donate_progress_bar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerDonateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContainerDonateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.donateMessage.setTag(null);
        this.donateButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2 alone, which the 0x3 mask in executeBindings
                // accepts, so the next pass redraws both texts.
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
        // Any other id changes nothing and returns false; a value that is not a DonateViewModel
        // throws on the cast.
        if (com.cyvivia.BR.viewModel == variableId) {
            setViewModel((com.cyvivia.donate.DonateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyvivia.donate.DonateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flags 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvivia.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside the lock means a setter that runs during this pass sets
            // fresh bits for the following pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.donate.DonateViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String viewModelMessage = null;
            java.lang.String viewModelPrice = null;
            // With a null view model both the message and the button text are set to null.
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
                viewModelPrice = viewModel.getPrice();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.donateMessage, viewModelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.donateButton, viewModelPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
