/*
 * Defines the binding for the suggestion row layout `list_item_suggestion`, with one bindable
 * input: a show suggestion item, set through an abstract setter and read back through a getter. It
 * exposes no view fields. Static `inflate` factories create the row with its binding, and `bind`
 * wraps an already inflated view of this layout.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.search.SuggestionItem;

public abstract class ListItemSuggestionBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter; `getItem` returns null until an item is set.
   */
  @Bindable
  protected SuggestionItem.ShowSuggestionItem mItem;

  /**
   * Takes no view arguments because the subclass keeps its only bound view privately.
   */
  protected ListItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SuggestionItem.ShowSuggestionItem item);

  @Nullable
  public SuggestionItem.ShowSuggestionItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through `DataBindingUtil`, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build a detached row without parent layout parameters.
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, null, false, component);
  }

  @NonNull
  public static ListItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from `list_item_suggestion`, because that layout id
    // selects the binding type.
    return (ListItemSuggestionBinding)bind(component, view, R.layout.list_item_suggestion);
  }
}
