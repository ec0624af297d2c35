/*
 * Backs a screen listing a show's unwatched episodes grouped under season headers, exposing its
 * state through observable fields for data binding. Construction starts two loads on the io
 * scheduler, both delivered on the main thread: episode counts go into counts, and the episode
 * list is rebuilt into header and episode rows on each emission. Row callbacks and menu clicks
 * start mark-watched use cases and log analytics. attach and detach hold the Activity used for
 * navigation, and destroy cancels the loads started at construction.
 */
package com.cyvivia.showtodo

import android.app.Activity
import android.content.res.Resources
import android.view.MenuItem

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.showtodo.item.IShowTodoItem
import com.cyvivia.showtodo.item.ShowTodoEpisodeItemViewModel
import com.cyvivia.showtodo.item.ShowTodoSeasonItemViewModel
import com.cyvivia.user.UserPreferences

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class ShowTodoViewModel(
  private val show: Show,
  userPreferences: UserPreferences,
  private val appNavigator: AppNavigator,
  private val resources: Resources,
  private val analytics: AnalyticsManager,
  getEpisodesOfShow: GetEpisodesOfShow,
  getEpisodeCounts: GetEpisodeCounts,
  private val markEpisodeWatched: MarkEpisodeWatched,
  private val markSeasonWatched: MarkSeasonWatched,
  private val markAiredWatched: MarkAiredWatched,
  private val markShowWatched: MarkShowWatched
) {

  /**
   * Receives whether the mark-show-watched menu entry should be enabled, once after every rebuild
   * of the list.
   */
  interface MenuListener {

    fun setMarkShowWatchedEnabled(enabled: Boolean)
  }

  val title = ObservableField(show.title)

  val counts = ObservableField<ShowEpisodeCounts>()

  val items = ObservableField<List<IShowTodoItem>>(listOf())

  val itemsVisible = ObservableBoolean(false)
  val emptyVisible = ObservableBoolean(false)

  /**
   * Set this before the episodes arrive; while it is null, rebuilds update the list but send no
   * menu state.
   */
  var menuListener: MenuListener? = null

  private var activity: Activity? = null

  private val subscriptions = CompositeSubscription()

  /**
   * All three preferences are read once here, so later preference changes do not affect rows
   * already built or future rebuilds of this instance.
   */
  private val includeSpecials = userPreferences.includeSpecials()
  private val includeToday = userPreferences.includeTodayInToDo()
  private val includeUpcoming = userPreferences.includeUpcomingInToDo()

  init {
    // Only the first element of each emitted counts list is kept; on error the failure is logged
    // and counts keeps its last value.
    subscriptions.add(
        getEpisodeCounts
            .execute(includeToday, includeUpcoming, includeSpecials, show)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { counts.set(it.first()) },
                { Timber.e(it, "An error occurred while loading episode counts for ${show.title}.") }
            )
    )

    // Every emission replaces the whole row list, so the rows follow the latest episode data the
    // use case emits.
    subscriptions.add(
        getEpisodesOfShow
            .execute(show.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { buildItemViewModels(it) },
                { Timber.e(it, "An error occurred while loading episodes for ${show.title}.") }
            )
    )
  }

  fun attach(activity: Activity) {
    this.activity = activity
  }

  /**
   * The argument is ignored; the held Activity is cleared whatever is passed.
   */
  fun detach(activity: Activity) {
    this.activity = null
  }

  fun destroy() {
    // Cancels the two load subscriptions made in init.
    subscriptions.clear()
  }

  /**
   * Aired and all-watched clicks return true to consume the click; the show-watched entry only
   * logs analytics and returns false, so the click is left for other handling.
   */
  fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
    R.id.menu_mark_aired_watched -> {
      markAiredWatched()
      true
    }
    R.id.menu_mark_all_watched -> {
      markAllWatched()
      true
    }

    R.id.menu_mark_show_watched -> {
      analytics.logShowToDoShowWatched(show.id)
      false
    }
    else -> false
  }

  /**
   * Because currentSeason starts at -1, the first kept episode always opens a header, and another
   * header is added only when seasonNum rises. Episodes sorted to seasons 1, 1, 2 give header 1,
   * episode, episode, header 2, episode.
   */
  private fun buildItemViewModels(episodes: List<Episode>) {
    val view_models: MutableList<IShowTodoItem> = mutableListOf()

    var currentSeason = -1
    episodes.filterNot { it.watched }
        .sortedBy { it.totalEpisodeNum }
        .forEach {
          // A skipped special returns before the header check, so it never opens a season header.
          if (!includeSpecials && it.isSpecial) return@forEach

          if (it.seasonNum > currentSeason) {
            currentSeason = it.seasonNum
            view_models.add(
                ShowTodoSeasonItemViewModel(
                    resources = resources,
                    season = currentSeason,
                    onMarkWatched = this::markSeasonWatched
                )
            )
          }
          // Upcoming episodes are filtered only after their header may have been added. For
          // example, if season 3 holds only upcoming episodes and includeUpcoming is false, header
          // 3 is added with no rows under it, and it is removed below.
          if (!it.watched
              && (includeSpecials || !it.isSpecial)
              && (includeUpcoming || !it.isUpcoming)
          ) {
            view_models.add(
                ShowTodoEpisodeItemViewModel(
                    episode = it,
                    onMarkWatched = this::markEpisodeWatched,
                    onDisplayEpisode = this::displayEpisode
                )
            )
          }
        }

    // Remove any empty season groups
    view_models.removeAll {
      // A header is dropped when no episode row carries the same season number.
      it is ShowTodoSeasonItemViewModel &&
          view_models.none { item -> item is ShowTodoEpisodeItemViewModel && item.season == it.season }
    }

    items.set(view_models)
    // An empty list shows the empty view and disables the mark-show-watched menu entry; a
    // non-empty list does the reverse.
    if (view_models.isEmpty()) {
      emptyVisible.set(true)
      itemsVisible.set(false)
      menuListener?.setMarkShowWatchedEnabled(false)
    } else {
      itemsVisible.set(true)
      emptyVisible.set(false)
      menuListener?.setMarkShowWatchedEnabled(true)
    }
  }

  /**
   * Only starts the request; the row list is not changed here. Analytics is logged immediately,
   * whether or not the request later succeeds.
   */
  private fun markEpisodeWatched(episode: Episode) {
    markEpisodeWatched
        .execute(episode.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { Timber.i("Marked episode ${episode.id} watched.") },
            { Timber.w(it, "An error occurred while marking episode ${episode.id} as watched.") }
        )

    analytics.logShowToDoEpisodeWatched(episode.id)
  }

  /**
   * Passed to every season header as its onMarkWatched callback, so the header's season number
   * selects which season is marked.
   */
  private fun markSeasonWatched(season: Int) {
    markSeasonWatched
        .execute(show.id, season)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { Timber.i("Marked season $season of show ${show.id} watched.") },
            { Timber.w(it, "An error occurred while marking season $season of show ${show.id} watched.") }
        )

    analytics.logShowToDoSeasonWatched(show.id, season)
  }

  private fun markAiredWatched() {
    markAiredWatched
        .execute(show.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { Timber.i("Marked aired episodes of ${show.id} watched.") },
            { Timber.w(it, "An error occurred while marking aired episodes of ${show.id} as watched.") }
        )

    analytics.logShowToDoAiredWatched(show.id)
  }

  private fun markAllWatched() {
    markShowWatched
        .execute(show.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { Timber.i("Marked all episodes of ${show.id} watched.") },
            { Timber.w(it, "An error occurred while marking all episodes of ${show.id} as watched.") }
        )

    analytics.logShowToDoAllWatched(show.id)
  }

  private fun displayEpisode(episode: Episode) {
    // While no Activity is attached, navigation is skipped, but the selection is still logged.
    activity?.let { appNavigator.navigateToEpisode(it, episode) }

    analytics.logShowToDoEpisodeSelected(episode.id)
  }
}
