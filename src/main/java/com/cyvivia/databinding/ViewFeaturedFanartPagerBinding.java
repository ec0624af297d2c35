/*
 * Abstract binding for the featured fanart pager layout, exposing its RecyclerView, with static
 * factories that inflate the layout or bind a view already inflated from it. Each overload ends in
 * inflateInternal or bind with R.layout.view_featured_fanart_pager. The overloads without a
 * component use DataBindingUtil's default one, and the two-argument inflate has no parent and does
 * not attach.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public abstract class ViewFeaturedFanartPagerBinding extends ViewDataBinding {
    /**
     * The layout's only view; the Impl constructor clears its tag.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ViewFeaturedFanartPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }
    @NonNull
    public static ViewFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // The layout id passed here selects which binding class is created for the inflated views.
        return ViewDataBinding.<ViewFeaturedFanartPagerBinding>inflateInternal(inflater, R.layout.view_featured_fanart_pager, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.<ViewFeaturedFanartPagerBinding>inflateInternal(inflater, R.layout.view_featured_fanart_pager, null, false, component);
    }

    public static ViewFeaturedFanartPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFeaturedFanartPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_featured_fanart_pager; the result is cast to this type.
        return (ViewFeaturedFanartPagerBinding)bind(component, view, R.layout.view_featured_fanart_pager);
    }
}
