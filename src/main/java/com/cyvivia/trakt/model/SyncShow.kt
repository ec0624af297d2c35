/*
 * Builds a show entry through chained setters returning the same instance; seasons can be set as a
 * list or appended one at a time.
 */
package com.cyvivia.trakt.model

import java.util.ArrayList

class SyncShow {
    var ids: ShowIds? = null
    var seasons: ArrayList<SyncSeason>? = null
    var watched_at: String? = null


    fun id(id: ShowIds): SyncShow {
        this.ids = id
        return this
    }

    fun seasons(seasons: ArrayList<SyncSeason>): SyncShow {
        this.seasons = seasons
        return this
    }

    /**
     * Creates the list on first call, then appends, so repeated calls accumulate seasons in order.
     */
    fun seasons(season: SyncSeason): SyncShow {
        if (seasons == null) this.seasons = ArrayList(1)
        this.seasons!!.add(season)
        return seasons(seasons!!)
    }

    fun watchedAt(watchedAt: String): SyncShow {
        this.watched_at = watchedAt
        return this
    }
}
