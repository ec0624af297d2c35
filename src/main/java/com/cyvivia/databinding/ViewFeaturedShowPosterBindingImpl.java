/*
 * Shows a Show as a poster card. It loads the poster URL into the image, shows the title only when
 * there is no URL, shows the overlay only when there is one, and shows the favourite icon for
 * favourites. Setters and the Show's change callback set dirty bits under the instance lock and
 * ask for a rebind; executeBindings clears the bits and writes only the affected views. The image
 * call receives a callback object built with this binding as its listener, and
 * _internalCallbackInvoke forwards to the current PosterLoadErrorHandler.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;

public class ViewFeaturedShowPosterBindingImpl extends ViewFeaturedShowPosterBinding implements com.cyvivia.generated.callback.Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // linearLayout2 is located by id and placed at slot 5 of the bindings array.
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }
    @NonNull
    private final kotlin.jvm.functions.Function0 mCallback2;

    public ViewFeaturedShowPosterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFeaturedShowPosterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the Show; the handler is not observed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.favIcon.setTag(null);
        this.featuredShowCard.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        this.topOverlay.setTag(null);
        setRootTag(root);
        // Built once with this binding as listener and source id 1, so the same callback object is
        // handed to every loadImage call.
        mCallback2 = new com.cyvivia.generated.callback.Function0(this, 1);
        // Sets the mask to 0x8, which both view masks, 0x9 and 0xd, include, so the first pass
        // writes every view.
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
        if (30 == variableId) {
            setPosterLoadErrorHandler((com.cyvivia.featured.PosterLoadErrorHandler) variable);
        }
        else if (34 == variableId) {
            setShow((com.cyvivia.data.api.model.Show) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosterLoadErrorHandler(@Nullable com.cyvivia.featured.PosterLoadErrorHandler PosterLoadErrorHandler) {
        this.mPosterLoadErrorHandler = PosterLoadErrorHandler;
        synchronized(this) {
            // Neither mask in executeBindings includes bit 0x2, so this rebind leaves the views as
            // they are; the new handler is used the next time the callback runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setShow(@Nullable com.cyvivia.data.api.model.Show Show) {
        // Moves slot 0's observer to the new Show before storing it, so changes on the old Show no
        // longer reach this binding.
        updateRegistration(0, Show);
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole Show (0x1). 19 marks 0x4, which reaches only the favourite-icon
     * branch gated by 0xd.
     */
    private boolean onChangeShow(com.cyvivia.data.api.model.Show Show, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step keeps changes made during this pass for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.featured.PosterLoadErrorHandler posterLoadErrorHandler = mPosterLoadErrorHandler;
        int posterTitleViewVISIBLEVIEWGONE = 0;
        java.lang.String showTitle = null;
        com.cyvivia.data.api.model.Show show = mShow;
        java.lang.String showPosterUrl = null;
        boolean favIconBooleanTrueViewVISIBLEVIEWGONE = false;
        int favIconViewGONEViewVISIBLE = 0;
        boolean showPosterUrlBooleanTrue = false;
        int topOverlayViewVISIBLEVIEWGONE = 0;

        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (show != null) {
                        // read show.posterUrl
                        showPosterUrl = show.getPosterUrl();
                        // read show.title
                        showTitle = show.getTitle();
                    }


                    // read TextUtils.isEmpty(show.posterUrl)
                    showPosterUrlBooleanTrue = android.text.TextUtils.isEmpty(showPosterUrl);
                if((dirtyFlags & 0x9L) != 0) {
                    if(showPosterUrlBooleanTrue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(show.posterUrl) ? View.GONE : View.VISIBLE
                    topOverlayViewVISIBLEVIEWGONE = ((showPosterUrlBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !TextUtils.isEmpty(show.posterUrl)
                    showPosterUrlBooleanTrue = !showPosterUrlBooleanTrue;
                if((dirtyFlags & 0x9L) != 0) {
                    if(showPosterUrlBooleanTrue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read !TextUtils.isEmpty(show.posterUrl) ? View.GONE : View.VISIBLE
                    posterTitleViewVISIBLEVIEWGONE = ((showPosterUrlBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Read on any 0xd bit, including 0x4 from fieldId 19. A null Show leaves this
                // false, so the icon is GONE.
                if (show != null) {
                    // read show.favorite
                    favIconBooleanTrueViewVISIBLEVIEWGONE = show.getFavorite();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(favIconBooleanTrueViewVISIBLEVIEWGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read show.favorite ? View.VISIBLE : View.GONE
                favIconViewGONEViewVISIBLE = ((favIconBooleanTrueViewVISIBLEVIEWGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The URL may be null or empty here; mCallback2 is handed to the adapter, which may
            // invoke it.
            com.cyvivia.presentation.util.DataBindingAdapters.loadImage(this.poster, showPosterUrl, (java.lang.Integer) null, mCallback2, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, showTitle);
            this.title.setVisibility(posterTitleViewVISIBLEVIEWGONE);
            this.topOverlay.setVisibility(topOverlayViewVISIBLEVIEWGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.favIcon.setVisibility(favIconViewGONEViewVISIBLE);
        }
    }
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // posterLoadErrorHandler != null
        boolean posterLoadErrorHandlerJavaLangObjectNull = false;
        // posterLoadErrorHandler
        com.cyvivia.featured.PosterLoadErrorHandler posterLoadErrorHandler = mPosterLoadErrorHandler;



        // With no handler set the callback does nothing. sourceId is not checked, since this
        // binding creates only one callback.
        posterLoadErrorHandlerJavaLangObjectNull = (posterLoadErrorHandler) != (null);
        if (posterLoadErrorHandlerJavaLangObjectNull) {




            posterLoadErrorHandler.handleLoadError();
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
