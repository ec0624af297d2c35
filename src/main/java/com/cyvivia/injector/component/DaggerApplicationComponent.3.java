package com.cyvivia.injector.component;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.ads.AdManager;
import com.cyvivia.ads.AdManager_Factory;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.analytics.AnalyticsManager_Factory;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.auth.TVSFAccountAuthenticator_Factory;
import com.cyvivia.data.api.client.TVSFApiClient_Factory;
import com.cyvivia.data.api.interceptor.AuthInterceptor;
import com.cyvivia.data.api.interceptor.AuthInterceptor_Factory;
import com.cyvivia.data.api.service.EpisodeService;
import com.cyvivia.data.api.service.PreferenceService;
import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.data.database.EpisodeNotificationDao;
import com.cyvivia.data.database.EpisodeTagDao;
import com.cyvivia.data.database.EventDao;
import com.cyvivia.data.database.PurchaseDao;
import com.cyvivia.data.database.RecentSearchDao;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowPreferencesDao;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.data.store.TVSFCredentialsStore;
import com.cyvivia.domain.manager.AppTasks;
import com.cyvivia.domain.manager.DataSyncManager;
import com.cyvivia.domain.manager.DataSyncManager_Factory;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.EpisodeManager_Factory;
import com.cyvivia.domain.manager.ShowManager_Factory;
import com.cyvivia.domain.manager.ShowPreferencesManager_Factory;
import com.cyvivia.domain.manager.TagManager_Factory;
import com.cyvivia.domain.manager.TraktSyncManager_Factory;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddFavorite_Factory;
import com.cyvivia.domain.usecase.CheckUserExists;
import com.cyvivia.domain.usecase.CheckUserExists_Factory;
import com.cyvivia.domain.usecase.CreateUser;
import com.cyvivia.domain.usecase.CreateUser_Factory;
import com.cyvivia.domain.usecase.DeleteAllEpisodeTags;
import com.cyvivia.domain.usecase.DeleteAllEpisodeTags_Factory;
import com.cyvivia.domain.usecase.DeleteAllEpisodes;
import com.cyvivia.domain.usecase.DeleteAllEpisodes_Factory;
import com.cyvivia.domain.usecase.DeleteAllShowPreferences;
import com.cyvivia.domain.usecase.DeleteAllShowPreferences_Factory;
import com.cyvivia.domain.usecase.DeleteAllShowTags;
import com.cyvivia.domain.usecase.DeleteAllShowTags_Factory;
import com.cyvivia.domain.usecase.DeleteAllShows;
import com.cyvivia.domain.usecase.DeleteAllShows_Factory;
import com.cyvivia.domain.usecase.DeleteAllTags;
import com.cyvivia.domain.usecase.DeleteAllTags_Factory;
import com.cyvivia.domain.usecase.GenerateToken;
import com.cyvivia.domain.usecase.GenerateToken_Factory;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodeCounts_Factory;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetEpisodesBetween_Factory;
import com.cyvivia.domain.usecase.GetFavorites;
import com.cyvivia.domain.usecase.GetFavorites_Factory;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode_Factory;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetPreferencesForShow_Factory;
import com.cyvivia.domain.usecase.GetRecentSearches;
import com.cyvivia.domain.usecase.GetRecentSearches_Factory;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetShow_Factory;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetTags_Factory;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.GetUsersShows_Factory;
import com.cyvivia.domain.usecase.LoginUser;
import com.cyvivia.domain.usecase.LoginUser_Factory;
import com.cyvivia.domain.usecase.LogoutUser;
import com.cyvivia.domain.usecase.LogoutUser_Factory;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched_Factory;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched_Factory;
import com.cyvivia.domain.usecase.RemoveFavorite_Factory;
import com.cyvivia.domain.usecase.SavePreferencesForShow_Factory;
import com.cyvivia.domain.usecase.SearchShows_Factory;
import com.cyvivia.domain.usecase.SearchSuggestions_Factory;
import com.cyvivia.domain.usecase.SyncTraktData_Factory;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData_Factory;
import com.cyvivia.export.ExportManager;
import com.cyvivia.export.ExportManager_Factory;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.event.FirebaseEventManager_Factory;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.firebase.privacy.PrivacyManager_Factory;
import com.cyvivia.firebase.trakt.TraktPreferences_Factory;
import com.cyvivia.injector.module.ApiModule;
import com.cyvivia.injector.module.ApiModule_ProvideEpisodeServiceFactory;
import com.cyvivia.injector.module.ApiModule_ProvideHttpClientFactory;
import com.cyvivia.injector.module.ApiModule_ProvidePreferencesServiceFactory;
import com.cyvivia.injector.module.ApiModule_ProvideShowServiceFactory;
import com.cyvivia.injector.module.ApiModule_ProvideTagServiceFactory;
import com.cyvivia.injector.module.ApiModule_ProvideUserServiceFactory;
import com.cyvivia.injector.module.ApplicationModule;
import com.cyvivia.injector.module.ApplicationModule_ProvideAccountManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideAlarmManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideAppTasksFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideAppWidgetManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideContentResolverFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideCredentialsStoreFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideEventBusFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideFirebaseAuthFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideFirebaseDatabaseFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideFirebaseRemoteConfigFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideJobManagerConfigFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideJobManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideNetworkManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideNotificationManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideTraktCredentialsStoreFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideTraktNotificationManagerFactory;
import com.cyvivia.injector.module.ApplicationModule_ProvideTraktTasksFactory;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.DatabaseModule_ProvideDatabaseFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEpisodeTagDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideEventDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideNotificationDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvidePurchaseDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideRecentSearchesDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowPreferencesDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideShowTagDAOFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideSuggestionDaoFactory;
import com.cyvivia.injector.module.DatabaseModule_ProvideTagDAOFactory;
import com.cyvivia.injector.module.PreferencesModule;
import com.cyvivia.injector.module.PreferencesModule_ProvideAppWidgetPreferencesFactory;
import com.cyvivia.injector.module.PreferencesModule_ProvideUserPreferencesFactory;
import com.cyvivia.injector.module.TraktModule;
import com.cyvivia.injector.module.TraktModule_ProvideTraktApiClientFactory;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver_Factory;
import com.cyvivia.logging.CrashReportingTree;
import com.cyvivia.logging.CrashReportingTree_Factory;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.logging.FileLoggingTree_Factory;
import com.cyvivia.login.LoginPresenter;
import com.cyvivia.login.LoginPresenter_Factory;
import com.cyvivia.main.MainPresenter;
import com.cyvivia.main.MainPresenter_Factory;
import com.cyvivia.main.NavigationHeaderPresenter;
import com.cyvivia.main.NavigationHeaderPresenter_Factory;
import com.cyvivia.migration.MigrationManager;
import com.cyvivia.migration.MigrationManager_Factory;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.navigation.AppNavigator_Factory;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.notifications.EpisodeNotificationManager_Factory;
import com.cyvivia.purchases.PurchaseManager_Factory;
import com.cyvivia.search.ShowSearchPresenter_Factory;
import com.cyvivia.settings.SettingsPresenter_Factory;
import com.cyvivia.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.showtodo.ShowTodoComponent;
import com.cyvivia.user.UserManager_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Component that builds the application-wide object graph. Every dependency is reached through a
 * Provider field. Providers wrapped in DoubleCheck hand out one shared instance for the life of
 * this component. Bare factory providers build a new object on every get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * One Provider per binding. A field can only be used as a factory argument once it has been
   * assigned in initialize(). Before that it is still null.
   */
  private Provider<AdManager> adManagerProvider;
  private Provider<AddFavorite> addFavoriteProvider;
  private Provider<AllShowPreferencesComponent.Builder> allShowPreferencesComponentBuilderProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  private Provider<AppNavigator> appNavigatorProvider;
  private Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;
  private Provider<AuthInterceptor> authInterceptorProvider;
  private Provider<CheckUserExists> checkUserExistsProvider;
  private Provider<CrashReportingTree> crashReportingTreeProvider;
  private Provider<CreateUser> createUserProvider;
  private Provider<DataSyncManager> dataSyncManagerProvider;
  private Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider;
  private Provider<DeleteAllEpisodes> deleteAllEpisodesProvider;
  private Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider;
  private Provider<DeleteAllShowTags> deleteAllShowTagsProvider;
  private Provider<DeleteAllShows> deleteAllShowsProvider;
  private Provider<DeleteAllTags> deleteAllTagsProvider;
  private Provider<EpisodeManager> episodeManagerProvider;
  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;
  private Provider<ExportManager> exportManagerProvider;
  private Provider<FileLoggingTree> fileLoggingTreeProvider;
  private Provider<FirebaseEventManager> firebaseEventManagerProvider;
  private Provider<GenerateToken> generateTokenProvider;
  private Provider<GetEpisodeCounts> getEpisodeCountsProvider;
  private Provider<GetEpisodesBetween> getEpisodesBetweenProvider;
  private Provider<GetFavorites> getFavoritesProvider;
  private Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;
  private Provider<GetPreferencesForShow> getPreferencesForShowProvider;
  private Provider<GetRecentSearches> getRecentSearchesProvider;
  private Provider<GetShow> getShowProvider;
  private Provider<GetTags> getTagsProvider;
  private Provider<GetUsersShows> getUsersShowsProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private Provider<LoginUser> loginUserProvider;
  private Provider<LogoutUser> logoutUserProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;
  private Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;
  private Provider<MigrationManager> migrationManagerProvider;
  private Provider<NavigationHeaderPresenter> navigationHeaderPresenterProvider;
  private Provider<PrivacyManager> privacyManagerProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<AlarmManager> provideAlarmManagerProvider;
  private Provider<AppTasks> provideAppTasksProvider;
  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;
  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<ContentResolver> provideContentResolverProvider;
  private Provider<TVSFCredentialsStore> provideCredentialsStoreProvider;
  private Provider<TVSFDatabase> provideDatabaseProvider;
  private Provider<EpisodeDao> provideEpisodeDAOProvider;
  private Provider<EpisodeService> provideEpisodeServiceProvider;
  private Provider<EpisodeTagDao> provideEpisodeTagDAOProvider;
  private Provider<EventBus> provideEventBusProvider;
  private Provider<EventDao> provideEventDaoProvider;
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;
  private Provider<FirebaseAuth> provideFirebaseAuthProvider;
  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;
  private Provider<OkHttpClient> provideHttpClientProvider;
  private Provider<Configuration> provideJobManagerConfigProvider;
  private Provider<JobManager> provideJobManagerProvider;
  private Provider<GcmNetworkManager> provideNetworkManagerProvider;
  private Provider<EpisodeNotificationDao> provideNotificationDaoProvider;
  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;
  private Provider<PreferenceService> providePreferencesServiceProvider;
  private Provider<PurchaseDao> providePurchaseDaoProvider;
  private Provider<RecentSearchDao> provideRecentSearchesDaoProvider;
  private Provider<ShowDao> provideShowDAOProvider;
  private Provider<ShowPreferencesDao> provideShowPreferencesDaoProvider;

  /**
   * Wires every provider from the five module instances. Order matters. Each create() call
   * captures the current value of the provider fields passed to it. A field read before its
   * assignment would hand that factory null, which only fails later, on the first get(). Several
   * fields are therefore assigned inline, inside the argument list of their first consumer, so
   * they exist before any later line reads them.
   */
  private void initialize(
    final ApplicationModule applicationModuleParam,
    final ApiModule apiModuleParam,
    final DatabaseModule databaseModuleParam,
    final PreferencesModule preferencesModuleParam,
    final TraktModule traktModuleParam
  ) {
    // Subcomponent builders are never cached. Each get() returns a fresh builder, so builder state
    // never leaks between two subcomponents.
    this.showTodoComponentBuilderProvider =
      new Provider<ShowTodoComponent.Builder>() {
        @Override
        public ShowTodoComponent.Builder get() {
          return new ShowTodoComponentBuilder();
        }
      };
    this.showPreferencesComponentBuilderProvider =
      new Provider<ShowPreferencesComponent.Builder>() {
        @Override
        public ShowPreferencesComponent.Builder get() {
          return new ShowPreferencesComponentBuilder();
        }
      };
    this.allShowPreferencesComponentBuilderProvider =
      new Provider<AllShowPreferencesComponent.Builder>() {
        @Override
        public AllShowPreferencesComponent.Builder get() {
          return new AllShowPreferencesComponentBuilder();
        }
      };
    // The application context is cached. Most providers below depend on it, so it has to be
    // assigned before them.
    this.provideApplicationContextProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam)
      );
    this.provideFirebaseDatabaseProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseDatabaseFactory.create(applicationModuleParam)
      );
    this.provideFirebaseAuthProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseAuthFactory.create(applicationModuleParam)
      );
    // Analytics needs the context provider assigned just above. The database and auth providers
    // take only the module.
    this.provideFirebaseAnalyticsProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseAnalyticsFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // provideEventDaoProvider is assigned inline here, where it is first consumed. The DAO
    // provider itself is unscoped, so each get() asks the module again. Only the event manager
    // wrapping it is cached.
    this.firebaseEventManagerProvider =
      DoubleCheck.provider(
        FirebaseEventManager_Factory.create(
          provideFirebaseDatabaseProvider,
          provideFirebaseAuthProvider,
          provideFirebaseAnalyticsProvider,
          provideEventDaoProvider =
            DatabaseModule_ProvideEventDaoFactory.create(databaseModuleParam)));
    // The show and episode DAO providers are unscoped. Each get() calls the module method again,
    // so they return whatever the module yields per call. Many use cases below take these two, so
    // they stay near the top.
    this.provideShowDAOProvider = DatabaseModule_ProvideShowDAOFactory.create(databaseModuleParam);
    this.provideEpisodeDAOProvider =
      DatabaseModule_ProvideEpisodeDAOFactory.create(databaseModuleParam);
    this.provideAccountManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideAccountManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // One cached EventBus. Every manager, presenter and use case here that takes a bus gets this
    // same instance, which is what lets posts and subscriptions meet.
    this.provideEventBusProvider =
      DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModuleParam));
    // userManagerProvider is assigned inline as an argument here. It must stay above the
    // credentials store built in the API client chain below, the Trakt API client and every later
    // consumer. Moving it down would pass them null.
    this.provideTraktCredentialsStoreProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideTraktCredentialsStoreFactory.create(
          applicationModuleParam,
          userManagerProvider =
            DoubleCheck.provider(
              UserManager_Factory.create(
                provideAccountManagerProvider, provideEventBusProvider))));
    this.provideNotificationManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideNotificationManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    this.provideTraktNotificationManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideTraktNotificationManagerFactory.create(
          applicationModuleParam,
          provideApplicationContextProvider,
          provideNotificationManagerProvider));
    // The database provider is unscoped. Each get() goes back to the module, and the cached
    // managers below receive this provider rather than a fixed instance.
    this.provideDatabaseProvider = DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam);
    // This nested chain assigns provideCredentialsStoreProvider, authInterceptorProvider and
    // provideHttpClientProvider inline, innermost first: credentials store (needs
    // userManagerProvider), then auth interceptor (credentials store and event bus), then HTTP
    // client, then API client. The interceptor provider itself is unscoped, so any other consumer
    // would get a new interceptor. The client and the API client are cached.
    this.tVSFApiClientProvider =
      DoubleCheck.provider(
        TVSFApiClient_Factory.create(
          provideHttpClientProvider =
            DoubleCheck.provider(
              ApiModule_ProvideHttpClientFactory.create(
                apiModuleParam,
                authInterceptorProvider =
                  AuthInterceptor_Factory.create(
                    provideCredentialsStoreProvider =
                      DoubleCheck.provider(
                        ApplicationModule_ProvideCredentialsStoreFactory.create(
                          applicationModuleParam, userManagerProvider)),
                    provideEventBusProvider)))));
    // The show manager needs the event bus, the Firebase event manager, the database and the API
    // client. All four are assigned above, and the Trakt sync manager and favorite use cases below
    // depend on it.
    this.showManagerProvider =
      DoubleCheck.provider(
        ShowManager_Factory.create(
          provideEventBusProvider,
          firebaseEventManagerProvider,
          provideDatabaseProvider,
          tVSFApiClientProvider));
    this.episodeManagerProvider =
      DoubleCheck.provider(
        EpisodeManager_Factory.create(
          provideEventBusProvider, firebaseEventManagerProvider, provideDatabaseProvider));
    // Each API service provider derives from the one cached API client. Services built from it
    // share its HTTP client.
    this.provideEpisodeServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideEpisodeServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    this.provideTraktApiClientProvider =
      DoubleCheck.provider(
        TraktModule_ProvideTraktApiClientFactory.create(traktModuleParam, userManagerProvider));
    // Another inline chain, assigned innermost first: job manager config (context), job manager,
    // app tasks, then Trakt tasks. provideJobManagerProvider is set here and read again by
    // LogoutUser, and provideAppTasksProvider is set here as well.
    this.provideTraktTasksProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideTraktTasksFactory.create(
          applicationModuleParam,
          provideAppTasksProvider =
            DoubleCheck.provider(
              ApplicationModule_ProvideAppTasksFactory.create(
                applicationModuleParam,
                provideJobManagerProvider =
                  DoubleCheck.provider(
                    ApplicationModule_ProvideJobManagerFactory.create(
                      applicationModuleParam,
                      provideJobManagerConfigProvider =
                        DoubleCheck.provider(
                          ApplicationModule_ProvideJobManagerConfigFactory.create(
                            applicationModuleParam, provideApplicationContextProvider))))))));
    this.tagManagerProvider =
      DoubleCheck.provider(
        TagManager_Factory.create(
          firebaseEventManagerProvider,
          provideDatabaseProvider,
          tVSFApiClientProvider,
          provideEventBusProvider));
    // Trakt preferences take only the Firebase database. It is shared by the sync manager,
    // analytics, logout and the main presenter, all of which are assigned later.
    this.traktPreferencesProvider =
      DoubleCheck.provider(TraktPreferences_Factory.create(provideFirebaseDatabaseProvider));
    // The Trakt sync manager has the widest fan-in of the managers. All thirteen of its earlier
    // arguments must be assigned by this point. provideTagDAOProvider is assigned inline as its
    // last argument, before GetTags and DeleteAllTags read it.
    this.traktSyncManagerProvider =
      DoubleCheck.provider(
        TraktSyncManager_Factory.create(
          provideApplicationContextProvider,
          provideShowDAOProvider,
          provideEpisodeDAOProvider,
          provideTraktCredentialsStoreProvider,
          provideTraktNotificationManagerProvider,
          provideEventBusProvider,
          showManagerProvider,
          episodeManagerProvider,
          provideEpisodeServiceProvider,
          provideTraktApiClientProvider,
          provideTraktTasksProvider,
          tagManagerProvider,
          traktPreferencesProvider,
          provideTagDAOProvider =
            DatabaseModule_ProvideTagDAOFactory.create(databaseModuleParam)));
    // User preferences are cached and read by analytics, purchases, migration, notifications,
    // login, logout and the main presenter. All of them come after this line.
    this.provideUserPreferencesProvider =
      DoubleCheck.provider(
        PreferencesModule_ProvideUserPreferencesFactory.create(
          preferencesModuleParam, provideApplicationContextProvider));
    // provideShowPreferencesDaoProvider is assigned inline here. GetPreferencesForShow and
    // DeleteAllShowPreferences read it later.
    this.showPreferencesManagerProvider =
      DoubleCheck.provider(
        ShowPreferencesManager_Factory.create(
          provideEventBusProvider,
          provideFirebaseDatabaseProvider,
          provideShowPreferencesDaoProvider =
            DatabaseModule_ProvideShowPreferencesDaoFactory.create(databaseModuleParam)));
    // AnalyticsManager is not wrapped in DoubleCheck. Each get() builds a new AnalyticsManager
    // from the shared Firebase analytics, user preferences and Trakt preferences.
    this.analyticsManagerProvider =
      AnalyticsManager_Factory.create(
        provideFirebaseAnalyticsProvider,
        provideUserPreferencesProvider,
        traktPreferencesProvider);
    this.provideFirebaseRemoteConfigProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(applicationModuleParam));
    // providePurchaseDaoProvider is assigned inline here. The purchase manager is cached and feeds
    // both the ad manager and the settings presenter below.
    this.purchaseManagerProvider =
      DoubleCheck.provider(
        PurchaseManager_Factory.create(
          provideApplicationContextProvider,
          analyticsManagerProvider,
          userManagerProvider,
          provideFirebaseRemoteConfigProvider,
          providePurchaseDaoProvider =
            DatabaseModule_ProvidePurchaseDaoFactory.create(databaseModuleParam),
          provideEventBusProvider,
          provideUserPreferencesProvider));
    // The ad manager depends on the purchase manager, so it has to come after it.
    this.adManagerProvider =
      DoubleCheck.provider(
        AdManager_Factory.create(
          provideApplicationContextProvider,
          purchaseManagerProvider,
          provideFirebaseRemoteConfigProvider,
          analyticsManagerProvider));
    // The logging trees are cached, so each tree object is created once per component.
    this.crashReportingTreeProvider = DoubleCheck.provider(CrashReportingTree_Factory.create());
    this.fileLoggingTreeProvider =
      DoubleCheck.provider(FileLoggingTree_Factory.create(provideApplicationContextProvider));
    this.applicationLifecycleObserverProvider =
      DoubleCheck.provider(
        ApplicationLifecycleObserver_Factory.create(provideFirebaseDatabaseProvider));
    this.provideNetworkManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideNetworkManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // provideUserServiceProvider is assigned inline here. GenerateToken is its first reader, and
    // login, create-user and user-exists read it afterwards.
    this.generateTokenProvider =
      GenerateToken_Factory.create(
        provideUserServiceProvider =
          DoubleCheck.provider(
            ApiModule_ProvideUserServiceFactory.create(apiModuleParam, tVSFApiClientProvider)));
    this.provideShowServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideShowServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    this.providePreferencesServiceProvider =
      DoubleCheck.provider(ApiModule_ProvidePreferencesServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    // Migration pulls in the user, Trakt, preference and show services, so it sits after all of
    // them.
    this.migrationManagerProvider =
      DoubleCheck.provider(
        MigrationManager_Factory.create(
          provideApplicationContextProvider,
          provideUserPreferencesProvider,
          userManagerProvider,
          provideFirebaseAuthProvider,
          generateTokenProvider,
          provideTraktApiClientProvider,
          showPreferencesManagerProvider,
          provideShowServiceProvider,
          providePreferencesServiceProvider));
    // The notification DAO is unscoped like the other DAOs. Only the notification manager built
    // from it is cached.
    this.provideNotificationDaoProvider =
      DatabaseModule_ProvideNotificationDaoFactory.create(databaseModuleParam);
    this.episodeNotificationManagerProvider =
      DoubleCheck.provider(
        EpisodeNotificationManager_Factory.create(
          provideApplicationContextProvider,
          userManagerProvider,
          provideNotificationManagerProvider,
          provideNotificationDaoProvider,
          provideEpisodeDAOProvider,
          provideUserPreferencesProvider,
          analyticsManagerProvider));
    this.provideAppWidgetPreferencesProvider =
      DoubleCheck.provider(
        PreferencesModule_ProvideAppWidgetPreferencesFactory.create(
          preferencesModuleParam, provideApplicationContextProvider));
    // The authenticator shares the cached AccountManager with UserManager, so both work on one
    // instance.
    this.tVSFAccountAuthenticatorProvider =
      DoubleCheck.provider(
        TVSFAccountAuthenticator_Factory.create(
          provideApplicationContextProvider, provideAccountManagerProvider));
    // DataSyncManager is cached. UploadUnsyncedUserData below wraps it for search and logout.
    this.dataSyncManagerProvider =
      DoubleCheck.provider(
        DataSyncManager_Factory.create(provideDatabaseProvider, tVSFApiClientProvider));
    this.provideTagServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideTagServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    this.syncTraktDataProvider =
      DoubleCheck.provider(SyncTraktData_Factory.create(traktSyncManagerProvider));
    this.provideAlarmManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideAlarmManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    this.provideContentResolverProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideContentResolverFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    this.provideAppWidgetManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideAppWidgetManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    this.exportManagerProvider =
      DoubleCheck.provider(
        ExportManager_Factory.create(
          provideApplicationContextProvider,
          provideCredentialsStoreProvider));
    this.privacyManagerProvider =
      DoubleCheck.provider(
        PrivacyManager_Factory.create(provideFirebaseDatabaseProvider, provideEventBusProvider));
    // Login, create-user and user-exists are unscoped use cases over the single cached user
    // service. Each get() builds a new use case object.
    this.loginUserProvider = LoginUser_Factory.create(provideUserServiceProvider);
    this.createUserProvider = CreateUser_Factory.create(provideUserServiceProvider);
    this.checkUserExistsProvider =
      CheckUserExists_Factory.create(provideUserServiceProvider);
    // The login presenter is cached, so the same presenter instance is handed out for the whole
    // life of the component.
    this.loginPresenterProvider =
      DoubleCheck.provider(
        LoginPresenter_Factory.create(
          provideApplicationContextProvider,
          loginUserProvider,
          createUserProvider,
          checkUserExistsProvider,
          provideFirebaseAuthProvider,
          analyticsManagerProvider,
          provideUserPreferencesProvider,
          privacyManagerProvider));
    // AppNavigator is unscoped. Each get() builds a new navigator, so its consumers do not share
    // one unless they keep the instance they got.
    this.appNavigatorProvider =
      AppNavigator_Factory.create(analyticsManagerProvider);
    // Unscoped upload use case. Every instance delegates to the one cached DataSyncManager.
    this.uploadUnsyncedUserDataProvider =
      UploadUnsyncedUserData_Factory.create(dataSyncManagerProvider);
    this.provideRecentSearchesDaoProvider =
      DatabaseModule_ProvideRecentSearchesDaoFactory.create(databaseModuleParam);
    this.searchShowsProvider =
      SearchShows_Factory.create(
        uploadUnsyncedUserDataProvider,
        provideShowServiceProvider,
        provideRecentSearchesDaoProvider);
    this.addFavoriteProvider = AddFavorite_Factory.create(showManagerProvider);
    this.removeFavoriteProvider = RemoveFavorite_Factory.create(showManagerProvider);
    // The suggestion DAO is assigned on the line before its only reader here.
    this.provideSuggestionDaoProvider =
      DatabaseModule_ProvideSuggestionDaoFactory.create(databaseModuleParam);
    this.searchSuggestionsProvider = SearchSuggestions_Factory.create(provideSuggestionDaoProvider);
    // MarkEpisodeWatched needs traktSyncManagerProvider, which is assigned above. The search
    // presenter below consumes it.
    this.markEpisodeWatchedProvider =
      MarkEpisodeWatched_Factory.create(
        episodeManagerProvider, traktSyncManagerProvider, provideEventBusProvider);
    this.getRecentSearchesProvider =
      GetRecentSearches_Factory.create(provideRecentSearchesDaoProvider);
    // The search presenter is cached. It receives providers, not instances, so its unscoped
    // dependencies (search, favorites, navigator, analytics) still produce new objects on each
    // get().
    this.showSearchPresenterProvider =
      DoubleCheck.provider(
        ShowSearchPresenter_Factory.create(
          appNavigatorProvider,
          provideEventBusProvider,
          searchShowsProvider,
          addFavoriteProvider,
          removeFavoriteProvider,
          searchSuggestionsProvider,
          analyticsManagerProvider,
          markEpisodeWatchedProvider,
          getRecentSearchesProvider));
    // GetFavorites reads the show DAO provider and is used only by the navigation header here.
    this.getFavoritesProvider = GetFavorites_Factory.create(provideShowDAOProvider);
    this.navigationHeaderPresenterProvider =
      DoubleCheck.provider(
        NavigationHeaderPresenter_Factory.create(
          provideEventBusProvider,
          getFavoritesProvider));
    this.settingsPresenterProvider =
      DoubleCheck.provider(
        SettingsPresenter_Factory.create(
          appNavigatorProvider,
          purchaseManagerProvider,
          provideEventBusProvider));
    // These delete-all use cases must be assigned before LogoutUser. provideShowTagDAOProvider and
    // provideEpisodeTagDAOProvider are assigned inline inside them.
    this.deleteAllShowsProvider =
      DeleteAllShows_Factory.create(provideShowDAOProvider);
    this.deleteAllEpisodesProvider =
      DeleteAllEpisodes_Factory.create(provideEpisodeDAOProvider);
    this.deleteAllShowTagsProvider =
      DeleteAllShowTags_Factory.create(
        provideShowTagDAOProvider =
          DatabaseModule_ProvideShowTagDAOFactory.create(databaseModuleParam));
    this.deleteAllEpisodeTagsProvider =
      DeleteAllEpisodeTags_Factory.create(
        provideEpisodeTagDAOProvider =
          DatabaseModule_ProvideEpisodeTagDAOFactory.create(databaseModuleParam));
    // Reuses the tag DAO provider that was set inline in the Trakt sync manager wiring.
    this.deleteAllTagsProvider =
      DeleteAllTags_Factory.create(provideTagDAOProvider);
    // Reuses the show preferences DAO provider that was set inline in the show preferences manager
    // wiring.
    this.deleteAllShowPreferencesProvider =
      DeleteAllShowPreferences_Factory.create(provideShowPreferencesDaoProvider);
    // LogoutUser is unscoped. Each get() builds a new instance holding every store, service and
    // delete use case it clears. All seventeen arguments must already be assigned.
    this.logoutUserProvider =
      LogoutUser_Factory.create(
        provideApplicationContextProvider,
        provideUserPreferencesProvider,
        provideNetworkManagerProvider,
        userManagerProvider,
        provideFirebaseAuthProvider,
        firebaseEventManagerProvider,
        uploadUnsyncedUserDataProvider,
        deleteAllShowsProvider,
        deleteAllEpisodesProvider,
        deleteAllShowTagsProvider,
        deleteAllEpisodeTagsProvider,
        deleteAllTagsProvider,
        provideJobManagerProvider,
        traktPreferencesProvider,
        provideNotificationManagerProvider,
        showPreferencesManagerProvider,
        deleteAllShowPreferencesProvider);
    // The main presenter is cached. It consumes logoutUserProvider, so it must stay after the
    // logout wiring above.
    this.mainPresenterProvider =
      DoubleCheck.provider(
        MainPresenter_Factory.create(
          provideApplicationContextProvider,
          provideFirebaseAuthProvider,
          firebaseEventManagerProvider,
          traktPreferencesProvider,
          privacyManagerProvider,
          userManagerProvider,
          provideEventBusProvider,
          appNavigatorProvider,
          showManagerProvider,
          episodeManagerProvider,
          traktSyncManagerProvider,
          episodeNotificationManagerProvider,
          tagManagerProvider,
          analyticsManagerProvider,
          logoutUserProvider,
          appNavigatorProvider,
          purchaseManagerProvider,
          provideUserPreferencesProvider,
          showPreferencesManagerProvider,
          provideFirebaseRemoteConfigProvider));
    // Read-only use cases over the DAO providers. All are unscoped, so each get() builds a new use
    // case.
    this.getShowProvider = GetShow_Factory.create(provideShowDAOProvider);
    this.getEpisodesBetweenProvider =
      GetEpisodesBetween_Factory.create(provideEpisodeDAOProvider);
    this.getTagsProvider = GetTags_Factory.create(provideTagDAOProvider);
    this.getUsersShowsProvider = GetUsersShows_Factory.create(provideShowDAOProvider);
    this.getEpisodeCountsProvider =
      GetEpisodeCounts_Factory.create(provideEpisodeDAOProvider);
    this.getNextUnwatchedEpisodeProvider =
      GetNextUnwatchedEpisode_Factory.create(provideEpisodeDAOProvider);
    this.getPreferencesForShowProvider =
      GetPreferencesForShow_Factory.create(provideShowPreferencesDaoProvider);
    // Saving goes through the cached ShowPreferencesManager rather than the DAO directly.
    this.savePreferencesForShowProvider =
      SavePreferencesForShow_Factory.create(showPreferencesManagerProvider);
    // Takes the episode manager and the Trakt sync manager, both assigned above.
    this.markEpisodeUnwatchedProvider =
      MarkEpisodeUnwatched_Factory.create(
        episodeManagerProvider, traktSyncManagerProvider);
  }
}
