/*
 * Holds nullable counts and a nullable list of per-episode progress entries.
 */
package com.cyvivia.trakt.model

class SeasonProgress {
    var number: Int? = null
    var aired: Int? = null
    var completed: Int? = null
    var episodes: List<EpisodeProgress>? = null
}
