/*
 * Supplies app-wide singletons: the application as Context, platform services, SDK entry points
 * for analytics, crash reporting, auth, database and remote config, a help-desk contact form
 * configuration, and a background job queue. Most providers take the Context bound by
 * provideApplicationContext, so everything here lives as long as the application rather than an
 * activity. Several providers also apply one-time settings when first created, which @Singleton
 * keeps from being repeated. The JobManager depends on the Configuration provided here, whose
 * injector hands sync jobs to the application component.
 */
package com.cyvivia.presentation.injector.module

import android.accounts.AccountManager
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.support.v4.app.NotificationManagerCompat

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.birbit.android.jobqueue.di.DependencyInjector
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.core.CrashlyticsCore
import com.desk.android.sdk.config.ContactUsConfig
import com.desk.android.sdk.config.ContactUsPropertyConfig
import com.desk.android.sdk.model.CustomFieldProperties
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.cyvivia.BuildConfig
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.showpreferences.AllShowPreferencesComponent
import com.cyvivia.presentation.feature.showpreferences.ShowPreferencesComponent
import com.cyvivia.presentation.feature.showtodo.ShowTodoComponent
import com.cyvivia.trakt.job.TraktListSyncJob
import com.cyvivia.trakt.job.TraktWatchListSyncJob
import com.cyvivia.trakt.job.TraktWatchedHistorySyncJob

import dagger.Module
import dagger.Provides

import java.util.Arrays
import java.util.HashMap

import javax.inject.Singleton

import android.os.Build
import org.greenrobot.eventbus.EventBus

/**
 * Subcomponents declared here can be created from the parent component and can use every binding
 * this module provides.
 */
@Module(subcomponents = [ShowTodoComponent::class, ShowPreferencesComponent::class, AllShowPreferencesComponent::class])
class ApplicationModule(private val application: TVSFApplication) {

    /**
     * Binding the application object as Context means any injected Context outlives activities and
     * cannot keep one alive.
     */
    @Provides @Singleton fun provideApplicationContext(): Context {
        return application
    }

    @Provides @Singleton fun provideResources(): Resources {
        return application.resources
    }

    @Provides @Singleton fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    @Provides @Singleton fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides @Singleton fun provideAccountManager(context: Context): AccountManager {
        return AccountManager.get(context)
    }

    @Provides @Singleton fun provideAppWidgetManager(context: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(context)
    }

    @Provides @Singleton fun provideAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @Provides @Singleton fun provideNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    /**
     * getDefault returns a process-wide instance, so code that injects EventBus and code that
     * calls getDefault directly post to the same bus.
     */
    @Provides @Singleton fun provideEventBus(): EventBus {
        return EventBus.getDefault()
    }

    @Provides @Singleton fun provideNetworkManager(context: Context): GcmNetworkManager {
        return GcmNetworkManager.getInstance(context)
    }

    @Provides @Singleton fun provideCrashlytics(): CrashlyticsCore {
        // Crash reporting is disabled in debug builds, so only release builds send reports.
        return CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build()
    }

    @Provides @Singleton fun provideAnswers(): Answers {
        return Answers()
    }

    @Provides @Singleton fun provideFirebaseAuth(): FirebaseAuth {
        return FirebaseAuth.getInstance()
    }

    @Provides @Singleton fun provideFirebaseDatabase(): FirebaseDatabase {
        val db = FirebaseDatabase.getInstance()
        // Firebase requires this call before any other use of the database instance, and the
        // singleton scope ensures it runs only once per component.
        db.setPersistenceEnabled(true)

        return db
    }

    @Provides @Singleton fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // Developer mode is turned on only for debug builds, where remote config fetches are not
        // throttled.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(BuildConfig.DEBUG).build()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettings(configSettings)
        // Until fetched values are activated, the getters return the values from this XML
        // resource.
        remoteConfig.setDefaults(R.xml.remote_config_defaults)

