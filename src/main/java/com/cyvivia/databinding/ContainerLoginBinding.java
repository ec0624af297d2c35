/*
 * Holds the sign-in layout's included constraints_login binding and a bindable logoVisible flag.
 * The subclass implements setLogoVisible to store the flag and schedule a rebind. getLogoVisible
 * returns the last value stored, which is false until something sets it. The inflate and bind
 * overloads resolve to the container_login layout through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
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
 * Sign-in form: the logo, shown when logoVisible, over the constraints_login form.
 */
public abstract class ContainerLoginBinding extends ViewDataBinding {
  /**
   * The included layout's views and bindings are reached through this field.
   */
  @NonNull
  public final com.cyvivia.databinding.ConstraintsLoginBinding constraints;

  @Bindable
  protected boolean mLogoVisible;

  protected ContainerLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.databinding.ConstraintsLoginBinding constraints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraints = constraints;
  }

  public abstract void setLogoVisible(boolean logoVisible);

  public boolean getLogoVisible() {
    return mLogoVisible;
  }

  @NonNull
  public static ContainerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root provides layout params, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerLoginBinding>inflateInternal(inflater, R.layout.container_login, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContainerLoginBinding>inflateInternal(inflater, R.layout.container_login, null, false, component);
  }

  public static ContainerLoginBinding bind(@NonNull View view) {
    // view must be the root of an inflated container_login layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerLoginBinding)bind(component, view, R.layout.container_login);
  }
}
