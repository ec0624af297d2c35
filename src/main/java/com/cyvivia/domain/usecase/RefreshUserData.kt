/*
 * Refreshes the user's data from the remote services into the local database as one RxJava chain.
 * It first uploads unsynced local changes, then saves tags, merges the favorite and tagged shows,
 * and deletes local shows missing from that list along with their episodes. It then saves show
 * tags and downloads each show's episodes in parallel on a fixed thread pool. Progress goes out as
 * a sticky UserDataRefreshingEvent on the EventBus, which is replaced by a refreshed event on
 * success or an error event on failure. On success it saves the shows, records the sync time, and
 * then triggers notification scheduling, calendar sync and a widget refresh as the preferences
 * allow.
 */
package com.cyvivia.domain.usecase

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.api.service.EpisodeService
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.api.service.TagService
import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.EpisodeTagDao
import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.ShowTagDao
import com.cyvivia.data.database.TagDao
import com.cyvivia.data.utils.EpisodeUtils
import com.cyvivia.data.utils.ShowUtils
import com.cyvivia.domain.event.UserDataRefreshErrorEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.event.UserDataRefreshingEvent
import com.cyvivia.service.CalendarSyncIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.user.UserPreferences

import java.util.Date
import java.util.concurrent.Executors

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.observables.BlockingObservable
import rx.schedulers.Schedulers

import timber.log.Timber

