/*
 * Sets an EpisodeCardView's presenter and userPreferences fields. injectMembers pulls a value from
 * each of the two providers and writes it through the static injectPresenter and
 * injectUserPreferences methods. Those methods assign the fields directly and can be used alone to
 * set just one field.
 */
package com.cyvivia.episodecardpager;

import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodeCardView_MembersInjector implements MembersInjector<EpisodeCardView> {
  private final Provider<EpisodeCardPresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public EpisodeCardView_MembersInjector(
      Provider<EpisodeCardPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<EpisodeCardView> create(
      Provider<EpisodeCardPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new EpisodeCardView_MembersInjector(presenterProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(EpisodeCardView instance) {
    // The presenter is set before the user preferences. Each call fetches values from the
    // providers again, so injecting the same view twice overwrites both fields with whatever the
    // providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectPresenter(
      EpisodeCardView instance, EpisodeCardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(
      EpisodeCardView instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
