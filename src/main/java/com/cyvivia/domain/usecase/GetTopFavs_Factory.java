/*
 * Builds GetTopFavs use cases for Dagger from an UploadUnsyncedUserData use case and a
 * ShowService. Each is pulled from its own provider inside get and passed, upload use case first,
 * through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.ShowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopFavs_Factory implements Factory<GetTopFavs> {
  private final Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private final Provider<ShowService> showServiceProvider;

  public GetTopFavs_Factory(Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider) {
    this.uploadUnsyncedUserDataProvider = uploadUnsyncedUserDataProvider;
    this.showServiceProvider = showServiceProvider;
  }

  @Override
  public GetTopFavs get() {
    // Both providers are read on every call, and a new GetTopFavs is returned each time.
    return newInstance(uploadUnsyncedUserDataProvider.get(), showServiceProvider.get());
  }

  public static GetTopFavs_Factory create(
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider) {
    return new GetTopFavs_Factory(uploadUnsyncedUserDataProvider, showServiceProvider);
  }

  /**
   * The constructor receives the arguments in this same order.
   */
  public static GetTopFavs newInstance(UploadUnsyncedUserData uploadUnsyncedUserData,
      ShowService showService) {
    return new GetTopFavs(uploadUnsyncedUserData, showService);
  }
}
