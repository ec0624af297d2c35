/*
 * Stores the links between shows and tags in a SQLite table and reads them back as lists of
 * ShowTag. Writes that touch many rows (saveAll, markSynced) open a transaction, chain the single
 * delete, insert or update observables with concat, and commit only when the whole chain
 * completes. An error ends the transaction without marking it successful. Removal can be a hard
 * delete or a soft one that sets deleted to 1, and every read except unsynced leaves soft-deleted
 * rows out.
 */
package com.cyvivia.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.ShowTagMapper
import rx.Observable
import timber.log.Timber

class ShowTagDao : Dao() {

    /**
     * Batch save/update a list of [ShowTag]s.
     */
    fun saveAll(showId: Long, showTags: Collection<ShowTag>) {
        // The transaction is opened before any observable is built and is closed only in the error
        // or completion callback of the subscription below.
        val transaction = newTransaction()

        val list = arrayListOf<Observable<*>>()

        // Clearing the show's existing rows first makes this a full replacement: an empty
        // collection leaves the show with no tags and still commits.
        list.add(deleteAll(showId))

        showTags.forEach {
            // CONFLICT_REPLACE with the unique (tag_id, series_id) constraint means a pair
            // repeated in the collection ends up as one row, the last one inserted.
            list += insert(ShowTag.TABLE, it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }

        // concat subscribes to the observables one after another in list order, so for three tags
        // the chain is the delete, then three inserts, and an error in any of them stops the rest.
        Observable
                .concat(Observable.from(list))
                .subscribe({ },
                        { e ->
                            transaction.end()
                            Timber.e(e, "An error occurred while saving show tags for show $showId. Rolling back transaction.")
                        },
                        {
                            transaction.markSuccessful()
                            transaction.end()
                            Timber.d("Saved ${showTags.size} show tags for show $showId. Transaction successful.")
                        })
    }

    /**
     * Saves a single [ShowTag].
     */
    fun save(showTag: ShowTag): Observable<Long> {
        return insert(ShowTag.TABLE, showTag.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Delete a single [ShowTag], or only flag it as deleted.
     */
    fun delete(showId: Long, tagId: Long, actuallyDelete: Boolean, synced: Boolean): Observable<Int> {

        // A hard delete removes the row. Otherwise the row stays with deleted = 1, and synced is
        // stored as given, so passing false makes the row show up in unsynced.
        return if (actuallyDelete) {
            delete(
                    ShowTag.TABLE,
                    "series_id = ? and tag_id = ?",
                    showId.toString(), tagId.toString())
        } else {
            val values = ContentValues(1)
            values.put("deleted", 1)
            values.put("synced", synced)

            update(
                    ShowTag.TABLE,
                    values,
                    "series_id = ? and tag_id = ?",
                    showId.toString(), tagId.toString()
            )
        }
    }

    /**
     * Delete all [ShowTag]s with a given tag id.
     */
    fun deleteAllForTag(tagId: Long) {
        // Subscribing here runs the delete and only logs the outcome, so callers get nothing back
        // to wait on.
        this.delete(ShowTag.TABLE, "tag_id = ?", tagId.toString())
                .subscribe(
                        { Timber.d("Deleted $it show tags for tag id $tagId") },
                        { e -> Timber.e(e, "An error occurred while show tags for tag id $tagId") }
                )
    }

    /**
     * Delete all [ShowTag]s with a given show id.
     */
    fun deleteAll(seriesId: Long): Observable<Int> {
        // doOnNext logs the deleted-row count and passes it on unchanged.
        return delete(ShowTag.TABLE, "series_id = ?", seriesId.toString())
                .doOnNext { Timber.d("Deleted $it series tags for series id $seriesId") }
    }

    /**
     * Delete all [ShowTag]s.
     */
    fun deleteAll(): Observable<Int> {
        return delete(ShowTag.TABLE)
    }

    /**
     * Returns all non-deleted [ShowTag]s as a list.
     */
    val all: Observable<List<ShowTag>>
        get() {
            // Rows soft-deleted through delete with actuallyDelete false carry deleted = 1 and are
            // left out.
            return query(SELECT("*")
                    .FROM(ShowTag.TABLE)
                    .WHERE("deleted != ?"))
                    .args("1")
                    .run()
                    .mapToList(ShowTagMapper.MAPPER)
        }

    /**
     * Returns all [ShowTag]s with the given show id as a list.
     */
    fun getAllByShowId(showId: Long): Observable<List<ShowTag>> {
        // The left outer join adds color and tag from the tags table. A ShowTag whose tag_id has
        // no match in tags is still returned, with those two columns null.
        return query(SELECT("${ShowTag.TABLE}.*", "color", "tag")
                .FROM(ShowTag.TABLE)
                .LEFT_OUTER_JOIN("tags")
                .ON("tags._id = ${ShowTag.TABLE}.tag_id")
                .WHERE("series_id = ? and ${ShowTag.TABLE}.deleted != ?"))
                .args(showId.toString(), "1")
                .run()
                .mapToList(ShowTagMapper.MAPPER)
    }

    /**
     * Returns all [ShowTag]s with the given tag id as a list.
     */
    fun getAllByTagId(tagId: Long): Observable<List<ShowTag>> {
        return query(SELECT("${ShowTag.TABLE}.*", "color", "tag")
                .FROM(ShowTag.TABLE)
                .LEFT_OUTER_JOIN("tags")
                .ON("tags._id = ${ShowTag.TABLE}.tag_id")
                .WHERE("tag_id = ? and ${ShowTag.TABLE}.deleted != ?"
                ))
                .args(tagId.toString(), "1")
                .run()
                .mapToList(ShowTagMapper.MAPPER)
    }

    /**
     * Returns all unsynced [ShowTag]s.
     */
    val unsynced: Observable<List<ShowTag>> get() {
        // This read does not filter on deleted, so soft-deleted rows stored with synced false are
        // included.
        return query(SELECT("*")
                .FROM(ShowTag.TABLE)
                .WHERE("synced = ?"))
                .args("0")
                .run()
                .mapToList(ShowTagMapper.MAPPER)
    }

    /**
     * Mark ShowTags synced.
     */
    fun markSynced(showTags: List<ShowTag>) {
        val transaction = newTransaction()

        val values = ContentValues(1)
        values.put("synced", 1)

        val observables = ArrayList<Observable<Int>>(showTags.size)

        showTags.forEach {
            // Each row is matched by its show and tag id pair, which the unique constraint keeps
            // to at most one row.
            val whereClause = "series_id = ? and tag_id = ?"
            observables += update(ShowTag.TABLE, values, whereClause,
                    it.showId.toString(), it.tagId.toString())
        }

        // With an empty list concat completes at once, so the transaction commits with nothing
        // changed.
        Observable
                .concat(Observable.from(observables))
                .subscribe({ },
                        { e ->
                            transaction.end()
                            Timber.e(e, "An error occurred while marking show tags synced. Rolling back transaction.")
                        },
                        {
                            transaction.markSuccessful()
                            transaction.end()
                            Timber.d("Marked ${showTags.size} show tags synced. Transaction successful.")
                        })
    }

    override fun createTable(database: SQLiteDatabase) {
        // New rows default to synced 1 and deleted 0, so an insert that omits these columns is
        // counted as synced and visible.
        CREATE_TABLE(ShowTag.TABLE,
                "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "tag_id INTEGER NOT NULL",
                "series_id TEXT NOT NULL",
                "synced INTEGER NOT NULL DEFAULT 1",
                "deleted INTEGER NOT NULL DEFAULT 0",
                "CONSTRAINT uc_tag_id_series_id UNIQUE (tag_id,series_id)"
        ).execute(database)

        // These indexes serve the lookups by tag_id and by series_id in the queries and deletes
        // above.
        database.execSQL("CREATE INDEX IF NOT EXISTS series_tags_tag_id ON ${ShowTag.TABLE} (tag_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS series_tags_series_id ON ${ShowTag.TABLE} (series_id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
