/*
 * Stores a search query with its timestamp and maps the pair to ContentValues for the
 * recent_searches table.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class RecentSearch {
    var query = ""
    var timestamp = 0L

    /**
     * Both query and timestamp must match, so the same query saved at two different times counts
     * as two distinct searches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentSearch) return false

        if (query != other.query) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    fun toContentValues(): ContentValues {
        return RecentSearchMapper.contentValues()
                .query(query)
                .timestamp(timestamp)
                .build()
    }

    companion object {
        const val TABLE = "recent_searches"

        const val QUERY = "query"
        const val TIMESTAMP = "timestamp"
    }
}
