/*
 * Defines the binding for the episode row layout `list_item_show_todo_episode`. It holds four view
 * references, three bindable inputs (watched color, unwatched color, episode view model) with
 * abstract setters and plain getters, and static factories that build the binding. `inflate`
 * creates the view tree and its binding together, while `bind` attaches a binding to a view
 * already inflated from this same layout. A concrete subclass supplies the located views and turns
 * setter calls into view updates.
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
import com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel;

public abstract class ListItemShowTodoEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView episodeAirDate;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageButton episodeWatchBtn;

  @Bindable
  protected Integer mWatchedColor;

  @Bindable
  protected Integer mUnwatchedColor;

  @Bindable
  protected ShowTodoEpisodeItemViewModel mViewModel;

  /**
   * Views arrive already located by the subclass constructor, so these fields are final and stay
   * the same for the life of the binding.
   */
  protected ListItemShowTodoEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView episodeAirDate, TextView episodeNumber, TextView episodeTitle,
      ImageButton episodeWatchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeAirDate = episodeAirDate;
    this.episodeNumber = episodeNumber;
    this.episodeTitle = episodeTitle;
    this.episodeWatchBtn = episodeWatchBtn;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind, not just store the
   * value.
   */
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

  public abstract void setViewModel(@Nullable ShowTodoEpisodeItemViewModel viewModel);

  @Nullable
  public ShowTodoEpisodeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemShowTodoEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through `DataBindingUtil`, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With `attachToRoot` false, the root only supplies layout parameters and the returned row is
    // not added to it.
    return ViewDataBinding.<ListItemShowTodoEpisodeBinding>inflateInternal(inflater, R.layout.list_item_show_todo_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShowTodoEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the row detached, with no parent layout parameters applied.
    return ViewDataBinding.<ListItemShowTodoEpisodeBinding>inflateInternal(inflater, R.layout.list_item_show_todo_episode, null, false, component);
  }

  @NonNull
  public static ListItemShowTodoEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTodoEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from `list_item_show_todo_episode`, since that
    // layout id selects which binding `bind` builds.
    return (ListItemShowTodoEpisodeBinding)bind(component, view, R.layout.list_item_show_todo_episode);
  }
}
