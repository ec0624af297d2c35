/*
 * Declares the application-wide Dagger graph. Dagger generates an implementation of the interface
 * below that builds its bindings from the five listed modules and caches every @Singleton-scoped
 * binding once per component instance. Callers use it in three ways. Provision methods hand out
 * shared objects directly. Subcomponent methods open child graphs. The many inject overloads fill
 * the @Inject members of objects that the Android framework or a layout creates, where constructor
 * injection is not possible. Objects injected here share the same singleton instances only if
 * every caller uses the same component instance.
 */
package com.cyvivia.injector.component

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.admin.AdminActivity
import com.cyvivia.admin.EpisodeAdminActivity
import com.cyvivia.admin.ShowAdminActivity
import com.cyvivia.ads.AdManager
import com.cyvivia.ads.AdmobAdView
import com.cyvivia.appwidget.AppWidgetConfigurationActivity
import com.cyvivia.appwidget.AppWidgetConfigurationContainer
import com.cyvivia.appwidget.AppWidgetContextBottomSheetDialogFragment
import com.cyvivia.appwidget.AppWidgetContextMenuActivity
import com.cyvivia.appwidget.AppWidgetLayoutModeDialogFragment
import com.cyvivia.appwidget.AppWidgetThemeDialogFragment
import com.cyvivia.appwidget.AppWidgetThemeModeDialogFragment
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.appwidget.TVSFRemoteViewsService
import com.cyvivia.auth.TVSFAuthenticatorService
import com.cyvivia.base.activity.FilterBottomSheetActivity
import com.cyvivia.calendarsync.CalendarSyncTagSelectionContainer
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment
import com.cyvivia.changepassword.ChangePasswordDialogFragment
import com.cyvivia.createtag.CreateEditTagActivity
import com.cyvivia.createtag.CreateEditTagContainer
import com.cyvivia.deletetag.DeleteTagConfirmationDialogFragment
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.donate.DonateContainer
import com.cyvivia.episodecardpager.EpisodeCardPagerView
import com.cyvivia.episodecardpager.EpisodeCardView
import com.cyvivia.episodeoverview.EpisodeDetailsContainer
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.episodeoverview.EpisodeOverviewContainer
import com.cyvivia.featured.FeaturedFanartPagerView
import com.cyvivia.featured.FeaturedShowFanartView
import com.cyvivia.featured.FeaturedShowPosterView
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.injector.module.ApplicationModule
import com.cyvivia.injector.module.DatabaseModule
import com.cyvivia.injector.module.PreferencesModule
import com.cyvivia.injector.module.TraktModule
import com.cyvivia.licenses.OpenSourceLicenseActivity
import com.cyvivia.lifecycle.BootCompletedReceiver
import com.cyvivia.login.LoginActivity
import com.cyvivia.login.LoginContainer
import com.cyvivia.main.LogoutConfirmationDialogFragment
import com.cyvivia.main.NavigationHeaderContainer
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.notifications.EpisodeNotificationReceiver
import com.cyvivia.premium.PremiumKeyContainer
import com.cyvivia.schedule.ScheduleItemView
import com.cyvivia.schedule.filter.ScheduleFilterContainer
import com.cyvivia.schedule.menu.ScheduleMoreMenuBottomSheetDialogFragment
import com.cyvivia.search.ShowSearchActivity
import com.cyvivia.search.ShowSearchContainer
import com.cyvivia.service.CalendarSyncIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService
import com.cyvivia.service.ShowSuggestionDownloadService
import com.cyvivia.service.TraktExportDataIntentService
import com.cyvivia.service.TraktListTagSyncIntentService
import com.cyvivia.service.TraktWatchedHistorySyncIntentService
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService
import com.cyvivia.service.UserDataRefreshIntentService
import com.cyvivia.service.UserDataRefreshTaskService
import com.cyvivia.service.UserDataUploadService
import com.cyvivia.settings.AccountSettingsActivity
import com.cyvivia.settings.AccountSettingsFragment
import com.cyvivia.settings.CalendarSyncSettingsFragment
import com.cyvivia.settings.EpisodeSettingsFragment
import com.cyvivia.settings.InfoSettingsActivity
import com.cyvivia.settings.InfoSettingsFragment
import com.cyvivia.settings.NotificationSettingsFragment
import com.cyvivia.settings.PersonalizationSettingsFragment
import com.cyvivia.settings.SettingsActivity
import com.cyvivia.settings.SettingsContainer
import com.cyvivia.settings.TraktSettingsFragment
import com.cyvivia.showoverview.SeasonEpisodesListContainer
import com.cyvivia.showoverview.ShowActorsContainer
import com.cyvivia.showoverview.ShowDetailsContainer
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.showoverview.ShowOverviewContainer
import com.cyvivia.showpreferences.AllShowPreferencesComponent
import com.cyvivia.showpreferences.ShowPreferencesComponent
import com.cyvivia.shows.menu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.shows.user.UserShowsSortDialogFragment
import com.cyvivia.shows.user.filter.UserShowFilterContainer
import com.cyvivia.showtodo.ShowTodoComponent
import com.cyvivia.splash.SplashActivity
import com.cyvivia.support.ContactSupportContainer
import com.cyvivia.tagdetails.TaggedActivity
import com.cyvivia.tagdetails.TaggedContainer
import com.cyvivia.tagdetails.TaggedEpisodesContainer
import com.cyvivia.tagdetails.TaggedShowsContainer
import com.cyvivia.tags.TagsActivity
import com.cyvivia.tags.TagsContainer
import com.cyvivia.tagselection.EpisodeTagSelectionContainer
import com.cyvivia.tagselection.NotificationTagSelectionContainer
import com.cyvivia.tagselection.ShowTagsSelectionContainer
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment
import com.cyvivia.todo.ToDoItemView
import com.cyvivia.todo.ToDoSortDialogFragment
import com.cyvivia.todo.filter.ToDoFilterContainer
import com.cyvivia.todo.menu.TodoMoreMenuBottomSheetDialogFragment
import com.cyvivia.topfavs.TopFavsGenreFilterDialogFragment
import com.cyvivia.topfavs.TopFavsStatusFilterDialogFragment
import com.cyvivia.topfavs.TopFavsTimeFrameDialogFragment
import com.cyvivia.topfavs.filter.TopFavsFilterContainer
import com.cyvivia.trakt.TraktAuthActivity
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment
import com.cyvivia.trakt.job.TraktListSyncJob
import com.cyvivia.trakt.job.TraktWatchListSyncJob
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob
import com.cyvivia.user.UserPreferences

