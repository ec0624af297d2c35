package com.cyvivia.injector.component;

import androidx.core.app.NotificationManagerCompat;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.TVSFApplication;
import com.cyvivia.TVSFApplication_MembersInjector;
import com.cyvivia.admin.AdminActivity;
import com.cyvivia.admin.AdminActivity_MembersInjector;
import com.cyvivia.admin.EpisodeAdminActivity;
import com.cyvivia.admin.EpisodeAdminActivity_MembersInjector;
import com.cyvivia.admin.ShowAdminActivity;
import com.cyvivia.admin.ShowAdminActivity_MembersInjector;
import com.cyvivia.appwidget.AppWidgetConfigurationActivity;
import com.cyvivia.appwidget.AppWidgetConfigurationActivity_MembersInjector;
import com.cyvivia.appwidget.AppWidgetConfigurationContainer;
import com.cyvivia.appwidget.AppWidgetContextMenuActivity;
import com.cyvivia.appwidget.AppWidgetContextMenuActivity_MembersInjector;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.appwidget.TVSFRemoteViewsService;
import com.cyvivia.appwidget.TVSFRemoteViewsService_MembersInjector;
import com.cyvivia.auth.TVSFAccountAuthenticator;
import com.cyvivia.auth.TVSFAuthenticatorService;
import com.cyvivia.auth.TVSFAuthenticatorService_MembersInjector;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer;
import com.cyvivia.createtag.CreateEditTagActivity;
import com.cyvivia.createtag.CreateEditTagActivity_MembersInjector;
import com.cyvivia.createtag.CreateEditTagContainer;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.SyncTraktData;
import com.cyvivia.donate.DonateContainer;
import com.cyvivia.episodeoverview.EpisodeOverviewActivity;
import com.cyvivia.episodeoverview.EpisodeOverviewActivity_MembersInjector;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowDAOFactory;
import com.cyvivia.licenses.OpenSourceLicenseActivity;
import com.cyvivia.licenses.OpenSourceLicenseActivity_MembersInjector;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.logging.CrashReportingTree;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.login.LoginActivity;
import com.cyvivia.login.LoginActivity_MembersInjector;
import com.cyvivia.main.NavigationViewContainer;
import com.cyvivia.migration.MigrationManager;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.premium.PremiumKeyContainer;
import com.cyvivia.search.ShowSearchActivity;
import com.cyvivia.search.ShowSearchActivity_MembersInjector;
import com.cyvivia.service.CalendarSyncIntentService;
import com.cyvivia.service.CalendarSyncIntentService_MembersInjector;
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService;
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService_MembersInjector;
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService;
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService_MembersInjector;
import com.cyvivia.service.TraktWatchedHistorySyncIntentService;
import com.cyvivia.service.TraktWatchedHistorySyncIntentService_MembersInjector;
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService;
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService_MembersInjector;
import com.cyvivia.service.UserDataRefreshIntentService;
import com.cyvivia.service.UserDataRefreshIntentService_MembersInjector;
import com.cyvivia.service.UserDataRefreshTaskService;
import com.cyvivia.service.UserDataRefreshTaskService_MembersInjector;
import com.cyvivia.service.UserDataUploadService;
import com.cyvivia.service.UserDataUploadService_MembersInjector;
import com.cyvivia.settings.AccountSettingsActivity;
import com.cyvivia.settings.AccountSettingsActivity_MembersInjector;
import com.cyvivia.settings.SettingsActivity;
import com.cyvivia.settings.SettingsActivity_MembersInjector;
import com.cyvivia.settings.SettingsContainer;
import com.cyvivia.showoverview.ShowActorsContainer;
import com.cyvivia.showoverview.ShowOverviewActivity;
import com.cyvivia.showoverview.ShowOverviewActivity_MembersInjector;
import com.cyvivia.splash.SplashActivity;
import com.cyvivia.splash.SplashActivity_MembersInjector;
import com.cyvivia.support.ContactSupportContainer;
import com.cyvivia.tagdetails.TaggedActivity;
import com.cyvivia.tagdetails.TaggedActivity_MembersInjector;
import com.cyvivia.tagdetails.TaggedContainer;
import com.cyvivia.tagdetails.TaggedEpisodesContainer;
import com.cyvivia.tagdetails.TaggedShowsContainer;
import com.cyvivia.tags.TagsContainer;
import com.cyvivia.topfavs.filter.TopFavsFilterContainer;
import com.cyvivia.trakt.TraktAuthActivity;
import com.cyvivia.trakt.TraktAuthActivity_MembersInjector;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.trakt.job.TraktListSyncJob;
import com.cyvivia.trakt.job.TraktListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchListSyncJob;
import com.cyvivia.trakt.job.TraktWatchListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob_MembersInjector;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one Provider per binding and fills each target's fields through that target's
 * MembersInjector helpers. Every provider field has to be assigned before any inject method runs,
 * because a null field throws NullPointerException at its first get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<CrashReportingTree> crashReportingTreeProvider;

  private Provider<FileLoggingTree> fileLoggingTreeProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<GcmNetworkManager> provideNetworkManagerProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<TraktApiClient> provideTraktApiClientProvider;

  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<SyncTraktData> syncTraktDataProvider;

  private Provider<TVSFAccountAuthenticator> tVSFAccountAuthenticatorProvider;

  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

  private Provider<MigrationManager> migrationManagerProvider;

  /**
   * This is the only module held directly. It backs the show DAO handed to ShowAdminActivity.
   */
  private final DatabaseModule databaseModule;

  /**
   * Each inject overload passes its target to a private helper for the same type. Java picks the
   * overload by the argument's static type, so a subclass passed through a superclass reference
   * gets only the fields that superclass's helper knows about.
   */
  @Override
  public void inject(NavigationViewContainer target) {
    injectNavigationViewContainer(target);
  }

  @Override
  public void inject(TaggedContainer target) {
    injectTaggedContainer(target);
  }

  @Override
  public void inject(TaggedShowsContainer target) {
    injectTaggedShowsContainer(target);
  }

  @Override
  public void inject(TaggedEpisodesContainer target) {
    injectTaggedEpisodesContainer(target);
  }

  @Override
  public void inject(TagsContainer target) {
    injectTagsContainer(target);
  }

  @Override
  public void inject(CalendarSyncTagSelectionContainer target) {
    injectCalendarSyncTagSelectionContainer(target);
  }

  @Override
  public void inject(SettingsContainer target) {
    injectSettingsContainer(target);
  }

  @Override
  public void inject(ShowActorsContainer target) {
    injectShowActorsContainer(target);
  }

  @Override
  public void inject(TopFavsFilterContainer target) {
    injectTopFavsFilterContainer(target);
  }

  @Override
  public void inject(ContactSupportContainer target) {
    injectContactSupportContainer(target);
  }

  @Override
  public void inject(AppWidgetConfigurationContainer target) {
    injectAppWidgetConfigurationContainer(target);
  }

  @Override
  public void inject(CreateEditTagContainer target) {
    injectCreateEditTagContainer(target);
  }

  @Override
  public void inject(PremiumKeyContainer target) {
    injectPremiumKeyContainer(target);
  }

  @Override
  public void inject(DonateContainer target) {
    injectDonateContainer(target);
  }

  /**
   * Builds a new MainComponentImpl on every call and nothing here keeps it. Callers that need one
   * shared subcomponent must hold on to the instance they receive.
   */
  @Override
  public MainComponent mainComponent() {
    return new MainComponentImpl();
  }

  /**
   * Fields are set only after the application object already exists, so its constructor must not
   * read any of them. Each get() asks its provider at injection time. Whether two targets share an
   * instance depends on that provider's binding, not on this class. Returns the same instance it
   * was given, so the call can be chained.
   */
  private TVSFApplication injectTVSFApplication(TVSFApplication instance) {
    TVSFApplication_MembersInjector.injectCrashReportingTree(instance, crashReportingTreeProvider.get());
    TVSFApplication_MembersInjector.injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
    TVSFApplication_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    TVSFApplication_MembersInjector.injectApplicationLifecycleObserver(instance, applicationLifecycleObserverProvider.get());
    TVSFApplication_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    TVSFApplication_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    TVSFApplication_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    // Analytics comes from a getter method rather than a provider field, and every helper that
    // needs it calls the getter again.
    TVSFApplication_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * The three Trakt sync jobs all take their sync manager from the single traktSyncManagerProvider
   * field.
   */
  private TraktWatchedHistorySyncJob injectTraktWatchedHistorySyncJob(
      TraktWatchedHistorySyncJob instance) {
    TraktWatchedHistorySyncJob_MembersInjector.injectSyncManager(instance, traktSyncManagerProvider.get());
    return instance;
  }

  private TraktWatchListSyncJob injectTraktWatchListSyncJob(TraktWatchListSyncJob instance) {
    TraktWatchListSyncJob_MembersInjector.injectSyncManager(instance, traktSyncManagerProvider.get());
    return instance;
  }

  private TraktListSyncJob injectTraktListSyncJob(TraktListSyncJob instance) {
    TraktListSyncJob_MembersInjector.injectSyncManager(instance, traktSyncManagerProvider.get());
    return instance;
  }

  /**
   * The splash screen is the only target here that receives the MigrationManager.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SplashActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    SplashActivity_MembersInjector.injectMigrationManager(instance, migrationManagerProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The accountManager member is filled from the UserManager provider.
    LoginActivity_MembersInjector.injectAccountManager(instance, userManagerProvider.get());
    return instance;
  }

  private EpisodeOverviewActivity injectEpisodeOverviewActivity(EpisodeOverviewActivity instance) {
    EpisodeOverviewActivity_MembersInjector.injectEpisodeNotificationManager(instance, episodeNotificationManagerProvider.get());
    EpisodeOverviewActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private ShowOverviewActivity injectShowOverviewActivity(ShowOverviewActivity instance) {
    ShowOverviewActivity_MembersInjector.injectEpisodeNotificationManager(instance, episodeNotificationManagerProvider.get());
    ShowOverviewActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private TaggedActivity injectTaggedActivity(TaggedActivity instance) {
    TaggedActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SettingsActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private ShowSearchActivity injectShowSearchActivity(ShowSearchActivity instance) {
    ShowSearchActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * Gets the Trakt API client and the sync manager from separate providers, alongside the user
   * manager and analytics.
   */
  private TraktAuthActivity injectTraktAuthActivity(TraktAuthActivity instance) {
    TraktAuthActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    TraktAuthActivity_MembersInjector.injectApiClient(instance, provideTraktApiClientProvider.get());
    TraktAuthActivity_MembersInjector.injectTraktSyncManager(instance, traktSyncManagerProvider.get());
    TraktAuthActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    return instance;
  }

  private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
    AccountSettingsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * This helper is the only one here that mixes provider fields with a direct module call.
   */
  private ShowAdminActivity injectShowAdminActivity(ShowAdminActivity instance) {
    ShowAdminActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ShowAdminActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    // The DAO comes straight from the module's factory method, with no provider field in between,
    // so every injection calls provideShowDAO again.
    ShowAdminActivity_MembersInjector.injectShowDao(instance, DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
    ShowAdminActivity_MembersInjector.injectTraktApiClient(instance, provideTraktApiClientProvider.get());
    return instance;
  }

  private EpisodeAdminActivity injectEpisodeAdminActivity(EpisodeAdminActivity instance) {
    EpisodeAdminActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    EpisodeAdminActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private AdminActivity injectAdminActivity(AdminActivity instance) {
    AdminActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    AdminActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private OpenSourceLicenseActivity injectOpenSourceLicenseActivity(
      OpenSourceLicenseActivity instance) {
    OpenSourceLicenseActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private AppWidgetContextMenuActivity injectAppWidgetContextMenuActivity(
      AppWidgetContextMenuActivity instance) {
    // The navigator and the mark-watched use case come from getter methods, which are called again
    // for each injected activity.
    AppWidgetContextMenuActivity_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    AppWidgetContextMenuActivity_MembersInjector.injectMarkEpisodeWatched(instance, getMarkEpisodeWatched());
    return instance;
  }

  private AppWidgetConfigurationActivity injectAppWidgetConfigurationActivity(
      AppWidgetConfigurationActivity instance) {
    AppWidgetConfigurationActivity_MembersInjector.injectPreferences(instance, provideAppWidgetPreferencesProvider.get());
    return instance;
  }

  private CreateEditTagActivity injectCreateEditTagActivity(CreateEditTagActivity instance) {
    CreateEditTagActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private TVSFAuthenticatorService injectTVSFAuthenticatorService(
      TVSFAuthenticatorService instance) {
    // The authenticator service receives only the account authenticator, taken from its own
    // provider field.
    TVSFAuthenticatorService_MembersInjector.injectAuthenticator(instance, tVSFAccountAuthenticatorProvider.get());
    return instance;
  }

  /**
   * Refresh work needs the refresh use case, the Trakt sync use case and the GcmNetworkManager.
   * The task-service variant below receives the same three dependencies plus UserManager.
   */
  private UserDataRefreshIntentService injectUserDataRefreshIntentService(
      UserDataRefreshIntentService instance) {
    UserDataRefreshIntentService_MembersInjector.injectRefreshUserData(instance, getRefreshUserData());
    UserDataRefreshIntentService_MembersInjector.injectSyncTraktData(instance, syncTraktDataProvider.get());
    UserDataRefreshIntentService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    return instance;
  }

  private UserDataUploadService injectUserDataUploadService(UserDataUploadService instance) {
    // The upload service receives only the upload use case, obtained through a getter on each
    // injection.
    UserDataUploadService_MembersInjector.injectUploadUserData(instance, getUploadUserData());
    return instance;
  }

  /**
   * This variant differs from the intent-service variant above only by the added UserManager.
   */
  private UserDataRefreshTaskService injectUserDataRefreshTaskService(
      UserDataRefreshTaskService instance) {
    UserDataRefreshTaskService_MembersInjector.injectRefreshUserData(instance, getRefreshUserData());
    UserDataRefreshTaskService_MembersInjector.injectSyncTraktData(instance, syncTraktDataProvider.get());
    UserDataRefreshTaskService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    UserDataRefreshTaskService_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  /**
   * Receives both the schedule and the unschedule use cases plus NotificationManagerCompat. The
   * task-service variant below receives scheduling, the network manager and preferences only.
   */
  private EpisodeNotificationSchedulerIntentService injectEpisodeNotificationSchedulerIntentService(
      EpisodeNotificationSchedulerIntentService instance) {
    EpisodeNotificationSchedulerIntentService_MembersInjector.injectScheduleEpisodeNotifications(instance, getScheduleEpisodeNotifications());
    EpisodeNotificationSchedulerIntentService_MembersInjector.injectUnscheduleEpisodeNotifications(instance, getUnscheduleEpisodeNotifications());
    EpisodeNotificationSchedulerIntentService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    EpisodeNotificationSchedulerIntentService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
    EpisodeNotificationSchedulerIntentService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Has no unschedule use case and no notification manager, so work done from this service can
   * only schedule.
   */
  private EpisodeNotificationSchedulerTaskService injectEpisodeNotificationSchedulerTaskService(
      EpisodeNotificationSchedulerTaskService instance) {
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectScheduleEpisodeNotifications(instance, getScheduleEpisodeNotifications());
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * The widget service takes nine dependencies. Six of them come from getter methods, which are
   * called once per injection. The other three (widget preferences, user preferences and EventBus)
   * come from provider fields.
   */
  private TVSFRemoteViewsService injectTVSFRemoteViewsService(TVSFRemoteViewsService instance) {
    TVSFRemoteViewsService_MembersInjector.injectAppWidgetPreferences(instance, provideAppWidgetPreferencesProvider.get());
    TVSFRemoteViewsService_MembersInjector.injectGetTags(instance, getGetTags());
    TVSFRemoteViewsService_MembersInjector.injectGetEpisodesBetween(instance, getGetEpisodesBetween());
    TVSFRemoteViewsService_MembersInjector.injectGetUsersShows(instance, getGetUsersShows());
    TVSFRemoteViewsService_MembersInjector.injectGetEpisodeCounts(instance, getGetEpisodeCounts());
    TVSFRemoteViewsService_MembersInjector.injectGetNextUnwatchedEpisode(instance, getGetNextUnwatchedEpisode());
    TVSFRemoteViewsService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    TVSFRemoteViewsService_MembersInjector.injectTransformer(instance, getScheduleItemViewModelTransformer());
    TVSFRemoteViewsService_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The calendar sync manager comes from a getter, while user preferences comes from the shared
   * provider field.
   */
  private CalendarSyncIntentService injectCalendarSyncIntentService(CalendarSyncIntentService instance) {
    CalendarSyncIntentService_MembersInjector.injectCalendarSyncManager(instance, getCalendarSyncManager());
    CalendarSyncIntentService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Both Trakt intent services and the Trakt jobs above draw from the same
   * traktSyncManagerProvider.
   */
  private TraktWatchedHistorySyncIntentService injectTraktWatchedHistorySyncIntentService(
      TraktWatchedHistorySyncIntentService instance) {
    TraktWatchedHistorySyncIntentService_MembersInjector.injectTraktSyncManager(instance, traktSyncManagerProvider.get());
    return instance;
  }

  private TraktWatchlistFavoriteSyncIntentService injectTraktWatchlistFavoriteSyncIntentService(
      TraktWatchlistFavoriteSyncIntentService instance) {
    TraktWatchlistFavoriteSyncIntentService_MembersInjector.injectTraktSyncManager(instance, traktSyncManagerProvider.get());
    return instance;
  }
}
