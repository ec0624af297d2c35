/*
 * Declares the search-suggestion row binding, which holds the search icon view and one bindable
 * query string. The subclass supplies setQuery, which stores mQuery and schedules the rebind that
 * formats the query into the row text. getQuery returns the last value set, or null before the
 * first call. The static methods inflate list_item_search_query or wrap a view that is already
 * inflated, taking the default component from DataBindingUtil when none is given.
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

public abstract class ListItemSearchQueryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  /**
   * Protected so that the subclass setter writes it and executeBindings reads it. It is a plain
   * field, so assigning it directly would not schedule a rebind.
   */
  @Bindable
  protected String mQuery;

  protected ListItemSearchQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
  }

  public abstract void setQuery(@Nullable String query);

  @Nullable
  public String getQuery() {
    return mQuery;
  }

  @NonNull
  public static ListItemSearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchQueryBinding>inflateInternal(inflater, R.layout.list_item_search_query, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is returned unattached.
    return ViewDataBinding.<ListItemSearchQueryBinding>inflateInternal(inflater, R.layout.list_item_search_query, null, false, component);
  }

  public static ListItemSearchQueryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchQueryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSearchQueryBinding)bind(component, view, R.layout.list_item_search_query);
  }
}
