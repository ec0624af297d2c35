/*
 * Abstract binding for an episode list row. It holds the row's number, title, air-date and
 * watch-button views plus three bindable variables, and offers static factories that inflate or
 * bind the list_item_episode layout. Every factory ends in the library's inflateInternal or bind
 * with that layout id, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * setters are abstract, so the concrete binding can mark its dirty bits and request a rebind. The
 * getters only return the last value set.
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
import com.cyvivia.showoverview.EpisodeItemViewModel;

public abstract class ListItemEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView episodeAirDate;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageButton episodeWatchBtn;

  /**
   * Stays null until setModel is called.
   */
  @Bindable
  protected EpisodeItemViewModel mModel;

  /**
   * This is a boxed Integer so that "no color" can be expressed as null. Like mUnwatchedColor, it
   * is handed to the watch-button adapter as is.
   */
  @Bindable
  protected Integer mWatchedColor;

  @Bindable
  protected Integer mUnwatchedColor;

  protected ListItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView episodeAirDate, TextView episodeNumber, TextView episodeTitle,
      ImageButton episodeWatchBtn) {
    // Passes the local field count to the base class, which sizes its observable slots from it.
    // The concrete binding in this package passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeAirDate = episodeAirDate;
    this.episodeNumber = episodeNumber;
    this.episodeTitle = episodeTitle;
    this.episodeWatchBtn = episodeWatchBtn;
  }

  public abstract void setModel(@Nullable EpisodeItemViewModel model);

  @Nullable
  public EpisodeItemViewModel getModel() {
    // Returns the stored field only; nothing is read back from the views.
    return mModel;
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

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemEpisodeBinding>inflateInternal(inflater, R.layout.list_item_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the row's root are not applied until a
    // container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemEpisodeBinding>inflateInternal(inflater, R.layout.list_item_episode, null, false, component);
  }

  @NonNull
  public static ListItemEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_episode layout; the library's result is
    // cast to this type.
    return (ListItemEpisodeBinding)bind(component, view, R.layout.list_item_episode);
  }
}
