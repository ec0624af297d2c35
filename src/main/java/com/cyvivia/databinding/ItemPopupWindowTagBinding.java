/*
 * Gives typed access to the R.layout.item_popup_window_tag view tree, a layout with no public
 * child views and no variables. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind. The library then
 * picks the concrete subclass that maps the views.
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
 * One tag chip in a tag popup window.
 */
public abstract class ItemPopupWindowTagBinding extends ViewDataBinding {
  /**
   * Takes the binding component, the inflated root and the count of observable fields the subclass
   * watches; there are no child views to store here.
   */
  protected ItemPopupWindowTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupWindowTagBinding>inflateInternal(inflater, R.layout.item_popup_window_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupWindowTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must add it to
    // a container itself.
    return ViewDataBinding.<ItemPopupWindowTagBinding>inflateInternal(inflater, R.layout.item_popup_window_tag, null, false, component);
  }

  public static ItemPopupWindowTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupWindowTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_popup_window_tag.
    return (ItemPopupWindowTagBinding)bind(component, view, R.layout.item_popup_window_tag);
  }
}
