/*
 * Shows the user's episode schedule. It builds a date window from user preferences, loads episodes
 * for the allowed tags through the use cases, maps them to view models with ad rows inserted, and
 * passes them to the attached view. Call attach before loadEpisodes: loadEpisodes does nothing
 * without a view, and attach creates the composite subscription. detach cancels all tracked work
 * and drops the view, while destroy also discards the cached items. These events reload the
 * schedule and clear the cache: a change to the include-specials preference, a purchase update
 * while ads are shown, and hiding or unhiding a show.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.model.ScheduleItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.AdViewModelTransformer
import com.cyvivia.presentation.util.CalendarUtils
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.util.ScheduleItemViewModelTransformer
import com.cyvivia.presentation.util.TimeConversion
import com.cyvivia.presentation.view.IScheduleView
import java.util.Calendar
import java.util.TimeZone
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
class SchedulePresenter

@Inject
constructor(private val appNavigator: AppNavigator,
            private val eventBus: EventBus,
            private val userPreferences: UserPreferences,
            private val adViewModelTransformer: AdViewModelTransformer,
            private val getTags: GetTags,
            private val getEpisodesBetween: GetEpisodesBetween,
            private val getShow: GetShow,
            private val markEpisodeWatched: MarkEpisodeWatched,
            private val markEpisodeUnwatched: MarkEpisodeUnwatched,
            private val transformer: ScheduleItemViewModelTransformer,
            private val getPreferencesForShow: GetPreferencesForShow,
            private val savePreferencesForShow: SavePreferencesForShow) : IPresenter<IScheduleView> {

    // Null while detached, so asynchronous callbacks reach the view through view? and are skipped
    // after detach.
    private var view: IScheduleView? = null
    // A new composite is made on every attach, and detach unsubscribes it, which cancels every
    // load and preference listener added to it.
    private var subscriptions: CompositeSubscription? = null
    private var getEpisodesSubscription: Subscription? = null
    private var includeSpecialsSubscription: Subscription? = null
    // The last loaded list, replayed at the start of the next load. reloadEpisodes and destroy set
    // it to null so that load uses only fresh data.
    private var items: MutableList<ScheduleItemViewModel>? = null
    // Computed once, when the presenter is built.
    private val timeZoneOffsetInMillis: Int = TimeConversion.getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    private var loadTime: Long = 0

    override fun attach(view: IScheduleView) {
        this.view = view
        subscriptions = CompositeSubscription()
        eventBus.registerSafely(this)
    }

    /**
     * Results in the underlying view being set to null
     */
    override fun detach() {
        // Subscriptions are cancelled before the view is cleared and the bus is unregistered.
        unsubscribe()
        view = null
        eventBus.unregisterSafely(this)
    }

    // Same as detach, but also forgets the cached list, so the next load starts from the database
    // alone.
    fun destroy() {
        detach()
        items = null
    }

    fun loadEpisodes() {
        val view = this.view
        if (view != null) {
            view.loadStarted()

            val includeSpecials = userPreferences.includeSpecialsObservable()
            val includeEpisodesHiddenFromSchedule = userPreferences.includeHiddenInSchedule()
            val cal = CalendarUtils.dayBegin()
            // For example, with scheduleFilterPastDays = 7 the window starts at the beginning of
            // the day seven days ago, before the offset below is applied.
            cal.add(Calendar.DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays)
            // Both bounds move back by the same timeZoneOffsetInMillis. It is read once when the
            // presenter is built, so a later change of the device time zone is not picked up here.
            cal.add(Calendar.MILLISECOND, -timeZoneOffsetInMillis)
            val cal2 = CalendarUtils.dayEnd()
            // scheduleFilterFutureDays moves the end bound forward from the end of today in the
            // same way.
            cal2.add(Calendar.DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
            cal2.add(Calendar.MILLISECOND, -timeZoneOffsetInMillis)

            loadTime = System.currentTimeMillis()

            // Keeps only the ids of tags the user includes in the schedule and passes that list
            // with both bounds to getEpisodesBetween.
            val fromDbObservable = getTags.execute()
                    .flatMap { tags ->
                        Observable.from(tags)
                                .filter { tag -> userPreferences.includeTagInSchedule(tag.id) }
                                .map { it.id }
                                .toList()
                    }
                    .flatMap { tags ->
                        getEpisodesBetween.execute(cal.timeInMillis,
                                false,
                                cal2.timeInMillis,
                                true,
                                tags)
                                .flatMap {
                                    // Drops episodes whose show is hidden from the schedule,
                                    // unless the user chose to include hidden ones.
                                    Observable.from(it)
                                            .filter { episode -> includeEpisodesHiddenFromSchedule || episode.showScheduleEnabled }
                                            .toList()
                                }
                    }
                    .compose(transformer)
                    .compose(adViewModelTransformer.insertAds({ ScheduleItemViewModel() }))
                    .doOnNext { this.items = if (it is MutableList<*>) it as MutableList<ScheduleItemViewModel> else ArrayList(it) }

            // concat emits the cached list first (filtered out when null) and then the fresh
            // result, so the view can show old data before the query finishes. Every emission is
            // dropped while TVSFApplication.refreshingUserData is true.
            getEpisodesSubscription =
                    Observable.concat(Observable.just(items), fromDbObservable)
                            .filter { it != null }
                            .filter { !TVSFApplication.refreshingUserData }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { view.loadFinished(it) },
                                    { view.loadError(it) },
                                    { Timber.d("Load completed") })

            // Tracked in the composite so that detach cancels an in-flight load.
            subscriptions?.add(getEpisodesSubscription!!)

            // Removing the previous listener from the composite also unsubscribes it, so repeated
            // loads never leave more than one reload listener in place.
            includeSpecialsSubscription?.let { subscriptions?.remove(it) }
            // skip(1) ignores the first emission, so only later emissions trigger reloadEpisodes.
            includeSpecialsSubscription = includeSpecials
                    .asObservable()
                    .skip(1)
                    .subscribe { reloadEpisodes() }
            subscriptions?.add(includeSpecialsSubscription!!)
        }
    }

    // Clearing items first stops the stale cache from being replayed, and the running load is
    // cancelled before a new one starts.
    fun reloadEpisodes() {
        items = null
        unsubscribeGetEpisodesSubscription()
        loadEpisodes()
    }

    private fun unsubscribeGetEpisodesSubscription() {
        getEpisodesSubscription?.unsubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(@Suppress("UNUSED_PARAMETER") event: PurchasesUpdatedEvent) {
        // Reloads only when the cached list has at least one ad item. A null or ad-free list is
        // left as it is.
        if (items?.any { it.isAd } ?: false) {
            reloadEpisodes()
        }
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is set on the passed object before the use case runs, and on success the view
        // gets that same object back. A failure is only logged.
        episode.watched = true
        markEpisodeWatched.execute(episode.id).flatMap { Observable.just(episode) }.subscribe(
                { view?.onEpisodeMarkedWatched(it) },
                { Timber.e(it, "An error occurred while marking episode with id " + episode.id + " watched.") })
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // Same flow as markEpisodeWatched, with the flag cleared instead.
        episode.watched = false
        markEpisodeUnwatched.execute(episode.id).flatMap { Observable.just(episode) }.subscribe(
                { view?.onEpisodeMarkedUnwatched(it) },
                { Timber.e(it, "An error occurred while marking episode with id " + episode.id + " unwatched.") })
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode, false)
    }

    fun displayShow(context: Context, showId: Long, posterView: View) {
        // first() takes only the first show emitted, then navigates with posterView passed along
        // with it.
        getShow.execute(showId).first().subscribe(
                { show -> appNavigator.navigateToShow(context, show, posterView, true) },
                { Timber.e(it, "An error occurred while retrieving show") })
    }

    fun displayFilters(context: Context, fab: FloatingActionButton) {
        appNavigator.navigateToScheduleFilters(context, fab)
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

    fun hideShow(showId: Long) {
        // Reads the show's preferences, sets scheduleEnabled to false, saves them, and reloads the
        // schedule on the main thread so the show drops out of the list.
        getPreferencesForShow.execute(showId).first()
                .map { it.scheduleEnabled = false; it }
                .flatMap { savePreferencesForShow.execute(it).first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({ reloadEpisodes() }, { Timber.e(it, "An error occurred while hiding show with id $showId.") })
    }

    fun unhideShow(showId: Long) {
        // Same as hideShow, but sets scheduleEnabled to true so the show's episodes come back
        // after the reload.
        getPreferencesForShow.execute(showId).first()
                .map { it.scheduleEnabled = true; it }
                .flatMap { savePreferencesForShow.execute(it).first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({ reloadEpisodes() }, { Timber.e(it, "An error occurred while unhiding show with id $showId.") })
    }

    // Also unsubscribes each cached view model. The list itself is kept, so it can be replayed
    // after the next attach.
    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
        if (items != null) {
            for (model in items!!) {
                model.unsubscribe()
            }
        }
    }
}
