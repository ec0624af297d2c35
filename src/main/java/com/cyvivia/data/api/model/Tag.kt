/*
 * A tag with text, a color, and integer sync and delete flags, written to ContentValues for the
 * tags table. It is Serializable, so the whole object can be passed where Java serialization is
 * used. Equality and hash rest on id only.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

import java.io.Serializable

class Tag : Serializable {
    var id = 0L
    var tag: String = ""
    var color: String = ""
    /**
     * synced starts at 1 and deleted at 0. There is no setDeleted here, so deleted changes only
     * through the field itself.
     */
    var synced = 1
    var deleted: Int = 0

    constructor() {}

    constructor(id: Long, tag: String, color: String) {
        this.id = id
        this.tag = tag
        this.color = color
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val tag = other as Tag

        return id == tag.id
    }

    override fun hashCode(): Int {
        return (id xor id.ushr(32)).toInt()
    }

    fun toContentValues(): ContentValues {
        val builder = TagMapper.contentValues()
            .tag(tag)
            .color(color)
            .synced(synced)
            .deleted(deleted)
        // Only a positive id is written; an id of 0 or below leaves the _id column out of the
        // values.
        if (id > 0) builder.id(id)
        return builder.build()
    }

    override fun toString(): String {
        return "Tag(id=$id, tag='$tag', color='$color', synced=$synced, deleted=$deleted)"
    }

    companion object {
        const val TABLE = "tags"
        const val ID = "_id"
        const val TAG = "tag"
        const val COLOR = "color"
        const val SYNCED = "synced"
        const val DELETED = "deleted"
    }
}
