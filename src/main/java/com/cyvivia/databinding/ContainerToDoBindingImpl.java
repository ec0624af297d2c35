package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerToDoBindingImpl extends ContainerToDoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four views reached by id get slots 4 to 7. Slots 0 to 3 are found through their
        // binding tags, and slot 0 is the root frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.to_do_counts_container, 7);
    }

    public ContainerToDoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed because the highest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContainerToDoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[4]
            , (com.cyvivia.presentation.ui.widget.TintedProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags on the four tag-located views: the root frame and the three views that
        // the counts are written to.
        this.containerFrame.setTag(null);
        this.showProgress.setTag(null);
        this.showUnwatchedCount.setTag(null);
        this.showWatchedCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh. It falls inside the 0x3 mask tested in
                // executeBindings, so the first pass formats the counts even when no view model is
                // set.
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
        // variable id 9 is countsViewModel
        if (9 == variableId) {
            // The cast throws ClassCastException if an object of another type arrives under this
            // id.
            setCountsViewModel((com.cyvivia.todo.ToDoEpisodeCountsViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this binding did not take the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountsViewModel(@Nullable com.cyvivia.todo.ToDoEpisodeCountsViewModel countsViewModel) {
        this.mCountsViewModel = countsViewModel;
        synchronized(this) {
            // OR-ing keeps any pending full-refresh bit. Setting the same instance again still
            // forces a rebind, since no equality check is made.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id to property-change callbacks registered on this
        // binding.
        notifyPropertyChanged(9);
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
            // Copying and then zeroing under the lock means a setter call made during this pass
            // raises a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.todo.ToDoEpisodeCountsViewModel countsViewModel = mCountsViewModel;
        int countsViewModelWatchedPercentage = 0;
        int countsViewModelTotalEpisodes = 0;
        int countsViewModelTotalWatched = 0;
        java.lang.String watchedCountText = null;
        int countsViewModelTotalUnwatched = 0;
        java.lang.String unwatchedCountText = null;

        // Either bit means the counts must be recomputed, and both cases take the same path.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves all four counts at 0, and those zeros are still
                // formatted into the strings below.
                if (countsViewModel != null) {
                    // read countsViewModel.watchedPercentage
                    countsViewModelWatchedPercentage = countsViewModel.getWatchedPercentage();
                    // read countsViewModel.totalEpisodes
                    countsViewModelTotalEpisodes = countsViewModel.getTotalEpisodes();
                    // read countsViewModel.totalWatched
                    countsViewModelTotalWatched = countsViewModel.getTotalWatched();
                    // read countsViewModel.totalUnwatched
                    countsViewModelTotalUnwatched = countsViewModel.getTotalUnwatched();
                }

                // Example: with 3 watched out of 10 total and a percentage of 30, the resource
                // receives 3, 10 and 30 in that order. The percentage is taken from the view model
                // as given, not recomputed from the other two.
                watchedCountText = showWatchedCount.getResources().getString(R.string.watched_count_with_percentage, countsViewModelTotalWatched, countsViewModelTotalEpisodes, countsViewModelWatchedPercentage);
                unwatchedCountText = showUnwatchedCount.getResources().getString(R.string.total_unwatched, countsViewModelTotalUnwatched);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // animateProgress is given only the percentage. The total-episode count feeds the text
            // but not the bar.
            com.cyvivia.presentation.util.DataBindingAdapters.animateProgress(this.showProgress, countsViewModelWatchedPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showUnwatchedCount, unwatchedCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showWatchedCount, watchedCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countsViewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
