/*
 * Holds a suggested title with its id and writes both to ContentValues for the suggestions table.
 * Equality and hash depend on the id alone, so two suggestions with the same id but different
 * titles are equal.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class Suggestion {

    var id: Long = 0L
    var title = ""

    fun toContentValues(): ContentValues {
        return SuggestionMapper.contentValues().id(id).title(title).build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Suggestion

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        const val TABLE = "suggestions"
        const val VIRTUAL_TABLE = "ft_suggestions"
        const val ID = "_id"
        const val TITLE = "title"
    }
}
