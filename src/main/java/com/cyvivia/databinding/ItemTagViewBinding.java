/*
 * Holds the typed child views of R.layout.item_tag_view and the TagItemViewModel they are bound
 * to. The protected constructor receives every child from the concrete subclass, which maps them
 * from the inflated tree. setModel is left to that subclass, and getModel only returns the stored
 * model. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

/**
 * One tag row: the tag chip and its show and episode counts.
 */
public abstract class ItemTagViewBinding extends ViewDataBinding {
  /**
   * Guidelines are ConstraintLayout positioning helpers and draw nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline episodesGuideline;

  @NonNull
  public final android.widget.TextView episodesLabel;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline showsGuideline;

  @NonNull
  public final android.widget.TextView showsLabel;

  /**
   * This is a child view named tag, unrelated to View.getTag(); it is typed as a plain View, so
   * callers needing a narrower API must cast it.
   */
  @NonNull
  public final android.view.View tag;

  @NonNull
  public final android.widget.TextView totalEpisodes;

  @NonNull
  public final android.widget.TextView totalShows;

  @Bindable
  protected com.cyvivia.tags.TagItemViewModel mModel;

  /**
   * Each argument is stored unchanged in the matching final field, so all seven views are fixed
   * for the binding's life.
   */
  protected ItemTagViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline episodesGuideline,
      android.widget.TextView episodesLabel,
      androidx.constraintlayout.widget.Guideline showsGuideline,
      android.widget.TextView showsLabel,
      android.view.View tag,
      android.widget.TextView totalEpisodes,
      android.widget.TextView totalShows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodesGuideline = episodesGuideline;
    this.episodesLabel = episodesLabel;
    this.showsGuideline = showsGuideline;
    this.showsLabel = showsLabel;
    this.tag = tag;
    this.totalEpisodes = totalEpisodes;
    this.totalShows = totalShows;
  }

  /**
   * Implementations store the model in mModel and schedule a rebind; getModel returns that stored
   * value.
   */
  public abstract void setModel(@Nullable com.cyvivia.tags.TagItemViewModel model);

  @Nullable
  public com.cyvivia.tags.TagItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTagViewBinding>inflateInternal(inflater, R.layout.item_tag_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view.
    return ViewDataBinding.<ItemTagViewBinding>inflateInternal(inflater, R.layout.item_tag_view, null, false, component);
  }

  public static ItemTagViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_tag_view.
    return (ItemTagViewBinding)bind(component, view, R.layout.item_tag_view);
  }
}
