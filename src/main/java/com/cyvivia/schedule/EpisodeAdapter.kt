package com.cyvivia.schedule

import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ViewScheduleItemEpisodeBinding
import com.cyvivia.showoverview.EpisodeItemViewModel
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Schedule screen episodes
 */
class EpisodeAdapter(val episodeClicks: PublishSubject<Episode>, val watchClicks: PublishSubject<Episode>)
    : BaseDataBoundAdapter<ViewScheduleItemEpisodeBinding>() {

    private var currentEpisodes = mutableListOf<EpisodeItemViewModel>()
    private var generation = 0

    var episodes: MutableList<EpisodeItemViewModel>
        get() = currentEpisodes
        set(value) {
            // Sorts the caller's list in place by total episode number before diffing, so the list
            // passed in is reordered.
            if (value.size > 1) value.sortBy { it.episode.totalEpisodeNum }
            // The diff runs on the computation thread against the list shown now; currentEpisodes
            // is replaced only after the updates are dispatched on the main thread. A result that a
            // later assignment overtakes is dropped, as that assignment diffs from the same rows.
            val current = ++generation
            Observable.defer { Observable.just(DiffUtil.calculateDiff(ScheduleGroupedEpisodeDiffCallback(episodes, value))) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (current != generation) return@subscribe
                        it.dispatchUpdatesTo(this@EpisodeAdapter)
                        currentEpisodes = value
                    }
        }

    override fun bindItem(holder: DataBoundViewHolder<ViewScheduleItemEpisodeBinding>, position: Int, payloads: List<Any>) {
        holder.binding.model = episodes[holder.adapterPosition]
        // Listeners read the bound model at click time, so a recycled holder emits the episode it
        // currently shows.
        holder.binding.root.setOnClickListener { episodeClicks.onNext(holder.binding.model?.episode) }
        holder.binding.watchBtn.setOnClickListener { watchClicks.onNext(holder.binding.model?.episode) }
    }

    override fun getItemCount() = episodes.size

    fun clear() {
        episodes = mutableListOf()
    }

    override fun getItemLayoutId(position: Int) = R.layout.view_schedule_item_episode
}
