/*
 * Fills the userManager, userPreferences and fileLoggingTree fields of a ContactSupportContainer.
 * The providers are kept from construction. injectMembers fetches one value from each and routes
 * it through a matching static setter that assigns the field, and those setters also serve callers
 * that inject a single field.
 */
package com.cyvivia.support;

import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactSupportContainer_MembersInjector implements MembersInjector<ContactSupportContainer> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FileLoggingTree> fileLoggingTreeProvider;

  public ContactSupportContainer_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider) {
    // Providers are only stored here; none is asked for a value before injectMembers.
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.fileLoggingTreeProvider = fileLoggingTreeProvider;
  }

  public static MembersInjector<ContactSupportContainer> create(
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider) {
    return new ContactSupportContainer_MembersInjector(userManagerProvider, userPreferencesProvider, fileLoggingTreeProvider);
  }

  @Override
  public void injectMembers(ContactSupportContainer instance) {
    // The order is userManager, userPreferences, then fileLoggingTree; a failing provider leaves
    // the fields after it untouched, while earlier ones keep their new values.
    injectUserManager(instance, userManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
  }

  public static void injectUserManager(ContactSupportContainer instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserPreferences(ContactSupportContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Assigns without any null check, so a null argument simply clears the field.
   */
  public static void injectFileLoggingTree(ContactSupportContainer instance,
      FileLoggingTree fileLoggingTree) {
    instance.fileLoggingTree = fileLoggingTree;
  }
}