        return remoteConfig
    }

    /**
     * Anonymous ContactUsPropertyConfig that always enables the contact form with user name and
     * subject fields. It reads the recipient address and subject from string resources and
     * attaches custom fields describing the app, the device and, when available, the signed-in
     * user.
     */
    @Provides @Singleton fun provideContactUsConfig(context: Context, userManager: TVSFUserManager): ContactUsConfig =
            object: ContactUsPropertyConfig(context) {
                // Each constant serves both as a key in getCustomFieldKeys and as the name given
                // to its CustomFieldProperties.Builder, so a listed key matches its entry in the
                // map.
                internal val USER_ID = "user_id"
                internal val USER_EMAIL = "user_email"
                internal val TRAKT_USER_NAME = "trakt_user_name"
                internal val APP_VERSION = "app_version"
                internal val APP_VERSION_CODE = "app_version_code"
                internal val DEVICE_MANUFACTURER = "device_manufacturer"
                internal val DEVICE_MODEL = "device_model"
                internal val DEVICE_VERSION = "device_platform_version"
                internal val GIT_SHA = "git_sha"
                internal val COUNTRY = "country"

                override fun getEmailAddress(): String {
                    return context.getString(R.string.feedback_email)
                }

                override fun getSubject(): String {
                    return context.getString(R.string.feedback_subject)
                }

                override fun isContactUsEnabled(): Boolean {
                    return true
                }

                override fun isUserNameEnabled(): Boolean { return true }

                override fun isSubjectEnabled(): Boolean {
                    return true
                }

                // Arrays.asList returns a fixed-size list: elements can be replaced, but calling
                // add or remove on the returned list throws.
                override fun getCustomFieldKeys(): MutableList<String> {
                    return Arrays.asList(APP_VERSION, DEVICE_MANUFACTURER, DEVICE_MODEL, DEVICE_VERSION, GIT_SHA, USER_ID, USER_EMAIL, TRAKT_USER_NAME)
                }

                // The map is rebuilt on every call, so login state is read at that moment, not
                // when the config was injected. A user who logs in after app start therefore gets
                // user_id and user_email on the next call.
                override fun getCustomFieldProperties(): HashMap<String, CustomFieldProperties> {
                    val map = HashMap<String, CustomFieldProperties>()
                    map.put(APP_VERSION, CustomFieldProperties.Builder(APP_VERSION).value(BuildConfig.VERSION_NAME).create())
                    map.put(APP_VERSION_CODE, CustomFieldProperties.Builder(APP_VERSION_CODE).value(BuildConfig.VERSION_CODE.toString()).create())
                    map.put(DEVICE_MANUFACTURER, CustomFieldProperties.Builder(DEVICE_MANUFACTURER).value(Build.MANUFACTURER).create())
                    map.put(DEVICE_MODEL, CustomFieldProperties.Builder(DEVICE_MODEL).value(Build.MODEL).create())
                    map.put(DEVICE_VERSION, CustomFieldProperties.Builder(DEVICE_VERSION).value(Build.VERSION.RELEASE).create())
                    map.put(GIT_SHA, CustomFieldProperties.Builder(GIT_SHA).value("bf96cc0b").create())
                    // This uses the display name of the current configuration locale's country,
                    // for example "United States" for en_US.
                    map.put(COUNTRY, CustomFieldProperties.Builder(COUNTRY).value(context.resources.configuration.locale.displayCountry).create())

                    // User fields are added only while logged in. If getAccount() returns null,
                    // the safe call passes a null value for user_email.
                    if (userManager.isLoggedIn()) {
                        map.put(USER_ID, CustomFieldProperties.Builder(USER_ID).value(userManager.getUserId().toString()).create())
                        map.put(USER_EMAIL, CustomFieldProperties.Builder(USER_EMAIL).value(userManager.getAccount()?.name).create())
                    }

                    // This check is independent of the app login above, so the Trakt user name can
                    // appear without user_id or user_email.
                    if (userManager.isLoggedIntoTrakt()) {
                        map.put(TRAKT_USER_NAME, CustomFieldProperties.Builder(TRAKT_USER_NAME).value(userManager.getTraktUserName())
                                .create())
                    }

                    return map
                }
            }

    /**
     * The pool keeps between one and three consumer threads, adding roughly one consumer per three
     * waiting jobs. An idle consumer exits after 120 seconds. The injector fills dependencies only
     * for the three Trakt sync job types; any other job passes through untouched.
     */
    @Provides @Singleton fun provideJobManagerConfig(context: Context): Configuration {
        return Configuration.Builder(context)
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                // Supplies dependencies to the Trakt sync jobs
                .injector(DependencyInjector { job ->
                        when(job) {
                            is TraktWatchedHistorySyncJob -> TVSFApplication.component().inject(job)
                            is TraktWatchListSyncJob -> TVSFApplication.component().inject(job)
                            is TraktListSyncJob -> TVSFApplication.component().inject(job)
                        }
                    })
                .build()
    }

    /**
     * The JobManager takes all its behaviour from the Configuration above, including the injector
     * applied to each job.
     */
    @Provides @Singleton fun provideJobManager(configuration: Configuration): JobManager {
        return JobManager(configuration)
    }
}
