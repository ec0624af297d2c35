/*
 * Links a tag to an episode and keeps sync and soft-delete flags as 0/1 integers. The link is
 * mapped to ContentValues for the episode_tags table. Color and tag text are carried along but
 * never written by toContentValues.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class EpisodeTag() {
    var _id = 0L
    var tagId = 0L
    var episodeId = ""
    /**
     * New links start as synced. isSynced reads this as a Boolean and writes it back as 1 or 0.
     */
    var synced = 1
    /**
     * A link counts as deleted only when this is exactly 1, and nothing here sets it.
     */
    var deleted = 0
    var color = ""
    var tag = ""

    constructor(tagId: Long, episodeId: String) : this() {
        this.tagId = tagId
        this.episodeId = episodeId
    }

    override fun toString(): String {
        return "EpisodeTag(_id=$_id, tagId=$tagId, episodeId='$episodeId', synced=$synced, deleted=$deleted, color=$color, tag=$tag)"
    }

    /**
     * Equality looks only at tagId and episodeId and ignores _id, flags, color and tag text. So a
     * stored row and a freshly built link for the same pair compare equal, for example in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EpisodeTag

        if (tagId != other.tagId) return false
        if (episodeId != other.episodeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + episodeId.hashCode()
        return result
    }

    var isSynced: Boolean
        get() = synced == 1
        set(sync) {
            synced = if (sync) 1 else 0
        }

    val isDeleted: Boolean
        get() = deleted == 1

    fun toContentValues(): ContentValues {
        val mapper = EpisodeTagMapper.contentValues()
                .tagId(tagId)
                .episodeId(episodeId)
                .synced(synced)
                .deleted(deleted)

        // An _id of zero marks an unsaved link and is left out of the values.
        if (_id != 0L) mapper._id(_id)

        return mapper.build()
    }

    companion object {
        const val TABLE = "episode_tags"

        const val ID = "_id"
        const val TAG_ID = "tag_id"
        const val EPISODE_ID = "episode_id"
        const val SYNCED = "synced"
        const val DELETED = "deleted"
        const val TAG_COLOR = "color"
        const val TAG_TAG = "tag"
    }
}
