/*
 * Binding for the show search layout, holding its empty-message text, progress bar and result list
 * as final view fields. The inflate overloads create the views from R.layout.container_show_search
 * and return the binding. The bind overloads wrap a view that was already inflated from that
 * layout. The non-deprecated forms pass DataBindingUtil's default component, and the deprecated
 * forms take it explicitly, so every route ends in inflateInternal or the base bind with the same
 * layout id.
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
 * Show search results: list, progress and the empty message.
 */
public abstract class ContainerShowSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView empty;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * The subclass looks up the three views and passes them in. The fields are final, so each
   * binding keeps these exact view instances for its whole life.
   */
  protected ContainerShowSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView empty,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerShowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root only supplies the
    // layout parameters for the layout's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerShowSearchBinding>inflateInternal(inflater, R.layout.container_show_search, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerShowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false. The top element's layout parameters are
    // therefore not applied, and the caller must add the view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContainerShowSearchBinding>inflateInternal(inflater, R.layout.container_show_search, null, false, component);
  }

  public static ContainerShowSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerShowSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view by this layout id and narrows it to this type. Unlike inflate,
    // the result carries no NonNull annotation.
    return (ContainerShowSearchBinding)bind(component, view, R.layout.container_show_search);
  }
}
