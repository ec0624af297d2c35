/*
 * Gives typed access to the featured-show fanart layout: five views fixed at construction, plus
 * two bindable variables, a format integer and a FeaturedFanartViewModel, whose setters a subclass
 * must supply. Callers get an instance from the static inflate or bind factories and then call
 * setModel or setFormat. The getters return whatever the subclass setter last stored.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.featured.FeaturedFanartViewModel;

public abstract class ViewFeaturedShowFanartBinding extends ViewDataBinding {

    @NonNull
    public final View bottomOverlay;

    @NonNull
    public final TextView episodeRelativeDateTime;

    @NonNull
    public final ImageView fanart;

    @NonNull
    public final TextView indicatorCount;

    @NonNull
    public final TextView network;

    /**
     * Written by the subclass setter; getFormat returns it unchanged, and it is null until the
     * first setFormat.
     */
    @Bindable
    protected Integer mFormat;

    @Bindable
    protected FeaturedFanartViewModel mModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sizes the slots that updateRegistration
     * can later use to observe values. Each view must already be cast from the mapped layout,
     * because the final fields are never resolved again.
     */
    protected ViewFeaturedShowFanartBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, View bottomOverlay, TextView episodeRelativeDateTime,
                                            ImageView fanart, TextView indicatorCount, TextView network) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomOverlay = bottomOverlay;
        this.episodeRelativeDateTime = episodeRelativeDateTime;
        this.fanart = fanart;
        this.indicatorCount = indicatorCount;
        this.network = network;
    }

    public abstract void setFormat(@Nullable Integer format);

    @Nullable
    public Integer getFormat() {
        return mFormat;
    }

    public abstract void setModel(@Nullable FeaturedFanartViewModel model);

    @Nullable
    public FeaturedFanartViewModel getModel() {
        return mModel;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument overload. When
     * attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned root to a parent itself.
     */
    @NonNull
    public static ViewFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFeaturedShowFanartBinding>inflateInternal(inflater, R.layout.view_featured_show_fanart, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied until the
     * caller adds it to a parent.
     */
    @NonNull
    public static ViewFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.<ViewFeaturedShowFanartBinding>inflateInternal(inflater, R.layout.view_featured_show_fanart, null, false, component);
    }

    @NonNull
    public static ViewFeaturedShowFanartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so the library can build the matching binding for view; the cast
     * assumes view was inflated from view_featured_show_fanart.
     */
    @NonNull
    @Deprecated
    public static ViewFeaturedShowFanartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFeaturedShowFanartBinding)bind(component, view, R.layout.view_featured_show_fanart);
    }
}
