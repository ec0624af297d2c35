/*
 * Wraps the container_tagged_shows layout and exposes its empty-state TextView and its
 * RecyclerView as final fields, so callers reach them without looking them up by id. The fields
 * are set once in the constructor and never change. Every inflate and bind overload ends in a
 * library call that is given R.layout.container_tagged_shows and a binding component. The
 * overloads without a component argument pass DataBindingUtil's default one.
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

public abstract class ContainerTaggedShowsBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recycler;

  protected ContainerTaggedShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerTaggedShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Because attachToRoot is false, root only supplies layout parameters for the inflated view
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerTaggedShowsBinding>inflateInternal(inflater, R.layout.container_tagged_shows, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTaggedShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root detached, so its layout_ attributes
    // are not resolved against any parent.
    return ViewDataBinding.<ContainerTaggedShowsBinding>inflateInternal(inflater, R.layout.container_tagged_shows, null, false, component);
  }

  @NonNull
  public static ContainerTaggedShowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedShowsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an already inflated container_tagged_shows tree. The cast narrows the
    // library's general binding type.
    return (ContainerTaggedShowsBinding)bind(component, view, R.layout.container_tagged_shows);
  }
}
