/*
 * Loads a show and its episodes for an IEpisodeOverviewView, switches an episode's watched flag,
 * and passes navigation on to AppNavigator. Unlike attach, load creates the CompositeSubscription
 * itself, so each call starts a fresh pair of subscriptions. The show and the episode list come
 * back through separate callbacks, in whatever order the two use cases finish. detach releases the
 * composite before it clears the view.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IEpisodeOverviewView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class EpisodeOverviewPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val getShow: GetShow,
    private val getEpisodesOfShow: GetEpisodesOfShow,
    private val markEpisodeWatched: MarkEpisodeWatched,
    private val markEpisodeUnwatched: MarkEpisodeUnwatched
) : IPresenter<IEpisodeOverviewView> {

  private var subscriptions: CompositeSubscription? = null
  private var view: IEpisodeOverviewView? = null

  fun load(showId: Long) {
    // The earlier composite is handed off here before the field is replaced; after that, detach
    // could no longer reach it.
    unsubscribe()
    subscriptions = CompositeSubscription()
    subscriptions?.add(
        getShow.execute(showId)
            .subscribe(
                { this.view?.showLoaded(it) },
                { this.view?.showLoadError(it) }))
    // These callbacks use view!!, so the view must stay attached until the episodes or their error
    // arrive.
    subscriptions!!.add(
        getEpisodesOfShow.execute(showId)
            .subscribe(
                { view!!.loadFinished(it) },
                { view!!.loadError(it) }))
  }

  fun markEpisodeWatched(episode: Episode) {
    // The flag is set on the local episode before the use case runs and is restored if it fails.
    // This call is not kept in subscriptions, so detach does not cancel it.
    val wasWatched = episode.watched
    episode.watched = true
    markEpisodeWatched.execute(episode.id).subscribe(
        { Timber.d("Episode with id ${episode.id} marked watched.") },
        { throwable ->
          episode.watched = wasWatched
          Timber.e(throwable, "An error occurred while marking episode with id ${episode.id} watched.") })
  }

  /**
   * This follows the same pattern as markEpisodeWatched. An episode that was watched and fails to
   * be marked unwatched ends up watched again. Detach does not cancel this call either.
   */
  fun markEpisodeUnwatched(episode: Episode) {
    val wasWatched = episode.watched
    episode.watched = false
    markEpisodeUnwatched.execute(episode.id).subscribe(
        { Timber.d("Episode with id ${episode.id} marked unwatched.") },
        { throwable ->
          episode.watched = wasWatched
          Timber.e(throwable, "An error occurred while marking episode with id ${episode.id} unwatched.") })
  }

  fun displayAdminOptions(context: Context, episode: Episode) {
    appNavigator.navigateToEpisodeAdmin(context, episode)
  }

  fun displayShow(context: Context, show: Show) {
    appNavigator.navigateToShow(context, show)
  }

  override fun attach(view: IEpisodeOverviewView) {
    this.view = view
  }

  override fun detach() {
    unsubscribe()
    view = null
  }

  private fun unsubscribe() {
    RxUtils.unsubscribeSafely(subscriptions)
  }
}
