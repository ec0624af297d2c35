/*
 * Gives typed access to the user show filter screen's views: a BottomSheet, the LinearLayout
 * inside it and a UserShowFilterContainer. The binding comes either from inflating
 * R.layout.activity_user_show_filter with an inflate overload or from bind on an existing view.
 * ViewDataBinding does the work in both cases and fills the final fields through the protected
 * constructor. Overloads without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.BottomSheet;
import com.cyvivia.shows.user.UserShowFilterContainer;

public abstract class ActivityUserShowFilterBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheet bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final UserShowFilterContainer container;

  protected ActivityUserShowFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheet bottomSheet, LinearLayout bottomSheetContainer,
      UserShowFilterContainer container) {
    // The base class takes the root and the number of observed local fields before the three views
    // are stored; the fields are final, so the references never change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.container = container;
  }

  @NonNull
  public static ActivityUserShowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the view is inflated using root's layout parameters but is not
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserShowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserShowFilterBinding>inflateInternal(inflater, R.layout.activity_user_show_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserShowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserShowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false creates a detached view without parent layout parameters.
    return ViewDataBinding.<ActivityUserShowFilterBinding>inflateInternal(inflater, R.layout.activity_user_show_filter, null, false, component);
  }

  public static ActivityUserShowFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserShowFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserShowFilterBinding)bind(component, view, R.layout.activity_user_show_filter);
  }
}
