/*
 * Provides typed access to the activity_episode_admin layout's toolbar and delete button through
 * final fields that are set once by the constructor. Static factories either inflate the layout or
 * bind to a root that is already inflated. Every path reaches a ViewDataBinding helper keyed by
 * R.layout.activity_episode_admin, with DataBindingUtil.getDefaultComponent() filling in when no
 * component is given.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;

public abstract class ActivityEpisodeAdminBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteEpisode;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Both views arrive already located by the concrete binding, and _localFieldCount is passed
   * through unchanged to the base class.
   */
  protected ActivityEpisodeAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteEpisode, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteEpisode = deleteEpisode;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEpisodeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters, and the returned view is
    // not added to it.
    return ViewDataBinding.<ActivityEpisodeAdminBinding>inflateInternal(inflater, R.layout.activity_episode_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpisodeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityEpisodeAdminBinding>inflateInternal(inflater, R.layout.activity_episode_admin, null, false, component);
  }

  public static ActivityEpisodeAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpisodeAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_episode_admin layout for this cast to hold.
    return (ActivityEpisodeAdminBinding)bind(component, view, R.layout.activity_episode_admin);
  }
}
