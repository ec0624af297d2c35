/*
 * Drives the schedule screen: it loads episodes for a date window around today, turns them into
 * item view models and hands them to the attached view, and it also handles watched marks, hiding
 * shows and navigation. A load first emits the cached item list, if there is one, and then the
 * list built from the tag and episode use cases. Purchases, reload events and a change to the
 * include-specials preference all clear the cache and start a new load. Call attach before
 * loadEpisodes, because attach creates the subscription container that the loads are added to.
 */
package com.cyvivia.schedule

import android.content.Context
import android.view.View

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.schedule.menu.ScheduleMoreMenuOption
import com.cyvivia.schedule.menu.ScheduleMoreMenuOptionClickedEvent
import com.cyvivia.user.UserPreferences

import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.MILLISECOND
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

/**
 * Annotated with MainScope, so the injector scopes instances to that scope; the cached items can
 * therefore outlive a detach and attach cycle.
 */
@MainScope
class SchedulePresenter @Inject constructor(private val appNavigator: AppNavigator,
                                            private val eventBus: EventBus,
                                            private val analytics: AnalyticsManager,
                                            internal val userPreferences: UserPreferences,
                                            private val getTags: GetTags,
                                            internal val getEpisodesBetween: GetEpisodesBetween,
                                            private val getShow: GetShow,
                                            private val markEpisodeWatched: MarkEpisodeWatched,
                                            private val markEpisodeUnwatched: MarkEpisodeUnwatched,
                                            private val transformer: ScheduleItemViewModelTransformer,
                                            private val getPreferencesForShow: GetPreferencesForShow,
                                            private val savePreferencesForShow: SavePreferencesForShow)
    : IPresenter<IScheduleView> {

    /**
     * Set only between attach and detach; loadEpisodes does nothing while it is null, and the
     * watched callbacks use it with ?. so they are skipped after detach.
     */
    private var view: IScheduleView? = null
    /**
     * Holds the last list built from a load, so the next load can show it at once; reloadEpisodes
     * and destroy set it to null.
     */
    private var items: MutableList<ScheduleItemViewModel>? = null

    /**
     * Replaced with a new container on each attach; detach unsubscribes everything in it.
     */
    private var subscriptions: CompositeSubscription? = null
    private var getEpisodesSubscription: Subscription? = null
    /**
     * Kept so that a second loadEpisodes can remove the earlier preference listener instead of
     * stacking another one.
     */
    private var preferenceSubscription: Subscription? = null

    /**
     * Worked out once when the presenter is built, so a change to the device time zone is not
     * picked up until a new instance is made.
     */
    private val timeZoneOffsetInMillis = TimeConversion
            .getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    private var loadTime: Long = 0

    override fun attach(view: IScheduleView) {
        this.view = view
        subscriptions = CompositeSubscription()

        eventBus.registerSafely(this)
    }

    override fun detach() {
        unsubscribe()
        view = null

        eventBus.unregisterSafely(this)
    }

    fun destroy() {
        detach()
        items = null
    }

    /**
     * Example of the window: with 7 past days and 14 future days, it runs from the start of the
     * day 7 days ago to the end of the day 14 days ahead, which covers 22 calendar days before the
     * offset shift.
     */
    fun loadEpisodes() {
        val view = view ?: return

        view.loadStarted()

        val preference = userPreferences.includeSpecialsObservable()
        // Read once per load, so a change to this setting shows only after a reload.
        val includeHiddenInSchedule = userPreferences.includeHiddenInSchedule()

        val startDateCal = CalendarUtils.dayBegin()
        startDateCal.add(DAY_OF_YEAR, -userPreferences.scheduleFilterPastDays)
        // Both bounds are moved back by the user's offset from Eastern time.
        startDateCal.add(MILLISECOND, -timeZoneOffsetInMillis)

        val endDateCal = CalendarUtils.dayEnd()
        endDateCal.add(DAY_OF_YEAR, userPreferences.scheduleFilterFutureDays)
        endDateCal.add(MILLISECOND, -timeZoneOffsetInMillis)

        loadTime = System.currentTimeMillis()
        // Chain: fetch all tags, keep the ids of the tags the user includes, query episodes
        // between the two bounds for those ids, drop episodes of shows with schedule disabled
        // unless hidden ones are wanted, and then build view models.
        val fromServer = getTags.execute()
                .flatMap {
                    Observable.from(it)
                            .filter { userPreferences.includeTagInSchedule(it.id) }
                            .map(Tag::id)
                            .toList()
                }
                .flatMap {
                    getEpisodesBetween.execute(
                            start = startDateCal.timeInMillis,
                            startInclusive = true,
                            end = endDateCal.timeInMillis,
                            endInclusive = true,
                            filterTags = it)
                            .distinctUntilChanged()
                            .flatMap {
                                Observable.from(it)
                                        .filter {
                                            includeHiddenInSchedule || it.showScheduleEnabled
                                        }
                                        .toList()
                            }
                }
                .compose(transformer)
                .doOnNext { items = (it as MutableList<ScheduleItemViewModel>?) ?: it.toMutableList() }

        // concat emits the cached list before the new one; the just source completes at once, so
        // the new list follows straight after.
        getEpisodesSubscription = Observable
                .concat(Observable.just(items), fromServer)
                .filter { it != null }
                .filter { !TVSFApplication.refreshingUserData }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.loadFinished(it)
                        },
                        {
                            view.loadError(it)
                        },
                        {
                            Timber.d("Load completed")
                        }
                )

        subscriptions?.add(getEpisodesSubscription)

        // Removing it from the RxJava 1 composite also unsubscribes it, so only one listener is
        // active.
        preferenceSubscription?.let { subscriptions?.remove(it) }
        preferenceSubscription = preference.asObservable()
                .skip(1)
                .subscribe { reloadEpisodes() }
        subscriptions?.add(preferenceSubscription)
    }

    /**
     * Clearing the cache first means the new load shows no stale list before the fresh one
     * arrives.
     */
    fun reloadEpisodes() {
        items = null

        unsubscribeGetEpisodesSubscription()
        loadEpisodes()
    }

    private fun unsubscribeGetEpisodesSubscription() {
        getEpisodesSubscription?.unsubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        reloadEpisodes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleMoreMenuOptionClickedEvent(event: ScheduleMoreMenuOptionClickedEvent) {
        // Only the hide and unhide options are handled here; any other option is ignored.
        when (event.option) {
            ScheduleMoreMenuOption.HIDE_SHOW -> {
                hideShow(event.episode.seriesId)
            }
            ScheduleMoreMenuOption.UNHIDE_SHOW -> {
                unhideShow(event.episode.seriesId)
            }
            else -> {
                // Do nothing
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadScheduleEvent(event: ReloadScheduleEvent) {
        reloadEpisodes()
    }

    fun markEpisodeWatched(episode: Episode) {
        // The use case's result is replaced with the episode itself, so the view receives the
        // episode that was marked. This subscription is not added to the container, so detach does
        // not cancel it.
        markEpisodeWatched.execute(episode.id)
                .flatMap { Observable.just(episode) }
                .subscribe(
                        {
                            view?.onEpisodeMarkedWatched(it)
                        },
                        {
                            Timber.e(it, "An error occurred while marking " +
                                    "episode with id ${episode.id} watched.")
                        }
                )
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // Works the same way as markEpisodeWatched, but it calls the unwatched use case and the
        // unwatched view callback.
        markEpisodeUnwatched.execute(episode.id)
                .flatMap { Observable.just(episode) }
                .subscribe(
                        {
                            view?.onEpisodeMarkedUnwatched(it)
                        },
                        {
                            Timber.e(it, "An error occurred while marking " +
                                    "episode with id ${episode.id} unwatched.")
                        }
                )
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode)
    }

    fun displayShow(context: Context, showId: Long, posterView: View) {
        // first() takes only the first show that is emitted; if the source completes empty, RxJava
        // signals an error, which the error callback logs.
        getShow.execute(showId)
                .first()
                .subscribe(
                        {
                            appNavigator.navigateToShow(context, it, posterView, true)
                        },
                        {
                            Timber.e(it, "An error occurred while retrieving show")
                        }
                )
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

    fun hideShow(showId: Long) {
        // Reads the show's preferences, turns off scheduleEnabled and saves them. The save runs on
        // the computation scheduler, and the result is handled on the main thread. A reload is
        // then needed because the episode filter checks showScheduleEnabled.
        getPreferencesForShow.execute(showId)
                .first()
                .map {
                    it.scheduleEnabled = false
                    it
                }
                .flatMap { savePreferencesForShow.execute(it).first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        {
                            reloadEpisodes()

                            analytics.logScheduleMoreHideShow(showId)
                        },
                        {
                            Timber.e(it, "An error occurred while hiding show with id $showId.")
                        }
                )
    }

    fun unhideShow(showId: Long) {
        // The same as hideShow, except that it sets scheduleEnabled to true and logs the unhide
        // event.
        getPreferencesForShow.execute(showId)
                .first()
                .map {
                    it.scheduleEnabled = true
                    it
                }
                .flatMap { savePreferencesForShow.execute(it).first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                        {
                            reloadEpisodes()

                            analytics.logScheduleMoreUnhideShow(showId)
                        },
                        {
                            Timber.e(it, "An error occurred while unhiding show with id $showId.")
                        }
                )
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)

        // Each cached view model holds its own subscriptions, which are separate from the
        // container, so they are unsubscribed one by one; the list itself stays cached.
        items?.filterIsInstance<ScheduleItemViewModel>()?.forEach { it.unsubscribe() }
    }
}
