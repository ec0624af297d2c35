/*
 * Holds the single view of activity_show_overview, a ShowOverviewContainer that is also the
 * layout's root, in a final field set by the constructor. The static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_show_overview. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.cyvivia.showoverview.ShowOverviewContainer;

@SuppressWarnings("unchecked")
public abstract class ActivityShowOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ShowOverviewContainer showOverviewContainer;

  /**
   * The subclass passes the root view both as _root and as showOverviewContainer, and 0 for
   * _localFieldCount.
   */
  protected ActivityShowOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShowOverviewContainer showOverviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showOverviewContainer = showOverviewContainer;
  }

  /**
   * attachToRoot true adds the inflated container to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowOverviewBinding>inflateInternal(inflater, R.layout.activity_show_overview, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the container gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityShowOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowOverviewBinding>inflateInternal(inflater, R.layout.activity_show_overview, null, false, component);
  }

  /**
   * The view must be the root of an activity_show_overview hierarchy, because that layout id
   * decides which binding class the library builds.
   */
  public static ActivityShowOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the type the library registers for R.layout.activity_show_overview.
    return (ActivityShowOverviewBinding)bind(component, view, R.layout.activity_show_overview);
  }
}
