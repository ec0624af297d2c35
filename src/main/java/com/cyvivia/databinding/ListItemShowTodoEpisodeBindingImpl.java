/*
 * Drives the episode row: it stores the three inputs, records in a bit mask which ones changed,
 * and on each rebind copies view model values into the views and wires two click handlers back to
 * the view model. Each setter sets its bit, notifies property observers and requests a rebind.
 * `executeBindings` later takes the mask and resets it to zero under the lock, then updates only
 * what the set bits touch. Bit 0x8 is a full refresh and is the only bit that attaches listeners,
 * so the constructor sets it through `invalidateAll`. Clicks come back through
 * `_internalCallbackOnClick` with the source id each listener was built with.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemShowTodoEpisodeBindingImpl extends ListItemShowTodoEpisodeBinding implements com.cyvivia.generated.callback.OnClickListener.Listener {

    /**
     * Both null: `mapBindings` gets no included layouts and no id-to-index table for this layout.
     */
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * `mCallback4` carries source id 1 and goes on the root; `mCallback5` carries id 2 and goes on
     * the watch button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ListItemShowTodoEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills five slots: 0 root, 1 number, 2 title, 3 air date, 4 watch button,
        // which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemShowTodoEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // `onFieldChange` always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
        // Tags used for mapping are cleared once views are found; `setRootTag` then ties the root
        // view to this binding.
        this.episodeAirDate.setTag(null);
        this.episodeNumber.setTag(null);
        this.episodeTitle.setTag(null);
        this.episodeWatchBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.cyvivia.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.cyvivia.generated.callback.OnClickListener(this, 1);
        // Must follow listener creation, because the first `executeBindings` attaches the
        // listeners under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones mask with 0x8, which alone still
                // enters every branch, since 0x8 lies inside both 0xc and 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to one setter. An unknown id returns false, and a non-null value of the
        // wrong type fails the cast with `ClassCastException`.
        if (43 == variableId) {
            setWatchedColor((java.lang.Integer) variable);
        }
        else if (40 == variableId) {
            setUnwatchedColor((java.lang.Integer) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWatchedColor(@Nullable java.lang.Integer WatchedColor) {
        // The field is stored before the bit is set, so the next `executeBindings` sees the new
        // color; bit 0x1 repaints only the watch button.
        this.mWatchedColor = WatchedColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setUnwatchedColor(@Nullable java.lang.Integer UnwatchedColor) {
        this.mUnwatchedColor = UnwatchedColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Resetting the mask inside the lock means a setter arriving mid-bind sets fresh bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer watchedColor = mWatchedColor;
        java.lang.Integer unwatchedColor = mUnwatchedColor;
        com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel viewModel = mViewModel;
        java.lang.String episodeItemViewModelNumber = null;
        java.lang.String episodeItemViewModelTitle = null;
        boolean episodeItemViewModelWatched = false;
        java.lang.String episodeItemViewModelAirDate = null;

        // Example: after only `setWatchedColor`, `dirtyFlags` is 0x1. Since 0x1 & 0xf is nonzero,
        // `watched` is read; since 0x1 & 0xc is 0, the three texts are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {
                // the texts are only read when the view model changed
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        episodeItemViewModelNumber = viewModel.getNumber();
                        episodeItemViewModelTitle = viewModel.getTitle();
                        episodeItemViewModelAirDate = viewModel.getAirDate();
                    }
                }
                // `watched` is read for any dirty bit because the button binding below needs it
                // even when only a color changed; a null view model leaves it false.
                if (viewModel != null) {
                    episodeItemViewModelWatched = viewModel.getWatched();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When the view model is null, the three locals stay null and each text view is given
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeAirDate, episodeItemViewModelAirDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeNumber, episodeItemViewModelNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, episodeItemViewModelTitle);
        }
        // Listeners are attached only on a full refresh, which happens from the constructor and on
        // any later `invalidateAll`.
        if ((dirtyFlags & 0x8L) != 0) {
            this.episodeWatchBtn.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for any dirty bit, so a color change alone repaints the button with the current
            // watched state.
            com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.episodeWatchBtn, episodeItemViewModelWatched, com.cyvivia.R.attr.colorControlNormal, com.cyvivia.R.attr.colorControlNormal, watchedColor, unwatchedColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so a click after `setViewModel(null)` does nothing
        // and a click after a swap reaches the new model.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.watchButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.itemClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watchedColor
        flag 1 (0x2L): unwatchedColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
