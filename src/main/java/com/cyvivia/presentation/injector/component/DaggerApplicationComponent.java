/*
 * Assembles the application's dependency graph and hands its objects out on request. Builder
 * collects five modules, and the private constructor runs initialize, which creates each Provider
 * and MembersInjector field in dependency order. The interface methods then return objects, or
 * fill the injected fields of instances created elsewhere: activities, services, receivers,
 * fragments, views and containers. Providers wrapped by DoubleCheck build their object on the
 * first get() and return that same object afterwards, so it lives as long as this component.
 * Unwrapped providers go back to their factory or module on every get(). The inner component
 * classes read the outer providers directly, so they share the application-level single instances
 * while scoping their own objects per inner instance.
 */
package com.cyvivia.presentation.injector.component;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.NotificationManagerCompat;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.desk.android.sdk.config.ContactUsConfig;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.TVSFApplication;
import com.cyvivia.TVSFApplication_MembersInjector;
import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.client.TVSFApiClient_Factory;
import com.cyvivia.data.api.interceptor.AuthInterceptor;
import com.cyvivia.data.api.interceptor.AuthInterceptor_Factory;
import com.cyvivia.data.api.model.Show;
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
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowPreferencesDao;
import com.cyvivia.data.database.ShowTagDao;
import com.cyvivia.data.database.SuggestionDao;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.data.database.TagDao;
import com.cyvivia.domain.firebase.FirebaseEventManager;
import com.cyvivia.domain.firebase.FirebaseEventManager_Factory;
import com.cyvivia.domain.firebase.TraktPreferences;
import com.cyvivia.domain.firebase.TraktPreferences_Factory;
import com.cyvivia.domain.manager.DataSyncManager;
import com.cyvivia.domain.manager.DataSyncManager_Factory;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.EpisodeManager_Factory;
import com.cyvivia.domain.manager.ShowManager;
import com.cyvivia.domain.manager.ShowManager_Factory;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.manager.ShowPreferencesManager_Factory;
import com.cyvivia.domain.manager.TagManager;
import com.cyvivia.domain.manager.TagManager_Factory;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.manager.TraktSyncManager_Factory;
import com.cyvivia.domain.receiver.BootCompletedReceiver;
import com.cyvivia.domain.receiver.BootCompletedReceiver_MembersInjector;
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver;
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver_MembersInjector;
import com.cyvivia.domain.service.CalendarSyncIntentService;
import com.cyvivia.domain.service.CalendarSyncIntentService_MembersInjector;
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService;
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService_MembersInjector;
import com.cyvivia.domain.service.EpisodeNotificationSchedulerTaskService;
import com.cyvivia.domain.service.EpisodeNotificationSchedulerTaskService_MembersInjector;
import com.cyvivia.domain.service.ShowSuggestionDownloadService;
import com.cyvivia.domain.service.ShowSuggestionDownloadService_MembersInjector;
import com.cyvivia.domain.service.UserDataRefreshIntentService;
import com.cyvivia.domain.service.UserDataRefreshIntentService_MembersInjector;
import com.cyvivia.domain.service.UserDataRefreshTaskService;
import com.cyvivia.domain.service.UserDataRefreshTaskService_MembersInjector;
import com.cyvivia.domain.service.UserDataUploadService;
import com.cyvivia.domain.service.UserDataUploadService_MembersInjector;
import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.AddEpisodeTag_Factory;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddFavorite_Factory;
import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.AddShowTag_Factory;
import com.cyvivia.domain.usecase.CalendarSyncManager;
import com.cyvivia.domain.usecase.CalendarSyncManager_Factory;
import com.cyvivia.domain.usecase.ChangeEmailAddress;
import com.cyvivia.domain.usecase.ChangeEmailAddress_Factory;
import com.cyvivia.domain.usecase.ChangePassword;
import com.cyvivia.domain.usecase.ChangePassword_Factory;
import com.cyvivia.domain.usecase.CheckShowTracked;
import com.cyvivia.domain.usecase.CheckShowTracked_Factory;
import com.cyvivia.domain.usecase.CheckUserExists;
import com.cyvivia.domain.usecase.CheckUserExists_Factory;
import com.cyvivia.domain.usecase.CreateTag;
import com.cyvivia.domain.usecase.CreateTag_Factory;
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
import com.cyvivia.domain.usecase.DeleteTag;
import com.cyvivia.domain.usecase.DeleteTag_Factory;
import com.cyvivia.domain.usecase.DownloadSuggestions;
import com.cyvivia.domain.usecase.DownloadSuggestions_Factory;
import com.cyvivia.domain.usecase.GenerateToken;
import com.cyvivia.domain.usecase.GenerateToken_Factory;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodeCounts_Factory;
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode;
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode_Factory;
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag;
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag_Factory;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetEpisodesBetween_Factory;
import com.cyvivia.domain.usecase.GetEpisodesByTag;
import com.cyvivia.domain.usecase.GetEpisodesByTag_Factory;
import com.cyvivia.domain.usecase.GetEpisodesOfSeason;
import com.cyvivia.domain.usecase.GetEpisodesOfSeason_Factory;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetEpisodesOfShow_Factory;
import com.cyvivia.domain.usecase.GetFavorites;
import com.cyvivia.domain.usecase.GetFavorites_Factory;
import com.cyvivia.domain.usecase.GetFeaturedShows;
import com.cyvivia.domain.usecase.GetFeaturedShows_Factory;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode_Factory;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetPreferencesForShow_Factory;
import com.cyvivia.domain.usecase.GetSeasons;
import com.cyvivia.domain.usecase.GetSeasons_Factory;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetShowTagsForShow;
import com.cyvivia.domain.usecase.GetShowTagsForShow_Factory;
import com.cyvivia.domain.usecase.GetShowTagsForTag;
import com.cyvivia.domain.usecase.GetShowTagsForTag_Factory;
import com.cyvivia.domain.usecase.GetShow_Factory;
import com.cyvivia.domain.usecase.GetShowsByTag;
import com.cyvivia.domain.usecase.GetShowsByTag_Factory;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetTags_Factory;
import com.cyvivia.domain.usecase.GetTopFavs;
import com.cyvivia.domain.usecase.GetTopFavs_Factory;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.GetUsersShows_Factory;
import com.cyvivia.domain.usecase.LoginUser;
import com.cyvivia.domain.usecase.LoginUser_Factory;
import com.cyvivia.domain.usecase.LogoutUser;
import com.cyvivia.domain.usecase.LogoutUser_Factory;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkAiredWatched_Factory;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched_Factory;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched_Factory;
import com.cyvivia.domain.usecase.MarkSeasonUnwatched;
import com.cyvivia.domain.usecase.MarkSeasonUnwatched_Factory;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched_Factory;
import com.cyvivia.domain.usecase.MarkShowUnwatched;
import com.cyvivia.domain.usecase.MarkShowUnwatched_Factory;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.MarkShowWatched_Factory;
import com.cyvivia.domain.usecase.RefreshEpisodes;
import com.cyvivia.domain.usecase.RefreshEpisodes_Factory;
import com.cyvivia.domain.usecase.RefreshShow;
import com.cyvivia.domain.usecase.RefreshShow_Factory;
import com.cyvivia.domain.usecase.RefreshUserData;
import com.cyvivia.domain.usecase.RefreshUserData_Factory;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.domain.usecase.RemoveEpisodeTag_Factory;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.RemoveFavorite_Factory;
import com.cyvivia.domain.usecase.RemoveShowTag;
import com.cyvivia.domain.usecase.RemoveShowTag_Factory;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.domain.usecase.SavePreferencesForShow_Factory;
import com.cyvivia.domain.usecase.ScheduleEpisodeNotifications;
import com.cyvivia.domain.usecase.ScheduleEpisodeNotifications_Factory;
import com.cyvivia.domain.usecase.SearchShows;
import com.cyvivia.domain.usecase.SearchShows_Factory;
import com.cyvivia.domain.usecase.SearchSuggestions;
import com.cyvivia.domain.usecase.SearchSuggestions_Factory;
import com.cyvivia.domain.usecase.SyncTraktData;
import com.cyvivia.domain.usecase.SyncTraktData_Factory;
import com.cyvivia.domain.usecase.UnscheduleEpisodeNotifications;
import com.cyvivia.domain.usecase.UnscheduleEpisodeNotifications_Factory;
import com.cyvivia.domain.usecase.UpdateTag;
import com.cyvivia.domain.usecase.UpdateTag_Factory;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData_Factory;
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider;
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider_MembersInjector;
import com.cyvivia.presentation.appwidget.TVSFRemoteViewsService;
import com.cyvivia.presentation.appwidget.TVSFRemoteViewsService_MembersInjector;
import com.cyvivia.presentation.auth.TVSFAccountAuthenticator;
import com.cyvivia.presentation.auth.TVSFAccountAuthenticator_Factory;
import com.cyvivia.presentation.auth.TVSFAuthenticatorService;
import com.cyvivia.presentation.auth.TVSFAuthenticatorService_MembersInjector;
import com.cyvivia.presentation.auth.TVSFUserManager;
import com.cyvivia.presentation.auth.TVSFUserManager_Factory;
import com.cyvivia.presentation.feature.analytics.AnalyticsManager;
import com.cyvivia.presentation.feature.analytics.AnalyticsManager_Factory;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesActivity;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesActivity_MembersInjector;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesModule;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesViewModel;
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesViewModel_Factory;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesActivity;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesActivity_MembersInjector;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesComponent;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesModule;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesModule_GetShowFactory;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesViewModel;
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesViewModel_Factory;
import com.cyvivia.presentation.feature.showtodo.ShowTodoActivity;
import com.cyvivia.presentation.feature.showtodo.ShowTodoActivity_MembersInjector;
import com.cyvivia.presentation.feature.showtodo.ShowTodoComponent;
import com.cyvivia.presentation.feature.showtodo.ShowTodoModule;
import com.cyvivia.presentation.feature.showtodo.ShowTodoModule_ProvideViewModelFactory;
import com.cyvivia.presentation.feature.showtodo.ShowTodoViewModel;
import com.cyvivia.presentation.feature.widget.WidgetContextMenuActivity;
import com.cyvivia.presentation.feature.widget.WidgetContextMenuActivity_MembersInjector;
import com.cyvivia.presentation.injector.module.ApiModule;
import com.cyvivia.presentation.injector.module.ApiModule_ProvideEpisodeServiceFactory;
import com.cyvivia.presentation.injector.module.ApiModule_ProvideHttpClientFactory;
import com.cyvivia.presentation.injector.module.ApiModule_ProvidePreferencesServiceFactory;
import com.cyvivia.presentation.injector.module.ApiModule_ProvideShowServiceFactory;
import com.cyvivia.presentation.injector.module.ApiModule_ProvideTagServiceFactory;
import com.cyvivia.presentation.injector.module.ApiModule_ProvideUserServiceFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideAccountManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideAlarmManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideAnswersFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideAppWidgetManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideContactUsConfigFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideContentResolverFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideCrashlyticsFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideEventBusFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideFirebaseAuthFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideFirebaseDatabaseFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideFirebaseRemoteConfigFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideJobManagerConfigFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideJobManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideNetworkManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideNotificationManagerFactory;
import com.cyvivia.presentation.injector.module.ApplicationModule_ProvideResourcesFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideDatabaseFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideEpisodeDAOFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideEpisodeTagDAOFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideEventDaoFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideNotificationDaoFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvidePurchaseDaoFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideShowDAOFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideShowPreferencesDaoFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideShowTagDAOFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideSuggestionDaoFactory;
import com.cyvivia.presentation.injector.module.DatabaseModule_ProvideTagDAOFactory;
import com.cyvivia.presentation.injector.module.PreferencesModule;
import com.cyvivia.presentation.injector.module.PreferencesModule_ProvideAppWidgetPreferencesFactory;
import com.cyvivia.presentation.injector.module.PreferencesModule_ProvideUserPreferencesFactory;
import com.cyvivia.presentation.injector.module.TraktModule;
import com.cyvivia.presentation.injector.module.TraktModule_ProvideTraktApiClientFactory;
import com.cyvivia.presentation.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.presentation.lifecycle.ApplicationLifecycleObserver_Factory;
import com.cyvivia.presentation.manager.AdManager;
import com.cyvivia.presentation.manager.AdManager_Factory;
import com.cyvivia.presentation.manager.EpisodeNotificationManager;
import com.cyvivia.presentation.manager.EpisodeNotificationManager_Factory;
import com.cyvivia.presentation.manager.MigrationManager;
import com.cyvivia.presentation.manager.MigrationManager_Factory;
import com.cyvivia.presentation.manager.PurchaseManager;
import com.cyvivia.presentation.manager.PurchaseManager_Factory;
import com.cyvivia.presentation.navigation.AppNavigator;
import com.cyvivia.presentation.navigation.AppNavigator_Factory;
import com.cyvivia.presentation.prefs.AppWidgetPreferences;
import com.cyvivia.presentation.prefs.UserPreferences;
import com.cyvivia.presentation.presenter.CalendarSyncTagSelectionPresenter;
import com.cyvivia.presentation.presenter.CalendarSyncTagSelectionPresenter_Factory;
import com.cyvivia.presentation.presenter.ChangeEmailAddressPresenter;
import com.cyvivia.presentation.presenter.ChangeEmailAddressPresenter_Factory;
import com.cyvivia.presentation.presenter.ChangePasswordPresenter;
import com.cyvivia.presentation.presenter.ChangePasswordPresenter_Factory;
import com.cyvivia.presentation.presenter.CreateEditTagPresenter;
import com.cyvivia.presentation.presenter.CreateEditTagPresenter_Factory;
import com.cyvivia.presentation.presenter.DeleteTagPresenter;
import com.cyvivia.presentation.presenter.DeleteTagPresenter_Factory;
import com.cyvivia.presentation.presenter.EpisodeDetailsPresenter;
import com.cyvivia.presentation.presenter.EpisodeDetailsPresenter_Factory;
import com.cyvivia.presentation.presenter.EpisodeOverviewPresenter;
import com.cyvivia.presentation.presenter.EpisodeOverviewPresenter_Factory;
import com.cyvivia.presentation.presenter.EpisodeTagsPresenter;
import com.cyvivia.presentation.presenter.EpisodeTagsPresenter_Factory;
import com.cyvivia.presentation.presenter.FeaturedPresenter;
import com.cyvivia.presentation.presenter.FeaturedPresenter_Factory;
import com.cyvivia.presentation.presenter.ForgotPasswordPresenter;
import com.cyvivia.presentation.presenter.ForgotPasswordPresenter_Factory;
import com.cyvivia.presentation.presenter.LoginPresenter;
import com.cyvivia.presentation.presenter.LoginPresenter_Factory;
import com.cyvivia.presentation.presenter.MainPresenter;
import com.cyvivia.presentation.presenter.MainPresenter_Factory;
import com.cyvivia.presentation.presenter.NavigationHeaderPresenter;
import com.cyvivia.presentation.presenter.NavigationHeaderPresenter_Factory;
import com.cyvivia.presentation.presenter.NotificationTagSelectionPresenter;
import com.cyvivia.presentation.presenter.NotificationTagSelectionPresenter_Factory;
import com.cyvivia.presentation.presenter.PremiumKeyPresenter;
import com.cyvivia.presentation.presenter.PremiumKeyPresenter_Factory;
import com.cyvivia.presentation.presenter.ScheduleFilterPresenter;
import com.cyvivia.presentation.presenter.ScheduleFilterPresenter_Factory;
import com.cyvivia.presentation.presenter.SchedulePresenter;
import com.cyvivia.presentation.presenter.SchedulePresenter_Factory;
import com.cyvivia.presentation.presenter.SeasonEpisodesListPresenter;
import com.cyvivia.presentation.presenter.SeasonEpisodesListPresenter_Factory;
import com.cyvivia.presentation.presenter.SettingsPresenter;
import com.cyvivia.presentation.presenter.SettingsPresenter_Factory;
import com.cyvivia.presentation.presenter.ShowActorsPresenter;
import com.cyvivia.presentation.presenter.ShowActorsPresenter_Factory;
import com.cyvivia.presentation.presenter.ShowDetailsPresenter;
import com.cyvivia.presentation.presenter.ShowDetailsPresenter_Factory;
import com.cyvivia.presentation.presenter.ShowOverviewPresenter;
import com.cyvivia.presentation.presenter.ShowOverviewPresenter_Factory;
import com.cyvivia.presentation.presenter.ShowSearchPresenter;
import com.cyvivia.presentation.presenter.ShowSearchPresenter_Factory;
import com.cyvivia.presentation.presenter.ShowTagsPresenter;
import com.cyvivia.presentation.presenter.ShowTagsPresenter_Factory;
import com.cyvivia.presentation.presenter.TaggedEpisodesPresenter;
import com.cyvivia.presentation.presenter.TaggedEpisodesPresenter_Factory;
import com.cyvivia.presentation.presenter.TaggedPresenter;
import com.cyvivia.presentation.presenter.TaggedPresenter_Factory;
import com.cyvivia.presentation.presenter.TaggedShowsPresenter;
import com.cyvivia.presentation.presenter.TaggedShowsPresenter_Factory;
import com.cyvivia.presentation.presenter.TagsPresenter;
import com.cyvivia.presentation.presenter.TagsPresenter_Factory;
import com.cyvivia.presentation.presenter.ToDoFilterPresenter;
import com.cyvivia.presentation.presenter.ToDoFilterPresenter_Factory;
import com.cyvivia.presentation.presenter.ToDoItemPresenter;
import com.cyvivia.presentation.presenter.ToDoItemPresenter_Factory;
import com.cyvivia.presentation.presenter.ToDoPresenter;
import com.cyvivia.presentation.presenter.ToDoPresenter_Factory;
import com.cyvivia.presentation.presenter.TopFavsPresenter;
import com.cyvivia.presentation.presenter.TopFavsPresenter_Factory;
import com.cyvivia.presentation.presenter.UserShowFilterPresenter;
import com.cyvivia.presentation.presenter.UserShowFilterPresenter_Factory;
import com.cyvivia.presentation.presenter.UserShowsPresenter;
import com.cyvivia.presentation.presenter.UserShowsPresenter_Factory;
import com.cyvivia.presentation.ui.activity.AdminActivity;
import com.cyvivia.presentation.ui.activity.AdminActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.AppWidgetConfigurationActivity;
import com.cyvivia.presentation.ui.activity.AppWidgetConfigurationActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.AuthProxyActivity;
import com.cyvivia.presentation.ui.activity.AuthProxyActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.EpisodeAdminActivity;
import com.cyvivia.presentation.ui.activity.EpisodeAdminActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity;
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.EpisodeTagSelectionBottomSheetActivity;
import com.cyvivia.presentation.ui.activity.EpisodeTagSelectionBottomSheetActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.FilterBottomSheetActivity;
import com.cyvivia.presentation.ui.activity.FilterBottomSheetActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.LoginActivity;
import com.cyvivia.presentation.ui.activity.LoginActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.MainActivity;
import com.cyvivia.presentation.ui.activity.MainActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.OpenSourceLicenseActivity;
import com.cyvivia.presentation.ui.activity.OpenSourceLicenseActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.SettingsActivity;
import com.cyvivia.presentation.ui.activity.SettingsActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.ShowAdminActivity;
import com.cyvivia.presentation.ui.activity.ShowAdminActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity;
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.ShowSearchActivity;
import com.cyvivia.presentation.ui.activity.ShowSearchActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.ShowTagSelectionBottomSheetActivity;
import com.cyvivia.presentation.ui.activity.ShowTagSelectionBottomSheetActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.TagSelectionBottomSheetActivity;
import com.cyvivia.presentation.ui.activity.TagSelectionBottomSheetActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.TaggedActivity;
import com.cyvivia.presentation.ui.activity.TaggedActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.TagsActivity;
import com.cyvivia.presentation.ui.activity.TraktAuthActivity;
import com.cyvivia.presentation.ui.activity.TraktAuthActivity_MembersInjector;
import com.cyvivia.presentation.ui.activity.settings.AccountSettingsActivity;
import com.cyvivia.presentation.ui.activity.settings.AccountSettingsActivity_MembersInjector;
import com.cyvivia.presentation.ui.container.AppWidgetConfigurationContainer;
import com.cyvivia.presentation.ui.container.AppWidgetConfigurationContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.CalendarSyncTagSelectionContainer;
import com.cyvivia.presentation.ui.container.CalendarSyncTagSelectionContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ContactSupportContainer;
import com.cyvivia.presentation.ui.container.ContactSupportContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.CreateEditTagContainer;
import com.cyvivia.presentation.ui.container.CreateEditTagContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.EpisodeDetailsContainer;
import com.cyvivia.presentation.ui.container.EpisodeDetailsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.EpisodeOverviewContainer;
import com.cyvivia.presentation.ui.container.EpisodeOverviewContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.EpisodeTagSelectionContainer;
import com.cyvivia.presentation.ui.container.EpisodeTagSelectionContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.FeaturedContainer;
import com.cyvivia.presentation.ui.container.FeaturedContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.LoginContainer;
import com.cyvivia.presentation.ui.container.LoginContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.NavigationHeaderContainer;
import com.cyvivia.presentation.ui.container.NavigationHeaderContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.NavigationViewContainer;
import com.cyvivia.presentation.ui.container.NavigationViewContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.NotificationTagSelectionContainer;
import com.cyvivia.presentation.ui.container.NotificationTagSelectionContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.PremiumKeyContainer;
import com.cyvivia.presentation.ui.container.PremiumKeyContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ScheduleContainer;
import com.cyvivia.presentation.ui.container.ScheduleContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ScheduleFilterContainer;
import com.cyvivia.presentation.ui.container.ScheduleFilterContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.SeasonEpisodesListContainer;
import com.cyvivia.presentation.ui.container.SeasonEpisodesListContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.SettingsContainer;
import com.cyvivia.presentation.ui.container.SettingsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ShowActorsContainer;
import com.cyvivia.presentation.ui.container.ShowActorsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ShowDetailsContainer;
import com.cyvivia.presentation.ui.container.ShowDetailsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ShowOverviewContainer;
import com.cyvivia.presentation.ui.container.ShowOverviewContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ShowSearchContainer;
import com.cyvivia.presentation.ui.container.ShowSearchContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ShowTagsSelectionContainer;
import com.cyvivia.presentation.ui.container.ShowTagsSelectionContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TaggedContainer;
import com.cyvivia.presentation.ui.container.TaggedContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TaggedEpisodesContainer;
import com.cyvivia.presentation.ui.container.TaggedEpisodesContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TaggedShowsContainer;
import com.cyvivia.presentation.ui.container.TaggedShowsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TagsContainer;
import com.cyvivia.presentation.ui.container.TagsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ToDoContainer;
import com.cyvivia.presentation.ui.container.ToDoContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.ToDoFilterContainer;
import com.cyvivia.presentation.ui.container.ToDoFilterContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TopFavsContainer;
import com.cyvivia.presentation.ui.container.TopFavsContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.TopFavsFilterContainer;
import com.cyvivia.presentation.ui.container.TopFavsFilterContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.UserShowFilterContainer;
import com.cyvivia.presentation.ui.container.UserShowFilterContainer_MembersInjector;
import com.cyvivia.presentation.ui.container.UserShowsContainer;
import com.cyvivia.presentation.ui.container.UserShowsContainer_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.AppWidgetLayoutModeDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.AppWidgetLayoutModeDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.ChangeEmailAddressDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.ChangeEmailAddressDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.ChangePasswordDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.ChangePasswordDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.DeleteTagConfirmationDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.DeleteTagConfirmationDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.ForgotPasswordDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.ForgotPasswordDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.LogoutConfirmationDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.LogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.ToDoSortDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.ToDoSortDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsGenreFilterDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsGenreFilterDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsStatusFilterDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsStatusFilterDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsTimeFrameDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsTimeFrameDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.TraktLogoutConfirmationDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.TraktLogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsGenreFilterDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsGenreFilterDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsSortDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsSortDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsStatusFilterDialogFragment;
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsStatusFilterDialogFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.AccountSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.AccountSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.CalendarSyncSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.CalendarSyncSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.EpisodeSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.EpisodeSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.InfoSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.InfoSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.NotificationSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.NotificationSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.PersonalizationSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.PersonalizationSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.fragment.settings.TraktSettingsFragment;
import com.cyvivia.presentation.ui.fragment.settings.TraktSettingsFragment_MembersInjector;
import com.cyvivia.presentation.ui.widget.AdmobAdView;
import com.cyvivia.presentation.ui.widget.AdmobAdView_MembersInjector;
import com.cyvivia.presentation.ui.widget.FeaturedFanartPagerView;
import com.cyvivia.presentation.ui.widget.FeaturedShowFanartView;
import com.cyvivia.presentation.ui.widget.FeaturedShowFanartView_MembersInjector;
import com.cyvivia.presentation.ui.widget.FeaturedShowPosterView;
import com.cyvivia.presentation.ui.widget.FeaturedShowPosterView_MembersInjector;
import com.cyvivia.presentation.ui.widget.ScheduleItemView;
import com.cyvivia.presentation.ui.widget.ToDoItemView;
import com.cyvivia.presentation.ui.widget.ToDoItemView_MembersInjector;
import com.cyvivia.presentation.util.AdViewModelTransformer;
import com.cyvivia.presentation.util.AdViewModelTransformer_Factory;
import com.cyvivia.presentation.util.CrashReportingTree;
import com.cyvivia.presentation.util.CrashReportingTree_Factory;
import com.cyvivia.presentation.util.ScheduleItemViewModelTransformer;
import com.cyvivia.presentation.util.ScheduleItemViewModelTransformer_Factory;
import com.cyvivia.shared.log.FileLoggingTree;
import com.cyvivia.shared.log.FileLoggingTree_Factory;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.trakt.job.TraktListSyncJob;
import com.cyvivia.trakt.job.TraktListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchListSyncJob;
import com.cyvivia.trakt.job.TraktWatchListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob_MembersInjector;
import com.cyvivia.trakt.service.TraktListTagSyncIntentService;
import com.cyvivia.trakt.service.TraktListTagSyncIntentService_MembersInjector;
import com.cyvivia.trakt.service.TraktWatchedHistorySyncIntentService;
import com.cyvivia.trakt.service.TraktWatchedHistorySyncIntentService_MembersInjector;
import com.cyvivia.trakt.service.TraktWatchlistFavoriteSyncIntentService;
import com.cyvivia.trakt.service.TraktWatchlistFavoriteSyncIntentService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ApplicationComponent purely through stored Provider and MembersInjector fields.
 * Constructing the component creates the providers but none of the objects they supply. Objects
 * come into being only when a provision method, an inject method or a dependent provider calls
 * get(). The unchecked suppression covers the generic factory and injector calls in initialize and
 * in the inner classes.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Returned unchanged by showTodoComponentProvider(). Each get() on it yields a new
   * ShowTodoComponentBuilder, so module state set on one builder is never seen by another.
   */
  private Provider<ShowTodoComponent.Builder> showTodoComponentBuilderProvider;

  private Provider<ShowPreferencesComponent.Builder> showPreferencesComponentBuilderProvider;

  private Provider<AllShowPreferencesComponent.Builder>
      allShowPreferencesComponentBuilderProvider;

  /**
   * Root of most of the graph: the account manager, notification manager, network manager, job
   * manager config, preference, content resolver, alarm and widget providers all take this
   * provider. Because it is DoubleCheck-wrapped, ApplicationModule is asked for the Context once
   * and every consumer gets that same Context.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  /**
   * Unwrapped DAO provider: each get() calls back into DatabaseModule, and any reuse of the
   * returned DAO is decided there, not here. All DAO providers and the TVSFDatabase provider in
   * this class follow the same pattern.
   */
  private Provider<EventDao> provideEventDaoProvider;

  private Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private Provider<ShowDao> provideShowDAOProvider;

  private Provider<EpisodeDao> provideEpisodeDAOProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * One TVSFUserManager for the component's lifetime. It feeds AuthInterceptor, the Trakt API
   * client, the contact config, the migration manager and many injectors, so all of them observe
   * the same user state.
   */
  private Provider<TVSFUserManager> tVSFUserManagerProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<GcmNetworkManager> provideNetworkManagerProvider;

  private Provider<TVSFDatabase> provideDatabaseProvider;

  /**
   * Only the HTTP client provider reads this field. That provider is DoubleCheck-wrapped, so this
   * factory is consulted when the OkHttpClient is first built and not on later requests for the
   * client.
   */
  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * The single API client behind every ApiModule service provider (episode, user, show,
   * preferences and tag), so all of those services share one OkHttpClient and its auth
   * interceptor.
   */
  private Provider<TVSFApiClient> tVSFApiClientProvider;

  private Provider<ShowManager> showManagerProvider;

  private Provider<EpisodeManager> episodeManagerProvider;

  private Provider<EpisodeService> provideEpisodeServiceProvider;

  private Provider<TraktApiClient> provideTraktApiClientProvider;

  private Provider<Configuration> provideJobManagerConfigProvider;

  private Provider<JobManager> provideJobManagerProvider;

  private Provider<TagManager> tagManagerProvider;

  private Provider<TraktPreferences> traktPreferencesProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<Answers> provideAnswersProvider;

  /**
   * Not wrapped in DoubleCheck, although dozens of injectors take it, so the component keeps no
   * single AnalyticsManager. Whatever is shared between analytics users comes through the scoped
   * FirebaseAnalytics, Answers, UserPreferences and TraktPreferences providers passed to its
   * factory.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<TagDao> provideTagDAOProvider;

  /**
   * Central Trakt sync object: the three Trakt jobs, the three Trakt intent services,
   * SyncTraktData, every mark-watched and mark-unwatched use case, and several presenters depend
   * on it. Being scoped, they all work against one instance.
   */
  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<ShowPreferencesDao> provideShowPreferencesDaoProvider;

  private Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<PurchaseDao> providePurchaseDaoProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<AdManager> adManagerProvider;

  private Provider<ContactUsConfig> provideContactUsConfigProvider;

  private Provider<CrashlyticsCore> provideCrashlyticsProvider;

  private Provider<CrashReportingTree> crashReportingTreeProvider;

  private Provider<FileLoggingTree> fileLoggingTreeProvider;

  private Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  /**
   * Fills the injected fields of an instance it is handed and creates nothing itself. It is used
   * by inject(TVSFApplication).
   */
  private MembersInjector<TVSFApplication> tVSFApplicationMembersInjector;

  private MembersInjector<TraktWatchedHistorySyncJob> traktWatchedHistorySyncJobMembersInjector;

  private MembersInjector<TraktWatchListSyncJob> traktWatchListSyncJobMembersInjector;

  private MembersInjector<TraktListSyncJob> traktListSyncJobMembersInjector;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<GenerateToken> generateTokenProvider;

  private Provider<ShowService> provideShowServiceProvider;

  private Provider<PreferenceService> providePreferencesServiceProvider;

  private Provider<MigrationManager> migrationManagerProvider;

  private MembersInjector<AuthProxyActivity> authProxyActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

  private Provider<EpisodeNotificationDao> provideNotificationDaoProvider;

  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  private MembersInjector<EpisodeOverviewActivity> episodeOverviewActivityMembersInjector;

  private MembersInjector<ShowOverviewActivity> showOverviewActivityMembersInjector;

  private MembersInjector<TaggedActivity> taggedActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<ShowSearchActivity> showSearchActivityMembersInjector;

  private MembersInjector<FilterBottomSheetActivity> filterBottomSheetActivityMembersInjector;

  private MembersInjector<TraktAuthActivity> traktAuthActivityMembersInjector;

  private MembersInjector<AccountSettingsActivity> accountSettingsActivityMembersInjector;

  private MembersInjector<ShowAdminActivity> showAdminActivityMembersInjector;

  private MembersInjector<EpisodeAdminActivity> episodeAdminActivityMembersInjector;

  private MembersInjector<AdminActivity> adminActivityMembersInjector;

  private MembersInjector<OpenSourceLicenseActivity> openSourceLicenseActivityMembersInjector;

  /**
   * Unscoped: every presenter, view model or injector that asks for it through get() receives a
   * new AppNavigator from the factory.
   */
  private Provider<AppNavigator> appNavigatorProvider;

  private MembersInjector<ShowTagSelectionBottomSheetActivity>
      showTagSelectionBottomSheetActivityMembersInjector;

  private MembersInjector<EpisodeTagSelectionBottomSheetActivity>
      episodeTagSelectionBottomSheetActivityMembersInjector;

  private MembersInjector<TagSelectionBottomSheetActivity>
      tagSelectionBottomSheetActivityMembersInjector;

  /**
   * Unscoped use case shared by many presenters, the widget provider, the widget context menu and
   * the notification receiver. Each get() builds a new MarkEpisodeWatched over the scoped
   * EpisodeManager, TraktSyncManager and EventBus.
   */
  private Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private MembersInjector<WidgetContextMenuActivity> widgetContextMenuActivityMembersInjector;

  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

  private MembersInjector<AppWidgetConfigurationActivity>
      appWidgetConfigurationActivityMembersInjector;

  private Provider<TVSFAccountAuthenticator> tVSFAccountAuthenticatorProvider;

  private MembersInjector<TVSFAuthenticatorService> tVSFAuthenticatorServiceMembersInjector;

  private Provider<DataSyncManager> dataSyncManagerProvider;

  private Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private Provider<TagService> provideTagServiceProvider;

  private Provider<ShowTagDao> provideShowTagDAOProvider;

  private Provider<EpisodeTagDao> provideEpisodeTagDAOProvider;

  private Provider<RefreshUserData> refreshUserDataProvider;

  private Provider<SyncTraktData> syncTraktDataProvider;

  private MembersInjector<UserDataRefreshIntentService> userDataRefreshIntentServiceMembersInjector;

  private MembersInjector<UserDataUploadService> userDataUploadServiceMembersInjector;

  private MembersInjector<UserDataRefreshTaskService> userDataRefreshTaskServiceMembersInjector;

  private Provider<AlarmManager> provideAlarmManagerProvider;

  private Provider<UnscheduleEpisodeNotifications> unscheduleEpisodeNotificationsProvider;

  private Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  private Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider;

  private MembersInjector<EpisodeNotificationSchedulerIntentService>
      episodeNotificationSchedulerIntentServiceMembersInjector;

  private MembersInjector<EpisodeNotificationSchedulerTaskService>
      episodeNotificationSchedulerTaskServiceMembersInjector;

  private Provider<GetTags> getTagsProvider;

  private Provider<GetUsersShows> getUsersShowsProvider;

  private Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;

  /**
   * Unscoped transformer. The remote views service and SchedulePresenter each get their own, both
   * backed by the one UserPreferences.
   */
  private Provider<ScheduleItemViewModelTransformer> scheduleItemViewModelTransformerProvider;

  private MembersInjector<TVSFRemoteViewsService> tVSFRemoteViewsServiceMembersInjector;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<CalendarSyncManager> calendarSyncManagerProvider;

  private MembersInjector<CalendarSyncIntentService> calendarSyncIntentServiceMembersInjector;

  private MembersInjector<TraktWatchedHistorySyncIntentService>
      traktWatchedHistorySyncIntentServiceMembersInjector;

  private MembersInjector<TraktWatchlistFavoriteSyncIntentService>
      traktWatchlistFavoriteSyncIntentServiceMembersInjector;

  private MembersInjector<TraktListTagSyncIntentService>
      traktListTagSyncIntentServiceMembersInjector;

  private Provider<SuggestionDao> provideSuggestionDaoProvider;

  private Provider<DownloadSuggestions> downloadSuggestionsProvider;

  private MembersInjector<ShowSuggestionDownloadService>
      showSuggestionDownloadServiceMembersInjector;

  private MembersInjector<EpisodeNotificationReceiver> episodeNotificationReceiverMembersInjector;

  private MembersInjector<BootCompletedReceiver> bootCompletedReceiverMembersInjector;

  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

  private Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  private MembersInjector<TVSFAppWidgetProvider> tVSFAppWidgetProviderMembersInjector;

  private MembersInjector<ToDoSortDialogFragment> toDoSortDialogFragmentMembersInjector;

  private Provider<GetShowTagsForTag> getShowTagsForTagProvider;

  private Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider;

  private Provider<DeleteTagPresenter> deleteTagPresenterProvider;

  private MembersInjector<DeleteTagConfirmationDialogFragment>
      deleteTagConfirmationDialogFragmentMembersInjector;

  private Provider<ChangeEmailAddress> changeEmailAddressProvider;

  private Provider<ChangeEmailAddressPresenter> changeEmailAddressPresenterProvider;

  private MembersInjector<ChangeEmailAddressDialogFragment>
      changeEmailAddressDialogFragmentMembersInjector;

  private Provider<ChangePassword> changePasswordProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private MembersInjector<ChangePasswordDialogFragment> changePasswordDialogFragmentMembersInjector;

  private MembersInjector<LogoutConfirmationDialogFragment>
      logoutConfirmationDialogFragmentMembersInjector;

  private MembersInjector<TraktLogoutConfirmationDialogFragment>
      traktLogoutConfirmationDialogFragmentMembersInjector;

  private MembersInjector<EpisodeSettingsFragment> episodeSettingsFragmentMembersInjector;

  private MembersInjector<NotificationSettingsFragment>
      notificationSettingsFragmentMembersInjector;

  private MembersInjector<CalendarSyncSettingsFragment>
      calendarSyncSettingsFragmentMembersInjector;

  private MembersInjector<AccountSettingsFragment> accountSettingsFragmentMembersInjector;

  private MembersInjector<InfoSettingsFragment> infoSettingsFragmentMembersInjector;

  private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  private MembersInjector<ForgotPasswordDialogFragment> forgotPasswordDialogFragmentMembersInjector;

  private MembersInjector<TraktSettingsFragment> traktSettingsFragmentMembersInjector;

  private MembersInjector<TopFavsStatusFilterDialogFragment>
      topFavsStatusFilterDialogFragmentMembersInjector;

  private MembersInjector<TopFavsGenreFilterDialogFragment>
      topFavsGenreFilterDialogFragmentMembersInjector;

  private MembersInjector<TopFavsTimeFrameDialogFragment>
      topFavsTimeFrameDialogFragmentMembersInjector;

  private MembersInjector<PersonalizationSettingsFragment>
      personalizationSettingsFragmentMembersInjector;

  private MembersInjector<UserShowsStatusFilterDialogFragment>
      userShowsStatusFilterDialogFragmentMembersInjector;

  private MembersInjector<UserShowsGenreFilterDialogFragment>
      userShowsGenreFilterDialogFragmentMembersInjector;

  private MembersInjector<UserShowsSortDialogFragment> userShowsSortDialogFragmentMembersInjector;

  private MembersInjector<AppWidgetLayoutModeDialogFragment>
      appWidgetLayoutModeDialogFragmentMembersInjector;

  private Provider<MarkSeasonWatched> markSeasonWatchedProvider;

  private Provider<MarkShowWatched> markShowWatchedProvider;

  private Provider<MarkAiredWatched> markAiredWatchedProvider;

  private Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  private Provider<ToDoItemPresenter> toDoItemPresenterProvider;

  private MembersInjector<ToDoItemView> toDoItemViewMembersInjector;

  private MembersInjector<FeaturedShowFanartView> featuredShowFanartViewMembersInjector;

  private MembersInjector<FeaturedShowPosterView> featuredShowPosterViewMembersInjector;

  private MembersInjector<AdmobAdView> admobAdViewMembersInjector;

  private Provider<LoginUser> loginUserProvider;

  private Provider<CreateUser> createUserProvider;

  private Provider<CheckUserExists> checkUserExistsProvider;

  /**
   * DoubleCheck-wrapped below, unlike most presenters, so every LoginContainer injected by this
   * component receives the same LoginPresenter and whatever state it holds.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginContainer> loginContainerMembersInjector;

  private Provider<GetShow> getShowProvider;

  private Provider<GetSeasons> getSeasonsProvider;

  private Provider<MarkShowUnwatched> markShowUnwatchedProvider;

  private Provider<AddFavorite> addFavoriteProvider;

  private Provider<RemoveFavorite> removeFavoriteProvider;

  private Provider<RefreshShow> refreshShowProvider;

  private Provider<RefreshEpisodes> refreshEpisodesProvider;

  private Provider<ShowOverviewPresenter> showOverviewPresenterProvider;

  private MembersInjector<ShowOverviewContainer> showOverviewContainerMembersInjector;

  private Provider<GetEpisodesOfSeason> getEpisodesOfSeasonProvider;

  private Provider<MarkSeasonUnwatched> markSeasonUnwatchedProvider;

  private Provider<SeasonEpisodesListPresenter> seasonEpisodesListPresenterProvider;

  private MembersInjector<SeasonEpisodesListContainer> seasonEpisodesListContainerMembersInjector;

  private Provider<GetShowTagsForShow> getShowTagsForShowProvider;

  private Provider<ShowDetailsPresenter> showDetailsPresenterProvider;

  private MembersInjector<ShowDetailsContainer> showDetailsContainerMembersInjector;

  private Provider<AddShowTag> addShowTagProvider;

  private Provider<RemoveShowTag> removeShowTagProvider;

  private Provider<ShowTagsPresenter> showTagsPresenterProvider;

  private MembersInjector<ShowTagsSelectionContainer> showTagsSelectionContainerMembersInjector;

  private Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  private Provider<EpisodeOverviewPresenter> episodeOverviewPresenterProvider;

  private MembersInjector<EpisodeOverviewContainer> episodeOverviewContainerMembersInjector;

  private Provider<GetEpisodeTagsForEpisode> getEpisodeTagsForEpisodeProvider;

  private Provider<EpisodeDetailsPresenter> episodeDetailsPresenterProvider;

  private MembersInjector<EpisodeDetailsContainer> episodeDetailsContainerMembersInjector;

  private Provider<AddEpisodeTag> addEpisodeTagProvider;

  private Provider<RemoveEpisodeTag> removeEpisodeTagProvider;

  private Provider<EpisodeTagsPresenter> episodeTagsPresenterProvider;

  private MembersInjector<EpisodeTagSelectionContainer> episodeTagSelectionContainerMembersInjector;

  private Provider<NotificationTagSelectionPresenter> notificationTagSelectionPresenterProvider;

  private MembersInjector<NotificationTagSelectionContainer>
      notificationTagSelectionContainerMembersInjector;

  private Provider<SearchShows> searchShowsProvider;

  private Provider<AdViewModelTransformer> adViewModelTransformerProvider;

  private Provider<SearchSuggestions> searchSuggestionsProvider;

  private Provider<ShowSearchPresenter> showSearchPresenterProvider;

  private MembersInjector<ShowSearchContainer> showSearchContainerMembersInjector;

  private Provider<GetFavorites> getFavoritesProvider;

  private Provider<NavigationHeaderPresenter> navigationHeaderPresenterProvider;

  private MembersInjector<NavigationHeaderContainer> navigationHeaderContainerMembersInjector;

  private Provider<UserShowFilterPresenter> userShowFilterPresenterProvider;

  private MembersInjector<UserShowFilterContainer> userShowFilterContainerMembersInjector;

  private Provider<ScheduleFilterPresenter> scheduleFilterPresenterProvider;

  private MembersInjector<ScheduleFilterContainer> scheduleFilterContainerMembersInjector;

  private Provider<ToDoFilterPresenter> toDoFilterPresenterProvider;

  private MembersInjector<ToDoFilterContainer> toDoFilterContainerMembersInjector;

  private MembersInjector<NavigationViewContainer> navigationViewContainerMembersInjector;

  private Provider<DeleteTag> deleteTagProvider;

  private Provider<TaggedPresenter> taggedPresenterProvider;

  private MembersInjector<TaggedContainer> taggedContainerMembersInjector;

  private Provider<GetShowsByTag> getShowsByTagProvider;

  private Provider<TaggedShowsPresenter> taggedShowsPresenterProvider;

  private MembersInjector<TaggedShowsContainer> taggedShowsContainerMembersInjector;

  private Provider<GetEpisodesByTag> getEpisodesByTagProvider;

  private Provider<TaggedEpisodesPresenter> taggedEpisodesPresenterProvider;

  private MembersInjector<TaggedEpisodesContainer> taggedEpisodesContainerMembersInjector;

  private Provider<TagsPresenter> tagsPresenterProvider;

  private MembersInjector<TagsContainer> tagsContainerMembersInjector;

  private Provider<CalendarSyncTagSelectionPresenter> calendarSyncTagSelectionPresenterProvider;

  private MembersInjector<CalendarSyncTagSelectionContainer>
      calendarSyncTagSelectionContainerMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsContainer> settingsContainerMembersInjector;

  private Provider<ShowActorsPresenter> showActorsPresenterProvider;

  private MembersInjector<ShowActorsContainer> showActorsContainerMembersInjector;

  private MembersInjector<TopFavsFilterContainer> topFavsFilterContainerMembersInjector;

  private MembersInjector<ContactSupportContainer> contactSupportContainerMembersInjector;

  private MembersInjector<AppWidgetConfigurationContainer>
      appWidgetConfigurationContainerMembersInjector;

  private Provider<CreateTag> createTagProvider;

  private Provider<UpdateTag> updateTagProvider;

  private Provider<CreateEditTagPresenter> createEditTagPresenterProvider;

  private MembersInjector<CreateEditTagContainer> createEditTagContainerMembersInjector;

  private Provider<PremiumKeyPresenter> premiumKeyPresenterProvider;

  private MembersInjector<PremiumKeyContainer> premiumKeyContainerMembersInjector;

  private Provider<DeleteAllShows> deleteAllShowsProvider;

  private Provider<DeleteAllEpisodes> deleteAllEpisodesProvider;

  private Provider<DeleteAllShowTags> deleteAllShowTagsProvider;

  private Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider;

  private Provider<DeleteAllTags> deleteAllTagsProvider;

  private Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider;

  private Provider<LogoutUser> logoutUserProvider;

  /**
   * Scoped at application level and read by MainComponentImpl. Every MainComponentImpl therefore
   * hands MainActivity the same MainPresenter, even though each such subcomponent is a new object.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Assigned last in initialize and read only by ShowTodoComponentImpl. That is fine because an
   * inner component is built only after this component's constructor has returned.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Private: a component comes only from Builder.build, after the required modules have been
   * checked and the optional ones defaulted. All wiring happens in this single call, so the
   * component is usable as soon as build returns.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for callers. applicationModule and databaseModule must be supplied before
   * build(); apiModule, preferencesModule and traktModule fall back to new default instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order. Each create call reads the provider fields passed to it at
   * that moment, so a field has to be assigned before any statement that passes it. If the event
   * bus assignment moved below the user manager's, for example, TVSFUserManager_Factory would
   * receive null. The order of the field declarations above has no effect; only this assignment
   * order counts.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // An anonymous Factory with no DoubleCheck, so every get() returns a fresh builder.
    // ShowTodoComponentBuilder is an inner class, so the components it builds can read this
    // component's providers without those providers being passed in.
    this.showTodoComponentBuilderProvider =
        new Factory<ShowTodoComponent.Builder>() {
          @Override
          public ShowTodoComponent.Builder get() {
            return new ShowTodoComponentBuilder();
          }
        };

    // Same pattern as the ShowTodo builder provider: a new ShowPreferencesComponentBuilder on
    // every get(), which keeps one screen's module from leaking into another.
    this.showPreferencesComponentBuilderProvider =
        new Factory<ShowPreferencesComponent.Builder>() {
          @Override
          public ShowPreferencesComponent.Builder get() {
            return new ShowPreferencesComponentBuilder();
          }
        };

    // A new AllShowPreferencesComponentBuilder per get(). Unlike the other two builders, it stores
    // no module.
    this.allShowPreferencesComponentBuilderProvider =
        new Factory<AllShowPreferencesComponent.Builder>() {
          @Override
          public AllShowPreferencesComponent.Builder get() {
            return new AllShowPreferencesComponentBuilder();
          }
        };

    // Assigned first among the module-backed providers because many later factories take it.
    // ApplicationModule is called once, on the first get().
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Scoped Firebase database shared by FirebaseEventManager, TraktPreferences,
    // ShowPreferencesManager and the lifecycle observer.
    this.provideFirebaseDatabaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseDatabaseFactory.create(builder.applicationModule));

    this.provideFirebaseAuthProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAuthFactory.create(builder.applicationModule));

    // Unscoped, so it can be assigned anywhere above its first consumer; FirebaseEventManager is
    // the only consumer in this class.
    this.provideEventDaoProvider =
        DatabaseModule_ProvideEventDaoFactory.create(builder.databaseModule);

    // The no-op members injector means FirebaseEventManager has no injected fields to fill after
    // construction. The instance is made once, from the scoped Firebase database and auth plus the
    // event DAO provider.
    this.firebaseEventManagerProvider =
        DoubleCheck.provider(
            FirebaseEventManager_Factory.create(
                MembersInjectors.<FirebaseEventManager>noOp(),
                provideFirebaseDatabaseProvider,
                provideFirebaseAuthProvider,
                provideEventDaoProvider));

    // Episode and show DAO providers come early because TraktSyncManager, the use cases and
    // several injectors below depend on them.
    this.provideShowDAOProvider = DatabaseModule_ProvideShowDAOFactory.create(builder.databaseModule);

    this.provideEpisodeDAOProvider =
        DatabaseModule_ProvideEpisodeDAOFactory.create(builder.databaseModule);

    // Needs the application context, which is why it comes after that provider. The AccountManager
    // is fetched from ApplicationModule once.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // One EventBus for the component. Components that post or subscribe through this provider all
    // use the same bus, so events cross between managers, presenters and screens.
    this.provideEventBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));

    // Depends on the account manager and event bus assigned just above. Assigning it before either
    // would pass a null provider into its factory.
    this.tVSFUserManagerProvider =
        DoubleCheck.provider(
            TVSFUserManager_Factory.create(provideAccountManagerProvider, provideEventBusProvider));

    // Single UserPreferences instance, built from PreferencesModule (a default one if the builder
    // was given none) and the application context.
    this.provideUserPreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_ProvideUserPreferencesFactory.create(
                builder.preferencesModule, provideApplicationContextProvider));

    // Assigned here, earlier than its field's declaration position, because TraktSyncManager
    // further down needs it; only assignment order matters.
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Scoped GcmNetworkManager, later shared by the managers, the refresh and notification
    // services, and LogoutUser.
    this.provideNetworkManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNetworkManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Unscoped database provider: ShowManager, EpisodeManager, TagManager and DataSyncManager each
    // receive this provider, and whether they end up with the same TVSFDatabase depends on
    // DatabaseModule.
    this.provideDatabaseProvider = DatabaseModule_ProvideDatabaseFactory.create(builder.databaseModule);

    // First step of the network chain. The user manager comes from the account manager, which
    // comes from the application context; this interceptor is built from the user manager and bus,
    // the HTTP client from the interceptor, and the API client from the HTTP client. Each link
    // must already be assigned when the next one is created.
    this.authInterceptorProvider =
        AuthInterceptor_Factory.create(tVSFUserManagerProvider, provideEventBusProvider);

    // Built once from the default or supplied ApiModule, so every request made through the API
    // client passes through the same interceptor instance.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideHttpClientFactory.create(builder.apiModule, authInterceptorProvider));

    // Scoped, so each ApiModule service provider below is created from the same TVSFApiClient.
    this.tVSFApiClientProvider =
        DoubleCheck.provider(TVSFApiClient_Factory.create(provideHttpClientProvider));

    // Needs the context, bus, network manager, preferences, Firebase events, database and API
    // client, so every one of those seven providers is assigned above.
    this.showManagerProvider =
        DoubleCheck.provider(
            ShowManager_Factory.create(
                provideApplicationContextProvider,
                provideEventBusProvider,
                provideNetworkManagerProvider,
                provideUserPreferencesProvider,
                firebaseEventManagerProvider,
                provideDatabaseProvider,
                tVSFApiClientProvider));

    // A single EpisodeManager, shared by TraktSyncManager, MainPresenter and every episode, season
    // and show watch-state use case.
    this.episodeManagerProvider =
        DoubleCheck.provider(
            EpisodeManager_Factory.create(
                provideApplicationContextProvider,
                firebaseEventManagerProvider,
                provideNetworkManagerProvider,
                provideDatabaseProvider));

    // Unlike the other services this one is created before TraktSyncManager, which needs it; the
    // user, show, preferences and tag services are assigned later, where their first consumers
    // appear.
    this.provideEpisodeServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideEpisodeServiceFactory.create(builder.apiModule, tVSFApiClientProvider));

    // The Trakt client depends on the user manager, so it comes after that provider and before
    // TraktSyncManager, MigrationManager and the admin and auth activity injectors that take it.
    this.provideTraktApiClientProvider =
        DoubleCheck.provider(
            TraktModule_ProvideTraktApiClientFactory.create(
                builder.traktModule, tVSFUserManagerProvider));

    // The configuration has to exist before the JobManager provider just below, which receives
    // this provider. Both are scoped, so the config is built once and the JobManager once.
    this.provideJobManagerConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideJobManagerConfigFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Shared by TraktSyncManager, the Trakt settings fragment and LogoutUser, so all of them see
    // the same job queue.
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideJobManagerFactory.create(
                builder.applicationModule, provideJobManagerConfigProvider));

    // Scoped TagManager used by TraktSyncManager, MainPresenter and the CreateTag, UpdateTag and
    // DeleteTag use cases.
    this.tagManagerProvider =
        DoubleCheck.provider(
            TagManager_Factory.create(
                provideNetworkManagerProvider,
                firebaseEventManagerProvider,
                provideDatabaseProvider,
                tVSFApiClientProvider,
                provideEventBusProvider));

    // Depends only on the Firebase database; the no-op injector means there are no fields to fill
    // after construction.
    this.traktPreferencesProvider =
        DoubleCheck.provider(
            TraktPreferences_Factory.create(
                MembersInjectors.<TraktPreferences>noOp(), provideFirebaseDatabaseProvider));

    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAnalyticsFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.provideAnswersProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAnswersFactory.create(builder.applicationModule));

    // Takes four scoped providers but is not scoped itself, so each get() builds a new
    // AnalyticsManager over the same shared Firebase analytics, Answers, user preferences and
    // Trakt preferences.
    this.analyticsManagerProvider =
        AnalyticsManager_Factory.create(
            provideFirebaseAnalyticsProvider,
            provideAnswersProvider,
            provideUserPreferencesProvider,
            traktPreferencesProvider);

    // Assigned just before TraktSyncManager, whose factory is its first consumer in this method.
    this.provideTagDAOProvider = DatabaseModule_ProvideTagDAOFactory.create(builder.databaseModule);

    // The widest dependency list here, with sixteen providers covering context, DAOs, user state,
    // bus, notifications, managers, services, Trakt client, job queue and analytics. Any one of
    // them assigned after this statement would be captured as null.
    this.traktSyncManagerProvider =
        DoubleCheck.provider(
            TraktSyncManager_Factory.create(
                provideApplicationContextProvider,
                provideShowDAOProvider,
                provideEpisodeDAOProvider,
                tVSFUserManagerProvider,
                provideUserPreferencesProvider,
                provideEventBusProvider,
                provideNotificationManagerProvider,
                showManagerProvider,
                episodeManagerProvider,
                provideEpisodeServiceProvider,
                provideTraktApiClientProvider,
                provideJobManagerProvider,
                tagManagerProvider,
                traktPreferencesProvider,
                analyticsManagerProvider,
                provideTagDAOProvider));

    // Unscoped DAO provider, read by ShowPreferencesManager and, later, by the get-preferences and
    // delete-all-preferences use cases.
    this.provideShowPreferencesDaoProvider =
        DatabaseModule_ProvideShowPreferencesDaoFactory.create(builder.databaseModule);

    // Scoped: MigrationManager, SavePreferencesForShow, LogoutUser and MainPresenter share one
    // ShowPreferencesManager.
    this.showPreferencesManagerProvider =
        DoubleCheck.provider(
            ShowPreferencesManager_Factory.create(
                provideApplicationContextProvider,
                provideUserPreferencesProvider,
                provideFirebaseDatabaseProvider,
                provideShowPreferencesDaoProvider));

    // One FirebaseRemoteConfig for PurchaseManager, AdManager, PremiumKeyPresenter and
    // MainPresenter.
    this.provideFirebaseRemoteConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(builder.applicationModule));

    this.providePurchaseDaoProvider = DatabaseModule_ProvidePurchaseDaoFactory.create(builder.databaseModule);

    // Needs the analytics, user, remote config, purchase DAO, bus and preferences providers; it
    // has to precede AdManager, AdViewModelTransformer and the settings, premium and main
    // presenters that take it.
    this.purchaseManagerProvider =
        DoubleCheck.provider(
            PurchaseManager_Factory.create(
                provideApplicationContextProvider,
                analyticsManagerProvider,
                tVSFUserManagerProvider,
                provideFirebaseRemoteConfigProvider,
                providePurchaseDaoProvider,
                provideEventBusProvider,
                provideUserPreferencesProvider));

    // Scoped and also exposed through adManager(). Its inputs, purchase manager, remote config and
    // analytics, are all assigned above.
    this.adManagerProvider =
        DoubleCheck.provider(
            AdManager_Factory.create(
                purchaseManagerProvider,
                provideFirebaseRemoteConfigProvider,
                analyticsManagerProvider));

    // Built once from the application context and the user manager.
    this.provideContactUsConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContactUsConfigFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                tVSFUserManagerProvider));

    // Scoped CrashlyticsCore shared by the application injector, the crash reporting tree,
    // LoginPresenter and MainPresenter.
    this.provideCrashlyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCrashlyticsFactory.create(builder.applicationModule));

    // Unscoped, so each get() builds a new CrashReportingTree over the single CrashlyticsCore.
    this.crashReportingTreeProvider =
        CrashReportingTree_Factory.create(
            MembersInjectors.<CrashReportingTree>noOp(), provideCrashlyticsProvider);

    // Scoped, so the FileLoggingTree handed to TVSFApplication and the one handed to
    // InfoSettingsFragment are the same object.
    this.fileLoggingTreeProvider =
        DoubleCheck.provider(
            FileLoggingTree_Factory.create(
                MembersInjectors.<FileLoggingTree>noOp(), provideApplicationContextProvider));

    // Built once, from the Firebase database only.
    this.applicationLifecycleObserverProvider =
        DoubleCheck.provider(
            ApplicationLifecycleObserver_Factory.create(provideFirebaseDatabaseProvider));

    // Fills seven fields on the application object. Every provider it receives is assigned above,
    // which is why this statement follows the crash, logging and lifecycle providers.
    this.tVSFApplicationMembersInjector =
        TVSFApplication_MembersInjector.create(
            provideContactUsConfigProvider,
            provideCrashlyticsProvider,
            crashReportingTreeProvider,
            fileLoggingTreeProvider,
            provideAnswersProvider,
            tVSFUserManagerProvider,
            applicationLifecycleObserverProvider);

    // The three Trakt job injectors all take the same scoped TraktSyncManager, so every job
    // instance injected works through one sync manager.
    this.traktWatchedHistorySyncJobMembersInjector =
        TraktWatchedHistorySyncJob_MembersInjector.create(traktSyncManagerProvider);

    this.traktWatchListSyncJobMembersInjector =
        TraktWatchListSyncJob_MembersInjector.create(traktSyncManagerProvider);

    this.traktListSyncJobMembersInjector =
        TraktListSyncJob_MembersInjector.create(traktSyncManagerProvider);

    // User service from the shared API client; GenerateToken, ChangeEmailAddress, ChangePassword,
    // ForgotPasswordPresenter, LoginUser, CreateUser and CheckUserExists all use it.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUserServiceFactory.create(builder.apiModule, tVSFApiClientProvider));

    // Unscoped use case, read only by MigrationManager below, which is scoped, so in practice its
    // factory is consulted when that manager is first built.
    this.generateTokenProvider = GenerateToken_Factory.create(provideUserServiceProvider);

    // The show service must come before MigrationManager; RefreshUserData, DownloadSuggestions,
    // RefreshShow, SearchShows, GetFeaturedShows and GetTopFavs also use it.
    this.provideShowServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideShowServiceFactory.create(builder.apiModule, tVSFApiClientProvider));

    this.providePreferencesServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePreferencesServiceFactory.create(
                builder.apiModule, tVSFApiClientProvider));

    // Combines user, auth, token, Trakt, preferences and two API services; every one of those nine
    // providers is assigned above.
    this.migrationManagerProvider =
        DoubleCheck.provider(
            MigrationManager_Factory.create(
                provideApplicationContextProvider,
                provideUserPreferencesProvider,
                tVSFUserManagerProvider,
                provideFirebaseAuthProvider,
                generateTokenProvider,
                provideTraktApiClientProvider,
                showPreferencesManagerProvider,
                provideShowServiceProvider,
                providePreferencesServiceProvider));

    // Takes the migration manager, which is why this injector comes after it.
    this.authProxyActivityMembersInjector =
        AuthProxyActivity_MembersInjector.create(
            tVSFUserManagerProvider, analyticsManagerProvider, migrationManagerProvider);

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(tVSFUserManagerProvider);

    // The notification DAO is needed by EpisodeNotificationManager just below and by the schedule
    // and unschedule use cases later.
    this.provideNotificationDaoProvider =
        DatabaseModule_ProvideNotificationDaoFactory.create(builder.databaseModule);

    // Scoped, so the overview activity injectors, the notification receiver and MainPresenter
    // share one EpisodeNotificationManager.
    this.episodeNotificationManagerProvider =
        DoubleCheck.provider(
            EpisodeNotificationManager_Factory.create(
                provideApplicationContextProvider,
                tVSFUserManagerProvider,
                provideNotificationManagerProvider,
                provideNotificationDaoProvider,
                provideEpisodeDAOProvider,
                provideUserPreferencesProvider,
                analyticsManagerProvider));

    // EpisodeOverviewActivity and ShowOverviewActivity receive the same two providers, so both
    // screens work with the one notification manager.
    this.episodeOverviewActivityMembersInjector =
        EpisodeOverviewActivity_MembersInjector.create(
            episodeNotificationManagerProvider, analyticsManagerProvider);

    this.showOverviewActivityMembersInjector =
        ShowOverviewActivity_MembersInjector.create(
            episodeNotificationManagerProvider, analyticsManagerProvider);

    // Several activity injectors from here on need only the analytics provider, and some also the
    // bus or user manager; each fills fields on the activity instance passed to its inject method.
    this.taggedActivityMembersInjector = TaggedActivity_MembersInjector.create(analyticsManagerProvider);

    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideEventBusProvider, analyticsManagerProvider);

    this.showSearchActivityMembersInjector =
        ShowSearchActivity_MembersInjector.create(analyticsManagerProvider);

    this.filterBottomSheetActivityMembersInjector =
        FilterBottomSheetActivity_MembersInjector.create(analyticsManagerProvider);

    // Fills the Trakt auth screen with the user manager, Trakt client, sync manager and analytics,
    // all scoped except analytics.
    this.traktAuthActivityMembersInjector =
        TraktAuthActivity_MembersInjector.create(
            tVSFUserManagerProvider,
            provideTraktApiClientProvider,
            traktSyncManagerProvider,
            analyticsManagerProvider);

    this.accountSettingsActivityMembersInjector =
        AccountSettingsActivity_MembersInjector.create(provideEventBusProvider);

    // The admin screen gets the show DAO and Trakt client directly, not through a use case.
    this.showAdminActivityMembersInjector =
        ShowAdminActivity_MembersInjector.create(
            tVSFUserManagerProvider,
            analyticsManagerProvider,
            provideShowDAOProvider,
            provideTraktApiClientProvider);

    this.episodeAdminActivityMembersInjector =
        EpisodeAdminActivity_MembersInjector.create(tVSFUserManagerProvider, analyticsManagerProvider);

    this.adminActivityMembersInjector =
        AdminActivity_MembersInjector.create(tVSFUserManagerProvider, analyticsManagerProvider);

    this.openSourceLicenseActivityMembersInjector =
        OpenSourceLicenseActivity_MembersInjector.create(analyticsManagerProvider);

    // Assigned before the first consumer, the show tag selection injector. Every later presenter,
    // view model and injector that takes a navigator reads this field.
    this.appNavigatorProvider = AppNavigator_Factory.create(analyticsManagerProvider);

    this.showTagSelectionBottomSheetActivityMembersInjector =
        ShowTagSelectionBottomSheetActivity_MembersInjector.create(
            appNavigatorProvider, analyticsManagerProvider);

    this.episodeTagSelectionBottomSheetActivityMembersInjector =
        EpisodeTagSelectionBottomSheetActivity_MembersInjector.create(
            appNavigatorProvider, provideUserPreferencesProvider, analyticsManagerProvider);

    this.tagSelectionBottomSheetActivityMembersInjector =
        TagSelectionBottomSheetActivity_MembersInjector.create(appNavigatorProvider);

    // Created from the episode manager, sync manager and bus; assigned before the widget context
    // menu, widget provider, notification receiver and presenters that use it.
    this.markEpisodeWatchedProvider =
        MarkEpisodeWatched_Factory.create(
            episodeManagerProvider, traktSyncManagerProvider, provideEventBusProvider);

    this.widgetContextMenuActivityMembersInjector =
        WidgetContextMenuActivity_MembersInjector.create(
            provideUserPreferencesProvider, appNavigatorProvider, markEpisodeWatchedProvider);

    // Scoped widget preferences, kept apart from UserPreferences; the widget configuration
    // activity and container, the remote views service, the widget provider and the layout dialog
    // share it.
    this.provideAppWidgetPreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_ProvideAppWidgetPreferencesFactory.create(
                builder.preferencesModule, provideApplicationContextProvider));

    this.appWidgetConfigurationActivityMembersInjector =
        AppWidgetConfigurationActivity_MembersInjector.create(provideAppWidgetPreferencesProvider);

    // The no-op injector means the authenticator only receives its constructor arguments. It is
    // scoped, so the authenticator service injector hands out one instance.
    this.tVSFAccountAuthenticatorProvider =
        DoubleCheck.provider(
            TVSFAccountAuthenticator_Factory.create(
                MembersInjectors.<TVSFAccountAuthenticator>noOp(),
                provideApplicationContextProvider,
                provideAccountManagerProvider));

    this.tVSFAuthenticatorServiceMembersInjector =
        TVSFAuthenticatorService_MembersInjector.create(tVSFAccountAuthenticatorProvider);

    // Scoped, and the only input of UploadUnsyncedUserData; it reads the database provider and the
    // API client.
    this.dataSyncManagerProvider =
        DoubleCheck.provider(
            DataSyncManager_Factory.create(provideDatabaseProvider, tVSFApiClientProvider));

    // Unscoped wrapper over the single DataSyncManager; the refresh, search, featured, top
    // favourites, show refresh and logout flows each take it.
    this.uploadUnsyncedUserDataProvider = UploadUnsyncedUserData_Factory.create(dataSyncManagerProvider);

    this.provideTagServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTagServiceFactory.create(builder.apiModule, tVSFApiClientProvider));

    // Show tag and episode tag DAO providers come here because RefreshUserData just below is their
    // first consumer.
    this.provideShowTagDAOProvider = DatabaseModule_ProvideShowTagDAOFactory.create(builder.databaseModule);

    this.provideEpisodeTagDAOProvider =
        DatabaseModule_ProvideEpisodeTagDAOFactory.create(builder.databaseModule);

    // Twelve inputs: context, preferences and bus, the upload use case, then a service and DAO
    // pair for tags, shows, episodes and the tag links. Unscoped, so each service injector that
    // asks for it through get() gets a new RefreshUserData.
    this.refreshUserDataProvider =
        RefreshUserData_Factory.create(
            provideApplicationContextProvider,
            provideUserPreferencesProvider,
            provideEventBusProvider,
            uploadUnsyncedUserDataProvider,
            provideTagServiceProvider,
            provideTagDAOProvider,
            provideShowServiceProvider,
            provideShowDAOProvider,
            provideShowTagDAOProvider,
            provideEpisodeServiceProvider,
            provideEpisodeDAOProvider,
            provideEpisodeTagDAOProvider);

    // Unlike most use cases this one is DoubleCheck-wrapped, so both user data refresh services
    // receive the same SyncTraktData instance.
    this.syncTraktDataProvider =
        DoubleCheck.provider(SyncTraktData_Factory.create(traktSyncManagerProvider));

    // The intent service and the task service below receive the same refresh and sync providers;
    // the task service additionally gets the user manager.
    this.userDataRefreshIntentServiceMembersInjector =
        UserDataRefreshIntentService_MembersInjector.create(
            refreshUserDataProvider, syncTraktDataProvider, provideNetworkManagerProvider);

    this.userDataUploadServiceMembersInjector =
        UserDataUploadService_MembersInjector.create(uploadUnsyncedUserDataProvider);

    this.userDataRefreshTaskServiceMembersInjector =
        UserDataRefreshTaskService_MembersInjector.create(
            refreshUserDataProvider,
            syncTraktDataProvider,
            provideNetworkManagerProvider,
            tVSFUserManagerProvider);

    // The AlarmManager is needed by both notification scheduling use cases, so it is assigned
    // before them.
    this.provideAlarmManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAlarmManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Must precede ScheduleEpisodeNotifications, which receives this provider as one of its
    // inputs.
    this.unscheduleEpisodeNotificationsProvider =
        UnscheduleEpisodeNotifications_Factory.create(
            provideApplicationContextProvider,
            provideNotificationDaoProvider,
            provideAlarmManagerProvider);

    // Unscoped episode range query, reused by notification scheduling, the widget, calendar sync,
    // FeaturedPresenter and SchedulePresenter.
    this.getEpisodesBetweenProvider = GetEpisodesBetween_Factory.create(provideEpisodeDAOProvider);

    // Depends on the unschedule use case and the episode range query above, plus context,
    // notification DAO, alarm manager and preferences.
    this.scheduleEpisodeNotificationsProvider =
        ScheduleEpisodeNotifications_Factory.create(
            provideApplicationContextProvider,
            provideNotificationDaoProvider,
            provideAlarmManagerProvider,
            unscheduleEpisodeNotificationsProvider,
            getEpisodesBetweenProvider,
            provideUserPreferencesProvider);

    // The intent service injector gets both schedule and unschedule use cases; the task service
    // injector just below gets only scheduling.
    this.episodeNotificationSchedulerIntentServiceMembersInjector =
        EpisodeNotificationSchedulerIntentService_MembersInjector.create(
            scheduleEpisodeNotificationsProvider,
            unscheduleEpisodeNotificationsProvider,
            provideNetworkManagerProvider,
            provideNotificationManagerProvider,
            provideUserPreferencesProvider);

    this.episodeNotificationSchedulerTaskServiceMembersInjector =
        EpisodeNotificationSchedulerTaskService_MembersInjector.create(
            scheduleEpisodeNotificationsProvider,
            provideNetworkManagerProvider,
            provideUserPreferencesProvider);

    // Four read use cases for the widget's remote views service; each is a thin unscoped wrapper
    // over one DAO provider.
    this.getTagsProvider = GetTags_Factory.create(provideTagDAOProvider);

    this.getUsersShowsProvider = GetUsersShows_Factory.create(provideShowDAOProvider);

    this.getEpisodeCountsProvider = GetEpisodeCounts_Factory.create(provideEpisodeDAOProvider);

    this.getNextUnwatchedEpisodeProvider =
        GetNextUnwatchedEpisode_Factory.create(provideEpisodeDAOProvider);

    this.scheduleItemViewModelTransformerProvider =
        ScheduleItemViewModelTransformer_Factory.create(provideUserPreferencesProvider);

    // Nine providers, mixing the scoped widget and user preferences and event bus with unscoped
    // use cases and the transformer.
    this.tVSFRemoteViewsServiceMembersInjector =
        TVSFRemoteViewsService_MembersInjector.create(
            provideAppWidgetPreferencesProvider,
            getTagsProvider,
            getEpisodesBetweenProvider,
            getUsersShowsProvider,
            getEpisodeCountsProvider,
            getNextUnwatchedEpisodeProvider,
            provideUserPreferencesProvider,
            scheduleItemViewModelTransformerProvider,
            provideEventBusProvider);

    // Scoped ContentResolver, used only by CalendarSyncManager.
    this.provideContentResolverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContentResolverFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Despite its name, CalendarSyncManager is unscoped here: every get() builds a new one over
    // the shared resolver, episode query, preferences and analytics.
    this.calendarSyncManagerProvider =
        CalendarSyncManager_Factory.create(
            provideApplicationContextProvider,
            provideContentResolverProvider,
            getEpisodesBetweenProvider,
            provideUserPreferencesProvider,
            analyticsManagerProvider);

    this.calendarSyncIntentServiceMembersInjector =
        CalendarSyncIntentService_MembersInjector.create(
            calendarSyncManagerProvider, provideUserPreferencesProvider);

    // The three Trakt intent service injectors each take only the shared TraktSyncManager.
    this.traktWatchedHistorySyncIntentServiceMembersInjector =
        TraktWatchedHistorySyncIntentService_MembersInjector.create(traktSyncManagerProvider);

    this.traktWatchlistFavoriteSyncIntentServiceMembersInjector =
        TraktWatchlistFavoriteSyncIntentService_MembersInjector.create(traktSyncManagerProvider);

    this.traktListTagSyncIntentServiceMembersInjector =
        TraktListTagSyncIntentService_MembersInjector.create(traktSyncManagerProvider);

    // Suggestions DAO, shared by DownloadSuggestions and the SearchSuggestions use case created
    // further down.
    this.provideSuggestionDaoProvider =
        DatabaseModule_ProvideSuggestionDaoFactory.create(builder.databaseModule);

    // Combines the show service and the suggestions DAO; ShowSuggestionDownloadService receives it
    // together with user preferences.
    this.downloadSuggestionsProvider =
        DownloadSuggestions_Factory.create(provideShowServiceProvider, provideSuggestionDaoProvider);

    this.showSuggestionDownloadServiceMembersInjector =
        ShowSuggestionDownloadService_MembersInjector.create(
            provideUserPreferencesProvider, downloadSuggestionsProvider);

    // The notification receiver can mark an episode watched directly, so it takes the mark-watched
    // use case along with the notification manager, analytics and user manager.
    this.episodeNotificationReceiverMembersInjector =
        EpisodeNotificationReceiver_MembersInjector.create(
            episodeNotificationManagerProvider,
            analyticsManagerProvider,
            markEpisodeWatchedProvider,
            tVSFUserManagerProvider);

    // BootCompletedReceiver only needs user preferences.
    this.bootCompletedReceiverMembersInjector =
        BootCompletedReceiver_MembersInjector.create(provideUserPreferencesProvider);

    this.provideAppWidgetManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppWidgetManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Assigned before the widget provider, which takes both mark-watched and mark-unwatched.
    this.markEpisodeUnwatchedProvider =
        MarkEpisodeUnwatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);

    this.tVSFAppWidgetProviderMembersInjector =
        TVSFAppWidgetProvider_MembersInjector.create(
            provideAppWidgetManagerProvider,
            analyticsManagerProvider,
            provideAppWidgetPreferencesProvider,
            markEpisodeWatchedProvider,
            markEpisodeUnwatchedProvider);

    this.toDoSortDialogFragmentMembersInjector =
        ToDoSortDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    // The two tag-link lookups must precede DeleteTagPresenter and, later, TagsPresenter, which
    // both take them.
    this.getShowTagsForTagProvider = GetShowTagsForTag_Factory.create(provideShowTagDAOProvider);

    this.getEpisodeTagsForTagProvider =
        GetEpisodeTagsForTag_Factory.create(provideEpisodeTagDAOProvider);

    this.deleteTagPresenterProvider =
        DeleteTagPresenter_Factory.create(getShowTagsForTagProvider, getEpisodeTagsForTagProvider);

    this.deleteTagConfirmationDialogFragmentMembersInjector =
        DeleteTagConfirmationDialogFragment_MembersInjector.create(deleteTagPresenterProvider);

    // Email and password change each go use case, then presenter, then dialog injector, in that
    // order, because each step takes the previous provider.
    this.changeEmailAddressProvider = ChangeEmailAddress_Factory.create(provideUserServiceProvider);

    this.changeEmailAddressPresenterProvider =
        ChangeEmailAddressPresenter_Factory.create(changeEmailAddressProvider);

    this.changeEmailAddressDialogFragmentMembersInjector =
        ChangeEmailAddressDialogFragment_MembersInjector.create(
            changeEmailAddressPresenterProvider, tVSFUserManagerProvider, analyticsManagerProvider);

    this.changePasswordProvider = ChangePassword_Factory.create(provideUserServiceProvider);

    this.changePasswordPresenterProvider =
        ChangePasswordPresenter_Factory.create(changePasswordProvider);

    this.changePasswordDialogFragmentMembersInjector =
        ChangePasswordDialogFragment_MembersInjector.create(
            changePasswordPresenterProvider, analyticsManagerProvider);

    // Logout confirmation only needs the bus.
    this.logoutConfirmationDialogFragmentMembersInjector =
        LogoutConfirmationDialogFragment_MembersInjector.create(provideEventBusProvider);

    this.traktLogoutConfirmationDialogFragmentMembersInjector =
        TraktLogoutConfirmationDialogFragment_MembersInjector.create(
            provideEventBusProvider, analyticsManagerProvider);

    // The settings fragments below share user preferences, analytics and navigator; the
    // notification and calendar ones also take the tag list.
    this.episodeSettingsFragmentMembersInjector =
        EpisodeSettingsFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider, appNavigatorProvider);

    this.notificationSettingsFragmentMembersInjector =
        NotificationSettingsFragment_MembersInjector.create(
            provideUserPreferencesProvider,
            analyticsManagerProvider,
            getTagsProvider,
            appNavigatorProvider);

    this.calendarSyncSettingsFragmentMembersInjector =
        CalendarSyncSettingsFragment_MembersInjector.create(
            provideUserPreferencesProvider,
            getTagsProvider,
            analyticsManagerProvider,
            appNavigatorProvider);

    this.accountSettingsFragmentMembersInjector =
        AccountSettingsFragment_MembersInjector.create(
            tVSFUserManagerProvider, analyticsManagerProvider, provideEventBusProvider);

    // Receives the scoped FileLoggingTree, the same one installed on the application.
    this.infoSettingsFragmentMembersInjector =
        InfoSettingsFragment_MembersInjector.create(
            provideUserPreferencesProvider, tVSFUserManagerProvider, fileLoggingTreeProvider);

    // Presenter built directly on the user service, with no use case in between.
    this.forgotPasswordPresenterProvider =
        ForgotPasswordPresenter_Factory.create(provideUserServiceProvider);

    this.forgotPasswordDialogFragmentMembersInjector =
        ForgotPasswordDialogFragment_MembersInjector.create(forgotPasswordPresenterProvider);

    // Seven providers, including the job queue and Trakt preferences, used by the Trakt settings
    // fragment.
    this.traktSettingsFragmentMembersInjector =
        TraktSettingsFragment_MembersInjector.create(
            tVSFUserManagerProvider,
            traktSyncManagerProvider,
            provideEventBusProvider,
            analyticsManagerProvider,
            provideUserPreferencesProvider,
            provideJobManagerProvider,
            traktPreferencesProvider);

    // The filter, sort and time frame dialog injectors from here through the widget layout dialog
    // differ only in their target type and in widget preferences replacing user preferences for
    // the last one.
    this.topFavsStatusFilterDialogFragmentMembersInjector =
        TopFavsStatusFilterDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.topFavsGenreFilterDialogFragmentMembersInjector =
        TopFavsGenreFilterDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.topFavsTimeFrameDialogFragmentMembersInjector =
        TopFavsTimeFrameDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.personalizationSettingsFragmentMembersInjector =
        PersonalizationSettingsFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.userShowsStatusFilterDialogFragmentMembersInjector =
        UserShowsStatusFilterDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.userShowsGenreFilterDialogFragmentMembersInjector =
        UserShowsGenreFilterDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.userShowsSortDialogFragmentMembersInjector =
        UserShowsSortDialogFragment_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    this.appWidgetLayoutModeDialogFragmentMembersInjector =
        AppWidgetLayoutModeDialogFragment_MembersInjector.create(
            provideAppWidgetPreferencesProvider, analyticsManagerProvider);

    // Season, show and aired watch-state use cases share the episode manager and sync manager; the
    // aired variant also reads the episode DAO.
    this.markSeasonWatchedProvider =
        MarkSeasonWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);

    this.markShowWatchedProvider =
        MarkShowWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);

    this.markAiredWatchedProvider =
        MarkAiredWatched_Factory.create(
            episodeManagerProvider, traktSyncManagerProvider, provideEpisodeDAOProvider);

    // Reads per-show preferences straight from the DAO, while saving goes through
    // ShowPreferencesManager; the two use cases follow different paths.
    this.getPreferencesForShowProvider =
        GetPreferencesForShow_Factory.create(provideShowPreferencesDaoProvider);

    this.savePreferencesForShowProvider =
        SavePreferencesForShow_Factory.create(showPreferencesManagerProvider);

    // Nine inputs, all assigned above; as an unscoped provider it yields a separate presenter on
    // every get().
    this.toDoItemPresenterProvider =
        ToDoItemPresenter_Factory.create(
            provideUserPreferencesProvider,
            getNextUnwatchedEpisodeProvider,
            markEpisodeWatchedProvider,
            markSeasonWatchedProvider,
            markShowWatchedProvider,
            markAiredWatchedProvider,
            getEpisodeCountsProvider,
            getPreferencesForShowProvider,
            savePreferencesForShowProvider);

    this.toDoItemViewMembersInjector =
        ToDoItemView_MembersInjector.create(
            toDoItemPresenterProvider, provideUserPreferencesProvider, analyticsManagerProvider);

    // The two featured show view injectors take one provider each: preferences for the fanart
    // view, the bus for the poster view.
    this.featuredShowFanartViewMembersInjector =
        FeaturedShowFanartView_MembersInjector.create(provideUserPreferencesProvider);

    this.featuredShowPosterViewMembersInjector =
        FeaturedShowPosterView_MembersInjector.create(provideEventBusProvider);

    this.admobAdViewMembersInjector = AdmobAdView_MembersInjector.create(analyticsManagerProvider);

    // Login, create user and user-exists checks, all on the user service; the login presenter
    // takes all three.
    this.loginUserProvider = LoginUser_Factory.create(provideUserServiceProvider);

    this.createUserProvider = CreateUser_Factory.create(provideUserServiceProvider);

    this.checkUserExistsProvider = CheckUserExists_Factory.create(provideUserServiceProvider);

    // Scoped: LoginPresenter lives as long as this component, so any state it holds survives from
    // one LoginContainer to the next.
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
                provideCrashlyticsProvider));

    this.loginContainerMembersInjector = LoginContainer_MembersInjector.create(loginPresenterProvider);

    // Show overview inputs: show and season lookups, unwatch, favourite add and remove, show
    // refresh and episode refresh, all assigned before the presenter.
    this.getShowProvider = GetShow_Factory.create(provideShowDAOProvider);

    this.getSeasonsProvider = GetSeasons_Factory.create(provideEpisodeDAOProvider);

    this.markShowUnwatchedProvider =
        MarkShowUnwatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);

    this.addFavoriteProvider = AddFavorite_Factory.create(showManagerProvider);

    this.removeFavoriteProvider = RemoveFavorite_Factory.create(showManagerProvider);

    // Refreshes one show through the upload use case, show and show tag DAOs and the show service.
    this.refreshShowProvider =
        RefreshShow_Factory.create(
            provideApplicationContextProvider,
            uploadUnsyncedUserDataProvider,
            provideShowDAOProvider,
            provideShowTagDAOProvider,
            provideShowServiceProvider);

    this.refreshEpisodesProvider = RefreshEpisodes_Factory.create(showManagerProvider);

    // Fifteen inputs and unscoped, so each get() builds a separate ShowOverviewPresenter.
    this.showOverviewPresenterProvider =
        ShowOverviewPresenter_Factory.create(
            appNavigatorProvider,
            provideUserPreferencesProvider,
            getShowProvider,
            getEpisodeCountsProvider,
            getSeasonsProvider,
            getNextUnwatchedEpisodeProvider,
            markShowWatchedProvider,
            markShowUnwatchedProvider,
            markEpisodeWatchedProvider,
            addFavoriteProvider,
            removeFavoriteProvider,
            refreshShowProvider,
            refreshEpisodesProvider,
            markAiredWatchedProvider,
            traktSyncManagerProvider);

    // The show overview container also gets the scoped AdManager and user manager besides its
    // presenter.
    this.showOverviewContainerMembersInjector =
        ShowOverviewContainer_MembersInjector.create(
            showOverviewPresenterProvider,
            tVSFUserManagerProvider,
            provideUserPreferencesProvider,
            provideEventBusProvider,
            analyticsManagerProvider,
            adManagerProvider);

    this.getEpisodesOfSeasonProvider = GetEpisodesOfSeason_Factory.create(provideEpisodeDAOProvider);

    this.markSeasonUnwatchedProvider =
        MarkSeasonUnwatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);

    // Season list presenter built from the season episode query and four watch-state use cases.
    this.seasonEpisodesListPresenterProvider =
        SeasonEpisodesListPresenter_Factory.create(
            appNavigatorProvider,
            getEpisodesOfSeasonProvider,
            markEpisodeWatchedProvider,
            markEpisodeUnwatchedProvider,
            markSeasonWatchedProvider,
            markSeasonUnwatchedProvider);

    this.seasonEpisodesListContainerMembersInjector =
        SeasonEpisodesListContainer_MembersInjector.create(
            seasonEpisodesListPresenterProvider, analyticsManagerProvider);

    this.getShowTagsForShowProvider = GetShowTagsForShow_Factory.create(provideShowTagDAOProvider);

    // Show details presenter needs only the navigator and show tags.
    this.showDetailsPresenterProvider =
        ShowDetailsPresenter_Factory.create(appNavigatorProvider, getShowTagsForShowProvider);

    this.showDetailsContainerMembersInjector =
        ShowDetailsContainer_MembersInjector.create(
            showDetailsPresenterProvider, analyticsManagerProvider);

    // Adding and removing a show tag both go through the scoped ShowManager.
    this.addShowTagProvider = AddShowTag_Factory.create(showManagerProvider);

    this.removeShowTagProvider = RemoveShowTag_Factory.create(showManagerProvider);

    // The no-op injector means the presenter has no fields to fill after construction; its four
    // use cases come through the constructor.
    this.showTagsPresenterProvider =
        ShowTagsPresenter_Factory.create(
            MembersInjectors.<ShowTagsPresenter>noOp(),
            getShowTagsForShowProvider,
            getTagsProvider,
            addShowTagProvider,
            removeShowTagProvider);

    this.showTagsSelectionContainerMembersInjector =
        ShowTagsSelectionContainer_MembersInjector.create(
            showTagsPresenterProvider, analyticsManagerProvider);

    this.getEpisodesOfShowProvider = GetEpisodesOfShow_Factory.create(provideEpisodeDAOProvider);

    // Episode overview presenter built from the show lookup, all episodes of the show, and mark
    // watched or unwatched.
    this.episodeOverviewPresenterProvider =
        EpisodeOverviewPresenter_Factory.create(
            appNavigatorProvider,
            getShowProvider,
            getEpisodesOfShowProvider,
            markEpisodeWatchedProvider,
            markEpisodeUnwatchedProvider);

    // This container also receives the AdManager, like the show overview container.
    this.episodeOverviewContainerMembersInjector =
        EpisodeOverviewContainer_MembersInjector.create(
            episodeOverviewPresenterProvider,
            provideUserPreferencesProvider,
            tVSFUserManagerProvider,
            analyticsManagerProvider,
            adManagerProvider);

    this.getEpisodeTagsForEpisodeProvider =
        GetEpisodeTagsForEpisode_Factory.create(provideEpisodeTagDAOProvider);

    // Episode details presenter built from the navigator and the episode tag lookup.
    this.episodeDetailsPresenterProvider =
        EpisodeDetailsPresenter_Factory.create(appNavigatorProvider, getEpisodeTagsForEpisodeProvider);

    this.episodeDetailsContainerMembersInjector =
        EpisodeDetailsContainer_MembersInjector.create(
            episodeDetailsPresenterProvider, analyticsManagerProvider);

    // Adding and removing an episode tag go through the scoped EpisodeManager.
    this.addEpisodeTagProvider = AddEpisodeTag_Factory.create(episodeManagerProvider);

    this.removeEpisodeTagProvider = RemoveEpisodeTag_Factory.create(episodeManagerProvider);

    // Same shape as the show tags presenter, with episode tag lookups and episode tag add and
    // remove.
    this.episodeTagsPresenterProvider =
        EpisodeTagsPresenter_Factory.create(
            MembersInjectors.<EpisodeTagsPresenter>noOp(),
            getEpisodeTagsForEpisodeProvider,
            getTagsProvider,
            addEpisodeTagProvider,
            removeEpisodeTagProvider);

    this.episodeTagSelectionContainerMembersInjector =
        EpisodeTagSelectionContainer_MembersInjector.create(
            episodeTagsPresenterProvider, analyticsManagerProvider);

    // No-op injector again; tags, analytics and preferences arrive through the constructor.
    this.notificationTagSelectionPresenterProvider =
        NotificationTagSelectionPresenter_Factory.create(
            MembersInjectors.<NotificationTagSelectionPresenter>noOp(),
            getTagsProvider,
            analyticsManagerProvider,
            provideUserPreferencesProvider);

    this.notificationTagSelectionContainerMembersInjector =
        NotificationTagSelectionContainer_MembersInjector.create(
            notificationTagSelectionPresenterProvider);

    // Search goes through the upload use case and then the show service.
    this.searchShowsProvider =
        SearchShows_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

    // Scoped transformer over the purchase manager; the search, user shows, schedule, to-do and
    // top favourites presenters share one instance.
    this.adViewModelTransformerProvider =
        DoubleCheck.provider(AdViewModelTransformer_Factory.create(purchaseManagerProvider));

    this.searchSuggestionsProvider = SearchSuggestions_Factory.create(provideSuggestionDaoProvider);

    // Scoped, so every ShowSearchContainer receives the same ShowSearchPresenter with its nine
    // dependencies.
    this.showSearchPresenterProvider =
        DoubleCheck.provider(
            ShowSearchPresenter_Factory.create(
                appNavigatorProvider,
                provideEventBusProvider,
                searchShowsProvider,
                adViewModelTransformerProvider,
                addFavoriteProvider,
                removeFavoriteProvider,
                searchSuggestionsProvider,
                analyticsManagerProvider,
                markEpisodeWatchedProvider));

    this.showSearchContainerMembersInjector =
        ShowSearchContainer_MembersInjector.create(
            showSearchPresenterProvider, analyticsManagerProvider);

    // Favourites come from the show DAO; the scoped navigation header presenter is their only
    // consumer.
    this.getFavoritesProvider = GetFavorites_Factory.create(provideShowDAOProvider);

    this.navigationHeaderPresenterProvider =
        DoubleCheck.provider(
            NavigationHeaderPresenter_Factory.create(provideEventBusProvider, getFavoritesProvider));

    this.navigationHeaderContainerMembersInjector =
        NavigationHeaderContainer_MembersInjector.create(
            navigationHeaderPresenterProvider, tVSFUserManagerProvider, provideEventBusProvider);

    // The user shows, schedule and to-do filter presenters are each built from preferences and the
    // tag list, each unscoped.
    this.userShowFilterPresenterProvider =
        UserShowFilterPresenter_Factory.create(provideUserPreferencesProvider, getTagsProvider);

    this.userShowFilterContainerMembersInjector =
        UserShowFilterContainer_MembersInjector.create(
            provideUserPreferencesProvider,
            userShowFilterPresenterProvider,
            analyticsManagerProvider);

    this.scheduleFilterPresenterProvider =
        ScheduleFilterPresenter_Factory.create(provideUserPreferencesProvider, getTagsProvider);

    this.scheduleFilterContainerMembersInjector =
        ScheduleFilterContainer_MembersInjector.create(
            provideUserPreferencesProvider,
            scheduleFilterPresenterProvider,
            analyticsManagerProvider);

    this.toDoFilterPresenterProvider =
        ToDoFilterPresenter_Factory.create(provideUserPreferencesProvider, getTagsProvider);

    this.toDoFilterContainerMembersInjector =
        ToDoFilterContainer_MembersInjector.create(
            provideUserPreferencesProvider, toDoFilterPresenterProvider, analyticsManagerProvider);

    // The navigation view container takes analytics and preferences only.
    this.navigationViewContainerMembersInjector =
        NavigationViewContainer_MembersInjector.create(
            analyticsManagerProvider, provideUserPreferencesProvider);

    // Tag deletion goes through the scoped TagManager.
    this.deleteTagProvider = DeleteTag_Factory.create(tagManagerProvider);

    // Built from the navigator, the delete tag use case and the bus.
    this.taggedPresenterProvider =
        TaggedPresenter_Factory.create(appNavigatorProvider, deleteTagProvider, provideEventBusProvider);

    this.taggedContainerMembersInjector =
        TaggedContainer_MembersInjector.create(taggedPresenterProvider, analyticsManagerProvider);

    this.getShowsByTagProvider = GetShowsByTag_Factory.create(provideShowDAOProvider);

    // Seven inputs: navigator, shows by tag, show tag add and remove, favourite add and remove,
    // and mark watched.
    this.taggedShowsPresenterProvider =
        TaggedShowsPresenter_Factory.create(
            appNavigatorProvider,
            getShowsByTagProvider,
            addShowTagProvider,
            removeShowTagProvider,
            removeFavoriteProvider,
            addFavoriteProvider,
            markEpisodeWatchedProvider);

    this.taggedShowsContainerMembersInjector =
        TaggedShowsContainer_MembersInjector.create(
            taggedShowsPresenterProvider, analyticsManagerProvider);

    this.getEpisodesByTagProvider = GetEpisodesByTag_Factory.create(provideEpisodeDAOProvider);

    // Episode counterpart of the tagged shows presenter; it swaps favourites for episode tags and
    // mark-unwatched, and adds preferences.
    this.taggedEpisodesPresenterProvider =
        TaggedEpisodesPresenter_Factory.create(
            appNavigatorProvider,
            provideUserPreferencesProvider,
            getEpisodesByTagProvider,
            addEpisodeTagProvider,
            removeEpisodeTagProvider,
            markEpisodeWatchedProvider,
            markEpisodeUnwatchedProvider);

    this.taggedEpisodesContainerMembersInjector =
        TaggedEpisodesContainer_MembersInjector.create(
            taggedEpisodesPresenterProvider, analyticsManagerProvider);

    // Combines the tag list with both tag-link lookups, which were assigned for DeleteTagPresenter
    // above.
    this.tagsPresenterProvider =
        TagsPresenter_Factory.create(
            appNavigatorProvider,
            provideEventBusProvider,
            getTagsProvider,
            getShowTagsForTagProvider,
            getEpisodeTagsForTagProvider);

    this.tagsContainerMembersInjector = TagsContainer_MembersInjector.create(tagsPresenterProvider);

    // Same shape as the notification tag selection presenter.
    this.calendarSyncTagSelectionPresenterProvider =
        CalendarSyncTagSelectionPresenter_Factory.create(
            MembersInjectors.<CalendarSyncTagSelectionPresenter>noOp(),
            getTagsProvider,
            analyticsManagerProvider,
            provideUserPreferencesProvider);

    this.calendarSyncTagSelectionContainerMembersInjector =
        CalendarSyncTagSelectionContainer_MembersInjector.create(
            calendarSyncTagSelectionPresenterProvider);

    // Scoped, so every SettingsContainer sees one SettingsPresenter.
    this.settingsPresenterProvider =
        DoubleCheck.provider(
            SettingsPresenter_Factory.create(
                appNavigatorProvider, purchaseManagerProvider, provideEventBusProvider));

    this.settingsContainerMembersInjector =
        SettingsContainer_MembersInjector.create(settingsPresenterProvider, tVSFUserManagerProvider);

    // Actors presenter built from the navigator and show lookup.
    this.showActorsPresenterProvider =
        ShowActorsPresenter_Factory.create(appNavigatorProvider, getShowProvider);

    this.showActorsContainerMembersInjector =
        ShowActorsContainer_MembersInjector.create(showActorsPresenterProvider);

    this.topFavsFilterContainerMembersInjector =
        TopFavsFilterContainer_MembersInjector.create(
            provideUserPreferencesProvider, analyticsManagerProvider);

    // The support container takes the scoped contact config created early in this method.
    this.contactSupportContainerMembersInjector =
        ContactSupportContainer_MembersInjector.create(
            tVSFUserManagerProvider, provideContactUsConfigProvider, provideUserPreferencesProvider);

    this.appWidgetConfigurationContainerMembersInjector =
        AppWidgetConfigurationContainer_MembersInjector.create(
            provideAppWidgetPreferencesProvider, analyticsManagerProvider);

    // Tag creation and update both go through the scoped TagManager, the same path as deletion.
    this.createTagProvider = CreateTag_Factory.create(tagManagerProvider);

    this.updateTagProvider = UpdateTag_Factory.create(tagManagerProvider);

    this.createEditTagPresenterProvider =
        CreateEditTagPresenter_Factory.create(
            createTagProvider, updateTagProvider, analyticsManagerProvider);

    this.createEditTagContainerMembersInjector =
        CreateEditTagContainer_MembersInjector.create(createEditTagPresenterProvider);

    // Premium key presenter built from purchases, navigator, bus, analytics and remote config.
    this.premiumKeyPresenterProvider =
        PremiumKeyPresenter_Factory.create(
            purchaseManagerProvider,
            appNavigatorProvider,
            provideEventBusProvider,
            analyticsManagerProvider,
            provideFirebaseRemoteConfigProvider);

    this.premiumKeyContainerMembersInjector =
        PremiumKeyContainer_MembersInjector.create(
            premiumKeyPresenterProvider, provideEventBusProvider);

    // Six delete-all use cases, one per DAO; LogoutUser, the next statement, takes all of them, so
    // they must be assigned first.
    this.deleteAllShowsProvider = DeleteAllShows_Factory.create(provideShowDAOProvider);

    this.deleteAllEpisodesProvider = DeleteAllEpisodes_Factory.create(provideEpisodeDAOProvider);

    this.deleteAllShowTagsProvider = DeleteAllShowTags_Factory.create(provideShowTagDAOProvider);

    this.deleteAllEpisodeTagsProvider =
        DeleteAllEpisodeTags_Factory.create(provideEpisodeTagDAOProvider);

    this.deleteAllTagsProvider = DeleteAllTags_Factory.create(provideTagDAOProvider);

    this.deleteAllShowPreferencesProvider =
        DeleteAllShowPreferences_Factory.create(provideShowPreferencesDaoProvider);

    // Seventeen inputs: user and Firebase state, the upload use case so pending data can be sent,
    // the six delete-all use cases, job queue, Trakt preferences, notifications and show
    // preferences. Unscoped; MainPresenter is its only consumer here.
    this.logoutUserProvider =
        LogoutUser_Factory.create(
            provideApplicationContextProvider,
            provideUserPreferencesProvider,
            provideNetworkManagerProvider,
            tVSFUserManagerProvider,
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

    // Nineteen inputs, the largest presenter in this class. Scoped at application level, so each
    // MainComponentImpl hands MainActivity this same instance.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                provideApplicationContextProvider,
                provideFirebaseAuthProvider,
                firebaseEventManagerProvider,
                traktPreferencesProvider,
                tVSFUserManagerProvider,
                provideEventBusProvider,
                appNavigatorProvider,
                showManagerProvider,
                episodeManagerProvider,
                traktSyncManagerProvider,
                episodeNotificationManagerProvider,
                tagManagerProvider,
                analyticsManagerProvider,
                provideCrashlyticsProvider,
                logoutUserProvider,
                purchaseManagerProvider,
                provideUserPreferencesProvider,
                showPreferencesManagerProvider,
                provideFirebaseRemoteConfigProvider));

    // Assigned last; only ShowTodoComponentImpl reads it, at its own construction, which happens
    // after this method has finished.
    this.provideResourcesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(builder.applicationModule));
  }

  /**
   * Returns the stored provider itself, not a builder; every get() on it produces a new builder.
   */
  @Override
  public Provider<ShowTodoComponent.Builder> showTodoComponentProvider() {
    return showTodoComponentBuilderProvider;
  }

  @Override
  public Provider<ShowPreferencesComponent.Builder> showPreferencesComponentProvider() {
    return showPreferencesComponentBuilderProvider;
  }

  @Override
  public Provider<AllShowPreferencesComponent.Builder>
      allShowPreferencesComponentProvider() {
    return allShowPreferencesComponentBuilderProvider;
  }

  /**
   * Scoped provider, so repeated calls return the same Context.
   */
  @Override
  public Context applicationContext() {
    return provideApplicationContextProvider.get();
  }

  /**
   * The remaining provision methods also call get() on scoped providers, so each returns the
   * component's single instance.
   */
  @Override
  public FirebaseEventManager firebaseEventManager() {
    return firebaseEventManagerProvider.get();
  }

  @Override
  public TraktSyncManager traktSyncManager() {
    return traktSyncManagerProvider.get();
  }

  @Override
  public UserPreferences userPreferences() {
    return provideUserPreferencesProvider.get();
  }

  @Override
  public TraktPreferences traktPreferences() {
    return traktPreferencesProvider.get();
  }

  @Override
  public ShowPreferencesManager showPreferencesManager() {
    return showPreferencesManagerProvider.get();
  }

  @Override
  public AdManager adManager() {
    return adManagerProvider.get();
  }

  /**
   * Fills the application object's injected fields from seven providers; the scoped ones supply
   * the same objects that other consumers receive.
   */
  @Override
  public void inject(TVSFApplication application) {
    tVSFApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Each inject method delegates to its members injector, which sets fields on the instance passed
   * in; nothing beyond what the providers create is constructed.
   */
  @Override
  public void inject(TraktWatchedHistorySyncJob job) {
    traktWatchedHistorySyncJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(TraktWatchListSyncJob job) {
    traktWatchListSyncJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(TraktListSyncJob job) {
    traktListSyncJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(AuthProxyActivity authProxyActivity) {
    authProxyActivityMembersInjector.injectMembers(authProxyActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(EpisodeOverviewActivity episodeOverviewActivity) {
    episodeOverviewActivityMembersInjector.injectMembers(episodeOverviewActivity);
  }

  @Override
  public void inject(ShowOverviewActivity showOverviewActivity) {
    showOverviewActivityMembersInjector.injectMembers(showOverviewActivity);
  }

  @Override
  public void inject(TaggedActivity taggedActivity) {
    taggedActivityMembersInjector.injectMembers(taggedActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(ShowSearchActivity showSearchActivity) {
    showSearchActivityMembersInjector.injectMembers(showSearchActivity);
  }

  @Override
  public void inject(FilterBottomSheetActivity filterBottomSheetActivity) {
    filterBottomSheetActivityMembersInjector.injectMembers(filterBottomSheetActivity);
  }

  @Override
  public void inject(TraktAuthActivity traktAuthActivity) {
    traktAuthActivityMembersInjector.injectMembers(traktAuthActivity);
  }

  @Override
  public void inject(AccountSettingsActivity accountSettingsActivity) {
    accountSettingsActivityMembersInjector.injectMembers(accountSettingsActivity);
  }

  /**
   * TagsActivity has no members injector here; the no-op injector leaves the instance as it is.
   */
  @Override
  public void inject(TagsActivity tagsActivity) {
    MembersInjectors.<TagsActivity>noOp().injectMembers(tagsActivity);
  }

  @Override
  public void inject(ShowAdminActivity showAdminActivity) {
    showAdminActivityMembersInjector.injectMembers(showAdminActivity);
  }

  @Override
  public void inject(EpisodeAdminActivity episodeAdminActivity) {
    episodeAdminActivityMembersInjector.injectMembers(episodeAdminActivity);
  }

  @Override
  public void inject(AdminActivity adminActivity) {
    adminActivityMembersInjector.injectMembers(adminActivity);
  }

  @Override
  public void inject(OpenSourceLicenseActivity openSourceLicenseActivity) {
    openSourceLicenseActivityMembersInjector.injectMembers(openSourceLicenseActivity);
  }

  @Override
  public void inject(
      ShowTagSelectionBottomSheetActivity showTagSelectionBottomSheetActivity) {
    showTagSelectionBottomSheetActivityMembersInjector.injectMembers(
        showTagSelectionBottomSheetActivity);
  }

  @Override
  public void inject(
      EpisodeTagSelectionBottomSheetActivity episodeTagSelectionBottomSheetActivity) {
    episodeTagSelectionBottomSheetActivityMembersInjector.injectMembers(
        episodeTagSelectionBottomSheetActivity);
  }

  @Override
  public void inject(TagSelectionBottomSheetActivity tagSelectionBottomSheetActivity) {
    tagSelectionBottomSheetActivityMembersInjector.injectMembers(tagSelectionBottomSheetActivity);
  }

  @Override
  public void inject(WidgetContextMenuActivity widgetContextMenuActivity) {
    widgetContextMenuActivityMembersInjector.injectMembers(widgetContextMenuActivity);
  }

  @Override
  public void inject(AppWidgetConfigurationActivity appWidgetConfigurationActivity) {
    appWidgetConfigurationActivityMembersInjector.injectMembers(appWidgetConfigurationActivity);
  }

  @Override
  public void inject(TVSFAuthenticatorService tVSFAuthenticatorService) {
    tVSFAuthenticatorServiceMembersInjector.injectMembers(tVSFAuthenticatorService);
  }

  @Override
  public void inject(UserDataRefreshIntentService userDataRefreshIntentService) {
    userDataRefreshIntentServiceMembersInjector.injectMembers(userDataRefreshIntentService);
  }

  @Override
  public void inject(UserDataUploadService userDataUploadService) {
    userDataUploadServiceMembersInjector.injectMembers(userDataUploadService);
  }

  @Override
  public void inject(UserDataRefreshTaskService userDataRefreshTaskService) {
    userDataRefreshTaskServiceMembersInjector.injectMembers(userDataRefreshTaskService);
  }

  @Override
  public void inject(
      EpisodeNotificationSchedulerIntentService
          episodeNotificationSchedulerIntentService) {
    episodeNotificationSchedulerIntentServiceMembersInjector.injectMembers(
        episodeNotificationSchedulerIntentService);
  }

  @Override
  public void inject(
      EpisodeNotificationSchedulerTaskService episodeNotificationSchedulerTaskService) {
    episodeNotificationSchedulerTaskServiceMembersInjector.injectMembers(
        episodeNotificationSchedulerTaskService);
  }

  @Override
  public void inject(TVSFRemoteViewsService tVSFRemoteViewsService) {
    tVSFRemoteViewsServiceMembersInjector.injectMembers(tVSFRemoteViewsService);
  }

  @Override
  public void inject(CalendarSyncIntentService calendarSyncIntentService) {
    calendarSyncIntentServiceMembersInjector.injectMembers(calendarSyncIntentService);
  }

  @Override
  public void inject(
      TraktWatchedHistorySyncIntentService traktWatchedHistorySyncIntentService) {
    traktWatchedHistorySyncIntentServiceMembersInjector.injectMembers(
        traktWatchedHistorySyncIntentService);
  }

  @Override
  public void inject(
      TraktWatchlistFavoriteSyncIntentService traktWatchlistFavoriteSyncIntentService) {
    traktWatchlistFavoriteSyncIntentServiceMembersInjector.injectMembers(
        traktWatchlistFavoriteSyncIntentService);
  }

  @Override
  public void inject(TraktListTagSyncIntentService traktListTagSyncIntentService) {
    traktListTagSyncIntentServiceMembersInjector.injectMembers(traktListTagSyncIntentService);
  }

  @Override
  public void inject(ShowSuggestionDownloadService showSuggestionDownloadService) {
    showSuggestionDownloadServiceMembersInjector.injectMembers(showSuggestionDownloadService);
  }

  @Override
  public void inject(EpisodeNotificationReceiver episodeNotificationReceiver) {
    episodeNotificationReceiverMembersInjector.injectMembers(episodeNotificationReceiver);
  }

  @Override
  public void inject(BootCompletedReceiver bootCompletedReceiver) {
    bootCompletedReceiverMembersInjector.injectMembers(bootCompletedReceiver);
  }

  @Override
  public void inject(TVSFAppWidgetProvider tVSFAppWidgetProvider) {
    tVSFAppWidgetProviderMembersInjector.injectMembers(tVSFAppWidgetProvider);
  }

  @Override
  public void inject(ToDoSortDialogFragment toDoSortDialogFragment) {
    toDoSortDialogFragmentMembersInjector.injectMembers(toDoSortDialogFragment);
  }

  @Override
  public void inject(
      DeleteTagConfirmationDialogFragment deleteTagConfirmationDialogFragment) {
    deleteTagConfirmationDialogFragmentMembersInjector.injectMembers(
        deleteTagConfirmationDialogFragment);
  }

  @Override
  public void inject(ChangeEmailAddressDialogFragment changeEmailAddressDialogFragment) {
    changeEmailAddressDialogFragmentMembersInjector.injectMembers(
        changeEmailAddressDialogFragment);
  }

  @Override
  public void inject(ChangePasswordDialogFragment changePasswordDialogFragment) {
    changePasswordDialogFragmentMembersInjector.injectMembers(changePasswordDialogFragment);
  }

  @Override
  public void inject(
      LogoutConfirmationDialogFragment logoutConfirmationDialogFragment) {
    logoutConfirmationDialogFragmentMembersInjector.injectMembers(
        logoutConfirmationDialogFragment);
  }

  @Override
  public void inject(
      TraktLogoutConfirmationDialogFragment traktLogoutConfirmationDialogFragment) {
    traktLogoutConfirmationDialogFragmentMembersInjector.injectMembers(
        traktLogoutConfirmationDialogFragment);
  }

  @Override
  public void inject(EpisodeSettingsFragment episodeSettingsFragment) {
    episodeSettingsFragmentMembersInjector.injectMembers(episodeSettingsFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
  }

  @Override
  public void inject(CalendarSyncSettingsFragment calendarSyncSettingsFragment) {
    calendarSyncSettingsFragmentMembersInjector.injectMembers(calendarSyncSettingsFragment);
  }

  @Override
  public void inject(AccountSettingsFragment accountSettingsFragment) {
    accountSettingsFragmentMembersInjector.injectMembers(accountSettingsFragment);
  }

  @Override
  public void inject(InfoSettingsFragment infoSettingsFragment) {
    infoSettingsFragmentMembersInjector.injectMembers(infoSettingsFragment);
  }

  @Override
  public void inject(ForgotPasswordDialogFragment forgotPasswordDialogFragment) {
    forgotPasswordDialogFragmentMembersInjector.injectMembers(forgotPasswordDialogFragment);
  }

  @Override
  public void inject(TraktSettingsFragment traktSettingsFragment) {
    traktSettingsFragmentMembersInjector.injectMembers(traktSettingsFragment);
  }

  @Override
  public void inject(
      TopFavsStatusFilterDialogFragment topFavsStatusFilterDialogFragment) {
    topFavsStatusFilterDialogFragmentMembersInjector.injectMembers(
        topFavsStatusFilterDialogFragment);
  }

  @Override
  public void inject(
      TopFavsGenreFilterDialogFragment topFavsGenreFilterDialogFragment) {
    topFavsGenreFilterDialogFragmentMembersInjector.injectMembers(
        topFavsGenreFilterDialogFragment);
  }

  @Override
  public void inject(
      TopFavsTimeFrameDialogFragment topFavsTimeFrameDialogFragment) {
    topFavsTimeFrameDialogFragmentMembersInjector.injectMembers(topFavsTimeFrameDialogFragment);
  }

  @Override
  public void inject(
      PersonalizationSettingsFragment personalizationSettingsFragment) {
    personalizationSettingsFragmentMembersInjector.injectMembers(
        personalizationSettingsFragment);
  }

  @Override
  public void inject(
      UserShowsStatusFilterDialogFragment userShowsStatusFilterDialogFragment) {
    userShowsStatusFilterDialogFragmentMembersInjector.injectMembers(
        userShowsStatusFilterDialogFragment);
  }

  @Override
  public void inject(
      UserShowsGenreFilterDialogFragment userShowsGenreFilterDialogFragment) {
    userShowsGenreFilterDialogFragmentMembersInjector.injectMembers(
        userShowsGenreFilterDialogFragment);
  }

  @Override
  public void inject(UserShowsSortDialogFragment userShowsSortDialogFragment) {
    userShowsSortDialogFragmentMembersInjector.injectMembers(userShowsSortDialogFragment);
  }

  @Override
  public void inject(
      AppWidgetLayoutModeDialogFragment appWidgetLayoutModeDialogFragment) {
    appWidgetLayoutModeDialogFragmentMembersInjector.injectMembers(
        appWidgetLayoutModeDialogFragment);
  }

  @Override
  public void inject(ToDoItemView toDoItemView) {
    toDoItemViewMembersInjector.injectMembers(toDoItemView);
  }

  /**
   * Like the TagsActivity method, this uses a no-op injector and changes nothing on the view.
   */
  @Override
  public void inject(FeaturedFanartPagerView featuredFanartPagerView) {
    MembersInjectors.<FeaturedFanartPagerView>noOp().injectMembers(featuredFanartPagerView);
  }

  @Override
  public void inject(FeaturedShowFanartView featuredShowFanartView) {
    featuredShowFanartViewMembersInjector.injectMembers(featuredShowFanartView);
  }

  /**
   * No-op as well: ScheduleItemView receives no fields from this component.
   */
  @Override
  public void inject(ScheduleItemView scheduleItemView) {
    MembersInjectors.<ScheduleItemView>noOp().injectMembers(scheduleItemView);
  }

  @Override
  public void inject(FeaturedShowPosterView featuredShowPosterView) {
    featuredShowPosterViewMembersInjector.injectMembers(featuredShowPosterView);
  }

  @Override
  public void inject(AdmobAdView admobAdView) {
    admobAdViewMembersInjector.injectMembers(admobAdView);
  }

  @Override
  public void inject(LoginContainer loginContainer) {
    loginContainerMembersInjector.injectMembers(loginContainer);
  }

  @Override
  public void inject(ShowOverviewContainer showOverviewContainer) {
    showOverviewContainerMembersInjector.injectMembers(showOverviewContainer);
  }

  @Override
  public void inject(SeasonEpisodesListContainer seasonEpisodesListContainer) {
    seasonEpisodesListContainerMembersInjector.injectMembers(seasonEpisodesListContainer);
  }

  @Override
  public void inject(ShowDetailsContainer showDetailsContainer) {
    showDetailsContainerMembersInjector.injectMembers(showDetailsContainer);
  }

  @Override
  public void inject(ShowTagsSelectionContainer showTagsSelectionContainer) {
    showTagsSelectionContainerMembersInjector.injectMembers(showTagsSelectionContainer);
  }

  @Override
  public void inject(EpisodeOverviewContainer episodeOverviewContainer) {
    episodeOverviewContainerMembersInjector.injectMembers(episodeOverviewContainer);
  }

  @Override
  public void inject(EpisodeDetailsContainer episodeDetailsContainer) {
    episodeDetailsContainerMembersInjector.injectMembers(episodeDetailsContainer);
  }

  @Override
  public void inject(EpisodeTagSelectionContainer episodeTagSelectionContainer) {
    episodeTagSelectionContainerMembersInjector.injectMembers(episodeTagSelectionContainer);
  }

  @Override
  public void inject(NotificationTagSelectionContainer notificationTagSelectionContainer) {
    notificationTagSelectionContainerMembersInjector.injectMembers(
        notificationTagSelectionContainer);
  }

  @Override
  public void inject(ShowSearchContainer showSearchContainer) {
    showSearchContainerMembersInjector.injectMembers(showSearchContainer);
  }

  @Override
  public void inject(NavigationHeaderContainer navigationHeaderContainer) {
    navigationHeaderContainerMembersInjector.injectMembers(navigationHeaderContainer);
  }

  @Override
  public void inject(UserShowFilterContainer userShowFilterContainer) {
    userShowFilterContainerMembersInjector.injectMembers(userShowFilterContainer);
  }

  @Override
  public void inject(ScheduleFilterContainer scheduleFilterContainer) {
    scheduleFilterContainerMembersInjector.injectMembers(scheduleFilterContainer);
  }

  @Override
  public void inject(ToDoFilterContainer toDoFilterContainer) {
    toDoFilterContainerMembersInjector.injectMembers(toDoFilterContainer);
  }

  @Override
  public void inject(NavigationViewContainer navigationViewContainer) {
    navigationViewContainerMembersInjector.injectMembers(navigationViewContainer);
  }

  @Override
  public void inject(TaggedContainer taggedContainer) {
    taggedContainerMembersInjector.injectMembers(taggedContainer);
  }

  @Override
  public void inject(TaggedShowsContainer taggedShowsContainer) {
    taggedShowsContainerMembersInjector.injectMembers(taggedShowsContainer);
  }

  @Override
  public void inject(TaggedEpisodesContainer taggedEpisodesContainer) {
    taggedEpisodesContainerMembersInjector.injectMembers(taggedEpisodesContainer);
  }

  @Override
  public void inject(TagsContainer tagsContainer) {
    tagsContainerMembersInjector.injectMembers(tagsContainer);
  }

  @Override
  public void inject(CalendarSyncTagSelectionContainer calendarSyncTagSelectionContainer) {
    calendarSyncTagSelectionContainerMembersInjector.injectMembers(
        calendarSyncTagSelectionContainer);
  }

  @Override
  public void inject(SettingsContainer settingsContainer) {
    settingsContainerMembersInjector.injectMembers(settingsContainer);
  }

  @Override
  public void inject(ShowActorsContainer showActorsContainer) {
    showActorsContainerMembersInjector.injectMembers(showActorsContainer);
  }

  @Override
  public void inject(TopFavsFilterContainer topFavsFilterContainer) {
    topFavsFilterContainerMembersInjector.injectMembers(topFavsFilterContainer);
  }

  @Override
  public void inject(ContactSupportContainer contactSupportContainer) {
    contactSupportContainerMembersInjector.injectMembers(contactSupportContainer);
  }

  @Override
  public void inject(AppWidgetConfigurationContainer appWidgetConfigurationContainer) {
    appWidgetConfigurationContainerMembersInjector.injectMembers(appWidgetConfigurationContainer);
  }

  @Override
  public void inject(CreateEditTagContainer createEditTagContainer) {
    createEditTagContainerMembersInjector.injectMembers(createEditTagContainer);
  }

  @Override
  public void inject(PremiumKeyContainer premiumKeyContainer) {
    premiumKeyContainerMembersInjector.injectMembers(premiumKeyContainer);
  }

  /**
   * Builds a new MainComponentImpl on every call. Its DoubleCheck providers belong to that
   * instance, so presenters such as FeaturedPresenter are shared only among objects injected
   * through the same MainComponentImpl.
   */
  @Override
  public MainComponent mainComponent() {
    return new MainComponentImpl();
  }

  /**
   * Collects the five modules. Setting a module twice keeps the last value, and any module left
   * unset is either rejected or defaulted in build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private TraktModule traktModule;

    private Builder() {}

    /**
     * applicationModule and databaseModule have no defaults, so their absence throws
     * IllegalStateException naming the missing class. The other three are created with their
     * no-argument constructors, after which the component is built.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back to the builder, so a second build() on the same builder reuses
      // these module instances.
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (traktModule == null) {
        this.traktModule = new TraktModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so an unset module can only
     * happen by never calling this setter.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder traktModule(TraktModule traktModule) {
      this.traktModule = Preconditions.checkNotNull(traktModule);
      return this;
    }
  }

  /**
   * Inner class, so initialize and the inject methods read the outer component's provider fields
   * directly. Only the six objects declared here are owned per instance.
   */
  private final class MainComponentImpl implements MainComponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<GetFeaturedShows> getFeaturedShowsProvider;

    private Provider<FeaturedPresenter> featuredPresenterProvider;

    private MembersInjector<FeaturedContainer> featuredContainerMembersInjector;

    private Provider<UserShowsPresenter> userShowsPresenterProvider;

    private MembersInjector<UserShowsContainer> userShowsContainerMembersInjector;

    private Provider<SchedulePresenter> schedulePresenterProvider;

    private MembersInjector<ScheduleContainer> scheduleContainerMembersInjector;

    private Provider<ToDoPresenter> toDoPresenterProvider;

    private MembersInjector<ToDoContainer> toDoContainerMembersInjector;

    private Provider<GetTopFavs> getTopFavsProvider;

    private Provider<TopFavsPresenter> topFavsPresenterProvider;

    private MembersInjector<TopFavsContainer> topFavsContainerMembersInjector;

    private MainComponentImpl() {
      initialize();
    }

    /**
     * Every outer field read here was assigned in the outer initialize, which finished before
     * mainComponent() could be called.
     */
    private void initialize() {
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              provideUserPreferencesProvider,
              provideEventBusProvider,
              tVSFUserManagerProvider,
              analyticsManagerProvider,
              mainPresenterProvider,
              purchaseManagerProvider,
              adManagerProvider);

      // Featured shows go through the upload use case and then the show service, like search and
      // top favourites.
      this.getFeaturedShowsProvider =
          GetFeaturedShows_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      // Scoped to this MainComponentImpl: containers injected through it share one
      // FeaturedPresenter, while another MainComponentImpl builds its own.
      this.featuredPresenterProvider =
          DoubleCheck.provider(
              FeaturedPresenter_Factory.create(
                  appNavigatorProvider,
                  provideUserPreferencesProvider,
                  purchaseManagerProvider,
                  provideEventBusProvider,
                  getFeaturedShowsProvider,
                  getShowProvider,
                  getEpisodesBetweenProvider,
                  addFavoriteProvider,
                  removeFavoriteProvider));

      this.featuredContainerMembersInjector =
          FeaturedContainer_MembersInjector.create(
              featuredPresenterProvider, analyticsManagerProvider, provideUserPreferencesProvider);

      // Thirteen inputs; scoped per MainComponentImpl like the other main screen presenters.
      this.userShowsPresenterProvider =
          DoubleCheck.provider(
              UserShowsPresenter_Factory.create(
                  appNavigatorProvider,
                  provideEventBusProvider,
                  provideUserPreferencesProvider,
                  adViewModelTransformerProvider,
                  getTagsProvider,
                  getUsersShowsProvider,
                  removeFavoriteProvider,
                  addFavoriteProvider,
                  getEpisodeCountsProvider,
                  getNextUnwatchedEpisodeProvider,
                  markEpisodeWatchedProvider,
                  getPreferencesForShowProvider,
                  savePreferencesForShowProvider));

      this.userShowsContainerMembersInjector =
          UserShowsContainer_MembersInjector.create(
              userShowsPresenterProvider, provideUserPreferencesProvider, analyticsManagerProvider);

      // Uses the outer scoped schedule item transformer and shared ad transformer; also scoped per
      // MainComponentImpl.
      this.schedulePresenterProvider =
          DoubleCheck.provider(
              SchedulePresenter_Factory.create(
                  appNavigatorProvider,
                  provideEventBusProvider,
                  provideUserPreferencesProvider,
                  adViewModelTransformerProvider,
                  getTagsProvider,
                  getEpisodesBetweenProvider,
                  getShowProvider,
                  markEpisodeWatchedProvider,
                  markEpisodeUnwatchedProvider,
                  scheduleItemViewModelTransformerProvider,
                  getPreferencesForShowProvider,
                  savePreferencesForShowProvider));

      this.scheduleContainerMembersInjector =
          ScheduleContainer_MembersInjector.create(
              provideUserPreferencesProvider, schedulePresenterProvider, analyticsManagerProvider);

      // The to-do list presenter uses shows, episode counts and tags; like the others it is one
      // instance per MainComponentImpl.
      this.toDoPresenterProvider =
          DoubleCheck.provider(
              ToDoPresenter_Factory.create(
                  appNavigatorProvider,
                  provideEventBusProvider,
                  provideUserPreferencesProvider,
                  adViewModelTransformerProvider,
                  getTagsProvider,
                  getUsersShowsProvider,
                  getEpisodeCountsProvider));

      this.toDoContainerMembersInjector =
          ToDoContainer_MembersInjector.create(
              toDoPresenterProvider, provideUserPreferencesProvider, analyticsManagerProvider);

      // Top favourites use case built the same way as GetFeaturedShows.
      this.getTopFavsProvider =
          GetTopFavs_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      // Eight inputs; scoped per MainComponentImpl.
      this.topFavsPresenterProvider =
          DoubleCheck.provider(
              TopFavsPresenter_Factory.create(
                  appNavigatorProvider,
                  provideEventBusProvider,
                  provideUserPreferencesProvider,
                  adViewModelTransformerProvider,
                  getTopFavsProvider,
                  addFavoriteProvider,
                  removeFavoriteProvider,
                  markEpisodeWatchedProvider));

      this.topFavsContainerMembersInjector =
          TopFavsContainer_MembersInjector.create(
              topFavsPresenterProvider, provideUserPreferencesProvider, analyticsManagerProvider);
    }

    /**
     * Fills MainActivity from seven outer providers, among them the application-level
     * MainPresenter.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(FeaturedContainer featuredContainer) {
      featuredContainerMembersInjector.injectMembers(featuredContainer);
    }

    @Override
    public void inject(UserShowsContainer userShowsContainer) {
      userShowsContainerMembersInjector.injectMembers(userShowsContainer);
    }

    @Override
    public void inject(ScheduleContainer scheduleContainer) {
      scheduleContainerMembersInjector.injectMembers(scheduleContainer);
    }

    @Override
    public void inject(ToDoContainer toDoContainer) {
      toDoContainerMembersInjector.injectMembers(toDoContainer);
    }

    @Override
    public void inject(TopFavsContainer topFavsContainer) {
      topFavsContainerMembersInjector.injectMembers(topFavsContainer);
    }
  }

  /**
   * Inner builder; module() must be called before build(), and nothing else is configured.
   */
  private final class ShowTodoComponentBuilder implements ShowTodoComponent.Builder {
    private ShowTodoModule showTodoModule;

    /**
     * Rejects null with NullPointerException; a second call replaces the stored module.
     */
    @Override
    public ShowTodoComponentBuilder module(ShowTodoModule module) {
      this.showTodoModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException when no module was set; otherwise builds a component that keeps
     * this builder's module.
     */
    @Override
    public ShowTodoComponent build() {
      if (showTodoModule == null) {
        throw new IllegalStateException(ShowTodoModule.class.getCanonicalName() + " must be set");
      }
      return new ShowTodoComponentImpl(this);
    }
  }

  /**
   * Per-screen component: each instance owns one view model provider, scoped to that instance, and
   * borrows the rest from the outer component.
   */
  private final class ShowTodoComponentImpl implements ShowTodoComponent {
    private Provider<ShowTodoViewModel> provideViewModelProvider;

    private MembersInjector<ShowTodoActivity> showTodoActivityMembersInjector;

    private ShowTodoComponentImpl(ShowTodoComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShowTodoComponentBuilder builder) {

      // The module gets ten outer providers, including the resources provider assigned last in the
      // outer initialize. DoubleCheck makes every ShowTodoActivity injected through this component
      // share one view model; a new component creates a new one.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ShowTodoModule_ProvideViewModelFactory.create(
                  builder.showTodoModule,
                  provideUserPreferencesProvider,
                  appNavigatorProvider,
                  provideResourcesProvider,
                  analyticsManagerProvider,
                  getEpisodesOfShowProvider,
                  getEpisodeCountsProvider,
                  markEpisodeWatchedProvider,
                  markSeasonWatchedProvider,
                  markAiredWatchedProvider,
                  markShowWatchedProvider));

      this.showTodoActivityMembersInjector =
          ShowTodoActivity_MembersInjector.create(provideViewModelProvider);
    }

    /**
     * Fills the activity's fields; with the scoped provider, repeated injection through this
     * component yields the same view model.
     */
    @Override
    public void injectMembers(ShowTodoActivity activity) {
      showTodoActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Same contract as the ShowTodo builder: a non-null module is required before build().
   */
  private final class ShowPreferencesComponentBuilder
      implements ShowPreferencesComponent.Builder {
    private ShowPreferencesModule showPreferencesModule;

    @Override
    public ShowPreferencesComponentBuilder module(ShowPreferencesModule module) {
      this.showPreferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShowPreferencesComponent build() {
      // The message names the module class, making a missing module() call easy to spot.
      if (showPreferencesModule == null) {
        throw new IllegalStateException(
            ShowPreferencesModule.class.getCanonicalName() + " must be set");
      }
      return new ShowPreferencesComponentImpl(this);
    }
  }

  /**
   * Like ShowTodoComponentImpl, a per-instance component built around one module-supplied show.
   */
  private final class ShowPreferencesComponentImpl implements ShowPreferencesComponent {
    /**
     * Shadows the outer getShowProvider, which supplies GetShow; inside this class the name refers
     * to this Provider<Show> from the module.
     */
    private Provider<Show> getShowProvider;

    private Provider<CheckShowTracked> checkShowTrackedProvider;

    private Provider<ShowPreferencesViewModel> showPreferencesViewModelProvider;

    private MembersInjector<ShowPreferencesActivity> showPreferencesActivityMembersInjector;

    private ShowPreferencesComponentImpl(ShowPreferencesComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShowPreferencesComponentBuilder builder) {

      // Unscoped, so each get() calls the module again for the show.
      this.getShowProvider =
          ShowPreferencesModule_GetShowFactory.create(builder.showPreferencesModule);

      // Checks tracking through the outer show tag and show DAO providers.
      this.checkShowTrackedProvider =
          CheckShowTracked_Factory.create(provideShowTagDAOProvider, provideShowDAOProvider);

      // The no-op injector means the view model only gets constructor inputs: the module's show,
      // the tracked check, and the outer get and save preferences use cases. Scoped per component
      // instance.
      this.showPreferencesViewModelProvider =
          DoubleCheck.provider(
              ShowPreferencesViewModel_Factory.create(
                  MembersInjectors.<ShowPreferencesViewModel>noOp(),
                  getShowProvider,
                  checkShowTrackedProvider,
                  getPreferencesForShowProvider,
                  savePreferencesForShowProvider));

      this.showPreferencesActivityMembersInjector =
          ShowPreferencesActivity_MembersInjector.create(showPreferencesViewModelProvider);
    }

    @Override
    public void injectMembers(ShowPreferencesActivity activity) {
      showPreferencesActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder with no required state; the module handed to module() is not stored.
   */
  private final class AllShowPreferencesComponentBuilder
      implements AllShowPreferencesComponent.Builder {
    @Override
    public AllShowPreferencesComponentBuilder module(AllShowPreferencesModule module) {
      return this;
    }

    /**
     * Nothing to check, so build() always succeeds and returns a new component.
     */
    @Override
    public AllShowPreferencesComponent build() {
      return new AllShowPreferencesComponentImpl(this);
    }
  }

  /**
   * Holds one scoped view model and the activity injector; everything else comes from the outer
   * component.
   */
  private final class AllShowPreferencesComponentImpl implements AllShowPreferencesComponent {
    private Provider<AllShowPreferencesViewModel> allShowPreferencesViewModelProvider;

    private MembersInjector<AllShowPreferencesActivity> allShowPreferencesActivityMembersInjector;

    private AllShowPreferencesComponentImpl(AllShowPreferencesComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AllShowPreferencesComponentBuilder builder) {

      // Built from the outer user shows query, navigator and preferences; DoubleCheck gives one
      // view model per component instance.
      this.allShowPreferencesViewModelProvider =
          DoubleCheck.provider(
              AllShowPreferencesViewModel_Factory.create(
                  getUsersShowsProvider, appNavigatorProvider, provideUserPreferencesProvider));

      this.allShowPreferencesActivityMembersInjector =
          AllShowPreferencesActivity_MembersInjector.create(allShowPreferencesViewModelProvider);
    }

    /**
     * Fills the activity with this component's single view model.
     */
    @Override
    public void injectMembers(AllShowPreferencesActivity activity) {
      allShowPreferencesActivityMembersInjector.injectMembers(activity);
    }
  }
}
