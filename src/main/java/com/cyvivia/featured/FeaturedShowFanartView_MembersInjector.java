/*
 * Gives a FeaturedShowFanartView its UserPreferences after construction. injectMembers reads the
 * provider and passes the value to a static setter that writes the field directly, so that field
 * must be non-private and non-final.
 */
package com.cyvivia.featured;

import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of FeaturedShowFanartView from its provider, asking each provider
 * once per injectMembers call.
 */
public final class FeaturedShowFanartView_MembersInjector implements MembersInjector<FeaturedShowFanartView> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public FeaturedShowFanartView_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<FeaturedShowFanartView> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new FeaturedShowFanartView_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(FeaturedShowFanartView instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Static, so the field can be set without an injector. A null instance throws
   * NullPointerException.
   */
  public static void injectUserPreferences(FeaturedShowFanartView instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
