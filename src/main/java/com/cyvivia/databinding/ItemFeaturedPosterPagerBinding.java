/*
 * Exposes the FeaturedPosterPagerView of the item_featured_poster_pager layout as a typed field
 * named view. The inflate overloads create the layout with its binding, and bind wraps a view that
 * was inflated elsewhere. Each shorter overload forwards to its component-taking form with the
 * library's default component; the library then creates the concrete binding, which hands the
 * pager view to the protected constructor.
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
 * Featured row of posters.
 */
public abstract class ItemFeaturedPosterPagerBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the concrete binding finds by the view id; it
   * sits under the root rather than being the root.
   */
  @NonNull
  public final com.cyvivia.featured.FeaturedPosterPagerView view;

  protected ItemFeaturedPosterPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.featured.FeaturedPosterPagerView view) {
    // The local field count is forwarded to the library; zero is passed by the concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ItemFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the new root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated and which binding class the library creates.
    return ViewDataBinding.<ItemFeaturedPosterPagerBinding>inflateInternal(inflater, R.layout.item_featured_poster_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedPosterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the returned root is detached until a container adds it.
    return ViewDataBinding.<ItemFeaturedPosterPagerBinding>inflateInternal(inflater, R.layout.item_featured_poster_pager, null, false, component);
  }

  public static ItemFeaturedPosterPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedPosterPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base ViewDataBinding result to this type.
    return (ItemFeaturedPosterPagerBinding)bind(component, view, R.layout.item_featured_poster_pager);
  }
}
