/*
 * Presents the user's shows list. loadShows builds one Rx chain: it reads the tags, keeps the ids
 * of tags the preferences include, fetches the shows for those ids and drops disabled shows unless
 * hidden ones are allowed. It then fills each show's episode counts and next unwatched episode,
 * filters and sorts the shows, wraps them in view models, inserts ads and delivers the list on the
 * main thread. attach must run before loadShows, because it creates the CompositeSubscription that
 * tracks the load, and detach clears the view and cancels what was added there. Watched and hide
 * actions, and purchase events, call reloadShows to rebuild the list.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Status
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.genreSet
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.AdViewModelTransformer
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IShowsView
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
 * Presenter for the shows that are part of the user's shows
 */
@MainScope
class UserShowsPresenter @Inject constructor(
		private val appNavigator: AppNavigator,
		private val eventBus: EventBus,
		internal val userPreferences: UserPreferences,
		private val adViewModelTransformer: AdViewModelTransformer,
		private val getTags: GetTags,
		private val getUsersShows: GetUsersShows,
		private val removeFavorite: RemoveFavorite,
		private val addFavorite: AddFavorite,
		private val getEpisodeCounts: GetEpisodeCounts,
		private val getNextUnwatchedEpisode: GetNextUnwatchedEpisode,
		private val markEpisodeWatched: MarkEpisodeWatched,
		private val getPreferencesForShow: GetPreferencesForShow,
		private val savePreferencesForShow: SavePreferencesForShow

) : IPresenter<IShowsView> {

	/**
	 * Holds the in-flight load on its own, so a new load can cancel and remove just that
	 * subscription from subscriptions.
	 */
	private var showsSubscription: Subscription? = null
	private var subscriptions: CompositeSubscription? = null
	private var view: IShowsView? = null
	/**
	 * These three filter values are copied from preferences at the start of each loadShows and
	 * read by filter(); an empty set means no filtering on that dimension.
	 */
	private var showWatchedShows: Boolean = false
	private var showStatuses: Set<String> = emptySet()
	private var showGenres: Set<String> = emptySet()
	/**
	 * Set by the chain once the list arrives. Later steps read this field rather than the emitted
	 * value, so counts and next episodes are written onto these same objects.
	 */
	private var shows: List<Show> = emptyList()

	override fun attach(view: IShowsView) {
		this.view = view
		subscriptions = CompositeSubscription()
		// Registration lets onPurchasesUpdatedEvent receive events; detach unregisters.
		eventBus.registerSafely(this)
	}

	/**
	 * Loads the user's shows from the included tags, attaches the episode counts and the
	 * next unwatched episode to each show, then filters and sorts them based on the user's
	 * filter and sort options.
	 */
	fun loadShows() {
		view?.loadStarted()

		// Cancels any earlier load still running, so its results cannot reach the view after this
		// one's.
		unsubscribeShowsSubscription()

		// filter() reads these fields while the chain runs, so a later loadShows call changes them
		// for any load still in progress.
		showStatuses = userPreferences.userShowsStatusFilters
		showGenres = userPreferences.userShowsGenreFilters
		showWatchedShows = userPreferences.includeWatchedInUserShows()

		val includeHiddenInUserShows = userPreferences.includeHiddenInUserShows()
		val includeSpecials = userPreferences.includeSpecials()
		val sortOption = userPreferences.userShowsSortOption
		// The finished list is dropped, and never reaches the view, while
		// TVSFApplication.refreshingUserData is true.
		showsSubscription = getTags.execute()
				.flatMap { tags ->
					Observable.from(tags)
							.filter { tag -> userPreferences.includeTagInUserShows(tag.id) }
							.map { tag -> tag.id }
							.toList()
				}
				.flatMap { tags -> getUsersShows.execute(tags) }
				.flatMap { shows ->
					Observable.from(shows)
							.filter { show -> includeHiddenInUserShows || show.showsEnabled }
							.toList()
				}
				.doOnNext { shows -> this.shows = shows }
				.flatMap {
					// first() takes one emission, so each lookup advances the chain once. The ids
					// come from the shows field set just above.
					getEpisodeCounts
							.execute(false, includeSpecials, *shows.map { it.id } .toLongArray())
							.first()
				}
				.doOnNext { counts ->
					for (c in counts) {
						// A count whose showId matches no loaded show is ignored; each count does
						// a linear search.
						shows.find { it.id == c.showId }?.counts = c
					}
				}
				.flatMap {
					getNextUnwatchedEpisode
							.execute(true, includeSpecials, *shows.map { it.id } .toLongArray())
							.first()
				}
				.doOnNext { episodes ->
					for (episode in episodes) {
						// Episodes are matched to shows by seriesId, not by the episode's own id.
						shows.find { it.id == episode.seriesId }?.nextEpisode = episode
					}
				}
				.flatMap { Observable.just(shows) }
				.flatMap { shows ->
					Observable.from(shows)
							.filter { show -> filter(show) }
							.map { show -> ShowItemViewModel(show, true, true) }
							.toSortedList { t1, t2 ->
								when (sortOption) {
									UserPreferences.USER_SHOWS_SORT_BY_TITLE -> if (userPreferences.sortByFirstLetter()) {
										t1.show!!.title.compareTo(t2.show!!.title)
									} else {
										t1.show!!.sortTitle.compareTo(t2.show!!.sortTitle)
									}
									// A null status is compared as "Z", so a show with status
									// "Ended" sorts before one with no status. Network sorting
									// handles null the same way.
									UserPreferences.USER_SHOWS_SORT_BY_STATUS -> (t1.show!!.status ?: "Z").compareTo(t2.show!!.status ?: "Z")
									UserPreferences.USER_SHOWS_SORT_BY_NETWORK -> (t1.show!!.network ?: "Z").compareTo(t2.show!!.network ?: "Z")
									UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_ASC -> t1.show!!.counts.watchedPercentage.compareTo(t2.show!!.counts.watchedPercentage)
									// Swapping t2 and t1 reverses the order, so a show at 80%
									// watched comes before one at 20%.
									UserPreferences.USER_SHOWS_SORT_BY_PROGRESS_DESC -> t2.show!!.counts.watchedPercentage.compareTo(t1.show!!.counts.watchedPercentage)
									else -> 1
								}
							}
				}
				.filter { !TVSFApplication.refreshingUserData }
				.compose(adViewModelTransformer.insertAds { ShowItemViewModel(null) })
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ list -> view?.loadFinished(list) },
						{ t: Throwable -> view?.loadError(t) },
						{ Timber.d("Load completed.") }
				)

		// Adding the load to the composite lets detach cancel it.
		subscriptions?.add(showsSubscription)
	}

	/**
	 * Cancels the current load, then starts a new one with fresh preference values.
	 */
	fun reloadShows() {
		unsubscribeShowsSubscription()
		loadShows()
	}

	fun displayShowSearch(context: Context, startX: Int, startY: Int) {
		appNavigator.navigateToShowSearch(context, startX, startY)
	}

	override fun detach() {
		this.view = null

		RxUtils.unsubscribeSafely(subscriptions)

		eventBus.unregisterSafely(this)
	}

	/**
	 * Runs on the main thread; any purchases change reloads the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
		reloadShows()
	}

	/**
	 * These favorite calls are not added to subscriptions, so detach does not cancel them.
	 */
	fun removeFavorite(show: Show) {
		// The local flag changes before the call runs. The error handler restores it and logs.
		show.favorite = false
		removeFavorite.execute(show.id).subscribe(
				{ view?.onFavoriteRemoved(show) },
				{ t ->
					show.favorite = true
					Timber.e(t, "An error occurred while removing ${show.title} from favorites.")
				}
		)
	}

	/**
	 * The flag is set before the call and set back to false on error. Unlike removal, success does
	 * not notify the view.
	 */
	fun addFavorite(show: Show) {
		show.favorite = true
		addFavorite.execute(show.id).subscribe(
				{ /* noop */ },
				{ t ->
					show.favorite = false
					Timber.e(t, "An error occurred while adding ${show.title} to favorites.")
				}
		)
	}

	fun selectTags(context: Context, show: Show) {
		appNavigator.navigateToShowTags(context, show)
	}

	/**
	 * Removing the subscription after unsubscribing keeps the composite from holding finished
	 * loads.
	 */
	private fun unsubscribeShowsSubscription() {
		showsSubscription?.unsubscribe()
		showsSubscription?.let { subscriptions?.remove(it) }
	}

	/**
	 * Example: statuses {"Ended"}, no genre filter and showWatchedShows false. An Ended show with
	 * 0 unwatched episodes fails, and the same show with 3 unwatched passes.
	 */
	internal fun filter(show: Show): Boolean {
		// The raw status string is mapped through Status.getStatusByDesc, and its desc is what
		// gets matched against the filter set.
		val status = Status.getStatusByDesc(show.status)
		val statusMatches = when {
			showStatuses.isEmpty() -> true
			else -> showStatuses.contains(status.desc)
		}
		// When genreSet() returns null, the show passes the genre filter whatever genres are
		// selected.
		val genresMatch = when {
			showGenres.isEmpty() -> true
			else -> show.genreSet()?.any { showGenres.contains(it) } ?: true
		}
		return statusMatches && genresMatch &&
				(showWatchedShows || show.counts.totalUnwatched > 0)
	}

	fun displayShow(context: Context, show: Show, view: View) {
		appNavigator.navigateToShow(context, show, view, show.favorite)
	}

	fun displayFilters(context: Context, button: FloatingActionButton) {
		appNavigator.navigateToUserShowFilters(context, button)
	}

	fun displayShowPreferences(context: Context, show: Show) {
		appNavigator.navigateToShowPreferences(context, show)
	}

	/**
	 * The watched flag is set locally first. On success, reloading recomputes the counts and the
	 * next episode; on error the flag stays true and the error is only logged.
	 */
	fun markEpisodeWatched(episode: Episode) {
		episode.watched = true
		markEpisodeWatched.execute(episode.id).subscribe(
				{
					Timber.d("Episode with id ${episode.id} marked watched.")
					reloadShows()
				},
				{ t -> Timber.e(t, "An error occurred while marking episode with id ${episode.id} watched.") }
		)
	}

	/**
	 * Reads the show's preferences once, sets showsEnabled to false and saves them. The work runs
	 * on the computation scheduler, and the reload is delivered on the main thread.
	 */
	fun hideShow(show: Show) {
		getPreferencesForShow.execute(show.id)
				.first()
				.map {
					it.showsEnabled = false
					it
				}
				.flatMap {
					savePreferencesForShow.execute(it).first()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.computation())
				.subscribe({ reloadShows() },
						{ t -> Timber.e(t, "An error occurred while hiding ${show.title}.") })
	}

	/**
	 * Same flow as hideShow, but sets showsEnabled to true so the show comes back into the list.
	 */
	fun unhideShow(show: Show) {
		getPreferencesForShow.execute(show.id)
				.first()
				.map {
					it.showsEnabled = true
					it
				}
				.flatMap {
					savePreferencesForShow.execute(it).first()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.computation())
				.subscribe({ reloadShows() },
						{ t -> Timber.e(t, "An error occurred while unhiding ${show.title}.") })
	}
}
