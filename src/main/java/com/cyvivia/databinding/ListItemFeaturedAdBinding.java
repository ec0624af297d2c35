/*
 * Abstract binding for the image-based featured-ad row in list_item_featured_ad. Eight public
 * final view fields give access to the action button, attribution, title, text, privacy icon, an
 * ImageView with its card, and the ConstraintLayout. It declares no bindable variables, so callers
 * set the content directly. It matches the media variant in this package field for field, except
 * that adImage and adImageCard replace the MediaLayout and its card. The factories route to
 * inflateInternal and bind with this layout id, using the default component when none is given.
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
import com.cyvivia.R;

public abstract class ListItemFeaturedAdBinding extends ViewDataBinding {
  @NonNull
  public final Button adAction;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final ConstraintLayout adConstraints;

  /**
   * A plain ImageView, where the media variant holds a MediaLayout.
   */
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MaterialCardView adImageCard;

  @NonNull
  public final ImageView adPrivacyIcon;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView adTitle;

  protected ListItemFeaturedAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adAction, TextView adAttribution, ConstraintLayout adConstraints, ImageView adImage,
      MaterialCardView adImageCard, ImageView adPrivacyIcon, TextView adText, TextView adTitle) {
    // Only stores the views; nothing is bound until a subclass runs its bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adConstraints = adConstraints;
    this.adImage = adImage;
    this.adImageCard = adImageCard;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  @NonNull
  public static ListItemFeaturedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFeaturedAdBinding>inflateInternal(inflater, R.layout.list_item_featured_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFeaturedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not applied until the row is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFeaturedAdBinding>inflateInternal(inflater, R.layout.list_item_featured_ad, null, false, component);
  }

  @NonNull
  public static ListItemFeaturedAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFeaturedAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_featured_ad layout; the library's result
    // is cast to this type.
    return (ListItemFeaturedAdBinding)bind(component, view, R.layout.list_item_featured_ad);
  }
}
