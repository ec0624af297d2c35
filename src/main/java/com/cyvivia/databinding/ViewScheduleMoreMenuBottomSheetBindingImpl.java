/*
 * Binds ScheduleMoreMenuParameters to the bottom sheet. The show title of the parameters' episode
 * goes into the header text, and the hidden flag decides which of the hide and unhide rows gets
 * visible true. The parameters object is only stored, but its episode is observed: executeBindings
 * registers the current episode in slot 0 on each pass, and changes to that episode come back
 * through onFieldChange as bit 0x1. Bit 0x2 marks new parameters and 0x4 comes from invalidateAll,
 * and all flag access happens under synchronized(this).
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewScheduleMoreMenuBottomSheetBindingImpl extends ViewScheduleMoreMenuBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are reached by id; the four bindings slots are the root, the header text, the
        // hide row and the unhide row.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ViewScheduleMoreMenuBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of that bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewScheduleMoreMenuBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.scheduleMoreMenuHideShow.setTag(null);
        this.scheduleMoreMenuUnhideShow.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x4 and queues the first pass, which fills the
        // header and sets the visibility of both rows.
        invalidateAll();
    }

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
     * Only id 29 is accepted and goes to setParameters; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setParameters((com.cyvivia.schedule.menu.ScheduleMoreMenuParameters) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the parameters without registering them for change callbacks, so only the episode
     * they hold is observed, through executeBindings. Bit 0x2 makes the next pass read hidden and
     * the episode again.
     */
    public void setParameters(@Nullable com.cyvivia.schedule.menu.ScheduleMoreMenuParameters Parameters) {
        this.mParameters = Parameters;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the episode, not the parameters; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParametersEpisode((com.cyvivia.data.api.model.Episode) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 on the episode sets 0x1. That bit makes the next pass read the episode and its show
     * title again, but leaves the rows' visibility alone, because 0x1 is outside 0x6. Other ids
     * return false.
     */
    private boolean onChangeParametersEpisode(com.cyvivia.data.api.model.Episode ParametersEpisode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes that land during the pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.schedule.menu.ScheduleMoreMenuParameters parameters = mParameters;
        com.cyvivia.data.api.model.Episode parametersEpisode = null;
        java.lang.String parametersEpisodeShowTitle = null;
        boolean parametersNotHidden = false;
        boolean parametersHidden = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: hidden true gives false to the hide row and true to the unhide row. With
            // null parameters, hidden stays false, so the hide row gets true and the unhide row
            // gets false.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (parameters != null) {
                        // read parameters.hidden
                        parametersHidden = parameters.getHidden();
                    }


                    // read !parameters.hidden
                    parametersNotHidden = !parametersHidden;
            }
                if (parameters != null) {
                    // read parameters.episode
                    parametersEpisode = parameters.getEpisode();
                }

            // Registering on each pass keeps slot 0 on whatever episode the parameters hold now,
            // so callbacks come from the current episode.
            updateRegistration(0, parametersEpisode);


                // Null parameters or a null episode leave the header text null.
                if (parametersEpisode != null) {
                    // read parameters.episode.showTitle
                    parametersEpisodeShowTitle = parametersEpisode.getShowTitle();
                }
        }
        // The header is set whenever any bit is set, matching the reads above.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, parametersEpisodeShowTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.scheduleMoreMenuHideShow, parametersNotHidden);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.scheduleMoreMenuUnhideShow, parametersHidden);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
