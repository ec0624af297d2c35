/*
 * Exposes the FeaturedShowFanartView of the item_featured_show_fanart layout as a typed field
 * named view. The inflate overloads create the layout and its binding together, and bind wraps a
 * view that was inflated elsewhere. Each shorter overload forwards to its component-taking form
 * with the library's default component, and the library creates the concrete binding, which passes
 * the card view into the protected constructor.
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
 * One featured fanart card.
 */
public abstract class ItemFeaturedShowFanartBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found by the view id; a FrameLayout root sits
   * above it.
   */
  @NonNull
  public final com.cyvivia.featured.FeaturedShowFanartView view;

  protected ItemFeaturedShowFanartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.featured.FeaturedShowFanartView view) {
    // The local field count goes to the library; the concrete binding passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ItemFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new root to the parent; false only takes layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout and the binding class the library creates.
    return ViewDataBinding.<ItemFeaturedShowFanartBinding>inflateInternal(inflater, R.layout.item_featured_show_fanart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedShowFanartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout params.
    return ViewDataBinding.<ItemFeaturedShowFanartBinding>inflateInternal(inflater, R.layout.item_featured_show_fanart, null, false, component);
  }

  public static ItemFeaturedShowFanartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedShowFanartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base ViewDataBinding result to this type.
    return (ItemFeaturedShowFanartBinding)bind(component, view, R.layout.item_featured_show_fanart);
  }
}
