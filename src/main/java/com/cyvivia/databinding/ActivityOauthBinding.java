/*
 * Gives typed access to the activity_oauth layout: a progress bar, a toolbar and a WebView. Every
 * inflate overload reaches inflateInternal with the activity_oauth id, and every bind overload
 * casts the result of ViewDataBinding.bind for that id. The component-free overloads supply
 * DataBindingUtil.getDefaultComponent(). The single-argument inflate uses a null parent and does
 * not attach.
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
 * OAuth sign-in page in a web view.
 */
public abstract class ActivityOauthBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.webkit.WebView webview;

  /**
   * Views arrive in field order: progress, toolbar, webview. The subclass has to map its array
   * slots to this order.
   */
  protected ActivityOauthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress,
      androidx.appcompat.widget.Toolbar toolbar,
      android.webkit.WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOauthBinding>inflateInternal(inflater, R.layout.activity_oauth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOauthBinding>inflateInternal(inflater, R.layout.activity_oauth, null, false, component);
  }

  public static ActivityOauthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOauthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOauthBinding)bind(component, view, R.layout.activity_oauth);
  }
}
