/*
 * Defines the app-wide Dagger graph. Dagger generates an implementation at compile time that
 * merges the bindings of the five listed modules and checks that every dependency of every
 * injected type can be satisfied, so a missing binding fails the build rather than the running
 * app. Code that is not itself injected pulls shared objects out through the provision methods.
 * Objects whose construction this graph does not control hand themselves to an inject overload to
 * have their annotated members filled. Child graphs are reached through mainComponent and the
 * three builder providers, and they can use every binding declared here.
 */
package com.cyvivia.presentation.injector.component

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.domain.firebase.FirebaseEventManager
import com.cyvivia.domain.firebase.TraktPreferences
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.domain.receiver.BootCompletedReceiver
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver
import com.cyvivia.domain.service.CalendarSyncIntentService
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.domain.service.EpisodeNotificationSchedulerTaskService
import com.cyvivia.domain.service.ShowSuggestionDownloadService
import com.cyvivia.domain.service.UserDataRefreshIntentService
import com.cyvivia.domain.service.UserDataRefreshTaskService
import com.cyvivia.domain.service.UserDataUploadService
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.appwidget.TVSFRemoteViewsService
import com.cyvivia.presentation.auth.TVSFAuthenticatorService
import com.cyvivia.presentation.feature.schedulemoremenu.ScheduleMoreMenuBottomSheetDialogFragment
import com.cyvivia.presentation.feature.showmenu.ShowMenuBottomSheetDialogFragment
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesComponent
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesComponent
import com.cyvivia.presentation.feature.showtodo.ShowTodoComponent
import com.cyvivia.presentation.feature.todomoremenu.TodoMoreMenuBottomSheetDialogFragment
import com.cyvivia.presentation.feature.widget.WidgetContextMenuActivity
import com.cyvivia.presentation.injector.module.ApiModule
import com.cyvivia.presentation.injector.module.ApplicationModule
import com.cyvivia.presentation.injector.module.DatabaseModule
import com.cyvivia.presentation.injector.module.PreferencesModule
import com.cyvivia.presentation.injector.module.TraktModule
import com.cyvivia.presentation.manager.AdManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.AdminActivity
import com.cyvivia.presentation.ui.activity.AppWidgetConfigurationActivity
import com.cyvivia.presentation.ui.activity.AuthProxyActivity
import com.cyvivia.presentation.ui.activity.EpisodeAdminActivity
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity
import com.cyvivia.presentation.ui.activity.EpisodeTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.FilterBottomSheetActivity
import com.cyvivia.presentation.ui.activity.LoginActivity
import com.cyvivia.presentation.ui.activity.OpenSourceLicenseActivity
import com.cyvivia.presentation.ui.activity.SettingsActivity
import com.cyvivia.presentation.ui.activity.ShowAdminActivity
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity
import com.cyvivia.presentation.ui.activity.ShowSearchActivity
import com.cyvivia.presentation.ui.activity.ShowTagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.TagSelectionBottomSheetActivity
import com.cyvivia.presentation.ui.activity.TaggedActivity
import com.cyvivia.presentation.ui.activity.TagsActivity
import com.cyvivia.presentation.ui.activity.TraktAuthActivity
import com.cyvivia.presentation.ui.activity.settings.AccountSettingsActivity
import com.cyvivia.presentation.ui.container.AppWidgetConfigurationContainer
import com.cyvivia.presentation.ui.container.CalendarSyncTagSelectionContainer
import com.cyvivia.presentation.ui.container.ContactSupportContainer
import com.cyvivia.presentation.ui.container.CreateEditTagContainer
import com.cyvivia.presentation.ui.container.EpisodeDetailsContainer
import com.cyvivia.presentation.ui.container.EpisodeOverviewContainer
import com.cyvivia.presentation.ui.container.EpisodeTagSelectionContainer
import com.cyvivia.presentation.ui.container.LoginContainer
import com.cyvivia.presentation.ui.container.NavigationHeaderContainer
import com.cyvivia.presentation.ui.container.NavigationViewContainer
import com.cyvivia.presentation.ui.container.NotificationTagSelectionContainer
import com.cyvivia.presentation.ui.container.PremiumKeyContainer
import com.cyvivia.presentation.ui.container.ScheduleFilterContainer
import com.cyvivia.presentation.ui.container.SeasonEpisodesListContainer
import com.cyvivia.presentation.ui.container.SettingsContainer
import com.cyvivia.presentation.ui.container.ShowActorsContainer
import com.cyvivia.presentation.ui.container.ShowDetailsContainer
import com.cyvivia.presentation.ui.container.ShowOverviewContainer
import com.cyvivia.presentation.ui.container.ShowSearchContainer
import com.cyvivia.presentation.ui.container.ShowTagsSelectionContainer
import com.cyvivia.presentation.ui.container.TaggedContainer
import com.cyvivia.presentation.ui.container.TaggedEpisodesContainer
import com.cyvivia.presentation.ui.container.TaggedShowsContainer
import com.cyvivia.presentation.ui.container.TagsContainer
import com.cyvivia.presentation.ui.container.ToDoFilterContainer
import com.cyvivia.presentation.ui.container.TopFavsFilterContainer
import com.cyvivia.presentation.ui.container.UserShowFilterContainer
import com.cyvivia.presentation.ui.fragment.dialog.AppWidgetLayoutModeDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.ChangeEmailAddressDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.ChangePasswordDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.DeleteTagConfirmationDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.ForgotPasswordDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.LogoutConfirmationDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.ToDoSortDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsGenreFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsStatusFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsTimeFrameDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.TraktLogoutConfirmationDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsGenreFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsSortDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsStatusFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.settings.AccountSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.CalendarSyncSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.EpisodeSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.InfoSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.NotificationSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.PersonalizationSettingsFragment
import com.cyvivia.presentation.ui.fragment.settings.TraktSettingsFragment
import com.cyvivia.presentation.ui.widget.AdmobAdView
import com.cyvivia.presentation.ui.widget.FeaturedFanartPagerView
import com.cyvivia.presentation.ui.widget.FeaturedShowFanartView
import com.cyvivia.presentation.ui.widget.FeaturedShowPosterView
import com.cyvivia.presentation.ui.widget.ScheduleItemView
import com.cyvivia.presentation.ui.widget.ToDoItemView
import com.cyvivia.trakt.job.TraktListSyncJob
import com.cyvivia.trakt.job.TraktWatchListSyncJob
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob
import com.cyvivia.trakt.service.TraktListTagSyncIntentService
import com.cyvivia.trakt.service.TraktWatchedHistorySyncIntentService
import com.cyvivia.trakt.service.TraktWatchlistFavoriteSyncIntentService

