/*
 * Declares the binding for an episode card. It holds public references to the card's views: text
 * views, an image, several buttons including a floating watch button, a tag chip group inside a
 * horizontal scroller, and two MotionLayouts. It also declares nine bindable variables. Each
 * variable has an abstract setter and a getter that returns its protected field. The static
 * inflate and bind overloads produce the binding from R.layout.view_episode_card, falling back to
 * DataBindingUtil's default component.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvivia.R;
import com.cyvivia.data.api.model.Episode;
import com.cyvivia.data.api.model.Show;

public abstract class ViewEpisodeCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView cardAirDate;

  @NonNull
  public final TextView cardEpisodeTitle;

  @NonNull
  public final TextView cardOverview;

  @NonNull
  public final TextView cardShowTitle;

  @NonNull
  public final ImageView episodeImage;

  @NonNull
  public final Button imdbButton;

  @NonNull
  public final MotionLayout innerMotionLayout;

  @NonNull
  public final MotionLayout outerMotionLayout;

  @NonNull
  public final ChipGroup tags;

  @NonNull
  public final HorizontalScrollView tagsScroll;

  @NonNull
  public final Button tmdbButton;

  @NonNull
  public final Button traktButton;

  @NonNull
  public final Button tvdbButton;

  @NonNull
  public final FloatingActionButton watchButton;

  /**
   * The bindable values are stored as nullable objects, and each getter returns null until its
   * setter has run.
   */
  @Bindable
  protected String mEpisodeId;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mEpisodeTitle;

  @Bindable
  protected String mAirDate;

  @Bindable
  protected String mOverview;

  /**
   * A boxed Boolean, so besides true and false the card can hold no watched state at all; code
   * that unboxes it must check for null first.
   */
  @Bindable
  protected Boolean mWatched;

  /**
   * Also boxed, so null is a valid value distinct from a zero margin.
   */
  @Bindable
  protected Integer mCardMargin;

  /**
   * The show and episode objects are held separately from the string fields; nothing in this class
   * keeps them consistent with the title or air-date strings.
   */
  @Bindable
  protected Show mShow;

  @Bindable
  protected Episode mEpisode;

  /**
   * Receives the sixteen views a subclass found in the inflated tree, in alphabetical parameter
   * order, and stores them in the final fields; the local field count sizes the base class's
   * observer slots.
   */
  protected ViewEpisodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, MaterialCardView card, TextView cardAirDate,
      TextView cardEpisodeTitle, TextView cardOverview, TextView cardShowTitle,
      ImageView episodeImage, Button imdbButton, MotionLayout innerMotionLayout,
      MotionLayout outerMotionLayout, ChipGroup tags, HorizontalScrollView tagsScroll,
      Button tmdbButton, Button traktButton, Button tvdbButton, FloatingActionButton watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.card = card;
    this.cardAirDate = cardAirDate;
    this.cardEpisodeTitle = cardEpisodeTitle;
    this.cardOverview = cardOverview;
    this.cardShowTitle = cardShowTitle;
    this.episodeImage = episodeImage;
    this.imdbButton = imdbButton;
    this.innerMotionLayout = innerMotionLayout;
    this.outerMotionLayout = outerMotionLayout;
    this.tags = tags;
    this.tagsScroll = tagsScroll;
    this.tmdbButton = tmdbButton;
    this.traktButton = traktButton;
    this.tvdbButton = tvdbButton;
    this.watchButton = watchButton;
  }

  /**
   * The setters are abstract, so reading a value back through its getter depends on the subclass
   * storing it in the matching protected field.
   */
  public abstract void setEpisodeId(@Nullable String episodeId);

  @Nullable
  public String getEpisodeId() {
    return mEpisodeId;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setEpisodeTitle(@Nullable String episodeTitle);

  @Nullable
  public String getEpisodeTitle() {
    return mEpisodeTitle;
  }

  public abstract void setAirDate(@Nullable String airDate);

  @Nullable
  public String getAirDate() {
    return mAirDate;
  }

  public abstract void setOverview(@Nullable String overview);

  @Nullable
  public String getOverview() {
    return mOverview;
  }

  public abstract void setWatched(@Nullable Boolean watched);

  @Nullable
  public Boolean getWatched() {
    return mWatched;
  }

  public abstract void setCardMargin(@Nullable Integer cardMargin);

  @Nullable
  public Integer getCardMargin() {
    return mCardMargin;
  }

  public abstract void setShow(@Nullable Show show);

  @Nullable
  public Show getShow() {
    return mShow;
  }

  public abstract void setEpisode(@Nullable Episode episode);

  @Nullable
  public Episode getEpisode() {
    return mEpisode;
  }

  /**
   * With attachToRoot false, the parent supplies only layout parameters and the caller adds the
   * view later.
   */
  @NonNull
  public static ViewEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEpisodeCardBinding>inflateInternal(inflater, R.layout.view_episode_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the card detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ViewEpisodeCardBinding>inflateInternal(inflater, R.layout.view_episode_card, null, false, component);
  }

  public static ViewEpisodeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEpisodeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_episode_card.
    return (ViewEpisodeCardBinding)bind(component, view, R.layout.view_episode_card);
  }
}
