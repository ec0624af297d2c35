/*
 * Keeps the fanart card's text views in step with a FeaturedFanartViewModel and its Show by
 * tracking dirty bits. Setters and observable change callbacks set bits under the instance lock
 * and request a rebind. executeBindings then takes and clears the mask, reads only the model
 * properties whose bits are set and writes the matching TextViews. The Show is watched through a
 * second slot that is re-registered whenever the model is re-read, so replacing model.show still
 * reaches the title and network text.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;

public class ViewFeaturedShowFanartBindingImpl extends ViewFeaturedShowFanartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two views by id to fixed slots in the bindings array: fanart to 6 and
        // bottom_overlay to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fanart, 6);
        sViewsWithIds.put(R.id.bottom_overlay, 7);
    }
    @NonNull
    private final MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ViewFeaturedShowFanartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewFeaturedShowFanartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 holds the model and slot 1 holds the model's Show.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.episodeRelativeDateTime.setTag(null);
        this.indicatorCount.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.network.setTag(null);
        setRootTag(root);
        // Starts the first full bind: the all-ones starting mask becomes 0x20, and every view mask
        // below includes 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
     * Id 24 goes to setModel and id 20 to setFormat. Any other id returns false, and a value of
     * the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setModel((com.cyvivia.featured.FeaturedFanartViewModel) variable);
        }
        else if (20 == variableId) {
            setFormat((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cyvivia.featured.FeaturedFanartViewModel Model) {
        // Moves slot 0's observer to the new model before storing it, so the old model's changes
        // stop marking this binding dirty; a null model only drops the registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested, so this call does not
     * refresh the views.
     */
    public void setFormat(@Nullable Integer Format) {
        this.mFormat = Format;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.cyvivia.featured.FeaturedFanartViewModel) object, fieldId);
            case 1 :
                return onChangeModelShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model (0x1). 32 marks 0x8, which re-reads only
     * relativeAirDateTime, and 21 marks 0x10, which re-reads only formattedEpisodeTitle.
     */
    private boolean onChangeModel(com.cyvivia.featured.FeaturedFanartViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fieldId 0 change on the Show sets 0x2, which re-reads title and network.
     */
    private boolean onChangeModelShow(com.cyvivia.data.api.model.Show ModelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means bits set during this pass survive for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.featured.FeaturedFanartViewModel model = mModel;
        int modelPage = 0;
        java.lang.String modelShowNetwork = null;
        java.lang.String modelShowTitle = null;
        java.lang.String pageTotalString = null;
        java.lang.String modelEpisodeTitleTextCodeDotJava = null;
        java.lang.String modelRelativeAirDateTime = null;
        com.cyvivia.data.api.model.Show modelShow = null;
        int modelTotal = 0;
        java.lang.String pageString = null;

        // 0x3b is the union of every bit this method reacts to, so all reads are skipped when
        // nothing relevant is dirty.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.show
                        modelShow = model.getShow();
                    }
                    // Re-registering slot 1 on every pass here makes the observer follow
                    // model.show; a null model or null Show clears the slot.
                    updateRegistration(1, modelShow);


                if (modelShow != null) {
                    // read model.show.network
                    modelShowNetwork = modelShow.getNetwork();
                    // read model.show.title
                    modelShowTitle = modelShow.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.relativeAirDateTime
                        modelRelativeAirDateTime = model.getRelativeAirDateTime();
                    }
            }
            // With page 2 and total 5 this builds "2/5". With a null model both values stay 0 and
            // the counter reads "0/0".
            if ((dirtyFlags & 0x21L) != 0) {

                    if (model != null) {
                        // read model.page
                        modelPage = model.getPage();
                        // read model.total
                        modelTotal = model.getTotal();
                    }


                    // read (model.page) + ("/")
                    pageString = (modelPage) + ("/");
                    // read ((model.page) + ("/")) + (model.total)
                    pageTotalString = (pageString) + (modelTotal);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.formattedEpisodeTitle
                        modelEpisodeTitleTextCodeDotJava = model.getFormattedEpisodeTitle();
                    }
            }
        }
        // Each write uses the same mask as its read above, so a view is written only when its
        // value was refreshed in this pass. With a null model the text ends up empty.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeRelativeDateTime, modelRelativeAirDateTime);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorCount, pageTotalString);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelShowTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.network, modelShowNetwork);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelEpisodeTitleTextCodeDotJava);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
