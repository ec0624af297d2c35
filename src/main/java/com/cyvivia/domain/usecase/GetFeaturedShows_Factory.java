/*
 * Builds GetFeaturedShows use cases for Dagger from two dependencies: an UploadUnsyncedUserData
 * use case and a ShowService. Each comes from its own provider inside get and is handed, in that
 * order, to newInstance and on to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.ShowService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeaturedShows_Factory implements Factory<GetFeaturedShows> {
  private final Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private final Provider<ShowService> showServiceProvider;

  public GetFeaturedShows_Factory(Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider) {
    this.uploadUnsyncedUserDataProvider = uploadUnsyncedUserDataProvider;
    this.showServiceProvider = showServiceProvider;
  }

  @Override
  public GetFeaturedShows get() {
    // Both providers are read on every call, so each new GetFeaturedShows gets whatever each
    // provider returns at that moment.
    return newInstance(uploadUnsyncedUserDataProvider.get(), showServiceProvider.get());
  }

  public static GetFeaturedShows_Factory create(
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider) {
    return new GetFeaturedShows_Factory(uploadUnsyncedUserDataProvider, showServiceProvider);
  }

  /**
   * The arguments reach the constructor in this order, the upload use case first and then the
   * service.
   */
  public static GetFeaturedShows newInstance(UploadUnsyncedUserData uploadUnsyncedUserData,
      ShowService showService) {
    return new GetFeaturedShows(uploadUnsyncedUserData, showService);
  }
}
