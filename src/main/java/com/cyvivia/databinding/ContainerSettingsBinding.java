/*
 * Gives typed access to the app bar, toolbar, progress bar and list of the container_settings
 * layout. The binding is built either by inflating that layout or by attaching to a view that is
 * already inflated. Overloads without a component pass DataBindingUtil's default component to
 * their siblings, which hand the layout id to ViewDataBinding. No variables are declared, so the
 * binding exposes views only.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;

public abstract class ContainerSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The four views are stored as given and never replaced.
     */
    protected ContainerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ProgressBar progress, RecyclerView recycler,
            MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContainerSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContainerSettingsBinding>inflateInternal(inflater, R.layout.container_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the caller must add the returned root to a hierarchy itself.
        return ViewDataBinding.<ContainerSettingsBinding>inflateInternal(inflater, R.layout.container_settings, null, false, component);
    }

    public static ContainerSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from container_settings.
        return (ContainerSettingsBinding)bind(component, view, R.layout.container_settings);
    }
}
