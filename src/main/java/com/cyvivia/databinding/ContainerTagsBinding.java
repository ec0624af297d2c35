/*
 * Gives typed access to seven views of the container_tags layout, from the coordinator and app bar
 * down to the list, its empty-state layout and the add button. The views are held in final fields
 * that are assigned once in the constructor. Static inflate overloads create the view tree and the
 * binding together, and bind overloads attach a binding to a tree inflated elsewhere. Every path
 * ends in a ViewDataBinding call that is given R.layout.container_tags and a binding component.
 * Where the caller gives no component, the default one is used.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvivia.R;

public abstract class ContainerTagsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ContainerTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, AppBarLayout appBar, FrameLayout containerFrame,
      CoordinatorLayout coordinatorLayout, LinearLayout empty, RecyclerView recycler,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.appBar = appBar;
    this.containerFrame = containerFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.empty = empty;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ContainerTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches any binding adapters the layout uses. Here it is whatever the caller
    // passes, which may be null.
    return ViewDataBinding.<ContainerTagsBinding>inflateInternal(inflater, R.layout.container_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root's layout_ attributes are not applied against any container.
    return ViewDataBinding.<ContainerTagsBinding>inflateInternal(inflater, R.layout.container_tags, null, false, component);
  }

  @NonNull
  public static ContainerTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated container_tags tree. The cast narrows the library's
    // general binding result.
    return (ContainerTagsBinding)bind(component, view, R.layout.container_tags);
  }
}
