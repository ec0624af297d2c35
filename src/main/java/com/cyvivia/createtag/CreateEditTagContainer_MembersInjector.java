/*
 * Fills the presenter field of a CreateEditTagContainer. injectMembers calls
 * presenterProvider.get() each time it runs and passes the result to injectPresenter, which writes
 * the field directly.
 */
package com.cyvivia.createtag;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEditTagContainer_MembersInjector implements MembersInjector<CreateEditTagContainer> {
  private final Provider<CreateEditTagPresenter> presenterProvider;

  public CreateEditTagContainer_MembersInjector(Provider<CreateEditTagPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateEditTagContainer> create(
      Provider<CreateEditTagPresenter> presenterProvider) {
    return new CreateEditTagContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateEditTagContainer instance) {
    // A fresh get() per call means whether two containers share one presenter depends entirely on
    // the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateEditTagContainer instance,
      CreateEditTagPresenter presenter) {
    instance.presenter = presenter;
  }
}
