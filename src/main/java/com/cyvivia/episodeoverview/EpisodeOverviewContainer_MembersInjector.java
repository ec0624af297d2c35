/*
 * Sets five fields on an EpisodeOverviewContainer after it is constructed: presenter, analytics,
 * user preferences, ad manager and user manager. create stores the providers. injectMembers reads
 * each one and hands its value to the matching static setter, in that order. Each setter writes a
 * field directly, so those fields must stay non-private and non-final.
 */
package com.cyvivia.episodeoverview;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the five injected fields of EpisodeOverviewContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeOverviewContainer_MembersInjector implements MembersInjector<EpisodeOverviewContainer> {
  private final Provider<EpisodeOverviewPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Callers must pass providers in this parameter order. All five types differ, so a swap fails to
   * compile.
   */
  public EpisodeOverviewContainer_MembersInjector(
      Provider<EpisodeOverviewPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.adManagerProvider = adManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Returns the injector typed as the interface, so callers get no access to the providers.
   */
  public static MembersInjector<EpisodeOverviewContainer> create(
      Provider<EpisodeOverviewPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new EpisodeOverviewContainer_MembersInjector(presenterProvider, analyticsProvider, userPreferencesProvider, adManagerProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(EpisodeOverviewContainer instance) {
    // The assignments run in sequence. A provider that throws leaves the earlier fields set and
    // the later ones untouched; for example, a failing AdManager provider leaves userManager
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(EpisodeOverviewContainer instance,
      EpisodeOverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EpisodeOverviewContainer instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(EpisodeOverviewContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Each setter is static, so one field can be replaced on its own. A null instance throws
   * NullPointerException.
   */
  public static void injectAdManager(EpisodeOverviewContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectUserManager(EpisodeOverviewContainer instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
