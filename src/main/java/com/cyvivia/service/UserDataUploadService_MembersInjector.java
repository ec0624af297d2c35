/*
 * Lets Dagger give an existing UserDataUploadService its UploadUserData use case. injectMembers
 * resolves the stored provider and writes the result through injectUploadUserData.
 */
package com.cyvivia.service;

import com.cyvivia.domain.usecase.UploadUserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of UserDataUploadService from its provider, asking each provider once
 * per injectMembers call.
 */
public final class UserDataUploadService_MembersInjector implements MembersInjector<UserDataUploadService> {
  private final Provider<UploadUserData> uploadUserDataProvider;

  public UserDataUploadService_MembersInjector(
      Provider<UploadUserData> uploadUserDataProvider) {
    this.uploadUserDataProvider = uploadUserDataProvider;
  }

  public static MembersInjector<UserDataUploadService> create(
      Provider<UploadUserData> uploadUserDataProvider) {
    return new UserDataUploadService_MembersInjector(uploadUserDataProvider);
  }

  @Override
  public void injectMembers(UserDataUploadService instance) {
    // The provider is asked afresh on each call, so a second injection replaces the earlier use
    // case with whatever the provider returns then.
    injectUploadUserData(instance, uploadUserDataProvider.get());
  }

  /**
   * Static direct write; a null instance throws NullPointerException.
   */
  public static void injectUploadUserData(UserDataUploadService instance,
      UploadUserData uploadUserData) {
    instance.uploadUserData = uploadUserData;
  }
}
