/*
 * Gives typed access to the activity_filter_bottom_sheet layout, whose one exposed view is the
 * bottomSheetContainer FrameLayout. Every inflate overload ends in inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind with it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The single-argument inflate
 * passes a null parent with attachToRoot false, so the new view is not added to any parent.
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
 * Bottom sheet that holds a filter container.
 */
public abstract class ActivityFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bottomSheetContainer;

  /**
   * The local field count goes straight to ViewDataBinding, which uses it as the number of
   * observable fields this binding can watch.
   */
  protected ActivityFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout bottomSheetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @NonNull
  public static ActivityFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterBottomSheetBinding>inflateInternal(inflater, R.layout.activity_filter_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterBottomSheetBinding>inflateInternal(inflater, R.layout.activity_filter_bottom_sheet, null, false, component);
  }

  public static ActivityFilterBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFilterBottomSheetBinding)bind(component, view, R.layout.activity_filter_bottom_sheet);
  }
}
