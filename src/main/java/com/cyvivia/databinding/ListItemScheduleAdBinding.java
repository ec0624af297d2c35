/*
 * Declares the schedule-ad row binding as eight final view references, one per view of
 * list_item_schedule_ad, with no bindable variables. The subclass constructor casts the mapped
 * views and passes them in the fixed order the protected constructor takes, so the parameter order
 * and the slot each view comes from must change together. The static inflate and bind methods
 * either inflate that layout or wrap a view that is already inflated. Overloads without a
 * component use the default component from DataBindingUtil.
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

public abstract class ListItemScheduleAdBinding extends ViewDataBinding {
  @NonNull
  public final Button adAction;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final ConstraintLayout adConstraints;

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
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ListItemScheduleAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adAction, TextView adAttribution, ConstraintLayout adConstraints, ImageView adIcon,
      MaterialCardView adIconCard, ImageView adPrivacyIcon, TextView adText, TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAction = adAction;
    this.adAttribution = adAttribution;
    this.adConstraints = adConstraints;
    this.adIcon = adIcon;
    this.adIconCard = adIconCard;
    this.adPrivacyIcon = adPrivacyIcon;
    this.adText = adText;
    this.adTitle = adTitle;
  }

  @NonNull
  public static ListItemScheduleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters, but the row is not added to
    // it.
    return ViewDataBinding.<ListItemScheduleAdBinding>inflateInternal(inflater, R.layout.list_item_schedule_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScheduleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ListItemScheduleAdBinding>inflateInternal(inflater, R.layout.list_item_schedule_ad, null, false, component);
  }

  public static ListItemScheduleAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for this layout id, so the view must come from
    // list_item_schedule_ad.
    return (ListItemScheduleAdBinding)bind(component, view, R.layout.list_item_schedule_ad);
  }
}
