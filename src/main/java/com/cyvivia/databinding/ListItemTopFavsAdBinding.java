/*
 * Exposes the AdmobAdView of the top-favourites ad item layout, with static factories to inflate
 * R.layout.list_item_top_favs_ad or to bind an existing view. The short overloads add
 * DataBindingUtil's default component and delegate to the longer ones, which hand the layout id to
 * ViewDataBinding.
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
import com.cyvivia.ads.AdmobAdView;

public abstract class ListItemTopFavsAdBinding extends ViewDataBinding {
  @NonNull
  public final AdmobAdView adView;

  protected ListItemTopFavsAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdmobAdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  @NonNull
  public static ListItemTopFavsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only lends layout parameters and the item is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTopFavsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTopFavsAdBinding>inflateInternal(inflater, R.layout.list_item_top_favs_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTopFavsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTopFavsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item gets no parent layout parameters until it is attached
    // elsewhere.
    return ViewDataBinding.<ListItemTopFavsAdBinding>inflateInternal(inflater, R.layout.list_item_top_favs_ad, null, false, component);
  }

  public static ListItemTopFavsAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTopFavsAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from this layout.
    return (ListItemTopFavsAdBinding)bind(component, view, R.layout.list_item_top_favs_ad);
  }
}
