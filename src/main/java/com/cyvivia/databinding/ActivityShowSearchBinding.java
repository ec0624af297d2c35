/*
 * Wraps activity_show_search, whose root is a ShowSearchContainer kept in one final field assigned
 * by the constructor. The static factories reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_show_search. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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
import com.cyvivia.search.ShowSearchContainer;

@SuppressWarnings("unchecked")
public abstract class ActivityShowSearchBinding extends ViewDataBinding {
  @NonNull
  public final ShowSearchContainer showSearchContainer;

  /**
   * The subclass passes the root view as showSearchContainer and 0 for _localFieldCount.
   */
  protected ActivityShowSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShowSearchContainer showSearchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showSearchContainer = showSearchContainer;
  }

  /**
   * With attachToRoot true the container is attached to root; otherwise root, if non-null, only
   * sets its layout parameters.
   */
  @NonNull
  public static ActivityShowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowSearchBinding>inflateInternal(inflater, R.layout.activity_show_search, root, attachToRoot, component);
  }

  /**
   * Inflates detached: null parent, attachToRoot false.
   */
  @NonNull
  public static ActivityShowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowSearchBinding>inflateInternal(inflater, R.layout.activity_show_search, null, false, component);
  }

  /**
   * Expects the root of an activity_show_search hierarchy, since the layout id chooses the binding
   * class.
   */
  public static ActivityShowSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is backed by the layout-to-class mapping for R.layout.activity_show_search.
    return (ActivityShowSearchBinding)bind(component, view, R.layout.activity_show_search);
  }
}
