/*
 * Creates MainPresenter instances: create or the constructor stores twenty providers, get()
 * resolves all of them and passes the values to newInstance, and newInstance calls the
 * MainPresenter constructor with the arguments in the same order. No presenter is kept between
 * calls, so each get() yields a distinct presenter built from whatever the providers return at
 * that moment. newInstance can also be called directly with ready objects, bypassing the
 * providers. Arguments are matched only by position across the constructor, create, get(),
 * newInstance and the MainPresenter constructor call, so these parameter lists must change
 * together.
 */
package com.cyvivia.main;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.ShowManager;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.manager.TagManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.LogoutUser;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new MainPresenter on every get(), from the current value of each of its 20 providers.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Stored provider references; the factory asks none of them for a value until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private final Provider<TraktPreferences> traktPreferencesProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * First of two AppNavigator providers. It feeds the eighth presenter argument, while
   * navigatorProvider below feeds the sixteenth.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ShowManager> showManagerProvider;

  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  private final Provider<EpisodeNotificationManager> notificationManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LogoutUser> logoutUserProvider;

  /**
   * Second AppNavigator provider, kept apart from appNavigatorProvider. Because both have the same
   * type, swapping them in any parameter list still compiles, but the presenter then receives each
   * navigator in the other's slot.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MainPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<EpisodeNotificationManager> notificationManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LogoutUser> logoutUserProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // Assignments only: no provider is called and none is checked for null, so a null provider
    // shows up later as a NullPointerException inside get().
    this.contextProvider = contextProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseEventManagerProvider = firebaseEventManagerProvider;
    this.traktPreferencesProvider = traktPreferencesProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.showManagerProvider = showManagerProvider;
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutUserProvider = logoutUserProvider;
    this.navigatorProvider = navigatorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.showPreferencesManagerProvider = showPreferencesManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Every call asks all twenty providers again, so two calls give two separate presenters. All
   * providers are resolved before anything is constructed; if one throws, no presenter is built,
   * although the providers already asked have returned their values.
   */
  @Override
  public MainPresenter get() {
    // Providers are called left to right: contextProvider.get() runs first and
    // remoteConfigProvider.get() last. For example, the ninth value, from showManagerProvider,
    // becomes newInstance's showManager argument.
    return newInstance(contextProvider.get(), firebaseAuthProvider.get(), firebaseEventManagerProvider.get(), traktPreferencesProvider.get(), privacyManagerProvider.get(), userManagerProvider.get(), eventBusProvider.get(), appNavigatorProvider.get(), showManagerProvider.get(), episodeManagerProvider.get(), traktSyncManagerProvider.get(), notificationManagerProvider.get(), tagManagerProvider.get(), analyticsProvider.get(), logoutUserProvider.get(), navigatorProvider.get(), purchaseManagerProvider.get(), userPreferencesProvider.get(), showPreferencesManagerProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Same as the constructor. With twenty positional providers, the compiler catches a swap only
   * between different types, such as a Context and a FirebaseAuth provider, and not between the
   * two AppNavigator providers.
   */
  public static MainPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ShowManager> showManagerProvider,
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<EpisodeNotificationManager> notificationManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LogoutUser> logoutUserProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MainPresenter_Factory(contextProvider, firebaseAuthProvider, firebaseEventManagerProvider, traktPreferencesProvider, privacyManagerProvider, userManagerProvider, eventBusProvider, appNavigatorProvider, showManagerProvider, episodeManagerProvider, traktSyncManagerProvider, notificationManagerProvider, tagManagerProvider, analyticsProvider, logoutUserProvider, navigatorProvider, purchaseManagerProvider, userPreferencesProvider, showPreferencesManagerProvider, remoteConfigProvider);
  }

  /**
   * Builds a presenter from plain objects without any providers. The same object may be passed as
   * both appNavigator and navigator, and nothing here checks for null.
   */
  public static MainPresenter newInstance(
      Context context,
      FirebaseAuth firebaseAuth,
      FirebaseEventManager firebaseEventManager,
      TraktPreferences traktPreferences,
      PrivacyManager privacyManager,
      UserManager userManager,
      EventBus eventBus,
      AppNavigator appNavigator,
      ShowManager showManager,
      EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager,
      EpisodeNotificationManager notificationManager,
      TagManager tagManager,
      AnalyticsManager analytics,
      LogoutUser logoutUser,
      AppNavigator navigator,
      PurchaseManager purchaseManager,
      UserPreferences userPreferences,
      ShowPreferencesManager showPreferencesManager,
      FirebaseRemoteConfig remoteConfig) {
    return new MainPresenter(context, firebaseAuth, firebaseEventManager, traktPreferences, privacyManager, userManager, eventBus, appNavigator, showManager, episodeManager, traktSyncManager, notificationManager, tagManager, analytics, logoutUser, navigator, purchaseManager, userPreferences, showPreferencesManager, remoteConfig);
  }
}
