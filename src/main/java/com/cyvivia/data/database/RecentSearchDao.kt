/*
 * Keeps the user's search queries with a timestamp and returns the most recent ones first. The
 * table is created for databases upgraded from before VERSION_10.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.RecentSearch
import com.cyvivia.data.api.model.RecentSearchMapper

import rx.Observable

class RecentSearchDao : Dao() {
    fun save(recentSearch: RecentSearch): Observable<Long> {
        // Because query is UNIQUE, saving a query that already exists replaces its row, which
        // updates its timestamp.
        return insert("recent_searches", recentSearch.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun get(limit: Int): Observable<List<RecentSearch>> {
        // Sorted newest first, and limit caps how many rows come back. For a limit of 5, only the
        // five latest queries are returned.
        return query(SELECT("*").FROM("recent_searches").ORDER_BY("timestamp desc").LIMIT(limit.toString())).run().mapToList(RecentSearchMapper.MAPPER)
    }

    override fun createTable(database: SQLiteDatabase?) {
        CREATE_TABLE("recent_searches",
                "query TEXT",
                "timestamp INTEGER",
                "CONSTRAINT uc_query UNIQUE (query)")
                .execute(database)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion < TVSFDatabase.VERSION_10) {
            createTable(db)
        }
    }
}
