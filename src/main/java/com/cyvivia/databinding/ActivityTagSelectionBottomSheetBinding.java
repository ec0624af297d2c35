/*
 * Gives typed access to the views of the tag selection bottom sheet layout: a floating add button,
 * a linear content container, a title text and a frame that hosts the tag selection. Callers
 * either inflate R.layout.activity_tag_selection_bottom_sheet through an inflate overload or wrap
 * an already inflated view with bind. Both routes go through ViewDataBinding, which supplies the
 * concrete subclass that fills the final fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants that take one.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvivia.R;

public abstract class ActivityTagSelectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final FrameLayout tagSelectionContainer;

  protected ActivityTagSelectionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addButton, LinearLayout content,
      TextView sheetTitle, FrameLayout tagSelectionContainer) {
    // The base class receives the root view and the count of observed local fields before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.content = content;
    this.sheetTitle = sheetTitle;
    this.tagSelectionContainer = tagSelectionContainer;
  }

  @NonNull
  public static ActivityTagSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // view is not added to it, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTagSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTagSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.activity_tag_selection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTagSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and is created without parent layout
    // parameters.
    return ViewDataBinding.<ActivityTagSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.activity_tag_selection_bottom_sheet, null, false, component);
  }

  public static ActivityTagSelectionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTagSelectionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTagSelectionBottomSheetBinding)bind(component, view, R.layout.activity_tag_selection_bottom_sheet);
  }
}
