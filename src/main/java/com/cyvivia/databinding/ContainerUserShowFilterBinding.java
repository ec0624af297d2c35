/*
 * Exposes the ten views of the container_user_show_filter layout as public final fields and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.container_user_show_filter. The concrete subclass then looks up the views and calls the
 * protected constructor. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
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
 * My shows filter: watched and hidden switches, genres, statuses and tags.
 */
public abstract class ContainerUserShowFilterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.ChipGroup genreChips;

  @NonNull
  public final android.widget.TextView genres;

  @NonNull
  public final android.widget.LinearLayout genresContainer;

  @NonNull
  public final android.widget.TextView headerIncludeTags;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat showHidden;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat showWatchedShows;

  @NonNull
  public final com.google.android.material.chip.ChipGroup statusChips;

  @NonNull
  public final android.widget.TextView statuses;

  @NonNull
  public final android.widget.LinearLayout statusesContainer;

  @NonNull
  public final com.google.android.material.chip.ChipGroup tags;

  /**
   * Only a subclass calls this, passing the views it found in the inflated tree. The arguments
   * come in field-name order, not tree order, so each one must match the subclass's cast for its
   * slot. _localFieldCount is the number of observed fields the subclass registers.
   */
  protected ContainerUserShowFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup genreChips,
      android.widget.TextView genres,
      android.widget.LinearLayout genresContainer,
      android.widget.TextView headerIncludeTags,
      androidx.appcompat.widget.SwitchCompat showHidden,
      androidx.appcompat.widget.SwitchCompat showWatchedShows,
      com.google.android.material.chip.ChipGroup statusChips,
      android.widget.TextView statuses,
      android.widget.LinearLayout statusesContainer,
      com.google.android.material.chip.ChipGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreChips = genreChips;
    this.genres = genres;
    this.genresContainer = genresContainer;
    this.headerIncludeTags = headerIncludeTags;
    this.showHidden = showHidden;
    this.showWatchedShows = showWatchedShows;
    this.statusChips = statusChips;
    this.statuses = statuses;
    this.statusesContainer = statusesContainer;
    this.tags = tags;
  }

  @NonNull
  public static ContainerUserShowFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root, the root view's layout_ params are not applied and attachToRoot has
    // nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerUserShowFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, so the result is the binding registered
    // for this layout id.
    return ViewDataBinding.<ContainerUserShowFilterBinding>inflateInternal(inflater, R.layout.container_user_show_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerUserShowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerUserShowFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This matches the four-argument form with no parent and no attaching, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ContainerUserShowFilterBinding>inflateInternal(inflater, R.layout.container_user_show_filter, null, false, component);
  }

  public static ContainerUserShowFilterBinding bind(@NonNull View view) {
    // view must be the root of a container_user_show_filter layout, because the cast in the
    // overload below relies on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerUserShowFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerUserShowFilterBinding)bind(component, view, R.layout.container_user_show_filter);
  }
}
