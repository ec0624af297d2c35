/*
 * Gives typed access to the single EpisodeCardPagerView of fragment_episode_card_pager, and offers
 * static ways to inflate that layout or bind an existing view from it. Overloads that use the
 * default component forward to deprecated ones, which call ViewDataBinding.inflateInternal or bind
 * with the layout id. The concrete subclass builds the instance through the protected constructor.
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
 * Episode card pager sheet.
 */
public abstract class FragmentEpisodeCardPagerBinding extends ViewDataBinding {
  @NonNull
  public final com.cyvivia.episodecardpager.EpisodeCardPagerView episodeCardPager;

  /**
   * Only the subclass calls this, passing slot 1 of its bindings array for episodeCardPager.
   */
  protected FragmentEpisodeCardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.cyvivia.episodecardpager.EpisodeCardPagerView episodeCardPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeCardPager = episodeCardPager;
  }

  @NonNull
  public static FragmentEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, the root view's layout_ params are not applied, whatever attachToRoot
    // says.
    return ViewDataBinding.<FragmentEpisodeCardPagerBinding>inflateInternal(inflater, R.layout.fragment_episode_card_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflating with no parent and not attaching, so the caller adds the view.
    return ViewDataBinding.<FragmentEpisodeCardPagerBinding>inflateInternal(inflater, R.layout.fragment_episode_card_pager, null, false, component);
  }

  public static FragmentEpisodeCardPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodeCardPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpisodeCardPagerBinding)bind(component, view, R.layout.fragment_episode_card_pager);
  }
}
