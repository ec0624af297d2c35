/*
 * Holds a titled list of shows, defaulting to an empty title and an empty list.
 */
package com.cyvivia.data.api.model

class FeaturedShows {
    val featuredTitle: String = ""
    val series: List<Show> = emptyList()
}
