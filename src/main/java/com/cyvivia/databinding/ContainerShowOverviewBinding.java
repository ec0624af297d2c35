/*
 * Holds typed references to the views of the container_show_overview layout, each a final field
 * set once in the constructor. Three bindable values feed it: a Show, plus two strings for the
 * airing line and the year-and-status line, handed in as finished text. The setters are abstract,
 * so a concrete subclass decides how an assignment marks work and triggers a rebind, while the
 * getters return the protected fields. Every inflate and bind overload resolves to ViewDataBinding
 * with the same layout resource; the ones without a component argument use DataBindingUtil's
 * default component.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.cyvivia.R;
import com.cyvivia.data.api.model.Show;
import com.cyvivia.presentation.ui.widget.TintedProgressBar;

public abstract class ContainerShowOverviewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View bottomSheetScrim;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView fanart;

  @NonNull
  public final View fanartOverlay;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView showAirs;

  @NonNull
  public final ConstraintLayout showOverviewContent;

  @NonNull
  public final TintedProgressBar showProgress;

  @NonNull
  public final TextView showProgressEmptyView;

  @NonNull
  public final TextView showProgressHeader;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references at
   * once.
   */
  @NonNull
  public final Group showProgressViews;

  @NonNull
  public final TextView showUnwatchedCount;

  @NonNull
  public final TextView showWatchedCount;

  @NonNull
  public final TextView showYearStatus;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Show being displayed; null until setShow is called.
   */
  @Bindable
  protected Show mShow;

  /**
   * Airing text kept apart from mShow; it changes only through setAirsText and is null until then.
   */
  @Bindable
  protected String mAirsText;

  /**
   * Year and status text, likewise set only through setYearStatus and null until then.
   */
  @Bindable
  protected String mYearStatus;

  /**
   * Receives the located views from a subclass in this fixed order; _localFieldCount sizes the
   * base class's observer slots.
   */
  protected ContainerShowOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, View bottomSheetScrim,
      CollapsingToolbarLayout collapsingToolbar, ImageView fanart, View fanartOverlay,
      CoordinatorLayout mainContent, ViewPager pager, ImageView poster,
      MaterialCardView posterCard, ProgressBar progress, TextView showAirs,
      ConstraintLayout showOverviewContent, TintedProgressBar showProgress,
      TextView showProgressEmptyView, TextView showProgressHeader, Group showProgressViews,
      TextView showUnwatchedCount, TextView showWatchedCount, TextView showYearStatus,
      TabLayout tabs, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomSheetScrim = bottomSheetScrim;
    this.collapsingToolbar = collapsingToolbar;
    this.fanart = fanart;
    this.fanartOverlay = fanartOverlay;
    this.mainContent = mainContent;
    this.pager = pager;
    this.poster = poster;
    this.posterCard = posterCard;
    this.progress = progress;
    this.showAirs = showAirs;
    this.showOverviewContent = showOverviewContent;
    this.showProgress = showProgress;
    this.showProgressEmptyView = showProgressEmptyView;
    this.showProgressHeader = showProgressHeader;
    this.showProgressViews = showProgressViews;
    this.showUnwatchedCount = showUnwatchedCount;
    this.showWatchedCount = showWatchedCount;
    this.showYearStatus = showYearStatus;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must also store the value in mShow, because getShow only reads that field.
   */
  public abstract void setShow(@Nullable Show show);

  @Nullable
  public Show getShow() {
    return mShow;
  }

  /**
   * Implementations must store the value in mAirsText for getAirsText to return it.
   */
  public abstract void setAirsText(@Nullable String airsText);

  @Nullable
  public String getAirsText() {
    return mAirsText;
  }

  /**
   * Implementations must store the value in mYearStatus for getYearStatus to return it.
   */
  public abstract void setYearStatus(@Nullable String yearStatus);

  @Nullable
  public String getYearStatus() {
    return mYearStatus;
  }

  @NonNull
  public static ContainerShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component currently registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return ViewDataBinding.<ContainerShowOverviewBinding>inflateInternal(inflater, R.layout.container_show_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerShowOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must insert the returned root view into a
    // hierarchy itself.
    return ViewDataBinding.<ContainerShowOverviewBinding>inflateInternal(inflater, R.layout.container_show_overview, null, false, component);
  }

  @NonNull
  public static ContainerShowOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerShowOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of creating a new one.
    return (ContainerShowOverviewBinding)bind(component, view, R.layout.container_show_overview);
  }
}
