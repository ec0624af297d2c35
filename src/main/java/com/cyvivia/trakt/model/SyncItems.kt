/*
 * Collects shows and ids through chained setters that each return the same instance.
 */
package com.cyvivia.trakt.model

class SyncItems {
    var shows: ArrayList<SyncShow>? = null
    var ids: List<Int>? = null

    /**
     * Appends, creating the list on first call, so repeated calls accumulate shows.
     */
    fun shows(show: SyncShow): SyncItems {
        if (shows == null) shows = ArrayList(1)
        shows!!.add(show)
        return shows(shows!!)
    }

    fun shows(shows: ArrayList<SyncShow>): SyncItems {
        this.shows = shows
        return this
    }

    /**
     * Replaces earlier ids with a one-element list instead of appending.
     */
    fun ids(id: Int): SyncItems {
        val list = ArrayList<Int>(1)
        list.add(id)
        return ids(list)
    }

    fun ids(ids: List<Int>): SyncItems {
        this.ids = ids
        return this
    }
}
