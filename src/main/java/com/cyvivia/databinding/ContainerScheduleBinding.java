/*
 * Holds the four views of the schedule container: a FrameLayout, a RecyclerView, a ProgressBar and
 * a LinearLayout named empty. It also offers inflate and bind entry points for container_schedule.
 * Overloads without a component forward to their deprecated twins with DataBindingUtil's default
 * component, and those twins let ViewDataBinding create the concrete binding. No bindable variable
 * is declared here, so the class carries views only.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivia.R;

/**
 * Interface for DataBinding controller.
 * Entities used for layout binding are passed to binder methods.
 */
public abstract class ContainerScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The views arrive in alphabetical order of the field names; each has a distinct type, so
   * passing them in the wrong order fails to compile.
   */
  protected ContainerScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrame, LinearLayout empty, ProgressBar progress,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame = containerFrame;
    this.empty = empty;
    this.progress = progress;
    this.recycler = recycler;
  }

  public static ContainerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is also added to root; with
    // false, it is only returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each of the two inflate paths names the layout id only in its deprecated overload, so
    // changing the layout means editing these two calls and the one in bind.
    return ViewDataBinding.<ContainerScheduleBinding>inflateInternal(inflater, R.layout.container_schedule, root, attachToRoot, component);
  }

  public static ContainerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds the result to a container itself.
    return ViewDataBinding.<ContainerScheduleBinding>inflateInternal(inflater, R.layout.container_schedule, null, false, component);
  }

  public static ContainerScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from container_schedule.
    return (ContainerScheduleBinding)bind(component, view, R.layout.container_schedule);
  }
}
