/*
 * Stores episode notifications in a SQLite table through the sqlbrite Dao base class. It saves
 * batches in one transaction, runs reactive queries for all rows or one group, and deletes by
 * group, by row or everything. Queries return Observables whose rows are mapped with
 * EpisodeNotificationMapper. createTable defines the schema with indexes on show and group, and
 * onUpgrade builds it when upgrading from VERSION_1.
 */
package com.cyvivia.data.database

import android.database.sqlite.SQLiteDatabase
import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.EpisodeNotification
import com.cyvivia.data.api.model.EpisodeNotificationMapper
import rx.Observable
import timber.log.Timber

class EpisodeNotificationDao : Dao() {
    fun saveAll(notifications: Collection<EpisodeNotification>) {
        // Create a transaction
        val transaction = newTransaction()

        // Insert each notification
        val insertEpisodeNotifications = ArrayList<Observable<Long>>(notifications.size)
        notifications.mapTo(insertEpisodeNotifications) {
            // CONFLICT_REPLACE makes a row whose _id already exists overwrite the stored row.
            insert(EpisodeNotification.TABLE, it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
        }

        // concat runs the inserts one after another in order. On the first failure it stops the
        // rest, ends the transaction without marking it successful so the batch rolls back, and
        // logs the error.
        Observable.concat(Observable.from(insertEpisodeNotifications)).subscribe({ }, {
            transaction.end()
            Timber.e(it, "An error occurred while saving notifications. Rolling back transaction.")
        }, {
            // The transaction is marked successful only after every insert completes, so the batch
            // commits as a whole.
            transaction.markSuccessful()
            transaction.end()
            Timber.d("Successfully saved notifications.")
        })
    }

    fun getAll(): Observable<List<EpisodeNotification>> {
        val query = query(SELECT("*").FROM(EpisodeNotification.TABLE))
        return query.run().mapToList(EpisodeNotificationMapper.MAPPER)
    }

    fun getByGroupId(groupId: Int): Observable<List<EpisodeNotification>> {
        val query = query(SELECT("*").FROM(EpisodeNotification.TABLE).WHERE("group_id=?"))
        return query.args(groupId.toString()).run().mapToList(EpisodeNotificationMapper.MAPPER)
    }

    fun deleteGroup(groupId: Int): Observable<Int> {
        return delete(EpisodeNotification.TABLE, "group_id = ?", groupId.toString())
    }

    fun delete(notification: EpisodeNotification): Observable<Int> {
        return delete(EpisodeNotification.TABLE, "_id = ?", notification.id.toString())
    }

    fun deleteAll(): Observable<Int> {
        return delete(EpisodeNotification.TABLE)
    }

    override fun createTable(db: SQLiteDatabase) {
        // A row that omits group_id gets 1, and one that omits air_date_time gets 0.
        CREATE_TABLE(EpisodeNotification.TABLE, "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "show_id INTEGER NOT NULL",
                "episode_id TEXT NOT NULL",
                "group_id INTEGER NOT NULL DEFAULT 1",
                "air_date_time INTEGER NOT NULL DEFAULT 0")
        .execute(db)
        db.execSQL("CREATE INDEX IF NOT EXISTS notifications_show_id ON ${EpisodeNotification.TABLE}" +
                " (show_id)")
        db.execSQL("CREATE INDEX IF NOT EXISTS notifications_group_id ON ${EpisodeNotification.TABLE}" +
                " (group_id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion == TVSFDatabase.VERSION_1) {
            createTable(db)
        }
    }
}
