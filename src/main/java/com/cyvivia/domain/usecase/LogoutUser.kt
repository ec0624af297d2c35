/*
 * Signs the user out by stopping scheduled work and notifications, then uploading unsynced data
 * and, only if that upload reports success, deleting stored shows, episodes, tags, their links and
 * show preferences in a fixed chain before clearing the account. Preferences, Firebase and Trakt
 * state are reset in a completion hook, so they change only when the whole chain finishes without
 * error. The chain applies no schedulers itself.
 */
package com.cyvivia.domain.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.TagConstraint
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.firebase.auth.FirebaseAuth
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerTaskService
import com.cyvivia.service.UserDataRefreshTaskService
import com.cyvivia.service.UserDataUploadService
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class LogoutUser @Inject constructor(private val context: Context,
                                     private val userPreferences: UserPreferences,
                                     private val networkManager: GcmNetworkManager,
                                     private val userManager: UserManager,
                                     private val firebaseAuth: FirebaseAuth,
                                     private val firebaseEventManager: FirebaseEventManager,
                                     private val uploadUnsyncedUserData: UploadUnsyncedUserData,
                                     private val deleteAllShows: DeleteAllShows,
                                     private val deleteAllEpisodes: DeleteAllEpisodes,
                                     private val deleteAllShowTags: DeleteAllShowTags,
                                     private val deleteAllEpisodeTags: DeleteAllEpisodeTags,
                                     private val deleteAllTags: DeleteAllTags,
                                     private val jobManager: JobManager,
                                     private val traktPreferences: TraktPreferences,
                                     private val notificationManager: NotificationManagerCompat,
                                     private val showPreferencesManager: ShowPreferencesManager,
                                     private val deleteAllShowPreferences: DeleteAllShowPreferences) {
    /**
     * The cancellations below take effect as soon as execute is called, whether or not the
     * returned Observable is ever subscribed; the steps inside the flatMap calls run only once it
     * is subscribed.
     */
    fun execute(): Observable<Void> {
        // Cancels every GcmNetworkManager task scheduled for these three services, so no upload,
        // refresh or notification scheduling starts while the data is being removed.
        networkManager.cancelAllTasks(UserDataUploadService::class.java)
        networkManager.cancelAllTasks(UserDataRefreshTaskService::class.java)
        networkManager.cancelAllTasks(EpisodeNotificationSchedulerTaskService::class.java)
        // Cancels in the background, with no result callback, all queued jobs tagged "trakt";
        // TagConstraint.ALL matches jobs carrying every given tag, here just one.
        jobManager.cancelJobsInBackground(null, TagConstraint.ALL, "trakt")
        notificationManager.cancelAll()
        return uploadUnsyncedUserData.execute()
                .flatMap { success ->
                    if (success) {
                        // A false result becomes an error, which skips all deletes and the
                        // completion hook, so the account and stored data stay in place.
                        Observable.just(true)
                    } else Observable.error(RuntimeException("Unable to logout."))
                }
                .flatMap {
                    // Each delete runs once per value from the step before and logs the row count
                    // it emits; an error at any step stops the later deletes, but the earlier ones
                    // have already taken effect.
                    deleteAllShows.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows shows.")
                            }
                }
                .flatMap {
                    deleteAllShowTags.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows show tags.")
                            }
                }
                .flatMap {
                    deleteAllEpisodes.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows episodes.")
                            }
                }
                .flatMap {
                    deleteAllEpisodeTags.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows episode tags.")
                            }
                }
                .flatMap {
                    deleteAllTags.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows tags.")
                            }
                }
                .flatMap {
                    deleteAllShowPreferences.execute()
                            .doOnNext { rows ->
                                Timber.i("Deleted $rows show preferences.")
                            }
                }
                .flatMap {
                    // The account is cleared only after every delete has emitted, and its
                    // emissions are what subscribers of execute receive.
                    userManager.clearAccount()
                            .doOnNext {
                                Timber.i("Cleared user account.")
                            }
                }
                .doOnCompleted {
                    // Runs only on normal completion, never after an error; the initial-sync flag
                    // and both sync timestamps are reset so the next sign-in starts with no prior
                    // sync state.
                    userPreferences.setInitialSyncPerformed(false)
                    userPreferences.lastDataSync = 0L
                    userPreferences.lastPurchaseSync = 0L
                    userPreferences.setUserName("")

                    EpisodeNotificationSchedulerIntentService.unscheduleEpisodeNotifications(context)
                    TVSFAppWidgetProvider.notifyViewDataChanged(context)

                    // Destroys the event manager before signing out of FirebaseAuth, then drops
                    // the Trakt credentials and clears the Trakt and show preference holders.
                    firebaseEventManager.destroy()
                    firebaseAuth.signOut()
                    userManager.clearTraktCredentials()
                    traktPreferences.destroy()
                    showPreferencesManager.destroy()
                }
    }
}
