/*
 * Gives typed access to the activity_main layout and its nine views, among them the drawer,
 * coordinator, toolbar, bottom navigation, floating action button, swipe refresh and two
 * FrameLayouts. Both inflate paths end in inflateInternal with the activity_main id, and both bind
 * paths in ViewDataBinding.bind. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The single-argument inflate has a null parent and
 * attachToRoot false. Each view field is final and set once in the constructor.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

  @NonNull
  public final android.widget.FrameLayout containerFrame;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * In ActivityMainBindingImpl this field gets slot 0 of the mapped array, which is the root view
   * of the layout.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @NonNull
  public final android.widget.FrameLayout filterSheet;

  @NonNull
  public final com.cyvivia.main.NavigationViewContainer navigationView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Parameters come in the same order as the fields. A subclass must pass each view in that order,
   * whatever slot it was mapped to. For example, ActivityMainBindingImpl passes slot 1 first for
   * bottomNavigation and slot 0 fourth for drawerLayout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, android.widget.FrameLayout containerFrame, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, androidx.drawerlayout.widget.DrawerLayout drawerLayout, com.google.android.material.floatingactionbutton.FloatingActionButton fab, android.widget.FrameLayout filterSheet, com.cyvivia.main.NavigationViewContainer navigationView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.containerFrame = containerFrame;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.filterSheet = filterSheet;
    this.navigationView = navigationView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated. attachToRoot is honoured only when root is
    // non-null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
