/*
 * Binds an Episode and a reference Date onto the episode-details views: rating visibility, a
 * long-format air date with its visibility, and a sub header whose text depends on whether the air
 * date is after that Date. setEpisode, setNow and onFieldChange only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock, recomputes
 * just the values whose inputs changed and writes them to the views. The flag-mapping comment at
 * the end names every bit these methods test.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

import java.text.DateFormat;

public class ContainerEpisodeDetailsBindingImpl extends ContainerEpisodeDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills; slots 5 to 10 hold views
        // with no expressions, exposed only through the superclass fields, while slots 0 to 4 are
        // the root and the bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.episode_image, 5);
        sViewsWithIds.put(R.id.header_tags, 6);
        sViewsWithIds.put(R.id.btn_edit_tags, 7);
        sViewsWithIds.put(R.id.tags, 8);
        sViewsWithIds.put(R.id.episode_overview, 9);
        sViewsWithIds.put(R.id.imdb_button, 10);
    }
    /**
     * These two views have no layout id, so they are kept here rather than in the superclass; view
     * 1 follows the rating visibility and view 3 carries the sub header.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ContainerEpisodeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 must cover the highest slot used, 10, plus one; a smaller count would
        // leave later casts reading past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContainerEpisodeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single Episode registered at
        // slot 0 in setEpisode; the cast arguments must stay in the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            );
        this.episodeAirDate.setTag(null);
        this.episodeContent.setTag(null);
        this.episodeRating.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // invalidateAll runs last so the first binding pass sees every view already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every branch of executeBindings, since 0x4 & 0x7 and 0x4 & 0x5
                // are both non-zero, so a full invalidation recomputes all values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work even before the
            // constructor's invalidateAll replaces it with 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: episode, 16: now
        if (9 == variableId) {
            setEpisode((com.cyvivia.data.api.model.Episode) variable);
        }
        else if (16 == variableId) {
            setNow((java.util.Date) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEpisode(@Nullable com.cyvivia.data.api.model.Episode Episode) {
        // Moves the observer on local field 0 to the new Episode, so its property changes arrive
        // in onFieldChange with localFieldId 0; a null Episode just drops the observation.
        updateRegistration(0, Episode);
        this.mEpisode = Episode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setNow(@Nullable java.util.Date Now) {
        // The Date is not registered for observation, so only calling setNow again triggers a
        // refresh; 0x2 falls inside the 0x7 check but outside 0x5, so only the sub header text is
        // recomputed.
        this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEpisode((com.cyvivia.data.api.model.Episode) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEpisode(com.cyvivia.data.api.model.Episode Episode, int fieldId) {
        // field id 0: the whole object changed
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
        long dirtyFlags = 0;
        // Copying and zeroing inside one lock means a setter that runs during binding adds its bit
        // for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatEpisodeAirDateEpisodeAirDateTime = null;
        java.util.Date episodeAirDateTime = null;
        com.cyvivia.data.api.model.Episode episode = mEpisode;
        java.util.Date now = mNow;
        boolean episodeAirDateTimeNullBoolean = false;
        boolean episodeAirDateTimeNotNullBoolean = false;
        int episodeRatingVISIBLEGONE = 0;
        int episodeAirDateTimeNullViewGONEViewVISIBLE = 0;
        boolean episodeAirDateTimeAfternowBoolean = false;
        java.lang.String stringFormatAirDateFormatFormatEpisodeAirDateTime = null;
        java.lang.String mboundView3AndroidStringSubHeaderAirsMboundView3AndroidStringSubHeaderAired = null;
        java.lang.String episodeAirDateTimeNullNullSubHeader = null;
        boolean stringEmptyEpisodeRating = false;

        // 0x7 covers a new episode, a new now, or a full invalidation; 0x5 below narrows to the
        // episode or full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // read TextUtils.isEmpty(episode.rating)
                stringEmptyEpisodeRating = android.text.TextUtils.isEmpty(episode != null ? episode.getRating() : null);
                if(stringEmptyEpisodeRating) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read TextUtils.isEmpty(episode.rating) ? View.GONE : View.VISIBLE
                episodeRatingVISIBLEGONE = (stringEmptyEpisodeRating) ? View.GONE : View.VISIBLE;
            }
            if (episode != null) {
                // read episode.airDateTime
                episodeAirDateTime = episode.getAirDateTime();
            }


                // read episode.airDateTime == null
                episodeAirDateTimeNullBoolean = (episodeAirDateTime) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(episodeAirDateTimeNullBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: episode with an air date and only now changed gives dirty 0x2; 0x5 checks
            // are skipped, but 0x80 is set here so the after(now) comparison below still runs.
            if((dirtyFlags & 0x7L) != 0) {
                if(episodeAirDateTimeNullBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {

                // read episode.airDateTime == null ? View.GONE : View.VISIBLE
                episodeAirDateTimeNullViewGONEViewVISIBLE = (episodeAirDateTimeNullBoolean) ? View.GONE : View.VISIBLE;

                // read (episode.airDateTime != null)
                episodeAirDateTimeNotNullBoolean = ((episodeAirDateTime) != (null));
                // 0x10 gates the date formatting below, so formatting happens only when a date
                // exists and the episode side changed.
                if(episodeAirDateTimeNotNullBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read DateFormat.getDateInstance(DateFormat.LONG).format(episode.airDateTime)
                stringFormatEpisodeAirDateEpisodeAirDateTime = DateFormat.getDateInstance(DateFormat.LONG).format(episodeAirDateTime);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // read episode.airDateTime.after(now)
                if (episodeAirDateTime != null) {
                    // after is strict: an air date equal to now counts as aired, and without an
                    // air date the boolean stays false.
                    episodeAirDateTimeAfternowBoolean = episodeAirDateTime.after(now);
                }
                if(episodeAirDateTimeAfternowBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read (episodeAirDateTimeAfternowBoolean) ? (com.cyvivia.R.string.sub_header_airs) : (com.cyvivia.R.string.sub_header_aired)
                mboundView3AndroidStringSubHeaderAirsMboundView3AndroidStringSubHeaderAired = ((episodeAirDateTimeAfternowBoolean) ? (mboundView3.getResources().getString(R.string.sub_header_airs)) : (mboundView3.getResources().getString(R.string.sub_header_aired)));
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // read (episode.airDateTime != null) ? DateFormat.getDateInstance(DateFormat.LONG).format(episode.airDateTime) : null
                stringFormatAirDateFormatFormatEpisodeAirDateTime = ((episodeAirDateTimeNotNullBoolean) ? (stringFormatEpisodeAirDateEpisodeAirDateTime) : (null));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read (episode.airDateTime == null) ? null : sub header text
                episodeAirDateTimeNullNullSubHeader = ((episodeAirDateTimeNullBoolean) ? (null) : (mboundView3AndroidStringSubHeaderAirsMboundView3AndroidStringSubHeaderAired));
        }
        // Only episode-driven values are written here, so a change to now alone leaves the date
        // text and all visibilities as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeAirDate, stringFormatAirDateFormatFormatEpisodeAirDateTime);
            this.episodeAirDate.setVisibility(episodeAirDateTimeNullViewGONEViewVISIBLE);
            this.episodeRating.setVisibility(episodeRatingVISIBLEGONE);
            this.mboundView1.setVisibility(episodeRatingVISIBLEGONE);
            this.mboundView3.setVisibility(episodeAirDateTimeNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written under the wider 0x7 check so a new now updates the text even when the
            // episode is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, episodeAirDateTimeNullNullSubHeader);
        }
    }
    /**
     * Starting at all ones marks every bit pending until the constructor's invalidateAll sets the
     * real initial value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): episode
        flag 1 (0x2L): now
        flag 2 (0x4L): null
        flag 3 (0x8L): (episode.airDateTime != null) false
        flag 4 (0x10L): (episode.airDateTime != null) true
        flag 5 (0x20L): episode.airDateTime == null ? View.GONE : View.VISIBLE false
        flag 6 (0x40L): episode.airDateTime == null ? View.GONE : View.VISIBLE true
        flag 7 (0x80L): episode.airDateTime == null ? null : sub header false
        flag 8 (0x100L): episode.airDateTime == null ? null : sub header true
        flag 9 (0x200L): TextUtils.isEmpty(episode.rating) ? View.GONE : View.VISIBLE false
        flag 10 (0x400L): TextUtils.isEmpty(episode.rating) ? View.GONE : View.VISIBLE true
        flag 11 (0x800L): episode.airDateTime.after(now) ? @string/sub_header_airs : @string/sub_header_aired false
        flag 12 (0x1000L): episode.airDateTime.after(now) ? @string/sub_header_airs : @string/sub_header_aired true
    flag mapping end*/
}
