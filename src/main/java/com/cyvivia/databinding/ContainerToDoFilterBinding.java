/*
 * Gives typed access to the container_to_do_filter layout's header text, tag chip group and three
 * switches through final fields set once in the constructor. The layout declares no bound
 * variables, so calling code reads or writes filter state directly through these fields. Every
 * inflate and bind overload ends in a library call given R.layout.container_to_do_filter. The
 * default binding component is used when none is passed.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.cyvivia.R;

public abstract class ContainerToDoFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerIncludeTags;

  @NonNull
  public final Switch showHidden;

  @NonNull
  public final Switch showTodayEpisodes;

  @NonNull
  public final Switch showUpcomingEpisodes;

  @NonNull
  public final ChipGroup tags;

  /**
   * Three parameters share the Switch type, so a subclass must pass them in exactly this order.
   * Swapping showTodayEpisodes and showUpcomingEpisodes would still compile but would wire each
   * field to the other switch.
   */
  protected ContainerToDoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerIncludeTags, Switch showHidden, Switch showTodayEpisodes,
      Switch showUpcomingEpisodes, ChipGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIncludeTags = headerIncludeTags;
    this.showHidden = showHidden;
    this.showTodayEpisodes = showTodayEpisodes;
    this.showUpcomingEpisodes = showUpcomingEpisodes;
    this.tags = tags;
  }

  @NonNull
  public static ContainerToDoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root itself if needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one library call, using the given component.
    return ViewDataBinding.<ContainerToDoFilterBinding>inflateInternal(inflater, R.layout.container_to_do_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerToDoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the root's layout_ attributes unresolved, because there is no
    // container to interpret them.
    return ViewDataBinding.<ContainerToDoFilterBinding>inflateInternal(inflater, R.layout.container_to_do_filter, null, false, component);
  }

  @NonNull
  public static ContainerToDoFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a container_to_do_filter tree. The cast narrows the library's
    // general binding type.
    return (ContainerToDoFilterBinding)bind(component, view, R.layout.container_to_do_filter);
  }
}
