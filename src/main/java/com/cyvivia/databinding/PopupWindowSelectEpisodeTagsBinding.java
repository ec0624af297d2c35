/*
 * Typed entry points for R.layout.popup_window_select_episode_tags, exposing the chip group and
 * its horizontal scroll view. The concrete subclass maps both views from the inflated tree and
 * passes them to the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind with this
 * layout id.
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

/**
 * Popup with the tag chips to pick for an episode.
 */
public abstract class PopupWindowSelectEpisodeTagsBinding extends ViewDataBinding {
  /**
   * The ChipGroup that holds the tag chips; it and tagsScroll are the only views exposed.
   */
  @NonNull
  public final com.google.android.material.chip.ChipGroup tags;

  /**
   * The scroll container, exposed so callers can adjust the scroll position directly.
   */
  @NonNull
  public final android.widget.HorizontalScrollView tagsScroll;

  /**
   * Both views are stored as given and stay fixed for the binding's life.
   */
  protected PopupWindowSelectEpisodeTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup tags,
      android.widget.HorizontalScrollView tagsScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tags = tags;
    this.tagsScroll = tagsScroll;
  }

  @NonNull
  public static PopupWindowSelectEpisodeTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowSelectEpisodeTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowSelectEpisodeTagsBinding>inflateInternal(inflater, R.layout.popup_window_select_episode_tags, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowSelectEpisodeTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowSelectEpisodeTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, suited to content placed in a
    // popup rather than a parent group.
    return ViewDataBinding.<PopupWindowSelectEpisodeTagsBinding>inflateInternal(inflater, R.layout.popup_window_select_episode_tags, null, false, component);
  }

  public static PopupWindowSelectEpisodeTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowSelectEpisodeTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_window_select_episode_tags.
    return (PopupWindowSelectEpisodeTagsBinding)bind(component, view, R.layout.popup_window_select_episode_tags);
  }
}