import dagger.Component

import javax.inject.Provider
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * The object graph for application level scope objects
 *
 */
@Singleton
@Component(
        modules = [
            ApplicationModule::class,
            ApiModule::class,
            DatabaseModule::class,
            PreferencesModule::class,
            TraktModule::class
        ]
)
interface ApplicationComponent {

    // provision methods
    fun eventBus(): EventBus

    /**
     * Returns whatever the modules bind to the unqualified Context type. A second unqualified
     * Context binding in any module would be a duplicate-binding error.
     */
    fun applicationContext(): Context

    /**
     * Provision methods like these let code that cannot be injected, or that needs an object
     * before inject has run, pull an instance straight from the graph. If the modules scope a
     * binding as a singleton, repeated calls return the same object.
     */
    fun traktPreferences(): TraktPreferences
    fun userPreferences(): UserPreferences

    fun adManager(): AdManager

    fun firebaseEventManager(): FirebaseEventManager

    fun traktSyncManager(): TraktSyncManager
    fun showPreferencesManager(): ShowPreferencesManager

    // subcomponents
    fun mainComponent(): MainComponent

    /**
     * Wrapping the builder in a Provider means each get() call hands back a new builder. A caller
     * can therefore create a separate ShowPreferencesComponent per use, each with its own scoped
     * instances, after supplying whatever that builder accepts.
     */
    fun showPreferencesComponentProvider(): Provider<ShowPreferencesComponent.Builder>

    /**
     * Same pattern as the provider above. Holding the Provider rather than one builder allows more
     * than one AllShowPreferencesComponent to be built over the life of this graph.
     */
    fun allShowPreferencesComponentProvider(): Provider<AllShowPreferencesComponent.Builder>

    /**
     * The Provider also defers creating the builder until a caller asks for one, so nothing for
     * ShowTodoComponent is built when this graph is created.
     */
    fun showTodoComponentProvider(): Provider<ShowTodoComponent.Builder>

    // specific classes that are able to be injected

    fun inject(application: TVSFApplication)

    fun inject(activity: AdminActivity)

    fun inject(activity: EpisodeAdminActivity)

    fun inject(activity: ShowAdminActivity)

    fun inject(view: AdmobAdView)

    fun inject(activity: AppWidgetConfigurationActivity)

    fun inject(container: AppWidgetConfigurationContainer)

    fun inject(fragment: AppWidgetContextBottomSheetDialogFragment)

    fun inject(activity: AppWidgetContextMenuActivity)

    fun inject(fragment: AppWidgetLayoutModeDialogFragment)

    fun inject(fragment: AppWidgetThemeDialogFragment)

    fun inject(fragment: AppWidgetThemeModeDialogFragment)

    /**
     * Widget providers, receivers and services are instantiated by the Android framework, not by
     * Dagger, so members injection is the only way this graph reaches them. Calling inject again
     * on the same instance reassigns every injected member.
     */
    fun inject(provider: TVSFAppWidgetProvider)

    fun inject(service: TVSFRemoteViewsService)

    fun inject(service: TVSFAuthenticatorService)

    fun inject(activity: FilterBottomSheetActivity)

    fun inject(container: CalendarSyncTagSelectionContainer)

