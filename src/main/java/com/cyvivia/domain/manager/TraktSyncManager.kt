/*
 * Keeps a Trakt account's watchlist, lists and watched history in step with local favorites, tags
 * and watched episodes. Three full syncs run blocking calls inside ifSyncEnabled, which turns any
 * exception into a false result and signs the user out on a 401. Each sync posts a summary event
 * and records in prefs that it has run. Single changes arrive as EventBus events once initialize
 * has registered the manager, and go through send, which either queues a TraktTasks job or makes
 * the API call at once. The tag-to-list pairing stored in prefs is shared by syncListsWithTags,
 * createList, deleteList and the tag event hooks, while exportData is a separate one-way upload
 * that reports through sticky DataExportEvents.
 */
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
import com.cyvivia.domain.event.SyncTraktEvent
import com.cyvivia.domain.event.TagCreatedEvent
import com.cyvivia.domain.event.TagDeletedEvent
import com.cyvivia.domain.event.TagUpdatedEvent
import com.cyvivia.domain.event.TraktListsSyncedEvent
import com.cyvivia.domain.event.TraktWatchhedHistorySyncedEvent
import com.cyvivia.domain.event.TraktWatchlistSyncedEvent
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.model.ShowProgress
import com.cyvivia.trakt.model.SyncResponse
import com.cyvivia.trakt.model.TraktList
import com.cyvivia.trakt.store.TraktCredentialsStore
import com.cyvivia.trakt.tasks.TraktTasks
import com.cyvivia.trakt.util.SyncUtils
import java.util.Date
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
        // The isRegistered check lets initialize be called repeatedly, since EventBus rejects a
        // second registration of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    /**
     * Both sides end up with the union: watchlisted shows become favorites (fetched by TVDB id when
     * they are not stored yet) and favorites missing from the watchlist are added to it. Removals
     * travel through the event hooks as they happen, so the event that ends it counts none.
     */
    fun syncWatchlistWithFavorites(): Observable<Boolean> = ifSyncEnabled({ prefs.watchlistFavoriteSyncEnabled }) {
        // Used only to report the sync's duration in the posted event.
        val started = System.currentTimeMillis()
        // Watchlist entries with no TVDB id, or with id 0, are dropped and so never become
        // favorites; the set removes duplicates.
        val watchlistTvdbIds = api.sync.getWatchlist().blockDefaultEmptyList()
                .mapNotNull { it.show?.ids?.tvdb?.toLong() }.filter { it != 0L }.toSet()
        val favorites = showDao.favorites.blockDefaultEmptyList()
        val favoriteTvdbIds = favorites.map { it.tvdbId }.toSet()

        // count tallies only shows that getByTvdbId returned. For example, with watchlist {1,2,3}
        // and favorites {2}, ids 1 and 3 are looked up, and if only 1 resolves, favoritesAdded is
        // 1.
        val favoritesAdded = watchlistTvdbIds.filter { it !in favoriteTvdbIds }.count { tvdbId ->
            showManager.getByTvdbId(tvdbId).toBlocking().firstOrDefault(null)?.also {
                // lastOrDefault blocks until addFavorite finishes, so each counted favorite has
                // been added before the event is posted.
                showManager.addFavorite(it.id).toBlocking().lastOrDefault(null)
            } != null
        }
        // Favorites with TVDB id 0 cannot be matched on Trakt and are left out; all the others are
        // sent in one request.
        val toAdd = favorites.filter { it.tvdbId != 0L && it.tvdbId !in watchlistTvdbIds }
        if (toAdd.isNotEmpty()) {
            api.sync.addItemsToWatchlist(SyncUtils.tvdbIdsToSyncItems(*toAdd.map { it.tvdbId.toInt() }.toIntArray())).blockFirst()
        }
        // The second count is always 0 because removals are not compared here. The last flag is
        // read before it is set below, so it is true only on the first run.
        eventBus.post(TraktWatchlistSyncedEvent(favoritesAdded, 0, toAdd.size, System.currentTimeMillis() - started,
                !prefs.performedInitialWatchlistFavoriteSync))
        // Set only after a run that threw nothing; a failed run leaves the next one still marked
        // as initial.
        prefs.performedInitialWatchlistFavoriteSync = true
        prefs.watchlistFavoritesLastSynced = Date()
    }

    /**
     * Runs a sync step while signed in to Trakt and while that sync is switched on; otherwise it
     * succeeds without doing anything. An error ends the step with false.
     */
    private fun ifSyncEnabled(enabled: () -> Boolean, sync: () -> Unit): Observable<Boolean> =
            ifPurchasedObservable {
                // fromCallable defers all of the blocking work until the caller subscribes.
                Observable.fromCallable {
                    // When signed out or switched off, the sync body is skipped and the step still
                    // emits true.
                    if (isAuthenticated() && enabled()) {
                        try {
                            sync()
                        } catch (e: Exception) {
                            Timber.w(e, "Trakt sync failed.")
                            // handleException's result is ignored; whether or not the error was a
                            // 401, the step emits false.
                            handleException(e)
                            return@fromCallable false
                        }
                    }
                    true
                }
            }

    /**
     * Signed in means a non-empty access token. handleAuthenticationError clears it, which makes
     * every later sync and send do nothing.
     */
    private fun isAuthenticated() = !credentialsStore.traktAccessToken.isNullOrEmpty()

    /**
     * Posted sticky so a screen that subscribes later still receives the latest export status; a
     * null message with running false ends the display.
     */
    private fun postDataExportEvent(message: String?, running: Boolean, error: Boolean = false) {
        eventBus.postSticky(DataExportEvent(message, running, error))
    }

    fun exportData(): Observable<Boolean> {
        // Runs blocking inside fromCallable. Because the catch below takes every exception, the
        // result is always true and errors show only as a DataExportEvent.
        return Observable.fromCallable {
            try {
                // Key that marks the favorites pair in tagLists; the flatMap below checks it to
                // read favorites instead of tagged shows.
                val favoritesTagId = 0L
                val favoritesListName = "TV Show Favs Favorites"

                // retry(2) resubscribes up to twice on error before the failure reaches the catch
                // below.
                val traktLists = api.users.getLists().retry(2).blockDefaultEmptyList()
                val tags = tagDao.getTags().blockDefaultEmptyList().toMutableList()
                // Pairs each tag with the first Trakt list whose name matches it, ignoring case.
                val tagLists: MutableList<Pair<Long, TraktList>> =
                        tags.mapNotNull { tag ->
                            traktLists.find { it.name.equals(tag.tag, true) }?.let {
                                tag.id to it
                            }
                        }.toMutableList()

                // Matched exactly and case-sensitively, unlike the tag names above.
                val favoritesList = traktLists.find { it.name == favoritesListName }

                if (favoritesList == null) {
                    val list = TraktList()
                    list.name = favoritesListName

                    Timber.i("Creating favorites list...")

                    tagLists.add(favoritesTagId to api.users.createList(list).blockFirst())
                } else {
                    tagLists.add(favoritesTagId to favoritesList)
                    Timber.i("Favorites list already exists.")
                }

                postDataExportEvent("Syncing tags…", true)

                // Uses the same case-insensitive test as tagLists, so each tag ends up either in
                // tagLists or here, never both.
                val tagsToCreate = tags.filter { tag ->
                    traktLists.none { it.name.equals(tag.tag, true) }
                }

                if (tagsToCreate.isNotEmpty()) {
                    Timber.i("Creating lists for ${tagsToCreate.size} tags...")
                    // allowPerInterval(1) releases one tag every 1.2 seconds while
                    // onBackpressureBuffer holds the rest. last() blocks until every list is
                    // created, and it would throw on an empty stream, which the isNotEmpty check
                    // rules out.
                    Observable.from(tagsToCreate)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Tag>(1))
                            .doOnCompleted { Timber.i("Created ${tagsToCreate.size} lists.") }
                            .map { tag ->
                                val list = TraktList()
                                list.name = tag.tag
                                Timber.i("Creating list for tag ${tag.tag}...")
                                postDataExportEvent("Creating list for $tag...", true)

                                // Newly created lists join tagLists, so their shows are uploaded
                                // in the next stage.
                                tagLists.add(tag.id to api.users.createList(list).blockFirst())
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No tags to create lists for.")
                }

                // Filled across all lists, so a show that has several tags or is also a favorite
                // appears more than once until the distinctBy below.
                val trackedShows = mutableListOf<Show>()

                if (tagLists.isNotEmpty()) {
                    Timber.i("Syncing shows from ${tagLists.size} tags...")

                    Observable.from(tagLists)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Pair<Long, TraktList>>(1))
                            .doOnCompleted { Timber.i("Synced shows for ${tagLists.size} tags.") }
                            .flatMap { (tagId, traktList) ->
                                val shows: List<Show>

                                // A tag whose id equals favoritesTagId would also take this
                                // branch.
                                if (tagId == favoritesTagId) {
                                    postDataExportEvent("Syncing shows to $favoritesListName…", true)
                                    shows = showDao.favorites.blockDefaultEmptyList()
                                    trackedShows.addAll(shows)
                                } else {
                                    postDataExportEvent("Syncing shows to ${traktList.name}…", true)
                                    shows = showDao.getShowsWithTag(tagId).blockDefaultEmptyList()
                                    trackedShows.addAll(shows)
                                }

                                // ids and trakt are asserted non-null; a list without them throws
                                // and ends the export in the catch.
                                Timber.i("Adding ${shows.size} shows to list ${traktList.ids!!.trakt!!}...")

                                // All shows of a list go in one request, with their local ids
                                // mapped to TVDB ids.
                                api.users.addItemsToList(traktList.ids!!.trakt!!,
                                        SyncUtils.tvdbIdsToSyncItems(*shows.map { it.tvdbId.toInt() }.toIntArray()))
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No shows to sync from tags.")
                }

                postDataExportEvent("Tags synced.", true)

                // Only shows with a Trakt id can have their progress read; sorting by sortTitle
                // fixes the upload order.
                val showsWithTraktIds = trackedShows
                        .distinctBy { it.id }
                        .filter { it.traktId != 0L }
                        .sortedBy { it.sortTitle }

                if (showsWithTraktIds.isNotEmpty()) {
                    val showsWithErrors = mutableListOf<Show>()

                    Timber.i("Syncing watched history for ${showsWithTraktIds.size} shows...")

                    // Paced like the stages above, so N shows take about N × 1.2 seconds to pass
                    // through.
                    Observable.from(showsWithTraktIds)
                            .onBackpressureBuffer()
                            .lift(allowPerInterval<Show>(1))
                            .doOnCompleted {
                                // Counts shows whose upload did not fail. A failed progress read
                                // does not add to showsWithErrors, because onErrorReturn below
                                // substitutes an empty progress.
                                Timber.i("Synced watched history for ${showsWithTraktIds.size - showsWithErrors.size} shows.")

                                if (showsWithErrors.isNotEmpty()) {
                                    Timber.i("Shows with errors: ${showsWithErrors.map { "${it.title} (${it.id})" }}")
                                }

                                postDataExportEvent("Data exported to Trakt.", true)
                                // The Handler posts to the main looper whatever thread this runs
                                // on; 2 seconds later a null, not-running event clears the status.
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
                                // These two counts are used only in the log line below.
                                val traktAiredCount = progress?.aired ?: 0
                                val traktWatchedCount = progress?.completed ?: 0
                                val watched = ArrayList<String>()

                                // Episode ids have the form showId.season.episode; season 0 is stored as 1000
                                progress.seasons?.forEach { season ->
                                    season.episodes
                                            ?.filter { it.completed!! }
                                            ?.forEach { episode ->
                                                watched.add("${show.id}.${if (season.number == 0) 1000 else season.number}.${episode.number}")
                                            }
                                }

                                // first() takes only the first emission of the episode query, so
                                // this inner stream ends after one list.
                                episodeDao
                                        .getEpisodes(show.id).first()
                                        .doOnNext { episodes ->
                                            val aired = episodes.size
                                            // Like aired above, this local count is only logged.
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
                                                // Sends only episodes watched locally that are
                                                // absent from Trakt's completed set, with getTvdbId
                                                // supplying each show's TVDB id.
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
                                                            // Recorded for the completion log; returning an
                                                            // empty SyncResponse keeps the stream going, so the
                                                            // remaining shows still sync.
                                                            showsWithErrors.add(show)
                                                            SyncResponse()
                                                        }
                                                        .doOnNext { response ->
                                                            Timber.i("Watched history for " +
                                                                    "${show.title} synced " +
                                                                    "successfully. Added ${response
                                                                            ?.added?.episodes ?: 0} watches.")

                                                            // not_found is only logged; those episodes are not
                                                            // retried.
                                                            response?.not_found?.let {
                                                                Timber.i("There were " +
                                                                        "${it.episodes?.size ?: 0} " +
                                                                        "episodes not found.")
                                                            }
                                                        }
                                            } else {
                                                Timber.i("There are no watches to sync for ${show.title}.")
                                                // An empty response keeps flatMap emitting exactly
                                                // one item per show.
                                                Observable.just(SyncResponse())
                                            }
                                        }
                            }
                            .toBlocking()
                            .last()
                } else {
                    Timber.i("No shows to sync watched history for.")
                    // With no shows to process, the same finished message and delayed clear are
                    // posted straight away.
                    postDataExportEvent("Data exported to Trakt.", true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        postDataExportEvent(null, false)
                    }, 2000L)
                }
            } catch (e: Exception) {
                // Any failure in the stages above ends here; lists and history entries already
                // created on Trakt stay in place.
                postDataExportEvent("An error occurred. Please try again.", true)
                Handler(Looper.getMainLooper()).postDelayed({
                    postDataExportEvent(null, false)
                }, 2000L)
            }

            true
        }
    }

    /**
     * Takes upstream demand away from the downstream subscriber and gives it to a timer.
     */
    private fun <T> allowPerInterval(total: Int): Observable.Operator<T, T> {
        return object : Observable.Operator<T, T> {
            override fun call(child: Subscriber<in T>): Subscriber<in T> {
                // The returned subscriber is what upstream sees, so its request calls govern
                // emission.
                return child.periodicallyRequestingSubscriber(total)
            }
        }
    }

    // Requests `total` items from upstream every 1.2 seconds to throttle calls to Trakt
    private fun <T> Subscriber<in T>.periodicallyRequestingSubscriber(total: Int): Subscriber<T> {
        // Captured because inside the object literal `this` refers to the new subscriber.
        val downstream = this
        return object : Subscriber<T>() {
            override fun onStart() {
                request(0) // don't let upstream emit anything yet
                // With total = 1, upstream releases one item per tick. Ten tags therefore take
                // about 12 seconds to pass through. The timer is held by the downstream subscriber,
                // which is unsubscribed when the stream completes or fails, so it stops then.
                downstream.add(Observable
                        .interval(1200, TimeUnit.MILLISECONDS)
                        .subscribe { request(total.toLong()) })
            }

            /**
             * Items, completion and errors pass through unchanged; only the request pattern
             * differs from a plain subscriber.
             */
            override fun onNext(t: T) {
                downstream.onNext(t)
            }

            override fun onCompleted() {
                downstream.onCompleted()
            }

            override fun onError(e: Throwable?) {
                downstream.onError(e)
            }
        }
    }

    private fun exportLists(): Observable<Boolean> {
        return Observable.fromCallable { true }
    }

    /**
     * Pairs each tag with a list (the one recorded for it, else one of the same name, else a new
     * one) and each unpaired list with a new tag of its name; then the shows of each pair are
     * joined both ways, as far as they are known locally.
     */
    fun syncListsWithTags(): Observable<Boolean> = ifSyncEnabled({ prefs.listTagSyncEnabled }) {
        // Only reports the duration in the event posted at the end.
        val started = System.currentTimeMillis()
        // Lists without a Trakt id are dropped, so the !! assertions below hold for every list
        // that remains.
        val lists = api.users.getLists().blockDefaultEmptyList().filter { it.ids?.trakt != null }
        val tags = tagDao.getTags().blockDefaultEmptyList()
        val pairs = mutableListOf<Pair<Tag, Long>>()

        // For each tag the list id recorded in prefs wins, then a list of the same name ignoring
        // case, then a newly created list. For example, tag "Drama" with no record and a list
        // "drama" are paired, and the pairing is saved.
        tags.forEach { tag ->
            val recorded = prefs.getListIdForTag(tag.id)
            val list = lists.find { it.ids!!.trakt == recorded } ?: lists.find { it.name.equals(tag.tag, true) }
            val listId = list?.ids?.trakt ?: api.users.createList(TraktList().apply { name = tag.tag }).blockFirst().ids!!.trakt!!
            // Written only when the pairing changed, so a pairing that is already stored causes no
            // write.
            if (listId != recorded) prefs.setTagForList(listId, tag.id)
            pairs.add(tag to listId)
        }
        // Lists that no tag claimed become new tags named after the list (empty when the name is
        // null) in the default colour.
        lists.filter { list -> pairs.none { it.second == list.ids!!.trakt } }.forEach { list ->
            val tag = tagManager.createTag(list.name ?: "", DEFAULT_TAG_COLOR).blockFirst()
            prefs.setTagForList(list.ids!!.trakt!!, tag.id)
            pairs.add(tag to list.ids!!.trakt!!)
        }

        // Each pair is reconciled both ways, one list at a time, with blocking calls.
        pairs.forEach { (tag, listId) ->
            val listTvdbIds = api.users.getListShows(listId).blockDefaultEmptyList()
                    .mapNotNull { it.show?.ids?.tvdb?.toLong() }.filter { it != 0L }.toSet()
            val tagged = showDao.getShowsWithTag(tag.id).blockDefaultEmptyList()
            val taggedTvdbIds = tagged.map { it.tvdbId }.toSet()
            // Shows on the list that getByTvdbId does not return are skipped, so they are not
            // tagged.
            listTvdbIds.filter { it !in taggedTvdbIds }.forEach { tvdbId ->
                showManager.getByTvdbId(tvdbId).toBlocking().firstOrDefault(null)?.let {
                    showManager.addTag(it.id, tag.id).toBlocking().lastOrDefault(null)
                }
            }
            // Tagged shows with TVDB id 0 cannot be matched and are never sent.
            val toAdd = tagged.filter { it.tvdbId != 0L && it.tvdbId !in listTvdbIds }
            if (toAdd.isNotEmpty()) {
                api.users.addItemsToList(listId, SyncUtils.tvdbIdsToSyncItems(*toAdd.map { it.tvdbId.toInt() }.toIntArray())).blockFirst()
            }
        }
        // Each tag made here added a pair, and each list made here is one that was not read.
        eventBus.post(TraktListsSyncedEvent(pairs.size - tags.size, 0, pairs.count { (_, id) -> lists.none { it.ids!!.trakt == id } },
                System.currentTimeMillis() - started, !prefs.performedInitialListTagSync))
        // Like the watchlist sync, set only after a run that completed without throwing.
        prefs.performedInitialListTagSync = true
        prefs.listTagsLastSynced = Date()
    }

    /**
     * Compares a show's watched episodes with Trakt's progress. Episodes Trakt has as completed
     * become watched here. With updateUnwatched Trakt wins: episodes it has not completed become
     * unwatched here and nothing is sent. Without it, episodes watched only here are added to the
     * Trakt history. counts, when given, adds the episodes marked watched here and those sent.
     */
    fun syncWatchedProgress(showId: Long, updateUnwatched: Boolean, counts: IntArray = IntArray(2)): Observable<Boolean> = ifSyncEnabled({ true }) {
        // A missing show, or one with no Trakt id, makes this a successful no-op.
        val show = showDao.get(showId).first().toBlocking().firstOrDefault(null)
        if (show != null && show.traktId != 0L) {
            // Unlike exportData, a failed progress read is not replaced: it throws, and
            // ifSyncEnabled emits false.
            val progress = api.shows.getWatchedProgress(show.traktId).blockFirst()
            // Builds ids in the same showId.season.episode form as local episodes; for example,
            // show 7, season 0, episode 3 gives 7.1000.3.
            val completed = progress.seasons.orEmpty().flatMap { season ->
                season.episodes.orEmpty().filter { it.completed == true }
                        .map { "${show.id}.${if (season.number == 0) 1000 else season.number}.${it.number}" }
            }.toSet()
            val episodes = episodeDao.getEpisodes(show.id).blockDefaultEmptyList()
            // Only unwatched local episodes that Trakt has completed, so episodes already watched
            // are not marked again.
            val toWatch = episodes.filter { !it.watched && it.id in completed }.map { it.id }
            if (toWatch.isNotEmpty()) episodeManager.markEpisodesWatched(toWatch).toBlocking().lastOrDefault(null)
            // counts is shared with the caller so syncWatchedHistory can sum across shows: index 0
            // counts episodes marked here, index 1 counts episodes sent.
            counts[0] += toWatch.size

            val watchedOnlyHere = episodes.filter { it.watched && it.id !in completed }.map { it.id }
            if (watchedOnlyHere.isNotEmpty()) {
                // With updateUnwatched, episodes watched only here are unwatched and nothing is
                // sent, so counts[1] stays the same.
                if (updateUnwatched) {
                    episodeManager.markEpisodesUnwatched(watchedOnlyHere).toBlocking().lastOrDefault(null)
                } else {
                    api.sync.addItemsToWatchedHistory(SyncUtils.episodeIdsToSyncItems(watchedOnlyHere, true) { getTvdbId(it) }).blockFirst()
                    counts[1] += watchedOnlyHere.size
                }
            }
        }
    }

    /**
     * Joins the watched episodes of every favorite with Trakt, both ways (see syncWatchedProgress).
     */
    fun syncWatchedHistory(): Observable<Boolean> = ifSyncEnabled({ prefs.watchedHistorySyncEnabled }) {
        val started = System.currentTimeMillis()
        val counts = IntArray(2)
        // One progress page is read for each show.
        val shows = showDao.favorites.blockDefaultEmptyList().filter { it.traktId != 0L }
        // Shows run one after another. A failing show emits false without stopping the loop,
        // because the inner ifSyncEnabled caught the error; after a 401, the remaining shows find
        // no token and do nothing.
        shows.forEach { show -> syncWatchedProgress(show.id, false, counts).blockFirst() }
        // The first count is every favorite with a Trakt id, including any that failed.
        eventBus.post(TraktWatchhedHistorySyncedEvent(shows.size, counts[0], counts[1], System.currentTimeMillis() - started,
                !prefs.performedInitialWatchedHistorySync))
        prefs.performedInitialWatchedHistorySync = true
        prefs.watchedHistoryLastSynced = Date()
    }

    private fun ifPurchased(run: () -> Unit) {
        checkPurchased().subscribe({ purchased ->
            if (purchased) run()
        }, {})
    }

    /**
     * run is called only when checkPurchased emits true; otherwise false is emitted without
     * calling it.
     */
    private fun ifPurchasedObservable(run: () -> Observable<Boolean>): Observable<Boolean> {
        return checkPurchased().flatMap { purchased ->
            if (purchased) run() else Observable.just(false)
        }
    }

    /**
     * As written, this always emits true, so every sync passes this gate.
     */
    private fun checkPurchased(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Only a 401 counts, thrown itself (Retrofit's HttpException is unchecked) or as the cause.
     * Returns true when the error was handled here.
     */
    fun handleException(throwable: Throwable): Boolean {
        // Only the throwable itself or its direct cause is examined; an HttpException nested
        // deeper is not found.
        val cause = throwable as? HttpException ?: throwable.cause

        if (cause is HttpException) {
            // Any other HTTP status, and any non-HTTP error, returns false.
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
        // Credentials are cleared first, so later syncs and sends stop at once; then the sign-in
        // notification replaces the three sync notifications.
        credentialsStore.clearTraktCredentials()
        traktNotificationManager.showAuthenticationErrorNotification()
        traktNotificationManager.hideListSyncNotification()
        traktNotificationManager.hideWatchedHistorySyncNotification()
        traktNotificationManager.hideWatchlistSyncNotification()
    }

    /**
     * Returns 0 when the show is absent or its TVDB id is 0. first() takes one emission of the
     * query so the blocking call returns, and the Long id is narrowed to Int.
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

    /**
     * Each change is sent to Trakt while signed in and while its sync is switched on: in the
     * background through a queued job (which calls back here with inBackground false), or at once,
     * where an error is thrown so the job can retry.
     */
    private fun send(enabled: Boolean, inBackground: Boolean, queue: () -> Unit, call: () -> Observable<*>) {
        // Returns silently: no job is queued and no call made, so a change made while signed out
        // or switched off is never sent later.
        if (!isAuthenticated() || !enabled) return
        // first() blocks until the first emission and throws on an error or an empty stream, which
        // is how an immediate call fails.
        if (inBackground) queue() else call().toBlocking().first()
    }

    /**
     * Every single-show change below goes through this, so the show's TVDB id is looked up when
     * the call is built.
     */
    private fun shows(vararg showIds: Long) = SyncUtils.showToSyncItems({ getTvdbId(it) }, *showIds)

    fun addToWatchList(showId: Long, inBackground: Boolean) =
            send(prefs.watchlistFavoriteSyncEnabled, inBackground, { traktTasks.addToWatchList(showId) }) {
                // Runs when a favorite is added, through onFavoriteAddedEvent.
                api.sync.addItemsToWatchlist(shows(showId))
            }

    fun removeFromWatchList(showId: Long, inBackground: Boolean) =
            send(prefs.watchlistFavoriteSyncEnabled && prefs.watchlistFavoriteSyncRemoveEnabled, inBackground,
                    { traktTasks.removeFromWatchList(showId) }) {
                api.sync.deleteItemsFromWatchlist(shows(showId))
            }

    fun deleteList(listId: Long, inBackground: Boolean) =
            send(prefs.listTagSyncEnabled, inBackground, { traktTasks.deleteList(listId) }) {
                // defaultIfEmpty(null) gives first() an item when the delete emits nothing, and
                // the stored pairing is dropped only once the call completes.
                api.users.deleteList(listId).defaultIfEmpty(null).doOnCompleted { prefs.deleteList(listId) }
            }

    fun createList(name: String, tagId: Long, inBackground: Boolean) =
            send(prefs.listTagSyncEnabled, inBackground, { traktTasks.createList(name, tagId) }) {
                // The new list's id is stored against the tag, so later tag events find it through
                // getListIdForTag.
                api.users.createList(TraktList().apply { this.name = name })
                        .doOnNext { list -> prefs.setTagForList(list.ids!!.trakt!!, tagId) }
            }

    fun updateList(name: String, listId: Long, inBackground: Boolean) =
            send(prefs.listTagSyncEnabled, inBackground, { traktTasks.updateList(name, listId) }) {
                // Only the name is sent; the list keeps its id, so the stored pairing stays valid.
                api.users.updateList(listId, TraktList().apply { this.name = name })
            }

    fun addShowToList(showId: Long, listId: Long, inBackground: Boolean) =
            send(prefs.listTagSyncEnabled, inBackground, { traktTasks.addShowToList(showId, listId) }) {
                // listId is the Trakt list paired with the tag, as looked up in the tag hooks
                // below.
                api.users.addItemsToList(listId, shows(showId))
            }

    fun removeShowFromList(showId: Long, listId: Long, inBackground: Boolean) =
            send(prefs.listTagSyncEnabled, inBackground, { traktTasks.removeShowFromList(showId, listId) }) {
                api.users.deleteItemsFromList(listId, shows(showId))
            }

    fun deleteFromWatchedHistory(showId: Long, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground, { traktTasks.deleteFromWatchedHistory(showId) }) {
                // Whole-show removal, built from the show's TVDB id.
                api.sync.deleteItemsFromWatchedHistory(shows(showId))
            }

    fun deleteFromWatchedHistory(episodeIds: List<String>, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground, { traktTasks.deleteFromWatchedHistory(episodeIds) }) {
                // Episode ids in showId.season.episode form; each show part is resolved to a TVDB
                // id through getTvdbId.
                api.sync.deleteItemsFromWatchedHistory(SyncUtils.episodeIdsToSyncItems(episodeIds) { getTvdbId(it) })
            }

    fun addToWatchedHistory(showId: Long, season: Int, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground, { traktTasks.addToWatchedHistory(showId, season) }) {
                // A whole season of one show, built by SyncUtils.seasonToSyncItems with the same
                // TVDB lookup.
                api.sync.addItemsToWatchedHistory(SyncUtils.seasonToSyncItems(showId, season) { getTvdbId(it) })
            }

    fun deleteFromWatchedHistory(showId: Long, season: Int, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground, { traktTasks.deleteFromWatchedHistory(showId, season) }) {
                api.sync.deleteItemsFromWatchedHistory(SyncUtils.seasonToSyncItems(showId, season) { getTvdbId(it) })
            }

    fun addToWatchedHistory(showId: Long, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground, { traktTasks.addToWatchedHistory(showId) }) {
                api.sync.addItemsToWatchedHistory(shows(showId))
            }

    fun addToWatchedHistory(episodeIds: List<String>, watchedOnReleaseDate: Boolean, inBackground: Boolean) =
            send(prefs.watchedHistorySyncEnabled, inBackground,
                    { traktTasks.addToWatchedHistory(episodeIds, watchedOnReleaseDate) }) {
                // watchedOnReleaseDate is passed through to SyncUtils unchanged, as exportData
                // does with true.
                api.sync.addItemsToWatchedHistory(SyncUtils.episodeIdsToSyncItems(episodeIds, watchedOnReleaseDate) { getTvdbId(it) })
            }

    /**
     * On the first sign-in every sync is switched on; then all three run.
     */
    fun traktAuthenticated() {
        // Checked so that later sign-ins keep any sync the user has since switched off.
        if (!prefs.performedFirstTimeLoginSetup) {
            prefs.watchlistFavoriteSyncEnabled = true
            prefs.listTagSyncEnabled = true
            prefs.watchedHistorySyncEnabled = true
            prefs.performedFirstTimeLoginSetup = true
        }
        // Posts one SyncTraktEvent for each Sync value.
        SyncTraktEvent.Sync.values().forEach { eventBus.post(SyncTraktEvent(it)) }
    }

    @Subscribe
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) = addToWatchList(event.show.id, true)

    @Subscribe
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) = removeFromWatchList(event.show.id, true)

    /**
     * Tag changes reach only tags that are paired with a list (list id 0 means none).
     */
    @Subscribe
    fun onShowTagAddedEvent(event: ShowTagAddedEvent) {
        // An added show tag reaches Trakt only when its tag is paired with a list.
        prefs.getListIdForTag(event.tagId).takeIf { it != 0L }?.let { addShowToList(event.showId, it, true) }
    }

    @Subscribe
    fun onShowTagRemovedEvent(event: ShowTagRemovedEvent) {
        prefs.getListIdForTag(event.tagId).takeIf { it != 0L }?.let { removeShowFromList(event.showId, it, true) }
    }

    @Subscribe
    fun onTagCreatedEvent(event: TagCreatedEvent) {
        // Only a tag with no stored list gets a new one, so a tag that is already paired is not
        // duplicated on Trakt.
        if (prefs.getListIdForTag(event.tag.id) == 0L) createList(event.tag.tag, event.tag.id, true)
    }

    @Subscribe
    fun onTagDeletedEvent(event: TagDeletedEvent) {
        // The pairing in prefs is removed only after the Trakt delete completes (see deleteList).
        prefs.getListIdForTag(event.tagId).takeIf { it != 0L }?.let { deleteList(it, true) }
    }

    @Subscribe
    fun onTagUpdatedEvent(event: TagUpdatedEvent) {
        // A rename goes to the paired list by id, so the list is not matched by its old name.
        prefs.getListIdForTag(event.tag.id).takeIf { it != 0L }?.let { updateList(event.tag.tag, it, true) }
    }

    companion object {
        /** Colour of a tag made from a Trakt list. */
        const val DEFAULT_TAG_COLOR = "#00BCD4"
    }
}
