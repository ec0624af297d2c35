/*
 * Holds nullable totals, a last-watched date and a nullable list of season progress.
 */
package com.cyvivia.trakt.model

import java.util.Date

class ShowProgress {
    var aired: Int? = null
    var completed: Int? = null
    var last_watched_at: Date? = null
    var seasons: List<SeasonProgress>? = null
}
