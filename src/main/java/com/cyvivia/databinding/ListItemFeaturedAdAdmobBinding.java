/*
 * Abstract binding for a featured-ad row built from list_item_featured_ad_admob. Eight public
 * final view fields give callers direct access to the action button, attribution, title, text,
 * privacy icon, media card, MediaLayout and the ConstraintLayout. It declares no bindable
 * variables, so callers fill the views themselves. Every static inflate and bind overload ends in
 * the library's inflateInternal or bind with this layout id, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mopub.nativeads.MediaLayout;
import com.cyvivia.R;

public abstract class ListItemFeaturedAdAdmobBinding extends ViewDataBinding {
  @NonNull
  public final Button adAction;

  @NonNull
  public final TextView adAttribution;

  /**
   * The concrete binding in this package passes slot 0 here, which is the layout root.
   */
  @NonNull
  public final ConstraintLayout adConstraints;

  /**
   * This field is typed as MediaLayout rather than ImageView, which is what sets it apart from the
   * row in list_item_featured_ad.
   */
  @NonNull
  public final MediaLayout adMedia;

  @NonNull
  public final MaterialCardView adMediaCard;

  @NonNull
  public final ImageView adPrivacyIcon;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTitle;

  protected ListItemFeaturedAdAdmobBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button adAction, TextView adAttribution, ConstraintLayout adConstraints,
      MediaLayout adMedia, MaterialCardView adMediaCard, ImageView adPrivacyIcon, TextView adText,
      TextView adTitle) {
    // The concrete binding passes 0 as the field count, because nothing in this layout is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adConstraints = adConstraints;
    this.adMedia = adMedia;
    this.adMediaCard = adMediaCard;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  @NonNull
  public static ListItemFeaturedAdAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFeaturedAdAdmobBinding>inflateInternal(inflater, R.layout.list_item_featured_ad_admob, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFeaturedAdAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters wait until a container adds the
    // row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFeaturedAdAdmobBinding>inflateInternal(inflater, R.layout.list_item_featured_ad_admob, null, false, component);
  }

  @NonNull
  public static ListItemFeaturedAdAdmobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdAdmobBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated list_item_featured_ad_admob layout; the library's
    // result is cast to this type.
    return (ListItemFeaturedAdAdmobBinding)bind(component, view, R.layout.list_item_featured_ad_admob);
  }
}
