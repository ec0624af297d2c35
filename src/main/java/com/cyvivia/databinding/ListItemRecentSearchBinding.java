/*
 * Declares the recent-search row binding: it exposes the icon view and one bindable item, and its
 * static factories either inflate list_item_recent_search or wrap a view that is already inflated.
 * The concrete subclass supplies setItem, which stores mItem and schedules the rebind that copies
 * the item's query into the row text. getItem returns whatever was last set, or null before any
 * call. Each overload without a component argument forwards to its deprecated twin, passing the
 * default component from DataBindingUtil.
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
import com.cyvivia.search.SuggestionItem;

public abstract class ListItemRecentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recentIcon;

  /**
   * Protected so that setItem in the subclass can assign it; executeBindings reads it during the
   * rebind.
   */
  @Bindable
  protected SuggestionItem.RecentSearchItem mItem;

  protected ListItemRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recentIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentIcon = recentIcon;
  }

  public abstract void setItem(@Nullable SuggestionItem.RecentSearchItem item);

  @Nullable
  public SuggestionItem.RecentSearchItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<ListItemRecentSearchBinding>inflateInternal(inflater, R.layout.list_item_recent_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRecentSearchBinding>inflateInternal(inflater, R.layout.list_item_recent_search, null, false, component);
  }

  public static ListItemRecentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRecentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemRecentSearchBinding)bind(component, view, R.layout.list_item_recent_search);
  }
}
