/*
 * Presenter for one season's episode list: it loads that season's episodes, folds them into a
 * SeasonEpisodesViewModel with watched, unwatched and upcoming counts, and hands it to the
 * attached view. Watched-state changes for single episodes or whole seasons go through their use
 * cases, and their outcomes are only logged. attach must run before loadEpisodes, because loads
 * are tracked in the CompositeSubscription that attach creates and detach unsubscribes.
 */
package com.cyvivia.showoverview

import android.content.Context
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodesOfSeason
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonUnwatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.model.SeasonEpisodesViewModel
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SeasonEpisodesListPresenter @Inject constructor(
        private val appNavigator: AppNavigator,
        private val getEpisodesOfSeason: GetEpisodesOfSeason,
        private val markEpisodeWatched: MarkEpisodeWatched,
        private val markEpisodeUnwatched: MarkEpisodeUnwatched,
        private val markSeasonWatched: MarkSeasonWatched,
        private val markSeasonUnwatched: MarkSeasonUnwatched) : IPresenter<ISeasonEpisodesListView> {

    /**
     * Null while detached, so the view?. calls drop results that arrive after detach.
     */
    private var view: ISeasonEpisodesListView? = null
    /**
     * A new instance is made on each attach. Only loadEpisodes adds to it, so detach does not
     * cancel the mark calls.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * Because of the safe call, the use case is neither built nor subscribed while subscriptions
     * is null. The map keeps only the first grouped model. An empty episode list makes [0] throw,
     * and that error reaches loadError.
     */
    fun loadEpisodes(showId: Long, season: Int) {
        // Only load while attached
        subscriptions?.add(getEpisodesOfSeason.execute(showId, season)
                .map { episodes -> episodesToSeasonEpisodes(showId, episodes, true)[0] }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }))
    }

    /**
     * Changes the passed Episode at once, before the use case runs. The write is not tied to
     * subscriptions, and a failure is only logged, leaving the flag as set.
     */
    fun markEpisodeWatched(episode: Episode) {
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
                .subscribe({ Timber.d("Episode with id " + episode.id + " marked watched.") },
                        { error -> Timber.e(error, "An error occurred while marking episode with id " + episode.id + " watched.") })
    }

    /**
     * Same as markEpisodeWatched, but it clears the flag and calls the unwatched use case.
     */
    fun markEpisodeUnwatched(episode: Episode) {
        episode.watched = false

        markEpisodeUnwatched.execute(episode.id)
                .subscribe({ Timber.d("Episode with id " + episode.id + " marked unwatched.") },
                        { error -> Timber.e(error, "An error occurred while marking episode with id " + episode.id + " unwatched.") })
    }

    /**
     * first() takes a single emission. If the use case completes without emitting, first() signals
     * an error, which is logged. No Episode objects in memory are changed here.
     */
    fun markSeasonWatched(showId: Long, season: Int) {
        markSeasonWatched.execute(showId, season)
                .first()
                .subscribe(
                        { Timber.d("Show with id " + showId + " and season " + season + " marked watched.") },
                        { error -> Timber.e(error, "An error occurred while marking show with id " + showId + " and season " + season + " watched.") })
    }

    /**
     * Same as markSeasonWatched, but it calls the unwatched use case.
     */
    fun markSeasonUnwatched(showId: Long, season: Int) {
        markSeasonUnwatched.execute(showId, season)
                .first()
                .subscribe(
                        { Timber.d("Show with id " + showId + " and season " + season + " marked unwatched.") },
                        { error -> Timber.e(error, "An error occurred while marking show with id " + showId + " and season " + season + " unwatched.") })
    }

    fun displayEpisode(context: Context, episode: Episode) = appNavigator.navigateToEpisode(context, episode)

    override fun attach(view: ISeasonEpisodesListView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }

    /**
     * Groups episodes by seasonNum in a HashMap, so the returned list follows hash iteration
     * order, not season number. Every episode goes into its model's list. Upcoming episodes always
     * count toward totalUpcoming, but they count toward totalEpisodes and the watched counts only
     * when includeUpcoming is true. Example: one season with an aired watched, an aired unwatched
     * and an upcoming unwatched episode gives totalEpisodes 3, totalWatched 1, totalUnwatched 2
     * and totalUpcoming 1. With includeUpcoming false it gives 2, 1, 1 and 1.
     */
    private fun episodesToSeasonEpisodes(showId: Long, episodes: List<Episode>, includeUpcoming: Boolean): List<SeasonEpisodesViewModel> {
        val seasonEpisodesViewModelList = HashMap<Int, SeasonEpisodesViewModel>()

        for (episode in episodes) {
            val seasonNumber = episode.seasonNum
            val isUpcoming = episode.isUpcoming

            // getOrPut creates one model the first time a season number is seen, so later episodes
            // of that season add to the same counts.
            val seasonEpisodesViewModel = seasonEpisodesViewModelList.getOrPut(seasonNumber) {
                SeasonEpisodesViewModel(showId, seasonNumber)
            }

            seasonEpisodesViewModel.episodes.add(episode)

            if (isUpcoming) {
                seasonEpisodesViewModel.totalUpcoming++

                if (includeUpcoming) {
                    seasonEpisodesViewModel.totalEpisodes++

                    if (episode.watched) {
                        seasonEpisodesViewModel.totalWatched++
                    } else {
                        seasonEpisodesViewModel.totalUnwatched++
                    }
                }
            } else {
                seasonEpisodesViewModel.totalEpisodes++

                if (episode.watched) {
                    seasonEpisodesViewModel.totalWatched++
                } else {
                    seasonEpisodesViewModel.totalUnwatched++
                }
            }
        }

        return ArrayList(seasonEpisodesViewModelList.values)
    }

}
