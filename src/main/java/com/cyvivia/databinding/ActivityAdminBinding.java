/*
 * Holds typed references to the views of the activity_admin layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate and
 * bind overload ends in a ViewDataBinding helper keyed by R.layout.activity_admin, which chooses
 * the concrete binding. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor, so
 * each refers to the same view for the whole life of the binding.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.cyvivia.R;

public abstract class ActivityAdminBinding extends ViewDataBinding {
  @NonNull
  public final Button addShow;

  @NonNull
  public final LinearLayout addShowCont;

  @NonNull
  public final Button addShowSave;

  @NonNull
  public final Button cancelAddShow;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText tvdbId;

  /**
   * Receives views that the concrete subclass has already located. _localFieldCount is forwarded
   * unchanged to the base class.
   */
  protected ActivityAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addShow, LinearLayout addShowCont, Button addShowSave, Button cancelAddShow,
      MaterialToolbar toolbar, TextInputEditText tvdbId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addShow = addShow;
    this.addShowCont = addShowCont;
    this.addShowSave = addShowSave;
    this.cancelAddShow = cancelAddShow;
    this.toolbar = toolbar;
    this.tvdbId = tvdbId;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned view is
    // not added to it.
    return ViewDataBinding.<ActivityAdminBinding>inflateInternal(inflater, R.layout.activity_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no layout parameters from a parent
    // and stays detached.
    return ViewDataBinding.<ActivityAdminBinding>inflateInternal(inflater, R.layout.activity_admin, null, false, component);
  }

  public static ActivityAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_admin layout. The cast is valid because the
    // lookup is keyed by that layout id.
    return (ActivityAdminBinding)bind(component, view, R.layout.activity_admin);
  }
}
