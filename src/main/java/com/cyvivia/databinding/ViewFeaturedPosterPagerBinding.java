/*
 * Abstract binding for the featured poster pager layout, exposing its RecyclerView and title
 * TextView and holding a bindable FeaturedViewModel. Subclasses implement setModel, and the title
 * shown comes from that model. The static factories either inflate
 * R.layout.view_featured_poster_pager or bind a view already inflated from it; overloads without a
 * component use DataBindingUtil's default one, and the two-argument inflate has no parent and does
 * not attach.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public abstract class ViewFeaturedPosterPagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Receives the model's title during each bind.
     */
    @NonNull
    public final android.widget.TextView title;
    /**
     * Written by the subclass's setModel; read back through getModel and by the bind pass.
     */
    @Bindable
    protected com.cyvivia.featured.FeaturedViewModel mModel;
    /**
     * _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ViewFeaturedPosterPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycler
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.title = title;
    }
    /**
     * Implementations store the model and schedule a rebind so the title follows it.
     */
    public abstract void setModel(@Nullable com.cyvivia.featured.FeaturedViewModel Model);
    @Nullable
    public com.cyvivia.featured.FeaturedViewModel getModel() {
        // Returns the last model set, or null before any call.
        return mModel;
    }
    @NonNull
    public static ViewFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // The layout id passed here selects which binding class is created for the inflated views.
        return ViewDataBinding.<ViewFeaturedPosterPagerBinding>inflateInternal(inflater, R.layout.view_featured_poster_pager, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.<ViewFeaturedPosterPagerBinding>inflateInternal(inflater, R.layout.view_featured_poster_pager, null, false, component);
    }

    public static ViewFeaturedPosterPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFeaturedPosterPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_featured_poster_pager; the result is cast to this type.
        return (ViewFeaturedPosterPagerBinding)bind(component, view, R.layout.view_featured_poster_pager);
    }
}
