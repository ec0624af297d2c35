/*
 * Adds a slug and a TVDB id to BaseIds. For example, tvdb(5) returns new ids with tvdb 5 and slug
 * null.
 */
package com.cyvivia.trakt.model

class ShowIds : BaseIds() {
    var slug: String? = null
    var tvdb: Int? = null

    companion object {
        fun tvdb(tvdb: Int): ShowIds {
            val ids = ShowIds()
            ids.tvdb = tvdb
            return ids
        }
    }
}
