/*
 * Gives typed access to the views of the R.layout.view_show_menu_bottom_sheet layout and to one
 * ShowMenuParameters variable. The static inflate overloads build a new view tree from that
 * layout, and the bind overloads attach to a view that already exists. Both return an instance of
 * a concrete subclass, and the shorter overloads fill in DataBindingUtil's default component.
 * Callers hand in parameters through setParameters, whose body lives in the subclass, and read
 * them back through getParameters.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.shows.menu.ShowMenuParameters;

public abstract class ViewShowMenuBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout showMenuAddFavorite;

  @NonNull
  public final LinearLayout showMenuHideShow;

  @NonNull
  public final LinearLayout showMenuManageTags;

  @NonNull
  public final LinearLayout showMenuMarkNextWatched;

  @NonNull
  public final LinearLayout showMenuPreferences;

  @NonNull
  public final LinearLayout showMenuRemoveFavorite;

  @NonNull
  public final LinearLayout showMenuUnhideShow;

  /**
   * Null until a subclass stores a value in setParameters; getParameters returns this reference as
   * is.
   */
  @Bindable
  protected ShowMenuParameters mParameters;

  /**
   * The first three arguments go straight to ViewDataBinding, and the rows are stored in parameter
   * order. All seven rows are LinearLayout, so a call that passes them out of order still compiles
   * but wires the wrong row.
   */
  protected ViewShowMenuBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout showMenuAddFavorite, LinearLayout showMenuHideShow,
      LinearLayout showMenuManageTags, LinearLayout showMenuMarkNextWatched,
      LinearLayout showMenuPreferences, LinearLayout showMenuRemoveFavorite,
      LinearLayout showMenuUnhideShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showMenuAddFavorite = showMenuAddFavorite;
    this.showMenuHideShow = showMenuHideShow;
    this.showMenuManageTags = showMenuManageTags;
    this.showMenuMarkNextWatched = showMenuMarkNextWatched;
    this.showMenuPreferences = showMenuPreferences;
    this.showMenuRemoveFavorite = showMenuRemoveFavorite;
    this.showMenuUnhideShow = showMenuUnhideShow;
  }

  public abstract void setParameters(@Nullable ShowMenuParameters parameters);

  @Nullable
  public ShowMenuParameters getParameters() {
    return mParameters;
  }

  @NonNull
  public static ViewShowMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the deprecated overload, so both paths inflate the same
    // layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached, and no container layout parameters are
    // applied to its root.
    return ViewDataBinding.<ViewShowMenuBottomSheetBinding>inflateInternal(inflater, R.layout.view_show_menu_bottom_sheet, null, false, component);
  }

  @NonNull
  public static ViewShowMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root supplies layout parameters and, when attachToRoot is true, receives the inflated
    // views.
    return ViewDataBinding.<ViewShowMenuBottomSheetBinding>inflateInternal(inflater, R.layout.view_show_menu_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShowMenuBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewShowMenuBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to create for view, and the result is cast to
    // this type.
    return (ViewShowMenuBottomSheetBinding)bind(component, view, R.layout.view_show_menu_bottom_sheet);
  }
}
