/*
 * Links one tag to one show and writes the link to ContentValues for the show_tags table. Integer
 * synced and deleted flags are exposed as Booleans through the is/set pairs. Identity is the pair
 * of tagId and showId alone. The row id _id, the flags, and the color and tag text play no part in
 * equals or hashCode.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class ShowTag {
    var _id = 0L

    var tagId = 0L
    var showId = 0L
    /**
     * Flags are kept as 1 or 0 and passed to the builder as Int. synced starts at 1, so a fresh
     * link counts as synced until setSynced(false) is called.
     */
    var synced = 1
    var deleted = 0
    var color: String = ""
    var tag: String = ""

    constructor() {
    }

    constructor(tagId: Long, seriesId: Long) {
        this.tagId = tagId
        this.showId = seriesId
    }

    fun isSynced(): Boolean {
        return synced == 1
    }

    fun setSynced(synced: Boolean) {
        this.synced = if (synced) 1 else 0
    }

    fun isDeleted(): Boolean {
        return deleted == 1
    }

    fun setDeleted(deleted: Boolean) {
        this.deleted = if (deleted) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val showTag = other as ShowTag

        if (tagId != showTag.tagId) return false
        return showId == showTag.showId
    }

    override fun hashCode(): Int {
        // Each 64-bit id is folded into 32 bits by XORing its high half onto its low half. For
        // example, tagId 1 and showId 2 give 31*1+2 = 33.
        var result = (tagId xor tagId.ushr(32)).toInt()
        result = 31 * result + (showId xor showId.ushr(32)).toInt()
        return result
    }

    fun toContentValues(): ContentValues {
        val builder = ShowTagMapper.contentValues()
            .tagId(tagId)
            .showId(showId)
            .synced(synced)
            .deleted(deleted)
        // An _id of 0 is treated as unset and the column is left out. The color and tag text are
        // never written here.
        if (_id != 0L) builder._id(_id)
        return builder.build()
    }

    override fun toString(): String {
        return "ShowTag(_id=$_id, tagId=$tagId, showId=$showId, synced=$synced, deleted=$deleted, color=$color, tag=$tag)"
    }

    companion object {
        const val TABLE = "show_tags"
        const val ID = "_id"
        const val TAG_ID = "tag_id"
        const val SERIES_ID = "series_id"
        const val SYNCED = "synced"
        const val DELETED = "deleted"
        const val TAG_COLOR = "color"
        const val TAG_TAG = "tag"
    }
}
