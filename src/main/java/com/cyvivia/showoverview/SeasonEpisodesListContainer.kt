/*
 * Shows one season's episodes in a vertical list below a season progress area, inside a
 * FrameLayout. Construction inflates the layout, injects the presenter and analytics, and wires a
 * list adapter. The adapter's callbacks send clicks and watched toggles to the presenter and log
 * each one to analytics. Attaching to a window attaches the presenter and asks it for the season's
 * episodes, and detaching detaches it. The presenter answers through loadFinished, which binds the
 * season model, gives the adapter the episodes sorted by number and rewires the season watch
 * button.
 */
package com.cyvivia.showoverview

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.databinding.ContainerSeasonEpisodeListBinding
import com.cyvivia.extensions.addElevationOnScroll
import com.cyvivia.presentation.model.SeasonEpisodesViewModel
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

/**
 * A container which displays the episodes of a season.
 *
 * @param season the key defining which season to display
 * @param accentColor the app's accent color
 * @param colorControlNormal the app's default color of unaccented items
 */
class SeasonEpisodesListContainer(
    context: Context,
    private val season: Season,
    private val accentColor: Int,
    private val colorControlNormal: Int
) : FrameLayout(context), ISeasonEpisodesListView {

    @Inject lateinit var presenter: SeasonEpisodesListPresenter
    @Inject lateinit var analytics: AnalyticsManager

    private var model: SeasonEpisodesViewModel? = null

    private lateinit var binding: ContainerSeasonEpisodeListBinding

    private var adapter: EpisodeItemAdapter? = null
    private var seasonProgressContainerElevation: Int = 0

    init {
        // Inflating with this container as parent and attach set to true adds the layout as this
        // container's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.container_season_episode_list, this, true)
        // Injection runs inside init, so presenter and analytics are set before any window attach
        // or adapter callback can use them.
        TVSFApplication.component().inject(this)

        seasonProgressContainerElevation = resources
                .getDimensionPixelSize(R.dimen.season_progress_container_elevation)

        setupRecyclerView()
        binding.watchedColor = accentColor
        binding.unwatchedColor = colorControlNormal

        // Tint lists need API 21, so on older versions the progress bar keeps its theme colors.
        atLeastLollipop {
            // Handle progress bar color
            binding.seasonProgress.apply {
                progressTintList = ColorStateList.valueOf(accentColor)
                progressBackgroundTintList = ColorStateList.valueOf(accentColor)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach comes before loadEpisodes so the presenter already holds a view to report results
        // to.
        presenter.attach(this)
        // The season's showId is widened to Long for the presenter, and the season number passes
        // unchanged.
        presenter.loadEpisodes(season.showId.toLong(), season.season)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false)
        binding.episodeRecycler.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // disable change animations
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        adapter = object : EpisodeItemAdapter(accentColor, colorControlNormal) {
            override fun onEpisodeClicked(item: EpisodeItemViewModel) {
                presenter.displayEpisode(context, item.episode)
                analytics.logShowOverviewEpisodeSelected(item.episode.id)
            }

            override fun onToggleWatched(episode: Episode) {
                // Toggling inverts the episode's current flag, so a watched episode is marked
                // unwatched, and the analytics event matches the action taken.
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
     * No loading indicator is shown while episodes load.
     */
    override fun loadStarted() = Unit

    override fun loadFinished(data: SeasonEpisodesViewModel?) {
        this.model = data
        // A null result clears the stored model but leaves the current bindings, list and button
        // as they were.
        data?.let { model ->
            binding.model = model
            // Episode numbers are strings, so they are parsed to ints before ordering. This puts
            // episode 10 after 9, where a text comparison would put "10" right after "1".
            adapter?.let { adapter ->
                Observable.from(model.episodes)
                        .map { episode -> EpisodeItemViewModel(episode,
                                                               EpisodeDisplayUtils.EPISODE_FORMAT_X) }
                        .toSortedList { vm1, vm2 ->
                            Integer.parseInt(vm1.episodeNumber).compareTo(
                                    Integer.parseInt(vm2.episodeNumber))
                        }
                        .subscribe { vms ->
                            adapter.items = vms
                        }
            }

            // Each load replaces this listener. It reads isWatched from this load's model, so a
            // click on a fully watched season marks it unwatched.
            binding.seasonWatchBtn.setOnClickListener {
                if (model.isWatched) {
                    presenter.markSeasonUnwatched(model.showId, model.season)
                    analytics.logShowOverviewSeasonMarkedUnwatched(model.showId, model.season)
                } else {
                    presenter.markSeasonWatched(model.showId, model.season)
                    analytics.logShowOverviewSeasonMarkedWatched(model.showId, model.season)
                }
            }
        }
    }

    /**
     * Errors are only logged, and the view keeps whatever it last showed.
     */
    override fun loadError(error: Throwable) {
        Timber.w(error, "An error occurred while loading model.")
    }
}
