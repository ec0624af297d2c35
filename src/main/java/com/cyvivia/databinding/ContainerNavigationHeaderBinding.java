/*
 * Holds direct references to the five views of the navigation header layout, and offers static
 * methods that either inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins pass the layout id to ViewDataBinding, which
 * creates the concrete binding and fills the final view fields through the protected constructor.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

/**
 * Interface for DataBinding controller.
 * Entities used for layout binding are passed to binder methods.
 */
public abstract class ContainerNavigationHeaderBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays valid for as long as the
   * binding exists.
   */
  @NonNull
  public final ImageView fanart;

  @NonNull
  public final View fanartOverlay;

  @NonNull
  public final TextView headerAccountEmail;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * The local field count goes to ViewDataBinding, which sizes its array of observable-field
   * listeners by it; each view argument must already have its declared type.
   */
  protected ContainerNavigationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fanart, View fanartOverlay, TextView headerAccountEmail,
      ImageView imageView2, ConstraintLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanart = fanart;
    this.fanartOverlay = fanartOverlay;
    this.headerAccountEmail = headerAccountEmail;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
  }

  public static ContainerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is also added to root; with
    // false, it is only returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerNavigationHeaderBinding>inflateInternal(inflater, R.layout.container_navigation_header, root, attachToRoot, component);
  }

  public static ContainerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params that need a parent are not
    // applied, and the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ContainerNavigationHeaderBinding>inflateInternal(inflater, R.layout.container_navigation_header, null, false, component);
  }

  public static ContainerNavigationHeaderBinding bind(@NonNull View view) {
    // The view must be the root of a container_navigation_header layout; the cast in the component
    // overload relies on the binding created for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerNavigationHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerNavigationHeaderBinding)bind(component, view, R.layout.container_navigation_header);
  }
}
