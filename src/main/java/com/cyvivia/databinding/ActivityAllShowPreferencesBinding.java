/*
 * Exposes the activity_all_show_preferences layout, whose root is itself an
 * AllShowPreferencesView, through a single final field. Static factories either inflate the layout
 * or bind to an existing root. All overloads route into ViewDataBinding helpers keyed by that
 * layout id, and the shorter ones supply DataBindingUtil.getDefaultComponent() as the component.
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
import com.cyvivia.showpreferences.AllShowPreferencesView;

public abstract class ActivityAllShowPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final AllShowPreferencesView view;

  protected ActivityAllShowPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AllShowPreferencesView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  /**
   * Inflates using root's layout parameters, and attaches the view to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllShowPreferencesBinding>inflateInternal(inflater, R.layout.activity_all_show_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the view comes back detached.
    return ViewDataBinding.<ActivityAllShowPreferencesBinding>inflateInternal(inflater, R.layout.activity_all_show_preferences, null, false, component);
  }

  public static ActivityAllShowPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllShowPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup is keyed to this layout. Pass the root view of an
    // inflated activity_all_show_preferences layout.
    return (ActivityAllShowPreferencesBinding)bind(component, view, R.layout.activity_all_show_preferences);
  }
}
