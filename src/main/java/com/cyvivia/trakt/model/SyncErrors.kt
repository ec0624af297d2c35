/*
 * Holds nullable lists of sync entries and integer ids, all starting null.
 */
package com.cyvivia.trakt.model

class SyncErrors {
    var shows: List<SyncShow>? = null
    var seasons: List<SyncSeason>? = null
    var episodes: List<SyncEpisode>? = null
    var ids: List<Int>? = null
}
