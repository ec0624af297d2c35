/*
 * Supplies TraktSyncManager instances to Dagger from fourteen providers, one per constructor
 * argument. The providers arrive once, through create or the constructor, and are kept in final
 * fields. Each get() call asks every provider for a value and passes the fourteen results to
 * newInstance, which calls the TraktSyncManager constructor. Nothing is cached, so each get()
 * returns a new manager.
 */
package com.cyvivia.domain.manager;

import android.content.Context;

import com.cyvivia.data.api.service.EpisodeService;
import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.TagDao;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.trakt.store.TraktCredentialsStore;
import com.cyvivia.trakt.tasks.TraktTasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Because it implements Factory, the object graph can call get() on it like any other provider of
 * TraktSyncManager.
 */
public final class TraktSyncManager_Factory implements Factory<TraktSyncManager> {
  /**
   * Providers are stored here, not called, so dependencies are resolved only when get() runs. A
   * null provider is not caught at construction and only fails with a NullPointerException when
   * get() dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ShowDao> showDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<TraktCredentialsStore> credentialsStoreProvider;

  private final Provider<TraktNotificationManager> traktNotificationManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShowManager> showManagerProvider;

  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<EpisodeService> episodeServiceProvider;

  private final Provider<TraktApiClient> apiProvider;

  private final Provider<TraktTasks> traktTasksProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<TraktPreferences> prefsProvider;

  private final Provider<TagDao> tagDaoProvider;

  /**
   * Only assigns the fields and calls no provider, so building the factory resolves no dependency.
   */
  public TraktSyncManager_Factory(Provider<Context> contextProvider,
      Provider<ShowDao> showDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TraktCredentialsStore> credentialsStoreProvider,
      Provider<TraktNotificationManager> traktNotificationManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<ShowManager> showManagerProvider,
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<EpisodeService> episodeServiceProvider, Provider<TraktApiClient> apiProvider,
      Provider<TraktTasks> traktTasksProvider, Provider<TagManager> tagManagerProvider,
      Provider<TraktPreferences> prefsProvider, Provider<TagDao> tagDaoProvider) {
    this.contextProvider = contextProvider;
    this.showDaoProvider = showDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.traktNotificationManagerProvider = traktNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.showManagerProvider = showManagerProvider;
    this.episodeManagerProvider = episodeManagerProvider;
    this.episodeServiceProvider = episodeServiceProvider;
    this.apiProvider = apiProvider;
    this.traktTasksProvider = traktTasksProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.prefsProvider = prefsProvider;
    this.tagDaoProvider = tagDaoProvider;
  }

  /**
   * Each provider is asked exactly once per call, from contextProvider through tagDaoProvider,
   * because Java evaluates arguments left to right. For example, if the fifth provider throws, the
   * last nine are never asked and no manager is built. Whether managers share a dependency depends
   * on how that provider is bound, not on this method.
   */
  @Override
  public TraktSyncManager get() {
    return newInstance(contextProvider.get(), showDaoProvider.get(), episodeDaoProvider.get(), credentialsStoreProvider.get(), traktNotificationManagerProvider.get(), eventBusProvider.get(), showManagerProvider.get(), episodeManagerProvider.get(), episodeServiceProvider.get(), apiProvider.get(), traktTasksProvider.get(), tagManagerProvider.get(), prefsProvider.get(), tagDaoProvider.get());
  }

  /**
   * Static equivalent of the constructor. The providers must come in the constructor's order, and
   * since each slot has a different Provider type, a swapped pair fails to compile.
   */
  public static TraktSyncManager_Factory create(Provider<Context> contextProvider,
      Provider<ShowDao> showDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TraktCredentialsStore> credentialsStoreProvider,
      Provider<TraktNotificationManager> traktNotificationManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<ShowManager> showManagerProvider,
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<EpisodeService> episodeServiceProvider, Provider<TraktApiClient> apiProvider,
      Provider<TraktTasks> traktTasksProvider, Provider<TagManager> tagManagerProvider,
      Provider<TraktPreferences> prefsProvider, Provider<TagDao> tagDaoProvider) {
    return new TraktSyncManager_Factory(contextProvider, showDaoProvider, episodeDaoProvider, credentialsStoreProvider, traktNotificationManagerProvider, eventBusProvider, showManagerProvider, episodeManagerProvider, episodeServiceProvider, apiProvider, traktTasksProvider, tagManagerProvider, prefsProvider, tagDaoProvider);
  }

  /**
   * Builds the manager from already resolved objects without any provider and forwards them to the
   * constructor in the order listed, adding no checks of its own.
   */
  public static TraktSyncManager newInstance(Context context, ShowDao showDao,
      EpisodeDao episodeDao, TraktCredentialsStore credentialsStore,
      TraktNotificationManager traktNotificationManager, EventBus eventBus,
      ShowManager showManager, EpisodeManager episodeManager, EpisodeService episodeService,
      TraktApiClient api, TraktTasks traktTasks, TagManager tagManager, TraktPreferences prefs,
      TagDao tagDao) {
    return new TraktSyncManager(context, showDao, episodeDao, credentialsStore, traktNotificationManager, eventBus, showManager, episodeManager, episodeService, api, traktTasks, tagManager, prefs, tagDao);
  }
}
