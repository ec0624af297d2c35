/*
 * Binding for the tag selection sheet, holding its title text, add button, chip group and
 * empty-tags text as final view fields. Callers create it with an inflate overload, which builds
 * the views from R.layout.container_tag_selection, or with bind on a view already inflated from
 * that layout. The two-argument inflate and single-argument bind supply DataBindingUtil's default
 * component. The deprecated overloads let the caller pass a component directly.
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
 * Tag selection sheet: title, add button and one chip per tag.
 */
public abstract class ContainerTagSelectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton addButton;

  @NonNull
  public final com.google.android.material.chip.ChipGroup chipGroup;

  @NonNull
  public final android.widget.TextView emptyTags;

  @NonNull
  public final android.widget.TextView sheetTitle;

  /**
   * Receives the four views already found by the subclass, in parameter order rather than layout
   * order. Being final, they cannot be swapped after construction.
   */
  protected ContainerTagSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton addButton,
      com.google.android.material.chip.ChipGroup chipGroup,
      android.widget.TextView emptyTags,
      android.widget.TextView sheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.chipGroup = chipGroup;
    this.emptyTags = emptyTags;
    this.sheetTitle = sheetTitle;
  }

  @NonNull
  public static ContainerTagSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component. The parent and attach flag
    // pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTagSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerTagSelectionBinding>inflateInternal(inflater, R.layout.container_tag_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTagSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the returned root detached, and its XML layout
    // parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTagSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContainerTagSelectionBinding>inflateInternal(inflater, R.layout.container_tag_selection, null, false, component);
  }

  public static ContainerTagSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTagSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by the tag selection layout id. The cast assumes that layout's
    // binding class is what comes back.
    return (ContainerTagSelectionBinding)bind(component, view, R.layout.container_tag_selection);
  }
}
