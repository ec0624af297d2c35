/*
 * Gives typed access to the actor RecyclerView and the emptyText view of container_show_actors.
 * The binding is built either by inflating that layout or by attaching to a view that is already
 * inflated. Overloads without a component pass DataBindingUtil's default component on, and the
 * others hand the layout id to ViewDataBinding. No variables are declared.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivia.R;

public abstract class ContainerShowActorsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView actorRecycler;

    @NonNull
    public final TextView emptyText;

    /**
     * Both views are stored as given and never replaced.
     */
    protected ContainerShowActorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView actorRecycler, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actorRecycler = actorRecycler;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ContainerShowActorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is true the inflated views are added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerShowActorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContainerShowActorsBinding>inflateInternal(inflater, R.layout.container_show_actors, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerShowActorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerShowActorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the caller must add the returned views to a hierarchy.
        return ViewDataBinding.<ContainerShowActorsBinding>inflateInternal(inflater, R.layout.container_show_actors, null, false, component);
    }

    public static ContainerShowActorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerShowActorsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from container_show_actors.
        return (ContainerShowActorsBinding)bind(component, view, R.layout.container_show_actors);
    }
}
