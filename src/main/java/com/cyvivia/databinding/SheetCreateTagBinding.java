/*
 * Exposes the single CreateEditTagContainer of the tag-creation sheet and provides factories that
 * produce this binding for R.layout.sheet_create_tag. The inflate overloads either attach the tree
 * to a given parent or build it detached, and bind wraps a view already inflated from that layout.
 * The overloads without a component use DataBindingUtil's default one. The class declares no
 * bindable variables and holds no state besides the container reference and what the base class
 * keeps.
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
import com.cyvivia.createtag.CreateEditTagContainer;

public abstract class SheetCreateTagBinding extends ViewDataBinding {
  @NonNull
  public final CreateEditTagContainer container;

  /**
   * The container is passed in by a subclass that has already found it in the inflated tree.
   */
  protected SheetCreateTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CreateEditTagContainer container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static SheetCreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetCreateTagBinding>inflateInternal(inflater, R.layout.sheet_create_tag, root, attachToRoot, component);
  }

  @NonNull
  public static SheetCreateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCreateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetCreateTagBinding>inflateInternal(inflater, R.layout.sheet_create_tag, null, false, component);
  }

  public static SheetCreateTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetCreateTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from sheet_create_tag.
    return (SheetCreateTagBinding)bind(component, view, R.layout.sheet_create_tag);
  }
}
