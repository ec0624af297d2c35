/*
 * Holds the show, episode, number format and page position for a single fanart page, and exposes
 * text derived from them for data binding. Both bindable getters recompute their strings on every
 * call through EpisodeDisplayUtils, from the stored episode and format. Equality and hashing use
 * only episode and episodeFormat. Two models for the same episode and format therefore compare
 * equal even when show, page or total differ.
 */
package com.cyvivia.featured

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.util.EpisodeDisplayUtils

class FeaturedFanartViewModel(show: Show, episode: Episode,
                              episodeFormat: Int, page: Int, total: Int) : BaseObservable() {

    private val show: Show = show
    private val episode: Episode = episode
    private val episodeFormat: Int = episodeFormat
    private val page: Int = page
    private val total: Int = total


    fun getShow(): Show {
        return show
    }

    fun getEpisode(): Episode {
        return episode
    }

    fun getEpisodeFormat(): Int {
        return episodeFormat
    }

    fun getPage(): Int {
        return page
    }

    fun getTotal(): Int {
        return total
    }

    @Bindable
    fun getFormattedEpisodeTitle(): String {
        return EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, episodeFormat)
    }

    @Bindable
    fun getRelativeAirDateTime(): String {
        return EpisodeDisplayUtils.getEpisodeRelativeTime(episode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FeaturedFanartViewModel

        if (episode != other.episode) return false
        if (episodeFormat != other.episodeFormat) return false

        return true
    }

    /**
     * The hash uses the same two fields as equals, so models that are equal always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = episode.hashCode()
        result = 31 * result + episodeFormat
        return result
    }


}
