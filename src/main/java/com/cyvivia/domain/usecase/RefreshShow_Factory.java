/*
 * Supplies RefreshShow objects from five providers: an EventBus, the UploadUnsyncedUserData use
 * case, ShowDao and ShowTagDao database access, and a ShowService. The constructor stores the
 * providers unresolved; get() queries them in that order and passes the results to newInstance,
 * which builds a new RefreshShow each time.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RefreshShow_Factory implements Factory<RefreshShow> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * UploadUnsyncedUserData also appears among LogoutUser's dependencies; whether both use cases
   * receive one shared instance depends on how this provider is bound.
   */
  private final Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private final Provider<ShowDao> showDaoProvider;

  private final Provider<ShowTagDao> showTagDaoProvider;

  private final Provider<ShowService> showServiceProvider;

  public RefreshShow_Factory(Provider<EventBus> eventBusProvider,
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowDao> showDaoProvider, Provider<ShowTagDao> showTagDaoProvider,
      Provider<ShowService> showServiceProvider) {
    // Stores the providers as given; no null check happens here, so a null provider only fails
    // once get() calls it.
    this.eventBusProvider = eventBusProvider;
    this.uploadUnsyncedUserDataProvider = uploadUnsyncedUserDataProvider;
    this.showDaoProvider = showDaoProvider;
    this.showTagDaoProvider = showTagDaoProvider;
    this.showServiceProvider = showServiceProvider;
  }

  @Override
  public RefreshShow get() {
    // Providers are called left to right, so if the EventBus provider throws, no DAO, service or
    // upload use case is requested.
    return newInstance(eventBusProvider.get(), uploadUnsyncedUserDataProvider.get(), showDaoProvider.get(), showTagDaoProvider.get(), showServiceProvider.get());
  }

  public static RefreshShow_Factory create(Provider<EventBus> eventBusProvider,
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowDao> showDaoProvider, Provider<ShowTagDao> showTagDaoProvider,
      Provider<ShowService> showServiceProvider) {
    return new RefreshShow_Factory(eventBusProvider, uploadUnsyncedUserDataProvider, showDaoProvider, showTagDaoProvider, showServiceProvider);
  }

  /**
   * Builds a RefreshShow from resolved objects, so callers can supply their own DAOs or service
   * without Provider wrappers.
   */
  public static RefreshShow newInstance(EventBus eventBus,
      UploadUnsyncedUserData uploadUnsyncedUserData, ShowDao showDao, ShowTagDao showTagDao,
      ShowService showService) {
    // Argument order must match the RefreshShow constructor's parameter order.
    return new RefreshShow(eventBus, uploadUnsyncedUserData, showDao, showTagDao, showService);
  }
}
