/*
 * Declares the typed binding for a show preferences row: seven ImageView references, a bindable
 * ShowPreferencesItemViewModel slot, and static factories that inflate the row layout or attach to
 * an existing view. After inflate or bind, callers pass the view model to setViewModel. The
 * subclass stores it and schedules a rebind that reads the view model's show to set the title and
 * the alpha of each icon. getViewModel returns the last value set and is null before any call.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.showpreferences.ShowPreferencesItemViewModel;

public abstract class ListItemShowPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView calendarSyncEnabled;

  @NonNull
  public final ImageView notificationsEnabled;

  @NonNull
  public final ImageView scheduleEnabled;

  @NonNull
  public final ImageView showsEnabled;

  @NonNull
  public final ImageView specialsEnabled;

  @NonNull
  public final ImageView todoEnabled;

  @NonNull
  public final ImageView widgetEnabled;

  /**
   * Assigned by the subclass's setViewModel. The subclass's click callback reads it when the row
   * is clicked, not when the row is bound.
   */
  @Bindable
  protected ShowPreferencesItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects; the subclass passes 1, for the show it
   * reads through the view model.
   */
  protected ListItemShowPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView calendarSyncEnabled, ImageView notificationsEnabled,
      ImageView scheduleEnabled, ImageView showsEnabled, ImageView specialsEnabled,
      ImageView todoEnabled, ImageView widgetEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarSyncEnabled = calendarSyncEnabled;
    this.notificationsEnabled = notificationsEnabled;
    this.scheduleEnabled = scheduleEnabled;
    this.showsEnabled = showsEnabled;
    this.specialsEnabled = specialsEnabled;
    this.todoEnabled = todoEnabled;
    this.widgetEnabled = widgetEnabled;
  }

  /**
   * Implementations store the view model and request a rebind. A null view model leaves the title
   * empty and sets every icon's alpha to the faded value of 60.
   */
  public abstract void setViewModel(@Nullable ShowPreferencesItemViewModel viewModel);

  @Nullable
  public ShowPreferencesItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the returned root is
   * not added to it.
   */
  @NonNull
  public static ListItemShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_show_preferences, parent,
   *     attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static ListItemShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding to create for
    // it.
    return ViewDataBinding.<ListItemShowPreferencesBinding>inflateInternal(inflater, R.layout.list_item_show_preferences, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root of the layout has no parent to resolve its layout
   * parameters against.
   */
  @NonNull
  public static ListItemShowPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_show_preferences, null,
   *     false, component)
   */
  @NonNull
  @Deprecated
  public static ListItemShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemShowPreferencesBinding>inflateInternal(inflater, R.layout.list_item_show_preferences, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from the preferences row layout, so no new views
   * are created.
   */
  public static ListItemShowPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ListItemShowPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build for the view, and the result is cast to this
    // type.
    return (ListItemShowPreferencesBinding)bind(component, view, R.layout.list_item_show_preferences);
  }
}
