/*
 * Gives typed access to the container_top_favs layout's enclosing frame, fast-scroll list,
 * progress bar and empty-state layout. These are held in final fields set once in the constructor.
 * No bound variables are declared, so callers drive these views directly. The static inflate and
 * bind overloads all end in library calls keyed by R.layout.container_top_favs. Overloads without
 * a component argument pass DataBindingUtil's default component.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.cyvivia.R;

public abstract class ContainerTopFavsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as the fast-scroll subclass, so callers can use its extra methods without casting.
   */
  @NonNull
  public final FastScrollRecyclerView recycler;

  protected ContainerTopFavsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrame, LinearLayout empty, ProgressBar progress,
      FastScrollRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame = containerFrame;
    this.empty = empty;
    this.progress = progress;
    this.recycler = recycler;
  }

  @NonNull
  public static ContainerTopFavsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated tree is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTopFavsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding together, passing the
    // given component through.
    return ViewDataBinding.<ContainerTopFavsBinding>inflateInternal(inflater, R.layout.container_top_favs, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTopFavsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTopFavsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the tree detached, leaving the root's layout_ attributes
    // unresolved.
    return ViewDataBinding.<ContainerTopFavsBinding>inflateInternal(inflater, R.layout.container_top_favs, null, false, component);
  }

  @NonNull
  public static ContainerTopFavsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTopFavsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type. The view should be the root of a
    // container_top_favs tree.
    return (ContainerTopFavsBinding)bind(component, view, R.layout.container_top_favs);
  }
}
