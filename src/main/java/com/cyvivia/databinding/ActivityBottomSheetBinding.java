/*
 * Binding for the activity_bottom_sheet layout, holding its BottomSheet and FrameLayout views as
 * final fields. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated ones, which inflate or bind with R.layout.activity_bottom_sheet. The
 * class is abstract, so the concrete binding comes from the data-binding mapper.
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

public abstract class ActivityBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvivia.presentation.ui.widget.BottomSheet bottomSheet;

  @NonNull
  public final android.widget.FrameLayout bottomSheetFrame;

  /**
   * Takes both views already found in the layout; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ActivityBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvivia.presentation.ui.widget.BottomSheet bottomSheet, android.widget.FrameLayout bottomSheetFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetFrame = bottomSheetFrame;
  }

  @NonNull
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityBottomSheetBinding>inflateInternal(inflater, R.layout.activity_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout_ attributes are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<ActivityBottomSheetBinding>inflateInternal(inflater, R.layout.activity_bottom_sheet, null, false, component);
  }

  public static ActivityBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on the mapper returning this
    // binding type for that layout id.
    return (ActivityBottomSheetBinding)bind(component, view, R.layout.activity_bottom_sheet);
  }
}
