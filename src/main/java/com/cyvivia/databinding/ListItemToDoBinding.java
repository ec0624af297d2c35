package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

/**
 * One to-do row.
 */
public abstract class ListItemToDoBinding extends ViewDataBinding {
  /**
   * A child of the row's root, not the root itself, so it differs from getRoot().
   */
  @NonNull
  public final com.cyvivia.todo.ToDoItemView view;

  protected ListItemToDoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.todo.ToDoItemView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ListItemToDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemToDoBinding>inflateInternal(inflater, R.layout.list_item_to_do, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row.
    return ViewDataBinding.<ListItemToDoBinding>inflateInternal(inflater, R.layout.list_item_to_do, null, false, component);
  }

  public static ListItemToDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemToDoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_to_do.
    return (ListItemToDoBinding)bind(component, view, R.layout.list_item_to_do);
  }
}
