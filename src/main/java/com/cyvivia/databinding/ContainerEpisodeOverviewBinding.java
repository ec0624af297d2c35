/*
 * Declares the typed view fields of the container_episode_overview layout and the static entry
 * points that inflate or bind that layout. Each inflate variant without a component argument fills
 * in DataBindingUtil.getDefaultComponent() and delegates to the variant that takes one, which
 * passes R.layout.container_episode_overview to ViewDataBinding.inflateInternal; bind goes through
 * the inherited bind with the same layout id. The protected constructor receives every view
 * already found and stores it in a final field, so subclasses must locate the views before calling
 * it.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvivia.R;

/**
 * The fields are public and final, so callers read views directly through them, and they are fixed
 * for the binding's lifetime once the constructor has assigned them.
 */
abstract public class ContainerEpisodeOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView airDate;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView episodeTitle;

  /**
   * Typed as a plain View, so callers get only the base View methods on it without a cast.
   */
  @NonNull
  public final View fanartOverlay;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView showFanart;

  @NonNull
  public final TextView showTitle;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed through
   * unchanged to ViewDataBinding.
   */
  protected ContainerEpisodeOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView airDate, AppBarLayout appbar,
      CollapsingToolbarLayout collapsingToolbar, TextView episodeTitle, View fanartOverlay,
      ViewPager pager, ImageView showFanart, TextView showTitle, LinearLayout titleContainer,
      Toolbar toolbar, TextView toolbarSubtitle, TextView toolbarTitle,
      LinearLayout toolbarTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airDate = airDate;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.episodeTitle = episodeTitle;
    this.fanartOverlay = fanartOverlay;
    this.pager = pager;
    this.showFanart = showFanart;
    this.showTitle = showTitle;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleContainer = toolbarTitleContainer;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ContainerEpisodeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerEpisodeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because inflateInternal is given this layout's id, whose binding type is
    // this class.
    return (ContainerEpisodeOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_episode_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerEpisodeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerEpisodeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerEpisodeOverviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_episode_overview, null, false, component);
  }

  /**
   * view must be the root of an already inflated container_episode_overview layout, as the layout
   * id passed below requires.
   */
  public static ContainerEpisodeOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerEpisodeOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerEpisodeOverviewBinding)bind(component, view, R.layout.container_episode_overview);
  }
}
