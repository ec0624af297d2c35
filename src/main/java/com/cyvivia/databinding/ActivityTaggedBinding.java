/*
 * Binds activity_tagged, whose root TaggedContainer is stored in one final field during
 * construction. The inflate and bind overloads all resolve through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_tagged. Those without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones.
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
import com.cyvivia.tagdetails.TaggedContainer;

@SuppressWarnings("unchecked")
public abstract class ActivityTaggedBinding extends ViewDataBinding {
  @NonNull
  public final TaggedContainer taggedContainer;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots from
   * it; taggedContainer is stored as given.
   */
  protected ActivityTaggedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TaggedContainer taggedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taggedContainer = taggedContainer;
  }

  /**
   * When attachToRoot is true the container is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaggedBinding>inflateInternal(inflater, R.layout.activity_tagged, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityTaggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaggedBinding>inflateInternal(inflater, R.layout.activity_tagged, null, false, component);
  }

  /**
   * The view must be the root of an activity_tagged hierarchy, because R.layout.activity_tagged
   * decides how the library maps it.
   */
  public static ActivityTaggedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaggedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the class the library registers for R.layout.activity_tagged.
    return (ActivityTaggedBinding)bind(component, view, R.layout.activity_tagged);
  }
}
