package com.cyvivia.injector.component;
import android.content.Context;
import android.content.res.Resources;
import com.cyvivia.TVSFApplication;
import com.cyvivia.admin.AdminActivity;
import com.cyvivia.admin.EpisodeAdminActivity;
import com.cyvivia.admin.ShowAdminActivity;
import com.cyvivia.ads.AdManager;
import com.cyvivia.appwidget.AppWidgetConfigurationActivity;
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment;
import com.cyvivia.appwidget.AppWidgetContextMenuActivity;
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment;
import com.cyvivia.appwidget.TVSFAppWidgetProvider;
import com.cyvivia.appwidget.TVSFRemoteViewsService;
import com.cyvivia.auth.TVSFAuthenticatorService;
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment;
import com.cyvivia.changepassword.ChangePasswordDialogFragment;
import com.cyvivia.createtag.CreateEditTagActivity;
import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetEpisodesOfShow_Factory;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkAiredWatched_Factory;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched_Factory;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.MarkShowWatched_Factory;
import com.cyvivia.episodecardpager.EpisodeCardPagerView;
import com.cyvivia.episodecardpager.EpisodeCardView;
import com.cyvivia.episodeoverview.EpisodeOverviewActivity;
import com.cyvivia.featured.FeaturedShowFanartView;
import com.cyvivia.featured.FeaturedShowPosterView;
import com.cyvivia.firebase.event.FirebaseEventManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment;
import com.cyvivia.injector.module.ApiModule;
import com.cyvivia.injector.module.ApplicationModule;
import com.cyvivia.injector.module.ApplicationModule_ProvideResourcesFactory;
import com.cyvivia.injector.module.DatabaseModule;
import com.cyvivia.injector.module.PreferencesModule;
import com.cyvivia.injector.module.TraktModule;
import com.cyvivia.licenses.OpenSourceLicenseActivity;
import com.cyvivia.lifecycle.BootCompletedReceiver;
import com.cyvivia.login.LoginActivity;
import com.cyvivia.login.LoginContainer;
import com.cyvivia.main.LogoutConfirmationDialogFragment;
import com.cyvivia.main.NavigationHeaderContainer;
import com.cyvivia.notifications.EpisodeNotificationReceiver;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer_Factory;
import com.cyvivia.schedule.filter.ScheduleFilterContainer;
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment;
import com.cyvivia.search.ShowSearchActivity;
import com.cyvivia.search.ShowSearchContainer;
import com.cyvivia.service.CalendarSyncIntentService;
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService;
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService;
import com.cyvivia.service.ShowSuggestionDownloadService;
import com.cyvivia.service.TraktExportDataIntentService;
import com.cyvivia.service.TraktListTagSyncIntentService;
import com.cyvivia.service.TraktWatchedHistorySyncIntentService;
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService;
import com.cyvivia.service.UserDataRefreshIntentService;
import com.cyvivia.service.UserDataRefreshTaskService;
import com.cyvivia.service.UserDataUploadService;
import com.cyvivia.settings.AccountSettingsActivity;
import com.cyvivia.settings.AccountSettingsFragment;
import com.cyvivia.settings.CalendarSyncSettingsFragment;
import com.cyvivia.settings.EpisodeSettingsFragment;
import com.cyvivia.settings.InfoSettingsFragment;
import com.cyvivia.settings.NotificationSettingsFragment;
import com.cyvivia.settings.PersonalizationSettingsFragment;
import com.cyvivia.settings.SettingsActivity;
import com.cyvivia.settings.TraktSettingsFragment;
import com.cyvivia.showoverview.SeasonEpisodesListContainer;
import com.cyvivia.showoverview.ShowDetailsContainer;
import com.cyvivia.showoverview.ShowOverviewActivity;
import com.cyvivia.showoverview.ShowOverviewContainer;
import com.cyvivia.showpreferences.AllShowPreferencesComponent;
import com.cyvivia.showpreferences.ShowPreferencesComponent;
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment;
import com.cyvivia.shows.user.UserShowsSortDialogFragment;
import com.cyvivia.shows.user.filter.UserShowFilterContainer;
import com.cyvivia.showtodo.ShowTodoComponent;
import com.cyvivia.splash.SplashActivity;
import com.cyvivia.tagdetails.TaggedActivity;
import com.cyvivia.tagselection.EpisodeTagSelectionContainer;
import com.cyvivia.tagselection.NotificationTagSelectionContainer;
import com.cyvivia.tagselection.ShowTagsSelectionContainer;
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment;
import com.cyvivia.todo.ToDoItemView;
import com.cyvivia.todo.ToDoSortDialogFragment;
import com.cyvivia.todo.filter.ToDoFilterContainer;
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment;
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment;
import com.cyvivia.trakt.TraktAuthActivity;
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment;
import com.cyvivia.trakt.job.TraktListSyncJob;
import com.cyvivia.trakt.job.TraktWatchListSyncJob;
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob;
import com.cyvivia.user.UserPreferences;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * ApplicationComponent implementation holding one Provider per binding. Fields are not final
 * because they are assigned in staged initialize methods after construction rather than in field
 * initializers. Any binding read in a later stage must be assigned in an earlier one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<TraktPreferences> traktPreferencesProvider;

  private Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private Provider<AdManager> adManagerProvider;

  private Provider<EventBus> provideEventBusProvider;

  /**
   * The three subcomponent builder providers are exposed unchanged through the component
   * interface. Their get() behaviour, fresh or shared, is whatever they were assigned with.
   */
  private Provider<ShowTodoComponent.Builder> showTodoComponentBuilderProvider;

  private Provider<ShowPreferencesComponent.Builder> showPreferencesComponentBuilderProvider;

  private Provider<AllShowPreferencesComponent.Builder>
      allShowPreferencesComponentBuilderProvider;

  /**
   * Unscoped binding; see initialize2.
   */
  private Provider<ScheduleItemViewModelTransformer>
      scheduleItemViewModelTransformerProvider;

  /**
   * Assigned only in initialize2. It reads ApplicationModule, so the module instance passed there
   * must be the one the application context came from.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Shared by GetEpisodesOfShow and MarkAiredWatched. Replacing it affects both use cases.
   */
  private Provider<EpisodeDao> provideEpisodeDAOProvider;

  private Provider<EpisodeManager> episodeManagerProvider;

  private Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  private Provider<MarkSeasonWatched> markSeasonWatchedProvider;

  private Provider<MarkAiredWatched> markAiredWatchedProvider;

  private Provider<MarkShowWatched> markShowWatchedProvider;

  /**
   * Second part of wiring the bindings. It reads providers that must already be assigned: user
   * preferences, the episode DAO, the episode manager and the Trakt sync manager. Each factory
   * below keeps the Provider object it is handed. If one of those fields were still null here,
   * that null would be stored and the failure would only show up later, at the first get().
   * Reassigning a field afterwards does not reach the factories built here.
   */
  private void initialize2(ApplicationModule applicationModule, ApiModule apiModule,
      DatabaseModule databaseModule, PreferencesModule preferencesModule,
      TraktModule traktModule) {
    // Not wrapped in DoubleCheck, so each get() builds a fresh transformer. Each one is handed the
    // same user-preferences provider, read when the transformer asks for it.
    this.scheduleItemViewModelTransformerProvider =
        ScheduleItemViewModelTransformer_Factory.create(provideUserPreferencesProvider);
    // DoubleCheck memoizes the first result behind a lock, so every get() on this provider returns
    // the same Resources object for the life of this component, even with concurrent callers.
    // Dropping the wrapper would make ApplicationModule build a new one on every request.
    this.provideResourcesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideResourcesFactory.create(applicationModule));
    // Built from the episode DAO provider only, so it works without the episode or Trakt managers
    // being assigned.
    this.getEpisodesOfShowProvider =
        GetEpisodesOfShow_Factory.create(provideEpisodeDAOProvider);
    // The watched-marking use cases below are unscoped, so every injection gets its own instance.
    // State is shared only through the episode manager and Trakt sync providers they are given.
    this.markSeasonWatchedProvider =
        MarkSeasonWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);
    // Unlike the season and show variants, this one also takes the episode DAO directly. It
    // therefore depends on provideEpisodeDAOProvider being set, as well as the two manager
    // providers.
    this.markAiredWatchedProvider =
        MarkAiredWatched_Factory.create(
            episodeManagerProvider, traktSyncManagerProvider, provideEpisodeDAOProvider);
    this.markShowWatchedProvider =
        MarkShowWatched_Factory.create(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Returns the Provider itself rather than a Builder. Callers decide when to create a
   * subcomponent builder, and each get() is a separate request to that provider.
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
   * This accessor and the ones below call get() on every invocation. Whether repeated calls return
   * one shared object depends on how the provider was built, not on this method.
   */
  @Override
  public Context applicationContext() {
    return provideApplicationContextProvider.get();
  }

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
   * The EventBus instance comes from provideEventBusProvider. Subscribers registered on it are
   * seen by anyone else who obtained the same instance from this provider.
   */
  @Override
  public EventBus eventBus() {
    return provideEventBusProvider.get();
  }

  /**
   * Members-injection entry points. Each overload hands the target to a matching private helper
   * that fills that type's fields. Java picks the overload from the argument's static type at
   * compile time. A subclass passed through a variable of its parent's type therefore receives
   * only the parent's injections, and a type with no overload here does not compile.
   */
  @Override
  public void inject(TVSFApplication tVSFApplication) {
    injectTVSFApplication(tVSFApplication);
  }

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

  /**
   * Same delegation as the other overloads. The target must be fully constructed, since injection
   * only assigns fields and runs no constructor.
   */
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
   * Views are injected through the same component as activities and services. They receive
   * application-level objects, not anything tied to a particular screen.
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
}
