/*
 * Pushes local changes to the remote API and then marks the local rows as synced: episode watch
 * state, favourite shows, deleted tags, show tags and episode tags. Each upload method takes one
 * snapshot of unsynced rows from its DAO. It then splits them into two groups and sends each group
 * as one request with the ids joined by "|". Rows are marked synced once that request emits.
 * uploadEverything chains the five steps in a fixed order, and each step reports success as a
 * Boolean.
 */
package com.cyvivia.domain.manager

import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.database.TVSFDatabase
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import timber.log.Timber

/**
 * A single instance holds only the database and the API client, so every upload reads the unsynced
 * rows again.
 */
@Singleton
class DataSyncManager @Inject constructor(
    private val database: TVSFDatabase,
    private val apiClient: TVSFApiClient
) {

    // Each step only runs when the previous one succeeded.
    fun uploadEverything(): Observable<Boolean> {
        // Once a step gives false, each later flatMap emits false without calling its upload. A
        // failing uploadShows, for example, means no tags, show tags or episode tags are sent in
        // that run.
        return uploadEpisodes().flatMap { success -> if (success) uploadShows() else Observable.just(false) }
            .flatMap { success -> if (success) uploadTags() else Observable.just(false) }
            .flatMap { success -> if (success) uploadShowTags() else Observable.just(false) }
            .flatMap { success -> if (success) uploadEpisodeTags() else Observable.just(false) }
    }

    fun uploadEpisodes(): Observable<Boolean> {
        // first() takes one snapshot of the unsynced list. The onErrorReturn below wraps only the
        // zipped requests, so an error from this query reaches the subscriber as an error rather
        // than false.
        return database.episodeDao.unsyncedEpisodes.first().flatMap { episodes ->
            val (watchedEpisodes, unwatchedEpisodes) = episodes.partition { it.watched }

            // Watched episodes are added remotely. Ids 4 and 9 become "4|9", and markSynced runs
            // only after the request emits.
            val watchedCall = if (watchedEpisodes.isNotEmpty()) {
                Timber.i("Syncing ${watchedEpisodes.size} episodes with ids ${watchedEpisodes.map { it.id }}...")
                apiClient.watchService.addEpisodesRx(watchedEpisodes.map { it.id }.joinToString("|"))
                    .doOnNext { database.episodeDao.markSynced(watchedEpisodes); Timber.i("${watchedEpisodes.size} watched episodes synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no watched episodes to sync.") } }

            // Episodes that are no longer watched are deleted remotely in one request.
            val unwatchedCall = if (unwatchedEpisodes.isNotEmpty()) {
                Timber.i("Syncing ${unwatchedEpisodes.size} episodes with ids ${unwatchedEpisodes.map { it.id }}...")
                apiClient.watchService.deleteEpisodesRx(unwatchedEpisodes.map { it.id }.joinToString("|"))
                    .doOnNext { database.episodeDao.markSynced(unwatchedEpisodes); Timber.i("${unwatchedEpisodes.size} unwatched episodes synced successfully.") }
            } else { Observable.just(null).doOnNext { Timber.i("no unwatched episodes to sync.") } }

            // zip emits true only after both sources emit, which is why each empty group gets a
            // just(null) placeholder. If one request fails after the other emitted, that group is
            // already marked synced, so the next run resends only the failed group.
            Observable.zip(watchedCall, unwatchedCall) { _, _ -> true }
                .onErrorReturn { e -> false.also { Timber.e(e, "An error occurred while syncing watched & unwatched episodes.") } }
        }
    }

    fun uploadShows(): Observable<Boolean> {
        // Rows with favorite set are added as favourites and the rest are removed, following the
        // same two-request pattern as uploadEpisodes.
        return database.showDao.unsyncedShows.first().flatMap { shows ->
            val (addedShows, removedShows) = shows.partition { it.favorite }

            val addingCall = if (addedShows.isNotEmpty()) {
                apiClient.favoriteService.addFavoritesRx(addedShows.map { it.id }.joinToString("|"))
                        .doOnNext{ database.showDao.markSynced(addedShows); Timber.i("${addedShows.size} added favorites synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no added favorites to sync.") } }

            val removingCall = if (removedShows.isNotEmpty()) {
                apiClient.favoriteService.removeFavoritesRx(removedShows.map { it.id }.joinToString("|"))
                        .doOnNext{ database.showDao.markSynced(removedShows); Timber.i("${removedShows.size} removed favorites synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no removed favorites to sync.") } }

            Observable.zip(addingCall, removingCall) { _, _ -> true }
                    .onErrorReturn { e -> false.also { Timber.e(e, "An error occurred while syncing added & removed favorites.") } }
        }
    }

    fun uploadTags(): Observable<Boolean> {
        // Every unsynced tag is handled as a deletion. Unlike the other steps, onErrorReturn here
        // sits outside the flatMap, so an error from the query also becomes false.
        return database.tagDao.unsynced.first().flatMap { deletedTags ->
            if (deletedTags.isNotEmpty()) {
                // flatMap may run the per-tag requests concurrently, and each tag is deleted
                // locally as soon as its own request emits. If a later request fails, some tags
                // are already gone locally while the step returns false. toList holds the log line
                // until all tags are done.
                Observable.from(deletedTags).flatMap { tag ->
                    apiClient.tagService.deleteTagRx(tag.id).flatMap { Observable.just(tag.id) }
                }.flatMap { database.tagDao.delete(it, true, true) }
                .toList()
                .doOnNext { Timber.i("${deletedTags.size} deleted tags synced successfully.") }
                .flatMap { Observable.just(true) }
            }
            else { Observable.just(true).doOnNext { Timber.i("no deleted tags to sync.") } }
        }.onErrorReturn { e -> false.also { Timber.e(e, "An error occurred while syncing deleted tags.") } }
    }

    fun uploadShowTags(): Observable<Boolean> {
        // partition puts deleted rows first, so the first group is removed and the second group is
        // added.
        return database.showTagDao.unsynced.first().flatMap { showTags ->
            val (deleteShowTags, addedShowTags) = showTags.partition { it.isDeleted() }

            val addingCall = if (addedShowTags.isNotEmpty()) {
                // Both strings come from the same list order, so positions pair up. Tags [1,2] on
                // shows [10,20] send "1|2" and "10|20", meaning tag 1 goes on show 10 and tag 2 on
                // show 20.
                apiClient.tagService.addSeriesTagsRx(addedShowTags.map { it.tagId }.joinToString("|"),
                        addedShowTags.map { it.showId }.joinToString("|"))
                        .doOnNext{ database.showTagDao.markSynced(addedShowTags); Timber.i("${addedShowTags.size} added show tags synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no added show tags to sync.") } }

            val removingCall = if (deleteShowTags.isNotEmpty()) {
                apiClient.tagService.removeSeriesTagsRx(deleteShowTags.map { it.tagId }.joinToString("|"),
                        deleteShowTags.map { it.showId }.joinToString("|"))
                        .doOnNext{ database.showTagDao.markSynced(deleteShowTags); Timber.i("${deleteShowTags.size} deleted show tags synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no deleted show tags to sync.") } }

            Observable.zip(addingCall, removingCall) { _, _ -> true }
                .onErrorReturn { e -> false.also { Timber.e(e, "An error occurred while syncing added & deleted show tags.") } }
        }
    }

    fun uploadEpisodeTags(): Observable<Boolean> {
        // Same pattern as uploadShowTags, keyed by episodeId and using the isDeleted property.
        return database.episodeTagDao.unsynced.first().flatMap { episodeTags ->
            val (deleteEpisodeTags, addedEpisodeTags) = episodeTags.partition { it.isDeleted }

            val addingCall = if (addedEpisodeTags.isNotEmpty()) {
                // Tag ids and episode ids pair by position in the two joined strings.
                apiClient.tagService.addEpisodeTagsRx(addedEpisodeTags.map { it.tagId }.joinToString("|"),
                        addedEpisodeTags.map { it.episodeId }.joinToString("|"))
                        .doOnNext{ database.episodeTagDao.markSynced(addedEpisodeTags); Timber.i("${addedEpisodeTags.size} added episode tags synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no added episode tags to sync.") } }

            val removingCall = if (deleteEpisodeTags.isNotEmpty()) {
                apiClient.tagService.removeEpisodeTagsRx(deleteEpisodeTags.map { it.tagId }.joinToString("|"),
                        deleteEpisodeTags.map { it.episodeId }.joinToString("|"))
                        .doOnNext{ database.episodeTagDao.markSynced(deleteEpisodeTags); Timber.i("${deleteEpisodeTags.size} deleted episode tags synced successfully.") }
            }
            else { Observable.just(null).doOnNext { Timber.i("no deleted episode tags to sync.") } }

            Observable.zip(addingCall, removingCall) { _, _ -> true }
                .onErrorReturn { e -> false.also { Timber.e(e, "An error occurred while syncing added & deleted episode tags.") } }
        }
    }
}
