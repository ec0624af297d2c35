/*
 * Dagger field injection for TVSFApplication. The constructor or create stores the eight providers
 * without calling them; injectMembers then takes one value from each provider and passes it to the
 * matching static inject method, which assigns the field on the application directly. The fields
 * are filled in a fixed order, analytics manager first and user preferences last. If a provider
 * throws, the fields before it are already set and the ones after it stay unset. The static inject
 * methods also work on their own, with a value obtained elsewhere.
 */
package com.cyvivia;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.logging.CrashReportingTree;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the eight injected fields of TVSFApplication from their providers, asking each provider once
 * per injectMembers call.
 */
public final class TVSFApplication_MembersInjector implements MembersInjector<TVSFApplication> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  private final Provider<CrashReportingTree> crashReportingTreeProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileLoggingTree> fileLoggingTreeProvider;

  private final Provider<GcmNetworkManager> networkManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Only stores the providers; nothing is created until injectMembers runs.
   */
  public TVSFApplication_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider,
      Provider<CrashReportingTree> crashReportingTreeProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<GcmNetworkManager> networkManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.applicationLifecycleObserverProvider = applicationLifecycleObserverProvider;
    this.crashReportingTreeProvider = crashReportingTreeProvider;
    this.eventBusProvider = eventBusProvider;
    this.fileLoggingTreeProvider = fileLoggingTreeProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Each parameter has its own
   * type argument, so a provider passed in the wrong slot fails to compile instead of cross-wiring
   * fields.
   */
  public static MembersInjector<TVSFApplication> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider,
      Provider<CrashReportingTree> crashReportingTreeProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<GcmNetworkManager> networkManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new TVSFApplication_MembersInjector(analyticsManagerProvider, applicationLifecycleObserverProvider, crashReportingTreeProvider, eventBusProvider, fileLoggingTreeProvider, networkManagerProvider, userManagerProvider, userPreferencesProvider);
  }

  /**
   * Calls get on every provider at every call, so whether a second injection reuses the earlier
   * objects depends on each provider. A null instance throws NullPointerException after the first
   * provider has already been asked.
   */
  @Override
  public void injectMembers(TVSFApplication instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApplicationLifecycleObserver(instance, applicationLifecycleObserverProvider.get());
    injectCrashReportingTree(instance, crashReportingTreeProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * A plain field assignment, so the field must be visible from this package, which
   * TVSFApplication shares.
   */
  public static void injectAnalyticsManager(TVSFApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApplicationLifecycleObserver(TVSFApplication instance,
      ApplicationLifecycleObserver applicationLifecycleObserver) {
    instance.applicationLifecycleObserver = applicationLifecycleObserver;
  }

  public static void injectCrashReportingTree(TVSFApplication instance,
      CrashReportingTree crashReportingTree) {
    instance.crashReportingTree = crashReportingTree;
  }

  /**
   * There is no null check, so a null eventBus is stored as it is.
   */
  public static void injectEventBus(TVSFApplication instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFileLoggingTree(TVSFApplication instance,
      FileLoggingTree fileLoggingTree) {
    instance.fileLoggingTree = fileLoggingTree;
  }

  /**
   * The field is named networkManager though it holds a GcmNetworkManager; the provider field and
   * the parameter use the same name.
   */
  public static void injectNetworkManager(TVSFApplication instance,
      GcmNetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Like the other inject methods, this overwrites any value already in the field.
   */
  public static void injectUserManager(TVSFApplication instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserPreferences(TVSFApplication instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
