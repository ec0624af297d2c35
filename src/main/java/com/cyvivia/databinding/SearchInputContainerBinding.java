/*
 * Holds direct references to the four widgets of the search input layout: a back button, a clear
 * button, a text field and a voice button. It also offers static factories that produce the
 * binding. The inflate overloads build the view tree from R.layout.search_input_container, either
 * under a given parent or detached, while bind wraps a view that already came from that layout.
 * The overloads without a component argument pass DataBindingUtil's default component, and every
 * route ends in ViewDataBinding's inflateInternal or bind.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public abstract class SearchInputContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageButton voiceBtn;

  /**
   * A subclass finds the widgets in the inflated tree and passes them in; the local field count
   * tells the base class how many observable slots to keep.
   */
  protected SearchInputContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, ImageButton clearBtn, EditText input, ImageButton voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.input = input;
    this.voiceBtn = voiceBtn;
  }

  @NonNull
  public static SearchInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchInputContainerBinding>inflateInternal(inflater, R.layout.search_input_container, root, attachToRoot, component);
  }

  @NonNull
  public static SearchInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds the tree detached, for the caller to add to a
    // container later.
    return ViewDataBinding.<SearchInputContainerBinding>inflateInternal(inflater, R.layout.search_input_container, null, false, component);
  }

  public static SearchInputContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchInputContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_input_container.
    return (SearchInputContainerBinding)bind(component, view, R.layout.search_input_container);
  }
}
