/*
 * Wraps the activity_contact_support layout, whose root view is a ContactSupportContainer, and
 * exposes it as one final field. Static factories inflate the layout or bind to an already
 * inflated root. Each overload ends in a ViewDataBinding helper keyed by that layout id, and the
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.cyvivia.support.ContactSupportContainer;

public abstract class ActivityContactSupportBinding extends ViewDataBinding {
  @NonNull
  public final ContactSupportContainer contactSupportContainer;

  protected ActivityContactSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContactSupportContainer contactSupportContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSupportContainer = contactSupportContainer;
  }

  /**
   * root provides layout parameters, and the view is added to root only if attachToRoot is true.
   */
  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactSupportBinding>inflateInternal(inflater, R.layout.activity_contact_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<ActivityContactSupportBinding>inflateInternal(inflater, R.layout.activity_contact_support, null, false, component);
  }

  public static ActivityContactSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the helper resolves a binding for this layout id. view should be
    // the layout's root.
    return (ActivityContactSupportBinding)bind(component, view, R.layout.activity_contact_support);
  }
}
