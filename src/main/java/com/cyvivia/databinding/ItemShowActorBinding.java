/*
 * Typed entry points and the actor variable for R.layout.item_show_actor. The subclass implements
 * setActor to store the string in mActor and schedule a text update, and getActor returns whatever
 * was last stored. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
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
 * One actor name in the show details.
 */
public abstract class ItemShowActorBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mActor;

  protected ItemShowActorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and mark it dirty; writing mActor alone does not update
   * the view.
   */
  public abstract void setActor(@Nullable java.lang.String actor);

  @Nullable
  public java.lang.String getActor() {
    return mActor;
  }

  @NonNull
  public static ItemShowActorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShowActorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShowActorBinding>inflateInternal(inflater, R.layout.item_show_actor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShowActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShowActorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view.
    return ViewDataBinding.<ItemShowActorBinding>inflateInternal(inflater, R.layout.item_show_actor, null, false, component);
  }

  public static ItemShowActorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowActorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_show_actor.
    return (ItemShowActorBinding)bind(component, view, R.layout.item_show_actor);
  }
}
