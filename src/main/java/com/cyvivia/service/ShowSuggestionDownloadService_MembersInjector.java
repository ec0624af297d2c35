/*
 * Lets Dagger give an existing ShowSuggestionDownloadService its DownloadSuggestions use case and
 * UserPreferences. injectMembers resolves the download provider first, then the preferences
 * provider, and each value goes through its static setter into the matching field.
 */
package com.cyvivia.service;

import com.cyvivia.domain.usecase.DownloadSuggestions;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ShowSuggestionDownloadService from their providers, asking each
 * provider once per injectMembers call.
 */
public final class ShowSuggestionDownloadService_MembersInjector implements MembersInjector<ShowSuggestionDownloadService> {
  private final Provider<DownloadSuggestions> downloadSuggestionsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Stored without checks; the first get() on each provider happens only inside injectMembers.
   */
  public ShowSuggestionDownloadService_MembersInjector(
      Provider<DownloadSuggestions> downloadSuggestionsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.downloadSuggestionsProvider = downloadSuggestionsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ShowSuggestionDownloadService> create(
      Provider<DownloadSuggestions> downloadSuggestionsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ShowSuggestionDownloadService_MembersInjector(downloadSuggestionsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(ShowSuggestionDownloadService instance) {
    // If the first get() throws, userPreferences is left as it was. Calling injectMembers again
    // asks both providers afresh.
    injectDownloadSuggestions(instance, downloadSuggestionsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Static direct writes that let a caller set either field from a value it already holds.
   */
  public static void injectDownloadSuggestions(ShowSuggestionDownloadService instance,
      DownloadSuggestions downloadSuggestions) {
    instance.downloadSuggestions = downloadSuggestions;
  }

  public static void injectUserPreferences(ShowSuggestionDownloadService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
