/*
 * Loads a show and its episodes for a pager view, and switches episodes between watched and
 * unwatched. attach must come first: it stores the view and a fresh subscription group, and load
 * does nothing without them. load fills the shared viewModel from the show lookup and then the
 * episode lookup, and hands it to the view on the main thread. detach drops the view and cancels
 * the loads held in the group.
 */
package com.cyvivia.episodecardpager

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.unsubscribeSafely
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

class EpisodeCardPagerPresenter @Inject constructor(

        // Interactors.
        private val getShow: GetShow,
        private val getEpisodesOfShow: GetEpisodesOfShow,
        private val markEpisodeWatched: MarkEpisodeWatched,
        private val markEpisodeUnwatched: MarkEpisodeUnwatched
) : IPresenter<IEpisodeCardPagerView> {

    /**
     * Recreated on each attach and unsubscribed in detach.
     */
    private var subscriptions: CompositeSubscription? = null

    private var view: IEpisodeCardPagerView? = null

    /**
     * Kept across loads, so a later load sees the show that an earlier load set.
     */
    internal val viewModel = EpisodeCardPagerViewModel()

    override fun attach(view: IEpisodeCardPagerView) {
        this.view = view
        this.subscriptions = CompositeSubscription()
    }

    fun load(showId: Long) {
        val view = view ?: return
        val subscriptions = subscriptions ?: return
        subscriptions.add(getShow.execute(showId)
                .doOnSubscribe {
                    view.loadStarted()
                    // Scrolls smoothly only on a reload. On the first load, show is still null, so
                    // this is false.
                    viewModel.smoothScrollToSelected = viewModel.show != null
                }
                .doOnNext { viewModel.show = it }
                .flatMap { getEpisodesOfShow.execute(showId) }
                .doOnNext { viewModel.episodes = it }
                .map { viewModel }
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.loadFinished(it) },
                        { view.loadError(it) }))
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is set before the call completes and is cleared again if the call fails.
        episode.watched = true
        markEpisodeWatched.execute(episode.id)
                .subscribe({ Timber.d("Episode with id ${episode.id} marked watched.") },
                        {
                            episode.watched = false
                            Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.")
                        })
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // Sets the flag first and restores it to true if the call fails, mirroring
        // markEpisodeWatched.
        episode.watched = false
        markEpisodeUnwatched.execute(episode.id)
                .subscribe({ Timber.d("Episode with id ${episode.id} marked unwatched.") },
                        {
                            episode.watched = true
                            Timber.e(it, "An error occurred while marking episode with id ${episode.id} unwatched.")
                        })
    }

    override fun detach() {
        // With the view cleared, load returns at once until attach is called again.
        view = null
        subscriptions?.unsubscribeSafely()
    }
}
