/*
 * Exposes the root ShowPreferencesView of activity_show_preferences as one final field, set once
 * by the constructor. Every inflate and bind overload resolves through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_show_preferences.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
import com.cyvivia.showpreferences.ShowPreferencesView;

@SuppressWarnings("unchecked")
public abstract class ActivityShowPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final ShowPreferencesView showPreferencesView;

  /**
   * The subclass supplies the root view as showPreferencesView and 0 as _localFieldCount, since
   * nothing is observed.
   */
  protected ActivityShowPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShowPreferencesView showPreferencesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showPreferencesView = showPreferencesView;
  }

  /**
   * Passing attachToRoot true makes root the parent of the inflated view; with false, root only
   * shapes its layout parameters.
   */
  @NonNull
  public static ActivityShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowPreferencesBinding>inflateInternal(inflater, R.layout.activity_show_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; it inflates with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowPreferencesBinding>inflateInternal(inflater, R.layout.activity_show_preferences, null, false, component);
  }

  /**
   * Accepts only a view inflated from activity_show_preferences, because the layout id fixes how
   * the library maps it.
   */
  public static ActivityShowPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding class tied to this layout id, which is what makes the cast
    // hold.
    return (ActivityShowPreferencesBinding)bind(component, view, R.layout.activity_show_preferences);
  }
}
