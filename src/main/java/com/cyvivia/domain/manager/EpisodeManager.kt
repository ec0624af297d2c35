/*
 * Records episode watched state and episode tags in the local database, then announces each
 * change. The public methods are local actions: they call private versions with synced set to
 * false, and once the DAO observable emits, doPostEpisodeUpdateOperation posts an
 * EpisodesUpdatedEvent on the EventBus and also sends the change out through FirebaseEventManager.
 * initialize subscribes to FirebaseEventManager's event stream, parses each incoming event's data
 * string and calls the same private methods with synced set to true. Those calls still post the
 * bus event but skip the outgoing Firebase post. The only mutable state is the
 * CompositeSubscription that holds the incoming-event subscriptions.
 */
package com.cyvivia.domain.manager

import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.domain.event.EpisodesUpdatedEvent
import com.cyvivia.firebase.event.FirebaseEventManager
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * A single shared instance, so every caller and the incoming Firebase stream go through the same
 * subscriptions and the same EventBus.
 */
@Singleton
class EpisodeManager @Inject constructor(private val eventBus: EventBus,
                                         internal val firebaseEventManager: FirebaseEventManager,
                                         private val database: TVSFDatabase) {
    /**
     * Null until initialize runs. Each later call to initialize replaces it.
     */
    private var subscriptions: CompositeSubscription? = null

    // Applies changes received through Firebase; they are saved as synced so they are not posted back.
    fun initialize() {
        // Drops the subscriptions from any earlier call before creating new ones. Without this,
        // calling initialize twice would handle every incoming event twice.
        subscriptions?.unsubscribe()

        subscriptions = CompositeSubscription()

        // The event data is a single episode id, and blank ids are dropped. In RxJava an error
        // ends the subscription, so after one failure no more events of this type are handled
        // until initialize runs again. The same holds for every subscription below.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episode_watched" == it.event }
                .flatMap { Observable.just(it.data) }
                .filter(String::isNotBlank)
                .flatMap { markEpisodeWatched(it, true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking an episode watched.") }))

        // The data is a pipe-separated id list, so "a|b|c" becomes ["a","b","c"]. Unlike the
        // single-id handlers, no piece is filtered, so every piece is passed on. This is the only
        // handler that logs on success.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episodes_watched" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .flatMap { markEpisodesWatched(it, true) }
                .subscribe({ Timber.d("Episodes marked watched.") },
                        { Timber.w(it, "An error occurred while marking episodes watched.") }))

        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episode_unwatched" == it.event }
                .flatMap { Observable.just(it.data) }
                .filter(String::isNotBlank)
                .flatMap { markEpisodeUnwatched(it, true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking an episode unwatched.") }))

        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episodes_unwatched" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .flatMap { markEpisodesUnwatched(it, true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking episodes unwatched.") }))

        // The data is "showId|season", so "42|3" marks season 3 of show 42, and any further parts
        // are ignored. Inputs such as "42" or "x|3" are filtered out here, so the toLong and toInt
        // calls in the next step cannot throw.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "season_watched" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .filter { it.size > 1 && it[0].toLongOrNull() != null && it[1].toIntOrNull() != null }
                .flatMap { markSeasonWatched(it[0].toLong(), it[1].toInt(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking a season watched.") }))

        // Uses the same "showId|season" format and validation as the season_watched handler.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "season_unwatched" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .filter { it.size > 1 && it[0].toLongOrNull() != null && it[1].toIntOrNull() != null }
                .flatMap { markSeasonUnwatched(it[0].toLong(), it[1].toInt(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking a season unwatched.") }))

        // The data is a show id, but only blankness is checked. Non-numeric data such as "abc"
        // makes toLong throw inside flatMap. The error handler then receives it and this
        // subscription ends. The two show handlers below behave the same way.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "aired_watched" == it.event }
                .flatMap { Observable.just(it.data) }
                .filter(String::isNotBlank)
                .flatMap { markAiredWatched(it.toLong(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking aired episodes watched.") }))

        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "show_watched" == it.event }
                .flatMap { Observable.just(it.data) }
                .filter(String::isNotBlank)
                .flatMap { markShowWatched(it.toLong(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking a show watched.") }))

        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "show_unwatched" == it.event }
                .flatMap { Observable.just(it.data) }
                .filter(String::isNotBlank)
                .flatMap { markShowUnwatched(it.toLong(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while marking a show unwatched.") }))

        // The data is "episodeId|tagId", so "e1|7" adds tag 7 to episode e1. Only the tag id is
        // checked as numeric, so the episode id part passes through unchecked.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episode_tag_added" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .filter { it.size > 1 && it[1].toLongOrNull() != null }
                .flatMap { addTag(it[0], it[1].toLong(), true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while adding a tag.") }))

        // Incoming removals pass delete as true. The public removeTag passes false, so the DAO
        // receives a different flag depending on whether the removal came from Firebase or from a
        // local call.
        subscriptions?.add(firebaseEventManager.eventObservable
                .filter { "episode_tag_removed" == it.event }
                .flatMap { Observable.just(it.data.split("|")) }
                .filter { it.size > 1 && it[1].toLongOrNull() != null }
                .flatMap { removeTag(it[0], it[1].toLong(), true, true) }
                .subscribe({},
                        { Timber.w(it, "An error occurred while removing a tag.") }))
    }

    /**
     * The public overloads below all pass synced as false. They mark the change as local, so it is
     * saved unsynced and then posted to Firebase after the database emits.
     */
    fun markEpisodeWatched(episodeId: String): Observable<Void> {
        return markEpisodeWatched(episodeId, false)
    }

    fun markEpisodesWatched(episodeIds: List<String>): Observable<Void> {
        return markEpisodesWatched(episodeIds = episodeIds, synced = false)
    }

    fun markEpisodeUnwatched(episodeId: String): Observable<Void> {
        return markEpisodeUnwatched(episodeId = episodeId, synced = false)
    }

    fun markEpisodesUnwatched(episodeIds: List<String>): Observable<Void> {
        return markEpisodesUnwatched(episodeIds = episodeIds, synced = false)
    }

    fun markSeasonWatched(showId: Long, season: Int): Observable<Void> {
        return markSeasonWatched(showId, season, false)
    }

    fun markSeasonUnwatched(showId: Long, season: Int): Observable<Void> {
        return markSeasonUnwatched(showId, season, false)
    }

    fun markAiredWatched(showId: Long): Observable<Void> {
        return markAiredWatched(showId, false)
    }

    fun markShowWatched(showId: Long): Observable<Void> {
        return markShowWatched(showId, false)
    }

    fun markShowUnwatched(showId: Long): Observable<Void> {
        return markShowUnwatched(showId, false)
    }

    fun addTag(episodeId: String, tagId: Long): Observable<Void> {
        return addTag(episodeId, tagId, false)
    }

    /**
     * Local removals pass delete as false; only removals arriving from Firebase pass true.
     */
    fun removeTag(episodeId: String, tagId: Long): Observable<Void> {
        return removeTag(episodeId, tagId, delete = false, synced = false)
    }

    /**
     * doOnNext runs the post-update step once for each item the DAO emits, and only then. If the
     * DAO completes without emitting, neither the bus event nor the Firebase post happens. Each
     * item is then mapped to null, so callers get an Observable<Void> that only signals progress
     * and completion. Every private method below follows this same pattern.
     */
    private fun markEpisodeWatched(episodeId: String, synced: Boolean): Observable<Void> {
        return database.episodeDao.markEpisodeWatched(episodeId, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodeWatchedEvent(episodeId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    /**
     * The whole id list goes to the DAO and to the Firebase post as one unit, not as one call per
     * id.
     */
    private fun markEpisodesWatched(episodeIds: List<String>, synced: Boolean): Observable<Void> {
        return database.episodeDao.markEpisodesWatched(episodeIds = episodeIds, synced = synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodesWatchedEvent(episodeIds)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markEpisodesUnwatched(episodeIds: List<String>, synced: Boolean): Observable<Void> {
        return database.episodeDao.markEpisodesUnwatched(episodeIds = episodeIds, synced = synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodesUnwatchedEvent(episodeIds)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markEpisodeUnwatched(episodeId: String, synced: Boolean): Observable<Void> {
        return database.episodeDao.markEpisodeUnwatched(episodeId, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodeUnwatchedEvent(episodeId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markSeasonWatched(showId: Long, season: Int, synced: Boolean): Observable<Void> {
        // Uses the showId plus season overload of markEpisodesWatched. The Firebase post carries
        // the season rather than individual episode ids.
        return database.episodeDao.markEpisodesWatched(showId, season, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postSeasonWatchedEvent(showId, season)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markSeasonUnwatched(showId: Long, season: Int, synced: Boolean): Observable<Void> {
        // Named arguments select the showId plus season overload of markEpisodesUnwatched,
        // matching markSeasonWatched.
        return database.episodeDao.markEpisodesUnwatched(showId = showId, season = season, synced = synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postSeasonUnwatchedEvent(showId, season)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markAiredWatched(showId: Long, synced: Boolean): Observable<Void> {
        // Uses a separate DAO method from markShowWatched, although both take only the show id and
        // post different Firebase events.
        return database.episodeDao.markAiredEpisodesWatched(showId, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postAiredWatchedEvent(showId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markShowWatched(showId: Long, synced: Boolean): Observable<Void> {
        // Uses the overload of markEpisodesWatched that takes only a show id, so it covers the
        // whole show rather than one season.
        return database.episodeDao.markEpisodesWatched(showId, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postShowWatchedEvent(showId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun markShowUnwatched(showId: Long, synced: Boolean): Observable<Void> {
        // Uses the show-only overload, mirroring markShowWatched.
        return database.episodeDao.markEpisodesUnwatched(showId, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postShowUnwatchedEvent(showId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun addTag(episodeId: String, tagId: Long, synced: Boolean): Observable<Void> {
        // Builds a new tag row from the two ids. The synced flag is stored on the entity itself
        // instead of being passed to the DAO separately.
        val tag = EpisodeTag(episodeId = episodeId, tagId = tagId)
        tag.isSynced = synced

        return database.episodeTagDao.save(tag)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodeTagAddedEvent(episodeId, tagId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    private fun removeTag(episodeId: String, tagId: Long, delete: Boolean, synced: Boolean): Observable<Void> {
        // Unlike save, delete receives both flags directly, and this method forwards delete
        // without change.
        return database.episodeTagDao.delete(episodeId, tagId, delete, synced)
                .doOnNext {
                    doPostEpisodeUpdateOperation(synced = synced) {
                        firebaseEventManager.postEpisodeTagRemovedEvent(episodeId, tagId)
                    }
                }
                .flatMap { Observable.just(null) }
    }

    /**
     * Posts the bus event before the Firebase callback. Bus subscribers therefore learn of every
     * change, local or incoming, and the event carries the synced flag.
     */
    internal fun doPostEpisodeUpdateOperation(synced: Boolean, ifNotSynced: () -> Unit) {
        eventBus.post(EpisodesUpdatedEvent(synced))

        // The callback runs only for local changes. This keeps changes that arrived from Firebase
        // from being posted back out.
        if (!synced) {
            ifNotSynced.invoke()
        }
    }
}
