/*
 * Holds nullable counts for four kinds of items, all starting null.
 */
package com.cyvivia.trakt.model

class SyncStats {
    var movies: Int? = null
    var shows: Int? = null
    var seasons: Int? = null
    var episodes: Int? = null
}
