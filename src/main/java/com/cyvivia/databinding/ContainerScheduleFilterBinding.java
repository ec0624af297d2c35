/*
 * Gives direct access to the schedule filter controls: the SeekBars futureDays and pastDays, each
 * with a value TextView, the Switches showHidden and showWatchedEpisodes, and the tags ChipGroup
 * with its header TextView. The static inflate and bind methods resolve container_schedule_filter
 * through ViewDataBinding and pass the default component when none is given. No bindable variable
 * is declared, so the class carries views only.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.cyvivia.R;

/**
 * Interface for DataBinding controller.
 * Entities used for layout binding are passed to binder methods.
 */
public abstract class ContainerScheduleFilterBinding extends ViewDataBinding {
  /**
   * Nothing in this binding ties a SeekBar to its value TextView; they are separate fields.
   */
  @NonNull
  public final SeekBar futureDays;

  @NonNull
  public final TextView futureDaysValue;

  @NonNull
  public final TextView headerIncludeTags;

  @NonNull
  public final SeekBar pastDays;

  @NonNull
  public final TextView pastDaysValue;

  /**
   * Typed as the framework android.widget.Switch, so the view in the layout must be that class or
   * a subclass for the cast to hold.
   */
  @NonNull
  public final Switch showHidden;

  @NonNull
  public final Switch showWatchedEpisodes;

  @NonNull
  public final ChipGroup tags;

  /**
   * The views arrive in alphabetical order of the field names. The two SeekBars, the three
   * TextViews and the two Switches each share a type, so swapping two of the same type would still
   * compile and bind the wrong view.
   */
  protected ContainerScheduleFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar futureDays, TextView futureDaysValue,
      TextView headerIncludeTags, SeekBar pastDays, TextView pastDaysValue, Switch showHidden,
      Switch showWatchedEpisodes, ChipGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.futureDays = futureDays;
    this.futureDaysValue = futureDaysValue;
    this.headerIncludeTags = headerIncludeTags;
    this.pastDays = pastDays;
    this.pastDaysValue = pastDaysValue;
    this.showHidden = showHidden;
    this.showWatchedEpisodes = showWatchedEpisodes;
    this.tags = tags;
  }

  public static ContainerScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is also added to root as
    // well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerScheduleFilterBinding>inflateInternal(inflater, R.layout.container_schedule_filter, root, attachToRoot, component);
  }

  public static ContainerScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places getRoot() itself.
    return ViewDataBinding.<ContainerScheduleFilterBinding>inflateInternal(inflater, R.layout.container_schedule_filter, null, false, component);
  }

  public static ContainerScheduleFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from container_schedule_filter.
    return (ContainerScheduleFilterBinding)bind(component, view, R.layout.container_schedule_filter);
  }
}
