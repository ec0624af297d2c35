/*
 * Gives typed access to the thirteen views of the constraints_login layout and provides the static
 * ways to obtain that access. The inflate overloads build the view tree and its binding in one
 * step. The bind overloads wrap a tree already inflated from the same layout. All of them end in
 * ViewDataBinding, which creates the concrete subclass registered for R.layout.constraints_login.
 * Every field is final and set once in the constructor, so a caller keeps the same view references
 * for the life of the binding.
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
 * The sign-in form laid out for logging in. LoginContainer applies its constraints to the form with ConstraintSet.
 */
public abstract class ConstraintsLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCreateAccount;

  @NonNull
  public final android.widget.Button btnForgotPassword;

  @NonNull
  public final android.widget.Button btnHaveAccount;

  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.Button btnNoAccount;

  /**
   * Root ConstraintLayout of the form; the concrete binding fills it from mapping slot 0, the
   * layout's top view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  /**
   * Paired with inputLayoutConfirm, which wraps it; the same pairing holds for the email and
   * password fields.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputConfirm;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutConfirm;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputPassword;

  @NonNull
  public final android.widget.TextView privacyDisclosure;

  /**
   * The views arrive in alphabetical field order, not layout order. The types repeat (five
   * Buttons, three TextInputLayouts, three TextInputEditTexts), so a subclass that swapped two of
   * them would still compile but would wire the wrong view.
   */
  protected ConstraintsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCreateAccount,
      android.widget.Button btnForgotPassword,
      android.widget.Button btnHaveAccount,
      android.widget.Button btnLogin,
      android.widget.Button btnNoAccount,
      androidx.constraintlayout.widget.ConstraintLayout content,
      com.google.android.material.textfield.TextInputEditText inputConfirm,
      com.google.android.material.textfield.TextInputEditText inputEmail,
      com.google.android.material.textfield.TextInputLayout inputLayoutConfirm,
      com.google.android.material.textfield.TextInputLayout inputLayoutEmail,
      com.google.android.material.textfield.TextInputLayout inputLayoutPassword,
      com.google.android.material.textfield.TextInputEditText inputPassword,
      android.widget.TextView privacyDisclosure) {
    // Must run first; it records the component, the root view and the number of observed local
    // fields, which the concrete binding passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.btnForgotPassword = btnForgotPassword;
    this.btnHaveAccount = btnHaveAccount;
    this.btnLogin = btnLogin;
    this.btnNoAccount = btnNoAccount;
    this.content = content;
    this.inputConfirm = inputConfirm;
    this.inputEmail = inputEmail;
    this.inputLayoutConfirm = inputLayoutConfirm;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputPassword = inputPassword;
    this.privacyDisclosure = privacyDisclosure;
  }

  /**
   * Uses the default component installed through DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static ConstraintsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstraintsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and, only when attachToRoot is true, adds the tree to it; a non-null root
    // also supplies layout params for the inflated top view.
    return ViewDataBinding.<ConstraintsLoginBinding>inflateInternal(inflater, R.layout.constraints_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static ConstraintsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstraintsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are created for the top
    // view.
    return ViewDataBinding.<ConstraintsLoginBinding>inflateInternal(inflater, R.layout.constraints_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from constraints_login; the view must be the root of that tree.
   */
  public static ConstraintsLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConstraintsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built.
    return (ConstraintsLoginBinding)bind(component, view, R.layout.constraints_login);
  }
}
