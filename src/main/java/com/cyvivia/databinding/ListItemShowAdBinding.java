/*
 * Declares the typed binding for the ad row layout: seven public view references, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * convenience overload passes the default binding component to its deprecated sibling. That
 * sibling hands the layout id to ViewDataBinding, which builds the concrete subclass from the
 * views found in the layout. The view fields are set once in the constructor and are final, so
 * callers can read them as soon as inflate or bind returns.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;

public abstract class ListItemShowAdBinding extends ViewDataBinding {
  @NonNull
  public final Button adAction;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MaterialCardView adIconCard;

  @NonNull
  public final ImageView adPrivacyIcon;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTitle;

  /**
   * Subclasses pass the views they located in the layout. _localFieldCount is the number of
   * observable slots the subclass watches; the ad row's subclass passes zero.
   */
  protected ListItemShowAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adAction, TextView adAttribution, ImageView adIcon, MaterialCardView adIconCard,
      ImageView adPrivacyIcon, TextView adText, TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adIcon = adIcon;
    this.adIconCard = adIconCard;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the returned root is
   * not added to it.
   */
  @NonNull
  public static ListItemShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_show_ad, parent,
   *     attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static ListItemShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding to create for
    // it.
    return ViewDataBinding.<ListItemShowAdBinding>inflateInternal(inflater, R.layout.list_item_show_ad, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root of the layout has no parent to resolve its layout
   * parameters against.
   */
  @NonNull
  public static ListItemShowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_show_ad, null,  false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ListItemShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemShowAdBinding>inflateInternal(inflater, R.layout.list_item_show_ad, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from the ad row layout instead of inflating a
   * new one.
   */
  public static ListItemShowAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ListItemShowAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build for the view, and the result is cast to this
    // type.
    return (ListItemShowAdBinding)bind(component, view, R.layout.list_item_show_ad);
  }
}
