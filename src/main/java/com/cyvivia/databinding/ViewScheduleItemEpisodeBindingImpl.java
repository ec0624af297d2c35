/*
 * Binds an EpisodeItemViewModel to the title text and watch button of one episode row. setModel
 * registers the model in observation slot 0 and sets bit 0x1, onFieldChange maps property ids 0
 * and 21 to bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings clears the bits under
 * the lock and reads the formatted title on any bit, but reads the watched flag only on 0x1 or
 * 0x4. It then updates the matching views.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ViewScheduleItemEpisodeBindingImpl extends ViewScheduleItemEpisodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three slots of the bindings array are data-bound.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewScheduleItemEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 is the root LinearLayout, slot 1 the title
        // and slot 2 the watch button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewScheduleItemEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.episodeTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.watchBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x4 and queues the first pass, which sets both
        // views.
        invalidateAll();
    }

    /**
     * Leaves only 0x4 set, so the next pass rewrites both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Only id 24 is accepted and goes to setModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setModel((com.cyvivia.showoverview.EpisodeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves slot 0 to the new model so its property changes arrive in onFieldChange, then sets 0x1
     * so both the title and the watched state are read again.
     */
    public void setModel(@Nullable com.cyvivia.showoverview.EpisodeItemViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
     * Id 0 means the whole model changed and sets 0x1; id 21 sets 0x2, which refreshes only the
     * title; other ids return false.
     */
    private boolean onChangeModel(com.cyvivia.showoverview.EpisodeItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during the pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFormattedEpisodeTitle = null;
        boolean modelWatched = false;
        com.cyvivia.showoverview.EpisodeItemViewModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: if only id 21 fired, the flags are 0x2. 0x2 & 0x5 is 0, so the watched
            // state is not read and the button is left as it is, while the title is read and set.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.watched
                    modelWatched = model.isWatched();
                }
            }
                // The title is read on any of the three bits, because the outer check already
                // requires one of them; a null model leaves it null.
                if (model != null) {
                    // read model.formattedEpisodeTitle
                    modelFormattedEpisodeTitle = model.getFormattedEpisodeTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, modelFormattedEpisodeTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Colors the button from watched, passing the accent and normal control theme
            // attributes; a null model gives false.
            com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.watchBtn, androidx.databinding.ViewDataBinding.safeUnbox(modelWatched), R.attr.colorAccent, R.attr.colorControlNormal, (Integer)null, (Integer)null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
