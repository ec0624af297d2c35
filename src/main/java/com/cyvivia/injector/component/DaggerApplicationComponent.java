package com.cyvivia.injector.component;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.auth.TVSFAccountAuthenticator;
import com.cyvivia.calendarsync.CalendarSyncManager;
import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.interceptor.AuthInterceptor;
import com.cyvivia.data.api.service.EpisodeService;
import com.cyvivia.data.api.service.PreferenceService;
import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.data.api.service.TagService;
import com.cyvivia.data.api.service.UserService;
import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.data.database.EpisodeNotificationDao;
import com.cyvivia.data.database.EpisodeTagDao;
import com.cyvivia.data.database.EventDao;
import com.cyvivia.data.database.PurchaseDao;
import com.cyvivia.data.database.RecentSearchDao;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowPreferencesDao;
import com.cyvivia.data.database.ShowTagDao;
import com.cyvivia.data.database.SuggestionDao;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.data.database.TagDao;
import com.cyvivia.data.store.TVSFCredentialsStore;
import com.cyvivia.deletetag.DeleteTagPresenter;
import com.cyvivia.domain.manager.AppTasks;
import com.cyvivia.domain.manager.DataSyncManager;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.ShowManager;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.manager.TagManager;
import com.cyvivia.domain.manager.TraktNotificationManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.ChangeEmailAddress;
import com.cyvivia.domain.usecase.CheckUserExists;
import com.cyvivia.domain.usecase.CreateUser;
import com.cyvivia.domain.usecase.DeleteAllEpisodeTags;
import com.cyvivia.domain.usecase.DeleteAllEpisodes;
import com.cyvivia.domain.usecase.DeleteAllShowPreferences;
import com.cyvivia.domain.usecase.DeleteAllShowTags;
import com.cyvivia.domain.usecase.DeleteAllShows;
import com.cyvivia.domain.usecase.DeleteAllTags;
import com.cyvivia.domain.usecase.DownloadSuggestions;
import com.cyvivia.domain.usecase.GenerateToken;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetFavorites;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetRecentSearches;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetShowTagsForTag;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.LoginUser;
import com.cyvivia.domain.usecase.LogoutUser;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.RefreshUserData;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.domain.usecase.SearchShows;
import com.cyvivia.domain.usecase.SearchSuggestions;
import com.cyvivia.domain.usecase.SyncTraktData;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData;
import com.cyvivia.domain.usecase.UploadUserData;
import com.cyvivia.export.ExportManager;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.injector.module.ApiModule;
import com.cyvivia.injector.module.ApplicationModule;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.DatabaseModule_ProvideDatabaseFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeTagDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideNotificationDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowTagDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideSuggestionDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideTagDAOFactory;
import com.cyvivia.injector.module.PreferencesModule;
import com.cyvivia.injector.module.TraktModule;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.logging.CrashReportingTree;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.login.LoginPresenter;
import com.cyvivia.main.MainPresenter;
import com.cyvivia.main.NavigationHeaderPresenter;
import com.cyvivia.migration.MigrationManager;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.notifications.ScheduleEpisodeNotifications;
import com.cyvivia.notifications.UnscheduleEpisodeNotifications;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer;
import com.cyvivia.search.ShowSearchPresenter;
import com.cyvivia.settings.SettingsPresenter;
import com.cyvivia.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.showtodo.ShowTodoComponent;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.trakt.store.TraktCredentialsStore;
import com.cyvivia.trakt.tasks.TraktTasks;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Object graph for the whole application. Each field below holds the provider for one binding.
 * Bindings with no field are built fresh by the private get methods on every call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept as a field because the private get methods call the static DatabaseModule factory methods
   * with this module directly, instead of going through the matching DAO provider fields.
   */
  private final DatabaseModule databaseModule;

  /**
   * Provider fields are unset until both initialize and initialize2 have returned, so nothing may
   * call get on them earlier.
   */
  private Provider<CrashReportingTree> crashReportingTreeProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<TVSFCredentialsStore> provideCredentialsStoreProvider;

  private Provider<TVSFApiClient> tVSFApiClientProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<LoginUser> loginUserProvider;

  private Provider<TVSFAccountAuthenticator> tVSFAccountAuthenticatorProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<TraktPreferences> traktPreferencesProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AppNavigator> appNavigatorProvider;

  private Provider<ShowService> provideShowServiceProvider;

  private Provider<TagService> provideTagServiceProvider;

  private Provider<EpisodeService> provideEpisodeServiceProvider;

  private Provider<PreferenceService> providePreferencesServiceProvider;

  private Provider<TVSFDatabase> provideDatabaseProvider;

  private Provider<ShowDao> provideShowDAOProvider;

  private Provider<TagDao> provideTagDAOProvider;

  private Provider<EpisodeDao> provideEpisodeDAOProvider;

  private Provider<ShowPreferencesDao> provideShowPreferencesDaoProvider;

  private Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private Provider<EpisodeTagDao> provideEpisodeTagDAOProvider;

  private Provider<ShowTagDao> provideShowTagDAOProvider;

  private Provider<AdManager> adManagerProvider;

  private Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<EpisodeManager> episodeManagerProvider;

  private Provider<GenerateToken> generateTokenProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<TraktCredentialsStore> provideTraktCredentialsStoreProvider;

  private Provider<TraktApiClient> provideTraktApiClientProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<JobManager> provideJobManagerProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<TraktTasks> provideTraktTasksProvider;

  private Provider<EpisodeNotificationDao> provideNotificationDaoProvider;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  private Provider<TraktNotificationManager> provideTraktNotificationManagerProvider;

  private Provider<Configuration> provideJobManagerConfigProvider;

  private Provider<GcmNetworkManager> provideNetworkManagerProvider;

  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

  private Provider<RemoveFavorite> removeFavoriteProvider;

  private Provider<AddFavorite> addFavoriteProvider;

  private Provider<GetFavorites> getFavoritesProvider;

  private Provider<DeleteAllShows> deleteAllShowsProvider;

  private Provider<DeleteAllEpisodes> deleteAllEpisodesProvider;

  private Provider<DeleteAllShowTags> deleteAllShowTagsProvider;

  private Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider;

  private Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider;

  private Provider<DeleteAllTags> deleteAllTagsProvider;

  private Provider<GetShow> getShowProvider;

  private Provider<GetTags> getTagsProvider;

  private Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  private Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  private Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  private Provider<AppTasks> provideAppTasksProvider;

  private Provider<PurchaseDao> providePurchaseDaoProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<ExportManager> exportManagerProvider;

  private Provider<DataSyncManager> dataSyncManagerProvider;

  private Provider<EventDao> provideEventDaoProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<LogoutUser> logoutUserProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<NavigationHeaderPresenter> navigationHeaderPresenterProvider;

  private Provider<FileLoggingTree> fileLoggingTreeProvider;

  private Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private Provider<MigrationManager> migrationManagerProvider;

  private Provider<PrivacyManager> privacyManagerProvider;

  private Provider<ShowManager> showManagerProvider;

  private Provider<SyncTraktData> syncTraktDataProvider;

  private Provider<TagManager> tagManagerProvider;

  private Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;

  private Provider<MarkSeasonWatched> markSeasonWatchedProvider;

  private Provider<MarkShowWatched> markShowWatchedProvider;

  private Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private Provider<SuggestionDao> provideSuggestionDaoProvider;

  private Provider<SearchSuggestions> searchSuggestionsProvider;

  private Provider<RecentSearchDao> provideRecentSearchesDaoProvider;

  private Provider<GetRecentSearches> getRecentSearchesProvider;

  private Provider<SearchShows> searchShowsProvider;

  private Provider<ShowSearchPresenter> showSearchPresenterProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<CheckUserExists> checkUserExistsProvider;

  private Provider<CreateUser> createUserProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<ScheduleItemViewModelTransformer> scheduleItemViewModelTransformerProvider;

  /**
   * These provide Builders for the nested components, so each screen can build its own component
   * from this graph.
   */
  private Provider<AllShowPreferencesComponent.Builder> allShowPreferencesComponentBuilderProvider;

  private Provider<ShowPreferencesComponent.Builder> showPreferencesComponentBuilderProvider;

  private Provider<ShowTodoComponent.Builder> showTodoComponentBuilderProvider;

  private Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  private Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private Provider<MarkAiredWatched> markAiredWatchedProvider;

  private Provider<GetUsersShows> getUsersShowsProvider;

  /**
   * Private, so instances come only from builder(). The module parameters arrive from the Builder.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      ApiModule apiModuleParam, DatabaseModule databaseModuleParam,
      PreferencesModule preferencesModuleParam, TraktModule traktModuleParam) {
    // Assigned before the initialize calls, so the module is already stored when any provider
    // wiring runs.
    this.databaseModule = databaseModuleParam;
    // The provider wiring is split across two methods that must run in this order. Moving a
    // field's assignment from one to the other can leave a provider that reads a field which is
    // still unset.
    initialize(applicationModuleParam, apiModuleParam, databaseModuleParam, preferencesModuleParam, traktModuleParam);
    initialize2(applicationModuleParam, apiModuleParam, databaseModuleParam, preferencesModuleParam, traktModuleParam);
  }

  /**
   * The only way to create this component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new AnalyticsManager on each call, so getAppNavigator and getCalendarSyncManager
   * each get their own instance. The three arguments are shared only as far as their providers
   * share them.
   */
  private AnalyticsManager getAnalyticsManager() {
    return new AnalyticsManager(provideFirebaseAnalyticsProvider.get(), provideUserPreferencesProvider.get(), traktPreferencesProvider.get());
  }

  /**
   * New navigator per call, with its own AnalyticsManager.
   */
  private AppNavigator getAppNavigator() {
    return new AppNavigator(getAnalyticsManager());
  }

  /**
   * New use case per call. The episode manager, Trakt sync manager and event bus come from
   * providers, so their scoping is decided there, not here.
   */
  private MarkEpisodeWatched getMarkEpisodeWatched() {
    return new MarkEpisodeWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get(), provideEventBusProvider.get());
  }

  /**
   * New per call; getRefreshUserData builds one of these each time it runs.
   */
  private UploadUnsyncedUserData getUploadUnsyncedUserData() {
    return new UploadUnsyncedUserData(dataSyncManagerProvider.get());
  }

  /**
   * Each call builds a new UploadUnsyncedUserData and asks the DatabaseModule factory methods for
   * the tag, show, show-tag, episode and episode-tag DAOs. It does not use the DAO provider
   * fields. Services and preferences come from providers. Argument order must match the
   * RefreshUserData constructor. Several arguments share a type family, so a swap in this list may
   * still compile.
   */
  private RefreshUserData getRefreshUserData() {
    return new RefreshUserData(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(), provideEventBusProvider.get(), getUploadUnsyncedUserData(), provideTagServiceProvider.get(), DatabaseModule_ProvideTagDAOFactory.provideTagDAO(databaseModule), provideShowServiceProvider.get(), DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule), DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule), provideEpisodeServiceProvider.get(), DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule), DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  /**
   * Takes the database straight from the module rather than from provideDatabaseProvider.
   */
  private UploadUserData getUploadUserData() {
    return new UploadUserData(DatabaseModule_ProvideDatabaseFactory.provideDatabase(databaseModule), tVSFApiClientProvider.get());
  }

  /**
   * New per call, with the notification DAO taken from the module. Both
   * getScheduleEpisodeNotifications and any other caller get separate instances.
   */
  private UnscheduleEpisodeNotifications getUnscheduleEpisodeNotifications() {
    return new UnscheduleEpisodeNotifications(provideApplicationContextProvider.get(), DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(databaseModule), provideAlarmManagerProvider.get());
  }

  /**
   * Episode DAO comes from the module on each call. This one helper serves both notification
   * scheduling and calendar sync.
   */
  private GetEpisodesBetween getGetEpisodesBetween() {
    return new GetEpisodesBetween(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * Each call builds its own UnscheduleEpisodeNotifications and GetEpisodesBetween. So one call
   * asks the module for the notification DAO twice, once here and once inside the unschedule
   * helper. The AlarmManager comes from the same provider for both.
   */
  private ScheduleEpisodeNotifications getScheduleEpisodeNotifications() {
    return new ScheduleEpisodeNotifications(provideApplicationContextProvider.get(), DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(databaseModule), provideAlarmManagerProvider.get(), getUnscheduleEpisodeNotifications(), getGetEpisodesBetween(), provideUserPreferencesProvider.get());
  }

  /**
   * New GetTags per call over the module's tag DAO.
   */
  private GetTags getGetTags() {
    return new GetTags(DatabaseModule_ProvideTagDAOFactory.provideTagDAO(databaseModule));
  }

  /**
   * New GetUsersShows per call over the module's show DAO.
   */
  private GetUsersShows getGetUsersShows() {
    return new GetUsersShows(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  /**
   * New GetEpisodeCounts per call over the module's episode DAO.
   */
  private GetEpisodeCounts getGetEpisodeCounts() {
    return new GetEpisodeCounts(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * New GetNextUnwatchedEpisode per call over the module's episode DAO.
   */
  private GetNextUnwatchedEpisode getGetNextUnwatchedEpisode() {
    return new GetNextUnwatchedEpisode(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * New transformer per call. Only the user preferences come from a provider.
   */
  private ScheduleItemViewModelTransformer getScheduleItemViewModelTransformer() {
    return new ScheduleItemViewModelTransformer(provideUserPreferencesProvider.get());
  }

  /**
   * New manager per call. It also builds a fresh GetEpisodesBetween and AnalyticsManager rather
   * than sharing ones built elsewhere.
   */
  private CalendarSyncManager getCalendarSyncManager() {
    return new CalendarSyncManager(provideApplicationContextProvider.get(), provideContentResolverProvider.get(), getGetEpisodesBetween(), provideUserPreferencesProvider.get(), getAnalyticsManager());
  }

  /**
   * Pairs the show service from its provider with the suggestion DAO taken from the module.
   */
  private DownloadSuggestions getDownloadSuggestions() {
    return new DownloadSuggestions(provideShowServiceProvider.get(), DatabaseModule_ProvideSuggestionDaoFactory.provideSuggestionDao(databaseModule));
  }

  /**
   * Unlike getMarkEpisodeWatched, this takes no event bus. Only the episode manager and Trakt sync
   * manager are passed.
   */
  private MarkEpisodeUnwatched getMarkEpisodeUnwatched() {
    return new MarkEpisodeUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * New use case per call over the module's show-tag DAO.
   */
  private GetShowTagsForTag getGetShowTagsForTag() {
    return new GetShowTagsForTag(DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule));
  }

  /**
   * New use case per call over the module's episode-tag DAO.
   */
  private GetEpisodeTagsForTag getGetEpisodeTagsForTag() {
    return new GetEpisodeTagsForTag(DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  /**
   * New presenter per call, with two freshly built use cases. No presenter state carries over
   * between requests.
   */
  private DeleteTagPresenter getDeleteTagPresenter() {
    return new DeleteTagPresenter(getGetShowTagsForTag(), getGetEpisodeTagsForTag());
  }

  /**
   * New per call. It depends only on the user service provider.
   */
  private ChangeEmailAddress getChangeEmailAddress() {
    return new ChangeEmailAddress(provideUserServiceProvider.get());
  }
}
