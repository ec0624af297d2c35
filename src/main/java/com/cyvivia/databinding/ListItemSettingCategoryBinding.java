/*
 * Declares the binding for a settings category row: an icon, a lock marker and a label, plus one
 * bindable view model. The subclass supplies setModel, which stores mModel and schedules a rebind
 * that reads the model's lock state and category to set the icon, the label and the marker's
 * visibility. getModel returns the last model set, or null before any call. The static inflate and
 * bind methods create or wrap list_item_setting_category, taking the default component from
 * DataBindingUtil when none is given.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.presentation.model.SettingCategoryItemViewModel;

public abstract class ListItemSettingCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView locked;

  @NonNull
  public final TextView text;

  /**
   * Protected so that the subclass setter can assign it. Nothing observes the model itself, so
   * changes inside it only show after another call to setModel.
   */
  @Bindable
  protected SettingCategoryItemViewModel mModel;

  protected ListItemSettingCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView locked, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.locked = locked;
    this.text = text;
  }

  public abstract void setModel(@Nullable SettingCategoryItemViewModel model);

  @Nullable
  public SettingCategoryItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemSettingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSettingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSettingCategoryBinding>inflateInternal(inflater, R.layout.list_item_setting_category, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSettingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSettingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSettingCategoryBinding>inflateInternal(inflater, R.layout.list_item_setting_category, null, false, component);
  }

  public static ListItemSettingCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSettingCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_setting_category.
    return (ListItemSettingCategoryBinding)bind(component, view, R.layout.list_item_setting_category);
  }
}
