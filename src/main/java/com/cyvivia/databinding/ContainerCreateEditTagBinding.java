/*
 * Exposes the seven views of the create-or-edit-tag layout as final fields: a name field, a colour
 * picker and shade slider from the lobsterpicker library, cancel and save buttons, the content
 * container and a progress bar. The inflate methods build the tree from
 * R.layout.container_create_edit_tag, and the bind methods wrap a tree already inflated from it.
 * Both paths reach ViewDataBinding, which creates the concrete subclass for that layout id.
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
 * Create or edit a tag: name, colour picker and shade slider.
 */
public abstract class ContainerCreateEditTagBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  /**
   * Nothing in this class links the picker to shadeSlider; any connection between them is made by
   * whoever uses the binding.
   */
  @NonNull
  public final com.larswerkman.lobsterpicker.LobsterPicker colorPicker;

  @NonNull
  public final android.widget.LinearLayout dialogContent;

  /**
   * Visibility of this bar and of dialogContent is never set here.
   */
  @NonNull
  public final android.widget.ProgressBar dialogProgress;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider shadeSlider;

  /**
   * An EditText named tag. It is unrelated to the View tags handled by setTag.
   */
  @NonNull
  public final android.widget.EditText tag;

  /**
   * Parameters are in alphabetical order. cancelButton and saveButton share a type, so swapping
   * them in a subclass would still compile.
   */
  protected ContainerCreateEditTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelButton,
      com.larswerkman.lobsterpicker.LobsterPicker colorPicker,
      android.widget.LinearLayout dialogContent,
      android.widget.ProgressBar dialogProgress,
      android.widget.Button saveButton,
      com.larswerkman.lobsterpicker.sliders.LobsterShadeSlider shadeSlider,
      android.widget.EditText tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.colorPicker = colorPicker;
    this.dialogContent = dialogContent;
    this.dialogProgress = dialogProgress;
    this.saveButton = saveButton;
    this.shadeSlider = shadeSlider;
    this.tag = tag;
  }

  @NonNull
  public static ContainerCreateEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerCreateEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ContainerCreateEditTagBinding>inflateInternal(inflater, R.layout.container_create_edit_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerCreateEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerCreateEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add binding.getRoot() to a container.
    return ViewDataBinding.<ContainerCreateEditTagBinding>inflateInternal(inflater, R.layout.container_create_edit_tag, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from container_create_edit_tag.
   */
  public static ContainerCreateEditTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerCreateEditTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks the binding class.
    return (ContainerCreateEditTagBinding)bind(component, view, R.layout.container_create_edit_tag);
  }
}
