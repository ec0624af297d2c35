/*
 * Binds the show-preferences screen: the view model's itemsVisible flag drives the recycler's
 * visibility, and its items list is pushed, together with the adapter, into the recycler. Changes
 * arrive through the two setters, through observable callbacks routed by onFieldChange, and
 * through invalidateAll. Each of these sets bits in mDirtyFlags; the setters and invalidateAll
 * also request a rebind directly. executeBindings takes and clears the bits under the lock,
 * re-reads only the values those bits affect, re-registers listeners on the observables, and then
 * updates the recycler.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel;
import com.cyvivia.showpreferences.ShowPreferencesItemAdapter;

public class ViewAllShowPreferencesBindingImpl extends ViewAllShowPreferencesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The app bar and toolbar are located by id into slots 2 and 3, while the root (slot 0)
        // and the recycler (slot 1) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ViewAllShowPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewAllShowPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for itemsVisible and items,
        // matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, which falls inside both masks used in
                // executeBindings (0x19 and 0x1e), so both the visibility and the item list are
                // recomputed.
                mDirtyFlags = 0x10L;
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
        // Any variable id other than 2 or 41 returns false and leaves both fields unchanged.
        if (2 == variableId) {
            setAdapter((ShowPreferencesItemAdapter) variable);
        }
        else if (41 == variableId) {
            setViewModel((AllShowPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable ShowPreferencesItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Or-ing keeps the bits of earlier changes that have not been bound yet.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AllShowPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableField<java.util.List<com.cyvivia.showpreferences.ShowPreferencesItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsVisible(androidx.databinding.ObservableBoolean ViewModelItemsVisible, int fieldId) {
        // Only a change reported with field id 0 marks itemsVisible dirty; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableField<java.util.List<com.cyvivia.showpreferences.ShowPreferencesItemViewModel>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a change arriving during this
        // pass sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelItemsVisible = null;
        java.util.List<com.cyvivia.showpreferences.ShowPreferencesItemViewModel> androidxDatabindingObservableFieldValue = null;
        androidx.databinding.ObservableField<java.util.List<com.cyvivia.showpreferences.ShowPreferencesItemViewModel>> viewModelItems = null;
        com.cyvivia.showpreferences.ShowPreferencesItemAdapter adapter = mAdapter;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelItemsVisible = false;
        com.cyvivia.showpreferences.AllShowPreferencesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers full refresh, a new view model and a changed itemsVisible; after
            // setViewModel the flags are 0x8, and 0x8 & 0x19 = 0x8, so visibility is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemsVisible
                        viewModelItemsVisible = viewModel.getItemsVisible();
                    }
                    // Registering slot 0 replaces the listener on any earlier observable, so after
                    // a view-model swap only the new itemsVisible reports to onFieldChange.
                    updateRegistration(0, viewModelItemsVisible);


                    // When the view model or its observable is null, the value passed on to
                    // setVisible stays false.
                    if (viewModelItemsVisible != null) {
                        // read viewModel.itemsVisible.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelItemsVisible = viewModelItemsVisible.get();
                    }
            }
            // 0x1e covers full refresh, view model, adapter and items; after setAdapter alone the
            // flags are 0x4, which passes this mask but not 0x19, so only the list is rebound.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.get()
                        androidxDatabindingObservableFieldValue = viewModelItems.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.recycler, androidxDatabindingViewDataBindingSafeUnboxViewModelItemsVisible);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The adapter is passed even when null, and a null list reaches bindItems when the
            // view model or its items field is null.
            com.cyvivia.showpreferences.AllShowPreferencesView.DataBindingAdapter.bindItems(this.recycler, adapter, androidxDatabindingObservableFieldValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemsVisible
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