class RefreshUserData @Inject
constructor(private val context: Context, private val userPreferences: UserPreferences, private val eventBus: EventBus, private val uploadUnsyncedUserData: UploadUnsyncedUserData, private val tagService: TagService, private val tagDao: TagDao, private val showService: ShowService, private val showDao: ShowDao, private val showTagDao: ShowTagDao, private val episodeService: EpisodeService, private val episodeDao: EpisodeDao, private val episodeTagDao: EpisodeTagDao) {
    // Progress for the current run. Each execute call replaces it, and pool threads increment its
    // current count under a lock on this instance.
    private var downloadingEvent: UserDataRefreshingEvent? = null

    fun execute(): Observable<Boolean> {
        downloadingEvent = UserDataRefreshingEvent()
        notifyDownloading()
        // The pool is sized to the processor count, so with 8 cores up to 8 shows download
        // episodes at once. It is shut down only in the success or error handler below.
        val executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        val scheduler = Schedulers.from(executorService)
        // This global flag is cleared in both the success and the error handler.
        TVSFApplication.refreshingUserData = true

        // The event post, pool and flag above take effect when execute is called. The chain below
        // runs only once the returned Observable is subscribed.
        return uploadUnsyncedUserData.execute()
                .doOnNext { _ -> Timber.d("Unsynced user data uploaded.") }
                .flatMap { uploaded ->
                    if (uploaded) {
                        return@flatMap tagService.tags.subscribeOn(Schedulers.io())
                    } else {
                        // A false upload result ends the chain as an error, so doOnError runs and
                        // nothing is downloaded.
                        return@flatMap Observable.error<List<Tag>>(RuntimeException("Unable to refresh user data."))
                    }
                }
                .doOnNext { tags ->
                    Timber.d("User has %s tags.", tags.size)
                    tagDao.saveAll(tags)
                }
                .flatMap {
                    // Both show requests run on the io scheduler and are passed to
                    // ShowUtils.unique, which emits the single list used by every later step.
                    ShowUtils.unique(
                        showService.favorites.subscribeOn(Schedulers.io()),
                        showService.tagged.subscribeOn(Schedulers.io())
                    )
                }
                .doOnNext { shows ->
                    Timber.d("User has %d shows.", shows.size)
                    if (downloadingEvent != null) {
                        // Total is the show count. It sets the end point of the progress count and
                        // is reported again in the refreshed event.
                        downloadingEvent?.total = shows.size
                    }
                }
                .flatMap { shows ->
                    // Keep the local episode update times and remove shows the user no longer has
                    showDao.getAll()
                        .first()
                        .flatMap{Observable.from(it)}
                        .doOnNext{ databaseShow ->
                            if (databaseShow.episodesLastUpdated != null) {
                                // indexOf relies on Show.equals matching a database show to its
                                // remote copy. The remote copy then takes the local
                                // episodesLastUpdated value, so saving it later keeps that time.
                                val index = shows.indexOf(databaseShow)
                                if (index >= 0) {
                                    shows[index].episodesLastUpdated = databaseShow.episodesLastUpdated
                                }
                            }
                        }
                        .filter{ databaseShow -> !shows.contains(databaseShow)}
                        .doOnNext{ orphanedShow -> Timber.d("Deleting %s.", orphanedShow.title)}
                        .doOnNext{ orphanedShow -> episodeDao.deleteAll(orphanedShow.id).toBlocking().first()}
                        .doOnNext{ orphanedShow -> showDao.delete(orphanedShow.id)}
                        .toList()
                        .flatMap{Observable.just(shows)}
                }
                .flatMap { shows ->
                    Observable.from(shows)
                        .toSortedList {sh1, sh2 -> Show.SORT_TITLE_ASC.compare(sh1, sh2)}
                }
                .flatMap { shows ->
                    Observable.from(shows)
                        .doOnNext { show ->
                            val showTags = ShowUtils.getShowTags(show).toList()
                            if (showTags.size > 0) Timber.d("Saving %d show tags for %s.", showTags.size, show.title)
                            // Runs for every show, including shows with no tags.
                            showTagDao.saveAll(show.id, showTags)
                        }
                        .toList()
                        .flatMap { Observable.from(it) }
                        .flatMap { show ->
                            // Episodes are downloaded in parallel on the refresh thread pool
                            Observable.defer<Show> {
                                // defer together with subscribeOn(scheduler) starts each show's
                                // request on a pool thread. flatMap merges the results, so shows
                                // can finish in any order.
                                episodeService.getAllEpisodes(show.id)
                                    .doOnNext { _ ->
                                        Timber.d("Downloading episodes for %s.", show.title)
                                        if (downloadingEvent != null) {
                                            // Several pool threads can report at once, so the read
                                            // and increment are done under a lock. With a total of
                                            // 20, each emission moves current up by one, from 0
                                            // toward 20.
                                            synchronized(this@RefreshUserData) { downloadingEvent?.current = downloadingEvent?.current!! + 1 }
                                        }
                                        // Reposts the same sticky event object so subscribers see
                                        // the new count.
                                        notifyDownloading()
                                    }
                                    .flatMap { episodes ->
                                        if (!episodes.isEmpty()) {
                                            Timber.d(show.title + " has " + episodes.size + " episodes.")
                                            episodeDao.replaceAll(show.id, episodes)
                                            // Blocks the pool thread until the tags for this
                                            // show's episodes have been derived.
                                            val episodeTags = BlockingObservable.from(EpisodeUtils.episodeTags(episodes)).single()
                                            if (!episodeTags.isEmpty()) {
                                                Timber.d("Saving " + episodeTags.size + " episode tags for " + show.title + ".")
                                                episodeTagDao.saveAll(episodeTags)
                                            }
                                        }
                                        // The show is stamped even when it has no episodes.
                                        show.episodesLastUpdated = Date()
                                        // Writes the stamped show back into the sorted list, at
                                        // the index of the equal element. That list is what toList
                                        // passes on below.
                                        shows[shows.indexOf(show)] = show
                                        return@flatMap Observable.just(show)
                                    }
                            }.subscribeOn(scheduler)
                        }
                        .toList()
                        .flatMap { Observable.just(shows) }
                }
                .doOnNext {shows ->
                    TVSFApplication.refreshingUserData = false
                    // Runs once, after every show's episode download has completed, and saves the
                    // sorted list with the new timestamps.
                    showDao.saveAll(shows)
                    // Removes the sticky progress event and posts the refreshed event.
                    notifyDownloaded()
                    executorService.shutdown()
                    // Stores the sync time in milliseconds, recorded only on success.
                    userPreferences.lastDataSync = System.currentTimeMillis()

                    if (userPreferences.showEpisodeNotifications()) {
                        Timber.d("Episode notifications are enabled. Scheduling episode notifications...")
                        EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context)
                    }

                    if (userPreferences.isCalendarSyncEnabled) {
                        Timber.d("Calendar sync enabled. Syncing episodes to calendar...")
                        CalendarSyncIntentService.syncEpisodesToCalendar(context)
                    }

                    // The widget is told to reload on every successful refresh, whatever the
                    // preferences.
                    TVSFAppWidgetProvider.notifyViewDataChanged(context)
                }
                .flatMap { Observable.just(true) }
                .doOnError { error ->
                    TVSFApplication.refreshingUserData = false
                    // The error path shuts down the pool too. Otherwise its threads would outlive
                    // a failed run.
                    executorService.shutdown()
                    notifyDownloadError(error)
                }
    }

    private fun notifyDownloading() {
        if (downloadingEvent != null) {
            eventBus.postSticky(downloadingEvent)
        }
    }

    private fun notifyDownloaded() {
        clearDownloading()

        if (downloadingEvent != null) {
            // The second argument is true when the initial sync has not yet been performed.
            eventBus.postSticky(UserDataRefreshedEvent(downloadingEvent?.total!!, !userPreferences.initialSyncPerformed()))
        }
    }

    private fun notifyDownloadError(error: Throwable) {
        clearDownloading()
        // Unlike the progress and refreshed events, the error event is posted as a normal event,
        // not a sticky one.
        eventBus.post(UserDataRefreshErrorEvent(error))
    }

    private fun clearDownloading() {
        // Removes the sticky progress event by type, so later subscribers no longer receive a
        // stale count.
        eventBus.removeStickyEvent<UserDataRefreshingEvent>(UserDataRefreshingEvent::class.java)
    }
}
