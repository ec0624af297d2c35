/*
 * Adds nullable season, numbering, identifier and airing-date fields to the shared entity fields.
 */
package com.cyvivia.trakt.model

import java.util.Date

class Episode : BaseEntity() {
    var season: Int? = null
    var number: Int? = null
    var number_abs: Int? = null
    var ids: EpisodeIds? = null
    var first_aired: Date? = null
}
