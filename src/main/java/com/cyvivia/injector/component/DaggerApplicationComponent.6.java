package com.cyvivia.injector.component;
import android.appwidget.AppWidgetManager;

import com.birbit.android.jobqueue.JobManager;
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment;
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetPreferences;
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment;
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment_MembersInjector;
import com.cyvivia.appwidget.TVSFAppWidgetProvider;
import com.cyvivia.appwidget.TVSFAppWidgetProvider_MembersInjector;
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment;
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment_MembersInjector;
import com.cyvivia.changepassword.ChangePasswordDialogFragment;
import com.cyvivia.changepassword.ChangePasswordDialogFragment_MembersInjector;
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment;
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment_MembersInjector;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.export.ExportManager;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment;
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment_MembersInjector;
import com.cyvivia.lifecycle.BootCompletedReceiver;
import com.cyvivia.lifecycle.BootCompletedReceiver_MembersInjector;
import com.cyvivia.logging.FileLoggingTree;
import com.cyvivia.main.LogoutConfirmationDialogFragment;
import com.cyvivia.main.LogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.notifications.EpisodeNotificationManager;
import com.cyvivia.notifications.EpisodeNotificationReceiver;
import com.cyvivia.notifications.EpisodeNotificationReceiver_MembersInjector;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment;
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.service.ShowSuggestionDownloadService;
import com.cyvivia.service.ShowSuggestionDownloadService_MembersInjector;
import com.cyvivia.service.TraktExportDataIntentService;
import com.cyvivia.service.TraktExportDataIntentService_MembersInjector;
import com.cyvivia.service.TraktListTagSyncIntentService;
import com.cyvivia.service.TraktListTagSyncIntentService_MembersInjector;
import com.cyvivia.settings.AccountSettingsFragment;
import com.cyvivia.settings.AccountSettingsFragment_MembersInjector;
import com.cyvivia.settings.CalendarSyncSettingsFragment;
import com.cyvivia.settings.CalendarSyncSettingsFragment_MembersInjector;
import com.cyvivia.settings.EpisodeSettingsFragment;
import com.cyvivia.settings.EpisodeSettingsFragment_MembersInjector;
import com.cyvivia.settings.InfoSettingsFragment;
import com.cyvivia.settings.InfoSettingsFragment_MembersInjector;
import com.cyvivia.settings.NotificationSettingsFragment;
import com.cyvivia.settings.NotificationSettingsFragment_MembersInjector;
import com.cyvivia.settings.PersonalizationSettingsFragment;
import com.cyvivia.settings.PersonalizationSettingsFragment_MembersInjector;
import com.cyvivia.settings.TraktSettingsFragment;
import com.cyvivia.settings.TraktSettingsFragment_MembersInjector;
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment;
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.shows.user.UserShowsSortDialogFragment;
import com.cyvivia.shows.user.UserShowsSortDialogFragment_MembersInjector;
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment;
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment_MembersInjector;
import com.cyvivia.todo.ToDoSortDialogFragment;
import com.cyvivia.todo.ToDoSortDialogFragment_MembersInjector;
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment;
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment;
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment_MembersInjector;
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment;
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment_MembersInjector;
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment;
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment_MembersInjector;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the members of objects the Android framework constructs itself, such as services,
 * broadcast receivers and fragments. These need a no-argument constructor, so their dependencies
 * cannot come through it. Each inject method writes into the instance it is given and returns that
 * same object, never a copy, so a caller may use the result or ignore it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * None of these provider fields is final, and the inject methods call get() on them with no null
   * check. Each one must be assigned before the first injection that reads it. If a field is still
   * null at that point, the call throws a NullPointerException. Any members earlier in the same
   * method stay set, and the later ones stay unassigned.
   */
  private Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  private Provider<ExportManager> exportManagerProvider;

  private Provider<FileLoggingTree> fileLoggingTreeProvider;

  private Provider<PrivacyManager> privacyManagerProvider;

  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

  private Provider<AppWidgetPreferences> provideAppWidgetPreferencesProvider;

  /**
   * Several fragments take their EventBus from this one provider. An event posted by one of them
   * reaches a subscriber in another only if this provider hands both the same bus. Changing what
   * get() returns here therefore changes who hears which events.
   */
  private Provider<EventBus> provideEventBusProvider;

  private Provider<JobManager> provideJobManagerProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<PurchaseManager> purchaseManagerProvider;

  private Provider<TraktPreferences> traktPreferencesProvider;

  private Provider<TraktSyncManager> traktSyncManagerProvider;

  private Provider<UserManager> userManagerProvider;

  /**
   * get() runs when the service is injected, not when it first uses the sync manager. Any cost or
   * failure in building the manager shows up here.
   */
  private TraktListTagSyncIntentService injectTraktListTagSyncIntentService(
      TraktListTagSyncIntentService instance) {
    TraktListTagSyncIntentService_MembersInjector.injectTraktSyncManager(
        instance, traktSyncManagerProvider.get());
    return instance;
  }

  /**
   * The two members come from different sources. User preferences come from a stored provider. The
   * suggestion download comes from a helper method that is called again on every injection, and
   * its result is not kept in a field of this class.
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
   * A receiver instance that never passes through this method keeps all four members unassigned.
   * Injection has to run on every new instance the framework creates, because members set on an
   * earlier receiver object do not carry over.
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

  private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
    BootCompletedReceiver_MembersInjector.injectUserPreferences(
        instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Analytics and the two mark-episode helpers are requested again for this widget provider,
   * separately from the ones handed to EpisodeNotificationReceiver. Whether both end up sharing an
   * object depends on the helper methods, not on this class.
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

  private DeleteTagConfirmationDialogFragment injectDeleteTagConfirmationDialogFragment(
      DeleteTagConfirmationDialogFragment instance) {
    DeleteTagConfirmationDialogFragment_MembersInjector.injectPresenter(
        instance, getDeleteTagPresenter());
    return instance;
  }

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

  /**
   * The framework recreates fragments after a configuration change or a process restart, and each
   * recreated fragment is a new object. This method must run again on the new instance, since
   * nothing set on the old one is transferred.
   */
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
   * Among the inject methods in this class, only this fragment reads the file logging tree and the
   * privacy manager. Their providers are therefore asked for a value only when this fragment is
   * injected.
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
   * This fragment takes the most members, seven in all. Every get() call runs before the fragment
   * can use any of them. A slow or failing provider, including the job manager's, delays or stops
   * injection of the whole screen even if no job is ever queued.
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

  /**
   * The three top-favs filter dialogs take the same two members, user preferences and analytics,
   * in the same order. A new member added to one of them does not reach the others unless it is
   * added to each method.
   */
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

  /**
   * Nothing in this method reads a member it has just set, so the two calls do not depend on each
   * other's order. The order matters only if one of the get() calls has a side effect the other
   * relies on.
   */
  private TagSelectionBottomSheetFragment injectTagSelectionBottomSheetFragment(
      TagSelectionBottomSheetFragment instance) {
    TagSelectionBottomSheetFragment_MembersInjector.injectAppNavigator(
        instance, getAppNavigator());
    TagSelectionBottomSheetFragment_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

}
