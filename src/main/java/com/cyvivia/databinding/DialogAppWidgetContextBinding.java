/*
 * Holds the toolbar and the three action text views of dialog_app_widget_context. It creates the
 * binding either by inflating that layout or by binding a view already inflated from it. Each
 * factory without a component adds DataBindingUtil.getDefaultComponent() and hands off to a
 * deprecated overload, which goes through ViewDataBinding.inflateInternal or bind. The subclass
 * supplies the views through the protected constructor.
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
 * Widget episode menu: open the show, open the episode, mark the episode watched.
 */
public abstract class DialogAppWidgetContextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView markEpisodeWatched;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.TextView viewEpisode;

  @NonNull
  public final android.widget.TextView viewShow;

  /**
   * The views arrive in field-name order. The subclass takes them from slots 4, 1, 3 and 2, so
   * markEpisodeWatched comes first even though it is the last view in the id table.
   */
  protected DialogAppWidgetContextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView markEpisodeWatched,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      android.widget.TextView viewEpisode,
      android.widget.TextView viewShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markEpisodeWatched = markEpisodeWatched;
    this.toolbar = toolbar;
    this.viewEpisode = viewEpisode;
    this.viewShow = viewShow;
  }

  @NonNull
  public static DialogAppWidgetContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once. With a null root,
    // nothing is attached and the root's layout_ params are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppWidgetContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppWidgetContextBinding>inflateInternal(inflater, R.layout.dialog_app_widget_context, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppWidgetContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppWidgetContextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAppWidgetContextBinding>inflateInternal(inflater, R.layout.dialog_app_widget_context, null, false, component);
  }

  public static DialogAppWidgetContextBinding bind(@NonNull View view) {
    // view must come from dialog_app_widget_context, or the cast in the overload below does not
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppWidgetContextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAppWidgetContextBinding)bind(component, view, R.layout.dialog_app_widget_context);
  }
}
