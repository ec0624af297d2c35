/*
 * Defines the binding for the tagged episode row layout `list_item_tagged_episode`, exposing five
 * views: air date, episode container, episode title, watch button, and show title. It has one
 * bindable input, a `TaggedEpisodeItemViewModel`, set through an abstract setter and read back
 * through a getter. Static `inflate` factories build a row together with its binding, and `bind`
 * wraps a view already inflated from this layout.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.tagdetails.TaggedEpisodeItemViewModel;

public abstract class ListItemTaggedEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView episodeAirDate;

  @NonNull
  public final LinearLayout episodeContainer;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageButton episodeWatchBtn;

  @NonNull
  public final TextView showTitle;

  /**
   * Written only by the subclass setter; `getModel` returns null until a model is set.
   */
  @Bindable
  protected TaggedEpisodeItemViewModel mModel;

  /**
   * Views arrive already located by the subclass, so these final fields keep the same views for
   * the life of the binding.
   */
  protected ListItemTaggedEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView episodeAirDate, LinearLayout episodeContainer, TextView episodeTitle,
      ImageButton episodeWatchBtn, TextView showTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeAirDate = episodeAirDate;
    this.episodeContainer = episodeContainer;
    this.episodeTitle = episodeTitle;
    this.episodeWatchBtn = episodeWatchBtn;
    this.showTitle = showTitle;
  }

  /**
   * Abstract so the subclass can turn a new model into view updates.
   */
  public abstract void setModel(@Nullable TaggedEpisodeItemViewModel model);

  @Nullable
  public TaggedEpisodeItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemTaggedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through `DataBindingUtil`, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTaggedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With `attachToRoot` false, `root` only lends layout parameters and the row stays unattached.
    return ViewDataBinding.<ListItemTaggedEpisodeBinding>inflateInternal(inflater, R.layout.list_item_tagged_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTaggedEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTaggedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached row with no parent layout parameters.
    return ViewDataBinding.<ListItemTaggedEpisodeBinding>inflateInternal(inflater, R.layout.list_item_tagged_episode, null, false, component);
  }

  @NonNull
  public static ListItemTaggedEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTaggedEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built, so the cast holds only for views inflated from
    // `list_item_tagged_episode`.
    return (ListItemTaggedEpisodeBinding)bind(component, view, R.layout.list_item_tagged_episode);
  }
}
