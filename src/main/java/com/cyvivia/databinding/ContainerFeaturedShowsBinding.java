/*
 * Holds the featured-shows layout's progress bar and recycler view and offers static inflate and
 * bind factories. Each factory ends in ViewDataBinding's inflateInternal or bind for the
 * container_featured_shows layout, and the library picks the concrete binding from that layout.
 * Overloads without a component pass DataBindingUtil's default component.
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

/**
 * Featured shows: the list of featured rows and the progress shown while they load.
 */
public abstract class ContainerFeaturedShowsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar featuredPosterProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The subclass shown passes
   * 0.
   */
  protected ContainerFeaturedShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar featuredPosterProgress,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredPosterProgress = featuredPosterProgress;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerFeaturedShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root also supplies layout params for the inflated root view, even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerFeaturedShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the return type, so a mismatched layout id would
    // surface as a cast failure at the caller.
    return ViewDataBinding.<ContainerFeaturedShowsBinding>inflateInternal(inflater, R.layout.container_featured_shows, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerFeaturedShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerFeaturedShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ContainerFeaturedShowsBinding>inflateInternal(inflater, R.layout.container_featured_shows, null, false, component);
  }

  public static ContainerFeaturedShowsBinding bind(@NonNull View view) {
    // view must be the root of an inflated container_featured_shows layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerFeaturedShowsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerFeaturedShowsBinding)bind(component, view, R.layout.container_featured_shows);
  }
}
