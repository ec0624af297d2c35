package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link ToDoFilterPresenter}s. */
public final class ToDoFilterPresenter_Factory implements Factory<ToDoFilterPresenter> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  public ToDoFilterPresenter_Factory(
      Provider<UserPreferences> userPreferencesProvider, Provider<GetTags> getTagsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
  }

  /**
   * Returns a new presenter on every call. The providers decide whether the preferences and the
   * tag use case are shared.
   */
  @Override
  public ToDoFilterPresenter get() {
    return new ToDoFilterPresenter(userPreferencesProvider.get(), getTagsProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as a Factory so callers depend only on get.
   */
  public static Factory<ToDoFilterPresenter> create(
      Provider<UserPreferences> userPreferencesProvider, Provider<GetTags> getTagsProvider) {
    return new ToDoFilterPresenter_Factory(userPreferencesProvider, getTagsProvider);
  }
}
