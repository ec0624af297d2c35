/*
 * Gives typed access to the widget context menu screen: a BottomSheet with a LinearLayout
 * container, a Toolbar and three TextViews (markEpisodeWatched, viewEpisode, viewShow). Instances
 * come from inflating R.layout.activity_widget_context_menu with an inflate overload or from bind
 * on an existing view. In both cases ViewDataBinding creates the concrete subclass, which hands
 * the six views to the protected constructor. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.BottomSheet;

public abstract class ActivityWidgetContextMenuBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheet bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final TextView markEpisodeWatched;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viewEpisode;

  @NonNull
  public final TextView viewShow;

  protected ActivityWidgetContextMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheet bottomSheet, LinearLayout bottomSheetContainer,
      TextView markEpisodeWatched, Toolbar toolbar, TextView viewEpisode, TextView viewShow) {
    // The base class takes the root and the observed-field count first. The six final fields are
    // then assigned in parameter order, which differs from the slot order the subclass reads them
    // in.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.markEpisodeWatched = markEpisodeWatched;
    this.toolbar = toolbar;
    this.viewEpisode = viewEpisode;
    this.viewShow = viewShow;
  }

  @NonNull
  public static ActivityWidgetContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root provides layout parameters only and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWidgetContextMenuBinding>inflateInternal(inflater, R.layout.activity_widget_context_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWidgetContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view that gets no parent layout parameters.
    return ViewDataBinding.<ActivityWidgetContextMenuBinding>inflateInternal(inflater, R.layout.activity_widget_context_menu, null, false, component);
  }

  public static ActivityWidgetContextMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetContextMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWidgetContextMenuBinding)bind(component, view, R.layout.activity_widget_context_menu);
  }
}
