package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.cyvivia.R;

/**
 * Interface for DataBinding controller.
 * Entities used for layout binding are passed to binder methods.
 */
public abstract class ContainerNavigationViewBinding extends ViewDataBinding {
  /**
   * This is the layout's only exposed view, and it is also the root passed in as _root.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * _localFieldCount is the number of observable fields the concrete binding listens to.
   */
  protected ContainerNavigationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, the parent only supplies
   * layout params.
   */
  public static ContainerNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class, so container_navigation_view must be the layout that
    // declares this binding.
    return ViewDataBinding.<ContainerNavigationViewBinding>inflateInternal(inflater, R.layout.container_navigation_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_* attributes on the NavigationView are not resolved against one.
   */
  public static ContainerNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContainerNavigationViewBinding>inflateInternal(inflater, R.layout.container_navigation_view, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated container_navigation_view.
   */
  public static ContainerNavigationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerNavigationViewBinding)bind(component, view, R.layout.container_navigation_view);
  }
}