import dagger.Component

import javax.inject.Provider
import javax.inject.Singleton

/**
 * These modules are the graph's only binding sources besides classes with injectable constructors.
 * Binding the same type twice across them, for example two unqualified Context bindings, is a
 * compile error rather than a silent override.
 */
@Component(
	modules = [
		ApplicationModule::class,
		ApiModule::class,
		DatabaseModule::class,
		PreferencesModule::class,
		TraktModule::class
	]
)
/**
 * A binding marked Singleton in any module is created once per component instance and then reused,
 * so the app must keep a single instance of this component for those objects to be shared
 * app-wide. Unscoped bindings are created anew on every request.
 */
@Singleton
interface ApplicationComponent {

	/**
	 * Fills the application object's injected members in place. It must run before the application
	 * reads any of them, and Dagger can only target non-private fields and methods.
	 */
	fun inject(app: TVSFApplication)

	/**
	 * Provision methods, each returning the graph's binding for its type. Whether two calls give
	 * back the same object depends on whether that binding is Singleton-scoped.
	 */
	fun applicationContext(): Context
	fun firebaseEventManager(): FirebaseEventManager
	fun userPreferences(): UserPreferences
	fun traktPreferences(): TraktPreferences
	fun traktSyncManager(): TraktSyncManager
	fun showPreferencesManager(): ShowPreferencesManager
	fun adManager(): AdManager
	/**
	 * Declares MainComponent as a child of this graph. Because the child takes no builder or
	 * module arguments, each call returns a new child instance. Objects in its MainScope live only
	 * as long as the caller keeps that instance, while bindings from this graph stay shared across
	 * all children.
	 */
	fun mainComponent(): MainComponent
	/**
	 * Each Provider.get() returns a fresh builder, so every build produces an independent child
	 * graph with its own scoped objects. Separate builds never share builder state, and several
	 * children can exist at once.
	 */
	fun showPreferencesComponentProvider(): Provider<ShowPreferencesComponent.Builder>
	fun showTodoComponentProvider(): Provider<ShowTodoComponent.Builder>
	/**
	 * Follows the same pattern as the two providers above; all three child kinds see this graph's
	 * singletons.
	 */
	fun allShowPreferencesComponentProvider(): Provider<AllShowPreferencesComponent.Builder>

