/*
 * Gives typed access to the episode details container: two Buttons (btnEditTags, imdbButton), text
 * views for air date, overview, rating and the tags header, the episode image, the scrolling
 * content view and a ChipGroup of tags. Besides the views, it holds two @Bindable variables, an
 * Episode and a Date named now. The setters are abstract, so the concrete subclass decides how a
 * new value reaches the views, while the getters simply return the stored fields. Instances come
 * from an inflate overload on R.layout.container_episode_details or from bind on an existing view,
 * both resolved by ViewDataBinding.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.cyvivia.R;
import com.cyvivia.data.api.model.Episode;

import java.util.Date;

public abstract class ContainerEpisodeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEditTags;

  @NonNull
  public final TextView episodeAirDate;

  @NonNull
  public final NestedScrollView episodeContent;

  @NonNull
  public final ImageView episodeImage;

  @NonNull
  public final TextView episodeOverview;

  @NonNull
  public final TextView episodeRating;

  @NonNull
  public final TextView headerTags;

  @NonNull
  public final Button imdbButton;

  @NonNull
  public final ChipGroup tags;

  /**
   * Stays null until a subclass or package code assigns it; getEpisode returns whatever was last
   * stored here.
   */
  @Bindable
  protected Episode mEpisode;

  /**
   * Holds the Date passed for now and is null by default; getNow returns it unchanged.
   */
  @Bindable
  protected Date mNow;

  protected ContainerEpisodeDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnEditTags, TextView episodeAirDate,
      NestedScrollView episodeContent, ImageView episodeImage, TextView episodeOverview,
      TextView episodeRating, TextView headerTags, Button imdbButton, ChipGroup tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditTags = btnEditTags;
    this.episodeAirDate = episodeAirDate;
    this.episodeContent = episodeContent;
    this.episodeImage = episodeImage;
    this.episodeOverview = episodeOverview;
    this.episodeRating = episodeRating;
    this.headerTags = headerTags;
    this.imdbButton = imdbButton;
    this.tags = tags;
  }

  /**
   * Accepts null, as marked. The concrete binding supplies the body, so the effect on the views
   * depends on it.
   */
  public abstract void setEpisode(@Nullable Episode episode);

  @Nullable
  public Episode getEpisode() {
    return mEpisode;
  }

  /**
   * Same contract as setEpisode, for the Date held in mNow.
   */
  public abstract void setNow(@Nullable Date now);

  @Nullable
  public Date getNow() {
    return mNow;
  }

  @NonNull
  public static ContainerEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerEpisodeDetailsBinding>inflateInternal(inflater, R.layout.container_episode_details, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerEpisodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ContainerEpisodeDetailsBinding>inflateInternal(inflater, R.layout.container_episode_details, null, false, component);
  }

  public static ContainerEpisodeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerEpisodeDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerEpisodeDetailsBinding)bind(component, view, R.layout.container_episode_details);
  }
}
