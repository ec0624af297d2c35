/*
 * Binding for the top favourites filter, holding a chip group, a label and a container for both
 * genres and statuses, six final view fields in all. The inflate overloads build
 * R.layout.container_top_favs_filter and return this type. The bind overloads wrap a view already
 * inflated from it. Overloads without a component supply DataBindingUtil's default component, and
 * the deprecated ones pass a caller-chosen component through to inflateInternal or the base bind.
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
 * Top favourites filter: genres and statuses.
 */
public abstract class ContainerTopFavsFilterBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.ChipGroup genreChips;

  @NonNull
  public final android.widget.TextView genres;

  @NonNull
  public final android.widget.LinearLayout genresContainer;

  @NonNull
  public final com.google.android.material.chip.ChipGroup statusChips;

  @NonNull
  public final android.widget.TextView statuses;

  @NonNull
  public final android.widget.LinearLayout statusesContainer;

  /**
   * Receives the six views in a fixed order from the subclass. Since the fields are final, the
   * binding always refers to these instances.
   */
  protected ContainerTopFavsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup genreChips,
      android.widget.TextView genres,
      android.widget.LinearLayout genresContainer,
      com.google.android.material.chip.ChipGroup statusChips,
      android.widget.TextView statuses,
      android.widget.LinearLayout statusesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreChips = genreChips;
    this.genres = genres;
    this.genresContainer = genresContainer;
    this.statusChips = statusChips;
    this.statuses = statuses;
    this.statusesContainer = statusesContainer;
  }

  @NonNull
  public static ContainerTopFavsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent and attach flag through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTopFavsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view stays detached, and root only supplies layout parameters.
    return ViewDataBinding.<ContainerTopFavsFilterBinding>inflateInternal(inflater, R.layout.container_top_favs_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTopFavsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerTopFavsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the root's XML layout parameters are ignored and the caller
    // must attach the view.
    return ViewDataBinding.<ContainerTopFavsFilterBinding>inflateInternal(inflater, R.layout.container_top_favs_filter, null, false, component);
  }

  public static ContainerTopFavsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTopFavsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view through the filter layout id and casts it to this type.
    return (ContainerTopFavsFilterBinding)bind(component, view, R.layout.container_top_favs_filter);
  }
}
