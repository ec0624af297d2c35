/*
 * Binding for the tag details screen, holding six views: the app bar, view pager, tab layout,
 * toolbar, the toolbar's tag text and the frame around that text. The inflate overloads build
 * R.layout.container_tagged and return this type. The bind overloads attach to an existing view of
 * that layout. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which carry the layout id into
 * inflateInternal or the base bind.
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
 * Tag details: toolbar, tabs and the pager of tagged shows and episodes.
 */
public abstract class ContainerTaggedBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTag;

  @NonNull
  public final android.widget.FrameLayout toolbarTagContainer;

  /**
   * The subclass supplies all six views in this fixed parameter order. The final fields keep those
   * instances for the life of the binding.
   */
  protected ContainerTaggedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar,
      androidx.viewpager.widget.ViewPager pager,
      com.google.android.material.tabs.TabLayout tabs,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      android.widget.TextView toolbarTag,
      android.widget.FrameLayout toolbarTagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTag = toolbarTag;
    this.toolbarTagContainer = toolbarTagContainer;
  }

  @NonNull
  public static ContainerTaggedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true the inflated view is added to root; otherwise root only shapes its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.container_tagged and returns the binding created for it.
    return ViewDataBinding.<ContainerTaggedBinding>inflateInternal(inflater, R.layout.container_tagged, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTaggedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The caller gets a detached root whose XML layout parameters were
    // dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContainerTaggedBinding>inflateInternal(inflater, R.layout.container_tagged, null, false, component);
  }

  public static ContainerTaggedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTaggedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the tag details layout id and casts it to this type.
    return (ContainerTaggedBinding)bind(component, view, R.layout.container_tagged);
  }
}
