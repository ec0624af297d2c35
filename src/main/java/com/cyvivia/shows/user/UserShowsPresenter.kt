/*
 * Builds the user's show list and hands it to an attached view, and carries out per-show actions
 * such as favorite, hide/unhide, mark watched and tags, whether called directly or through
 * EventBus menu events. attach must come first: it creates the CompositeSubscription that tracks
 * loads and registers this presenter on the EventBus, while detach drops the view, unsubscribes
 * everything and unregisters. A load is one RxJava chain: it picks the tags the preferences
 * include, loads shows for those tag ids, drops hidden shows unless allowed, and stores them in
 * the shows field. It then writes episode counts and next unwatched episodes onto those same
 * objects and finally filters and sorts them into view models. Most action methods call
 * reloadShows when they succeed so the list shows the change.
 */
package com.cyvivia.shows.user

import android.content.Context
import android.view.View
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Status
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.data.extensions.genreSet
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.ReloadUserShowsEvent
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent
import com.cyvivia.shows.IShowItem
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@MainScope
class UserShowsPresenter @Inject constructor(
        private val appNavigator: AppNavigator,
        private val analytics: AnalyticsManager,
        private val eventBus: EventBus,
        private val userPreferences: UserPreferences,
        private val getTags: GetTags,
        private val getUsersShows: GetUsersShows,
        private val removeFavorite: RemoveFavorite,
        private val addFavorite: AddFavorite,
        private val getEpisodeCounts: GetEpisodeCounts,
        private val getNextUnwatchedEpisode: GetNextUnwatchedEpisode,
        private val markEpisodeWatched: MarkEpisodeWatched,
        private val getPreferencesForShow: GetPreferencesForShow,
        private val savePreferencesForShow: SavePreferencesForShow) : IPresenter<IUserShowsView> {

    /**
     * Nullable so results that arrive after detach are dropped through the view?. calls rather
     * than reaching a destroyed view.
     */
    private var view: IUserShowsView? = null
    /**
     * Null until attach; a load started before attach is then not added here, so detach would not
     * cancel it.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * Kept apart from the composite so a new load can cancel only the previous load and leave
     * other work running.
     */
    private var showsSubscription: Subscription? = null

    /**
     * These three filter values are copied from preferences at the start of each load, and
     * filter() reads these copies, not live preferences.
     */
    private var showStatuses = setOf<String>()
    private var showGenres = setOf<String>()
    private var showWatchedShows: Boolean = false

    /**
     * Replaced on every load; later chain steps change counts and nextEpisode on these objects and
     * read this field rather than the value passed down the stream.
     */
    private var shows = listOf<Show>()
    private var showItems = listOf<IShowItem>()

    override fun attach(view: IUserShowsView) {
        this.view = view
        this.subscriptions = CompositeSubscription()

        eventBus.registerSafely(this)
    }

    /**
     * The composite is unsubscribed but the reference is kept; in RxJava 1 anything added to an
     * unsubscribed CompositeSubscription is unsubscribed at once, so loads after detach do not run
     * until attach creates a new one.
     */
    override fun detach() {
        this.view = null
        RxUtils.unsubscribeSafely(subscriptions)

        eventBus.unregisterSafely(this)
    }

    fun loadShows() {
        view?.loadStarted()

        // Cancelling first stops two chains from both writing the shows field and calling back
        // into the view.
        unsubscribeShowsSubscription()

        showStatuses = userPreferences.userShowsStatusFilters
        showGenres = userPreferences.userShowsGenreFilters
        showWatchedShows = userPreferences.includeWatchedInUserShows()

        // These are read once here and captured by the chain's lambdas, so a preference change
        // mid-load takes effect only on the next load.
        val includeHiddenShows = userPreferences.includeHiddenInUserShows()
        val specials = userPreferences.includeSpecials()
        val sortOption = userPreferences.userShowsSortOption

        // The result is dropped while TVSFApplication.refreshingUserData is true, so the view then
        // gets neither loadFinished nor loadError and waits for a later reload. Each first() takes
        // one emission from the count and next-episode use cases so the chain doesn't stay
        // subscribed to them.
        showsSubscription = getTags.execute()
                .flatMap { tags ->
                    Observable.from(tags)
                            .filter { tag -> userPreferences.includeTagInUserShows(tag.id) }
                            .map { tag -> tag.id }
                            .toList()
                }
                .flatMap { tagIds -> getUsersShows.execute(tagIds) }
                .flatMap { shows ->
                    Observable.from(shows)
                        .filter { show ->
                            // Only keep the show if we're showing hidden shows or the show is showing episodes
                            return@filter includeHiddenShows || show.showsEnabled
                        }
                        .toList()
                }
                .doOnNext { shows -> this.shows = shows }
                .flatMap {
                    // Get episode counts
                    getEpisodeCounts.execute(false, false, specials, *shows.toTypedArray())
                        .first()
                }
                .doOnNext { episodeCounts ->
                    for(episodeCount in episodeCounts) {
                        // Counts are matched by showId with a linear search for each count; a show
                        // with no matching count keeps whatever counts it already had.
                        shows.find { it.id == episodeCount.showId }?.counts = episodeCount
                    }
                }
                .flatMap {
                    // Get next unwatched episodes
                    getNextUnwatchedEpisode.execute(false, true, specials, *shows.toTypedArray())
                        .first()
                }
                .doOnNext { episodes ->
                    for(episode in episodes) {
                        // Episodes are matched by seriesId, not showId; shows with no unwatched
                        // episode keep their earlier nextEpisode.
                        shows.find { it.id == episode.seriesId }?.nextEpisode = episode
                    }
                }
                .flatMap { Observable.just(shows) }
                .flatMap {
                    // The lambda ignores its argument and rebuilds from the shows field, which now
                    // carries the counts and next episodes set above.
                    Observable.from(shows)
                        .filter { show -> filter(show) }
                        .map { show -> UserShowItemViewModel(show) }
                        .toList()
                        .map { showItems ->
                            when (sortOption) {

                                // sortByFirstLetter picks between the raw title and sortTitle; the
                                // same choice is the second key for the status and network sorts.
                                UserPreferences.USER_SHOWS_SORT_BY_TITLE -> {
                                    if (userPreferences.sortByFirstLetter()) {
                                        showItems.sortedBy { it.show.title }
                                    } else {
                                        showItems.sortedBy { it.show.sortTitle }
                                    }
                                }
                                UserPreferences.USER_SHOWS_SORT_BY_STATUS -> {
                                    // A null status is compared as "Z", so such shows come after
                                    // statuses such as "Ended" or "Continuing" that begin with A
                                    // to Y. Ties are then ordered by title.
                                    showItems.sortedWith(
                                            compareBy(
                                                    { it.show.status ?: "Z" },
                                                    {
                                                        when {
                                                            userPreferences.sortByFirstLetter() -> it.show.title
                                                            else -> it.show.sortTitle
                                                        }
                                                    })
                                    )
                                }
                                // Same scheme as the status sort: a null network is treated as
                                // "Z", then ties are broken by title.
                                UserPreferences.USER_SHOWS_SORT_BY_NETWORK -> {
                                    showItems.sortedWith(
                                            compareBy(
                                                    { it.show.network ?: "Z" },
                                                    {
                                                        when {
                                                            userPreferences.sortByFirstLetter() -> it.show.title
                                                            else -> it.show.sortTitle
                                                        }
                                                    })
                                    )
                                }
                                // Ordered by watched percentage from the counts written earlier;
                                // an unknown sort option keeps the order the shows were loaded in.
                                UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_ASC -> showItems.sortedBy { it.show.counts.getWatchedPercentage() }
                                UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_DESC -> showItems.sortedByDescending { it.show.counts.getWatchedPercentage() }
                                else -> showItems
                            }
                        }
                }
                .filter { !TVSFApplication.refreshingUserData }  // Don't do anything until the sync is complete
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shows ->
                    view?.loadFinished(shows)
                },{ error ->
                    view?.loadError(error)
                }, {
                    Timber.d("Load completed.")
                })

        // The cast works because the chain was just assigned; if subscriptions is still null, the
        // load runs but is not tracked.
        subscriptions?.add(showsSubscription as Subscription)
    }

    /**
     * Goes through loadShows, which takes a new copy of every filter and sort preference before
     * querying.
     */
    fun reloadShows() {
        unsubscribeShowsSubscription()
        loadShows()
    }


    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }


    /**
     * Removing the finished load keeps the composite from filling up with old subscriptions across
     * reloads.
     */
    private fun unsubscribeShowsSubscription() {
        showsSubscription?.unsubscribe()
        showsSubscription?.let { subscriptions?.remove(it) }
    }

    /**
     * Every check must pass. For example, with statuses {"Ended"} a show whose status maps to
     * "Continuing" is dropped. With genres {"Drama"} a show with genres {"Comedy"} is dropped, but
     * a show whose genreSet is null passes. With watched shows excluded, a show whose
     * totalUnwatched is 0 is dropped.
     */
    internal fun filter(show: Show): Boolean {
        val status = Status.getStatusByDesc(show.status)

        // Filter by statuses
        if (showStatuses.isNotEmpty() && !showStatuses.contains(status.desc)) {
            return false
        }

        // Filter by genres if any are selected
        with(show.genreSet()) {
            // Inside with, this is the show's genre set, which may be null.
            if (showGenres.isNotEmpty() && this != null && this.none { it in showGenres }) {
                return false
            }
        }

        // Filter if we're filtering watched shows and the show is completely watched
        if (!showWatchedShows && show.counts.totalUnwatched <= 0) {
            return false
        }

        return true
    }

    fun displayShow(context: Context, show: Show, view: View) {
        appNavigator.navigateToShow(context, show, view, show.favorite)
    }

    fun displayShowPreferences(context: Context, show: Show) = appNavigator.navigateToShowPreferences(context, show)

    /**
     * The episode is marked watched locally before the call and is not reset if the call fails;
     * only success reloads the list.
     */
    fun markEpisodeWatched(episode: Episode) {
        // Update the episode object with watched state
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
                .subscribe({
                    Timber.d("Episode with id ${episode.id} marked watched.")
                    reloadShows()
                }, { e ->
                    Timber.e(e, "An error occurred while marking episode with id ${episode.id} watched.")
                })
    }

    /**
     * Reads the stored preferences, sets showsEnabled, and saves them on the computation
     * scheduler; the callbacks run on the main thread. If either use case completes without
     * emitting, first() reports an error, and that error is logged.
     */
    fun unhideShow(show: Show) {
        getPreferencesForShow.execute(show.id)
                .first()
                .map { preferences ->
                    preferences.showsEnabled = true
                    return@map preferences
                }
                .flatMap { preferences ->
                    savePreferencesForShow.execute(preferences)
                            .first()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    reloadShows()
                    analytics.logUserShowsMoreUnhideShowSelected(show.id)
                }, { e ->
                    Timber.e(e, "An error occurred while unhiding show with id ${show.id}.")
                })
    }

    /**
     * Mirrors unhideShow with showsEnabled set to false; the reload then drops the show unless
     * hidden shows are included.
     */
    fun hideShow(show: Show) {
        getPreferencesForShow.execute(show.id)
                .first()
                .map { preferences ->
                    preferences.showsEnabled = false
                    return@map preferences
                }
                .flatMap { preferences ->
                    savePreferencesForShow.execute(preferences)
                            .first()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    reloadShows()
                    analytics.logUserShowsMoreHideShowSelected(show.id)
                }, { e ->
                    Timber.e(e, "An error occurred while hiding show with id ${show.id}.")
                })
    }

    fun removeFavorite(show: Show) {
        // The flag is set before the call and restored on error. The view hears about it only on
        // success.
        show.favorite = false

        // No reload follows; the view is left to update itself from onFavoriteRemoved.
        removeFavorite.execute(show.id)
            .subscribe({
                view?.onFavoriteRemoved(show)
                analytics.logUserShowsMoreRemoveFavoriteSelected(show.id)
            }, {
                show.favorite = true
                Timber.e(it, "An error occurred while removing ${show.title} from favorites.")
            })
    }

    /**
     * Set before the call and reset if it fails; unlike removal, the view gets no callback and the
     * list is not reloaded.
     */
    fun addFavorite(show: Show) {
        show.favorite = true

        addFavorite.execute(show.id)
                .subscribe({
                    analytics.logUserShowsMoreAddFavoriteSelected(show.id)
                }, {
                    show.favorite = false
                    Timber.e(it, "An error occurred while adding ${show.title} to favorites.")
                })
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
        analytics.logUserShowsMoreTagsSelected(show.id)
    }

    /**
     * The event's contents aren't used; it only triggers a reload, which reads fresh preferences.
     */
    @Suppress("unused", "unused_parameter")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadUserShowsEvent) {
        reloadShows()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMenuOptionClickedEvent(event: ShowMenuOptionClickedEvent) {
        // Menu events carrying other request codes are ignored, so menus opened by other screens
        // do not act on this list.
        if (event.requestCode == Constants.REQUEST_USER_SHOW_CONTEXT_MENU) {
            when (event.option) {
                // More popup menu
                ShowMenuOption.ADD_TO_FAVORITES -> addFavorite(event.show)
                ShowMenuOption.REMOVE_FROM_FAVORITES -> removeFavorite(event.show)
                ShowMenuOption.MANAGE_TAGS -> selectTags(event.context, event.show)

                ShowMenuOption.SHOW_PREFERENCES -> displayShowPreferences(event.context, event.show)
                // If the show has no next episode, the handler returns and does nothing.
                ShowMenuOption.MARK_NEXT_WATCHED -> markEpisodeWatched(event.show.nextEpisode?: return)
                ShowMenuOption.HIDE_SHOW -> hideShow(event.show)
                ShowMenuOption.UNHIDE_SHOW -> unhideShow(event.show)
            }
        }
    }

    /**
     * Any purchase update reloads the list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        reloadShows()
    }
}
