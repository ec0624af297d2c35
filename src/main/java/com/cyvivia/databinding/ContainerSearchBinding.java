/*
 * Gives typed access to the views of the container_search layout. The binding is built either by
 * inflating that layout or by attaching to a view that is already inflated. Each overload without
 * a component passes DataBindingUtil's default component to its sibling, and those siblings hand
 * the layout id to ViewDataBinding. The constructor only stores the seven views it receives, so
 * the subclass calling it decides which view lands in which field. No variables are declared, so
 * the binding exposes views only.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivia.R;
import com.cyvivia.search.SearchInputContainer;

public abstract class ContainerSearchBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout searchContentFrame;

    @NonNull
    public final FrameLayout searchContentView;

    @NonNull
    public final CoordinatorLayout searchCoordinatorLayout;

    @NonNull
    public final SearchInputContainer searchInput;

    @NonNull
    public final LinearLayout searchInputFrame;

    @NonNull
    public final RecyclerView suggestionsRecycler;

    /**
     * Every field is final, so the views stay fixed for the binding's life; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ContainerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View overlay, FrameLayout searchContentFrame, FrameLayout searchContentView,
            CoordinatorLayout searchCoordinatorLayout, SearchInputContainer searchInput,
            LinearLayout searchInputFrame, RecyclerView suggestionsRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.searchContentFrame = searchContentFrame;
        this.searchContentView = searchContentView;
        this.searchCoordinatorLayout = searchCoordinatorLayout;
        this.searchInput = searchInput;
        this.searchInputFrame = searchInputFrame;
        this.suggestionsRecycler = suggestionsRecycler;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; root may be null, leaving
     * nothing to attach to.
     */
    @NonNull
    public static ContainerSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds, and the type argument gives
        // a typed result without a cast here.
        return ViewDataBinding.<ContainerSearchBinding>inflateInternal(inflater, R.layout.container_search, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<ContainerSearchBinding>inflateInternal(inflater, R.layout.container_search, null, false, component);
    }

    public static ContainerSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from container_search, since that layout id
        // picks the binding.
        return (ContainerSearchBinding)bind(component, view, R.layout.container_search);
    }
}
