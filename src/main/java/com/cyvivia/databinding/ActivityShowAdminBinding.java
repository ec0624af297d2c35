/*
 * Holds typed references to the views of the activity_show_admin layout: a MaterialToolbar, two
 * TextInputEditText fields and fifteen buttons, each stored in a final field once by the
 * constructor. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_show_admin, and the library returns the concrete
 * subclass that fills these fields. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
import com.google.android.material.textfield.TextInputEditText;
import com.cyvivia.R;

@SuppressWarnings("unchecked")
public abstract class ActivityShowAdminBinding extends ViewDataBinding {
  /**
   * Every view field is marked non-null because the subclass fills each one from a fixed slot of
   * the inflated layout, so callers use them without null checks.
   */
  @NonNull
  public final Button goToTrakt;

  @NonNull
  public final Button goToTvdb;

  @NonNull
  public final Button refreshEpisodes;

  @NonNull
  public final Button refreshEverything;

  @NonNull
  public final Button refreshTmdb;

  @NonNull
  public final Button refreshTrakt;

  @NonNull
  public final Button refreshTvdb;

  @NonNull
  public final Button searchTvdb;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button traktCancelBtn;

  @NonNull
  public final Button traktEditBtn;

  /**
   * Editable id field paired with traktEditBtn, traktSaveBtn and traktCancelBtn; this binding only
   * exposes it and never writes its text.
   */
  @NonNull
  public final TextInputEditText traktId;

  @NonNull
  public final Button traktIdLookup;

  @NonNull
  public final Button traktSaveBtn;

  @NonNull
  public final Button tvdbCancelBtn;

  @NonNull
  public final Button tvdbEditBtn;

  /**
   * Editable id field paired with tvdbEditBtn, tvdbSaveBtn and tvdbCancelBtn, exposed the same way
   * as traktId.
   */
  @NonNull
  public final TextInputEditText tvdbId;

  @NonNull
  public final Button tvdbSaveBtn;

  /**
   * The view parameters come in alphabetical order of field name, not layout order, so a subclass
   * must pass its views in exactly this order. _localFieldCount goes to ViewDataBinding, which
   * sizes its observer slots from it; the subclass in this package passes 0.
   */
  protected ActivityShowAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button goToTrakt, Button goToTvdb, Button refreshEpisodes, Button refreshEverything,
      Button refreshTmdb, Button refreshTrakt, Button refreshTvdb, Button searchTvdb,
      MaterialToolbar toolbar, Button traktCancelBtn, Button traktEditBtn,
      TextInputEditText traktId, Button traktIdLookup, Button traktSaveBtn, Button tvdbCancelBtn,
      Button tvdbEditBtn, TextInputEditText tvdbId, Button tvdbSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTrakt = goToTrakt;
    this.goToTvdb = goToTvdb;
    this.refreshEpisodes = refreshEpisodes;
    this.refreshEverything = refreshEverything;
    this.refreshTmdb = refreshTmdb;
    this.refreshTrakt = refreshTrakt;
    this.refreshTvdb = refreshTvdb;
    this.searchTvdb = searchTvdb;
    this.toolbar = toolbar;
    this.traktCancelBtn = traktCancelBtn;
    this.traktEditBtn = traktEditBtn;
    this.traktId = traktId;
    this.traktIdLookup = traktIdLookup;
    this.traktSaveBtn = traktSaveBtn;
    this.tvdbCancelBtn = tvdbCancelBtn;
    this.tvdbEditBtn = tvdbEditBtn;
    this.tvdbId = tvdbId;
    this.tvdbSaveBtn = tvdbSaveBtn;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityShowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component, which may be null; the other
   * overloads route here.
   */
  @Deprecated
  @NonNull
  public static ActivityShowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowAdminBinding>inflateInternal(inflater, R.layout.activity_show_admin, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root has no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static ActivityShowAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowAdminBinding>inflateInternal(inflater, R.layout.activity_show_admin, null, false, component);
  }

  /**
   * The view must be the root of an activity_show_admin hierarchy, because the layout id passed to
   * ViewDataBinding.bind decides how its children are looked up.
   */
  public static ActivityShowAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding registered for
    // R.layout.activity_show_admin.
    return (ActivityShowAdminBinding)bind(component, view, R.layout.activity_show_admin);
  }
}
