/*
 * Concrete binding for container_season_episode_list that turns the model and two colors into
 * counter texts, an animated progress bar and a watch button state. Values enter through the typed
 * setters or through setVariable, which routes ids 24, 43 and 40 to them. Each setter records a
 * bit in mDirtyFlags, notifies listeners and requests a rebind. executeBindings takes and clears
 * the bits under the lock, then rewrites only the views those bits affect. invalidateAll sets the
 * full-rebind bit, which every check includes, so the first pass writes all views.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ContainerSeasonEpisodeListBindingImpl extends ContainerSeasonEpisodeListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without bound values need id entries; slots 0 to 4 hold the root and
        // the four views whose tags the constructor clears.
        sViewsWithIds.put(R.id.season_progress_container, 5);
        sViewsWithIds.put(R.id.episode_recycler, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerSeasonEpisodeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContainerSeasonEpisodeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.cyvivia.presentation.ui.widget.TintedProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root LinearLayout is kept in a field only so its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seasonProgress.setTag(null);
        this.seasonUnwatchedCount.setTag(null);
        this.seasonWatchBtn.setTag(null);
        this.seasonWatchedCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids leave variableSet false so the caller can tell the id was not taken; a value
        // of the wrong type fails the cast with ClassCastException.
        if (24 == variableId) {
            setModel((com.cyvivia.presentation.model.SeasonEpisodesViewModel) variable);
        }
        else if (43 == variableId) {
            setWatchedColor((java.lang.Integer) variable);
        }
        else if (40 == variableId) {
            setUnwatchedColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set even when the same model is passed again, so every call still triggers a text
     * and progress pass.
     */
    public void setModel(@Nullable com.cyvivia.presentation.model.SeasonEpisodesViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setWatchedColor(@Nullable java.lang.Integer WatchedColor) {
        this.mWatchedColor = WatchedColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setUnwatchedColor(@Nullable java.lang.Integer UnwatchedColor) {
        this.mUnwatchedColor = UnwatchedColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.presentation.model.SeasonEpisodesViewModel model = mModel;
        java.lang.Integer watchedColor = mWatchedColor;
        java.lang.Integer unwatchedColor = mUnwatchedColor;
        // With a null model these zeros stand, so the texts are still formatted with zero counts
        // and the button is treated as not watched.
        boolean modelIsWatched = false;
        int modelTotalEpisodes = 0;
        int modelTotalWatched = 0;
        int modelTotalUnwatched = 0;
        int modelWatchedPercentage = 0;
        java.lang.String unwatchedCountText = null;
        java.lang.String watchedCountText = null;

        // Example: after only setWatchedColor the flags are 0x2; 0x2 & 0xf is non-zero but 0x2 &
        // 0x9 is zero, so the texts are skipped and only isWatched is read for the button.
        if ((dirtyFlags & 0xfL) != 0) {
            // texts and progress depend only on the model
            if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    modelTotalEpisodes = model.getTotalEpisodes();
                    modelTotalWatched = model.getTotalWatched();
                    modelTotalUnwatched = model.getTotalUnwatched();
                    modelWatchedPercentage = model.getWatchedPercentage();
                }
                // The format arguments must match the string resources' placeholders: one count
                // here, then watched, total and percentage below.
                unwatchedCountText = this.seasonUnwatchedCount.getResources().getString(R.string.total_unwatched, modelTotalUnwatched);
                watchedCountText = this.seasonWatchedCount.getResources().getString(R.string.watched_count_with_percentage, modelTotalWatched, modelTotalEpisodes, modelWatchedPercentage);
            }
            if (model != null) {
                modelIsWatched = model.isWatched();
            }
        }

        // Runs only for the model bit or the full-rebind bit; a null model animates the bar to
        // zero.
        if ((dirtyFlags & 0x9L) != 0) {
            com.cyvivia.presentation.util.DataBindingAdapters.animateProgress(this.seasonProgress, modelWatchedPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonUnwatchedCount, unwatchedCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonWatchedCount, watchedCountText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Both colors are passed on every pass even if only one changed, and either may be
            // null.
            com.cyvivia.presentation.util.DataBindingAdapters.bindSeasonWatchedButton(this.seasonWatchBtn, modelIsWatched, R.attr.colorControlNormal, R.attr.colorControlNormal, watchedColor, unwatchedColor);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): watchedColor
        flag 2 (0x4L): unwatchedColor
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
