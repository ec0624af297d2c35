/*
 * Gives typed access to the activity_open_source_license layout, exposing a toolbar and a WebView.
 * Each inflate overload ends in inflateInternal with the layout id, and each bind overload in
 * ViewDataBinding.bind. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The single-argument inflate passes a null parent and
 * false for attaching, so the caller adds the view.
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
 * Open source licences page.
 */
public abstract class ActivityOpenSourceLicenseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Both views are final and set once here, after ViewDataBinding is built with the given local
   * field count.
   */
  protected ActivityOpenSourceLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceLicenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenSourceLicenseBinding>inflateInternal(inflater, R.layout.activity_open_source_license, null, false, component);
  }

  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenSourceLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenSourceLicenseBinding)bind(component, view, R.layout.activity_open_source_license);
  }
}
