/*
 * Models one TV show as a serializable, data-binding observable object. It holds identifiers from
 * several sources, descriptive text, artwork URLs, per-feature toggles, an episode-count summary
 * and an optional next episode. Identity rests only on the local `id`: both `equals` and
 * `hashCode` ignore every other field. `toContentValues` passes the persisted fields through the
 * `ShowMapper` builder chain to produce a database row, and the companion names the table and its
 * columns. Of all the properties, only `favorite` notifies bound views when it changes.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.cyvivia.data.BR
import java.io.Serializable
import java.util.Comparator

class Show : BaseObservable(), Serializable {
    
    var id: Long = 0
    
    var tvdbId: Long = 0
    
    var traktId: Long = 0
    
    var tmdbId: Long = 0

    var title: String = ""

    var sortTitle: String = ""

    var description: String? = null

    var actors: String? = null

    var airDay: String? = null

    var airTime: String? = null

    var airCountry: String? = null

    var airTimezone: String? = null
    
    // An epoch-zero date means "unknown" and is stored as null
    var started: java.util.Date? = null
        set(value) {
            field = if (value != null && value.time == 0L) null else value
        }

    /**
     * Follows the same rule as `started`. Setting `Date(0)` reads back as null, so
     * `toContentValues` then leaves the `ended` key out.
     */
    var ended: java.util.Date? = null
        set(value) {
            field = if (value != null && value.time == 0L) null else value
        }

    var classification: String? = null

    var genre: String? = null

    var imdbId: String? = null

    var language: String? = null

    var network: String? = null

    var rating: String? = null

    var runtime: String? = null

    var status: String? = null

    var fanart: String? = null
        
    var tmdbBackdropUrl: String? = null

    var posterUrl: String? = null
        
    var tmdbPosterUrl: String? = null
    
    @get:Bindable
    @SerializedName("isfavorite")
    var favorite: Boolean = false
        set(value) {
            field = value
            // The field is assigned before notifying, so observers that re-read the getter see the
            // new value. The notification fires even when the value did not change.
            notifyPropertyChanged(BR.favorite)
        }

    var tags: String? = null
        
    /**
     * Stored as an Int, with 1 meaning synced and 0 not synced. `isFavoriteSynced` tests for
     * exactly 1, so any other stored number, such as 2, reads as false.
     */
    var favoriteSynced: Int = 1
    
    fun isFavoriteSynced(): Boolean = favoriteSynced == 1
    
    fun setFavoriteSynced(favoriteSynced: Boolean) {
        this.favoriteSynced = if (favoriteSynced) 1 else 0
    }
    
    var lastUpdated: java.util.Date? = null
    
    var episodesLastUpdated: java.util.Date? = null
    
    var episodesUpdated: java.util.Date? = null

    var topFavCount: Int = 0

    /**
     * `toContentValues` writes none of these feature flags, `tags`, `topFavCount`,
     * `episodesUpdated`, `counts` or `nextEpisode`.
     */
    var showsEnabled: Boolean = true

    var scheduleEnabled: Boolean = true

    var todoEnabled: Boolean = true

    var notificationsEnabled: Boolean = true

    var widgetEnabled: Boolean = true

    var calendarSyncEnabled: Boolean = true

    var specialsEnabled: Boolean = true

    /**
     * Starts as an empty counts object, so callers never see null here.
     */
    var counts: ShowEpisodeCounts = ShowEpisodeCounts()
    
    var nextEpisode: Episode? = null

    /**
     * Two shows with the same `id` are equal even if every other field differs. Two shows still at
     * the default id 0 also compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        
        val show = other as Show
        return id == show.id
    }
    
    override fun hashCode(): Int {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
        // 0x1_0000_0002 gives 1 xor 2 = 3.
        return (id xor (id ushr 32)).toInt()
    }
    
    fun toContentValues(): ContentValues {
        val builder = ShowMapper.contentValues()
            .id(id)
            .tvdbId(tvdbId)
            .traktId(traktId)
            .tmdbId(tmdbId)
            .title(title)
            .sortTitle(sortTitle)
            .description(description)
            .actors(actors)
            .airDay(airDay)
            .airTime(airTime)
            .airCountry(airCountry)
            .airTimezone(airTimezone)
            .classification(classification)
            .genre(genre)
            .imdbId(imdbId)
            .language(language)
            .network(network)
            .rating(rating)
            .runtime(runtime)
            .status(status)
            .fanart(fanart)
            .tmdbBackdropUrl(tmdbBackdropUrl)
            .posterUrl(posterUrl)
            .tmdbPosterUrl(tmdbPosterUrl)
            .favorite(favorite)
            .favoriteSynced(favoriteSynced)
            
        // Null dates are omitted from the row rather than written as null.
        started?.let { builder.setStarted(it) }
        ended?.let { builder.setEnded(it) }
        lastUpdated?.let { builder.setLastUpdated(it) }
        episodesLastUpdated?.let { builder.setEpisodesLastUpdated(it) }
        
        return builder.build()
    }
    
    override fun toString(): String {
        return "Series{id=$id, tvdbId=$tvdbId, title='$title', sortTitle='$sortTitle', " +
                "description='$description', actors='$actors', airDay='$airDay', airTime='$airTime', " +
                "airCountry='$airCountry', airTimezone='$airTimezone', started=$started, ended=$ended, " +
                "classification='$classification', genre='$genre', imdbId='$imdbId', " +
                "language='$language', network='$network', rating='$rating', runtime='$runtime', " +
                "status='$status', fanart='$fanart', posterUrl='$posterUrl', isFavorite=$favorite, " +
                "tags='$tags', favoriteSynced=$favoriteSynced, lastUpdated=$lastUpdated, " +
                "episodesLastUpdated=$episodesLastUpdated}"
    }
    
    companion object {
        const val TABLE = "shows"
        
        // Column names
        const val AIR_COUNTRY = "air_country"
        const val AIR_DAY = "air_day"
        const val AIR_TIME = "air_time"
        const val AIR_TIMEZONE = "air_timezone"
        const val ACTORS = "actors"
        const val CLASSIFICATIONS = "classifications"
        const val DESCRIPTION = "description"
        const val ENDED = "ended"
        const val EPISODES_LAST_UPDATED = "episodes_last_updated"
        const val FANART = "fanart"
        const val FAVORITE = "is_favorite"
        const val FAVORITE_SYNCED = "favorite_synced"
        const val GENRES = "genres"
        const val ID = "_id"
        const val IMDB_ID = "imdb_id"
        const val LANGUAGE = "language"
        const val LAST_UPDATED = "last_updated"
        const val NETWORK = "network"
        const val POSTER_URL = "poster_url"
        const val RATING = "rating"
        const val RUNTIME = "runtime"
        const val SORT_TITLE = "sort_title"
        const val STARTED = "started"
        const val STATUS = "status"
        const val TITLE = "title"
        const val TMDB_BACKDROP_URL = "tmdb_backdrop_url"
        const val TMDB_ID = "tmdb_id"
        const val TMDB_POSTER_URL = "tmdb_poster_url"
        const val TVDB_ID = "tvdb_id"
        const val TRAKT_ID = "trakt_id"
        const val SHOWS_ENABLED = "shows_enabled"
        const val SCHEDULE_ENABLED = "schedule_enabled"
        const val TODO_ENABLED = "todo_enabled"
        const val NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val WIDGET_ENABLED = "widget_enabled"
        const val CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        const val SPECIALS_ENABLED = "specials_enabled"
        
        /**
         * Compares with `String.compareTo`, which is case-sensitive by UTF-16 code unit, so "Zoo"
         * sorts before "apple". This is a `var`, so callers can replace it.
         */
        var SORT_TITLE_ASC: Comparator<Show> = SortTitleAsc()
        
        private class SortTitleAsc : Comparator<Show> {
            override fun compare(lhs: Show, rhs: Show): Int {
                return lhs.sortTitle.compareTo(rhs.sortTitle)
            }
        }
    }
}
