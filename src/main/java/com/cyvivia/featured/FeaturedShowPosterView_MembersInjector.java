/*
 * Lets the dependency graph fill the EventBus field of a FeaturedShowPosterView it did not
 * construct. injectMembers asks the stored provider for a bus and hands it to injectEventBus,
 * which assigns it.
 */
package com.cyvivia.featured;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of FeaturedShowPosterView from its provider, asking each provider
 * once per injectMembers call.
 */
public final class FeaturedShowPosterView_MembersInjector implements MembersInjector<FeaturedShowPosterView> {
  private final Provider<EventBus> eventBusProvider;

  public FeaturedShowPosterView_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FeaturedShowPosterView> create(
      Provider<EventBus> eventBusProvider) {
    return new FeaturedShowPosterView_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(FeaturedShowPosterView instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(FeaturedShowPosterView instance, EventBus eventBus) {
    // Writes the field directly, so the field must not be private; no null check is made here.
    instance.eventBus = eventBus;
  }
}
