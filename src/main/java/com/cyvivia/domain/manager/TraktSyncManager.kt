package com.cyvivia.domain.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cyvivia.core.extensions.observable.blockDefaultEmptyList
import com.cyvivia.core.extensions.observable.blockFirst
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.api.service.EpisodeService
import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.TagDao
import com.cyvivia.domain.event.DataExportEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.event.ShowTagAddedEvent
import com.cyvivia.domain.event.ShowTagRemovedEvent
import com.cyvivia.domain.event.TagCreatedEvent
import com.cyvivia.domain.event.TagDeletedEvent
import com.cyvivia.domain.event.TagUpdatedEvent
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.model.ShowProgress
import com.cyvivia.trakt.model.SyncResponse
import com.cyvivia.trakt.model.TraktList
import com.cyvivia.trakt.store.TraktCredentialsStore
import com.cyvivia.trakt.tasks.TraktTasks
import com.cyvivia.trakt.util.SyncUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.Subscriber
import timber.log.Timber

@Singleton
class TraktSyncManager @Inject constructor(
        private val context: Context,
        private val showDao: ShowDao,
        private val episodeDao: EpisodeDao,
        private val credentialsStore: TraktCredentialsStore,
        private val traktNotificationManager: TraktNotificationManager,
        private val eventBus: EventBus,
        private val showManager: ShowManager,
        private val episodeManager: EpisodeManager,
        private val episodeService: EpisodeService,
        private val api: TraktApiClient,
        private val traktTasks: TraktTasks,
        private val tagManager: TagManager,
        private val prefs: TraktPreferences,
        private val tagDao: TagDao) {

    fun initialize() {
        // EventBus throws if the same subscriber is registered twice, so repeated calls are
        // allowed.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun syncWatchlistWithFavorites(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Sticky, so a screen that subscribes later still receives the latest export state.
     */
    private fun postDataExportEvent(message: String?, running: Boolean, error: Boolean = false) {
        eventBus.postSticky(DataExportEvent(message, running, error))
    }

    fun exportData(): Observable<Boolean> {
        // Every step blocks, so the subscribing thread is held until the whole export finishes.
        return Observable.fromCallable {
            try {
                // The favorites pair in tagLists is told apart from tag pairs only by this id
                // (checked in flatMap below). A tag whose id equals it would be synced as
                // favorites.
                val favoritesTagId = 0L
                val favoritesListName = "TV Show Favs Favorites"

                val traktLists = api.users.getLists().retry(2).blockDefaultEmptyList()
                val tags = tagDao.getTags().blockDefaultEmptyList().toMutableList()
                val tagLists: MutableList<Pair<Long, TraktList>> =
                        tags.mapNotNull { tag ->
                            traktLists.find { it.name == tag.tag }?.let {
                                tag.id to it
                            }
                        }.toMutableList()

                val favoritesList = traktLists.find { it.name == favoritesListName }

                if (favoritesList == null) {
                    val list = TraktList()
                    list.name = favoritesListName

                    Timber.i("Creating favorites list...")

                    // Created synchronously so the new list, with its ids, can receive the
                    // favorite shows.
                    tagLists.add(favoritesTagId to api.users.createList(list).blockFirst())
                } else {
                    tagLists.add(favoritesTagId to favoritesList)
                    Timber.i("Favorites list already exists.")
                }

                postDataExportEvent("Syncing tags…", true)

                val tagsToCreate = tags.filter { tag ->
                    traktLists.none { it.name.equals(tag.tag, true) }
                }

                if (tagsToCreate.isNotEmpty()) {
                    Timber.i("Creating lists for ${tagsToCreate.size} tags...")
                    // toBlocking().last() waits until every list exists before shows are added to
                    // them. last() throws on an empty stream, which is why the isNotEmpty check
                    // guards it; the same holds for the show and history steps below.
                    Observable.from(tagsToCreate)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Tag>(1))
                            .doOnCompleted { Timber.i("Created ${tagsToCreate.size} lists.") }
                            .map { tag ->
                                val list = TraktList()
                                list.name = tag.tag
                                Timber.i("Creating list for tag ${tag.tag}...")
                                postDataExportEvent("Creating list for $tag...", true)

                                // The Boolean from add is not used; map only drives one createList
                                // call per paced item.
                                tagLists.add(tag.id to api.users.createList(list).blockFirst())
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No tags to create lists for.")
                }

                val trackedShows = mutableListOf<Show>()

                if (tagLists.isNotEmpty()) {
                    Timber.i("Syncing shows from ${tagLists.size} tags...")

                    Observable.from(tagLists)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Pair<Long, TraktList>>(1))
                            .doOnCompleted { Timber.i("Synced shows for ${tagLists.size} tags.") }
                            .flatMap { (tagId, traktList) ->
                                val shows: List<Show>

                                if (tagId == favoritesTagId) {
                                    postDataExportEvent("Syncing shows to $favoritesListName…", true)
                                    // trackedShows collects the shows of every list. A show that
                                    // is both a favorite and tagged appears more than once until
                                    // distinctBy below.
                                    shows = showDao.favorites.blockDefaultEmptyList()
                                    trackedShows.addAll(shows)
                                } else {
                                    postDataExportEvent("Syncing shows to ${traktList.name}…", true)
                                    shows = showDao.getShowsWithTag(tagId).blockDefaultEmptyList()
                                    trackedShows.addAll(shows)
                                }

                                // A list without Trakt ids throws here. The whole export then ends
                                // in the catch block.
                                Timber.i("Adding ${shows.size} shows to list ${traktList.ids!!.trakt!!}...")

                                // Shows are sent by TVDB id narrowed to Int.
                                api.users.addItemsToList(traktList.ids!!.trakt!!,
                                        SyncUtils.tvdbIdsToSyncItems(*shows.map { it.tvdbId.toInt() }.toIntArray()))
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No shows to sync from tags.")
                }

                postDataExportEvent("Tags synced.", true)

                // Shows without a Trakt id (0) are skipped because their progress cannot be
                // queried. Sorting by title sets the order of the progress messages.
                val showsWithTraktIds = trackedShows
                        .distinctBy { it.id }
                        .filter { it.traktId != 0L }
                        .sortedBy { it.sortTitle }

                if (showsWithTraktIds.isNotEmpty()) {
                    val showsWithErrors = mutableListOf<Show>()

                    Timber.i("Syncing watched history for ${showsWithTraktIds.size} shows...")

                    Observable.from(showsWithTraktIds)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Show>(1))
                            .doOnCompleted {
                                // Counts successes as all shows minus those whose upload failed.
                                Timber.i("Synced watched history for ${showsWithTraktIds.size - showsWithErrors.size} shows.")

                                if (showsWithErrors.isNotEmpty()) {
                                    Timber.i("Shows with errors: ${showsWithErrors.map { "${it.title} (${it.id})" }}")
                                }

                                postDataExportEvent("Data exported to Trakt.", true)
                                // The final message stays visible for 2 seconds before the sticky
                                // state is reset to not running.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    postDataExportEvent(null, false)
                                }, 2000L)
                            }
                            .flatMap { show ->
                                Timber.i("Syncing watched history for ${show.title} (${show.id})...")
                                postDataExportEvent("Syncing watched history for ${show.title}...", true)

                                val progress =
                                        api.shows
                                                .getWatchedProgress(show.traktId)
                                                .onErrorReturn { ShowProgress() }
                                                .toBlocking()
                                                .first()
                                // These counts are used only for the log line comparing Trakt
                                // progress with local progress.
                                val traktAiredCount = progress?.aired ?: 0
                                val traktWatchedCount = progress?.completed ?: 0
                                // Holds Trakt's completed episodes in the local id format so they
                                // can be compared with local episode ids. For example, show 42,
                                // season 0, episode 3 becomes "42.1000.3".
                                val watched = ArrayList<String>()

                                // Episode ids have the form showId.season.episode; season 0 is stored as 1000
                                progress.seasons?.forEach { season ->
                                    season.episodes
                                            ?.filter { it.completed!! }
                                            ?.forEach { episode ->
                                                watched.add("${show.id}.${if (season.number == 0) 1000 else season.number}.${episode.number}")
                                            }
                                }

                                // Only episodes watched locally and missing from Trakt's completed
                                // set are uploaded. Nothing is ever removed from Trakt here.
                                episodeDao
                                        .getEpisodes(show.id)
                                        .doOnNext { episodes ->
                                            val aired = episodes.size
                                            val completed = episodes.count { it.watched }

                                            Timber.i("${show.title} - " +
                                                    "Trakt progress: $traktWatchedCount/$traktAiredCount, " +
                                                    "TV Show Favs progress: $completed/$aired")
                                        }
                                        .map { episodes ->
                                            episodes.filter { episode ->
                                                episode.watched && watched.none { it == episode.id }
                                            }.map { it.id }
                                        }
                                        .flatMap { episodeIds ->
                                            if (episodeIds.isNotEmpty()) {
                                                // Each episode's show id is turned into a TVDB id
                                                // through getTvdbId, which yields 0 for unknown
                                                // shows.
                                                api.sync
                                                        .addItemsToWatchedHistory(SyncUtils
                                                                .episodeIdsToSyncItems(
                                                                        episodeIds,
                                                                        true
                                                                ) { getTvdbId(it) })
                                                        .doOnSubscribe {
                                                            Timber.i("Uploading ${episodeIds.size} watches to Trakt for ${show.title}...")
                                                        }
                                                        .onErrorReturn { throwable ->
                                                            Timber.w(throwable, "An error occurred" +
                                                                    " while syncing watched history for ${show.title}.")
                                                            // A failed upload is recorded for this show only. An
                                                            // empty response keeps the export going with the
                                                            // next show instead of aborting it.
                                                            showsWithErrors.add(show)
                                                            SyncResponse()
                                                        }
                                                        .doOnNext { response ->
                                                            Timber.i("Watched history for " +
                                                                    "${show.title} synced " +
                                                                    "successfully. Added ${response
                                                                            ?.added?.episodes ?: 0} watches.")

                                                            response?.not_found?.let {
                                                                Timber.i("There were " +
                                                                        "${it.episodes?.size ?: 0} " +
                                                                        "episodes not found.")
                                                            }
                                                        }
                                            } else {
                                                Timber.i("There are no watches to sync for ${show.title}.")
                                                // Emits a placeholder so each show still produces an
                                                // item for the blocking last().
                                                Observable.just(SyncResponse())
                                            }
                                        }
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No shows to sync watched history for.")
                }
            } catch (e: Exception) {
                postDataExportEvent("An error occurred. Please try again.", true)
                Handler(Looper.getMainLooper()).postDelayed({
                    postDataExportEvent(null, false)
                }, 2000L)
            }

            true
        }
    }

    /**
     * Paces a stream for Trakt calls. The onBackpressureBuffer placed before it holds the source
     * items while this operator requests them a few at a time.
     */
    private fun <T> allowPerInterval(total: Int): Observable.Operator<T, T> {
        return object : Observable.Operator<T, T> {
            override fun call(child: Subscriber<in T>): Subscriber<in T> {
                return child.periodicallyRequestingSubscriber(total)
            }
        }
    }

    // Requests `total` items from upstream every 1.2 seconds to throttle calls to Trakt
    private fun <T> Subscriber<in T>.periodicallyRequestingSubscriber(total: Int): Subscriber<T> {
        // The child subscriber downstream; every signal received here is forwarded to it
        // unchanged.
        val upstream = this
        return object : Subscriber<T>() {
            override fun onStart() {
                // Starting at zero holds every item back until the first tick, so even the first
                // item waits 1.2 seconds.
                request(0) // don't let upstream emit anything yet
                // With total = 1, upstream releases one item per tick. Ten tags therefore take
                // about 12 seconds to pass through.
                Observable
                        .interval(1200, TimeUnit.MILLISECONDS)
                        .subscribe { request(total.toLong()) }
            }

            override fun onNext(t: T) {
                upstream.onNext(t)
            }

            override fun onCompleted() {
                upstream.onCompleted()
            }

            override fun onError(e: Throwable?) {
                upstream.onError(e)
            }
        }
    }

    private fun exportLists(): Observable<Boolean> {
        return Observable.fromCallable { true }
    }

    fun syncListsWithTags(): Observable<Boolean> {
        return Observable.just(true)
    }

    fun syncWatchedProgress(showId: Long, updateUnwatched: Boolean): Observable<Boolean> {
        return Observable.just(true)
    }

    fun syncWatchedHistory(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Runs the block only when purchased. Errors from the check are ignored without running it.
     */
    private fun ifPurchased(run: () -> Unit) {
        checkPurchased().subscribe({ purchased ->
            if (purchased) run()
        }, {})
    }

    /**
     * Emits false instead of running the block when not purchased.
     */
    private fun ifPurchasedObservable(run: () -> Observable<Boolean>): Observable<Boolean> {
        return checkPurchased().flatMap { purchased ->
            if (purchased) run() else Observable.just(false)
        }
    }

    private fun checkPurchased(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Only a 401 found in the cause counts; the throwable itself is not inspected. Returns true
     * when the error was handled here.
     */
    fun handleException(throwable: Throwable): Boolean {
        val cause = throwable.cause

        if (cause is HttpException) {
            if (cause.code() == 401) {
                Timber.i("User is not logged in to trakt. Showing notification.")
                handleAuthenticationError()
                return true
            }
        }

        return false
    }

    private fun handleAuthenticationError() {
        Timber.i("Trakt authentication error. Showing notification...")
        // Credentials are cleared so later calls do not reuse a rejected token. Ongoing sync
        // notifications are then hidden in favor of the authentication notice.
        credentialsStore.clearTraktCredentials()
        traktNotificationManager.showAuthenticationErrorNotification()
        traktNotificationManager.hideListSyncNotification()
        traktNotificationManager.hideWatchedHistorySyncNotification()
        traktNotificationManager.hideWatchlistSyncNotification()
    }

    /**
     * Uses only the first emission for the show. Returns 0 when the show is missing or has no TVDB
     * id, and narrows the Long id to Int.
     */
    private fun getTvdbId(showId: Long): Int {
        return showDao
                .get(showId)
                .first()
                .filter { it != null }
                .map { it.tvdbId }
                .filter { it != 0L }
                .map { it.toInt() }
                .toBlocking()
                .firstOrDefault(0)
    }

    fun addToWatchList(showId: Long, inBackground: Boolean) {}

    fun removeFromWatchList(showId: Long, inBackground: Boolean) {}

    fun deleteList(listId: Long, inBackground: Boolean) {}

    fun createList(name: String, tagId: Long, inBackground: Boolean) {}

    fun updateList(name: String, listId: Long, inBackground: Boolean) {}

    fun addShowToList(showId: Long, listId: Long, inBackground: Boolean) {}

    fun removeShowFromList(showId: Long, listId: Long, inBackground: Boolean) {}

    fun deleteFromWatchedHistory(showId: Long, inBackground: Boolean) {}

    fun deleteFromWatchedHistory(episodeIds: List<String>, inBackground: Boolean) {}

    fun addToWatchedHistory(showId: Long, season: Int, inBackground: Boolean) {}

    fun deleteFromWatchedHistory(showId: Long, season: Int, inBackground: Boolean) {}

    fun addToWatchedHistory(showId: Long, inBackground: Boolean) {}

    fun addToWatchedHistory(episodeIds: List<String>, watchedOnReleaseDate: Boolean, inBackground: Boolean) {}

    fun traktAuthenticated() {}

    @Subscribe
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) {}

    @Subscribe
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) {}

    @Subscribe
    fun onShowTagAddedEvent(event: ShowTagAddedEvent) {}

    @Subscribe
    fun onShowTagRemovedEvent(event: ShowTagRemovedEvent) {}

    @Subscribe
    fun onTagCreatedEvent(event: TagCreatedEvent) {}

    @Subscribe
    fun onTagDeletedEvent(event: TagDeletedEvent) {}

    @Subscribe
    fun onTagUpdatedEvent(event: TagUpdatedEvent) {}
}
