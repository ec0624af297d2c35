/*
 * Exposes the seven views of the contact-support layout (six help entries and a toolbar) plus one
 * bindable value, a View.OnClickListener. The concrete subclass implements setClickListener: it
 * stores the listener in mClickListener and schedules a pass that assigns it to the six entries.
 * getClickListener reads the same field back. The inflate and bind methods create or attach a
 * binding for R.layout.container_contact_support through ViewDataBinding.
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
 * Contact-support options; each option hands its clicks to clickListener.
 */
public abstract class ContainerContactSupportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView helpAppFeedback;

  @NonNull
  public final android.widget.TextView helpBugReport;

  @NonNull
  public final android.widget.TextView helpDataError;

  @NonNull
  public final android.widget.TextView helpFeatureSuggestion;

  @NonNull
  public final android.widget.TextView helpGeneralSupport;

  @NonNull
  public final android.widget.TextView helpPremiumKey;

  /**
   * The toolbar does not receive clickListener; only the six help entries do.
   */
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * Six parameters are TextViews, and the subclass fills them from slots that do not follow this
   * alphabetical order, so a mix-up would still compile.
   */
  protected ContainerContactSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView helpAppFeedback,
      android.widget.TextView helpBugReport,
      android.widget.TextView helpDataError,
      android.widget.TextView helpFeatureSuggestion,
      android.widget.TextView helpGeneralSupport,
      android.widget.TextView helpPremiumKey,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAppFeedback = helpAppFeedback;
    this.helpBugReport = helpBugReport;
    this.helpDataError = helpDataError;
    this.helpFeatureSuggestion = helpFeatureSuggestion;
    this.helpGeneralSupport = helpGeneralSupport;
    this.helpPremiumKey = helpPremiumKey;
    this.toolbar = toolbar;
  }

  /**
   * An implementation must store the value and request a rebind; writing the field alone does not
   * reach the views.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ContainerContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ContainerContactSupportBinding>inflateInternal(inflater, R.layout.container_contact_support, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ContainerContactSupportBinding>inflateInternal(inflater, R.layout.container_contact_support, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from container_contact_support.
   */
  public static ContainerContactSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerContactSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds.
    return (ContainerContactSupportBinding)bind(component, view, R.layout.container_contact_support);
  }
}