    fun inject(fragment: ChangeEmailAddressDialogFragment)

    fun inject(fragment: ChangePasswordDialogFragment)

    fun inject(activity: CreateEditTagActivity)

    fun inject(container: CreateEditTagContainer)

    fun inject(fragment: DeleteTagConfirmationDialogFragment)

    fun inject(container: DonateContainer)

    fun inject(view: EpisodeCardPagerView)

    fun inject(view: EpisodeCardView)

    fun inject(activity: EpisodeOverviewActivity)

    fun inject(container: EpisodeOverviewContainer)

    fun inject(container: EpisodeDetailsContainer)

    fun inject(view: FeaturedFanartPagerView)

    fun inject(view: FeaturedShowFanartView)

    fun inject(view: FeaturedShowPosterView)

    fun inject(fragment: ForgotPasswordDialogFragment)

    fun inject(activity: OpenSourceLicenseActivity)

    fun inject(receiver: BootCompletedReceiver)

    fun inject(activity: LoginActivity)

    fun inject(container: LoginContainer)

    fun inject(fragment: LogoutConfirmationDialogFragment)

    fun inject(container: NavigationHeaderContainer)

    fun inject(container: NavigationViewContainer)

    fun inject(receiver: EpisodeNotificationReceiver)

    fun inject(container: PremiumKeyContainer)

    fun inject(view: ScheduleItemView)

    fun inject(container: ScheduleFilterContainer)

    fun inject(fragment: ScheduleMoreMenuBottomSheetDialogFragment)

    fun inject(activity: ShowSearchActivity)

    fun inject(container: ShowSearchContainer)

    /**
     * The services below get their dependencies only from these calls, so each must run its
     * overload before touching an injected member. Since this graph is application-scoped, any
     * singleton binding they receive is the same instance that the activities and widgets above
     * hold.
     */
    fun inject(service: CalendarSyncIntentService)

    fun inject(service: EpisodeNotificationSchedulerIntentService)

    fun inject(service: EpisodeNotificationSchedulerTaskService)

    fun inject(service: ShowSuggestionDownloadService)

    fun inject(service: TraktExportDataIntentService)

    fun inject(service: TraktListTagSyncIntentService)

    fun inject(service: TraktWatchedHistorySyncIntentService)

    fun inject(service: TraktWatchlistFavoriteSyncIntentService)

    fun inject(service: UserDataRefreshIntentService)

    fun inject(service: UserDataRefreshTaskService)

    fun inject(service: UserDataUploadService)

    fun inject(activity: AccountSettingsActivity)

    fun inject(fragment: AccountSettingsFragment)

    fun inject(fragment: CalendarSyncSettingsFragment)

    fun inject(fragment: EpisodeSettingsFragment)

    fun inject(activity: InfoSettingsActivity)

    fun inject(fragment: InfoSettingsFragment)

    fun inject(fragment: NotificationSettingsFragment)

    fun inject(fragment: PersonalizationSettingsFragment)

    fun inject(activity: SettingsActivity)

    fun inject(container: SettingsContainer)

    fun inject(fragment: TraktSettingsFragment)

    fun inject(container: SeasonEpisodesListContainer)

    fun inject(container: ShowActorsContainer)

    fun inject(container: ShowDetailsContainer)

    fun inject(activity: ShowOverviewActivity)

    fun inject(container: ShowOverviewContainer)

    fun inject(fragment: ShowMenuBottomSheetDialogFragment)

    fun inject(fragment: UserShowsSortDialogFragment)

    fun inject(container: UserShowFilterContainer)

    fun inject(activity: SplashActivity)

    fun inject(container: ContactSupportContainer)

    fun inject(activity: TaggedActivity)

    fun inject(container: TaggedContainer)

    fun inject(container: TaggedEpisodesContainer)

    fun inject(container: TaggedShowsContainer)

    fun inject(activity: TagsActivity)

    fun inject(container: TagsContainer)

    fun inject(container: EpisodeTagSelectionContainer)

    fun inject(container: NotificationTagSelectionContainer)

    fun inject(container: ShowTagsSelectionContainer)

    fun inject(fragment: TagSelectionBottomSheetFragment)

    fun inject(view: ToDoItemView)

    fun inject(fragment: ToDoSortDialogFragment)

    fun inject(container: ToDoFilterContainer)

    fun inject(fragment: TodoMoreMenuBottomSheetDialogFragment)

    fun inject(fragment: TopFavsGenreFilterDialogFragment)

    fun inject(fragment: TopFavsStatusFilterDialogFragment)

    fun inject(fragment: TopFavsTimeFrameDialogFragment)

    fun inject(container: TopFavsFilterContainer)

    fun inject(activity: TraktAuthActivity)

    fun inject(fragment: TraktLogoutConfirmationDialogFragment)

    fun inject(job: TraktListSyncJob)

    fun inject(job: TraktWatchListSyncJob)

    fun inject(job: TraktWatchedHistorySyncJob)

}