	/**
	 * Members-injection methods that return nothing and modify the argument in place. Dagger picks
	 * the overload by the argument's compile-time type and fills only members declared on that
	 * type and its supertypes. A subclass with its own injected members therefore needs its own
	 * overload here, or those members stay unset.
	 */
	fun inject(adapter: EpisodeOverviewContainer)
	fun inject(container: SeasonEpisodesListContainer)
	fun inject(container: EpisodeTagSelectionContainer)
	fun inject(container: CalendarSyncTagSelectionContainer)
	fun inject(container: NotificationTagSelectionContainer)
	/**
	 * Views built by layout inflation receive only a Context and attributes through their
	 * constructors. They cannot get dependencies that way and call this overload instead.
	 */
	fun inject(view: ScheduleItemView)
	fun inject(container: EpisodeDetailsContainer)
	fun inject(container: ShowOverviewContainer)
	fun inject(container: ShowDetailsContainer)
	fun inject(container: ShowActorsContainer)
	fun inject(view: ToDoItemView)
	fun inject(container: UserShowFilterContainer)
	fun inject(container: ToDoFilterContainer)
	fun inject(container: ScheduleFilterContainer)
	fun inject(adapter: TaggedContainer)
	fun inject(container: TaggedEpisodesContainer)
	fun inject(container: TaggedShowsContainer)
	fun inject(view: AdmobAdView)
	fun inject(container: TopFavsFilterContainer)
	fun inject(container: SettingsContainer)
	fun inject(container: AppWidgetConfigurationContainer)
	fun inject(view: FeaturedFanartPagerView)
	fun inject(view: FeaturedShowPosterView)
	fun inject(view: FeaturedShowFanartView)
	fun inject(adapter: ShowSearchContainer)
	fun inject(adapter: ShowTagsSelectionContainer)
	fun inject(adapter: TagsContainer)
	fun inject(container: NavigationHeaderContainer)
	fun inject(container: NavigationViewContainer)
	fun inject(container: PremiumKeyContainer)
	fun inject(container: CreateEditTagContainer)
	fun inject(container: ContactSupportContainer)
	fun inject(container: LoginContainer)

	/**
	 * Activities, fragments, receivers and services are instantiated by the Android framework
	 * through fixed constructors, which is why they receive dependencies through these methods.
	 * The call must come before any injected field is read.
	 */
	fun inject(activity: TagSelectionBottomSheetActivity)
	fun inject(activity: FilterBottomSheetActivity)
	fun inject(activity: ShowOverviewActivity)
	fun inject(activity: EpisodeOverviewActivity)
	fun inject(activity: ShowSearchActivity)
	fun inject(activity: ShowTagSelectionBottomSheetActivity)
	fun inject(activity: EpisodeTagSelectionBottomSheetActivity)
	fun inject(activity: AppWidgetConfigurationActivity)
	fun inject(activity: TaggedActivity)
	fun inject(activity: OpenSourceLicenseActivity)
	fun inject(context: TagsActivity)
	fun inject(activity: LoginActivity)
	fun inject(activity: TraktAuthActivity)

