/*
 * Keeps one preferences row per show in the show_preferences table, keyed by show_id, and exposes
 * reads and writes as RxJava Observables mapped through ShowPreferencesMapper. Every setting
 * column is a NOT NULL integer defaulting to 1, matching the COALESCE defaults ShowDao uses when a
 * show has no row here.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.data.api.model.ShowPreferencesMapper

import rx.Observable

class ShowPreferencesDao : Dao() {
    
    val all: Observable<List<ShowPreferences>>
        get() = query(SELECT("*").FROM("show_preferences")).run().mapToList(ShowPreferencesMapper.MAPPER)

    /**
     * When no row exists for showId, emits a new ShowPreferences with showId set rather than null,
     * so callers always receive an object for that show.
     */
    operator fun get(showId: Long): Observable<ShowPreferences> =
        query(SELECT("*").FROM("show_preferences")
                    .WHERE("show_id = ?"))
                    .args(showId.toString())
              .run()
              .mapToOneOrDefault(ShowPreferencesMapper.MAPPER, ShowPreferences().also { it.showId = showId })

    /**
     * CONFLICT_REPLACE replaces the existing row with the same show_id, which is the primary key,
     * and the saved object is emitted back.
     */
    fun save(showPreferences: ShowPreferences): Observable<ShowPreferences> =
        insert("show_preferences", showPreferences.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
              .map { showPreferences }

    fun deleteAll(): Observable<Int> =
        delete("show_preferences")

    override fun createTable(database: SQLiteDatabase?) {
        CREATE_TABLE("show_preferences",
              "show_id INTEGER PRIMARY KEY NOT NULL",
              "shows INTEGER NOT NULL DEFAULT 1",
              "schedule INTEGER NOT NULL DEFAULT 1",
              "todo INTEGER NOT NULL DEFAULT 1",
              "notifications INTEGER NOT NULL DEFAULT 1",
              "widget INTEGER NOT NULL DEFAULT 1",
              "calendar_sync INTEGER NOT NULL DEFAULT 1",
              "specials INTEGER NOT NULL DEFAULT 1")
              .execute(database)
    }

    /**
     * Handle upgrades from older versions of the database.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // If we're upgrading to version 7, add the show_preferences table
        if (oldVersion < TVSFDatabase.VERSION_7) {
            // Below VERSION_7 the table does not exist yet, and createTable already includes the
            // shows and specials columns, so the ALTER steps are skipped.
            createTable(db)
        } else {
            // Otherwise we just update the existing table
            if (oldVersion < TVSFDatabase.VERSION_8) {
                db?.execSQL("ALTER TABLE ${ShowPreferences.TABLE} ADD COLUMN shows INTEGER NOT NULL DEFAULT 1;")
            }
            if (oldVersion < TVSFDatabase.VERSION_9) {
                // Add the column for whether to show special episodes
                db?.execSQL("ALTER TABLE ${ShowPreferences.TABLE} ADD COLUMN specials INTEGER NOT NULL DEFAULT 1;")
            }
        }
    }
}
