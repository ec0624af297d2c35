/*
 * Exposes the four views of the change-password layout as final fields and provides the static
 * ways to obtain a binding for it. The inflate methods build the tree from
 * R.layout.container_change_password, optionally inside a parent. The bind methods wrap a tree
 * already inflated from that layout. Both paths end in ViewDataBinding, which creates the concrete
 * subclass for that layout id.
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
 * Change-password dialog body.
 */
public abstract class ContainerChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText currentPassword;

  @NonNull
  public final android.widget.LinearLayout inputFrame;

  @NonNull
  public final android.widget.EditText newPassword;

  /**
   * No code in this class changes the visibility of progress or inputFrame; whoever holds the
   * binding does that.
   */
  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Parameters follow alphabetical order. currentPassword and newPassword share a type, so a
   * subclass that passed them swapped would still compile.
   */
  protected ContainerChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText currentPassword,
      android.widget.LinearLayout inputFrame,
      android.widget.EditText newPassword,
      android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPassword = currentPassword;
    this.inputFrame = inputFrame;
    this.newPassword = newPassword;
    this.progress = progress;
  }

  @NonNull
  public static ContainerChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; either way, the binding's root is the
    // layout's own top view.
    return ViewDataBinding.<ContainerChangePasswordBinding>inflateInternal(inflater, R.layout.container_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the top view gets no parent layout params, and the caller must add it to a
    // container.
    return ViewDataBinding.<ContainerChangePasswordBinding>inflateInternal(inflater, R.layout.container_change_password, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from container_change_password.
   */
  public static ContainerChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding class is chosen by the layout id.
    return (ContainerChangePasswordBinding)bind(component, view, R.layout.container_change_password);
  }
}
