/*
 * Gives typed access to the views of R.layout.view_show_todo, together with two bindable
 * variables: a ShowTodoItemAdapter and a ShowTodoViewModel. The views are an AppBarLayout, a
 * MaterialToolbar, a LinearLayout, a TintedProgressBar, a ConstraintLayout, a
 * FastScrollRecyclerView and two TextViews. The static inflate and bind overloads create the
 * binding for that layout or attach it to an existing view. When no component is given, they use
 * DataBindingUtil's default component. Each variable has its own abstract setter implemented by a
 * subclass, and each getter returns the value last stored, or null before the first set.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.TintedProgressBar;
import com.cyvivia.showtodo.ShowTodoViewModel;
import com.cyvivia.showtodo.item.ShowTodoItemAdapter;

public abstract class ViewShowTodoBinding extends ViewDataBinding {
  /**
   * Eight final view references, each fixed at construction; a subclass must supply all of them.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TintedProgressBar showProgress;

  @NonNull
  public final ConstraintLayout showTodoCountsContainer;

  @NonNull
  public final FastScrollRecyclerView showTodoRecycler;

  @NonNull
  public final TextView showUnwatchedCount;

  @NonNull
  public final TextView showWatchedCount;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The adapter and the view model are separate variables; setting one does not change the other
   * here.
   */
  @Bindable
  protected ShowTodoItemAdapter mAdapter;

  @Bindable
  protected ShowTodoViewModel mViewModel;

  /**
   * showUnwatchedCount and showWatchedCount are both TextView, so swapping them in a constructor
   * call compiles silently and puts each count in the other view.
   */
  protected ViewShowTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout empty, TintedProgressBar showProgress,
      ConstraintLayout showTodoCountsContainer, FastScrollRecyclerView showTodoRecycler,
      TextView showUnwatchedCount, TextView showWatchedCount, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.empty = empty;
    this.showProgress = showProgress;
    this.showTodoCountsContainer = showTodoCountsContainer;
    this.showTodoRecycler = showTodoRecycler;
    this.showUnwatchedCount = showUnwatchedCount;
    this.showWatchedCount = showWatchedCount;
    this.toolbar = toolbar;
  }

  public abstract void setAdapter(@Nullable ShowTodoItemAdapter adapter);

  @Nullable
  public ShowTodoItemAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable ShowTodoViewModel viewModel);

  @Nullable
  public ShowTodoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewShowTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so container layout parameters are not
    // applied.
    return ViewDataBinding.<ViewShowTodoBinding>inflateInternal(inflater, R.layout.view_show_todo, null, false, component);
  }

  @NonNull
  public static ViewShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, with attachToRoot true, receives the new views.
    return ViewDataBinding.<ViewShowTodoBinding>inflateInternal(inflater, R.layout.view_show_todo, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShowTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding that matches the view_show_todo layout id for view and casts it to this
    // type.
    return (ViewShowTodoBinding)bind(component, view, R.layout.view_show_todo);
  }
}
