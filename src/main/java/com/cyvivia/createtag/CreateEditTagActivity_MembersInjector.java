/*
 * Sets the EventBus field of a CreateEditTagActivity. injectMembers asks the provider for an
 * EventBus on every call and hands it to the static injectEventBus, which assigns the field
 * directly.
 */
package com.cyvivia.createtag;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CreateEditTagActivity_MembersInjector implements MembersInjector<CreateEditTagActivity> {
  private final Provider<EventBus> eventBusProvider;

  public CreateEditTagActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CreateEditTagActivity> create(
      Provider<EventBus> eventBusProvider) {
    return new CreateEditTagActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(CreateEditTagActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain field assignment, so any EventBus the activity already held is replaced; the field must
   * be visible from this package for the write to compile.
   */
  public static void injectEventBus(CreateEditTagActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
