/*
 * Stores the links between episodes and tags in the episode_tags table and turns them into
 * EpisodeTag lists, reading them with the tag's colour and name joined in. A link is either
 * removed outright or flagged as deleted and unsynced. Flagged rows stay out of the per-episode
 * and per-tag reads, but unsynced still returns them. markSynced then sets their synced flag. Bulk
 * writes run inside one transaction that is committed only when every step completes.
 */
package com.cyvivia.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.EpisodeTagMapper

import timber.log.Timber

import rx.Observable

class EpisodeTagDao : Dao() {
    public fun saveAll(episodeTags: Collection<EpisodeTag>) {
        // The transaction is ended on both the error and the completion path. Ending it without
        // markSuccessful rolls back every insert made so far.
        val transaction = newTransaction()
        // The table is UNIQUE on (tag_id, episode_id), so saving an existing pair deletes the old
        // row and inserts a new one with a new _id. Any column missing from toContentValues takes
        // its default rather than the old value.
        val inserts = episodeTags.map { insert("episode_tags", it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE) }
        // concat subscribes to the inserts one after another and stops at the first error. An
        // empty collection completes at once and commits a transaction with nothing in it.
        Observable.concat(Observable.from(inserts))
                .subscribe(
                        {},
                        {
                            transaction.end()
                            Timber.e(it, "An error occurred while saving episode tags. Rolling back transaction.")
                        },
                        {
                            transaction.markSuccessful()
                            transaction.end()
                            Timber.d("Saved ${episodeTags.size} episode tags. Transaction successful.")
                        })
    }

    public fun save(episodeTag: EpisodeTag): Observable<Long> {
        return insert("episode_tags", episodeTag.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    public fun getAllByEpisodeId(episodeId: String): Observable<List<EpisodeTag>> {
        // The LEFT OUTER JOIN keeps links whose tag_id matches no tags row; color and tag are then
        // null for those rows.
        return query(SELECT("episode_tags.*", "color", "tag")
                .FROM("episode_tags")
                .LEFT_OUTER_JOIN("tags").ON("tags._id = episode_tags.tag_id")
                .WHERE("episode_id = ? and episode_tags.deleted != ?"))
                .args(episodeId, "1")
                .run()
                .mapToList(EpisodeTagMapper.MAPPER)
    }

    public fun getAllByTagId(tagId: Long): Observable<List<EpisodeTag>> {
        return query(SELECT("episode_tags.*").FROM("episode_tags").WHERE("tag_id = ? and episode_tags.deleted != ?")).args(tagId.toString(), "1").run().mapToList(EpisodeTagMapper.MAPPER)
    }

    public fun delete(episodeId: String, tagId: Long, actuallyDelete: Boolean, synced: Boolean): Observable<Int> {
        if (actuallyDelete) {
            // Removing the row outright leaves nothing for unsynced to find later.
            return delete("episode_tags", "episode_id = ? and tag_id = ?", episodeId, tagId.toString())
        } else {
            // Flag the row as deleted instead of removing it
            val values = ContentValues(2)
            values.put("deleted", 1)
            // Only deleted and synced are changed, so the row keeps its ids and can still be
            // matched by episode_id and tag_id.
            values.put("synced", synced)
            return update("episode_tags", values, "episode_id = ? and tag_id = ?", episodeId, tagId.toString())
        }
    }

    public fun deleteAllForShow(showId: Long) {
        // LIKE with the show id followed by a dot and % matches episode ids that start with that
        // prefix. For showId 42 it matches "42.1" and "42.10", but not "420.1".
        delete("episode_tags", "episode_id like ?", "$showId.%")
                .subscribe(
                        {
                            Timber.d("Deleted $it episode tags for show id $showId")
                        },
                        {
                            Timber.e(it, "An error occurred while deleting tags for show id $showId")
                        })
    }

    public fun deleteAllForTag(tagId: Long) {
        delete("episode_tags", "tag_id = ?", tagId.toString())
                .subscribe(
                        {
                            Timber.d("Deleted $it episode tags for tag id $tagId")
                        },
                        {
                            Timber.e(it, "An error occurred while deleting tags for tag id $tagId")
                        })
    }

    public fun deleteAll(): Observable<Int> {
        return delete("episode_tags")
    }

    public val unsynced: Observable<List<EpisodeTag>> get() {
        // Nothing filters on deleted here, so rows flagged deleted but not yet synced are returned
        // along with new ones.
        return query(SELECT("*").FROM("episode_tags").WHERE("synced = ?")).args("0").run().mapToList(EpisodeTagMapper.MAPPER)
    }

    public fun markSynced(episodeTags: List<EpisodeTag>) {
        val transaction = newTransaction()
        // One ContentValues is shared by every update. It sets only synced, so a row flagged
        // deleted stays flagged.
        val values = ContentValues(1)
        values.put("synced", 1)
        // Each update matches on the (episode_id, tag_id) pair, which the table constraint keeps
        // unique.
        val updates = episodeTags.map { update("episode_tags", values, "episode_id = ? and tag_id = ?", it.episodeId.toString(), it.tagId.toString()) }
        Observable.concat(Observable.from(updates))
                .subscribe(
                        {},
                        {
                            transaction.end()
                            Timber.e(it, "An error occurred while marking episode tags synced. Rolling back transaction.")
                        },
                        {
                            transaction.markSuccessful()
                            transaction.end()
                            Timber.d("Marked ${episodeTags.size} synced. Transaction successful.")
                        })
    }

    override fun createTable(database: SQLiteDatabase) {
        CREATE_TABLE("episode_tags",
                "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "tag_id INTEGER NOT NULL",
                "episode_id TEXT NOT NULL",
                "synced INTEGER NOT NULL DEFAULT 1",
                "deleted INTEGER NOT NULL DEFAULT 0",
                "CONSTRAINT uc_tag_id_episode_id UNIQUE (tag_id,episode_id)")
                .execute(database)
        database.execSQL("CREATE INDEX IF NOT EXISTS episode_tags_tag_id ON episode_tags (tag_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS episode_tags_episode_id ON episode_tags (episode_id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
