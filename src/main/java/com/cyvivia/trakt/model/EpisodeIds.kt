/*
 * Extends the base identifiers with two more fields, and each companion factory builds an instance
 * with exactly one identifier set, leaving the rest null.
 */
package com.cyvivia.trakt.model

class EpisodeIds : BaseIds() {
    var tvdb: Int? = null
    var tvrage: Int? = null

    companion object {
        /**
         * Every factory creates a fresh instance, so calls never share or merge identifiers.
         */
        fun trakt(trakt: Long): EpisodeIds {
            val ids = EpisodeIds()
            ids.trakt = trakt
            return ids
        }

        fun imdb(imdb: String): EpisodeIds {
            val ids = EpisodeIds()
            ids.imdb = imdb
            return ids
        }

        fun tmdb(tmdb: Int): EpisodeIds {
            val ids = EpisodeIds()
            ids.tmdb = tmdb
            return ids
        }

        fun tvdb(tvdb: Int): EpisodeIds {
            val ids = EpisodeIds()
            ids.tvdb = tvdb
            return ids
        }

        fun tvrage(tvrage: Int): EpisodeIds {
            val ids = EpisodeIds()
            ids.tvrage = tvrage
            return ids
        }
    }
}
