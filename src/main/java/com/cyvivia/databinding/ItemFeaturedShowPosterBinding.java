/*
 * Exposes the FeaturedShowPosterView of the item_featured_show_poster layout as a typed field
 * named view. The inflate overloads create the layout and binding in one step, and bind wraps a
 * view that was inflated elsewhere. Each shorter overload forwards to its component-taking form
 * with the library's default component; the library then creates the concrete binding, which
 * passes the poster view into the protected constructor.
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
 * One featured poster.
 */
public abstract class ItemFeaturedShowPosterBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found by the view id, which is a child of the
   * root.
   */
  @NonNull
  public final com.cyvivia.featured.FeaturedShowPosterView view;

  protected ItemFeaturedShowPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.featured.FeaturedShowPosterView view) {
    // The local field count is forwarded to the library; zero comes from the concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ItemFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the new root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated and which binding class the library creates.
    return ViewDataBinding.<ItemFeaturedShowPosterBinding>inflateInternal(inflater, R.layout.item_featured_show_poster, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedShowPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the returned root stays detached until a container adds it.
    return ViewDataBinding.<ItemFeaturedShowPosterBinding>inflateInternal(inflater, R.layout.item_featured_show_poster, null, false, component);
  }

  public static ItemFeaturedShowPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedShowPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base ViewDataBinding result to this type.
    return (ItemFeaturedShowPosterBinding)bind(component, view, R.layout.item_featured_show_poster);
  }
}
