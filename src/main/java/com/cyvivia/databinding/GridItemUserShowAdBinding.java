/*
 * Gives typed access to the six views of the grid_item_user_show_ad layout: an action button,
 * attribution and body text labels, a main image, a privacy icon and a title. Callers either
 * inflate the layout with one of the four inflate overloads or wrap an already inflated view with
 * bind, and every route ends in the data binding library, which creates the concrete binding and
 * passes the found views to the protected constructor. Each shorter overload forwards to its
 * component-taking form with the library's default component.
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
 * Native ad cell in the grid of my shows.
 */
public abstract class GridItemUserShowAdBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned exactly once, by the constructor below, from the
   * views the concrete binding looks up by id.
   */
  @NonNull
  public final android.widget.Button adAction;

  @NonNull
  public final android.widget.TextView adAttribution;

  @NonNull
  public final android.widget.ImageView adImage;

  @NonNull
  public final android.widget.ImageView adPrivacyIcon;

  @NonNull
  public final android.widget.TextView adText;

  @NonNull
  public final android.widget.TextView adTitle;

  /**
   * _localFieldCount goes straight to the library as the number of observed fields; the concrete
   * binding passes zero.
   */
  protected GridItemUserShowAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button adAction,
      android.widget.TextView adAttribution,
      android.widget.ImageView adImage,
      android.widget.ImageView adPrivacyIcon,
      android.widget.TextView adText,
      android.widget.TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adImage = adImage;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  @NonNull
  public static GridItemUserShowAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, a non-null root supplies layout params, and attachToRoot true also
    // adds the new root view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemUserShowAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what the library inflates and which binding class it creates for the
    // result.
    return ViewDataBinding.<GridItemUserShowAdBinding>inflateInternal(inflater, R.layout.grid_item_user_show_ad, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemUserShowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemUserShowAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached and without parent
    // layout params until a container adds it.
    return ViewDataBinding.<GridItemUserShowAdBinding>inflateInternal(inflater, R.layout.grid_item_user_show_ad, null, false, component);
  }

  public static GridItemUserShowAdBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemUserShowAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (GridItemUserShowAdBinding)bind(component, view, R.layout.grid_item_user_show_ad);
  }
}
