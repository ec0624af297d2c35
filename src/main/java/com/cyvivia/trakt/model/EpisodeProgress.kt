/*
 * One episode's progress: its number, whether it is completed and when it was last watched, each
 * null until set.
 */
package com.cyvivia.trakt.model

import java.util.Date

class EpisodeProgress {
    var number: Int? = null
    var completed: Boolean? = null
    var last_watched_at: Date? = null
}
