/*
 * Builds the featured screen's content from two sources: upcoming unwatched episodes become one
 * fanart page, and featured show groups become poster pages. load() builds an Rx chain for each
 * source, zips the two results and hands the combined list to the attached view on the main
 * thread. Each chain first offers its in-memory list (fanartItems or posterItems) and queries the
 * use case only when that list is empty. attach must come before load, because load does nothing
 * without a view; attach also registers for bus events, which later flip favorite flags on cached
 * shows or clear the caches and reload.
 */
package com.cyvivia.featured

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetFeaturedShows
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent
import com.cyvivia.user.UserPreferences

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.TreeMap

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@MainScope
class FeaturedPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val userPreferences: UserPreferences,
    private val analytics: AnalyticsManager,
    private val eventBus: EventBus,
    private val getFeaturedShows: GetFeaturedShows,
    internal val getShow: GetShow,
    private val getEpisodesBetween: GetEpisodesBetween,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite
) : IPresenter<IFeaturedView> {

    /**
     * Computed once, in the constructor, from the default time zone at that moment; load uses it
     * to shift the end of the episode window.
     */
    private val timeZoneOffsetInMillis: Int
    private var view: IFeaturedView? = null
    /**
     * Replaced on each load; unsubscribe() cancels the previous chain through it.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Survives detach, so a later load emits this list instead of querying again; reload, destroy
     * and UserDataRefreshedEvent clear it.
     */
    private val fanartItems = mutableListOf<IFeaturedItem>()
    private val posterItems = mutableListOf<IFeaturedItem>()

    init {
        val defaultClientTimeZone = TimeZone.getDefault()
        timeZoneOffsetInMillis = TimeConversion.getOffsetFromEasternForUsersTimeZone(defaultClientTimeZone)
    }

    /**
     * Loads the featured view models.
     */
    fun load() {
        // Without an attached view nothing is queried or subscribed.
        view?.let { view ->
            view.loadStarted()
            // Cancels any load still in flight, so an older result cannot reach the view after
            // this one.
            unsubscribe()
            subscriptions = CompositeSubscription()

            // The window ends 14 days after the end of today, shifted back by the user's offset from
            // Eastern time.
            val futureDays = CalendarUtils.dayEnd().apply { add(Calendar.DAY_OF_YEAR, 14) }
            // Moves the window end back by the user's offset from Eastern time.
            futureDays.add(Calendar.MILLISECOND, -timeZoneOffsetInMillis)
            val now = TimeConversion.getUpcomingStart()
            val includeSpecials = userPreferences.includeSpecials()

            // fromDb drops an empty episode query result before any grouping, and the steps below
            // turn the episodes into at most one fanart view model.
            val fromDb =
                getEpisodesBetween
                    .execute(now, false, futureDays.timeInMillis, true, null)
                    .filter { it.isNotEmpty() }
                    .flatMap { episodes ->
                        Observable.from(episodes)
                            .filter { data -> !data.watched && (includeSpecials || !data.isSpecial) }
                            .toList()
                            .map { baseEpisodeDataList ->
                                // Group by air date, then by series, and keep the first episode of each series per day
                                val episodeDateEpisodeMap =
                                        baseEpisodeDataList.groupBy { episode -> episode.adjustedAirDate }

                                // The TreeMap orders days ascending; the inner HashMap keys series
                                // by id and gives no defined series order within a day.
                                val sortedDateSeriesMap: TreeMap<Date, MutableMap<Long, MutableList<Episode>>> = TreeMap()

                                // Example: day D with A1 and A2 (series 5) and B1 (series 7)
                                // becomes D -> {5: [A1, A2], 7: [B1]}.
                                for ((date, episodeList) in episodeDateEpisodeMap) {
                                    sortedDateSeriesMap.getOrPut(date) { HashMap() }
                                        .let { seriesMap ->
                                            for (data in episodeList) {
                                                seriesMap.getOrPut(data.seriesId) { mutableListOf() }.add(data)
                                            }
                                        }
                                }

                                val dateEpisodeList = ArrayList<Episode>(sortedDateSeriesMap.size)

                                for ((_, seriesMap) in sortedDateSeriesMap) {
                                    for ((_, episodeList) in seriesMap) {
                                        // Only the first episode of each series per day is kept,
                                        // in query order; the example above keeps A1 and B1.
                                        dateEpisodeList.add(episodeList[0])
                                    }
                                }
                                // The chain then caps the list at 10 episodes and fetches each
                                // show in order (concatMap, first emission only). It drops shows
                                // without fanart, sorts by air date and time, and wraps everything
                                // in one untitled FANART model.
                                dateEpisodeList
                            }
                            .flatMap { Observable.from(it) }
                            .limit(10)
                            .concatMap { episodeData ->
                                getShow.execute(episodeData.seriesId)
                                    .first()
                                    .map { showData -> Pair(showData, episodeData) }
                            }
                            // Only keep shows that have fanart
                            .filter { !TextUtils.isEmpty(it.first.fanart) }
                            .toSortedList { lhs, rhs -> FeaturedViewModel.EPISODE_AIR_DATE_TIME_ASC.compare(lhs, rhs) }
                    }
                    .flatMap { pairList -> Observable.just(FeaturedViewModel(pairList, "", FeaturedViewModel.PageType.FANART)) }
                    .first()
                    // Drop empty view models
                    .filter { it.pairs.isNotEmpty() }
                    .toList()
                    .doOnNext {
                        // Receives a list of zero or one model, since empty models are filtered
                        // out above; it is cached for later loads.
                        fanartItems.addAll(it)
                    }

            // firstOrDefault subscribes to fromDb only when the cached list is empty, and emits an
            // empty list if no source produces a non-empty one.
            val cachedFanartItems = Observable.concat(Observable.just(fanartItems), fromDb)
                .firstOrDefault(mutableListOf()) { it.isNotEmpty() }

            // Each group in the featured response becomes one POSTER model titled with its
            // featuredTitle, with groups kept in response order.
            val cachedPosterItems = getFeaturedShows.execute()
                .flatMap { tvFavoritesResponse ->
                    Observable.from(tvFavoritesResponse)
                        .concatMap { tvFavorite ->
                            Observable.from(tvFavorite.series)
                                .map { showData -> Pair(showData, null) }
                                .toList()
                                // Poster pages carry no episode: the pairs hold null where fanart pages hold one.
                                .map { pairList -> @Suppress("UNCHECKED_CAST") FeaturedViewModel(pairList as List<Pair<Show, Episode>>, tvFavorite.featuredTitle, FeaturedViewModel.PageType.POSTER) }
                        }
                        .toList()
                }
                .doOnNext {
                    // Caches the poster pages so later loads skip the request.
                    posterItems.addAll(it)
                }

            // Unlike the fanart side there is no default, so if neither source is non-empty
            // first() raises NoSuchElementException and the view gets loadError. While user data
            // is refreshing nothing passes the filter, so the zip emits nothing and neither
            // callback runs; the UserDataRefreshedEvent handler starts a new load.
            Observable.concat(Observable.just(posterItems), cachedPosterItems)
                .first { it.isNotEmpty() }
                .filter { !TVSFApplication.refreshingUserData }
                .let { cachedObservable ->
                    subscriptions?.add(
                        Observable
                            .zip(cachedFanartItems, cachedObservable) { fanartItems, posterItems ->
                                arrayListOf<IFeaturedItem>().apply {
                                    // Fanart pages always come before poster pages in the
                                    // delivered list.
                                    addAll(fanartItems)
                                    addAll(posterItems)
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                {
                                    // Uses the view captured when load ran; detach unsubscribes,
                                    // so this does not run after detach.
                                    view.loadFinished(it)
                                },
                                {
                                    view.loadError(it)
                                }
                            )
                    )
                }
        }
    }

    /**
     * Clearing both caches makes the next load query both sources again.
     */
    fun reload() {
        unsubscribe()
        fanartItems.clear()
        posterItems.clear()
        load()
    }

    /**
     * Bus events reach this presenter from here on.
     */
    override fun attach(view: IFeaturedView) {
        this.view = view
        eventBus.registerSafely(this)
    }

    /**
     * Keeps the bus registration and caches, so events still update or reload while detached. A
     * reload in that state only clears the caches, because load needs a view.
     */
    override fun detach() {
        view = null
        unsubscribe()
    }

    /**
     * Order matters: detach cancels the chain, then the caches are dropped and bus delivery stops.
     */
    fun destroy() {
        detach()
        fanartItems.clear()
        posterItems.clear()
        eventBus.unregisterSafely(this)
    }

    /**
     * Unsubscribes all the subscriptions the presenter class has.
     */
    private fun unsubscribe() = RxUtils.unsubscribeSafely(subscriptions)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        // Patches cached poster shows without notifying the view.
        updatePosterItems(event.show, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        updatePosterItems(event.show, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // Purchases can change what is shown, so both caches are discarded and rebuilt.
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMenuOptionClickedEvent(event: ShowMenuOptionClickedEvent) {
        // Ignores menu clicks raised with other request codes, so menus on other screens do not
        // trigger actions here.
        if (event.requestCode == Constants.REQUEST_FEATURED_SHOW_CONTEXT_MENU) {
            when (event.option) {
                ShowMenuOption.MANAGE_TAGS -> selectTags(event.context, event.show)
                ShowMenuOption.ADD_TO_FAVORITES -> addFavorite(event.show)
                ShowMenuOption.REMOVE_FROM_FAVORITES -> removeFavorite(event.show)
                ShowMenuOption.SHOW_PREFERENCES -> displayShowPreferences(event.context, event.show)
                else -> {}
            }
        }
    }

    /**
     * Matches shows with ==, so equals decides identity. Each poster model has at most its first
     * match updated, and fanart items are never touched. Example: a show present in two poster
     * groups gets favorite set in both.
     */
    private fun updatePosterItems(show: Show, isFavorite: Boolean) {
        if (posterItems.isNotEmpty()) {
            posterItems.filterIsInstance<FeaturedViewModel>()
                .forEach { model ->
                    val pairs = model.pairs

                    for (i in 0 until model.pairs.size) {
                        if (pairs[i].first == show) {
                            pairs[i].first.favorite = isFavorite
                            break
                        }
                    }
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshedEvent) {
        // Same as reload except for the explicit unsubscribe, which load performs itself.
        fanartItems.clear()
        posterItems.clear()
        load()
    }

    fun displayShow(context: Context, show: Show, poster: View) =
        appNavigator.navigateToShow(context, show, poster)

    fun displayEpisode(context: Context, episode: Episode, view: View) {
        appNavigator.navigateToEpisode(context, episode)
        // Logs the series id and episode id after navigating.
        analytics.logFeaturedFanartSelected(episode.seriesId, episode.id)
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) =
        appNavigator.navigateToShowSearch(context, startX, startY)

    private fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
        // Logs the show id for the preferences selection after navigating.
        analytics.logFeaturedCardShowPreferencesSelected(show.id)
    }

    private fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
        // Logs the show id for the tags selection after navigating.
        analytics.logFeaturedCardMoreTagsSelected(show.id)
    }

    fun addFavorite(show: Show) {
        // The local flag is set before the request runs. The subscription is not added to
        // subscriptions, so unsubscribe and detach do not cancel it.
        show.favorite = true
        addFavorite
            .execute(show.id)
            .subscribe(
                {
                    Timber.d("${show.title} was added to favorites.")
                    // Analytics is logged only when the request succeeds.
                    analytics.logFeaturedCardMoreAddFavoriteSelected(show.id)
                },
                { error ->
                    Timber.e(error, "An error occurred while adding ${show.title} to favorites.")
                }
            )
    }

    fun removeFavorite(show: Show) {
        // Mirrors addFavorite: the flag clears at once, and analytics is logged only on success.
        show.favorite = false
        removeFavorite
            .execute(show.id)
            .subscribe(
                {
                    Timber.d("${show.title} was removed from favorites.")
                    analytics.logFeaturedCardMoreRemoveFavoriteSelected(show.id)
                },
                { error ->
                    Timber.e(error, "An error occurred while removing ${show.title} from favorites.")
                }
            )
    }

}
