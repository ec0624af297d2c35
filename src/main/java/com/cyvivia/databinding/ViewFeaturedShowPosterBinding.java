/*
 * Gives typed access to the featured-show poster layout: six views fixed at construction,
 * including the card, the poster image, the title and the favourite icon. It also holds two
 * bindable variables, a Show and a PosterLoadErrorHandler, whose setters a subclass must provide.
 * Instances come from the static inflate and bind factories; callers then set the Show and,
 * optionally, the handler.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;
import com.cyvivia.data.api.model.Show;
import com.cyvivia.featured.PosterLoadErrorHandler;

public abstract class ViewFeaturedShowPosterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView favIcon;

    @NonNull
    public final MaterialCardView featuredShowCard;

    @NonNull
    public final ConstraintLayout linearLayout2;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final TextView title;

    @NonNull
    public final View topOverlay;

    /**
     * The last Show passed to setShow; getShow returns it, and it is null before the first call.
     */
    @Bindable
    protected Show mShow;

    /**
     * The subclass reads this only when its image callback runs, so replacing it needs no view
     * update.
     */
    @Bindable
    protected PosterLoadErrorHandler mPosterLoadErrorHandler;

    /**
     * Every view must already be cast from the mapped layout; the references are stored unchanged
     * and, being final, cannot be swapped later.
     */
    protected ViewFeaturedShowPosterBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, ImageView favIcon,
                                            MaterialCardView featuredShowCard,
                                            ConstraintLayout linearLayout2, ImageView poster, TextView title,
                                            View topOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favIcon = favIcon;
        this.featuredShowCard = featuredShowCard;
        this.linearLayout2 = linearLayout2;
        this.poster = poster;
        this.title = title;
        this.topOverlay = topOverlay;
    }

    public abstract void setShow(@Nullable Show show);

    @Nullable
    public Show getShow() {
        return mShow;
    }

    public abstract void setPosterLoadErrorHandler(@Nullable PosterLoadErrorHandler handler);

    @Nullable
    public PosterLoadErrorHandler getPosterLoadErrorHandler() {
        return mPosterLoadErrorHandler;
    }

    /**
     * Delegates with the default component. With attachToRoot false, root only supplies layout
     * parameters and the caller must add the returned root itself.
     */
    @NonNull
    public static ViewFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFeaturedShowPosterBinding>inflateInternal(inflater, R.layout.view_featured_show_poster, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing null and false inflates a detached view, so the root's XML layout parameters are
     * dropped until it joins a parent.
     */
    @NonNull
    @Deprecated
    public static ViewFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.<ViewFeaturedShowPosterBinding>inflateInternal(inflater, R.layout.view_featured_show_poster, null, false, component);
    }

    @NonNull
    public static ViewFeaturedShowPosterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view is the root of view_featured_show_poster; the layout id lets the
     * library build the matching binding.
     */
    @NonNull
    @Deprecated
    public static ViewFeaturedShowPosterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFeaturedShowPosterBinding)bind(component, view, R.layout.view_featured_show_poster);
    }
}
