/*
 * Starts the app process and then keeps background work in step with data changes. onCreate builds
 * the dependency graph, injects this object, registers it on the event bus, plants logging trees,
 * starts Firebase and sets up per-user managers when a user id is stored. It also applies the
 * theme and creates notification channels. After that, the @Subscribe methods react to posted
 * events: they refresh the widget, reschedule episode notifications or calendar sync when the user
 * enabled them, schedule an upload for unsynced changes, start the matching sync service and send
 * sync results to analytics. The companion holds the built graph and a lazily created
 * MainComponent for the whole process.
 */
package com.cyvivia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.domain.event.EpisodesUpdatedEvent
import com.cyvivia.domain.event.ShowPreferencesUpdatedEvent
import com.cyvivia.domain.event.ShowRefreshedEvent
import com.cyvivia.domain.event.ShowsUpdatedEvent
import com.cyvivia.domain.event.SyncTraktEvent
import com.cyvivia.domain.event.TagDeletedEvent
import com.cyvivia.domain.event.TraktListsSyncedEvent
import com.cyvivia.domain.event.TraktWatchhedHistorySyncedEvent
import com.cyvivia.domain.event.TraktWatchlistSyncedEvent
import com.cyvivia.injector.component.ApplicationComponent
import com.cyvivia.injector.component.DaggerApplicationComponent
import com.cyvivia.injector.component.MainComponent
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.injector.module.ApplicationModule
import com.cyvivia.injector.module.DatabaseModule
import com.cyvivia.lifecycle.ApplicationLifecycleObserver
import com.cyvivia.logging.CrashReportingTree
import com.cyvivia.logging.FileLoggingTree
import com.cyvivia.service.CalendarSyncIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.service.TraktListTagSyncIntentService
import com.cyvivia.service.TraktWatchedHistorySyncIntentService
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService
import com.cyvivia.service.UserDataUploadService
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class TVSFApplication : MultiDexApplication() {
    companion object {
        /**
         * Assigned only in onCreate, so calling component() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var component: ApplicationComponent
        /**
         * Null until the first mainComponent() call, and null again after destroyMainComponent().
         */
        private var mainComponent: MainComponent? = null

        var refreshingUserData = false

        fun component(): ApplicationComponent = component

        /**
         * Builds the subcomponent on the first call and returns that same instance until
         * destroyMainComponent clears it; the next call after that builds a new one.
         */
        fun mainComponent(): MainComponent? {
            if (mainComponent == null) {
                mainComponent = component.mainComponent()
            }
            return mainComponent
        }

        fun destroyMainComponent() {
            mainComponent = null
        }
    }

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var applicationLifecycleObserver: ApplicationLifecycleObserver
    @Inject lateinit var crashReportingTree: CrashReportingTree
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var fileLoggingTree: FileLoggingTree
    @Inject lateinit var networkManager: GcmNetworkManager
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        super.onCreate()

        // The graph must exist before inject, and inject must run before eventBus.register,
        // because eventBus is itself an injected field.
        component = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .apiModule(ApiModule())
            .databaseModule(DatabaseModule(this))
            .build()
        component.inject(this)

        // From here on, every @Subscribe method below receives the events posted on this bus.
        eventBus.register(this)

        // Adds a fixed custom key to every crash report.
        FirebaseCrashlytics.getInstance().setCustomKey("git_sha", "82c85f2f")
        Timber.plant(crashReportingTree)
        Timber.plant(fileLoggingTree)
        FirebaseApp.initializeApp(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationLifecycleObserver)

        // A user id of 0 is treated as no signed-in user.
        val userId = userManager.userId

        // The managers are skipped both when the id is 0 and when no FirebaseApp has been
        // initialized.
        if (userId != 0L && !FirebaseApp.getApps(this).isEmpty()) {
            // Only initialize the user's managers when a Firebase app is available.
            component.firebaseEventManager().initialize(userId)
            component.traktSyncManager().initialize()
            component.traktPreferences().initialize(userId)
            component.showPreferencesManager().initialize(userId)
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The stored theme mode's nightMode becomes the app-wide default night mode.
        AppCompatDelegate.setDefaultNightMode(userPreferences.themeMode.nightMode)

        // Notification channels exist only on API 26 and up, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val episodes = NotificationChannel("episodes", getString(R.string.notif_channel_episodes), NotificationManager.IMPORTANCE_DEFAULT)
            // Alerts get low importance with no lights or vibration, while episodes keep default
            // importance.
            val alerts = NotificationChannel("alerts", getString(R.string.notif_channel_alerts), NotificationManager.IMPORTANCE_LOW)
            alerts.enableLights(false)
            alerts.enableVibration(false)

            // Create the channels, no-op if they are already created
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(episodes)
            notificationManager.createNotificationChannel(alerts)
        }
    }

    @Subscribe
    fun onShowRefreshedEvent(event: ShowRefreshedEvent) {
        Timber.d("Show ${event.show.title} was refreshed. Updating widget.")
        TVSFAppWidgetProvider.notifyViewDataChanged(this)
    }

    @Subscribe
    fun onEpisodesUpdatedEvent(event: EpisodesUpdatedEvent) {
        Timber.d("Episodes were updated. Updating widget.")
        TVSFAppWidgetProvider.notifyViewDataChanged(this)

        // A change that was not yet synced, such as synced=false, also schedules a one-time upload
        // task; a synced change only refreshes the widget.
        if (!event.synced) {
            Timber.d("Episodes update not synced. Scheduling upload.")
            networkManager.schedule(UserDataUploadService.oneTimeTask())
        }
    }

    @Subscribe
    fun onShowsUpdatedEvent(event: ShowsUpdatedEvent) {
        Timber.d("Shows were updated. Updating widget.")
        TVSFAppWidgetProvider.notifyViewDataChanged(this)
        // The order is widget, then notifications and calendar, each only if the user enabled it,
        // then the upload if the change is unsynced.
        maybeScheduleNotifications()
        maybeSyncToCalendar()

        if (!event.synced) {
            Timber.d("Shows update not synced. Scheduling upload.")
            networkManager.schedule(UserDataUploadService.oneTimeTask())
        }
    }

    @Subscribe
    fun onTagDeletedEvent(event: TagDeletedEvent) {
        // A tag deletion leaves the widget alone and only schedules an upload when it is unsynced.
        if (!event.synced) {
            Timber.d("Tag delete not synced. Sheduling upload")
            networkManager.schedule(UserDataUploadService.oneTimeTask())
        }
    }

    @Subscribe
    fun onShowPreferencesUpdatedEvent(event: ShowPreferencesUpdatedEvent) {
        TVSFAppWidgetProvider.notifyViewDataChanged(this)
        // A show preference change refreshes the widget and calendar but never reschedules
        // notifications or schedules an upload.
        maybeSyncToCalendar()
    }

    @Subscribe
    fun onSyncTraktEvent(event: SyncTraktEvent) {
        // Each Sync value starts its own intent service; this object does no sync work itself.
        when (event.sync) {
            SyncTraktEvent.Sync.WATCHLIST -> TraktWatchlistFavoriteSyncIntentService.start(this)
            SyncTraktEvent.Sync.WATCHED_HISTORY -> TraktWatchedHistorySyncIntentService.start(this)
            SyncTraktEvent.Sync.LISTS -> TraktListTagSyncIntentService.start(this)
        }
    }

    @Subscribe
    fun onTraktWatchlistSyncedEvent(event: TraktWatchlistSyncedEvent) {
        // Passes the event's counts, duration and initial-sync flag straight to analytics.
        analyticsManager.logTraktWatchlistSyncPerformed(event.totalFavoritesAdded, event.totalFavoritesDeleted, event.totalAddedToWatchlist, event.duration, event.initialSync)
    }

    @Subscribe
    fun onTraktWatchedHistorySyncedEvent(event: TraktWatchhedHistorySyncedEvent) {
        analyticsManager.logTraktWatchSyncPerformed(event.totalPages, event.totalDownloaded, event.totalUploaded, event.duration, event.initialSync)
    }

    @Subscribe
    fun onTraktListsSyncedEvent(event: TraktListsSyncedEvent) {
        analyticsManager.logTraktListSyncPerformed(event.totalTagsCreated, event.totalTagsDeleted, event.totalListsCreated, event.duration, event.initialSync)
    }

    /**
     * Called only from onShowsUpdatedEvent, and does nothing unless episode notifications are
     * enabled.
     */
    private fun maybeScheduleNotifications() {
        if (userPreferences.showEpisodeNotifications()) {
            Timber.d("Scheduling episode notifications.")
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(this)
        }
    }

    /**
     * Shared by show updates and show preference updates, and does nothing while calendar sync is
     * disabled.
     */
    private fun maybeSyncToCalendar() {
        if (userPreferences.isCalendarSyncEnabled) {
            Timber.d("Syncing episodes to calendar.")
            CalendarSyncIntentService.syncEpisodesToCalendar(this)
        }
    }
}
