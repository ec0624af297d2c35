package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.TintedProgressBar;
import com.cyvivia.todo.ToDoEpisodeCountsViewModel;

public abstract class ContainerToDoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FastScrollRecyclerView recycler;

  @NonNull
  public final TintedProgressBar showProgress;

  @NonNull
  public final TextView showUnwatchedCount;

  @NonNull
  public final TextView showWatchedCount;

  @NonNull
  public final ConstraintLayout toDoCountsContainer;

  /**
   * Written only by the subclass setter and read by its executeBindings. While it is null, the
   * counts are formatted as zeros.
   */
  @Bindable
  protected ToDoEpisodeCountsViewModel mCountsViewModel;

  protected ContainerToDoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrame, LinearLayout empty, ProgressBar progress,
      FastScrollRecyclerView recycler, TintedProgressBar showProgress, TextView showUnwatchedCount,
      TextView showWatchedCount, ConstraintLayout toDoCountsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame = containerFrame;
    this.empty = empty;
    this.progress = progress;
    this.recycler = recycler;
    this.showProgress = showProgress;
    this.showUnwatchedCount = showUnwatchedCount;
    this.showWatchedCount = showWatchedCount;
    this.toDoCountsContainer = toDoCountsContainer;
  }

  /**
   * Callers should go through this setter rather than the field, because only the setter marks the
   * binding dirty and asks for a rebind.
   */
  public abstract void setCountsViewModel(@Nullable ToDoEpisodeCountsViewModel countsViewModel);

  @Nullable
  public ToDoEpisodeCountsViewModel getCountsViewModel() {
    // Returns the stored view model as is. It stays null until the setter or setVariable with its
    // id has been called.
    return mCountsViewModel;
  }

  @NonNull
  public static ContainerToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated frame.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step, using the component
    // passed in.
    return ViewDataBinding.<ContainerToDoBinding>inflateInternal(inflater, R.layout.container_to_do, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is created detached, and its root's layout_ attributes
    // are not resolved.
    return ViewDataBinding.<ContainerToDoBinding>inflateInternal(inflater, R.layout.container_to_do, null, false, component);
  }

  @NonNull
  public static ContainerToDoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerToDoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result. The view is expected to be the root of a
    // container_to_do tree.
    return (ContainerToDoBinding)bind(component, view, R.layout.container_to_do);
  }
}
