/*
 * Gives an InfoSettingsActivity its EventBus by writing the activity's eventBus field. The
 * provider passed to the constructor or create is read only when injectMembers runs, so the field
 * is empty before that call.
 */
package com.cyvivia.presentation.ui.activity.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InfoSettingsActivity_MembersInjector implements MembersInjector<InfoSettingsActivity> {
  private final Provider<EventBus> eventBusProvider;

  public InfoSettingsActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<InfoSettingsActivity> create(Provider<EventBus> eventBusProvider) {
    return new InfoSettingsActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(InfoSettingsActivity instance) {
    // A null activity is rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection fetches from the provider again and overwrites the field.
    instance.eventBus = eventBusProvider.get();
  }
}
