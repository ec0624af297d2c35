/*
 * Keeps keyed event records in the events table. An event can be inserted, looked up by key,
 * deleted by key, or pruned by its event_time. The table is created when upgrading from the first
 * two schema versions.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.Event
import com.cyvivia.data.api.model.EventMapper

import rx.Observable

class EventDao : Dao() {
    fun insert(event: Event): Observable<Event> {
        return insert("events", event.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
                .flatMap { Observable.just(event) }
    }

    fun getByKey(key: String): Observable<Event?> {
        // Emits null instead of an Event when no row has this key.
        return query(SELECT("*").FROM("events").WHERE("key = ?")).args(key).run().mapToOneOrDefault(EventMapper.MAPPER, null)
    }

    fun deleteByKey(key: String): Observable<Int> {
        return delete("events", "key = ?", key)
    }

    fun deleteWhereTimeLessThan(time: Long): Observable<Int> {
        // The comparison is strict, so events whose time equals the given value are kept.
        return delete("events", "event_time < ?", time.toString())
    }

    override fun createTable(database: SQLiteDatabase) {
        CREATE_TABLE("events",
                "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "key TEXT NOT NULL",
                "event TEXT NOT NULL",
                "data TEXT NOT NULL",
                "event_time INTEGER NOT NULL",
                "consumed_time INTEGER NOT NULL")
                .execute(database)
        database.execSQL("CREATE INDEX IF NOT EXISTS event_key ON events (key)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only upgrades from these two versions create the table. Other older versions are
        // expected to have it already.
        if (oldVersion == TVSFDatabase.VERSION_1 || oldVersion == TVSFDatabase.VERSION_2) {
            createTable(db)
        }
    }
}
