/*
 * Binds application-wide objects: the Context taken from the TVSFApplication passed to the
 * constructor, Android system managers, Firebase entry points and the job queue. Most providers
 * take the Context bound here, so they all receive the application rather than an activity. Some
 * bindings are aliases of others. UserManager is exposed as both credential stores, and the single
 * TaskManager built around the JobManager is exposed as both AppTasks and TraktTasks.
 */
package com.cyvivia.injector.module

import android.accounts.AccountManager
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources

import androidx.core.app.NotificationManagerCompat

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.domain.manager.AppTasks
import com.cyvivia.domain.manager.TraktNotificationManager
import com.cyvivia.showpreferences.AllShowPreferencesComponent
import com.cyvivia.showpreferences.ShowPreferencesComponent
import com.cyvivia.showtodo.ShowTodoComponent
import com.cyvivia.tasks.TaskManager
import com.cyvivia.trakt.job.TraktListSyncJob
import com.cyvivia.trakt.job.TraktWatchListSyncJob
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob
import com.cyvivia.trakt.store.TraktCredentialsStore
import com.cyvivia.trakt.tasks.TraktTasks
import com.cyvivia.user.UserManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * Listing the subcomponents here lets them be created from any component that installs this
 * module, and gives them access to every binding below.
 */
@Module(subcomponents = arrayOf(ShowTodoComponent::class, ShowPreferencesComponent::class, AllShowPreferencesComponent::class))
class ApplicationModule(private val application: TVSFApplication) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Context = application

    @Provides
    @Singleton
    fun provideResources(): Resources = application.resources

    @Provides
    @Singleton
    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideAccountManager(context: Context): AccountManager {
        return AccountManager.get(context)
    }

    @Provides
    @Singleton
    fun provideAppWidgetManager(context: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideAlarmManager(context: Context): AlarmManager {
        // getSystemService returns a nullable Any, so the result is cast. The cast throws if no
        // alarm service is returned.
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    @Provides
    @Singleton
    fun provideEventBus(): EventBus {
        // This is the process-wide default bus, so code that calls EventBus.getDefault() directly
        // shares it with injected code.
        return EventBus.getDefault()
    }

    @Provides
    @Singleton
    fun provideNetworkManager(context: Context): GcmNetworkManager {
        return GcmNetworkManager.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase {
        val database = FirebaseDatabase.getInstance()
        // Firebase only accepts setPersistenceEnabled before the instance is first used, and
        // throws otherwise. This provider must therefore run before any other code touches
        // FirebaseDatabase. The singleton scope keeps the call to a single time.
        database.setPersistenceEnabled(true)
        return database
    }

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // With developer mode off, fetches follow the normal throttling and caching of remote
        // config.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettings(configSettings)
        // The XML defaults answer lookups until fetched values are activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
        return remoteConfig
    }

    @Provides
    @Singleton
    fun provideJobManagerConfig(context: Context): Configuration {
        // The queue keeps 1 to 3 consumer threads and adds consumers as pending jobs grow, at
        // about 3 jobs per consumer. For example, 9 waiting jobs call for 3 consumers, the cap.
        // Idle consumers beyond the minimum stop after 120 seconds. The injector fills fields only
        // on the three Trakt sync job types. Any other job passes through the when untouched.
        return Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                // Trakt sync jobs get their dependencies from the application component
                .injector { job ->
                    when (job) {
                        is TraktWatchedHistorySyncJob -> TVSFApplication.component().inject(job)
                        is TraktWatchListSyncJob -> TVSFApplication.component().inject(job)
                        is TraktListSyncJob -> TVSFApplication.component().inject(job)
                    }
                }
                .build()
    }

    @Provides
    @Singleton
    fun provideJobManager(configuration: Configuration): JobManager {
        return JobManager(configuration)
    }

    /**
     * Both credential-store interfaces resolve to the same UserManager object, so what one store
     * writes the other sees.
     */
    @Provides
    @Singleton
    fun provideCredentialsStore(userManager: UserManager): TVSFCredentialsStore = userManager

    @Provides
    @Singleton
    fun provideTraktCredentialsStore(userManager: UserManager): TraktCredentialsStore = userManager

    @Provides
    @Singleton
    fun provideTraktNotificationManager(context: Context, notificationManagerCompat: NotificationManagerCompat) : TraktNotificationManager {
        // The fully qualified name is needed because the return type is the imported domain
        // interface with the same simple name. The object built is the class from the
        // notifications package.
        return com.cyvivia.notifications.TraktNotificationManager(context, notificationManagerCompat)
    }

    @Provides
    @Singleton
    fun provideAppTasks(jobManager: JobManager) : AppTasks = TaskManager(jobManager)

    @Provides
    @Singleton
    fun provideTraktTasks(appTasks: AppTasks): TraktTasks = appTasks
}
