/*
 * Lets Dagger fill the presenter field of a ScheduleFilterContainer that already exists. The
 * constructor or create keeps a Provider, and injectMembers pulls one ScheduleFilterPresenter from
 * it. That value goes to injectPresenter, which writes the field directly.
 */
package com.cyvivia.schedule.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ScheduleFilterContainer from its provider, asking each provider
 * once per injectMembers call.
 */
public final class ScheduleFilterContainer_MembersInjector implements MembersInjector<ScheduleFilterContainer> {
  private final Provider<ScheduleFilterPresenter> presenterProvider;

  public ScheduleFilterContainer_MembersInjector(
      Provider<ScheduleFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleFilterContainer> create(
      Provider<ScheduleFilterPresenter> presenterProvider) {
    return new ScheduleFilterContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleFilterContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field with no provider. A null
   * instance throws NullPointerException on the write.
   */
  public static void injectPresenter(ScheduleFilterContainer instance,
      ScheduleFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
