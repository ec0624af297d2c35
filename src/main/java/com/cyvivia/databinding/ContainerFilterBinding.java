/*
 * Holds the filter layout's views: a top bar with close button, title, reset and clear buttons, a
 * horizontal scroll and chip group for applied filters, and a nested scroll view. The static
 * inflate and bind overloads all resolve to the container_filter layout through ViewDataBinding,
 * using DataBindingUtil's default component when none is passed. The constructor only stores the
 * eight views that the subclass has already located.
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
 * Filter sheet frame: top bar, the applied filter chips, and the scroll view the filter content goes into.
 */
public abstract class ContainerFilterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.ChipGroup appliedFilterChips;

  @NonNull
  public final android.widget.HorizontalScrollView appliedFilters;

  @NonNull
  public final android.widget.Button clearButton;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.Button resetButton;

  @NonNull
  public final androidx.core.widget.NestedScrollView scroll;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.LinearLayout topBar;

  /**
   * Parameters come in alphabetical order, not layout order. clearButton and resetButton are both
   * Buttons, so swapping the arguments would still compile but wire the wrong view.
   */
  protected ContainerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup appliedFilterChips,
      android.widget.HorizontalScrollView appliedFilters,
      android.widget.Button clearButton,
      android.widget.ImageButton closeButton,
      android.widget.Button resetButton,
      androidx.core.widget.NestedScrollView scroll,
      android.widget.TextView title,
      android.widget.LinearLayout topBar) {
    // Fields are final, so these views are fixed for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.appliedFilterChips = appliedFilterChips;
    this.appliedFilters = appliedFilters;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.scroll = scroll;
    this.title = title;
    this.topBar = topBar;
  }

  @NonNull
  public static ContainerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated view, and with attachToRoot true the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerFilterBinding>inflateInternal(inflater, R.layout.container_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated view is not attached and gets no container layout params.
    return ViewDataBinding.<ContainerFilterBinding>inflateInternal(inflater, R.layout.container_filter, null, false, component);
  }

  public static ContainerFilterBinding bind(@NonNull View view) {
    // view must be the root of an inflated container_filter layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library returns a binding for container_filter.
    return (ContainerFilterBinding)bind(component, view, R.layout.container_filter);
  }
}
