/*
 * Keeps show favorites and show tags in step between the local database, the remote show API, the
 * in-app EventBus and a Firebase event stream. `initialize` subscribes to four Firebase event
 * kinds and replays each one through the private methods with synced set to true. Public methods
 * call the same private methods with synced set to false. Each path saves locally, posts EventBus
 * events, and through `doPostShowUpdateOperation` forwards the change to Firebase only when it was
 * not already synced. `loadShow` fetches a missing show and its tags from the API. Episodes are
 * reloaded when `shouldRefreshEpisodes` finds them stale.
 */
package com.cyvivia.domain.manager

import android.text.format.DateUtils
import com.cyvivia.core.extensions.string.fromPipedString
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.domain.event.EpisodesUpdatedEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.event.ShowTagAddedEvent
import com.cyvivia.domain.event.ShowTagRemovedEvent
import com.cyvivia.domain.event.ShowsUpdatedEvent
import com.cyvivia.firebase.event.FirebaseEventManager

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@Singleton
class ShowManager @Inject constructor(
        private val eventBus: EventBus,
        private val firebaseEventManager: FirebaseEventManager,
        private val database: TVSFDatabase,
        private val apiClient: TVSFApiClient
) {

    /**
     * Null until `initialize` runs; holds the four Firebase subscriptions so a later `initialize`
     * can drop them together.
     */
    private var subscriptions: CompositeSubscription? = null

    fun initialize() {
        // Unsubscribing the previous set first means calling `initialize` twice does not leave
        // duplicate handlers that would apply each remote event twice.
        subscriptions?.unsubscribe()
        subscriptions = CompositeSubscription()

        // The event data is parsed as a show id, and the change is applied with synced true, so
        // the favorite is saved locally but not posted back to Firebase.
        subscriptions?.add(
                firebaseEventManager.eventObservable
                        .filter { it.event == "favorite_added" }
                        .flatMap { Observable.just(java.lang.Long.parseLong(it.data)) }
                        .flatMap { addFavorite(it, true) }
                        .subscribe({
                                       Timber.d("Favorite added.")
                                   }, { e: Throwable? ->
                                       Timber.w(e, "An error occurred while adding favorite.")
                                   }))

        // Same shape as the favorite_added stream, but it clears the favorite flag instead.
        subscriptions?.add(
                firebaseEventManager.eventObservable
                        .filter { it.event == "favorite_removed" }
                        .flatMap { Observable.just(java.lang.Long.parseLong(it.data)) }
                        .flatMap { removeFavorite(it,
                                                  true) }
                        .subscribe({
                                       Timber.d("Favorite removed.")
                                   }, { e: Throwable? ->
                                       Timber.w(e, "An error occurred while removing favorite.")
                                   }))

        // The payload becomes a list through `fromPipedString`; only lists of exactly two entries
        // pass, read as show id then tag id, so other payloads are dropped silently.
        subscriptions?.add(
                firebaseEventManager.eventObservable
                        .filter { it.event == "show_tag_added" }
                        .flatMap { Observable.just(it.data.fromPipedString()) }
                        .filter { it.size == 2 }
                        .flatMap {
                            addTag(it[0].toLong(),
                                     it[1].toLong(),
                                     true)
                        }
                        .subscribe({
                                       Timber.d("Tag added.")
                                   }, { e: Throwable? ->
                                       Timber.w(e, "An error occurred while adding tag.")
                                   }))

        // Both delete and synced are passed as true here, while the public `removeTag` passes
        // false for both.
        subscriptions?.add(
                firebaseEventManager.eventObservable
                        .filter { it.event == "show_tag_removed" }
                        .flatMap { Observable.just(it.data.fromPipedString()) }
                        .filter { it.size == 2 }
                        .flatMap { removeTag(it[0].toLong(), it[1].toLong(), true, true) }
                        .subscribe({
                                       Timber.d("Tag removed.")
                                   }, { e: Throwable? ->
                                       Timber.w(e, "An error occurred while removing tag.")
                                   }))
    }

    /**
     * Returns the stored show when the local query finds one. Otherwise it asks the API by TVDB id
     * and saves and emits the first result, or emits null when the API returns an empty list.
     */
    fun getByTvdbId(tvdbId: Long): Observable<Show?> {
        return database.showDao.getByTvdbId(tvdbId).flatMap { show ->
            if (show != null) {
                Observable.just(show)
            } else {
                val showsObs = apiClient.showService.getSeriesByTvdbId(tvdbId)

                showsObs.flatMap {
                    if (it.isNotEmpty()) {
                        database.showDao.save(it[0])
                    } else {
                        Observable.just(null)
                    }
                }
            }
        }
    }

    fun refreshEpisodes(showId: Long): Observable<List<Episode>> {
        Timber.i("Refreshing episodes for show $showId...")

        // The work runs in `doOnNext`, so the episode list is passed through unchanged. Old
        // episodes are replaced, and every episode tag for the show is deleted and rebuilt from
        // each episode's tags field.
        return apiClient.episodeService.getAllEpisodes(showId).doOnNext { episodes ->
            // Clear old episodes and replace them
            database.episodeDao.replaceAll(showId, episodes)

            // Re-create episode tags
            database.episodeTagDao.deleteAllForShow(showId)

            // An episode whose tags field is null, or yields no ids, adds no tag rows.
            episodes.forEach { episode ->
                episode.tags?.let { tags ->
                    val episodeTags = tags.fromPipedString().map { tagId ->
                        EpisodeTag(tagId.toLong(), episode.id)
                    }

                    if (episodeTags.isNotEmpty()) {
                        database.episodeTagDao.saveAll(episodeTags)
                    }
                }
            }

            // This save runs as a separate subscription on the io scheduler, so the returned
            // observable does not wait for it. `EpisodesUpdatedEvent` is posted only after
            // `episodesLastUpdated` has been saved.
            database.showDao.get(showId).first().flatMap { show ->
                show.episodesLastUpdated = Date()
                database.showDao.save(show)
            }.subscribeOn(Schedulers.io()).subscribe(object : Action1<Show> {
                override fun call(show: Show) {
                    Timber.i("Successfully updated episodes last updated.")

                    eventBus.post(EpisodesUpdatedEvent(true))
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable) {
                    Timber.e(throwable, "An error occurred while updating episodes last updated.")
                }
            })
        }
    }

    /**
     * The public entry points pass synced false: the change starts on this device and must be
     * forwarded to Firebase after it is saved.
     */
    fun addFavorite(showId: Long): Observable<Void> {
        return addFavorite(showId, false)
    }

    fun removeFavorite(showId: Long): Observable<Void> {
        return removeFavorite(showId, false)
    }

    fun addTag(showId: Long, tagId: Long): Observable<Void> {
        return addTag(showId, tagId,
                      false)
    }

    fun removeTag(showId: Long, tagId: Long): Observable<Void> {
        return removeTag(showId, tagId, false, false)
    }

    /**
     * The chain runs `loadShow`, then sets the favorite flags and saves, then refreshes episodes
     * when they are stale, then posts the update events. The result is collapsed into a single
     * null `Void`.
     */
    private fun addFavorite(showId: Long, synced: Boolean): Observable<Void> {
        Timber.i("Adding $showId to favorites...")

        // Load the show (from the web if it isn't stored locally) and mark it as a favorite
        return loadShow(showId).flatMap { show ->
            show.favorite = true
            show.setFavoriteSynced(synced)

            // `FavoriteAddedEvent` is posted before the database save has run.
            eventBus.post(FavoriteAddedEvent(show))

            database.showDao.save(show)
        }.flatMap { show ->
            if (shouldRefreshEpisodes(show)) {
                refreshEpisodes(showId)
            } else {
                Observable.just(show)
            }
        }.doOnNext {
            Timber.i("Show $showId was added to favorites.")
        }.doOnNext {
            doPostShowUpdateOperation(synced) {
                firebaseEventManager.postFavoriteAddedEvent(showId)
            }
        }.flatMap { Observable.just(null) }
    }

    /**
     * When the show is not stored, null is emitted without saving. The logging,
     * `ShowsUpdatedEvent` and, if unsynced, the Firebase event still follow.
     */
    private fun removeFavorite(showId: Long, synced: Boolean): Observable<Void> {
        Timber.i("Removing $showId from favorites...")

        // Mark the show as no longer being a favorite
        return database.showDao.get(showId).first().flatMap { show ->
            if (show != null) {
                show.favorite = false
                show.setFavoriteSynced(synced)

                eventBus.post(FavoriteRemovedEvent(show))

                database.showDao.save(show)
            } else {
                Observable.just<Show>(null)
            }
        }.doOnNext {
            Timber.i("Show $showId was removed from favorites.")
        }.doOnNext {
            doPostShowUpdateOperation(synced) {
                firebaseEventManager.postFavoriteRemovedEvent(showId)
            }
        }.flatMap { Observable.just(null) }
    }

    /**
     * The show is loaded, fetched from the API if needed, and its episodes are refreshed when
     * stale before the `ShowTag` row is written. If `loadShow` emits nothing, no tag is saved.
     */
    private fun addTag(showId: Long, tagId: Long, synced: Boolean): Observable<Void> {
        Timber.i("Adding tag $tagId to show $showId...")

        return loadShow(showId).flatMap {
            if (shouldRefreshEpisodes(it)) {
                refreshEpisodes(showId)
            } else {
                Observable.just(it)
            }
        }.flatMap {
            val showTag = ShowTag(tagId, showId)
            showTag.setSynced(synced)
            // A re-added tag is stored with deleted false, so it counts as active again.
            showTag.setDeleted(false)

            eventBus.post(ShowTagAddedEvent(tagId, showId))

            database.showTagDao.save(showTag)
        }.doOnNext {
            Timber.i("Tag $tagId was added to show $showId.")
        }.doOnNext {
            doPostShowUpdateOperation(synced) {
                firebaseEventManager.postShowTagAddedEvent(showId, tagId)
            }
        }.flatMap { Observable.just(null) }
    }

    /**
     * The argument order is delete, then synced. Both the EventBus event and `ShowsUpdatedEvent`
     * are posted for each emission of the DAO's delete.
     */
    private fun removeTag(showId: Long, tagId: Long, delete: Boolean, synced: Boolean): Observable<Void> {
        return database.showTagDao.delete(showId, tagId, delete, synced).doOnNext {
            eventBus.post(ShowTagRemovedEvent(tagId, showId))
        }.doOnNext {
            Timber.i("Tag $tagId was removed from show $showId.")
        }.doOnNext {
            doPostShowUpdateOperation(synced) {
                firebaseEventManager.postShowTagRemovedEvent(showId, tagId)
            }
        }.flatMap { Observable.just(null) }
    }

    // Helpers

    private fun loadShow(showId: Long): Observable<Show> {
        // `first()` takes only the first local result, so the chain completes after one show
        // instead of following later database changes.
        return database.showDao.get(showId).first().flatMap { show ->
            if (show == null) {
                Timber.d("Show doesn't exist locally, loading from web...")

                apiClient.showService.getSeries(showId).flatMap {
                    if (it.isNotEmpty()) {
                        database.showDao.save(it[0])
                    } else {
                        // An empty API result completes without emitting anything, so callers such
                        // as `addFavorite` and `addTag` skip all of their later steps.
                        Observable.empty<Show>()
                    }
                }.doOnNext { loadedShow ->
                    loadedShow.tags?.let {
                        // The fetched show's tags field is turned into `ShowTag` rows for this
                        // show and saved together.
                        val showTags = it.fromPipedString().map { tag ->
                            ShowTag(tag.toLong(), showId)
                        }

                        if (showTags.isNotEmpty()) {
                            database.showTagDao.saveAll(showId, showTags)
                        }
                    }
                }
            } else {
                Observable.just(show)
            }
        }
    }

    /**
     * `ShowsUpdatedEvent` is always posted, carrying the synced flag. The callback, which posts to
     * Firebase, runs only when synced is false, so changes that arrived from Firebase are not
     * echoed back.
     */
    private fun doPostShowUpdateOperation(synced: Boolean, ifNotSynced: () -> Unit) {
        eventBus.post(ShowsUpdatedEvent(synced))

        if (!synced) {
            ifNotSynced()
        }
    }

    // Episodes are refreshed when they were never loaded or were last updated more than a day ago
    private fun shouldRefreshEpisodes(show: Show): Boolean {
        if (show.episodesLastUpdated != null) {
            val timeSinceUpdated = System.currentTimeMillis() - show.episodesLastUpdated!!.time

            // `DateUtils.DAY_IN_MILLIS` is 86,400,000 ms. An update 23 hours ago gives a value
            // below that, so the method returns false. An update 25 hours ago exceeds it, so the
            // code falls through and returns true. Exactly one day still returns false.
            if (timeSinceUpdated <= DateUtils.DAY_IN_MILLIS) {
                return false
            }
        }

        return true
    }
}
