/*
 * Gives typed access to the seven views of the native ad row in R.layout.list_item_to_do_ad, with
 * no data variables. The concrete subclass finds the views by id and passes them to the protected
 * constructor. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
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
 * Native ad row in the to-do list.
 */
public abstract class ListItemToDoAdBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never replaced.
   */
  @NonNull
  public final android.widget.Button adAction;

  @NonNull
  public final android.widget.TextView adAttribution;

  @NonNull
  public final android.widget.ImageView adIcon;

  /**
   * The card that holds the icon, kept separate from the adIcon ImageView itself.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView adIconCard;

  @NonNull
  public final android.widget.ImageView adPrivacyIcon;

  @NonNull
  public final android.widget.TextView adText;

  @NonNull
  public final android.widget.TextView adTitle;

  /**
   * The argument order follows the field order, not the layout order, so the subclass must pass
   * each view in the matching position.
   */
  protected ListItemToDoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button adAction,
      android.widget.TextView adAttribution,
      android.widget.ImageView adIcon,
      com.google.android.material.card.MaterialCardView adIconCard,
      android.widget.ImageView adPrivacyIcon,
      android.widget.TextView adText,
      android.widget.TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adIcon = adIcon;
    this.adIconCard = adIconCard;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  @NonNull
  public static ListItemToDoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToDoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemToDoAdBinding>inflateInternal(inflater, R.layout.list_item_to_do_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemToDoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemToDoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row.
    return ViewDataBinding.<ListItemToDoAdBinding>inflateInternal(inflater, R.layout.list_item_to_do_ad, null, false, component);
  }

  public static ListItemToDoAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemToDoAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_to_do_ad.
    return (ListItemToDoAdBinding)bind(component, view, R.layout.list_item_to_do_ad);
  }
}
