/*
 * Fills six fields of an InfoSettingsFragment: analytics manager, event bus, FileLoggingTree,
 * PrivacyManager, user manager and user preferences. The constructor or create keeps one provider
 * per field, and each injectMembers call asks every provider for a single value, in the order the
 * fields are declared, storing it with the matching static setter. The setters are public and
 * static, so one field can be set on its own, for example in a test, without building the whole
 * injector.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the six injected fields of InfoSettingsFragment from their providers, asking each provider
 * once per injectMembers call.
 */
public final class InfoSettingsFragment_MembersInjector implements MembersInjector<InfoSettingsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileLoggingTree> fileLoggingTreeProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * The parameter order must match create and the field order; all six provider types differ, so
   * passing two in the wrong order fails to compile instead of filling the wrong field.
   */
  public InfoSettingsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.fileLoggingTreeProvider = fileLoggingTreeProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<InfoSettingsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new InfoSettingsFragment_MembersInjector(analyticsManagerProvider, eventBusProvider, fileLoggingTreeProvider, privacyManagerProvider, userManagerProvider, userPreferencesProvider);
  }

  /**
   * Nothing is cached between calls, so injecting twice asks each provider again; whether the same
   * objects come back depends on how each provider is bound.
   */
  @Override
  public void injectMembers(InfoSettingsFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAnalyticsManager(InfoSettingsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEventBus(InfoSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores the tree as given, with no null check and no further setup.
   */
  public static void injectFileLoggingTree(InfoSettingsFragment instance,
      FileLoggingTree fileLoggingTree) {
    instance.fileLoggingTree = fileLoggingTree;
  }

  public static void injectPrivacyManager(InfoSettingsFragment instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectUserManager(InfoSettingsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Like the other setters, a later call simply overwrites the earlier value.
   */
  public static void injectUserPreferences(InfoSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
