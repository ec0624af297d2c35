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
import com.cyvivia.todo.menu.TodoMoreMenuParameters;

public abstract class ViewTodoMoreMenuBottomSheetBinding extends ViewDataBinding {
  /**
   * The five row fields are set once in the constructor from views the subclass has already
   * located, so they stay final and non-null for the life of the binding.
   */
  @NonNull
  public final LinearLayout todoMoreMenuHideShow;

  @NonNull
  public final LinearLayout todoMoreMenuMarkAiredWatched;

  @NonNull
  public final LinearLayout todoMoreMenuMarkSeasonWatched;

  @NonNull
  public final LinearLayout todoMoreMenuMarkShowWatched;

  @NonNull
  public final LinearLayout todoMoreMenuUnhideShow;

  /**
   * Holds the last value passed to setParameters and may be null; the subclass setter writes it
   * and getParameters reads it back.
   */
  @Bindable
  protected TodoMoreMenuParameters mParameters;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, for the show read from the parameters.
   */
  protected ViewTodoMoreMenuBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout todoMoreMenuHideShow,
      LinearLayout todoMoreMenuMarkAiredWatched, LinearLayout todoMoreMenuMarkSeasonWatched,
      LinearLayout todoMoreMenuMarkShowWatched, LinearLayout todoMoreMenuUnhideShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.todoMoreMenuHideShow = todoMoreMenuHideShow;
    this.todoMoreMenuMarkAiredWatched = todoMoreMenuMarkAiredWatched;
    this.todoMoreMenuMarkSeasonWatched = todoMoreMenuMarkSeasonWatched;
    this.todoMoreMenuMarkShowWatched = todoMoreMenuMarkShowWatched;
    this.todoMoreMenuUnhideShow = todoMoreMenuUnhideShow;
  }

  /**
   * Implementations store the value, flag it dirty and schedule a rebind, so the views update
   * later and not inside this call.
   */
  public abstract void setParameters(@Nullable TodoMoreMenuParameters parameters);

  @Nullable
  public TodoMoreMenuParameters getParameters() {
    return mParameters;
  }

  @NonNull
  public static ViewTodoMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTodoMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout, adding it to root only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<ViewTodoMoreMenuBottomSheetBinding>inflateInternal(inflater, R.layout.view_todo_more_menu_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTodoMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTodoMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view stays unattached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ViewTodoMoreMenuBottomSheetBinding>inflateInternal(inflater, R.layout.view_todo_more_menu_bottom_sheet, null, false, component);
  }

  @NonNull
  public static ViewTodoMoreMenuBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTodoMoreMenuBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from this layout; the cast assumes the binding returned
    // for that layout id is of this type.
    return (ViewTodoMoreMenuBottomSheetBinding)bind(component, view, R.layout.view_todo_more_menu_bottom_sheet);
  }
}
