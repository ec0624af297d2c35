/*
 * Binds the views of a show to-do screen to a view model and an item adapter, and refreshes only
 * the views whose inputs have changed. Setters and observable callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and clears them under
 * the object lock, and runs only the read blocks and view updates whose masks match them. Five
 * observables read from the view model occupy listener slots 0 to 4, and each pass registers them
 * again so that later changes come back through onFieldChange. A new view model or a full
 * invalidation hits every mask, so every view refreshes, while one observable's change hits only
 * the views that depend on it.
 */
package com.cyvivia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

/**
 * Dirty bits: 0x1 itemsVisible, 0x2 counts, 0x4 emptyVisible, 0x8 title, 0x10 items, 0x20 adapter,
 * 0x40 viewModel, 0x80 full invalidation. Each mask in executeBindings combines a value's own bit
 * with 0x40 and 0x80.
 */
public class ViewShowTodoBindingImpl extends ViewShowTodoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the app bar and the counts container are found by id, into binding slots 7 and 8;
        // mapBindings fills the other slots from the layout tags, which the constructor then
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.show_todo_counts_container, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // variables
    private com.cyvivia.databinding.ViewShowTodoBindingImpl.OnMenuItemClickListenerImpl mToolbarOnMenuItemClickListener;
    // 0 = items_visible : androidx.databinding.ObservableBoolean
    // 1 = counts : androidx.databinding.ObservableField<com.cyvivia.data.api.model.ShowEpisodeCounts>
    // 2 = empty_visible : androidx.databinding.ObservableBoolean
    // 3 = title : androidx.databinding.ObservableField<java.lang.String>
    // 4 = items : androidx.databinding.ObservableField<java.util.List<com.cyvivia.showtodo.item.IShowTodoItem>>
    // 5 = adapter : com.cyvivia.showtodo.item.ShowTodoItemAdapter
    // 6 = viewModel : com.cyvivia.showtodo.ShowTodoViewModel
    static final int LAST_LISTENER_VALUE = 5;
    // dirty flag
    private  long mDirtyFlags = -1;

    /**
     * Nine binding slots cover indices 0 to 8, the highest index used below, and mapBindings fills
     * them from root.
     */
    public ViewShowTodoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type in the order the base constructor expects, and slot 0 is
     * the root CoordinatorLayout kept here. LAST_LISTENER_VALUE reserves the five observable
     * slots, 0 to 4.
     */
    private ViewShowTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, LAST_LISTENER_VALUE
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyvivia.presentation.ui.widget.TintedProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.empty.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showProgress.setTag(null);
        this.showTodoRecycler.setTag(null);
        this.showUnwatchedCount.setTag(null);
        this.showWatchedCount.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag links root back to this binding, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Routes generic variable ids to typed setters: 2 goes to the adapter and 41 to the view
     * model. Any other id is ignored and returns false. A wrong object type for a known id fails
     * at the cast with ClassCastException, while null passes through.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.cyvivia.showtodo.item.ShowTodoItemAdapter) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.cyvivia.showtodo.ShowTodoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears only in mask 0xf0, so a new adapter re-runs just the items block and
     * bindItems and leaves the other views alone. notifyPropertyChanged(2) uses the same id that
     * setVariable maps to the adapter.
     */
    public void setAdapter(@Nullable com.cyvivia.showtodo.item.ShowTodoItemAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every mask, so swapping the view model re-reads every observable, moves each
     * listener slot to the new model's observables and reinstalls the menu listener. Passing null
     * leaves every read value at its default of false, zero or null.
     */
    public void setViewModel(@Nullable com.cyvivia.showtodo.ShowTodoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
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
                return onChangeViewModelCounts((androidx.databinding.ObservableField<com.cyvivia.data.api.model.ShowEpisodeCounts>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.databinding.ObservableField<java.util.List<com.cyvivia.showtodo.item.IShowTodoItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean and ObservableField report set() with field id 0, so only that id marks
     * bit 0x1, which mask 0xc1 picks up; any other id is ignored.
     */
    private boolean onChangeViewModelItemsVisible(androidx.databinding.ObservableBoolean ViewModelItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which mask 0xc2 turns into new counts text and a new progress value.
     */
    private boolean onChangeViewModelCounts(androidx.databinding.ObservableField<com.cyvivia.data.api.model.ShowEpisodeCounts> ViewModelCounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which only affects the empty view's visibility.
     */
    private boolean onChangeViewModelEmptyVisible(androidx.databinding.ObservableBoolean ViewModelEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which only updates the toolbar title.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which shares mask 0xf0 with the adapter bit and so drives bindItems.
     */
    private boolean onChangeViewModelItems(androidx.databinding.ObservableField<java.util.List<com.cyvivia.showtodo.item.IShowTodoItem>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.cyvivia.showtodo.item.IShowTodoItem> viewModelItemsGet = null;
        androidx.databinding.ObservableField<com.cyvivia.data.api.model.ShowEpisodeCounts> viewModelCounts = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String showUnwatchedCountResourcesGetStringTotalUnwatchedCount = null;
        com.cyvivia.data.api.model.ShowEpisodeCounts viewModelCountsGet = null;
        int countsTotalUnwatched = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // mAdapter and mViewModel are each read once, so every block below sees the same adapter
        // and view model.
        com.cyvivia.showtodo.item.ShowTodoItemAdapter adapter = mAdapter;
        java.lang.String showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage = null;
        boolean viewModelEmptyVisibleGet = false;
        int countsWatchedPercentage = 0;
        com.cyvivia.showtodo.ShowTodoViewModel viewModel = mViewModel;
        boolean viewModelItemsVisibleGet = false;
        androidx.databinding.ObservableField<java.util.List<com.cyvivia.showtodo.item.IShowTodoItem>> viewModelItems = null;
        com.cyvivia.databinding.ViewShowTodoBindingImpl.OnMenuItemClickListenerImpl viewModelToolbarOnMenuItemClickListenerImpl = null;
        androidx.databinding.ObservableBoolean viewModelEmptyVisible = null;
        androidx.databinding.ObservableBoolean viewModelItemsVisible = null;
        int countsTotalWatched = 0;
        int countsTotalEpisodes = 0;

        // Mask 0xc1 matches the items-visibility bit, the view model bit or a full invalidation.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemsVisible
                    viewModelItemsVisible = viewModel.getItemsVisible();
                }
                // This runs even when the observable is null, so slot 0 drops its listener from an
                // old observable instead of keeping it.
                updateRegistration(0, viewModelItemsVisible);


                if (viewModelItemsVisible != null) {
                    // read viewModel.itemsVisible.get()
                    viewModelItemsVisibleGet = viewModelItemsVisible.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.emptyVisible
                    viewModelEmptyVisible = viewModel.getEmptyVisible();
                }
                updateRegistration(2, viewModelEmptyVisible);


                if (viewModelEmptyVisible != null) {
                    // read viewModel.emptyVisible.get()
                    viewModelEmptyVisibleGet = viewModelEmptyVisible.get();
                }
        }
        // Mask 0xf0 also includes the adapter bit 0x20, so a new adapter re-reads the current item
        // list and bindItems receives both together.
        if ((dirtyFlags & 0xf0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(4, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.get()
                    viewModelItemsGet = viewModelItems.get();
                }
        }
        // When counts are missing, all four numbers stay at 0 and both strings are still
        // formatted, so the text shows zeros rather than keeping old values.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.counts
                    viewModelCounts = viewModel.getCounts();
                }
                updateRegistration(1, viewModelCounts);


                if (viewModelCounts != null) {
                    // read viewModel.counts.get()
                    viewModelCountsGet = viewModelCounts.get();
                }


                // If the counts return totalWatched 3, totalEpisodes 10 and watchedPercentage 30,
                // the watched string is formatted with 3, 10, 30 and animateProgress receives 30.
                if (viewModelCountsGet != null) {
                    // read viewModel.counts.get().totalUnwatched
                    countsTotalUnwatched = viewModelCountsGet.getTotalUnwatched();
                    // read viewModel.counts.get().watchedPercentage
                    countsWatchedPercentage = viewModelCountsGet.getWatchedPercentage();
                    // read viewModel.counts.get().totalEpisodes
                    countsTotalEpisodes = viewModelCountsGet.getTotalEpisodes();
                    // read viewModel.counts.get().totalWatched
                    countsTotalWatched = viewModelCountsGet.getTotalWatched();
                }


                    // read showUnwatchedCount.getResources().getString(R.string.total_unwatched, viewModel.counts.get().totalUnwatched)
                    showUnwatchedCountResourcesGetStringTotalUnwatchedCount = showUnwatchedCount.getResources().getString(R.string.total_unwatched, countsTotalUnwatched);
                    // read showWatchedCount.getResources().getString(R.string.watched_count_with_percentage, viewModel.counts.get().totalWatched, viewModel.counts.get().totalEpisodes, viewModel.counts.get().watchedPercentage)
                    showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage = showWatchedCount.getResources().getString(R.string.watched_count_with_percentage, countsTotalWatched, countsTotalEpisodes, countsWatchedPercentage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Mask 0xc0 fires only when the view model changes or on a full invalidation, because the
        // menu binding depends on nothing else.
        if ((dirtyFlags & 0xc0L) != 0) {


                // With no view model the local listener stays null, so the toolbar's click
                // listener is removed below.
                if (viewModel != null) {
                    // reuse the listener stub, pointing it at the current view model
                    if (mToolbarOnMenuItemClickListener == null) {
                        // A single stub is created on first use and reused on later passes;
                        // setValue points it at the current view model.
                        mToolbarOnMenuItemClickListener = new com.cyvivia.databinding.ViewShowTodoBindingImpl.OnMenuItemClickListenerImpl();
                    }
                    viewModelToolbarOnMenuItemClickListenerImpl = mToolbarOnMenuItemClickListener.setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {

                // setVisible receives false when the view model or its emptyVisible observable is
                // missing.
                com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.empty, viewModelEmptyVisibleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // animateProgress gets watchedPercentage, or 0 when the counts are missing.
                com.cyvivia.presentation.util.DataBindingAdapters.animateProgress(this.showProgress, countsWatchedPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showUnwatchedCount, showUnwatchedCountResourcesGetStringTotalUnwatchedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showWatchedCount, showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showTodoRecycler, viewModelItemsVisibleGet);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

                // bindItems receives the adapter and the list together, and either one may be
                // null.
                com.cyvivia.showtodo.ShowTodoView.DataBindingAdapter.bindItems(this.showTodoRecycler, adapter, viewModelItemsGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // bindMenuUpdater receives the view model itself, which may be null, and it runs
                // before the click listener is installed.
                com.cyvivia.showtodo.ShowTodoView.DataBindingAdapter.bindMenuUpdater(this.toolbar, viewModel);
            this.toolbar.setOnMenuItemClickListener(viewModelToolbarOnMenuItemClickListenerImpl);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // A missing title observable or a null value sets the toolbar title to null.
            this.toolbar.setTitle(viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnMenuItemClickListenerImpl implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener{
        /**
         * The view model that menu clicks are forwarded to; each setValue call replaces it.
         */
        private com.cyvivia.showtodo.ShowTodoViewModel value;
        /**
         * Returns null for a null view model, so callers never install a stub that has no target.
         */
        public OnMenuItemClickListenerImpl setValue(com.cyvivia.showtodo.ShowTodoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onMenuItemClick(android.view.MenuItem arg0) {
            return this.value.onMenuItemClick(arg0); 
        }
    }
}
