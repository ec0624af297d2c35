/*
 * Nullable identifier fields that subclasses extend with further identifiers; all start null.
 */
package com.cyvivia.trakt.model

open class BaseIds {
    var trakt: Long? = null
    var imdb: String? = null
    var tmdb: Int? = null
}
