/*
 * Exposes the FeaturedFanartPagerView of the item_featured_fanart_pager layout as a typed field
 * named view. The inflate overloads create the layout together with its binding, and bind wraps a
 * view that was inflated elsewhere. Each shorter overload forwards to its component-taking form
 * with the library's default component; the library then creates the concrete binding, which
 * passes the pager view into the protected constructor.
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
 * Featured row of fanart cards.
 */
public abstract class ItemFeaturedFanartPagerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the concrete binding finds by the view id; it
   * is a child of the root, not the root.
   */
  @NonNull
  public final com.cyvivia.featured.FeaturedFanartPagerView view;

  protected ItemFeaturedFanartPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.featured.FeaturedFanartPagerView view) {
    // The local field count is forwarded to the library; the concrete binding passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ItemFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new root to the given parent; false uses the parent only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout and the binding class the library creates.
    return ViewDataBinding.<ItemFeaturedFanartPagerBinding>inflateInternal(inflater, R.layout.item_featured_fanart_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedFanartPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent leaves the returned root detached and without parent layout params.
    return ViewDataBinding.<ItemFeaturedFanartPagerBinding>inflateInternal(inflater, R.layout.item_featured_fanart_pager, null, false, component);
  }

  public static ItemFeaturedFanartPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedFanartPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base ViewDataBinding result to this type.
    return (ItemFeaturedFanartPagerBinding)bind(component, view, R.layout.item_featured_fanart_pager);
  }
}
