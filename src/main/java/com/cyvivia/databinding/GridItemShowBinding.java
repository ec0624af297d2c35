package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;
import com.cyvivia.shows.DefaultShowItemViewModel;

/**
 * Binding for grid_item_show, driven by a single DefaultShowItemViewModel variable called model.
 */
public abstract class GridItemShowBinding extends ViewDataBinding {
  @NonNull
  public final TextView caption1;

  @NonNull
  public final TextView caption2;

  @NonNull
  public final ImageButton favBtn;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final TextView overline;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final TextView title;

  /**
   * Assign this through setModel, which also registers the model for change notifications and
   * marks the row dirty. Writing the field alone changes nothing on screen.
   */
  @Bindable
  protected DefaultShowItemViewModel mModel;

  /**
   * The subclass passes 1, giving slot 0 for observing the model.
   */
  protected GridItemShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caption1, TextView caption2, ImageButton favBtn, ImageButton moreBtn,
      TextView overline, ImageView poster, MaterialCardView posterCard, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption1 = caption1;
    this.caption2 = caption2;
    this.favBtn = favBtn;
    this.moreBtn = moreBtn;
    this.overline = overline;
    this.poster = poster;
    this.posterCard = posterCard;
    this.title = title;
  }

  /**
   * Null is accepted. The row then shows empty texts, a hidden caption1 and a non-favorite button.
   */
  public abstract void setModel(@Nullable DefaultShowItemViewModel model);

  @Nullable
  public DefaultShowItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static GridItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. With a null parent the root's layout_ params are not
    // applied.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.grid_item_show, parent,
   *     attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static GridItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id must stay grid_item_show, or the returned binding is not a
    // GridItemShowBinding.
    return ViewDataBinding.<GridItemShowBinding>inflateInternal(inflater, R.layout.grid_item_show, parent, attachToParent, component);
  }

  @NonNull
  public static GridItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ params are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.grid_item_show, null,  false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static GridItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridItemShowBinding>inflateInternal(inflater, R.layout.grid_item_show, null, false, component);
  }

  /**
   * view must be the root of a grid_item_show layout.
   */
  public static GridItemShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GridItemShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view coming from grid_item_show.
    return (GridItemShowBinding)bind(component, view, R.layout.grid_item_show);
  }
}
