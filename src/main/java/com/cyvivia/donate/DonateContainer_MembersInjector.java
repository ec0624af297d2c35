/*
 * Fills the presenter field of a DonateContainer. injectMembers asks the stored provider for a
 * DonatePresenter on each call and hands it to injectPresenter, which assigns the field directly,
 * so that field must be visible from this package.
 */
package com.cyvivia.donate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonateContainer_MembersInjector implements MembersInjector<DonateContainer> {
  private final Provider<DonatePresenter> presenterProvider;

  public DonateContainer_MembersInjector(Provider<DonatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DonateContainer> create(
      Provider<DonatePresenter> presenterProvider) {
    return new DonateContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DonateContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DonateContainer instance, DonatePresenter presenter) {
    instance.presenter = presenter;
  }
}
