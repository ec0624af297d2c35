/*
 * Builds an episode entry through chained setters, each assigning one field and returning the same
 * instance.
 */
package com.cyvivia.trakt.model

class SyncEpisode {
    var season: Int? = null
    var number: Int? = null
    var ids: EpisodeIds? = null
    var watched_at: String? = null


    fun number(number: Int): SyncEpisode {
        this.number = number
        return this
    }

    fun season(season: Int): SyncEpisode {
        this.season = season
        return this
    }

    fun id(id: EpisodeIds): SyncEpisode {
        this.ids = id
        return this
    }

    /**
     * Accepts null, so a chained call can clear an earlier watched time.
     */
    fun watchedAt(watchedAt: String?): SyncEpisode {
        this.watched_at = watchedAt
        return this
    }

}
