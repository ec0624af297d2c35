/*
 * Holds the forgot-password layout's views: an email input inside an input frame, a success
 * message and a progress indicator. The inflate and bind overloads all reach ViewDataBinding with
 * the container_forgot_password layout, and the default DataBindingUtil component is used when
 * none is given. The constructor stores views the subclass has already located.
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
 * Forgot-password dialog body.
 */
public abstract class ContainerForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText emailAddress;

  @NonNull
  public final android.widget.LinearLayout inputFrame;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView successMsg;

  /**
   * Parameters are in alphabetical order: email input, input frame, progress bar, success text.
   * The subclass must pass its slots in exactly this order.
   */
  protected ContainerForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText emailAddress,
      android.widget.LinearLayout inputFrame,
      android.widget.ProgressBar progress,
      android.widget.TextView successMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailAddress = emailAddress;
    this.inputFrame = inputFrame;
    this.progress = progress;
    this.successMsg = successMsg;
  }

  @NonNull
  public static ContainerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives the inflated view its layout params, and attachToRoot decides whether the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerForgotPasswordBinding>inflateInternal(inflater, R.layout.container_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the view is returned detached.
    return ViewDataBinding.<ContainerForgotPasswordBinding>inflateInternal(inflater, R.layout.container_forgot_password, null, false, component);
  }

  public static ContainerForgotPasswordBinding bind(@NonNull View view) {
    // view must be the root of an inflated container_forgot_password layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library returns a binding for this layout.
    return (ContainerForgotPasswordBinding)bind(component, view, R.layout.container_forgot_password);
  }
}
