/*
 * Drives the season row: it keeps the inputs, tracks changes in a bit mask, and on rebind shows
 * the view model's label and attaches a click handler to the watch button. `setViewModel` sets bit
 * 0x4, notifies observers and requests a rebind. `executeBindings` then resets the mask under the
 * lock and applies only the branches whose bits are set. The constructor's `invalidateAll` sets
 * bit 0x8, the only bit that attaches the listener, and clicks return through
 * `_internalCallbackOnClick` to the current view model.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemShowTodoSeasonBindingImpl extends ListItemShowTodoSeasonBinding implements com.cyvivia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemShowTodoSeasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills three slots: 0 root layout, 1 season text, 2 watch button, which the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemShowTodoSeasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches `onFieldChange` returning false: no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.season.setTag(null);
        this.seasonWatchBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyvivia.generated.callback.OnClickListener(this, 1);
        // Comes after the listener is created, since the first bind pass attaches it under bit
        // 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with 0x8; 0x8 & 0xc is nonzero, so a full
                // refresh also sets the label.
                mDirtyFlags = 0x8L;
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
        // Each id maps to one setter; an unknown id returns false, and a non-null value of the
        // wrong type throws `ClassCastException` at the cast.
        if (40 == variableId) {
            setUnwatchedColor((java.lang.Integer) variable);
        }
        else if (43 == variableId) {
            setWatchedColor((java.lang.Integer) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnwatchedColor(@Nullable java.lang.Integer UnwatchedColor) {
        this.mUnwatchedColor = UnwatchedColor;
    }
    @Override
    public void setWatchedColor(@Nullable java.lang.Integer WatchedColor) {
        this.mWatchedColor = WatchedColor;
    }
    @Override
    public void setViewModel(@Nullable com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x4 is within 0xc, so the next pass re-reads the label but does not reattach the
        // listener.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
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
            // Taking and zeroing the mask under the lock keeps changes made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel viewModel = mViewModel;
        java.lang.String viewModelLabel = null;

        // Example: after `setViewModel(vm)`, `dirtyFlags` is 0x4 and 0x4 & 0xc is nonzero, so
        // `vm.getLabel()` is shown; a null model leaves the label null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.season, viewModelLabel);
        }
        // Only a full refresh attaches the listener, so normal view model changes leave it in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.seasonWatchBtn.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // `sourceId` is not checked because only one listener, id 1, exists; the view model is
        // read at click time, and a null model ignores the click.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.watchButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unwatchedColor
        flag 1 (0x2L): watchedColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
