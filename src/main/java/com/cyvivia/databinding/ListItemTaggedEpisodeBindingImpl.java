/*
 * Binds one tagged-episode row to a TaggedEpisodeItemViewModel. setModel, or setVariable with
 * BR.model, registers a listener on the model in observable slot 0, stores it and sets dirty bit
 * 0x1. Any later property change on the model sets the same bit through onFieldChange.
 * executeBindings then reads the show title, episode title, air date, title visibility and watched
 * state in one pass and writes them to the child views, using null and false when there is no
 * model.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ListItemTaggedEpisodeBindingImpl extends ListItemTaggedEpisodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemTaggedEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the FrameLayout root at 0 and the five children, found by their layout tags,
        // at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemTaggedEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single registration slot that
        // setModel uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Each child's layout tag is cleared once mapped, leaving the view tags free for other
        // code.
        this.episodeContainer.setTag(null);
        this.showTitle.setTag(null);
        this.episodeTitle.setTag(null);
        this.episodeAirDate.setTag(null);
        this.episodeWatchBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings checks 0x3, so this forces every
                // view to be rewritten even with no model set.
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
        if (com.cyvivia.BR.model == variableId) {
            setModel((com.cyvivia.tagdetails.TaggedEpisodeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvivia.tagdetails.TaggedEpisodeItemViewModel Model) {
        // Drops the listener on any previous model in slot 0 and listens to the new one when it is
        // observable; passing null only unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvivia.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    // Any property change on the model, whatever fieldId it names, dirties the
                    // whole row, because all five values share bit 0x1.
                    mDirtyFlags |= 0x1L;
                }
                // Returning true makes the library request a rebind.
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
        com.cyvivia.tagdetails.TaggedEpisodeItemViewModel model = mModel;
        // Example: a model change sets 0x1, and 0x1 & 0x3 = 1, so all the views are refreshed
        // together; no single property is ever updated alone.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelShowTitle = null;
            java.lang.String modelEpisodeTitle = null;
            java.lang.String modelEpisodeAirDate = null;
            boolean modelShowTitleVisible = false;
            boolean modelWatched = false;
            // With a null model the defaults stand: empty texts, the show title GONE and the
            // button bound as not watched.
            if (model != null) {
                modelShowTitle = model.getShowTitle();
                modelEpisodeTitle = model.getEpisodeTitle();
                modelEpisodeAirDate = model.getEpisodeAirDate();
                modelShowTitleVisible = model.isShowTitleVisible();
                modelWatched = model.isWatched();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, modelShowTitle);
            // GONE rather than INVISIBLE, so a hidden show title takes no space in the row.
            this.showTitle.setVisibility((modelShowTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, modelEpisodeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeAirDate, modelEpisodeAirDate);
            // Passes the watched flag with the colorAccent and colorControlNormal theme
            // attributes; the two trailing arguments are null.
            com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.episodeWatchBtn, modelWatched, com.cyvivia.R.attr.colorAccent, com.cyvivia.R.attr.colorControlNormal, (java.lang.Integer) null, (java.lang.Integer) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
