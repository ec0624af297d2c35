/*
 * Holds typed references to the views of the container_show_details layout, each a final field set
 * once by the constructor, plus two bindable values: a show and a current date. A subclass pushes
 * those values into the views. The setters are abstract, so the subclass decides how an assignment
 * marks work and triggers a rebind, while the getters read the protected fields directly. Every
 * inflate and bind factory resolves to ViewDataBinding with the same layout resource; the
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.cyvivia.R;
import com.cyvivia.data.api.model.Show;

import java.util.Date;

public abstract class ContainerShowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button imdbButton;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView showDescription;

  @NonNull
  public final TextView showGenres;

  @NonNull
  public final TextView showGenresHeader;

  @NonNull
  public final TextView showPremiers;

  @NonNull
  public final TextView showRuntime;

  @NonNull
  public final TextView showRuntimeHeader;

  @NonNull
  public final TextView showStartedHeader;

  @NonNull
  public final ChipGroup tags;

  @NonNull
  public final HorizontalScrollView tagsScroll;

  @NonNull
  public final Button tmdbButton;

  @NonNull
  public final Button traktButton;

  @NonNull
  public final Button tvdbButton;

  /**
   * Show currently bound; null until setShow is called.
   */
  @Bindable
  protected Show mShow;

  /**
   * Reference date that a show's start date is compared against; null until setNow is called.
   */
  @Bindable
  protected Date mNow;

  /**
   * Receives the already located views from the subclass in this fixed parameter order;
   * _localFieldCount sizes the base class's observer slots.
   */
  protected ContainerShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, Button imdbButton, ConstraintLayout linearLayout4,
      TextView showDescription, TextView showGenres, TextView showGenresHeader,
      TextView showPremiers, TextView showRuntime, TextView showRuntimeHeader,
      TextView showStartedHeader, ChipGroup tags, HorizontalScrollView tagsScroll,
      Button tmdbButton, Button traktButton, Button tvdbButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.imdbButton = imdbButton;
    this.linearLayout4 = linearLayout4;
    this.showDescription = showDescription;
    this.showGenres = showGenres;
    this.showGenresHeader = showGenresHeader;
    this.showPremiers = showPremiers;
    this.showRuntime = showRuntime;
    this.showRuntimeHeader = showRuntimeHeader;
    this.showStartedHeader = showStartedHeader;
    this.tags = tags;
    this.tagsScroll = tagsScroll;
    this.tmdbButton = tmdbButton;
    this.traktButton = traktButton;
    this.tvdbButton = tvdbButton;
  }

  /**
   * Implementations must also store the value in mShow, because getShow only reads that field.
   */
  public abstract void setShow(@Nullable Show show);

  @Nullable
  public Show getShow() {
    return mShow;
  }

  public abstract void setNow(@Nullable Date now);

  @Nullable
  public Date getNow() {
    return mNow;
  }

  @NonNull
  public static ContainerShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root lends layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return ViewDataBinding.<ContainerShowDetailsBinding>inflateInternal(inflater, R.layout.container_show_details, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ContainerShowDetailsBinding>inflateInternal(inflater, R.layout.container_show_details, null, false, component);
  }

  @NonNull
  public static ContainerShowDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ContainerShowDetailsBinding)bind(component, view, R.layout.container_show_details);
  }
}
