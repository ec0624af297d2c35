/*
 * Keeps the views of one schedule list row in step with a ScheduleItemViewModel. The model is set
 * through setModel or setVariable, which registers it in observation slot 0 and sets a dirty bit.
 * Later property-change callbacks arrive in onFieldChange, which sets one bit of mDirtyFlags per
 * property. executeBindings takes and clears those bits under the lock, calls only the model
 * getters whose bits are set, and pushes the results into the title texts, the poster image, the
 * expand icon, the slot 8 view and the watch button. Every access to mDirtyFlags is guarded by
 * synchronized(this), so a bit set during a pass is kept for the next one.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ViewScheduleItemBindingImpl extends ViewScheduleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that are reached by id rather than bound to data onto slots 9–16
        // of the bindings array; slots 0–8 hold the root and the data-bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 9);
        sViewsWithIds.put(R.id.left_guideline, 10);
        sViewsWithIds.put(R.id.right_guideline, 11);
        sViewsWithIds.put(R.id.top_guideline, 12);
        sViewsWithIds.put(R.id.poster_card, 13);
        sViewsWithIds.put(R.id.more_btn, 14);
        sViewsWithIds.put(R.id.episode_recycler, 15);
        sViewsWithIds.put(R.id.bottom_divider, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView8;

    public ViewScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot per mapped view, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the model. Each cast hands one
        // array slot to the matching view field of the parent, so a slot holding a different view
        // type would throw ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageButton) bindings[5]
            );
        // Clears the tags that were used to locate the bound views, so those tags are free once
        // mapping is done.
        this.airsDesc.setTag(null);
        this.episodeTitle.setTag(null);
        this.expandCollapseIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.poster.setTag(null);
        this.relativeDateTime.setTag(null);
        this.showTitle.setTag(null);
        this.watchBtn.setTag(null);
        setRootTag(root);
        // Queues the first pass; this replaces the all-ones start value of mDirtyFlags with 0x80,
        // the bit that every check in executeBindings includes.
        invalidateAll();
    }

    /**
     * Sets only the 0x80 bit and overwrites any pending bits; because every view update in
     * executeBindings tests 0x80, the next pass refreshes all views from the model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change or invalidation until executeBindings clears the field.
     */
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
     * Routes a variable id to its setter: 24 goes to setModel and 20 to setFormat, and any other
     * id returns false. A value of the wrong type for a known id throws ClassCastException from
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setModel((com.cyvivia.schedule.ScheduleItemViewModel) variable);
        }
        else if (20 == variableId) {
            setFormat((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Points observation slot 0 at the new model before storing it, so its property changes reach
     * onFieldChange; bit 0x1 makes the next pass call every getter, since each read mask includes
     * 0x1.
     */
    public void setModel(@Nullable com.cyvivia.schedule.ScheduleItemViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model property changed before the rebind is
        // queued.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setFormat(@Nullable java.lang.Integer Format) {
        this.mFormat = Format;
    }

    /**
     * Only slot 0 is observed, so any other slot id returns false and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.cyvivia.schedule.ScheduleItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the model into one dirty bit. Id 0 means the whole model changed
     * and sets 0x1. Ids 36, 37, 18, 4 and 33 set 0x4, 0x8, 0x10, 0x20 and 0x40, which refresh the
     * poster, show title, episode title, airs description and relative date. Unknown ids return
     * false. No id maps to the scheduleEnabled, watched or grouped views, so those refresh only on
     * a new model, id 0 or invalidateAll.
     */
    private boolean onChangeModel(com.cyvivia.schedule.ScheduleItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that lands while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAirsDescription = null;
        java.lang.String modelShowPosterUrl = null;
        boolean scheduleEnabled = false;
        java.lang.String modelEpisodeTitle = null;
        boolean watched = false;
        boolean grouped = false;
        com.cyvivia.schedule.ScheduleItemViewModel model = mModel;
        java.lang.String modelRelativeDateTime = null;
        int modelGroupedViewVISIBLEViewGONE = 0;
        int modelGroupedViewGONEViewVISIBLE = 0;
        java.lang.String modelShowTitle = null;
        boolean notScheduleEnabled = false;

        // With a null model every getter call is skipped, so the texts and the poster URL are null
        // and all three booleans stay false.
        if ((dirtyFlags & 0xfdL) != 0) {


            if (((dirtyFlags & 0x85L) != 0)) {
                    if (model != null) {
                        // read model.showPosterUrl
                        modelShowPosterUrl = model.getShowPosterUrl();
                    }
            }
            // Example: grouped true makes the expand icon VISIBLE and the watch button GONE, and
            // grouped false swaps them; the negated scheduleEnabled goes to setVisible for the
            // slot 8 view.
            if (((dirtyFlags & 0x81L) != 0)) {
                    if (model != null) {
                        // read model.scheduleEnabled
                        scheduleEnabled = model.getScheduleEnabled();
                        // read model.watched
                        watched = model.isWatched();
                        // read model.grouped
                        grouped = model.isGrouped();
                    }
                if((dirtyFlags & 0x81L) != 0) {
                    if(grouped) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !model.scheduleEnabled
                    notScheduleEnabled = !scheduleEnabled;
                    // read model.grouped ? View.VISIBLE : View.GONE
                modelGroupedViewVISIBLEViewGONE = ((grouped) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.grouped ? View.GONE : View.VISIBLE
                modelGroupedViewGONEViewVISIBLE = ((grouped) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Each remaining read tests its own bit plus 0x1 and 0x80. For example, a change with
            // id 33 leaves only 0x40, so only relativeDateTime is read here, and below only that
            // text is set.
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (model != null) {
                        // read model.relativeDateTime
                        modelRelativeDateTime = model.getRelativeDateTime();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (model != null) {
                        // read model.episodeTitle
                        modelEpisodeTitle = model.getEpisodeTitle();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (model != null) {
                        // read model.showTitle
                        modelShowTitle = model.getShowTitle();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (model != null) {
                        // read model.airsDescription
                        modelAirsDescription = model.getAirsDescription();
                    }
            }
        }
        // Writes come after all reads and use the same masks, so a view is touched only when the
        // value feeding it was just read.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airsDesc, modelAirsDescription);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, modelEpisodeTitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.expandCollapseIcon.setVisibility(modelGroupedViewVISIBLEViewGONE);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.mboundView8, notScheduleEnabled);
            this.watchBtn.setVisibility(modelGroupedViewGONEViewVISIBLE);
            // Colors the watch button from the watched flag, passing the accent and normal control
            // theme attributes and null for the two optional values.
            com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.watchBtn, androidx.databinding.ViewDataBinding.safeUnbox(watched), R.attr.colorAccent, R.attr.colorControlNormal, (Integer)null, (Integer)null);
        }
        // Poster loading gets only the URL; the other three arguments are passed as null.
        if ((dirtyFlags & 0x85L) != 0) {
            com.cyvivia.presentation.util.DataBindingAdapters.loadImage(this.poster, modelShowPosterUrl, (Integer)null, (kotlin.jvm.functions.Function0<kotlin.Unit>)null, (Boolean)null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relativeDateTime, modelRelativeDateTime);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, modelShowTitle);
        }
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
