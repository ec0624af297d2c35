/*
 * Holds one episode together with copies of its show's title, poster, network, runtime, TVDB id
 * and feature flags, so one object can be bound to views, serialized, compared and persisted. The
 * watched flag is observable through data binding. toContentValues passes the episode's own
 * fields, but not tags or any show field, to the EpisodeMapper builder. adjustedAirDate and
 * isUpcoming derive timing from airDateTime, which must be set before either is read. The
 * companion holds snake_case name constants for most fields, plus TABLE.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.BR
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class Episode : BaseObservable(), Serializable {
    /**
     * Row key where 0 means unset; toContentValues writes it only when positive, and equals and
     * hashCode ignore it, so a stored copy and a fresh copy with the same data compare equal.
     */
    var _id: Long = 0

    var id: String = "0.0.0"
    var seriesId: Long = 0
    var seasonNum: Int = 0
    var episodeNum: Int = 0
    var totalEpisodeNum: Int = 0
    var productionNum: String? = null
    var title: String = ""
    var director: String? = null
    var guestStars: String? = null
    var imdbId: String? = null
    var tvdbEpisodeId: Long = 0
    var language: String? = null
    var overview: String? = null
    var rating: String? = null
    var writer: String? = null
    var imageUrl: String? = null
    /**
     * Setting it calls notifyPropertyChanged(BR.watched) so bound views refresh. Because it takes
     * part in equals and hashCode, toggling it changes the hash, so an Episode held in a HashSet
     * or HashMap key must be removed before toggling.
     */
    @get:Bindable
    var watched = false
        set(watched) {
            field = watched
            notifyPropertyChanged(BR.watched)
        }
    /**
     * Written by toContentValues but left out of equals and hashCode, so two episodes differing
     * only here compare equal.
     */
    var watchSynced = 1

    /**
     * These strings are stored as they are; adjustedAirDate and isUpcoming read airDateTime
     * instead, so these defaults never affect timing.
     */
    var airDate: String? = "1970-01-01"
    var airTime: String? = "00:00"

    var airTimezone: String? = null
    /**
     * Null until assigned. adjustedAirDate passes it straight to Calendar.setTime, so it must be
     * non-null before adjustedAirDate or isUpcoming is read. toContentValues skips it when null.
     */
    var airDateTime: Date? = null
    var sortTime = 0
    var isSpecial = false
    var tags: String? = null

    /**
     * Show-level values repeated on each episode; they count in equals and hashCode but are not
     * written by toContentValues.
     */
    var showTitle: String? = null
    var showSortTitle: String? = null
    var showPosterUrl: String? = null
    var showNetwork: String? = null
    var showRuntime: String? = null

    var showTvdbId: Long = 0
    /**
     * All five flags default to true and are not written by toContentValues.
     */
    var showScheduleEnabled = true
    var showTodoEnabled = true
    var showNotificationsEnabled = true
    var showWidgetEnabled = true
    var showCalendarSyncEnabled = true

    /**
     * Loads airDateTime into a Calendar and adds the millisecond offset that
     * TimeConversion.getOffsetFromEasternForUsersTimeZone returns for TimeZone.getDefault(). For
     * example, an offset of 3,600,000 turns 20:00 into 21:00. A new Date is built on each read, so
     * airDateTime itself is never shifted.
     */
    val adjustedAirDate: Date
        get() {
            val cal = Calendar.getInstance()
            cal.time = airDateTime
            cal.add(Calendar.MILLISECOND, TimeConversion.getOffsetFromEasternForUsersTimeZone(
                    TimeZone.getDefault()))
            return cal.time
        }

    /**
     * Covers every field except tvdbEpisodeId and the five show...Enabled flags.
     */
    override fun toString(): String {
        return "Episode(_id=$_id, id=$id, seriesId=$seriesId, seasonNum=$seasonNum, episodeNum=$episodeNum, totalEpisodeNum=$totalEpisodeNum, productionNum=$productionNum, title=$title, director=$director, guestStars=$guestStars, imdbId=$imdbId, language=$language, overview=$overview, " +
                "rating=$rating, writer=$writer, imageUrl='$imageUrl', watched=$watched, watchSynced=$watchSynced, airDate=$airDate, airTime=$airTime, airTimezone=$airTimezone, airDateTime=$airDateTime, sortTime=$sortTime, isSpecial=$isSpecial, tags=$tags, showTitle=$showTitle, showSortTitle=$showSortTitle, showPosterUrl=$showPosterUrl, showNetwork=$showNetwork, showRuntime=$showRuntime, showTvdbId=$showTvdbId)"
    }

    /**
     * Strictly greater: an episode whose shifted instant equals the current millisecond counts as
     * not upcoming.
     */
    val isUpcoming: Boolean
        get() = adjustedAirDate.time > System.currentTimeMillis()

    fun toContentValues(): ContentValues {
        val contentValues = EpisodeMapper.contentValues()
                .id(id)
                .seriesId(seriesId)
                .seasonNum(seasonNum)
                .episodeNum(episodeNum)
                .totalEpisodeNum(totalEpisodeNum)
                .productionNum(productionNum)
                .title(title)
                .director(director)
                .guestStars(guestStars)
                .imdbId(imdbId)
                .tvdbEpisodeId(tvdbEpisodeId)
                .language(language)
                .overview(overview)
                .rating(rating)
                .writer(writer)
                .imageUrl(imageUrl)
                .watched(watched)
                .watchSynced(watchSynced)
                .airDate(airDate)
                .airTime(airTime)
                .airTimezone(airTimezone)
                .special(isSpecial)
                .sortTime(sortTime)

        // An unsaved episode (_id 0) leaves the key out of the values entirely rather than writing
        // 0.
        if (_id > 0) {
            contentValues._id(_id)
        }

        // Copied to a local val so the smart cast to non-null holds; a var property could change
        // between the check and the call.
        val airDateTime = airDateTime
        if (airDateTime != null) {
            contentValues.setAirDateTime(airDateTime)
        }

        return contentValues.build()
    }

    /**
     * Compares every field except _id, tvdbEpisodeId and watchSynced, including all show metadata
     * and flags, and checks watched last. airDateTime is compared through Date.equals, which
     * compares millisecond values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Episode) {
            return false
        }

        if (id != other.id) {
            return false
        }
        if (seriesId != other.seriesId) {
            return false
        }
        if (seasonNum != other.seasonNum) {
            return false
        }
        if (episodeNum != other.episodeNum) {
            return false
        }
        if (totalEpisodeNum != other.totalEpisodeNum) {
            return false
        }
        if (productionNum != other.productionNum) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (director != other.director) {
            return false
        }
        if (guestStars != other.guestStars) {
            return false
        }
        if (imdbId != other.imdbId) {
            return false
        }
        if (language != other.language) {
            return false
        }
        if (overview != other.overview) {
            return false
        }
        if (rating != other.rating) {
            return false
        }
        if (writer != other.writer) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (airDate != other.airDate) {
            return false
        }
        if (airTime != other.airTime) {
            return false
        }
        if (airTimezone != other.airTimezone) {
            return false
        }
        if (airDateTime != other.airDateTime) {
            return false
        }
        if (sortTime != other.sortTime) {
            return false
        }
        if (isSpecial != other.isSpecial) {
            return false
        }
        if (tags != other.tags) {
            return false
        }
        if (showTitle != other.showTitle) {
            return false
        }
        if (showSortTitle != other.showSortTitle) {
            return false
        }
        if (showPosterUrl != other.showPosterUrl) {
            return false
        }
        if (showNetwork != other.showNetwork) {
            return false
        }
        if (showRuntime != other.showRuntime) {
            return false
        }
        if (showTvdbId != other.showTvdbId) {
            return false
        }
        if (showScheduleEnabled != other.showScheduleEnabled) {
            return false
        }
        if (showTodoEnabled != other.showTodoEnabled) {
            return false
        }
        if (showNotificationsEnabled != other.showNotificationsEnabled) {
            return false
        }
        if (showWidgetEnabled != other.showWidgetEnabled) {
            return false
        }
        if (showCalendarSyncEnabled != other.showCalendarSyncEnabled) {
            return false
        }
        return watched == other.watched
    }

    /**
     * Mixes exactly the fields that equals compares, in the same order, by multiplying by 31 and
     * adding each hash, with 0 for nulls, so equal episodes always hash equally. Int overflow
     * simply wraps. Since every input is a mutable var, changing any of them after insertion into
     * a hash-based collection leaves the entry under its old hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + seriesId.hashCode()
        result = 31 * result + seasonNum
        result = 31 * result + episodeNum
        result = 31 * result + totalEpisodeNum
        result = 31 * result + (productionNum?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (director?.hashCode() ?: 0)
        result = 31 * result + (guestStars?.hashCode() ?: 0)
        result = 31 * result + (imdbId?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (overview?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (writer?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (airDate?.hashCode() ?: 0)
        result = 31 * result + (airTime?.hashCode() ?: 0)
        result = 31 * result + (airTimezone?.hashCode() ?: 0)
        result = 31 * result + (airDateTime?.hashCode() ?: 0)
        result = 31 * result + sortTime
        result = 31 * result + isSpecial.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (showTitle?.hashCode() ?: 0)
        result = 31 * result + (showSortTitle?.hashCode() ?: 0)
        result = 31 * result + (showPosterUrl?.hashCode() ?: 0)
        result = 31 * result + (showNetwork?.hashCode() ?: 0)
        result = 31 * result + (showRuntime?.hashCode() ?: 0)
        result = 31 * result + showTvdbId.hashCode()
        result = 31 * result + showScheduleEnabled.hashCode()
        result = 31 * result + showTodoEnabled.hashCode()
        result = 31 * result + showNotificationsEnabled.hashCode()
        result = 31 * result + showWidgetEnabled.hashCode()
        result = 31 * result + showCalendarSyncEnabled.hashCode()
        result = 31 * result + watched.hashCode()
        return result
    }

    /**
     * Some names differ from the matching property names: director maps to DIRECTORS, writer to
     * WRITERS and watched to IS_WATCHED, so searches for a field need both spellings. tags has no
     * constant.
     */
    companion object {
        const val ID = "_id"
        const val EPISODE_ID = "episode_id"
        const val SERIES_ID = "series_id"
        const val SEASON_NUM = "season_num"
        const val EPISODE_NUM = "episode_num"
        const val TOTAL_EPISODE_NUM = "total_episode_num"
        const val PRODUCTION_NUM = "production_num"
        const val TITLE = "title"

        const val DIRECTORS = "directors"
        const val GUEST_STARS = "guest_stars"

        const val IMDB_ID = "imdb_id"
        const val TVDB_EPISODE_ID = "tvdb_episode_id"

        const val LANGUAGE = "language"

        const val OVERVIEW = "overview"
        const val RATING = "rating"
        const val WRITERS = "writers"
        const val IMAGE_URL = "image_url"

        const val IS_WATCHED = "is_watched"
        const val IS_SPECIAL = "is_special"
        const val WATCH_SYNCED = "watch_synced"
        const val AIR_DATE = "air_date"
        const val AIR_TIME = "air_time"
        const val AIR_TIMEZONE = "air_timezone"
        const val SORT_TIME = "sort_time"
        const val AIR_DATE_TIME = "air_date_time"
        const val TABLE = "episodes"

        const val SHOW_TITLE = "show_title"
        const val SHOW_SORT_TITLE = "show_sort_title"
        const val SHOW_POSTER_URL = "show_poster_url"
        const val SHOW_NETWORK = "show_network"
        const val SHOW_RUNTIME = "show_runtime"

        const val SHOW_TVDB_ID = "show_tvdb_id"
        const val SHOW_SCHEDULE_ENABLED = "show_schedule_enabled"
        const val SHOW_TODO_ENABLED = "show_todo_enabled"
        const val SHOW_NOTIFICATIONS_ENABLED = "show_notifications_enabled"
        const val SHOW_WIDGET_ENABLED = "show_widget_enabled"
        const val SHOW_CALENDAR_SYNC_ENABLED = "show_calendar_sync_enabled"
    }
}
