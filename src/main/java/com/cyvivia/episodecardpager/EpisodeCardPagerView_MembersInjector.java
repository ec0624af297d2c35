/*
 * Sets the presenter and adManager fields on an EpisodeCardPagerView. injectMembers fetches one
 * value from each stored provider and assigns it through the matching static injector. Those
 * static methods can also be called on their own to set a single field.
 */
package com.cyvivia.episodecardpager;

import com.cyvivia.ads.AdManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodeCardPagerView_MembersInjector
    implements MembersInjector<EpisodeCardPagerView> {
  private final Provider<EpisodeCardPagerPresenter> presenterProvider;

  private final Provider<AdManager> adManagerProvider;

  public EpisodeCardPagerView_MembersInjector(
      Provider<EpisodeCardPagerPresenter> presenterProvider,
      Provider<AdManager> adManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<EpisodeCardPagerView> create(
      Provider<EpisodeCardPagerPresenter> presenterProvider,
      Provider<AdManager> adManagerProvider) {
    return new EpisodeCardPagerView_MembersInjector(presenterProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(EpisodeCardPagerView instance) {
    // The presenter is assigned before the ad manager. Both fields are written by direct
    // assignment, so EpisodeCardPagerView must expose them at package level or wider.
    injectPresenter(instance, presenterProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectPresenter(
      EpisodeCardPagerView instance, EpisodeCardPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdManager(EpisodeCardPagerView instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