	/**
	 * The framework can recreate fragments after a configuration change or process death.
	 * Injection therefore has to be repeated on each new instance rather than done once per
	 * screen.
	 */
	fun inject(fragment: AppWidgetLayoutModeDialogFragment)
	fun inject(fragment: TopFavsGenreFilterDialogFragment)
	fun inject(fragment: TopFavsStatusFilterDialogFragment)
	fun inject(fragment: ToDoSortDialogFragment)
	fun inject(fragment: UserShowsSortDialogFragment)
	fun inject(fragment: UserShowsGenreFilterDialogFragment)
	fun inject(fragment: UserShowsStatusFilterDialogFragment)
	fun inject(fragment: TopFavsTimeFrameDialogFragment)
	fun inject(fragment: ForgotPasswordDialogFragment)
	fun inject(fragment: ChangePasswordDialogFragment)
	fun inject(fragment: LogoutConfirmationDialogFragment)
	fun inject(fragment: ChangeEmailAddressDialogFragment)
	fun inject(fragment: DeleteTagConfirmationDialogFragment)
	fun inject(fragment: ShowMenuBottomSheetDialogFragment)
	fun inject(fragment: ScheduleMoreMenuBottomSheetDialogFragment)
	fun inject(fragment: TodoMoreMenuBottomSheetDialogFragment)

	/**
	 * Settings activities share the singleton preference objects exposed above. A change saved
	 * through one screen is therefore visible to every other holder of the same Singleton binding.
	 */
	fun inject(activity: SettingsActivity)
	fun inject(activity: com.cyvivia.presentation.ui.activity.settings.AccountSettingsActivity)
	fun inject(activity: AuthProxyActivity)

	/**
	 * Settings fragments, plus the Trakt logout confirmation dialog, are injected like the
	 * activities above. Each new fragment instance needs its own call.
	 */
	fun inject(fragment: AccountSettingsFragment)
	fun inject(fragment: PersonalizationSettingsFragment)
	fun inject(fragment: NotificationSettingsFragment)
	fun inject(fragment: EpisodeSettingsFragment)
	fun inject(fragment: CalendarSyncSettingsFragment)
	fun inject(fragment: TraktSettingsFragment)
	fun inject(fragment: InfoSettingsFragment)
	fun inject(fragment: TraktLogoutConfirmationDialogFragment)

	/**
	 * A manifest-declared broadcast receiver instance handles a single broadcast. Each delivery
	 * creates a fresh object that must be injected again before it uses its fields.
	 */
	fun inject(receiver: BootCompletedReceiver)
	fun inject(receiver: EpisodeNotificationReceiver)

	/**
	 * Services run outside any activity. The Singleton objects they receive here are the same
	 * instances the UI uses, as long as the app keeps one component instance.
	 */
	fun inject(service: ShowSuggestionDownloadService)
	fun inject(service: CalendarSyncIntentService)
	fun inject(service: EpisodeNotificationSchedulerIntentService)
	fun inject(service: UserDataRefreshIntentService)
	fun inject(service: UserDataRefreshTaskService)
	fun inject(service: EpisodeNotificationSchedulerTaskService)
	fun inject(service: UserDataUploadService)

	/**
	 * Widget and account-authenticator entry points can be started by the system while no activity
	 * is open. They rely solely on this graph for their dependencies.
	 */
	fun inject(service: TVSFRemoteViewsService)
	fun inject(provider: TVSFAppWidgetProvider)
	fun inject(service: TVSFAuthenticatorService)

	fun inject(activity: WidgetContextMenuActivity)

	/**
	 * Admin activities are injected from the root graph directly. Unlike MainActivity, they get no
	 * MainScope objects.
	 */
	fun inject(activity: AdminActivity)
	fun inject(activity: ShowAdminActivity)
	fun inject(activity: EpisodeAdminActivity)

	/**
	 * Trakt sync jobs and intent services draw on the bindings from TraktModule among others.
	 * Because each overload is checked at build time, removing a binding any of these types
	 * injects breaks compilation.
	 */
	fun inject(job: TraktListSyncJob)
	fun inject(job: TraktWatchListSyncJob)
	fun inject(service: TraktWatchlistFavoriteSyncIntentService)
	fun inject(service: TraktListTagSyncIntentService)
	fun inject(job: TraktWatchedHistorySyncJob)
	fun inject(service: TraktWatchedHistorySyncIntentService)
}
