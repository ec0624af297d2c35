/*
 * Declares the binding for the tags screen layout and the static ways to get one. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_tags. Each bind overload
 * resolves an existing view through ViewDataBinding.bind. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Tags screen: the whole layout is the TagsContainer.
 */
public abstract class ActivityTagsBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvivia.tags.TagsContainer tagsContainer;

  protected ActivityTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.tags.TagsContainer tagsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here, from the root view that the subclass casts out of its bindings array.
    this.tagsContainer = tagsContainer;
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityTagsBinding>inflateInternal(inflater, R.layout.activity_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTagsBinding>inflateInternal(inflater, R.layout.activity_tags, null, false, component);
  }

  public static ActivityTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_tags.
    return (ActivityTagsBinding)bind(component, view, R.layout.activity_tags);
  }
}
