/*
 * Pushes locally changed user data to the remote API: watched state of episodes, favorite shows,
 * deleted tags, and tag links on shows and episodes. execute starts five upload routines at once
 * and waits for all of them. Each routine takes the current unsynced rows from a DAO observable
 * via awaitFirst, splits them by a flag, sends each non-empty group as one call with pipe-joined
 * ids, and then marks the rows synced. Each routine runs in its own coroutineScope, so a failed
 * call fails the whole upload.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.core.extensions.observable.awaitFirst
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.database.TVSFDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import timber.log.Timber
import javax.inject.Inject

class UploadUserData @Inject constructor(private val database: TVSFDatabase, private val apiClient: TVSFApiClient) {

    suspend fun execute() = coroutineScope {
        Timber.i("Uploading user data started...")
        val startTime = System.currentTimeMillis()

        // joinAll does not rethrow, but a failed child still fails this coroutineScope and cancels
        // its siblings, so execute throws and the finish log is skipped.
        listOf(
            async { uploadEpisodes() },
            async { uploadShows() },
            async { uploadTags() },
            async { uploadShowTags() },
            async { uploadEpisodeTags() }
        ).joinAll()

        Timber.i("Uploading user data finished. Took ${System.currentTimeMillis() - startTime} milliseconds.")
    }

    private suspend fun uploadEpisodes() = coroutineScope {
        val episodes = database.episodeDao.unsyncedEpisodes.awaitFirst()

        // partition puts matches first: episodes 5 (watched), 7 (unwatched) and 9 (watched) give
        // addEpisodes("5|9") and deleteEpisodes("7").
        val (watched, unwatched) = episodes.partition { it.watched }

        listOf(
            watched.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.watchService.addEpisodes(it.map { it.id }.joinToString("|")).await()
                    Timber.i("${it.size} watched episodes synced successfully.")
                }
            },
            unwatched.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.watchService.deleteEpisodes(it.map { it.id }.joinToString("|")).await()
                    Timber.i("${it.size} unwatched episodes synced successfully.")
                }
            }
        ).filterNotNull()
             .awaitAll()

        // Reached only after every started call succeeded; it marks the whole fetched list, both
        // groups, as synced.
        database.episodeDao.markSynced(episodes)
    }

    private suspend fun uploadShows() = coroutineScope {
        val shows = database.showDao.unsyncedShows.awaitFirst()

        // Shows with favorite set go to addFavorites and the rest go to removeFavorites.
        val (added, removed) = shows.partition { it.favorite }

        listOf(
            added.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.favoriteService.addFavorites(it.map { it.id }.joinToString("|")).await()
                    Timber.i("${it.size} added favorites synced successfully.")
                }
            },
            removed.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.favoriteService.removeFavorites(it.map { it.id }.joinToString("|")).await()
                    Timber.i("${it.size} removed favorites synced successfully.")
                }
            }
        ).filterNotNull()
            .awaitAll()

        database.showDao.markSynced(shows)
    }

    private suspend fun uploadTags() = coroutineScope {
        // The unsynced tags are only ever deleted here, one at a time in order, instead of as one
        // batched call.
        val tags = database.tagDao.unsynced.awaitFirst().takeIf { it.isNotEmpty() }

        tags?.let {
            it.forEach {
                apiClient.tagService.deleteTag(it.id).await()
                // The local delete waits for the remote one, so if a call fails partway, the tags
                // already done stay deleted and the rest remain unsynced.
                database.tagDao.delete(it.id, true, true).awaitFirst()
            }
            Timber.i("${it.size} deleted tags synced successfully.")
        }
    }

    private suspend fun uploadShowTags() = coroutineScope {
        val showTags = database.showTagDao.unsynced.awaitFirst()

        // Here the first list holds the deleted links, which is the reverse of the order used for
        // episodes and shows.
        val (deleted, added) = showTags.partition { it.isDeleted() }

        listOf(
            added.takeIf { it.isNotEmpty() }?.let {
                async {
                    // Both id strings come from the same list in the same order, so positions pair
                    // up: tags "3|4" with shows "10|11" mean (3,10) and (4,11).
                    apiClient.tagService.addSeriesTags(
                        it.map { it.tagId.toString() }.joinToString("|"),
                        it.map { it.showId.toString() }.joinToString("|")).await()
                    Timber.i("${it.size} added show tags synced successfully.")
                }
            },
            deleted.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.tagService.removeSeriesTags(
                        it.map { it.tagId.toString() }.joinToString("|"),
                        it.map { it.showId.toString() }.joinToString("|")).await()
                    Timber.i("${it.size} deleted show tags synced successfully.")
                }
            }
        ).filterNotNull()
            .awaitAll()

        // Additions and deletions are both marked synced, and only once both calls have finished.
        database.showTagDao.markSynced(showTags)
    }

    private suspend fun uploadEpisodeTags() = coroutineScope {
        val episodeTags = database.episodeTagDao.unsynced.awaitFirst()

        // The links are split on the isDeleted property, while show tags use an isDeleted() call.
        val (deleted, added) = episodeTags.partition { it.isDeleted }

        listOf(
            added.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.tagService.addEpisodeTags(
                        it.map { it.tagId.toString() }.joinToString("|"),
                        it.map { it.episodeId }.joinToString("|")
                    ).await()
                    Timber.i("${it.size} added episode tags synced successfully.")
                }
            },
            deleted.takeIf { it.isNotEmpty() }?.let {
                async {
                    apiClient.tagService.removeEpisodeTags(it.map { it.tagId.toString() }.joinToString("|"),
                                                       it.map { it.episodeId }.joinToString("|")).await()
                    Timber.i("${it.size} deleted episode tags synced successfully.")
                }
            }
        ).filterNotNull()
            .awaitAll()

        // A failure in either call above throws first, so these links stay unsynced.
        database.episodeTagDao.markSynced(episodeTags)
    }
}
