/*
 * Member injector for BootCompletedReceiver. injectMembers fetches a UserPreferences from the
 * stored provider and hands it to the static injectUserPreferences, which writes the receiver's
 * userPreferences field directly. That field must be reachable from this package. A receiver
 * obtained some other way can be filled by calling injectUserPreferences with a ready value.
 */
package com.cyvivia.lifecycle;

import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of BootCompletedReceiver from its provider, asking each provider once
 * per injectMembers call.
 */
public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public BootCompletedReceiver_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new BootCompletedReceiver_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(BootCompletedReceiver instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
