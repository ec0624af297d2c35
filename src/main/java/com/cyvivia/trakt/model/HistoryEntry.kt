package com.cyvivia.trakt.model

import java.util.Date

/**
 * One watch in the user's history; an episode entry carries both the episode and its show.
 */
class HistoryEntry {
    var id: Long? = null
    var watched_at: Date? = null
    var action: String? = null
    var type: String? = null
    var episode: Episode? = null
    var show: Show? = null
}
