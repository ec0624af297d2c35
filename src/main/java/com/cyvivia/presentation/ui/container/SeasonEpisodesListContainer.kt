/*
 * Shows one season's episodes in a list below a season progress bar and watch button, tinted with
 * the two colors given at construction. Attaching to the window registers the view with its
 * presenter and requests that season's episodes. The presenter answers through loadFinished, and
 * detaching unregisters the view. Episode taps, per-episode watched toggles and taps on the season
 * button each go to the presenter and are logged to analytics.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.R
import com.cyvivia.atLeastLollipop
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.databinding.ContainerSeasonEpisodeListBinding
import com.cyvivia.presentation.extensions.addElevationOnScroll
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.EpisodeItemViewModel
import com.cyvivia.presentation.model.SeasonEpisodesViewModel
import com.cyvivia.presentation.presenter.SeasonEpisodesListPresenter
import com.cyvivia.presentation.ui.adapter.EpisodeItemAdapter
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.view.ISeasonEpisodesListView

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class SeasonEpisodesListContainer : FrameLayout, ISeasonEpisodesListView {

    @Inject lateinit var presenter: SeasonEpisodesListPresenter
    @Inject lateinit var analytics: AnalyticsManager

    private var model: SeasonEpisodesViewModel? = null
    private lateinit var binding: ContainerSeasonEpisodeListBinding
    private var adapter: EpisodeItemAdapter? = null
    private val season: Season
    private var seasonProgressContainerElevation: Int = 0
    private val accentColor: Int
    private val colorControlNormal: Int
    
    /**
     * The colors are stored before setupRecyclerView runs because the adapter is built from them.
     * The binding is inflated with attach set to true, so the layout becomes this FrameLayout's
     * child.
     */
    constructor(context: Context, season: Season, accentColor: Int, colorControlNormal: Int) : super(context) {
        this.season = season
        this.accentColor = accentColor
        this.colorControlNormal = colorControlNormal
        binding = DataBindingUtil.inflate<ContainerSeasonEpisodeListBinding>(LayoutInflater.from(context), R.layout.container_season_episode_list, this, true)
        // Injection fills presenter and analytics. The adapter callbacks read these fields only
        // when the user acts, which is after construction.
        TVSFApplication.component().inject(this)
        seasonProgressContainerElevation = resources.getDimensionPixelSize(R.dimen.season_progress_container_elevation)
        setupRecyclerView()
        binding.watchedColor = accentColor
        binding.unwatchedColor = colorControlNormal
        // Progress tint lists are only available from Lollipop on
        atLeastLollipop({
            binding.seasonProgress.progressTintList = ColorStateList.valueOf(accentColor)
            binding.seasonProgress.progressBackgroundTintList = ColorStateList.valueOf(accentColor)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attach runs before loadEpisodes so the result can be delivered to this view. Every
        // reattach to a window requests the season again.
        presenter.attach(this)
        presenter.loadEpisodes(season.showId, season.season)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }
    
    private fun setupRecyclerView() {
        binding.episodeRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.episodeRecycler.setHasFixedSize(true)
        (binding.episodeRecycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = object : EpisodeItemAdapter(accentColor, colorControlNormal) {
            override fun onEpisodeClicked(item: EpisodeItemViewModel) {
                presenter.displayEpisode(context, item.episode)
                analytics.logShowOverviewEpisodeSelected(item.episode.id)
            }

            // The episode's current flag picks the opposite action. A watched episode is marked
            // unwatched and an unwatched one watched, each with its matching analytics event.
            override fun onToggleWatched(episode: Episode) {
                if (episode.watched) {
                    presenter.markEpisodeUnwatched(episode)
                    analytics.logShowOverviewEpisodeMarkedUnwatched(episode.id)
                } else {
                    presenter.markEpisodeWatched(episode)
                    analytics.logShowOverviewEpisodeMarkedWatched(episode.id)
                }
            }
        }
        binding.episodeRecycler.addElevationOnScroll(binding.seasonProgressContainer)
        binding.episodeRecycler.adapter = adapter
    }

    /**
     * Nothing is shown while loading.
     */
    override fun loadStarted() {

    }

    /**
     * A null result still clears model but leaves the bound views and list unchanged.
     */
    override fun loadFinished(data: SeasonEpisodesViewModel?) {
        model = data
        data?.apply {
            binding.model = this
            adapter?.run {
                // Episodes are wrapped as item view models and sorted before setItems receives
                // them. The comparator parses episodeNumber as an integer, so "2" sorts before
                // "10", which a string comparison would not do. A non-numeric number throws.
                Observable.from(episodes)
                        .map({ EpisodeItemViewModel(it, EpisodeUtils.EPISODE_FORMAT_X) })
                        .toSortedList { e1, e2 -> Integer.parseInt(e1.episodeNumber).compareTo(Integer.parseInt(e2.episodeNumber)) }
                        .subscribe({
                            setItems(it)
                        })
            }
            // Inside apply, isWatched and showId come from the loaded model, and isWatched is read
            // on each click, so the button flips the whole season from its current state.
            RxView.clicks(binding.seasonWatchBtn).subscribe {
                if (isWatched) {
                    presenter.markSeasonUnwatched(showId, season)
                    analytics.logShowOverviewSeasonMarkedUnwatched(showId, season)
                } else {
                    presenter.markSeasonWatched(showId, season)
                    analytics.logShowOverviewSeasonMarkedWatched(showId, season)
                }
            }
        }
    }

    /**
     * Errors are only logged, so the views keep what they last showed.
     */
    override fun loadError(error: Throwable) {
        Timber.w(error, "An error occurred while loading model.")
    }

}
