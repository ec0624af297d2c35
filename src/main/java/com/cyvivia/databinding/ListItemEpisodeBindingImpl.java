/*
 * Concrete binding for the episode row. It copies the model's episode number, title and air date
 * into three TextViews and drives the watch button from the model's watched state and two optional
 * colors. Setters and model notifications set bits in mDirtyFlags and request a rebind: 0x1 model,
 * 0x2 watched color, 0x4 unwatched color, 0x8 number, 0x10 title, 0x20 air date and 0x40 full
 * invalidation. executeBindings then takes and clears the bits and updates only the views whose
 * mask matches. Every access to the bits is synchronized on the instance.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ListItemEpisodeBindingImpl extends ListItemEpisodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because the root and all four child views carry binding tags, so
        // mapBindings finds every slot without an id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ListItemEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, slot 0, for the model. The colors are plain Integers and
        // are never registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            );
        this.episodeAirDate.setTag(null);
        this.episodeNumber.setTag(null);
        this.episodeTitle.setTag(null);
        this.episodeWatchBtn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every write mask (0x49, 0x47, 0x51 and 0x61), so the first pass
                // fills all four views.
                mDirtyFlags = 0x40L;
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
        // binding ids: 24 model, 43 watchedColor, 40 unwatchedColor
        if (24 == variableId) {
            setModel((com.cyvivia.showoverview.EpisodeItemViewModel) variable);
        }
        else if (43 == variableId) {
            setWatchedColor((java.lang.Integer) variable);
        }
        else if (40 == variableId) {
            setUnwatchedColor((java.lang.Integer) variable);
        }
        else {
            // An unknown id returns false, so callers can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cyvivia.showoverview.EpisodeItemViewModel Model) {
        // Swaps the listener onto the new model, so changes to its properties arrive in
        // onChangeModel through slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setWatchedColor(@Nullable java.lang.Integer WatchedColor) {
        // There is no registration here, because an Integer raises no property events. Setting a
        // color only marks bit 0x2 and rebinds the button.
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
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.cyvivia.showoverview.EpisodeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the number, title and air date have their own bits. No id maps to isWatched, so a
     * watched-state change reaches the button only through a whole-model notification (id 0), a
     * color setter or invalidateAll.
     */
    private boolean onChangeModel(com.cyvivia.showoverview.EpisodeItemViewModel Model, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // episode number property
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // episode title property
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // episode air date property
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so bits set while the views are
            // updated survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelEpisodeNumber = null;
        com.cyvivia.showoverview.EpisodeItemViewModel Model = mModel;
        java.lang.Integer WatchedColor = mWatchedColor;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelEpisodeAirDate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsWatched = false;
        java.lang.Integer UnwatchedColor = mUnwatchedColor;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelEpisodeTitle = null;

        // 0x7f is the union of all seven bits, so any pending change enters the read block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is full invalidation, number and model. For example, a title notification sets
            // 0x10, which fails this test, so the episode number is neither re-read nor re-set.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (Model != null) {
                        // read Model.episodeNumber
                        androidxDatabindingViewDataBindingSafeUnboxModelEpisodeNumber = Model.getEpisodeNumber();
                    }
            }
            // 0x47 also includes both color bits, because the button depends on the colors as well
            // as on the watched state.
            if ((dirtyFlags & 0x47L) != 0) {

                    // With a null model, isWatched stays false and the texts stay null, so the
                    // views are reset rather than left showing the old episode.
                    if (Model != null) {
                        // read Model.isWatched
                        androidxDatabindingViewDataBindingSafeUnboxModelIsWatched = Model.isWatched();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (Model != null) {
                        // read Model.episodeTitle
                        androidxDatabindingViewDataBindingSafeUnboxModelEpisodeTitle = Model.getEpisodeTitle();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Model != null) {
                        // read Model.episodeAirDate
                        androidxDatabindingViewDataBindingSafeUnboxModelEpisodeAirDate = Model.getEpisodeAirDate();
                    }
            }
        }
        // Each write reuses the mask of its read, so a view is set only when its local was filled
        // above.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeAirDate, androidxDatabindingViewDataBindingSafeUnboxModelEpisodeAirDate);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeNumber, androidxDatabindingViewDataBindingSafeUnboxModelEpisodeNumber);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, androidxDatabindingViewDataBindingSafeUnboxModelEpisodeTitle);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // Both theme-attribute arguments are R.attr.colorControlNormal. The two color
            // variables are passed as Integers and may be null.
            com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.episodeWatchBtn, androidxDatabindingViewDataBindingSafeUnboxModelIsWatched, R.attr.colorControlNormal, R.attr.colorControlNormal, WatchedColor, UnwatchedColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
