/*
 * Exposes the single EpisodeCardView of the item_episode_card_view layout as a typed field. The
 * inflate overloads create the layout and its binding in one step, while bind wraps a view
 * inflated elsewhere. Each shorter overload forwards to its component-taking form with the
 * library's default component, and the library creates the concrete binding, which passes the card
 * into the protected constructor.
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
 * One page of the episode card pager.
 */
public abstract class ItemEpisodeCardViewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the concrete binding takes it from slot zero, so it is the
   * layout's root view.
   */
  @NonNull
  public final com.cyvivia.episodecardpager.EpisodeCardView episodeCardView;

  protected ItemEpisodeCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.episodecardpager.EpisodeCardView episodeCardView) {
    // The local field count is the number of observed fields the library tracks; zero is passed by
    // the concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeCardView = episodeCardView;
  }

  @NonNull
  public static ItemEpisodeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the new card to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both what is inflated and which binding class the library creates.
    return ViewDataBinding.<ItemEpisodeCardViewBinding>inflateInternal(inflater, R.layout.item_episode_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the card gets no layout params until the pager or another container adds
    // it.
    return ViewDataBinding.<ItemEpisodeCardViewBinding>inflateInternal(inflater, R.layout.item_episode_card_view, null, false, component);
  }

  public static ItemEpisodeCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpisodeCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's base ViewDataBinding result to this type.
    return (ItemEpisodeCardViewBinding)bind(component, view, R.layout.item_episode_card_view);
  }
}
