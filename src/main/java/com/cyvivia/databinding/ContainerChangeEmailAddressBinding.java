/*
 * Binding for R.layout.container_change_email_address that holds four views: an input
 * LinearLayout, EditText fields for the new address and the password, and a ProgressBar. Callers
 * inflate the layout or bind an existing root through the static methods, and a subclass built by
 * ViewDataBinding passes the views into the protected constructor.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public abstract class ContainerChangeEmailAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout inputFrame;

  @NonNull
  public final EditText newEmailAddress;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progress;

  /**
   * Views arrive in alphabetical field order, and the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ContainerChangeEmailAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout inputFrame, EditText newEmailAddress, EditText password,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputFrame = inputFrame;
    this.newEmailAddress = newEmailAddress;
    this.password = password;
    this.progress = progress;
  }

  @NonNull
  public static ContainerChangeEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component, and the others pass DataBindingUtil's
   * default. root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ContainerChangeEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerChangeEmailAddressBinding>inflateInternal(inflater, R.layout.container_change_email_address, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerChangeEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerChangeEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContainerChangeEmailAddressBinding>inflateInternal(inflater, R.layout.container_change_email_address, null, false, component);
  }

  /**
   * The view should be the root of this layout, because the result is cast to this type.
   */
  public static ContainerChangeEmailAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerChangeEmailAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerChangeEmailAddressBinding)bind(component, view, R.layout.container_change_email_address);
  }
}
