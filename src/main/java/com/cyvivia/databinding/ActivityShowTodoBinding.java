/*
 * Gives typed access to activity_show_todo through a single final ShowTodoView field that holds
 * the layout's root. Inflation and binding go through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_show_todo. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.cyvivia.showtodo.ShowTodoView;

@SuppressWarnings("unchecked")
public abstract class ActivityShowTodoBinding extends ViewDataBinding {
  @NonNull
  public final ShowTodoView showTodoView;

  /**
   * The subclass passes the root view as showTodoView, with a local field count of 0.
   */
  protected ActivityShowTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShowTodoView showTodoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showTodoView = showTodoView;
  }

  /**
   * attachToRoot true adds the view to root; false leaves it detached and uses root for layout
   * parameters only.
   */
  @NonNull
  public static ActivityShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowTodoBinding>inflateInternal(inflater, R.layout.activity_show_todo, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityShowTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowTodoBinding>inflateInternal(inflater, R.layout.activity_show_todo, null, false, component);
  }

  /**
   * The view has to be the root of an activity_show_todo hierarchy, because that layout id decides
   * the binding class.
   */
  public static ActivityShowTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping R.layout.activity_show_todo to this class.
    return (ActivityShowTodoBinding)bind(component, view, R.layout.activity_show_todo);
  }
}
