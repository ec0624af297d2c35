/*
 * Declares the binding for the screen that lists all show preferences. It holds public references
 * to the app bar, recycler and toolbar, plus two bindable variables: an item adapter and an
 * AllShowPreferencesViewModel. The setters for the two variables are abstract, so a concrete
 * subclass can mark its dirty flags and schedule a rebind. The getters simply return the stored
 * fields, which stay null until set. The static inflate and bind overloads build or wrap a view
 * from R.layout.view_all_show_preferences, using DataBindingUtil's default component unless one is
 * given.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel;
import com.cyvivia.showpreferences.ShowPreferencesItemAdapter;

public abstract class ViewAllShowPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Written by the subclass's setAdapter, which also flags the adapter as changed; read back
   * through getAdapter.
   */
  @Bindable
  protected ShowPreferencesItemAdapter mAdapter;

  /**
   * Follows the same pattern as the adapter, with its own flag and property id.
   */
  @Bindable
  protected AllShowPreferencesViewModel mViewModel;

  /**
   * Only view references are passed here; the two variables start as null and are filled in by the
   * setters.
   */
  protected ViewAllShowPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recycler, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  public abstract void setAdapter(@Nullable ShowPreferencesItemAdapter adapter);

  @Nullable
  public ShowPreferencesItemAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable AllShowPreferencesViewModel viewModel);

  @Nullable
  public AllShowPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to the parent; with false the parent only
    // supplies layout parameters.
    return ViewDataBinding.<ViewAllShowPreferencesBinding>inflateInternal(inflater, R.layout.view_all_show_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAllShowPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAllShowPreferencesBinding>inflateInternal(inflater, R.layout.view_all_show_preferences, null, false, component);
  }

  public static ViewAllShowPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllShowPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAllShowPreferencesBinding)bind(component, view, R.layout.view_all_show_preferences);
  }
}
