/*
 * Exposes the empty text, the progress bar and the fast-scroll recycler of the
 * container_user_shows layout as fields, and offers static factories for that layout. The
 * non-deprecated inflate and bind overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.container_user_shows, and the concrete subclass then fills the fields.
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
 * My shows: list, progress and the empty message.
 */
public abstract class ContainerUserShowsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView empty;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView recycler;

  /**
   * Arguments come in field-name order (empty, progress, recycler), and the subclass passes slots
   * 3, 2 and 1 in that order.
   */
  protected ContainerUserShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView empty,
      android.widget.ProgressBar progress,
      com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.progress = progress;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerUserShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerUserShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerUserShowsBinding>inflateInternal(inflater, R.layout.container_user_shows, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerUserShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerUserShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root's layout_ params are not applied and the
    // caller adds the view.
    return ViewDataBinding.<ContainerUserShowsBinding>inflateInternal(inflater, R.layout.container_user_shows, null, false, component);
  }

  public static ContainerUserShowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerUserShowsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from container_user_shows.
    return (ContainerUserShowsBinding)bind(component, view, R.layout.container_user_shows);
  }
}
