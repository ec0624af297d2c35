/*
 * Gives typed access to the views of R.layout.view_show_preferences and to one
 * ShowPreferencesViewModel variable. The views are an app bar, a toolbar, a CoordinatorLayout and
 * eight SwitchCompat toggles. The inflate overloads build the tree from that layout, either
 * detached or under a given parent, while the bind overloads wrap a view that already exists. Both
 * return a concrete subclass instance, and the shorter overloads supply DataBindingUtil's default
 * component. The subclass decides in setViewModel how the view model reaches the switches; this
 * class only keeps the reference that getViewModel returns.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;
import com.cyvivia.showpreferences.ShowPreferencesViewModel;

public abstract class ViewShowPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat allEnabled;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SwitchCompat calendarSyncEnabled;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwitchCompat notificationsEnabled;

  @NonNull
  public final SwitchCompat scheduleEnabled;

  @NonNull
  public final SwitchCompat showsEnabled;

  @NonNull
  public final SwitchCompat specialsEnabled;

  @NonNull
  public final SwitchCompat toDoEnabled;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwitchCompat widgetEnabled;

  @Bindable
  protected ShowPreferencesViewModel mViewModel;

  /**
   * Views are stored in parameter order, which follows the field names alphabetically. Eight of
   * the parameters are SwitchCompat, so passing them out of order still compiles but wires the
   * wrong switch to each field.
   */
  protected ViewShowPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat allEnabled, AppBarLayout appBar, SwitchCompat calendarSyncEnabled,
      CoordinatorLayout coordinatorLayout, SwitchCompat notificationsEnabled,
      SwitchCompat scheduleEnabled, SwitchCompat showsEnabled, SwitchCompat specialsEnabled,
      SwitchCompat toDoEnabled, MaterialToolbar toolbar, SwitchCompat widgetEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEnabled = allEnabled;
    this.appBar = appBar;
    this.calendarSyncEnabled = calendarSyncEnabled;
    this.coordinatorLayout = coordinatorLayout;
    this.notificationsEnabled = notificationsEnabled;
    this.scheduleEnabled = scheduleEnabled;
    this.showsEnabled = showsEnabled;
    this.specialsEnabled = specialsEnabled;
    this.toDoEnabled = toDoEnabled;
    this.toolbar = toolbar;
    this.widgetEnabled = widgetEnabled;
  }

  public abstract void setViewModel(@Nullable ShowPreferencesViewModel viewModel);

  @Nullable
  public ShowPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewShowPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new tree is left detached and gets no container layout
    // parameters.
    return ViewDataBinding.<ViewShowPreferencesBinding>inflateInternal(inflater, R.layout.view_show_preferences, null, false, component);
  }

  @NonNull
  public static ViewShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, receives the inflated views.
    return ViewDataBinding.<ViewShowPreferencesBinding>inflateInternal(inflater, R.layout.view_show_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShowPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to build for view, and the result is cast to
    // this type.
    return (ViewShowPreferencesBinding)bind(component, view, R.layout.view_show_preferences);
  }
}
