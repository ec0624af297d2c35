/*
 * Reads and writes the tags table through sqlbrite queries and maps each row to a Tag with
 * TagMapper. Deleting either removes the row or soft-deletes it by setting deleted and a synced
 * flag. getTags hides soft-deleted rows. unsynced returns rows with synced = 0, and markSynced
 * later sets them to 1. saveAll and markSynced run their writes in one transaction that commits
 * only if every write completes.
 */
package com.cyvivia.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.api.model.TagMapper

import rx.Observable

import timber.log.Timber

class TagDao internal constructor() : Dao() {

    /**
     * The id is bound as a string argument rather than joined into the SQL text.
     */
    operator fun get(id: Long): Observable<Tag> =
            query(SELECT("*").FROM("tags").WHERE("_id = ?"))
                    .args(id.toString())
                    .run()
                    .mapToOne<Tag>(TagMapper.MAPPER)

    /**
     * CONFLICT_REPLACE overwrites any row with the same _id. flatMap drops the insert result and
     * emits the tag that was passed in.
     */
    fun save(tag: Tag): Observable<Tag> =
            insert("tags", tag.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE).flatMap { Observable.just(tag) }

    fun saveAll(tags: Collection<Tag>) {
        // The transaction is opened before any insert is subscribed, so every insert runs inside
        // it. Ending it without markSuccessful rolls everything back.
        val transaction = newTransaction()

        // concat subscribes to the inserts one at a time, in order. An empty collection completes
        // at once and commits a transaction with nothing in it.
        val observables = tags.map { tag -> insert("tags", tag.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE) }
        Observable
                .concat(Observable.from(observables))
                .subscribe({ }, { throwable ->
                    transaction.end()
                    Timber.e(throwable, "An error occurred while saving tags. Rolling back transaction.")
                }) {
                    // markSuccessful must come before end, or end rolls the batch back.
                    transaction.markSuccessful()
                    transaction.end()
                    Timber.d("Saved " + tags.size + " tags. Transaction successful.")
                }
    }

    fun delete(tagId: Long, actuallyDelete: Boolean, synced: Boolean): Observable<Int> {
        // A hard delete removes the row and ignores synced, so no soft-deleted row is left for
        // unsynced to report.
        if (actuallyDelete) {
            return delete("tags", "_id = ?", tagId.toString())
        }

        val values = ContentValues(1)
        values.put("deleted", 1)
        // Passing synced = false stores 0, so unsynced returns this soft-deleted row.
        values.put("synced", synced)

        return update("tags", values, "_id = ?", tagId.toString())
    }

    /**
     * Deletes every row, soft-deleted ones included, without a transaction.
     */
    fun deleteAll(): Observable<Int> = delete("tags")

    /**
     * Rows soft-deleted by delete are left out.
     */
    fun getTags(): Observable<List<Tag>> =
            query(SELECT("*").FROM("tags").WHERE("deleted != ?"))
                    .args("1")
                    .run()
                    .mapToList<Tag>(TagMapper.MAPPER)

    /**
     * Soft-deleted rows are not filtered out, so pending deletions are returned as well.
     */
    val unsynced: Observable<List<Tag>> get() =
            query(SELECT("*").FROM("tags").WHERE("synced = ?"))
                    .args(0.toString())
                    .run()
                    .mapToList<Tag>(TagMapper.MAPPER)

    fun markSynced(tags: List<Tag>) {
        val transaction = newTransaction()

        val updateValues = ContentValues(1)
        // One ContentValues is shared by every update because each one writes the same value.
        updateValues.put("synced", 1)

        val observables = tags
                .map { tag -> update("tags", updateValues, "_id = ?", tag.id.toString()) }

        Observable
                .concat(Observable.from(observables))
                .subscribe({ }, { throwable ->
                    transaction.end()
                    Timber.e(throwable, "An error occurred while marking tags synced. Rolling back transaction.")
                }) {
                    transaction.markSuccessful()
                    transaction.end()
                    Timber.d("Marked " + tags.size + " tags synced. Transaction successful.")
                }
    }

    /**
     * synced defaults to 1, so a row inserted without that column counts as already synced.
     */
    override fun createTable(database: SQLiteDatabase) {
        CREATE_TABLE("tags",
                "_id INTEGER PRIMARY KEY",
                "tag INTEGER NOT NULL",
                "color TEXT NOT NULL",
                "synced INTEGER NOT NULL DEFAULT 1",
                "deleted INTEGER NOT NULL DEFAULT 0")
                .execute(database)
    }

    /**
     * Empty, so a version change leaves the tags table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
