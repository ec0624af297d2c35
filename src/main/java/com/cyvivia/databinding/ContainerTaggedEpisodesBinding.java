/*
 * Binding for the list of a tag's episodes, holding the empty-message text and the recycler as
 * final view fields. Callers either inflate R.layout.container_tagged_episodes through one of the
 * inflate overloads or wrap an existing view of that layout with bind. The overloads without a
 * component fill in DataBindingUtil's default component. All paths reach inflateInternal or the
 * base bind with this layout id.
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
 * Episodes of a tag: list and empty message.
 */
public abstract class ContainerTaggedEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView empty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * Takes the two views the subclass found and keeps them final for the binding's life.
   */
  protected ContainerTaggedEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView empty,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerTaggedEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only borrows root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerTaggedEpisodesBinding>inflateInternal(inflater, R.layout.container_tagged_episodes, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTaggedEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and its XML layout parameters are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTaggedEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContainerTaggedEpisodesBinding>inflateInternal(inflater, R.layout.container_tagged_episodes, null, false, component);
  }

  public static ContainerTaggedEpisodesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTaggedEpisodesBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through this layout id and casts it to this type.
    return (ContainerTaggedEpisodesBinding)bind(component, view, R.layout.container_tagged_episodes);
  }
}
