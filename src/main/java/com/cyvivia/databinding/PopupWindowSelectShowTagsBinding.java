/*
 * Declares the typed view handles and static entry points for the show tag-picker popup layout.
 * The inflate and bind overloads without a component fetch DataBindingUtil's default component.
 * They then delegate to the deprecated overloads that take one, and those call ViewDataBinding
 * with layout popup_window_select_show_tags. The concrete views reach the fields through the
 * protected constructor, called from a subclass.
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
 * Popup with the tag chips to pick for a show.
 */
public abstract class PopupWindowSelectShowTagsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.ChipGroup tags;

  @NonNull
  public final android.widget.HorizontalScrollView tagsScroll;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed fields
   * by it.
   */
  protected PopupWindowSelectShowTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup tags,
      android.widget.HorizontalScrollView tagsScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tags = tags;
    this.tagsScroll = tagsScroll;
  }

  @NonNull
  public static PopupWindowSelectShowTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowSelectShowTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowSelectShowTagsBinding>inflateInternal(inflater, R.layout.popup_window_select_show_tags, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowSelectShowTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowSelectShowTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached, so the caller
    // must add it to a window or view itself.
    return ViewDataBinding.<PopupWindowSelectShowTagsBinding>inflateInternal(inflater, R.layout.popup_window_select_show_tags, null, false, component);
  }

  public static PopupWindowSelectShowTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowSelectShowTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from this layout.
    return (PopupWindowSelectShowTagsBinding)bind(component, view, R.layout.popup_window_select_show_tags);
  }
}
