/*
 * Assembles the application's Dagger object graph behind ApplicationComponent and hands finished
 * objects to activities, fragments, views, services, jobs and receivers. Builder collects five
 * modules; the constructor keeps DatabaseModule and runs initialize and then initialize2, which
 * assign the Provider fields in dependency order. Long-lived bindings are wrapped in DoubleCheck,
 * so each is created on its first get() and then shared. Each public inject call forwards to a
 * private injectX that feeds MembersInjector setters: shared objects come from those providers,
 * and short-lived ones (presenters, use cases, AnalyticsManager, AppNavigator) come from private
 * get helpers that build new instances on every call. The main, show-to-do and show-preferences
 * sub-components are inner classes that read the outer provider fields, so they are only built
 * after construction has finished.
 */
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
import com.cyvivia.TVSFApplication;
import com.cyvivia.TVSFApplication_MembersInjector;
import com.cyvivia.admin.AdminActivity;
import com.cyvivia.admin.AdminActivity_MembersInjector;
import com.cyvivia.admin.EpisodeAdminActivity;
import com.cyvivia.admin.EpisodeAdminActivity_MembersInjector;
import com.cyvivia.admin.ShowAdminActivity;
import com.cyvivia.admin.ShowAdminActivity_MembersInjector;
import com.cyvivia.ads.AdManager;
import com.cyvivia.ads.AdManager_Factory;
import com.cyvivia.ads.AdmobAdView;
import com.cyvivia.ads.AdmobAdView_MembersInjector;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.analytics.AnalyticsManager_Factory;
import com.cyvivia.appwidget.AppWidgetConfigurationActivity;
import com.cyvivia.appwidget.AppWidgetConfigurationActivity_MembersInjector;
import com.cyvivia.appwidget.AppWidgetConfigurationContainer;
import com.cyvivia.appwidget.AppWidgetConfigurationContainer_MembersInjector;
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment;
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetContextMenuActivity;
import com.cyvivia.appwidget.AppWidgetContextMenuActivity_MembersInjector;
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment;
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.TVSFAppWidgetProvider;
import com.cyvivia.appwidget.TVSFAppWidgetProvider_MembersInjector;
import com.cyvivia.appwidget.TVSFRemoteViewsService;
import com.cyvivia.appwidget.TVSFRemoteViewsService_MembersInjector;
import com.cyvivia.auth.TVSFAccountAuthenticator;
import com.cyvivia.auth.TVSFAccountAuthenticator_Factory;
import com.cyvivia.auth.TVSFAuthenticatorService;
import com.cyvivia.auth.TVSFAuthenticatorService_MembersInjector;
import com.cyvivia.base.activity.FilterBottomSheetActivity;
import com.cyvivia.base.activity.FilterBottomSheetActivity_MembersInjector;
import com.cyvivia.calendarsync.CalendarSyncManager;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer_MembersInjector;
import com.cyvivia.calendarsync.CalendarSyncTagSelectionPresenter;
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment;
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment_MembersInjector;
import com.cyvivia.changeemail.ChangeEmailAddressPresenter;
import com.cyvivia.changepassword.ChangePasswordDialogFragment;
import com.cyvivia.changepassword.ChangePasswordDialogFragment_MembersInjector;
import com.cyvivia.changepassword.ChangePasswordPresenter;
import com.cyvivia.createtag.CreateEditTagActivity;
import com.cyvivia.createtag.CreateEditTagActivity_MembersInjector;
import com.cyvivia.createtag.CreateEditTagContainer;
import com.cyvivia.createtag.CreateEditTagContainer_MembersInjector;
import com.cyvivia.createtag.CreateEditTagPresenter;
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
import com.cyvivia.data.database.RecentSearchDao;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowPreferencesDao;
import com.cyvivia.data.database.ShowTagDao;
import com.cyvivia.data.database.SuggestionDao;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.data.database.TagDao;
import com.cyvivia.data.store.TVSFCredentialsStore;
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment;
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment_MembersInjector;
import com.cyvivia.deletetag.DeleteTagPresenter;
import com.cyvivia.domain.manager.AppTasks;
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
import com.cyvivia.domain.manager.TraktNotificationManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.manager.TraktSyncManager_Factory;
import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddFavorite_Factory;
import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.ChangeEmailAddress;
import com.cyvivia.domain.usecase.ChangePassword;
import com.cyvivia.domain.usecase.CheckShowTracked;
import com.cyvivia.domain.usecase.CheckShowTracked_Factory;
import com.cyvivia.domain.usecase.CheckUserExists;
import com.cyvivia.domain.usecase.CheckUserExists_Factory;
import com.cyvivia.domain.usecase.CreateTag;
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
import com.cyvivia.domain.usecase.DownloadSuggestions;
import com.cyvivia.domain.usecase.GenerateToken;
import com.cyvivia.domain.usecase.GenerateToken_Factory;
import com.cyvivia.domain.usecase.GetEpisode;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodeCounts_Factory;
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode;
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetEpisodesBetween_Factory;
import com.cyvivia.domain.usecase.GetEpisodesByTag;
import com.cyvivia.domain.usecase.GetEpisodesOfSeason;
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
import com.cyvivia.domain.usecase.GetRecentSearches;
import com.cyvivia.domain.usecase.GetRecentSearches_Factory;
import com.cyvivia.domain.usecase.GetSeasons;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetShowTagsForShow;
import com.cyvivia.domain.usecase.GetShowTagsForTag;
import com.cyvivia.domain.usecase.GetShow_Factory;
import com.cyvivia.domain.usecase.GetShowsByTag;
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
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched_Factory;
import com.cyvivia.domain.usecase.MarkShowUnwatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.MarkShowWatched_Factory;
import com.cyvivia.domain.usecase.RefreshEpisodes;
import com.cyvivia.domain.usecase.RefreshShow;
import com.cyvivia.domain.usecase.RefreshUserData;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.RemoveFavorite_Factory;
import com.cyvivia.domain.usecase.RemoveShowTag;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.domain.usecase.SavePreferencesForShow_Factory;
import com.cyvivia.domain.usecase.SearchShows;
import com.cyvivia.domain.usecase.SearchShows_Factory;
import com.cyvivia.domain.usecase.SearchSuggestions;
import com.cyvivia.domain.usecase.SearchSuggestions_Factory;
import com.cyvivia.domain.usecase.SyncTraktData;
import com.cyvivia.domain.usecase.SyncTraktData_Factory;
import com.cyvivia.domain.usecase.UpdateTag;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData;
import com.cyvivia.domain.usecase.UploadUnsyncedUserData_Factory;
import com.cyvivia.domain.usecase.UploadUserData;
import com.cyvivia.donate.DonateContainer;
import com.cyvivia.donate.DonateContainer_MembersInjector;
import com.cyvivia.donate.DonatePresenter;
import com.cyvivia.episodecardpager.EpisodeCardPagerPresenter;
import com.cyvivia.episodecardpager.EpisodeCardPagerView;
import com.cyvivia.episodecardpager.EpisodeCardPagerView_MembersInjector;
import com.cyvivia.episodecardpager.EpisodeCardPresenter;
import com.cyvivia.episodecardpager.EpisodeCardView;
import com.cyvivia.episodecardpager.EpisodeCardView_MembersInjector;
import com.cyvivia.episodeoverview.EpisodeDetailsContainer;
import com.cyvivia.episodeoverview.EpisodeDetailsContainer_MembersInjector;
import com.cyvivia.episodeoverview.EpisodeDetailsPresenter;
import com.cyvivia.episodeoverview.EpisodeOverviewActivity;
import com.cyvivia.episodeoverview.EpisodeOverviewActivity_MembersInjector;
import com.cyvivia.episodeoverview.EpisodeOverviewContainer;
import com.cyvivia.episodeoverview.EpisodeOverviewContainer_MembersInjector;
import com.cyvivia.episodeoverview.EpisodeOverviewPresenter;
import com.cyvivia.export.ExportManager;
import com.cyvivia.export.ExportManager_Factory;
import com.cyvivia.featured.FeaturedContainer;
import com.cyvivia.featured.FeaturedContainer_MembersInjector;
import com.cyvivia.featured.FeaturedFanartPagerView;
import com.cyvivia.featured.FeaturedPresenter;
import com.cyvivia.featured.FeaturedPresenter_Factory;
import com.cyvivia.featured.FeaturedShowFanartView;
import com.cyvivia.featured.FeaturedShowFanartView_MembersInjector;
import com.cyvivia.featured.FeaturedShowPosterView;
import com.cyvivia.featured.FeaturedShowPosterView_MembersInjector;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.event.FirebaseEventManager_Factory;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.firebase.privacy.PrivacyManager_Factory;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.firebase.trakt.TraktPreferences_Factory;
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment;
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment_MembersInjector;
import com.cyvivia.forgotpassword.ForgotPasswordPresenter;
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
import com.cyvivia.injector.module.ApplicationModule_ProvideResourcesFactory;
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
import com.cyvivia.licenses.OpenSourceLicenseActivity;
import com.cyvivia.licenses.OpenSourceLicenseActivity_MembersInjector;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver;
import com.cyvivia.lifecycle.ApplicationLifecycleObserver_Factory;
import com.cyvivia.lifecycle.BootCompletedReceiver;
import com.cyvivia.lifecycle.BootCompletedReceiver_MembersInjector;
import com.cyvivia.logging.CrashReportingTree;
import com.cyvivia.logging.CrashReportingTree_Factory;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.logging.FileLoggingTree_Factory;
import com.cyvivia.login.LoginActivity;
import com.cyvivia.login.LoginActivity_MembersInjector;
import com.cyvivia.login.LoginContainer;
import com.cyvivia.login.LoginContainer_MembersInjector;
import com.cyvivia.login.LoginPresenter;
import com.cyvivia.login.LoginPresenter_Factory;
import com.cyvivia.main.LogoutConfirmationDialogFragment;
import com.cyvivia.main.LogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.main.MainActivity;
import com.cyvivia.main.MainActivity_MembersInjector;
import com.cyvivia.main.MainPresenter;
import com.cyvivia.main.MainPresenter_Factory;
import com.cyvivia.main.NavigationHeaderContainer;
import com.cyvivia.main.NavigationHeaderContainer_MembersInjector;
import com.cyvivia.main.NavigationHeaderPresenter;
import com.cyvivia.main.NavigationHeaderPresenter_Factory;
import com.cyvivia.main.NavigationViewContainer;
import com.cyvivia.main.NavigationViewContainer_MembersInjector;
import com.cyvivia.migration.MigrationManager;
import com.cyvivia.migration.MigrationManager_Factory;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.navigation.AppNavigator_Factory;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.notifications.EpisodeNotificationManager_Factory;
import com.cyvivia.notifications.EpisodeNotificationReceiver;
import com.cyvivia.notifications.EpisodeNotificationReceiver_MembersInjector;
import com.cyvivia.notifications.ScheduleEpisodeNotifications;
import com.cyvivia.notifications.UnscheduleEpisodeNotifications;
import com.cyvivia.premium.PremiumKeyContainer;
import com.cyvivia.premium.PremiumKeyContainer_MembersInjector;
import com.cyvivia.premium.PremiumKeyPresenter;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.purchases.PurchaseManager_Factory;
import com.cyvivia.schedule.ScheduleContainer;
import com.cyvivia.schedule.ScheduleContainer_MembersInjector;
import com.cyvivia.schedule.ScheduleItemView;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer_Factory;
import com.cyvivia.schedule.SchedulePresenter;
import com.cyvivia.schedule.SchedulePresenter_Factory;
import com.cyvivia.schedule.filter.ScheduleFilterContainer;
import com.cyvivia.schedule.filter.ScheduleFilterContainer_MembersInjector;
import com.cyvivia.schedule.filter.ScheduleFilterPresenter;
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment;
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.search.ShowSearchActivity;
import com.cyvivia.search.ShowSearchActivity_MembersInjector;
import com.cyvivia.search.ShowSearchContainer;
import com.cyvivia.search.ShowSearchContainer_MembersInjector;
import com.cyvivia.search.ShowSearchPresenter;
import com.cyvivia.search.ShowSearchPresenter_Factory;
import com.cyvivia.service.CalendarSyncIntentService;
import com.cyvivia.service.CalendarSyncIntentService_MembersInjector;
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService;
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService_MembersInjector;
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService;
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService_MembersInjector;
import com.cyvivia.service.ShowSuggestionDownloadService;
import com.cyvivia.service.ShowSuggestionDownloadService_MembersInjector;
import com.cyvivia.service.TraktExportDataIntentService;
import com.cyvivia.service.TraktExportDataIntentService_MembersInjector;
import com.cyvivia.service.TraktListTagSyncIntentService;
import com.cyvivia.service.TraktListTagSyncIntentService_MembersInjector;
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
import com.cyvivia.settings.AccountSettingsFragment;
import com.cyvivia.settings.AccountSettingsFragment_MembersInjector;
import com.cyvivia.settings.CalendarSyncSettingsFragment;
import com.cyvivia.settings.CalendarSyncSettingsFragment_MembersInjector;
import com.cyvivia.settings.EpisodeSettingsFragment;
import com.cyvivia.settings.EpisodeSettingsFragment_MembersInjector;
import com.cyvivia.settings.InfoSettingsActivity;
import com.cyvivia.settings.InfoSettingsFragment;
import com.cyvivia.settings.InfoSettingsFragment_MembersInjector;
import com.cyvivia.settings.NotificationSettingsFragment;
import com.cyvivia.settings.NotificationSettingsFragment_MembersInjector;
import com.cyvivia.settings.PersonalizationSettingsFragment;
import com.cyvivia.settings.PersonalizationSettingsFragment_MembersInjector;
import com.cyvivia.settings.SettingsActivity;
import com.cyvivia.settings.SettingsActivity_MembersInjector;
import com.cyvivia.settings.SettingsContainer;
import com.cyvivia.settings.SettingsContainer_MembersInjector;
import com.cyvivia.settings.SettingsPresenter;
import com.cyvivia.settings.SettingsPresenter_Factory;
import com.cyvivia.settings.TraktSettingsFragment;
import com.cyvivia.settings.TraktSettingsFragment_MembersInjector;
import com.cyvivia.showoverview.SeasonEpisodesListContainer;
import com.cyvivia.showoverview.SeasonEpisodesListContainer_MembersInjector;
import com.cyvivia.showoverview.SeasonEpisodesListPresenter;
import com.cyvivia.showoverview.ShowActorsContainer;
import com.cyvivia.showoverview.ShowActorsContainer_MembersInjector;
import com.cyvivia.showoverview.ShowActorsPresenter;
import com.cyvivia.showoverview.ShowDetailsContainer;
import com.cyvivia.showoverview.ShowDetailsContainer_MembersInjector;
import com.cyvivia.showoverview.ShowDetailsPresenter;
import com.cyvivia.showoverview.ShowOverviewActivity;
import com.cyvivia.showoverview.ShowOverviewActivity_MembersInjector;
import com.cyvivia.showoverview.ShowOverviewContainer;
import com.cyvivia.showoverview.ShowOverviewContainer_MembersInjector;
import com.cyvivia.showoverview.ShowOverviewPresenter;
import com.cyvivia.showpreferences.AllShowPreferencesActivity;
import com.cyvivia.showpreferences.AllShowPreferencesActivity_MembersInjector;
import com.cyvivia.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.showpreferences.AllShowPreferencesModule;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel;
import com.cyvivia.showpreferences.AllShowPreferencesViewModel_Factory;
import com.cyvivia.showpreferences.ShowPreferencesActivity;
import com.cyvivia.showpreferences.ShowPreferencesActivity_MembersInjector;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesModule;
import com.cyvivia.showpreferences.ShowPreferencesModule_GetShowFactory;
import com.cyvivia.showpreferences.ShowPreferencesViewModel;
import com.cyvivia.showpreferences.ShowPreferencesViewModel_Factory;
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment;
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.shows.user.UserShowsContainer;
import com.cyvivia.shows.user.UserShowsContainer_MembersInjector;
import com.cyvivia.shows.user.UserShowsPresenter;
import com.cyvivia.shows.user.UserShowsPresenter_Factory;
import com.cyvivia.shows.user.UserShowsSortDialogFragment;
import com.cyvivia.shows.user.UserShowsSortDialogFragment_MembersInjector;
import com.cyvivia.shows.user.filter.UserShowFilterContainer;
import com.cyvivia.shows.user.filter.UserShowFilterContainer_MembersInjector;
import com.cyvivia.shows.user.filter.UserShowFilterPresenter;
import com.cyvivia.showtodo.ShowTodoActivity;
import com.cyvivia.showtodo.ShowTodoActivity_MembersInjector;
import com.cyvivia.showtodo.ShowTodoComponent;
import com.cyvivia.showtodo.ShowTodoModule;
import com.cyvivia.showtodo.ShowTodoModule_ProvideViewModelFactory;
import com.cyvivia.showtodo.ShowTodoViewModel;
import com.cyvivia.splash.SplashActivity;
import com.cyvivia.splash.SplashActivity_MembersInjector;
import com.cyvivia.support.ContactSupportContainer;
import com.cyvivia.support.ContactSupportContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedActivity;
import com.cyvivia.tagdetails.TaggedActivity_MembersInjector;
import com.cyvivia.tagdetails.TaggedContainer;
import com.cyvivia.tagdetails.TaggedContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedEpisodesContainer;
import com.cyvivia.tagdetails.TaggedEpisodesContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedEpisodesPresenter;
import com.cyvivia.tagdetails.TaggedPresenter;
import com.cyvivia.tagdetails.TaggedShowsContainer;
import com.cyvivia.tagdetails.TaggedShowsContainer_MembersInjector;
import com.cyvivia.tagdetails.TaggedShowsPresenter;
import com.cyvivia.tags.TagsActivity;
import com.cyvivia.tags.TagsContainer;
import com.cyvivia.tags.TagsContainer_MembersInjector;
import com.cyvivia.tags.TagsPresenter;
import com.cyvivia.tagselection.EpisodeTagSelectionContainer;
import com.cyvivia.tagselection.EpisodeTagSelectionContainer_MembersInjector;
import com.cyvivia.tagselection.EpisodeTagsPresenter;
import com.cyvivia.tagselection.NotificationTagSelectionContainer;
import com.cyvivia.tagselection.NotificationTagSelectionContainer_MembersInjector;
import com.cyvivia.tagselection.NotificationTagSelectionPresenter;
import com.cyvivia.tagselection.ShowTagsPresenter;
import com.cyvivia.tagselection.ShowTagsSelectionContainer;
import com.cyvivia.tagselection.ShowTagsSelectionContainer_MembersInjector;
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment;
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment_MembersInjector;
import com.cyvivia.todo.ToDoContainer;
import com.cyvivia.todo.ToDoContainer_MembersInjector;
import com.cyvivia.todo.ToDoItemPresenter;
import com.cyvivia.todo.ToDoItemView;
import com.cyvivia.todo.ToDoItemView_MembersInjector;
import com.cyvivia.todo.ToDoPresenter;
import com.cyvivia.todo.ToDoPresenter_Factory;
import com.cyvivia.todo.ToDoSortDialogFragment;
import com.cyvivia.todo.ToDoSortDialogFragment_MembersInjector;
import com.cyvivia.todo.filter.ToDoFilterContainer;
import com.cyvivia.todo.filter.ToDoFilterContainer_MembersInjector;
import com.cyvivia.todo.filter.ToDoFilterPresenter;
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment;
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsContainer;
import com.cyvivia.topfavs.TopFavsContainer_MembersInjector;
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsPresenter;
import com.cyvivia.topfavs.TopFavsPresenter_Factory;
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment;
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment_MembersInjector;
import com.cyvivia.topfavs.filter.TopFavsFilterContainer;
import com.cyvivia.topfavs.filter.TopFavsFilterContainer_MembersInjector;
import com.cyvivia.topfavs.filter.TopFavsFilterPresenter;
import com.cyvivia.trakt.TraktAuthActivity;
import com.cyvivia.trakt.TraktAuthActivity_MembersInjector;
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment;
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.trakt.job.TraktListSyncJob;
import com.cyvivia.trakt.job.TraktListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchListSyncJob;
import com.cyvivia.trakt.job.TraktWatchListSyncJob_MembersInjector;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob_MembersInjector;
import com.cyvivia.trakt.store.TraktCredentialsStore;
import com.cyvivia.trakt.tasks.TraktTasks;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserManager_Factory;
import com.cyvivia.user.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ApplicationComponent with a private constructor, so builder().build() is the only way
 * to get an instance. It hands out two kinds of objects: scoped ones behind DoubleCheck providers,
 * created once on first get() and reused for the life of this component, and unscoped ones that
 * plain factories or the private get helpers create anew on each request.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept as a field because the private get methods call the static DatabaseModule factory methods
   * with this module directly, instead of going through the matching DAO provider fields.
   *
   * The only final dependency. Every DAO is obtained by passing it to a static factory method on
   * each call, and this class keeps no DAO of its own between calls.
   *
   * This is the only module held directly. It backs the show DAO handed to ShowAdminActivity.
   */
  private final DatabaseModule databaseModule;

  /**
   * DoubleCheck over a factory with no dependencies, so one CrashReportingTree is created on first
   * use and kept; injectTVSFApplication is its only reader in this class.
   */
  private Provider<CrashReportingTree> crashReportingTreeProvider;

  /**
   * Scoped MainPresenter built from twenty provider arguments in initialize. MainComponentImpl
   * reads it, so every MainActivity injected through any MainComponentImpl receives this same
   * presenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Assigned inline deep inside the tVSFApiClientProvider statement, where it is built from
   * userManagerProvider. AuthInterceptor and ExportManager both read this one scoped store.
   */
  private Provider<TVSFCredentialsStore> provideCredentialsStoreProvider;

  /**
   * Scoped API client. ApiModule's service providers, ShowManager, TagManager, DataSyncManager and
   * getUploadUserData all take it, so its assignment has to come before all of theirs in
   * initialize.
   */
  private Provider<TVSFApiClient> tVSFApiClientProvider;

  /**
   * Scoped; read by FirebaseEventManager, MigrationManager, LogoutUser, LoginPresenter and
   * MainPresenter.
   */
  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  /**
   * Unscoped LoginUser factory over the shared user service; loginPresenterProvider is the only
   * factory that captures it.
   */
  private Provider<LoginUser> loginUserProvider;

  /**
   * Scoped authenticator built from the context and the account manager; it is injected into
   * TVSFAuthenticatorService.
   */
  private Provider<TVSFAccountAuthenticator> tVSFAccountAuthenticatorProvider;

  /**
   * Scoped and assigned near the top of initialize because many of the factories that follow
   * capture it; applicationContext() returns its value.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Scoped. Its factory takes the context provider, so it must follow that assignment;
   * getAnalyticsManager reads it on every call.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Scoped user preferences, the most widely injected dependency here. It is assigned in
   * initialize after traktSyncManagerProvider, which does not take it, and before every factory
   * that does.
   */
  private Provider<UserPreferences> provideUserPreferencesProvider;

  /**
   * Scoped and built from the FirebaseDatabase provider. It is assigned before
   * traktSyncManagerProvider and analyticsManagerProvider because both capture it.
   */
  private Provider<TraktPreferences> traktPreferencesProvider;

  /**
   * Unscoped factory handed to other factories. Each get() produces a new AnalyticsManager over
   * the same scoped dependencies, as getAnalyticsManager() does for direct injections.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Unscoped; used by factory-built presenters and by the nested components, while the private
   * helpers call getAppNavigator() instead. Either way each request yields a new navigator.
   */
  private Provider<AppNavigator> appNavigatorProvider;

  /**
   * Scoped show service over the API client. It is assigned before migrationManagerProvider,
   * searchShowsProvider and MainComponentImpl's GetFeaturedShows and GetTopFavs factories, which
   * capture it.
   */
  private Provider<ShowService> provideShowServiceProvider;

  /**
   * Scoped tag service; getRefreshUserData is its only reader in this class.
   */
  private Provider<TagService> provideTagServiceProvider;

  /**
   * Scoped episode service, assigned before traktSyncManagerProvider because that factory captures
   * it.
   */
  private Provider<EpisodeService> provideEpisodeServiceProvider;

  /**
   * Scoped preferences service; migrationManagerProvider is its only consumer here.
   */
  private Provider<PreferenceService> providePreferencesServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() asks DatabaseModule again. The scoped ShowManager,
   * EpisodeManager, TagManager and DataSyncManager factories capture it.
   */
  private Provider<TVSFDatabase> provideDatabaseProvider;

  /**
   * Unwrapped; read by the TraktSyncManager, GetFavorites, DeleteAllShows, GetShow, GetUsersShows
   * and CheckShowTracked factories.
   */
  private Provider<ShowDao> provideShowDAOProvider;

  /**
   * Assigned inline as the last argument of TraktSyncManager_Factory.create. deleteAllTagsProvider
   * and getTagsProvider read the field later, so that inline assignment has to stay ahead of both.
   */
  private Provider<TagDao> provideTagDAOProvider;

  /**
   * Unwrapped; captured by TraktSyncManager, EpisodeNotificationManager and the episode use-case
   * factories, including two that initialize2 sets.
   */
  private Provider<EpisodeDao> provideEpisodeDAOProvider;

  /**
   * Assigned inline inside the showPreferencesManagerProvider statement;
   * deleteAllShowPreferencesProvider and getPreferencesForShowProvider read it afterwards.
   */
  private Provider<ShowPreferencesDao> provideShowPreferencesDaoProvider;

  /**
   * Scoped; MigrationManager, LogoutUser, MainPresenter, SavePreferencesForShow and
   * showPreferencesManager() all share its single instance.
   */
  private Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  /**
   * Assigned inline in the deleteAllEpisodeTagsProvider statement, its only consumer; the private
   * helpers call the static EpisodeTagDAO method instead.
   */
  private Provider<EpisodeTagDao> provideEpisodeTagDAOProvider;

  /**
   * Assigned inline in the deleteAllShowTagsProvider statement. ShowPreferencesComponentImpl later
   * passes it to CheckShowTracked, which works because initialize has finished by the time any
   * nested component is built.
   */
  private Provider<ShowTagDao> provideShowTagDAOProvider;

  /**
   * One Provider per binding. A field can only be used as a factory argument once it has been
   * assigned in initialize(). Before that it is still null.
   *
   * These provider fields are not final. The nested components pass them to factories at their
   * own construction time, so each field must already be assigned before a nested component is
   * built. A factory keeps the reference it was handed, so a field that is still null at that
   * moment stays null inside the factory even if it is set later.
   *
   * Nested components read these provider fields when they are created, so every one must be
   * assigned before a nested component is built. Otherwise a factory would capture a null
   * provider.
   */
  private Provider<AdManager> adManagerProvider;

  /**
   * Scoped observer built from FirebaseDatabase and injected into TVSFApplication.
   */
  private Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  /**
   * Scoped. Its factory takes fourteen providers, among them showManager, episodeManager,
   * tagManager, traktPreferences and the Trakt API client, so every one of them is assigned
   * earlier in initialize.
   */
  private Provider<TraktSyncManager> traktSyncManagerProvider;

  /**
   * Scoped; every Mark* and episode-tag helper calls get() on it, so all of them work through one
   * EpisodeManager.
   */
  private Provider<EpisodeManager> episodeManagerProvider;

  /**
   * Unscoped factory whose statement also assigns provideUserServiceProvider inline; only
   * migrationManagerProvider captures it.
   */
  private Provider<GenerateToken> generateTokenProvider;

  /**
   * Scoped; assigned before FirebaseEventManager, TraktPreferences, ShowPreferencesManager,
   * ApplicationLifecycleObserver and PrivacyManager, which capture it.
   */
  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  /**
   * Unscoped interceptor factory assigned inline inside the API client chain; it captures the
   * credentials store and the EventBus, and the scoped HTTP client captures it.
   */
  private Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Scoped; assigned inline as the only argument to TVSFApiClient_Factory, so it exists only as
   * part of the API client chain.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Scoped, so one EventBus is shared by every consumer and returned by eventBus(); posts and
   * registrations from different screens meet on the same bus.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Scoped; its assignment statement is also where userManagerProvider is first set.
   */
  private Provider<TraktCredentialsStore> provideTraktCredentialsStoreProvider;

  /**
   * Scoped and built from userManagerProvider, so it must follow the credentials-store statement
   * that assigns that field.
   */
  private Provider<TraktApiClient> provideTraktApiClientProvider;

  /**
   * Scoped; both UserManager and TVSFAccountAuthenticator capture it.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Scoped; getCalendarSyncManager is its only reader.
   */
  private Provider<ContentResolver> provideContentResolverProvider;

  /**
   * Scoped and assigned inline in the TraktTasks chain; LogoutUser and TraktSettingsFragment use
   * the same JobManager.
   */
  private Provider<JobManager> provideJobManagerProvider;

  /**
   * Assigned in initialize2; only ShowTodoComponentImpl's view model factory captures it.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Scoped. It is assigned in one statement with AppTasks, JobManager and the JobManager
   * Configuration nested inside, and Java evaluates the innermost assignment first.
   */
  private Provider<TraktTasks> provideTraktTasksProvider;

  /**
   * Unwrapped; only EpisodeNotificationManager captures it, while the scheduling helpers call the
   * static DatabaseModule method.
   */
  private Provider<EpisodeNotificationDao> provideNotificationDaoProvider;

  /**
   * Scoped; both notification scheduling helpers read it on each call.
   */
  private Provider<AlarmManager> provideAlarmManagerProvider;

  /**
   * Scoped; shared by TraktNotificationManager, EpisodeNotificationManager, LogoutUser and the
   * scheduler intent service.
   */
  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;

  /**
   * Scoped; given to the overview activities and EpisodeNotificationReceiver, and captured by
   * MainPresenter.
   */
  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  /**
   * Scoped; TraktSyncManager is its only consumer here.
   */
  private Provider<TraktNotificationManager> provideTraktNotificationManagerProvider;

  /**
   * Scoped; it is reached only as the JobManager factory's argument.
   */
  private Provider<Configuration> provideJobManagerConfigProvider;

  /**
   * Scoped; the application, LogoutUser and the refresh and scheduler services share it.
   */
  private Provider<GcmNetworkManager> provideNetworkManagerProvider;

  /**
   * Scoped and injected only into TVSFAppWidgetProvider.
   */
  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

  /**
   * Scoped, so the widget provider, the remote views service, the configuration screens and the
   * widget dialogs all read and write one AppWidgetPreferences.
   */
  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

  /**
   * Unscoped factory over showManagerProvider; captured by ShowSearchPresenter and by
   * MainComponentImpl's featured, user-shows and top-favs presenters.
   */
  private Provider<RemoveFavorite> removeFavoriteProvider;

  /**
   * Unscoped counterpart of removeFavoriteProvider, with the same consumers.
   */
  private Provider<AddFavorite> addFavoriteProvider;

  /**
   * Unscoped; NavigationHeaderPresenter is its only consumer.
   */
  private Provider<GetFavorites> getFavoritesProvider;

  /**
   * Unscoped and captured only by LogoutUser's factory, as are the other DeleteAll providers that
   * follow.
   */
  private Provider<DeleteAllShows> deleteAllShowsProvider;

  private Provider<DeleteAllEpisodes> deleteAllEpisodesProvider;

  private Provider<DeleteAllShowTags> deleteAllShowTagsProvider;

  private Provider<DeleteAllEpisodeTags> deleteAllEpisodeTagsProvider;

  private Provider<DeleteAllShowPreferences> deleteAllShowPreferencesProvider;

  private Provider<DeleteAllTags> deleteAllTagsProvider;

  /**
   * Outer GetShow factory, read by MainComponentImpl's featured and schedule presenters.
   */
  private Provider<GetShow> getShowProvider;

  /**
   * Unscoped over the tag DAO; captured by MainComponentImpl's user-shows, schedule and to-do
   * presenters.
   */
  private Provider<GetTags> getTagsProvider;

  /**
   * Set in initialize2; ShowTodoComponentImpl is its only consumer.
   */
  private Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  /**
   * Unscoped; read by ShowPreferencesComponentImpl and by MainComponentImpl's user-shows and
   * schedule presenters.
   */
  private Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  /**
   * Paired with getPreferencesForShowProvider across the same consumers, and backed by the scoped
   * ShowPreferencesManager.
   */
  private Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  /**
   * Unscoped; MainComponentImpl's featured and schedule presenters capture it.
   */
  private Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  /**
   * Scoped and assigned inline between TraktTasks and JobManager in the same statement.
   */
  private Provider<AppTasks> provideAppTasksProvider;

  /**
   * Assigned inline as an argument of PurchaseManager_Factory, its only consumer.
   */
  private Provider<PurchaseDao> providePurchaseDaoProvider;

  /**
   * Scoped. AdManager, SettingsPresenter and MainPresenter depend on it, so its statement comes
   * before theirs.
   */
  private Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * Scoped, built from the context and the TVSF credentials store, and injected into
   * AccountSettingsFragment.
   */
  private Provider<ExportManager> exportManagerProvider;

  /**
   * Scoped over the database and the API client; both uploadUnsyncedUserDataProvider and
   * getUploadUnsyncedUserData wrap this one instance.
   */
  private Provider<DataSyncManager> dataSyncManagerProvider;

  /**
   * Assigned inline as the last argument of FirebaseEventManager_Factory.
   */
  private Provider<EventDao> provideEventDaoProvider;

  /**
   * Scoped; PurchaseManager, AdManager, MainPresenter and the premium and donate presenters read
   * it.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Unscoped factory taking seventeen providers, including every DeleteAll provider. Only
   * mainPresenterProvider captures it, so it must be assigned before that statement.
   */
  private Provider<LogoutUser> logoutUserProvider;

  /**
   * Scoped; first assigned inline inside the provideTraktCredentialsStoreProvider statement, the
   * earliest point at which any factory needs it.
   */
  private Provider<UserManager> userManagerProvider;

  /**
   * Scoped and injected into NavigationHeaderContainer.
   */
  private Provider<NavigationHeaderPresenter> navigationHeaderPresenterProvider;

  /**
   * Scoped; the application, InfoSettingsFragment and ContactSupportContainer share one
   * FileLoggingTree.
   */
  private Provider<FileLoggingTree> fileLoggingTreeProvider;

  /**
   * Scoped; captured by ShowManager, EpisodeManager, TagManager, LogoutUser and MainPresenter,
   * which is why it is assigned early.
   */
  private Provider<FirebaseEventManager> firebaseEventManagerProvider;

  /**
   * Scoped; SplashActivity is its only recipient.
   */
  private Provider<MigrationManager> migrationManagerProvider;

  /**
   * Scoped; LoginPresenter, MainPresenter and InfoSettingsFragment share it.
   */
  private Provider<PrivacyManager> privacyManagerProvider;

  /**
   * Scoped; AddFavorite, RemoveFavorite, AddShowTag, RemoveShowTag and RefreshEpisodes all work
   * through it.
   */
  private Provider<ShowManager> showManagerProvider;

  /**
   * Scoped wrapper over traktSyncManagerProvider, injected into both user-data refresh services.
   */
  private Provider<SyncTraktData> syncTraktDataProvider;

  /**
   * Scoped; DeleteTag, CreateTag and UpdateTag share it, and TraktSyncManager captures it.
   */
  private Provider<TagManager> tagManagerProvider;

  /**
   * Unscoped; captured by MainComponentImpl's user-shows presenter.
   */
  private Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;

  /**
   * Set in initialize2; ShowTodoComponentImpl captures it, as it does the aired and show variants
   * below.
   */
  private Provider<MarkSeasonWatched> markSeasonWatchedProvider;

  private Provider<MarkShowWatched> markShowWatchedProvider;

  /**
   * Unscoped; captured by SearchShows, LogoutUser and MainComponentImpl's GetFeaturedShows and
   * GetTopFavs factories.
   */
  private Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  /**
   * Unwrapped; only SearchSuggestions captures it, while getDownloadSuggestions calls the static
   * method.
   */
  private Provider<SuggestionDao> provideSuggestionDaoProvider;

  private Provider<SearchSuggestions> searchSuggestionsProvider;

  /**
   * Unwrapped and shared by the SearchShows and GetRecentSearches factories.
   */
  private Provider<RecentSearchDao> provideRecentSearchesDaoProvider;

  private Provider<GetRecentSearches> getRecentSearchesProvider;

  private Provider<SearchShows> searchShowsProvider;

  /**
   * Scoped, so every ShowSearchContainer injected during this component's lifetime gets the same
   * presenter.
   */
  private Provider<ShowSearchPresenter> showSearchPresenterProvider;

  /**
   * Scoped and injected into SettingsContainer.
   */
  private Provider<SettingsPresenter> settingsPresenterProvider;

  /**
   * Scoped. It is assigned inline in the generateTokenProvider statement, ahead of the login,
   * create-user and check-user factories and the helpers that read it.
   */
  private Provider<UserService> provideUserServiceProvider;

  private Provider<CheckUserExists> checkUserExistsProvider;

  private Provider<CreateUser> createUserProvider;

  /**
   * Scoped presenter with eight provider arguments; every LoginContainer receives the same one.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Set in initialize2; the schedule presenter in MainComponentImpl captures it, while
   * TVSFRemoteViewsService gets a fresh transformer from the private helper.
   */
  private Provider<ScheduleItemViewModelTransformer> scheduleItemViewModelTransformerProvider;

  /**
   * Returned unchanged by the matching accessor, like the two builder providers below; each get()
   * creates a new builder, and that builder creates a new nested component.
   */
  private Provider<AllShowPreferencesComponent.Builder> allShowPreferencesComponentBuilderProvider;

  private Provider<ShowPreferencesComponent.Builder> showPreferencesComponentBuilderProvider;

  private Provider<ShowTodoComponent.Builder> showTodoComponentBuilderProvider;

  /**
   * Unscoped; factory-built presenters and both nested components capture it, while direct
   * injections call getMarkEpisodeWatched().
   */
  private Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  private Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private Provider<MarkAiredWatched> markAiredWatchedProvider;

  /**
   * Unscoped; captured by AllShowPreferencesComponentImpl and by two MainComponentImpl presenters.
   */
  private Provider<GetUsersShows> getUsersShowsProvider;

  /**
   * Receives the five modules already null-checked or defaulted by Builder.build().
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      ApiModule apiModuleParam, DatabaseModule databaseModuleParam,
      PreferencesModule preferencesModuleParam, TraktModule traktModuleParam) {
    this.databaseModule = databaseModuleParam;
    // initialize must run first, because initialize2 passes fields that initialize assigns (user
    // preferences, the episode DAO, the episode and Trakt sync managers) to new factories, and a
    // factory created earlier would keep their null values.
    initialize(applicationModuleParam, apiModuleParam, databaseModuleParam, preferencesModuleParam, traktModuleParam);
    initialize2(applicationModuleParam, apiModuleParam, databaseModuleParam, preferencesModuleParam, traktModuleParam);
  }

  /**
   * Returns an empty Builder; nothing is created until build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new AnalyticsManager on every call from three scoped providers, so each instance is a
   * thin wrapper over the shared FirebaseAnalytics, UserPreferences and TraktPreferences. Two
   * calls give two distinct managers that share those three objects.
   */
  private AnalyticsManager getAnalyticsManager() {
    return new AnalyticsManager(provideFirebaseAnalyticsProvider.get(), provideUserPreferencesProvider.get(), traktPreferencesProvider.get());
  }

  /**
   * Each call creates one AppNavigator and, through getAnalyticsManager, one new AnalyticsManager
   * for it.
   */
  private AppNavigator getAppNavigator() {
    return new AppNavigator(getAnalyticsManager());
  }

  /**
   * A new use case per call over the shared EpisodeManager, TraktSyncManager and EventBus; it
   * matches markEpisodeWatchedProvider, which factories use instead.
   */
  private MarkEpisodeWatched getMarkEpisodeWatched() {
    return new MarkEpisodeWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get(), provideEventBusProvider.get());
  }

  /**
   * A new wrapper per call, always around the one scoped DataSyncManager.
   */
  private UploadUnsyncedUserData getUploadUnsyncedUserData() {
    return new UploadUnsyncedUserData(dataSyncManagerProvider.get());
  }

  /**
   * Each call asks DatabaseModule for five DAOs (tag, show, show-tag, episode, episode-tag)
   * through static methods, and builds a new UploadUnsyncedUserData; both refresh services get a
   * fresh instance per injection.
   */
  private RefreshUserData getRefreshUserData() {
    return new RefreshUserData(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(), provideEventBusProvider.get(), getUploadUnsyncedUserData(), provideTagServiceProvider.get(), DatabaseModule_ProvideTagDAOFactory.provideTagDAO(databaseModule), provideShowServiceProvider.get(), DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule), DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule), provideEpisodeServiceProvider.get(), DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule), DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  /**
   * Passes the TVSFDatabase itself rather than a DAO, fetched by a static call on databaseModule,
   * together with the scoped API client.
   */
  private UploadUserData getUploadUserData() {
    return new UploadUserData(DatabaseModule_ProvideDatabaseFactory.provideDatabase(databaseModule), tVSFApiClientProvider.get());
  }

  /**
   * Builds a new instance per call; getScheduleEpisodeNotifications calls it too, so scheduling
   * and unscheduling use the same kinds of collaborators.
   */
  private UnscheduleEpisodeNotifications getUnscheduleEpisodeNotifications() {
    return new UnscheduleEpisodeNotifications(provideApplicationContextProvider.get(), DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(databaseModule), provideAlarmManagerProvider.get());
  }

  /**
   * One episode-DAO lookup per call. Schedule notifications, calendar sync and the remote views
   * service each get their own instance.
   */
  private GetEpisodesBetween getGetEpisodesBetween() {
    return new GetEpisodesBetween(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * Worked count: one call asks DatabaseModule for the notification DAO twice (directly and inside
   * getUnscheduleEpisodeNotifications) and for the episode DAO once through getGetEpisodesBetween,
   * while the context and AlarmManager come from scoped providers.
   */
  private ScheduleEpisodeNotifications getScheduleEpisodeNotifications() {
    return new ScheduleEpisodeNotifications(provideApplicationContextProvider.get(), DatabaseModule_ProvideNotificationDaoFactory.provideNotificationDao(databaseModule), provideAlarmManagerProvider.get(), getUnscheduleEpisodeNotifications(), getGetEpisodesBetween(), provideUserPreferencesProvider.get());
  }

  /**
   * A new GetTags per call over a tag DAO looked up on databaseModule; most filter and tag
   * presenters call it.
   */
  private GetTags getGetTags() {
    return new GetTags(DatabaseModule_ProvideTagDAOFactory.provideTagDAO(databaseModule));
  }

  /**
   * Used only by the remote views service injection.
   */
  private GetUsersShows getGetUsersShows() {
    return new GetUsersShows(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  /**
   * One episode-DAO lookup per call; the to-do item, show overview and remote views paths call it.
   */
  private GetEpisodeCounts getGetEpisodeCounts() {
    return new GetEpisodeCounts(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * One episode-DAO lookup per call, shared in kind by the to-do item, show overview and widget
   * paths.
   */
  private GetNextUnwatchedEpisode getGetNextUnwatchedEpisode() {
    return new GetNextUnwatchedEpisode(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * A new transformer per call over the scoped user preferences.
   */
  private ScheduleItemViewModelTransformer getScheduleItemViewModelTransformer() {
    return new ScheduleItemViewModelTransformer(provideUserPreferencesProvider.get());
  }

  /**
   * Builds a new CalendarSyncManager per call with fresh GetEpisodesBetween and AnalyticsManager
   * objects; CalendarSyncIntentService receives one on each injection.
   */
  private CalendarSyncManager getCalendarSyncManager() {
    return new CalendarSyncManager(provideApplicationContextProvider.get(), provideContentResolverProvider.get(), getGetEpisodesBetween(), provideUserPreferencesProvider.get(), getAnalyticsManager());
  }

  /**
   * Combines the scoped show service with a suggestion DAO fetched statically; the download
   * service gets a new instance per injection.
   */
  private DownloadSuggestions getDownloadSuggestions() {
    return new DownloadSuggestions(provideShowServiceProvider.get(), DatabaseModule_ProvideSuggestionDaoFactory.provideSuggestionDao(databaseModule));
  }

  /**
   * Unlike getMarkEpisodeWatched, this takes no EventBus, only the shared episode and Trakt sync
   * managers.
   */
  private MarkEpisodeUnwatched getMarkEpisodeUnwatched() {
    return new MarkEpisodeUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * Show-tag DAO lookup per call; used by the delete-tag and tags presenters.
   */
  private GetShowTagsForTag getGetShowTagsForTag() {
    return new GetShowTagsForTag(DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule));
  }

  /**
   * Episode-tag DAO lookup per call, paired with getGetShowTagsForTag in the same presenters.
   */
  private GetEpisodeTagsForTag getGetEpisodeTagsForTag() {
    return new GetEpisodeTagsForTag(DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  /**
   * Receives both tag-association lookups, for shows and for episodes, each freshly built.
   */
  private DeleteTagPresenter getDeleteTagPresenter() {
    return new DeleteTagPresenter(getGetShowTagsForTag(), getGetEpisodeTagsForTag());
  }

  /**
   * A new use case over the scoped user service.
   */
  private ChangeEmailAddress getChangeEmailAddress() {
    return new ChangeEmailAddress(provideUserServiceProvider.get());
  }


  /**
   * Each call builds the presenter and its ChangeEmailAddress use case fresh.
   */
  private ChangeEmailAddressPresenter getChangeEmailAddressPresenter() {
    return new ChangeEmailAddressPresenter(getChangeEmailAddress());
  }

  /**
   * A new use case over the scoped user service.
   */
  private ChangePassword getChangePassword() {
    return new ChangePassword(provideUserServiceProvider.get());
  }

  /**
   * Each call builds the presenter and its ChangePassword use case fresh.
   */
  private ChangePasswordPresenter getChangePasswordPresenter() {
    return new ChangePasswordPresenter(getChangePassword());
  }

  /**
   * Takes the user service directly, with no use case between the presenter and the service.
   */
  private ForgotPasswordPresenter getForgotPasswordPresenter() {
    return new ForgotPasswordPresenter(provideUserServiceProvider.get());
  }

  /**
   * New per call over the shared episode and Trakt sync managers.
   */
  private MarkSeasonWatched getMarkSeasonWatched() {
    return new MarkSeasonWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * New per call over the shared episode and Trakt sync managers.
   */
  private MarkShowWatched getMarkShowWatched() {
    return new MarkShowWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * Unlike the other Mark* helpers, this one also takes an episode DAO looked up on
   * databaseModule.
   */
  private MarkAiredWatched getMarkAiredWatched() {
    return new MarkAiredWatched(episodeManagerProvider.get(), traktSyncManagerProvider.get(),
        DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * Show-preferences DAO lookup per call.
   */
  private GetPreferencesForShow getGetPreferencesForShow() {
    return new GetPreferencesForShow(DatabaseModule_ProvideShowPreferencesDaoFactory.provideShowPreferencesDao(databaseModule));
  }

  /**
   * Wraps the scoped ShowPreferencesManager rather than a DAO.
   */
  private SavePreferencesForShow getSavePreferencesForShow() {
    return new SavePreferencesForShow(showPreferencesManagerProvider.get());
  }

  private ToDoItemPresenter getToDoItemPresenter() {
    return new ToDoItemPresenter(provideUserPreferencesProvider.get(), provideEventBusProvider.get(),
        getAnalyticsManager(), getGetNextUnwatchedEpisode(), getMarkEpisodeWatched(), getMarkSeasonWatched(),
        getMarkShowWatched(), getMarkAiredWatched(), getGetEpisodeCounts(), getGetPreferencesForShow(),
        getSavePreferencesForShow());
  }

  /**
   * Episode-DAO lookup per call; only the episode card presenter uses it.
   */
  private GetEpisode getGetEpisode() {
    return new GetEpisode(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * Episode-tag DAO lookup per call; the card, details and tag-selection presenters use it.
   */
  private GetEpisodeTagsForEpisode getGetEpisodeTagsForEpisode() {
    return new GetEpisodeTagsForEpisode(DatabaseModule_ProvideEpisodeTagDAOFactory.provideEpisodeTagDAO(databaseModule));
  }

  /**
   * Goes through the scoped EpisodeManager rather than a DAO.
   */
  private AddEpisodeTag getAddEpisodeTag() {
    return new AddEpisodeTag(episodeManagerProvider.get());
  }

  /**
   * Goes through the scoped EpisodeManager rather than a DAO.
   */
  private RemoveEpisodeTag getRemoveEpisodeTag() {
    return new RemoveEpisodeTag(episodeManagerProvider.get());
  }

  /**
   * Builds nine fresh collaborators per call, including one AppNavigator with its own
   * AnalyticsManager; each EpisodeCardView gets its own presenter.
   */
  private EpisodeCardPresenter getEpisodeCardPresenter() {
    return new EpisodeCardPresenter(getAppNavigator(), provideEventBusProvider.get(), getGetEpisode(),
        getGetEpisodeTagsForEpisode(), getMarkEpisodeWatched(), getMarkEpisodeUnwatched(), getAddEpisodeTag(),
        getRemoveEpisodeTag(), getGetTags());
  }

  /**
   * Show-DAO lookup per call; several presenters call it.
   */
  private GetShow getGetShow() {
    return new GetShow(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  /**
   * Episode-DAO lookup per call, used by the card pager and episode overview presenters.
   */
  private GetEpisodesOfShow getGetEpisodesOfShow() {
    return new GetEpisodesOfShow(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * A fresh presenter per EpisodeCardPagerView injection, with no navigator or analytics.
   */
  private EpisodeCardPagerPresenter getEpisodeCardPagerPresenter() {
    return new EpisodeCardPagerPresenter(getGetShow(), getGetEpisodesOfShow(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched());
  }

  /**
   * Episode-DAO lookup per call; only the show overview presenter uses it.
   */
  private GetSeasons getGetSeasons() {
    return new GetSeasons(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * New per call over the shared episode and Trakt sync managers.
   */
  private MarkShowUnwatched getMarkShowUnwatched() {
    return new MarkShowUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * Through the scoped ShowManager, so favorites added from any screen go to one manager.
   */
  private AddFavorite getAddFavorite() {
    return new AddFavorite(showManagerProvider.get());
  }

  /**
   * Through the scoped ShowManager, like getAddFavorite.
   */
  private RemoveFavorite getRemoveFavorite() {
    return new RemoveFavorite(showManagerProvider.get());
  }

  /**
   * Uses the show DAO and show-tag DAO, both looked up statically, plus a fresh
   * UploadUnsyncedUserData.
   */
  private RefreshShow getRefreshShow() {
    return new RefreshShow(provideEventBusProvider.get(), getUploadUnsyncedUserData(),
        DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule),
        DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule),
        provideShowServiceProvider.get());
  }

  /**
   * Goes through the scoped ShowManager rather than the episode service.
   */
  private RefreshEpisodes getRefreshEpisodes() {
    return new RefreshEpisodes(showManagerProvider.get());
  }

  /**
   * Worked count per call: provideEpisodeDAO is reached four times (counts, seasons, next
   * unwatched, aired), provideShowDAO twice (GetShow, RefreshShow) and provideShowTagDAO once, and
   * the shared TraktSyncManager is passed directly as well.
   */
  private ShowOverviewPresenter getShowOverviewPresenter() {
    return new ShowOverviewPresenter(getAppNavigator(), provideUserPreferencesProvider.get(), getGetShow(),
        getGetEpisodeCounts(), getGetSeasons(), getGetNextUnwatchedEpisode(), getMarkShowWatched(),
        getMarkShowUnwatched(), getMarkEpisodeWatched(), getAddFavorite(), getRemoveFavorite(),
        getRefreshShow(), getRefreshEpisodes(), getMarkAiredWatched(), traktSyncManagerProvider.get());
  }

  /**
   * Episode-DAO lookup per call; only the season list presenter uses it.
   */
  private GetEpisodesOfSeason getGetEpisodesOfSeason() {
    return new GetEpisodesOfSeason(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * New per call over the shared episode and Trakt sync managers.
   */
  private MarkSeasonUnwatched getMarkSeasonUnwatched() {
    return new MarkSeasonUnwatched(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  /**
   * Builds six fresh collaborators per SeasonEpisodesListContainer injection.
   */
  private SeasonEpisodesListPresenter getSeasonEpisodesListPresenter() {
    return new SeasonEpisodesListPresenter(getAppNavigator(), getGetEpisodesOfSeason(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched(), getMarkSeasonWatched(), getMarkSeasonUnwatched());
  }

  /**
   * Show-tag DAO lookup per call for the show details and tag-selection presenters.
   */
  private GetShowTagsForShow getGetShowTagsForShow() {
    return new GetShowTagsForShow(DatabaseModule_ProvideShowTagDAOFactory.provideShowTagDAO(databaseModule));
  }

  /**
   * Goes through the scoped ShowManager.
   */
  private AddShowTag getAddShowTag() {
    return new AddShowTag(showManagerProvider.get());
  }

  /**
   * Goes through the scoped ShowManager.
   */
  private RemoveShowTag getRemoveShowTag() {
    return new RemoveShowTag(showManagerProvider.get());
  }

  /**
   * Gets the EventBus and a fresh AppNavigator on top of the four tag helpers.
   */
  private ShowDetailsPresenter getShowDetailsPresenter() {
    return new ShowDetailsPresenter(getAppNavigator(), provideEventBusProvider.get(), getGetShowTagsForShow(),
        getGetTags(), getAddShowTag(), getRemoveShowTag());
  }

  /**
   * The same four tag helpers as the show details presenter, without navigator or bus.
   */
  private ShowTagsPresenter getShowTagsPresenter() {
    return new ShowTagsPresenter(getGetShowTagsForShow(), getGetTags(), getAddShowTag(), getRemoveShowTag());
  }

  /**
   * The episode equivalent of getShowTagsPresenter.
   */
  private EpisodeTagsPresenter getEpisodeTagsPresenter() {
    return new EpisodeTagsPresenter(getGetEpisodeTagsForEpisode(), getGetTags(), getAddEpisodeTag(),
        getRemoveEpisodeTag());
  }

  /**
   * Fresh GetTags and AnalyticsManager per call, plus scoped preferences.
   */
  private NotificationTagSelectionPresenter getNotificationTagSelectionPresenter() {
    return new NotificationTagSelectionPresenter(getGetTags(), getAnalyticsManager(),
        provideUserPreferencesProvider.get());
  }

  /**
   * Builds the filter presenter per container injection; it reads and writes the scoped
   * UserPreferences and posts on the shared EventBus.
   */
  private UserShowFilterPresenter getUserShowFilterPresenter() {
    return new UserShowFilterPresenter(provideApplicationContextProvider.get(),
        provideUserPreferencesProvider.get(), getGetTags(), getAnalyticsManager(),
        provideEventBusProvider.get());
  }

  /**
   * Built like the user-show filter presenter, but passes the EventBus before the analytics
   * manager.
   */
  private ScheduleFilterPresenter getScheduleFilterPresenter() {
    return new ScheduleFilterPresenter(provideApplicationContextProvider.get(),
        provideUserPreferencesProvider.get(), getGetTags(), provideEventBusProvider.get(),
        getAnalyticsManager());
  }

  /**
   * Same collaborators and order as getScheduleFilterPresenter.
   */
  private ToDoFilterPresenter getToDoFilterPresenter() {
    return new ToDoFilterPresenter(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(),
        getGetTags(), provideEventBusProvider.get(), getAnalyticsManager());
  }

  /**
   * Goes through the scoped TagManager.
   */
  private DeleteTag getDeleteTag() {
    return new DeleteTag(tagManagerProvider.get());
  }

  /**
   * One fresh navigator and DeleteTag per TaggedContainer injection.
   */
  private TaggedPresenter getTaggedPresenter() {
    return new TaggedPresenter(getAppNavigator(), getDeleteTag(), provideEventBusProvider.get());
  }

  /**
   * Show-DAO lookup per call; only the tagged-shows presenter uses it.
   */
  private GetShowsByTag getGetShowsByTag() {
    return new GetShowsByTag(DatabaseModule_ProvideShowDAOFactory.provideShowDAO(databaseModule));
  }

  /**
   * Builds nine collaborators per call; AddShowTag, RemoveShowTag and the favorite helpers all
   * reach the one scoped ShowManager.
   */
  private TaggedShowsPresenter getTaggedShowsPresenter() {
    return new TaggedShowsPresenter(getAppNavigator(), getAnalyticsManager(), provideEventBusProvider.get(),
        getGetShowsByTag(), getAddShowTag(), getRemoveShowTag(), getRemoveFavorite(), getAddFavorite(),
        getMarkEpisodeWatched());
  }

  /**
   * Episode-DAO lookup per call; only the tagged-episodes presenter uses it.
   */
  private GetEpisodesByTag getGetEpisodesByTag() {
    return new GetEpisodesByTag(DatabaseModule_ProvideEpisodeDAOFactory.provideEpisodeDAO(databaseModule));
  }

  /**
   * Builds the presenter fresh per TaggedEpisodesContainer injection; tag changes reach the scoped
   * EpisodeManager.
   */
  private TaggedEpisodesPresenter getTaggedEpisodesPresenter() {
    return new TaggedEpisodesPresenter(getAppNavigator(), provideUserPreferencesProvider.get(),
        getGetEpisodesByTag(), getAddEpisodeTag(), getRemoveEpisodeTag(), getMarkEpisodeWatched(),
        getMarkEpisodeUnwatched());
  }

  /**
   * Receives the tag list plus both tag-association lookups.
   */
  private TagsPresenter getTagsPresenter() {
    return new TagsPresenter(getAppNavigator(), getGetTags(), getGetShowTagsForTag(), getGetEpisodeTagsForTag());
  }

  /**
   * Same collaborators as getNotificationTagSelectionPresenter.
   */
  private CalendarSyncTagSelectionPresenter getCalendarSyncTagSelectionPresenter() {
    return new CalendarSyncTagSelectionPresenter(getGetTags(), getAnalyticsManager(),
        provideUserPreferencesProvider.get());
  }

  /**
   * Only a navigator and GetShow; each ShowActorsContainer gets its own.
   */
  private ShowActorsPresenter getShowActorsPresenter() {
    return new ShowActorsPresenter(getAppNavigator(), getGetShow());
  }

  /**
   * Needs no use case, only context, preferences, analytics and the bus.
   */
  private TopFavsFilterPresenter getTopFavsFilterPresenter() {
    return new TopFavsFilterPresenter(provideApplicationContextProvider.get(), provideUserPreferencesProvider.get(),
        getAnalyticsManager(), provideEventBusProvider.get());
  }

  /**
   * Goes through the scoped TagManager.
   */
  private CreateTag getCreateTag() {
    return new CreateTag(tagManagerProvider.get());
  }

  /**
   * Goes through the scoped TagManager.
   */
  private UpdateTag getUpdateTag() {
    return new UpdateTag(tagManagerProvider.get());
  }

  /**
   * Both create and update go through the one scoped TagManager.
   */
  private CreateEditTagPresenter getCreateEditTagPresenter() {
    return new CreateEditTagPresenter(getCreateTag(), getUpdateTag(), getAnalyticsManager());
  }

  /**
   * Combines the scoped PurchaseManager and remote config with a fresh navigator and analytics
   * manager.
   */
  private PremiumKeyPresenter getPremiumKeyPresenter() {
    return new PremiumKeyPresenter(purchaseManagerProvider.get(), getAppNavigator(), provideEventBusProvider.get(),
        getAnalyticsManager(), provideFirebaseRemoteConfigProvider.get());
  }

  /**
   * Like getPremiumKeyPresenter, but without a navigator.
   */
  private DonatePresenter getDonatePresenter() {
    return new DonatePresenter(purchaseManagerProvider.get(), provideEventBusProvider.get(),
        provideFirebaseRemoteConfigProvider.get(), getAnalyticsManager());
  }


  /**
   * Assigns most provider fields. Statement order is the dependency order: a factory's create()
   * stores the provider references it is handed, so each field must be set before any statement
   * passes it. Several fields are assigned inside another factory's argument list, so a dependency
   * is set exactly where it is first needed.
   */
  private void initialize(
    final ApplicationModule applicationModuleParam,
    final ApiModule apiModuleParam,
    final DatabaseModule databaseModuleParam,
    final PreferencesModule preferencesModuleParam,
    final TraktModule traktModuleParam
  ) {
    // The three builder providers come first because they need nothing; each get() returns a new
    // inner builder bound to this component.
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
    // Assigned before anything that needs a Context, which is most of what follows.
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
    // Needs the context provider assigned just above.
    this.provideFirebaseAnalyticsProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseAnalyticsFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // provideEventDaoProvider is assigned inside this call, so its value exists before
    // FirebaseEventManager_Factory captures it.
    this.firebaseEventManagerProvider =
      DoubleCheck.provider(
        FirebaseEventManager_Factory.create(
          provideFirebaseDatabaseProvider,
          provideFirebaseAuthProvider,
          provideFirebaseAnalyticsProvider,
          provideEventDaoProvider =
            DatabaseModule_ProvideEventDaoFactory.create(databaseModuleParam)));
    // The show and episode DAO providers are set here, well before TraktSyncManager and the
    // use-case factories capture them.
    this.provideShowDAOProvider = DatabaseModule_ProvideShowDAOFactory.create(databaseModuleParam);
    this.provideEpisodeDAOProvider =
      DatabaseModule_ProvideEpisodeDAOFactory.create(databaseModuleParam);
    // Must precede the UserManager factory, which captures the account manager.
    this.provideAccountManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideAccountManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // Set before the UserManager factory in the next statement, which captures it.
    this.provideEventBusProvider =
      DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModuleParam));
    // Assigns userManagerProvider inline from the account manager and EventBus set just above.
    // Later factories (credentials store, Trakt API client, purchases, notifications, logout,
    // main) rely on this field being set here.
    this.provideTraktCredentialsStoreProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideTraktCredentialsStoreFactory.create(
          applicationModuleParam,
          userManagerProvider =
            DoubleCheck.provider(
              UserManager_Factory.create(
                provideAccountManagerProvider, provideEventBusProvider))));
    // Needed by TraktNotificationManager in the next statement.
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
    // Unwrapped, so each get() calls DatabaseModule again; the scoped managers that follow capture
    // it.
    this.provideDatabaseProvider = DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam);
    // Evaluated innermost first: credentials store (from userManagerProvider), then the auth
    // interceptor (store plus EventBus), then the HTTP client, then the API client. Moving this
    // above the UserManager statement would give the store factory a null provider.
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
    // Needs the EventBus, FirebaseEventManager, database and API client, all assigned above.
    this.showManagerProvider =
      DoubleCheck.provider(
        ShowManager_Factory.create(
          provideEventBusProvider,
          firebaseEventManagerProvider,
          provideDatabaseProvider,
          tVSFApiClientProvider));
    // Same dependencies as ShowManager except the API client.
    this.episodeManagerProvider =
      DoubleCheck.provider(
        EpisodeManager_Factory.create(
          provideEventBusProvider, firebaseEventManagerProvider, provideDatabaseProvider));
    // The first ApiModule service, placed here because TraktSyncManager needs it shortly after.
    this.provideEpisodeServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideEpisodeServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    // Needs userManagerProvider, set by the credentials-store statement above.
    this.provideTraktApiClientProvider =
      DoubleCheck.provider(
        TraktModule_ProvideTraktApiClientFactory.create(traktModuleParam, userManagerProvider));
    // Evaluated innermost first: JobManager Configuration from the context, then JobManager, then
    // AppTasks, then TraktTasks; each field is assigned as its value is built.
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
    // Needs FirebaseEventManager, the database, the API client and the EventBus, all already set.
    this.tagManagerProvider =
      DoubleCheck.provider(
        TagManager_Factory.create(
          firebaseEventManagerProvider,
          provideDatabaseProvider,
          tVSFApiClientProvider,
          provideEventBusProvider));
    // Must precede the TraktSyncManager factory below.
    this.traktPreferencesProvider =
      DoubleCheck.provider(TraktPreferences_Factory.create(provideFirebaseDatabaseProvider));
    // All fourteen providers are set by now; the tag DAO provider is assigned inline as the last
    // argument.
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
    // The first point at which user preferences are needed; analytics, purchases and many later
    // factories capture it.
    this.provideUserPreferencesProvider =
      DoubleCheck.provider(
        PreferencesModule_ProvideUserPreferencesFactory.create(
          preferencesModuleParam, provideApplicationContextProvider));
    // Assigns the show-preferences DAO provider inline as the last argument.
    this.showPreferencesManagerProvider =
      DoubleCheck.provider(
        ShowPreferencesManager_Factory.create(
          provideEventBusProvider,
          provideFirebaseDatabaseProvider,
          provideShowPreferencesDaoProvider =
            DatabaseModule_ProvideShowPreferencesDaoFactory.create(databaseModuleParam)));
    // Unscoped, so every consumer that calls get() receives a fresh AnalyticsManager.
    this.analyticsManagerProvider =
      AnalyticsManager_Factory.create(
        provideFirebaseAnalyticsProvider,
        provideUserPreferencesProvider,
        traktPreferencesProvider);
    // Must precede the PurchaseManager and AdManager factories, which capture it.
    this.provideFirebaseRemoteConfigProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(applicationModuleParam));
    // Assigns the purchase DAO provider inline, between the remote config and EventBus arguments.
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
    // Needs purchaseManagerProvider, assigned just above.
    this.adManagerProvider =
      DoubleCheck.provider(
        AdManager_Factory.create(
          provideApplicationContextProvider,
          purchaseManagerProvider,
          provideFirebaseRemoteConfigProvider,
          analyticsManagerProvider));
    // Needs nothing, so its position here is free.
    this.crashReportingTreeProvider = DoubleCheck.provider(CrashReportingTree_Factory.create());
    this.fileLoggingTreeProvider =
      DoubleCheck.provider(FileLoggingTree_Factory.create(provideApplicationContextProvider));
    this.applicationLifecycleObserverProvider =
      DoubleCheck.provider(
        ApplicationLifecycleObserver_Factory.create(provideFirebaseDatabaseProvider));
    // Must precede LogoutUser's factory, which captures it.
    this.provideNetworkManagerProvider =
      DoubleCheck.provider(
        ApplicationModule_ProvideNetworkManagerFactory.create(
          applicationModuleParam, provideApplicationContextProvider));
    // Assigns the user service inline, before loginUser, createUser and checkUserExists read it.
    this.generateTokenProvider =
      GenerateToken_Factory.create(
        provideUserServiceProvider =
          DoubleCheck.provider(
            ApiModule_ProvideUserServiceFactory.create(apiModuleParam, tVSFApiClientProvider)));
    // Must precede the MigrationManager and SearchShows factories.
    this.provideShowServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideShowServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    this.providePreferencesServiceProvider =
      DoubleCheck.provider(ApiModule_ProvidePreferencesServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    // Takes nine providers, all assigned above, including the show and preferences services set
    // just before.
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
    // Must precede EpisodeNotificationManager in the next statement.
    this.provideNotificationDaoProvider =
      DatabaseModule_ProvideNotificationDaoFactory.create(databaseModuleParam);
    // Needs the notification DAO, set just above, among seven providers.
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
    // Needs the context and account manager, both set long before.
    this.tVSFAccountAuthenticatorProvider =
      DoubleCheck.provider(
        TVSFAccountAuthenticator_Factory.create(
          provideApplicationContextProvider, provideAccountManagerProvider));
    // Must precede the UploadUnsyncedUserData factory later in initialize.
    this.dataSyncManagerProvider =
      DoubleCheck.provider(
        DataSyncManager_Factory.create(provideDatabaseProvider, tVSFApiClientProvider));
    // Read only through the field, by getRefreshUserData.
    this.provideTagServiceProvider =
      DoubleCheck.provider(ApiModule_ProvideTagServiceFactory.create(apiModuleParam, tVSFApiClientProvider));
    // Needs traktSyncManagerProvider, set above.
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
    // Reads provideCredentialsStoreProvider, assigned inside the API client chain.
    this.exportManagerProvider =
      DoubleCheck.provider(
        ExportManager_Factory.create(
          provideApplicationContextProvider,
          provideCredentialsStoreProvider));
    // Must precede LoginPresenter and MainPresenter, which capture it.
    this.privacyManagerProvider =
      DoubleCheck.provider(
        PrivacyManager_Factory.create(provideFirebaseDatabaseProvider, provideEventBusProvider));
    // The three user use cases share the scoped user service.
    this.loginUserProvider = LoginUser_Factory.create(provideUserServiceProvider);
    this.createUserProvider = CreateUser_Factory.create(provideUserServiceProvider);
    this.checkUserExistsProvider =
      CheckUserExists_Factory.create(provideUserServiceProvider);
    // Every provider it takes is set above; privacyManagerProvider was assigned just before.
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
    // Must precede ShowSearchPresenter, SettingsPresenter and MainPresenter.
    this.appNavigatorProvider =
      AppNavigator_Factory.create(analyticsManagerProvider);
    // Must precede SearchShows and LogoutUser, which capture it.
    this.uploadUnsyncedUserDataProvider =
      UploadUnsyncedUserData_Factory.create(dataSyncManagerProvider);
    this.provideRecentSearchesDaoProvider =
      DatabaseModule_ProvideRecentSearchesDaoFactory.create(databaseModuleParam);
    // Needs the recent-searches DAO provider assigned just above.
    this.searchShowsProvider =
      SearchShows_Factory.create(
        uploadUnsyncedUserDataProvider,
        provideShowServiceProvider,
        provideRecentSearchesDaoProvider);
    this.addFavoriteProvider = AddFavorite_Factory.create(showManagerProvider);
    this.removeFavoriteProvider = RemoveFavorite_Factory.create(showManagerProvider);
    this.provideSuggestionDaoProvider =
      DatabaseModule_ProvideSuggestionDaoFactory.create(databaseModuleParam);
    this.searchSuggestionsProvider = SearchSuggestions_Factory.create(provideSuggestionDaoProvider);
    // Must precede ShowSearchPresenter, which captures it.
    this.markEpisodeWatchedProvider =
      MarkEpisodeWatched_Factory.create(
        episodeManagerProvider, traktSyncManagerProvider, provideEventBusProvider);
    this.getRecentSearchesProvider =
      GetRecentSearches_Factory.create(provideRecentSearchesDaoProvider);
    // Takes nine providers, all set above.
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
    // Needed by NavigationHeaderPresenter in the next statement.
    this.getFavoritesProvider = GetFavorites_Factory.create(provideShowDAOProvider);
    this.navigationHeaderPresenterProvider =
      DoubleCheck.provider(
        NavigationHeaderPresenter_Factory.create(
          provideEventBusProvider,
          getFavoritesProvider));
    // Needs the navigator and purchase manager, both assigned earlier.
    this.settingsPresenterProvider =
      DoubleCheck.provider(
        SettingsPresenter_Factory.create(
          appNavigatorProvider,
          purchaseManagerProvider,
          provideEventBusProvider));
    this.deleteAllShowsProvider =
      DeleteAllShows_Factory.create(provideShowDAOProvider);
    this.deleteAllEpisodesProvider =
      DeleteAllEpisodes_Factory.create(provideEpisodeDAOProvider);
    // Assigns the show-tag DAO provider inline; ShowPreferencesComponentImpl reads that field
    // later.
    this.deleteAllShowTagsProvider =
      DeleteAllShowTags_Factory.create(
        provideShowTagDAOProvider =
          DatabaseModule_ProvideShowTagDAOFactory.create(databaseModuleParam));
    // Assigns the episode-tag DAO provider inline.
    this.deleteAllEpisodeTagsProvider =
      DeleteAllEpisodeTags_Factory.create(
        provideEpisodeTagDAOProvider =
          DatabaseModule_ProvideEpisodeTagDAOFactory.create(databaseModuleParam));
    // Reads the tag DAO provider assigned inside the TraktSyncManager statement.
    this.deleteAllTagsProvider =
      DeleteAllTags_Factory.create(provideTagDAOProvider);
    this.deleteAllShowPreferencesProvider =
      DeleteAllShowPreferences_Factory.create(provideShowPreferencesDaoProvider);
    // All seventeen providers, including the five DeleteAll ones set just above, must already be
    // assigned.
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
    // Comes after logoutUserProvider, the last of its twenty arguments to be assigned.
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
    // These providers are used only by the nested components and factory-built presenters, so they
    // can come late.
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
    this.savePreferencesForShowProvider =
      SavePreferencesForShow_Factory.create(showPreferencesManagerProvider);
    // Last assignment in initialize; initialize2 continues with the remaining fields.
    this.markEpisodeUnwatchedProvider =
      MarkEpisodeUnwatched_Factory.create(
        episodeManagerProvider, traktSyncManagerProvider);
  }


  /**
   * The parameter names shadow the field names, so inside this method databaseModule means the
   * parameter; it is the same object that the constructor stored. It reads fields set in
   * initialize, so it must run after it.
   */
  private void initialize2(ApplicationModule applicationModule, ApiModule apiModule,
      DatabaseModule databaseModule, PreferencesModule preferencesModule,
      TraktModule traktModule) {
    // Needs provideUserPreferencesProvider, assigned in initialize.
    this.scheduleItemViewModelTransformerProvider =
        ScheduleItemViewModelTransformer_Factory.create(provideUserPreferencesProvider);
    // The only place the Resources provider is set; ShowTodoComponentImpl captures it.
    this.provideResourcesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideResourcesFactory.create(applicationModule));
    this.getEpisodesOfShowProvider =
        GetEpisodesOfShow_Factory.create(provideEpisodeDAOProvider);
    // These Mark* providers need the episode and Trakt sync managers from initialize.
    this.markSeasonWatchedProvider =
        MarkSeasonWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);
    this.markAiredWatchedProvider =
        MarkAiredWatched_Factory.create(
            episodeManagerProvider, traktSyncManagerProvider, provideEpisodeDAOProvider);
    this.markShowWatchedProvider =
        MarkShowWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Returns the same provider each time; each get() on it gives a new builder.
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
  public Provider<AllShowPreferencesComponent.Builder> allShowPreferencesComponentProvider() {
    return allShowPreferencesComponentBuilderProvider;
  }

  /**
   * Returns the scoped context; the first call anywhere creates it.
   */
  @Override
  public Context applicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public FirebaseEventManager firebaseEventManager() {
    return firebaseEventManagerProvider.get();
  }

  /**
   * Returns the scoped instance, creating it and its whole dependency chain on the first call if
   * no earlier injection has done so.
   */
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

  /**
   * Returns the scoped AdManager, the same one the containers receive.
   */
  @Override
  public AdManager adManager() {
    return adManagerProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return provideEventBusProvider.get();
  }

  /**
   * Each public inject forwards to a private injectX that sets members through the matching
   * MembersInjector and returns the same instance.
   */
  @Override
  public void inject(TVSFApplication tVSFApplication) {
    injectTVSFApplication(tVSFApplication);
  }

  /**
   * All three Trakt sync jobs receive the same scoped TraktSyncManager.
   */
  @Override
  public void inject(TraktWatchedHistorySyncJob traktWatchedHistorySyncJob) {
    injectTraktWatchedHistorySyncJob(traktWatchedHistorySyncJob);
  }

  @Override
  public void inject(TraktWatchListSyncJob traktWatchListSyncJob) {
    injectTraktWatchListSyncJob(traktWatchListSyncJob);
  }

  @Override
  public void inject(TraktListSyncJob traktListSyncJob) {
    injectTraktListSyncJob(traktListSyncJob);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(EpisodeOverviewActivity episodeOverviewActivity) {
    injectEpisodeOverviewActivity(episodeOverviewActivity);
  }

  @Override
  public void inject(EpisodeOverviewContainer episodeOverviewContainer) {
    injectEpisodeOverviewContainer(episodeOverviewContainer);
  }

  @Override
  public void inject(EpisodeDetailsContainer episodeDetailsContainer) {
    injectEpisodeDetailsContainer(episodeDetailsContainer);
  }

  @Override
  public void inject(ShowOverviewActivity showOverviewActivity) {
    injectShowOverviewActivity(showOverviewActivity);
  }

  @Override
  public void inject(TaggedActivity taggedActivity) {
    injectTaggedActivity(taggedActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(ShowSearchActivity showSearchActivity) {
    injectShowSearchActivity(showSearchActivity);
  }

  @Override
  public void inject(TraktAuthActivity traktAuthActivity) {
    injectTraktAuthActivity(traktAuthActivity);
  }

  @Override
  public void inject(AccountSettingsActivity accountSettingsActivity) {
    injectAccountSettingsActivity(accountSettingsActivity);
  }

  @Override
  public void inject(ShowAdminActivity showAdminActivity) {
    injectShowAdminActivity(showAdminActivity);
  }

  @Override
  public void inject(EpisodeAdminActivity episodeAdminActivity) {
    injectEpisodeAdminActivity(episodeAdminActivity);
  }

  @Override
  public void inject(AdminActivity adminActivity) {
    injectAdminActivity(adminActivity);
  }

  /**
   * Views are injected like activities: a new AnalyticsManager per call.
   */
  @Override
  public void inject(AdmobAdView admobAdView) {
    injectAdmobAdView(admobAdView);
  }

  @Override
  public void inject(OpenSourceLicenseActivity openSourceLicenseActivity) {
    injectOpenSourceLicenseActivity(openSourceLicenseActivity);
  }

  @Override
  public void inject(AppWidgetContextMenuActivity appWidgetContextMenuActivity) {
    injectAppWidgetContextMenuActivity(appWidgetContextMenuActivity);
  }

  @Override
  public void inject(AppWidgetConfigurationActivity appWidgetConfigurationActivity) {
    injectAppWidgetConfigurationActivity(appWidgetConfigurationActivity);
  }

  @Override
  public void inject(CreateEditTagActivity createEditTagActivity) {
    injectCreateEditTagActivity(createEditTagActivity);
  }

  @Override
  public void inject(TVSFAuthenticatorService tVSFAuthenticatorService) {
    injectTVSFAuthenticatorService(tVSFAuthenticatorService);
  }

  @Override
  public void inject(FilterBottomSheetActivity filterBottomSheetActivity) {
    injectFilterBottomSheetActivity(filterBottomSheetActivity);
  }

  /**
   * The refresh services get a fresh RefreshUserData per injection, but the scoped Trakt sync
   * wrapper and network manager are shared.
   */
  @Override
  public void inject(UserDataRefreshIntentService userDataRefreshIntentService) {
    injectUserDataRefreshIntentService(userDataRefreshIntentService);
  }

  @Override
  public void inject(UserDataUploadService userDataUploadService) {
    injectUserDataUploadService(userDataUploadService);
  }

  @Override
  public void inject(UserDataRefreshTaskService userDataRefreshTaskService) {
    injectUserDataRefreshTaskService(userDataRefreshTaskService);
  }

  @Override
  public void inject(
      EpisodeNotificationSchedulerIntentService episodeNotificationSchedulerIntentService) {
    injectEpisodeNotificationSchedulerIntentService(episodeNotificationSchedulerIntentService);
  }

  @Override
  public void inject(
      EpisodeNotificationSchedulerTaskService episodeNotificationSchedulerTaskService) {
    injectEpisodeNotificationSchedulerTaskService(episodeNotificationSchedulerTaskService);
  }

  @Override
  public void inject(TVSFRemoteViewsService tVSFRemoteViewsService) {
    injectTVSFRemoteViewsService(tVSFRemoteViewsService);
  }

  @Override
  public void inject(CalendarSyncIntentService calendarSyncIntentService) {
    injectCalendarSyncIntentService(calendarSyncIntentService);
  }

  @Override
  public void inject(TraktWatchedHistorySyncIntentService traktWatchedHistorySyncIntentService) {
    injectTraktWatchedHistorySyncIntentService(traktWatchedHistorySyncIntentService);
  }

  @Override
  public void inject(TraktWatchlistFavoriteSyncIntentService traktWatchlistFavoriteSyncIntentService) {
    injectTraktWatchlistFavoriteSyncIntentService(traktWatchlistFavoriteSyncIntentService);
  }

  @Override
  public void inject(TraktListTagSyncIntentService traktListTagSyncIntentService) {
    injectTraktListTagSyncIntentService(traktListTagSyncIntentService);
  }

  @Override
  public void inject(ShowSuggestionDownloadService showSuggestionDownloadService) {
    injectShowSuggestionDownloadService(showSuggestionDownloadService);
  }

  @Override
  public void inject(TraktExportDataIntentService traktExportDataIntentService) {
    injectTraktExportDataIntentService(traktExportDataIntentService);
  }

  @Override
  public void inject(EpisodeNotificationReceiver episodeNotificationReceiver) {
    injectEpisodeNotificationReceiver(episodeNotificationReceiver);
  }

  @Override
  public void inject(BootCompletedReceiver bootCompletedReceiver) {
    injectBootCompletedReceiver(bootCompletedReceiver);
  }

  @Override
  public void inject(TVSFAppWidgetProvider tVSFAppWidgetProvider) {
    injectTVSFAppWidgetProvider(tVSFAppWidgetProvider);
  }

  /**
   * Dialog fragments each get a fresh AnalyticsManager over shared preferences.
   */
  @Override
  public void inject(ToDoSortDialogFragment toDoSortDialogFragment) {
    injectToDoSortDialogFragment(toDoSortDialogFragment);
  }

  @Override
  public void inject(DeleteTagConfirmationDialogFragment deleteTagConfirmationDialogFragment) {
    injectDeleteTagConfirmationDialogFragment(deleteTagConfirmationDialogFragment);
  }

  @Override
  public void inject(ChangeEmailAddressDialogFragment changeEmailAddressDialogFragment) {
    injectChangeEmailAddressDialogFragment(changeEmailAddressDialogFragment);
  }

  @Override
  public void inject(ChangePasswordDialogFragment changePasswordDialogFragment) {
    injectChangePasswordDialogFragment(changePasswordDialogFragment);
  }

  @Override
  public void inject(LogoutConfirmationDialogFragment logoutConfirmationDialogFragment) {
    injectLogoutConfirmationDialogFragment(logoutConfirmationDialogFragment);
  }

  @Override
  public void inject(TraktLogoutConfirmationDialogFragment traktLogoutConfirmationDialogFragment) {
    injectTraktLogoutConfirmationDialogFragment(traktLogoutConfirmationDialogFragment);
  }

  @Override
  public void inject(EpisodeSettingsFragment episodeSettingsFragment) {
    injectEpisodeSettingsFragment(episodeSettingsFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    injectNotificationSettingsFragment(notificationSettingsFragment);
  }

  @Override
  public void inject(CalendarSyncSettingsFragment calendarSyncSettingsFragment) {
    injectCalendarSyncSettingsFragment(calendarSyncSettingsFragment);
  }

  @Override
  public void inject(AccountSettingsFragment accountSettingsFragment) {
    injectAccountSettingsFragment(accountSettingsFragment);
  }

  @Override
  public void inject(InfoSettingsFragment infoSettingsFragment) {
    injectInfoSettingsFragment(infoSettingsFragment);
  }

  @Override
  public void inject(ForgotPasswordDialogFragment forgotPasswordDialogFragment) {
    injectForgotPasswordDialogFragment(forgotPasswordDialogFragment);
  }

  @Override
  public void inject(TraktSettingsFragment traktSettingsFragment) {
    injectTraktSettingsFragment(traktSettingsFragment);
  }

  @Override
  public void inject(
      TopFavsStatusFilterDialogFragment topFavsStatusFilterDialogFragment) {
    injectTopFavsStatusFilterDialogFragment(topFavsStatusFilterDialogFragment);
  }

  @Override
  public void inject(
      TopFavsGenreFilterDialogFragment topFavsGenreFilterDialogFragment) {
    injectTopFavsGenreFilterDialogFragment(topFavsGenreFilterDialogFragment);
  }

  @Override
  public void inject(
      TopFavsTimeFrameDialogFragment topFavsTimeFrameDialogFragment) {
    injectTopFavsTimeFrameDialogFragment(topFavsTimeFrameDialogFragment);
  }

  @Override
  public void inject(
      PersonalizationSettingsFragment personalizationSettingsFragment) {
    injectPersonalizationSettingsFragment(personalizationSettingsFragment);
  }

  @Override
  public void inject(UserShowsSortDialogFragment userShowsSortDialogFragment) {
    injectUserShowsSortDialogFragment(userShowsSortDialogFragment);
  }

  @Override
  public void inject(AppWidgetLayoutModeDialogFragment appWidgetLayoutModeDialogFragment) {
    injectAppWidgetLayoutModeDialogFragment(appWidgetLayoutModeDialogFragment);
  }

  @Override
  public void inject(AppWidgetThemeDialogFragment appWidgetThemeDialogFragment) {
    injectAppWidgetThemeDialogFragment(appWidgetThemeDialogFragment);
  }

  @Override
  public void inject(
      AppWidgetThemeModeDialogFragment appWidgetThemeModeDialogFragment) {
    injectAppWidgetThemeModeDialogFragment(appWidgetThemeModeDialogFragment);
  }

  @Override
  public void inject(
      ShowMenuBottomSheetDialogFragment showMenuBottomSheetDialogFragment) {
    injectShowMenuBottomSheetDialogFragment(showMenuBottomSheetDialogFragment);
  }

  @Override
  public void inject(
      ScheduleMoreMenuBottomSheetDialogFragment scheduleMoreMenuBottomSheetDialogFragment) {
    injectScheduleMoreMenuBottomSheetDialogFragment(scheduleMoreMenuBottomSheetDialogFragment);
  }

  @Override
  public void inject(
      TodoMoreMenuBottomSheetDialogFragment todoMoreMenuBottomSheetDialogFragment) {
    injectTodoMoreMenuBottomSheetDialogFragment(todoMoreMenuBottomSheetDialogFragment);
  }

  @Override
  public void inject(
      TagSelectionBottomSheetFragment tagSelectionBottomSheetFragment) {
    injectTagSelectionBottomSheetFragment(tagSelectionBottomSheetFragment);
  }

  @Override
  public void inject(
      AppWidgetContextBottomSheetDialogFragment appWidgetContextBottomSheetDialogFragment) {
    injectAppWidgetContextBottomSheetDialogFragment(appWidgetContextBottomSheetDialogFragment);
  }

  /**
   * Each item view gets a new presenter from getToDoItemPresenter.
   */
  @Override
  public void inject(ToDoItemView toDoItemView) {
    injectToDoItemView(toDoItemView);
  }

  @Override
  public void inject(FeaturedShowFanartView featuredShowFanartView) {
    injectFeaturedShowFanartView(featuredShowFanartView);
  }

  @Override
  public void inject(FeaturedShowPosterView featuredShowPosterView) {
    injectFeaturedShowPosterView(featuredShowPosterView);
  }

  @Override
  public void inject(EpisodeCardView episodeCardView) {
    injectEpisodeCardView(episodeCardView);
  }

  @Override
  public void inject(EpisodeCardPagerView episodeCardPagerView) {
    injectEpisodeCardPagerView(episodeCardPagerView);
  }

  /**
   * LoginContainer gets the scoped LoginPresenter, unlike most containers, which get fresh
   * presenters.
   */
  @Override
  public void inject(LoginContainer loginContainer) {
    injectLoginContainer(loginContainer);
  }

  @Override
  public void inject(ShowOverviewContainer showOverviewContainer) {
    injectShowOverviewContainer(showOverviewContainer);
  }

  @Override
  public void inject(SeasonEpisodesListContainer seasonEpisodesListContainer) {
    injectSeasonEpisodesListContainer(seasonEpisodesListContainer);
  }

  @Override
  public void inject(ShowDetailsContainer showDetailsContainer) {
    injectShowDetailsContainer(showDetailsContainer);
  }

  @Override
  public void inject(ShowTagsSelectionContainer showTagsSelectionContainer) {
    injectShowTagsSelectionContainer(showTagsSelectionContainer);
  }

  @Override
  public void inject(EpisodeTagSelectionContainer episodeTagSelectionContainer) {
    injectEpisodeTagSelectionContainer(episodeTagSelectionContainer);
  }

  @Override
  public void inject(NotificationTagSelectionContainer notificationTagSelectionContainer) {
    injectNotificationTagSelectionContainer(notificationTagSelectionContainer);
  }

  @Override
  public void inject(ShowSearchContainer showSearchContainer) {
    injectShowSearchContainer(showSearchContainer);
  }

  @Override
  public void inject(NavigationHeaderContainer navigationHeaderContainer) {
    injectNavigationHeaderContainer(navigationHeaderContainer);
  }

  @Override
  public void inject(UserShowFilterContainer userShowFilterContainer) {
    injectUserShowFilterContainer(userShowFilterContainer);
  }

  @Override
  public void inject(ScheduleFilterContainer scheduleFilterContainer) {
    injectScheduleFilterContainer(scheduleFilterContainer);
  }

  @Override
  public void inject(ToDoFilterContainer toDoFilterContainer) {
    injectToDoFilterContainer(toDoFilterContainer);
  }


  /**
   * The remaining container injections follow the same forwarding pattern.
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
   * Builds a new MainComponentImpl on every call. Its scoped presenters live per instance, so two
   * calls give two FeaturedPresenter objects, while outer scoped objects such as MainPresenter
   * stay shared.
   */
  @Override
  public MainComponent mainComponent() {
    return new MainComponentImpl();
  }

  /**
   * Sets eight members; all but the analytics manager come from scoped providers, so the
   * application holds the same UserManager, EventBus and preferences as every other consumer.
   */
  private TVSFApplication injectTVSFApplication(TVSFApplication instance) {
    TVSFApplication_MembersInjector.injectCrashReportingTree(instance, crashReportingTreeProvider.get());
    TVSFApplication_MembersInjector.injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
    TVSFApplication_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    TVSFApplication_MembersInjector.injectApplicationLifecycleObserver(instance, applicationLifecycleObserverProvider.get());
    TVSFApplication_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    TVSFApplication_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    TVSFApplication_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    TVSFApplication_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * The sync job keeps the scoped TraktSyncManager that the Trakt screens also use.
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
   * The first splash injection creates MigrationManager and its nine dependencies if nothing has
   * created them yet.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SplashActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    SplashActivity_MembersInjector.injectMigrationManager(instance, migrationManagerProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectAccountManager(instance, userManagerProvider.get());
    return instance;
  }

  /**
   * The activity shares the scoped EpisodeNotificationManager but gets its own AnalyticsManager.
   */
  private EpisodeOverviewActivity injectEpisodeOverviewActivity(EpisodeOverviewActivity instance) {
    EpisodeOverviewActivity_MembersInjector.injectEpisodeNotificationManager(instance, episodeNotificationManagerProvider.get());
    EpisodeOverviewActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * Builds a fresh presenter per container, with two episode-DAO lookups and one show-DAO lookup.
   */
  private EpisodeOverviewPresenter getEpisodeOverviewPresenter() {
    return new EpisodeOverviewPresenter(getAppNavigator(), getGetShow(), getGetEpisodesOfShow(),
        getMarkEpisodeWatched(), getMarkEpisodeUnwatched());
  }

  /**
   * Mixes a fresh presenter and analytics manager with the scoped preferences, AdManager and
   * UserManager.
   */
  private EpisodeOverviewContainer injectEpisodeOverviewContainer(
      EpisodeOverviewContainer instance) {
    EpisodeOverviewContainer_MembersInjector.injectPresenter(instance, getEpisodeOverviewPresenter());
    EpisodeOverviewContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    EpisodeOverviewContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    EpisodeOverviewContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    EpisodeOverviewContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  /**
   * Fresh per container; only a navigator and an episode-tag lookup.
   */
  private EpisodeDetailsPresenter getEpisodeDetailsPresenter() {
    return new EpisodeDetailsPresenter(getAppNavigator(), getGetEpisodeTagsForEpisode());
  }

  private EpisodeDetailsContainer injectEpisodeDetailsContainer(EpisodeDetailsContainer instance) {
    EpisodeDetailsContainer_MembersInjector.injectPresenter(instance, getEpisodeDetailsPresenter());
    EpisodeDetailsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * Same two members as the episode overview activity.
   */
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
   * Shares the Trakt API client and sync manager with the rest of the app.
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

  private ShowAdminActivity injectShowAdminActivity(ShowAdminActivity instance) {
    ShowAdminActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ShowAdminActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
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

  /**
   * Each ad view gets its own AnalyticsManager.
   */
  private AdmobAdView injectAdmobAdView(AdmobAdView instance) {
    AdmobAdView_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
    return instance;
  }

  private OpenSourceLicenseActivity injectOpenSourceLicenseActivity(
      OpenSourceLicenseActivity instance) {
    OpenSourceLicenseActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * The context menu gets its own navigator and mark-watched use case per injection.
   */
  private AppWidgetContextMenuActivity injectAppWidgetContextMenuActivity(
      AppWidgetContextMenuActivity instance) {
    AppWidgetContextMenuActivity_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    AppWidgetContextMenuActivity_MembersInjector.injectMarkEpisodeWatched(instance, getMarkEpisodeWatched());
    return instance;
  }

  /**
   * Shares the scoped widget preferences with the widget provider.
   */
  private AppWidgetConfigurationActivity injectAppWidgetConfigurationActivity(
      AppWidgetConfigurationActivity instance) {
    AppWidgetConfigurationActivity_MembersInjector.injectPreferences(instance, provideAppWidgetPreferencesProvider.get());
    return instance;
  }

  private CreateEditTagActivity injectCreateEditTagActivity(CreateEditTagActivity instance) {
    CreateEditTagActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The scoped authenticator is created on first injection and reused.
   */
  private TVSFAuthenticatorService injectTVSFAuthenticatorService(
      TVSFAuthenticatorService instance) {
    TVSFAuthenticatorService_MembersInjector.injectAuthenticator(instance, tVSFAccountAuthenticatorProvider.get());
    return instance;
  }

  private FilterBottomSheetActivity injectFilterBottomSheetActivity(
      FilterBottomSheetActivity instance) {
    FilterBottomSheetActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * Three members; RefreshUserData is rebuilt, so its five DAO lookups happen on every injection.
   */
  private UserDataRefreshIntentService injectUserDataRefreshIntentService(
      UserDataRefreshIntentService instance) {
    UserDataRefreshIntentService_MembersInjector.injectRefreshUserData(instance, getRefreshUserData());
    UserDataRefreshIntentService_MembersInjector.injectSyncTraktData(instance, syncTraktDataProvider.get());
    UserDataRefreshIntentService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    return instance;
  }

  /**
   * A fresh UploadUserData with a fresh database lookup per injection.
   */
  private UserDataUploadService injectUserDataUploadService(UserDataUploadService instance) {
    UserDataUploadService_MembersInjector.injectUploadUserData(instance, getUploadUserData());
    return instance;
  }

  /**
   * Same as the intent-service variant plus the scoped UserManager.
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
   * Receives both scheduling helpers, each with its own UnscheduleEpisodeNotifications, so one
   * injection builds two of them.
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
   * Receives only the scheduling helper, not the unscheduling one.
   */
  private EpisodeNotificationSchedulerTaskService injectEpisodeNotificationSchedulerTaskService(
      EpisodeNotificationSchedulerTaskService instance) {
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectScheduleEpisodeNotifications(instance, getScheduleEpisodeNotifications());
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectGcmNetworkManager(instance, provideNetworkManagerProvider.get());
    EpisodeNotificationSchedulerTaskService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets nine members; six are new objects built by helpers (GetTags, GetEpisodesBetween,
   * GetUsersShows, GetEpisodeCounts, GetNextUnwatchedEpisode, transformer), and the other three
   * are scoped.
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
   * CalendarSyncManager is rebuilt per injection over shared preferences and content resolver.
   */
  private CalendarSyncIntentService injectCalendarSyncIntentService(CalendarSyncIntentService instance) {
    CalendarSyncIntentService_MembersInjector.injectCalendarSyncManager(instance, getCalendarSyncManager());
    CalendarSyncIntentService_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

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


  private TraktListTagSyncIntentService injectTraktListTagSyncIntentService(
      TraktListTagSyncIntentService instance) {
    TraktListTagSyncIntentService_MembersInjector.injectTraktSyncManager(
        instance, traktSyncManagerProvider.get());
    return instance;
  }

  /**
   * Gets a fresh DownloadSuggestions with its own suggestion-DAO lookup.
   */
  private ShowSuggestionDownloadService injectShowSuggestionDownloadService(
      ShowSuggestionDownloadService instance) {
    ShowSuggestionDownloadService_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    ShowSuggestionDownloadService_MembersInjector.injectDownloadSuggestions(
        instance, getDownloadSuggestions());
    return instance;
  }

  private TraktExportDataIntentService injectTraktExportDataIntentService(
      TraktExportDataIntentService instance) {
    TraktExportDataIntentService_MembersInjector.injectTraktSyncManager(
        instance, traktSyncManagerProvider.get());
    return instance;
  }

  /**
   * Mixes the scoped notification manager and UserManager with a fresh analytics manager and
   * mark-watched use case.
   */
  private EpisodeNotificationReceiver injectEpisodeNotificationReceiver(
      EpisodeNotificationReceiver instance) {
    EpisodeNotificationReceiver_MembersInjector.injectManager(
        instance, episodeNotificationManagerProvider.get());
    EpisodeNotificationReceiver_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    EpisodeNotificationReceiver_MembersInjector.injectMarkEpisodeWatched(
        instance, getMarkEpisodeWatched());
    EpisodeNotificationReceiver_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    return instance;
  }

  /**
   * Needs only the scoped user preferences.
   */
  private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
    BootCompletedReceiver_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Five members; both mark use cases are built fresh on each injection.
   */
  private TVSFAppWidgetProvider injectTVSFAppWidgetProvider(TVSFAppWidgetProvider instance) {
    TVSFAppWidgetProvider_MembersInjector.injectAppWidgetManager(
        instance, provideAppWidgetManagerProvider.get());
    TVSFAppWidgetProvider_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    TVSFAppWidgetProvider_MembersInjector.injectPreferences(
        instance, provideAppWidgetPreferencesProvider.get());
    TVSFAppWidgetProvider_MembersInjector.injectMarkEpisodeWatched(
        instance, getMarkEpisodeWatched());
    TVSFAppWidgetProvider_MembersInjector.injectMarkEpisodeUnwatched(
        instance, getMarkEpisodeUnwatched());
    return instance;
  }

  private ToDoSortDialogFragment injectToDoSortDialogFragment(ToDoSortDialogFragment instance) {
    ToDoSortDialogFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    ToDoSortDialogFragment_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  /**
   * The presenter comes from getDeleteTagPresenter, built fresh.
   */
  private DeleteTagConfirmationDialogFragment injectDeleteTagConfirmationDialogFragment(
      DeleteTagConfirmationDialogFragment instance) {
    DeleteTagConfirmationDialogFragment_MembersInjector.injectPresenter(
        instance, getDeleteTagPresenter());
    return instance;
  }

  /**
   * A fresh presenter chain down to the shared user service.
   */
  private ChangeEmailAddressDialogFragment injectChangeEmailAddressDialogFragment(
      ChangeEmailAddressDialogFragment instance) {
    ChangeEmailAddressDialogFragment_MembersInjector.injectPresenter(
        instance, getChangeEmailAddressPresenter());
    ChangeEmailAddressDialogFragment_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    ChangeEmailAddressDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private ChangePasswordDialogFragment injectChangePasswordDialogFragment(
      ChangePasswordDialogFragment instance) {
    ChangePasswordDialogFragment_MembersInjector.injectPresenter(
        instance, getChangePasswordPresenter());
    ChangePasswordDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private LogoutConfirmationDialogFragment injectLogoutConfirmationDialogFragment(
      LogoutConfirmationDialogFragment instance) {
    LogoutConfirmationDialogFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  private TraktLogoutConfirmationDialogFragment injectTraktLogoutConfirmationDialogFragment(
      TraktLogoutConfirmationDialogFragment instance) {
    TraktLogoutConfirmationDialogFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    TraktLogoutConfirmationDialogFragment_MembersInjector.injectAnalyticsManager(
        instance, getAnalyticsManager());
    return instance;
  }

  private EpisodeSettingsFragment injectEpisodeSettingsFragment(EpisodeSettingsFragment instance) {
    EpisodeSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    EpisodeSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    EpisodeSettingsFragment_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    return instance;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(
      NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    NotificationSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    NotificationSettingsFragment_MembersInjector.injectGetTags(instance, getGetTags());
    NotificationSettingsFragment_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    return instance;
  }

  private CalendarSyncSettingsFragment injectCalendarSyncSettingsFragment(
      CalendarSyncSettingsFragment instance) {
    CalendarSyncSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    CalendarSyncSettingsFragment_MembersInjector.injectGetTags(instance, getGetTags());
    CalendarSyncSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    CalendarSyncSettingsFragment_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    return instance;
  }

  /**
   * Shares the scoped ExportManager and UserManager.
   */
  private AccountSettingsFragment injectAccountSettingsFragment(AccountSettingsFragment instance) {
    AccountSettingsFragment_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    AccountSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    AccountSettingsFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    AccountSettingsFragment_MembersInjector.injectExportManager(
        instance, exportManagerProvider.get());
    return instance;
  }

  /**
   * Shares the scoped FileLoggingTree and PrivacyManager with other screens.
   */
  private InfoSettingsFragment injectInfoSettingsFragment(InfoSettingsFragment instance) {
    InfoSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    InfoSettingsFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    InfoSettingsFragment_MembersInjector.injectFileLoggingTree(
        instance, fileLoggingTreeProvider.get());
    InfoSettingsFragment_MembersInjector.injectPrivacyManager(
        instance, privacyManagerProvider.get());
    InfoSettingsFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    InfoSettingsFragment_MembersInjector.injectAnalyticsManager(
        instance, getAnalyticsManager());
    return instance;
  }

  private ForgotPasswordDialogFragment injectForgotPasswordDialogFragment(
      ForgotPasswordDialogFragment instance) {
    ForgotPasswordDialogFragment_MembersInjector.injectPresenter(
        instance, getForgotPasswordPresenter());
    return instance;
  }

  /**
   * Seven members, including the scoped JobManager also used by LogoutUser.
   */
  private TraktSettingsFragment injectTraktSettingsFragment(TraktSettingsFragment instance) {
    TraktSettingsFragment_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    TraktSettingsFragment_MembersInjector.injectTraktSyncManager(
        instance, traktSyncManagerProvider.get());
    TraktSettingsFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    TraktSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    TraktSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    TraktSettingsFragment_MembersInjector.injectJobManager(
        instance, provideJobManagerProvider.get());
    TraktSettingsFragment_MembersInjector.injectTraktPreferences(
        instance, traktPreferencesProvider.get());
    return instance;
  }

  private TopFavsStatusFilterDialogFragment injectTopFavsStatusFilterDialogFragment(
      TopFavsStatusFilterDialogFragment instance) {
    TopFavsStatusFilterDialogFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    TopFavsStatusFilterDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private TopFavsGenreFilterDialogFragment injectTopFavsGenreFilterDialogFragment(
      TopFavsGenreFilterDialogFragment instance) {
    TopFavsGenreFilterDialogFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    TopFavsGenreFilterDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private TopFavsTimeFrameDialogFragment injectTopFavsTimeFrameDialogFragment(
      TopFavsTimeFrameDialogFragment instance) {
    TopFavsTimeFrameDialogFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    TopFavsTimeFrameDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  /**
   * Reaches the scoped PurchaseManager, the same one MainActivity receives.
   */
  private PersonalizationSettingsFragment injectPersonalizationSettingsFragment(
      PersonalizationSettingsFragment instance) {
    PersonalizationSettingsFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    PersonalizationSettingsFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    PersonalizationSettingsFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    PersonalizationSettingsFragment_MembersInjector.injectPurchaseManager(
        instance, purchaseManagerProvider.get());
    PersonalizationSettingsFragment_MembersInjector.injectAppNavigator(
        instance, getAppNavigator());
    return instance;
  }

  private UserShowsSortDialogFragment injectUserShowsSortDialogFragment(
      UserShowsSortDialogFragment instance) {
    UserShowsSortDialogFragment_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    UserShowsSortDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private AppWidgetLayoutModeDialogFragment injectAppWidgetLayoutModeDialogFragment(
      AppWidgetLayoutModeDialogFragment instance) {
    AppWidgetLayoutModeDialogFragment_MembersInjector.injectPreferences(
        instance, provideAppWidgetPreferencesProvider.get());
    AppWidgetLayoutModeDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private AppWidgetThemeDialogFragment injectAppWidgetThemeDialogFragment(
      AppWidgetThemeDialogFragment instance) {
    AppWidgetThemeDialogFragment_MembersInjector.injectPreferences(
        instance, provideAppWidgetPreferencesProvider.get());
    AppWidgetThemeDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private AppWidgetThemeModeDialogFragment injectAppWidgetThemeModeDialogFragment(
      AppWidgetThemeModeDialogFragment instance) {
    AppWidgetThemeModeDialogFragment_MembersInjector.injectPreferences(
        instance, provideAppWidgetPreferencesProvider.get());
    AppWidgetThemeModeDialogFragment_MembersInjector.injectAnalytics(
        instance, getAnalyticsManager());
    return instance;
  }

  private ShowMenuBottomSheetDialogFragment injectShowMenuBottomSheetDialogFragment(
      ShowMenuBottomSheetDialogFragment instance) {
    ShowMenuBottomSheetDialogFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  private ScheduleMoreMenuBottomSheetDialogFragment injectScheduleMoreMenuBottomSheetDialogFragment(
      ScheduleMoreMenuBottomSheetDialogFragment instance) {
    ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  private TodoMoreMenuBottomSheetDialogFragment injectTodoMoreMenuBottomSheetDialogFragment(
      TodoMoreMenuBottomSheetDialogFragment instance) {
    TodoMoreMenuBottomSheetDialogFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  private TagSelectionBottomSheetFragment injectTagSelectionBottomSheetFragment(
      TagSelectionBottomSheetFragment instance) {
    TagSelectionBottomSheetFragment_MembersInjector.injectAppNavigator(
        instance, getAppNavigator());
    TagSelectionBottomSheetFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }


  /**
   * Gets its own navigator and mark-watched use case per injection.
   */
  private AppWidgetContextBottomSheetDialogFragment injectAppWidgetContextBottomSheetDialogFragment(
      AppWidgetContextBottomSheetDialogFragment instance) {
    AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectAppNavigator(instance, getAppNavigator());
    AppWidgetContextBottomSheetDialogFragment_MembersInjector.injectMarkEpisodeWatched(instance, getMarkEpisodeWatched());
    return instance;
  }

  /**
   * Per view: a fresh presenter built from nine new collaborators.
   */
  private ToDoItemView injectToDoItemView(ToDoItemView instance) {
    ToDoItemView_MembersInjector.injectPresenter(instance, getToDoItemPresenter());
    ToDoItemView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    ToDoItemView_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private FeaturedShowFanartView injectFeaturedShowFanartView(FeaturedShowFanartView instance) {
    FeaturedShowFanartView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private FeaturedShowPosterView injectFeaturedShowPosterView(FeaturedShowPosterView instance) {
    FeaturedShowPosterView_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * A fresh EpisodeCardPresenter per view.
   */
  private EpisodeCardView injectEpisodeCardView(EpisodeCardView instance) {
    EpisodeCardView_MembersInjector.injectPresenter(instance, getEpisodeCardPresenter());
    EpisodeCardView_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * A fresh pager presenter with the shared AdManager.
   */
  private EpisodeCardPagerView injectEpisodeCardPagerView(EpisodeCardPagerView instance) {
    EpisodeCardPagerView_MembersInjector.injectPresenter(instance, getEpisodeCardPagerPresenter());
    EpisodeCardPagerView_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    return instance;
  }

  /**
   * The scoped LoginPresenter is created on first injection and then reused for every container.
   */
  private LoginContainer injectLoginContainer(LoginContainer instance) {
    LoginContainer_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Six members; the presenter and analytics manager are new, the rest are shared.
   */
  private ShowOverviewContainer injectShowOverviewContainer(ShowOverviewContainer instance) {
    ShowOverviewContainer_MembersInjector.injectPresenter(instance, getShowOverviewPresenter());
    ShowOverviewContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ShowOverviewContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    ShowOverviewContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ShowOverviewContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    ShowOverviewContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    return instance;
  }

  private SeasonEpisodesListContainer injectSeasonEpisodesListContainer(
      SeasonEpisodesListContainer instance) {
    SeasonEpisodesListContainer_MembersInjector.injectPresenter(instance, getSeasonEpisodesListPresenter());
    SeasonEpisodesListContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private ShowDetailsContainer injectShowDetailsContainer(ShowDetailsContainer instance) {
    ShowDetailsContainer_MembersInjector.injectPresenter(instance, getShowDetailsPresenter());
    ShowDetailsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private ShowTagsSelectionContainer injectShowTagsSelectionContainer(
      ShowTagsSelectionContainer instance) {
    ShowTagsSelectionContainer_MembersInjector.injectPresenter(instance, getShowTagsPresenter());
    ShowTagsSelectionContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private EpisodeTagSelectionContainer injectEpisodeTagSelectionContainer(
      EpisodeTagSelectionContainer instance) {
    EpisodeTagSelectionContainer_MembersInjector.injectPresenter(instance, getEpisodeTagsPresenter());
    EpisodeTagSelectionContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    EpisodeTagSelectionContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private NotificationTagSelectionContainer injectNotificationTagSelectionContainer(
      NotificationTagSelectionContainer instance) {
    NotificationTagSelectionContainer_MembersInjector.injectPresenter(instance, getNotificationTagSelectionPresenter());
    return instance;
  }

  /**
   * The scoped ShowSearchPresenter is shared by every search container.
   */
  private ShowSearchContainer injectShowSearchContainer(ShowSearchContainer instance) {
    ShowSearchContainer_MembersInjector.injectPresenter(instance, showSearchPresenterProvider.get());
    ShowSearchContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    ShowSearchContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    return instance;
  }

  /**
   * Scoped presenter plus shared UserManager and EventBus.
   */
  private NavigationHeaderContainer injectNavigationHeaderContainer(
      NavigationHeaderContainer instance) {
    NavigationHeaderContainer_MembersInjector.injectPresenter(instance, navigationHeaderPresenterProvider.get());
    NavigationHeaderContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    NavigationHeaderContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private UserShowFilterContainer injectUserShowFilterContainer(UserShowFilterContainer instance) {
    UserShowFilterContainer_MembersInjector.injectPresenter(instance, getUserShowFilterPresenter());
    return instance;
  }

  private ScheduleFilterContainer injectScheduleFilterContainer(ScheduleFilterContainer instance) {
    ScheduleFilterContainer_MembersInjector.injectPresenter(instance, getScheduleFilterPresenter());
    return instance;
  }

  private ToDoFilterContainer injectToDoFilterContainer(ToDoFilterContainer instance) {
    ToDoFilterContainer_MembersInjector.injectPresenter(instance, getToDoFilterPresenter());
    return instance;
  }

  private NavigationViewContainer injectNavigationViewContainer(NavigationViewContainer instance) {
    NavigationViewContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    NavigationViewContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  private TaggedContainer injectTaggedContainer(TaggedContainer instance) {
    TaggedContainer_MembersInjector.injectPresenter(instance, getTaggedPresenter());
    TaggedContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private TaggedShowsContainer injectTaggedShowsContainer(TaggedShowsContainer instance) {
    TaggedShowsContainer_MembersInjector.injectPresenter(instance, getTaggedShowsPresenter());
    TaggedShowsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private TaggedEpisodesContainer injectTaggedEpisodesContainer(TaggedEpisodesContainer instance) {
    TaggedEpisodesContainer_MembersInjector.injectPresenter(instance, getTaggedEpisodesPresenter());
    TaggedEpisodesContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private TagsContainer injectTagsContainer(TagsContainer instance) {
    TagsContainer_MembersInjector.injectPresenter(instance, getTagsPresenter());
    return instance;
  }

  private CalendarSyncTagSelectionContainer injectCalendarSyncTagSelectionContainer(
      CalendarSyncTagSelectionContainer instance) {
    CalendarSyncTagSelectionContainer_MembersInjector.injectPresenter(instance, getCalendarSyncTagSelectionPresenter());
    return instance;
  }

  /**
   * The scoped SettingsPresenter is shared across containers.
   */
  private SettingsContainer injectSettingsContainer(SettingsContainer instance) {
    SettingsContainer_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
    SettingsContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  private ShowActorsContainer injectShowActorsContainer(ShowActorsContainer instance) {
    ShowActorsContainer_MembersInjector.injectPresenter(instance, getShowActorsPresenter());
    return instance;
  }

  private TopFavsFilterContainer injectTopFavsFilterContainer(TopFavsFilterContainer instance) {
    TopFavsFilterContainer_MembersInjector.injectPresenter(instance, getTopFavsFilterPresenter());
    return instance;
  }

  /**
   * Needs no presenter; all three members are scoped.
   */
  private ContactSupportContainer injectContactSupportContainer(ContactSupportContainer instance) {
    ContactSupportContainer_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    ContactSupportContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    ContactSupportContainer_MembersInjector.injectFileLoggingTree(instance, fileLoggingTreeProvider.get());
    return instance;
  }

  private AppWidgetConfigurationContainer injectAppWidgetConfigurationContainer(
      AppWidgetConfigurationContainer instance) {
    AppWidgetConfigurationContainer_MembersInjector.injectPreferences(instance, provideAppWidgetPreferencesProvider.get());
    AppWidgetConfigurationContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
    return instance;
  }

  private CreateEditTagContainer injectCreateEditTagContainer(CreateEditTagContainer instance) {
    CreateEditTagContainer_MembersInjector.injectPresenter(instance, getCreateEditTagPresenter());
    return instance;
  }

  private PremiumKeyContainer injectPremiumKeyContainer(PremiumKeyContainer instance) {
    PremiumKeyContainer_MembersInjector.injectPresenter(instance, getPremiumKeyPresenter());
    PremiumKeyContainer_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private DonateContainer injectDonateContainer(DonateContainer instance) {
    DonateContainer_MembersInjector.injectPresenter(instance, getDonatePresenter());
    return instance;
  }

  /**
   * Nothing is injected into a FeaturedFanartPagerView; the method only satisfies the interface.
   */
  @Override
  public void inject(FeaturedFanartPagerView featuredFanartPagerView) {
  }

  /**
   * Nothing is injected into a ScheduleItemView.
   */
  @Override
  public void inject(ScheduleItemView scheduleItemView) {
  }

  /**
   * Nothing is injected into an InfoSettingsActivity.
   */
  @Override
  public void inject(InfoSettingsActivity activity) {
  }

  /**
   * Nothing is injected into a TagsActivity.
   */
  @Override
  public void inject(TagsActivity tagsActivity) {
  }

  /**
   * Inner class, so each builder and the component it builds can read the outer provider fields.
   */
  private final class AllShowPreferencesComponentBuilder implements AllShowPreferencesComponent.Builder {
    @Override
    @Deprecated
    public AllShowPreferencesComponentBuilder module(AllShowPreferencesModule module) {
      // Only a null check; the component this builder makes takes no module, so the argument is
      // not kept.
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each build() returns a new component with its own scoped view model.
     */
    @Override
    public AllShowPreferencesComponent build() {
      return new AllShowPreferencesComponentImpl();
    }
  }

  /**
   * Reads the outer getUsersShows, navigator and preferences providers, so it can only be built
   * after the outer initialize methods have run.
   */
  private final class AllShowPreferencesComponentImpl implements AllShowPreferencesComponent {
    /**
     * Scoped per component instance: one view model for each built component.
     */
    private Provider<AllShowPreferencesViewModel> allShowPreferencesViewModelProvider;

    private AllShowPreferencesComponentImpl() {

      initialize();
    }

    private void initialize() {
      // Captures three outer providers that are set during the outer construction.
      this.allShowPreferencesViewModelProvider = DoubleCheck.provider(AllShowPreferencesViewModel_Factory.create(getUsersShowsProvider, appNavigatorProvider, provideUserPreferencesProvider));
    }

    @Override
    public void injectMembers(AllShowPreferencesActivity activity) {
      injectAllShowPreferencesActivity(activity);
    }

    /**
     * Repeated injections through the same component get the same view model.
     */
    private AllShowPreferencesActivity injectAllShowPreferencesActivity(AllShowPreferencesActivity instance) {
      AllShowPreferencesActivity_MembersInjector.injectViewModel(instance, allShowPreferencesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Needs a ShowPreferencesModule to supply the Show, so it can only be built through its builder
   * once a module is set.
   */
  private final class ShowPreferencesComponentImpl implements ShowPreferencesComponent {
    private Provider<CheckShowTracked> checkShowTrackedProvider;

    /**
     * Local Provider<Show> from the module, distinct from the outer GetShow provider.
     */
    private Provider<Show> getShowProvider;

    /**
     * Scoped per component, so each built component owns one view model for its show.
     */
    private Provider<ShowPreferencesViewModel> showPreferencesViewModelProvider;

    private ShowPreferencesComponentImpl(ShowPreferencesModule showPreferencesModuleParam) {

      initialize(showPreferencesModuleParam);
    }

    private void initialize(final ShowPreferencesModule showPreferencesModuleParam) {
      // getShowProvider here is this component's Provider<Show>, not the outer GetShow provider
      this.getShowProvider = ShowPreferencesModule_GetShowFactory.create(showPreferencesModuleParam);
      // Unscoped; reads the outer show-tag and show DAO providers.
      this.checkShowTrackedProvider = CheckShowTracked_Factory.create(provideShowTagDAOProvider, provideShowDAOProvider);
      // The view model combines the local show with outer preference providers.
      this.showPreferencesViewModelProvider = DoubleCheck.provider(ShowPreferencesViewModel_Factory.create(getShowProvider, checkShowTrackedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));
    }

    @Override
    public void injectMembers(ShowPreferencesActivity showPreferencesActivity) {
      injectShowPreferencesActivity(showPreferencesActivity);
    }

    /**
     * Repeated calls on one component inject the same view model.
     */
    private ShowPreferencesActivity injectShowPreferencesActivity(ShowPreferencesActivity instance) {
      ShowPreferencesActivity_MembersInjector.injectViewModel(instance, showPreferencesViewModelProvider.get());
      return instance;
    }
  }

  /*
   * Dagger-generated application component, holding the nested component
   * implementations and the builder that wires the provider fields together.
   */

  private final class ShowPreferencesComponentBuilder implements ShowPreferencesComponent.Builder {
    /**
     * Stays null until module() is called; build() checks it.
     */
    private ShowPreferencesModule showPreferencesModule;

    @Override
    public ShowPreferencesComponentBuilder module(ShowPreferencesModule module) {
      // Rejects null at once with NullPointerException; a second call replaces the stored module.
      this.showPreferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShowPreferencesComponent build() {
      // Throws IllegalStateException when module() was never called, before any component is
      // created.
      Preconditions.checkBuilderRequirement(showPreferencesModule, ShowPreferencesModule.class);
      return new ShowPreferencesComponentImpl(showPreferencesModule);
    }
  }

  private final class ShowTodoComponentBuilder implements ShowTodoComponent.Builder {
    /**
     * Stays null until module() is called; build() requires it.
     */
    private ShowTodoModule showTodoModule;

    @Override
    public ShowTodoComponentBuilder module(ShowTodoModule module) {
      // Null is rejected immediately; calling again replaces the module.
      this.showTodoModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShowTodoComponent build() {
      // Throws IllegalStateException if no module was set.
      Preconditions.checkBuilderRequirement(showTodoModule, ShowTodoModule.class);
      return new ShowTodoComponentImpl(showTodoModule);
    }
  }

  /**
   * One instance per mainComponent() call; its scoped presenters live as long as that instance.
   */
  private final class MainComponentImpl implements MainComponent {
    /**
     * Unscoped; only featuredPresenterProvider captures it.
     */
    private Provider<GetFeaturedShows> getFeaturedShowsProvider;

    /**
     * Scoped per MainComponentImpl, so containers injected through the same instance share it.
     */
    private Provider<FeaturedPresenter> featuredPresenterProvider;

    private Provider<UserShowsPresenter> userShowsPresenterProvider;

    private Provider<SchedulePresenter> schedulePresenterProvider;

    private Provider<ToDoPresenter> toDoPresenterProvider;

    /**
     * Unscoped; only topFavsPresenterProvider captures it.
     */
    private Provider<GetTopFavs> getTopFavsProvider;

    private Provider<TopFavsPresenter> topFavsPresenterProvider;

    private MainComponentImpl() {

      initialize();
    }

    private void initialize() {
      // Each local provider is built from outer fields that are already set, so the order here
      // only matters among the local fields.
      this.getFeaturedShowsProvider = GetFeaturedShows_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      // Takes nine providers; getFeaturedShowsProvider is the only local one and is assigned just
      // above.
      this.featuredPresenterProvider = DoubleCheck.provider(FeaturedPresenter_Factory.create(DaggerApplicationComponent.this.appNavigatorProvider, provideUserPreferencesProvider, analyticsManagerProvider, provideEventBusProvider, getFeaturedShowsProvider, getShowProvider, getEpisodesBetweenProvider, addFavoriteProvider, removeFavoriteProvider));

      // Takes thirteen outer providers and no local ones.
      this.userShowsPresenterProvider = DoubleCheck.provider(UserShowsPresenter_Factory.create(DaggerApplicationComponent.this.appNavigatorProvider, analyticsManagerProvider, provideEventBusProvider, provideUserPreferencesProvider, getTagsProvider, getUsersShowsProvider, removeFavoriteProvider, addFavoriteProvider, getEpisodeCountsProvider, getNextUnwatchedEpisodeProvider, markEpisodeWatchedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));

      // Includes the transformer set in outer initialize2, which must have run by now.
      this.schedulePresenterProvider = DoubleCheck.provider(SchedulePresenter_Factory.create(appNavigatorProvider, provideEventBusProvider, analyticsManagerProvider, provideUserPreferencesProvider, getTagsProvider, getEpisodesBetweenProvider, getShowProvider, markEpisodeWatchedProvider, markEpisodeUnwatchedProvider, scheduleItemViewModelTransformerProvider, getPreferencesForShowProvider, savePreferencesForShowProvider));

      // Takes six outer providers.
      this.toDoPresenterProvider = DoubleCheck.provider(ToDoPresenter_Factory.create(appNavigatorProvider, provideEventBusProvider, provideUserPreferencesProvider, getTagsProvider, getUsersShowsProvider, getEpisodeCountsProvider));

      this.getTopFavsProvider = GetTopFavs_Factory.create(uploadUnsyncedUserDataProvider, provideShowServiceProvider);

      // getTopFavsProvider, set just above, is the only local one among its eight providers.
      this.topFavsPresenterProvider = DoubleCheck.provider(TopFavsPresenter_Factory.create(appNavigatorProvider, analyticsManagerProvider, provideEventBusProvider, provideUserPreferencesProvider, getTopFavsProvider, addFavoriteProvider, removeFavoriteProvider, markEpisodeWatchedProvider));
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(FeaturedContainer featuredContainer) {
      injectFeaturedContainer(featuredContainer);
    }

    @Override
    public void inject(UserShowsContainer userShowsContainer) {
      injectUserShowsContainer(userShowsContainer);
    }

    @Override
    public void inject(ScheduleContainer scheduleContainer) {
      injectScheduleContainer(scheduleContainer);
    }

    @Override
    public void inject(ToDoContainer toDoContainer) {
      injectToDoContainer(toDoContainer);
    }

    @Override
    public void inject(TopFavsContainer topFavsContainer) {
      injectTopFavsContainer(topFavsContainer);
    }

    /**
     * Seven members; MainPresenter, PurchaseManager and AdManager are outer scoped instances,
     * shared across every MainComponentImpl.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      MainActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      MainActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      MainActivity_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());
      MainActivity_MembersInjector.injectPurchaseManager(instance, purchaseManagerProvider.get());
      MainActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * The presenter is scoped to this MainComponentImpl; the other members are outer.
     */
    private FeaturedContainer injectFeaturedContainer(FeaturedContainer instance) {
      FeaturedContainer_MembersInjector.injectPresenter(instance, featuredPresenterProvider.get());
      FeaturedContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      FeaturedContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      FeaturedContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern: a per-instance presenter plus outer scoped members.
     */
    private UserShowsContainer injectUserShowsContainer(UserShowsContainer instance) {
      UserShowsContainer_MembersInjector.injectPresenter(instance, userShowsPresenterProvider.get());
      UserShowsContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      UserShowsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      UserShowsContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Sets preferences first, then the presenter; each value is fetched right before its setter
     * call.
     */
    private ScheduleContainer injectScheduleContainer(ScheduleContainer instance) {
      ScheduleContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      ScheduleContainer_MembersInjector.injectPresenter(instance, schedulePresenterProvider.get());
      ScheduleContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      ScheduleContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Per-instance presenter plus shared preferences and AdManager.
     */
    private ToDoContainer injectToDoContainer(ToDoContainer instance) {
      ToDoContainer_MembersInjector.injectPresenter(instance, toDoPresenterProvider.get());
      ToDoContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      ToDoContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      ToDoContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }

    /**
     * Per-instance presenter plus shared preferences and AdManager.
     */
    private TopFavsContainer injectTopFavsContainer(TopFavsContainer instance) {
      TopFavsContainer_MembersInjector.injectPresenter(instance, topFavsPresenterProvider.get());
      TopFavsContainer_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      TopFavsContainer_MembersInjector.injectAnalytics(instance, getAnalyticsManager());
      TopFavsContainer_MembersInjector.injectAdManager(instance, adManagerProvider.get());
      return instance;
    }
  }

  /**
   * Built from a ShowTodoModule, whose factory method supplies the view model.
   */
  private final class ShowTodoComponentImpl implements ShowTodoComponent {
    /**
     * Scoped per component, so the module's factory method is called at most once per built
     * component.
     */
    private Provider<ShowTodoViewModel> provideViewModelProvider;

    private ShowTodoComponentImpl(ShowTodoModule showTodoModuleParam) {

      initialize(showTodoModuleParam);
    }

    private void initialize(ShowTodoModule showTodoModuleParam) {
      // Passes the module plus ten outer providers, including the Resources and Mark* providers
      // set in initialize2.
      this.provideViewModelProvider = DoubleCheck.provider(ShowTodoModule_ProvideViewModelFactory.create(showTodoModuleParam, provideUserPreferencesProvider, appNavigatorProvider, provideResourcesProvider, analyticsManagerProvider, getEpisodesOfShowProvider, getEpisodeCountsProvider, markEpisodeWatchedProvider, markSeasonWatchedProvider, markAiredWatchedProvider, markShowWatchedProvider));
    }

    @Override
    public void injectMembers(ShowTodoActivity showTodoActivity) {
      injectShowTodoActivity(showTodoActivity);
    }

    /**
     * Repeated injections through one component get the same view model.
     */
    private ShowTodoActivity injectShowTodoActivity(ShowTodoActivity instance) {
      ShowTodoActivity_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Collects modules before the component exists; it is returned only by builder().
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private TraktModule traktModule;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException; calling again replaces the stored
     * module.
     */
    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder apiModule(ApiModule module) {
      this.apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder databaseModule(DatabaseModule module) {
      this.databaseModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder preferencesModule(PreferencesModule module) {
      this.preferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder traktModule(TraktModule module) {
      this.traktModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The application and database modules are required; the others fall back to default instances.
     */
    public ApplicationComponent build() {
      // Checked before any default is created, so when both required modules are missing the error
      // names ApplicationModule.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // The default is stored in this builder, so a second build() from the same builder reuses
      // this ApiModule.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Required like the application module; the constructor stores it for the static DAO calls.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (traktModule == null) {
        this.traktModule = new TraktModule();
      }
      // Every module is non-null here; each call creates a separate component with its own scoped
      // instances.
      return new DaggerApplicationComponent(applicationModule, apiModule, databaseModule, preferencesModule, traktModule);
    }
  }
}
