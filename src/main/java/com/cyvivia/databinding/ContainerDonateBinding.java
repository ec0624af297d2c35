/*
 * Exposes the four views of the donate layout and one bindable value, a DonateViewModel. The
 * concrete subclass implements setViewModel, and getViewModel returns the stored field. The
 * inflate methods build the tree from R.layout.container_donate, and the bind methods wrap one
 * already inflated from it. Both go through ViewDataBinding, which creates the subclass registered
 * for that layout id.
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

import com.cyvivia.R;

/**
 * Donate screen: the message and the price button come from viewModel.
 */
public abstract class ContainerDonateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button donateButton;

  @NonNull
  public final android.widget.TextView donateMessage;

  @NonNull
  public final android.widget.ProgressBar donateProgressBar;

  /**
   * Toolbar of the screen, exposed for the owner to configure.
   */
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @Bindable
  protected com.cyvivia.donate.DonateViewModel mViewModel;

  /**
   * Parameters are in alphabetical order; the subclass must pass each view in its matching
   * position.
   */
  protected ContainerDonateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button donateButton,
      android.widget.TextView donateMessage,
      android.widget.ProgressBar donateProgressBar,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donateButton = donateButton;
    this.donateMessage = donateMessage;
    this.donateProgressBar = donateProgressBar;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the concrete binding decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable com.cyvivia.donate.DonateViewModel viewModel);

  @Nullable
  public com.cyvivia.donate.DonateViewModel getViewModel() {
    // Returns the stored field, which may not yet be reflected in the views.
    return mViewModel;
  }

  @NonNull
  public static ContainerDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ContainerDonateBinding>inflateInternal(inflater, R.layout.container_donate, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerDonateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerDonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ContainerDonateBinding>inflateInternal(inflater, R.layout.container_donate, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from container_donate.
   */
  public static ContainerDonateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerDonateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds.
    return (ContainerDonateBinding)bind(component, view, R.layout.container_donate);
  }
}
