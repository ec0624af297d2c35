/*
 * Defines the binding for the season row layout `list_item_show_todo_season`, exposing the season
 * text view, the season watch button, and three bindable inputs. Those inputs are watched color,
 * unwatched color and a season view model, each with an abstract setter and a getter returning the
 * stored value. Static `inflate` factories build a new row with its binding, and `bind` wraps a
 * view already inflated from this layout.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel;

public abstract class ListItemShowTodoSeasonBinding extends ViewDataBinding {
  @NonNull
  public final TextView season;

  @NonNull
  public final ImageButton seasonWatchBtn;

  @Bindable
  protected Integer mWatchedColor;

  @Bindable
  protected Integer mUnwatchedColor;

  @Bindable
  protected ShowTodoSeasonItemViewModel mViewModel;

  /**
   * The subclass locates both views and passes them in, so the final fields never change
   * afterwards.
   */
  protected ListItemShowTodoSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView season, ImageButton seasonWatchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.season = season;
    this.seasonWatchBtn = seasonWatchBtn;
  }

  public abstract void setWatchedColor(@Nullable Integer watchedColor);

  @Nullable
  public Integer getWatchedColor() {
    return mWatchedColor;
  }

  public abstract void setUnwatchedColor(@Nullable Integer unwatchedColor);

  @Nullable
  public Integer getUnwatchedColor() {
    return mUnwatchedColor;
  }

  /**
   * Abstract so the subclass decides what a new view model triggers on the row.
   */
  public abstract void setViewModel(@Nullable ShowTodoSeasonItemViewModel viewModel);

  @Nullable
  public ShowTodoSeasonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemShowTodoSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered through `DataBindingUtil`, which can be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With `attachToRoot` true, the new row is added to `root`; with false, `root` only provides
    // layout parameters.
    return ViewDataBinding.<ListItemShowTodoSeasonBinding>inflateInternal(inflater, R.layout.list_item_show_todo_season, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShowTodoSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached row with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ListItemShowTodoSeasonBinding>inflateInternal(inflater, R.layout.list_item_show_todo_season, null, false, component);
  }

  @NonNull
  public static ListItemShowTodoSeasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoSeasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, so the cast holds only for views inflated from
    // `list_item_show_todo_season`.
    return (ListItemShowTodoSeasonBinding)bind(component, view, R.layout.list_item_show_todo_season);
  }
}
