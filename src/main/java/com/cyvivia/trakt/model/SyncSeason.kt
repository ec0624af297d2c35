/*
 * Builds a season entry through chained setters returning the same instance; episodes can be set
 * as a whole list or appended one by one.
 */
package com.cyvivia.trakt.model

import java.util.ArrayList

class SyncSeason {
    var number: Int? = null
    var episodes: ArrayList<SyncEpisode>? = null
    var watched_at: String? = null


    fun number(number: Int): SyncSeason {
        this.number = number
        return this
    }

    /**
     * Stores the given list itself, so later single-episode appends go into that caller's list.
     */
    fun episodes(episodes: ArrayList<SyncEpisode>): SyncSeason {
        this.episodes = episodes
        return this
    }

    fun episodes(episode: SyncEpisode): SyncSeason {
        if (episodes == null) this.episodes = ArrayList(1)
        this.episodes!!.add(episode)
        return episodes(episodes!!)
    }

    fun watchedAt(watchedAt: String): SyncSeason {
        this.watched_at = watchedAt
        return this
    }

}
