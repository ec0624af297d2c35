/*
 * Holds one notification row for an episode's airing. It is built from an Episode and turned into
 * ContentValues for the episode_notifications table, using the column names in the companion.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues
import java.util.Date

class EpisodeNotification() {
    var id: Long = 0L
    var episodeId = ""
    var airDateTime = Date(0L)
    var showId: Long = 0L
    var groupId = 0

    constructor(episode: Episode) : this() {
        this.episodeId = episode.id
        this.showId = episode.seriesId
        this.airDateTime = episode.adjustedAirDate
        // The group id is the hash of the adjusted air date, so episodes airing at the same
        // instant share one group id. This must run after airDateTime is assigned, or it would
        // hash the epoch default instead.
        this.groupId = airDateTime.hashCode()
    }

    override fun toString(): String {
        return "EpisodeNotification(id=$id, episodeId='$episodeId', showId=$showId, groupId=$groupId, airDateTime=$airDateTime)"
    }

    fun toContentValues(): ContentValues {
        val mapper = EpisodeNotificationMapper.contentValues()
                .episodeId(episodeId)
                .showId(showId)
                .groupId(groupId)
                .setAirDateTime(airDateTime)

        // An id of zero or less marks a notification not yet stored, so the id column is left out
        // of the values.
        if (id > 0) mapper.id(id)

        return mapper.build()
    }

    companion object {
        const val TABLE = "episode_notifications"

        const val ID = "_id"
        const val EPISODE_ID = "episode_id"
        const val SHOW_ID = "show_id"
        const val AIR_DATE_TIME = "air_date_time"
        const val GROUP_ID = "group_id"
    }
}
