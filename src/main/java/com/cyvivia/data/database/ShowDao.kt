/*
 * Reads and writes rows of the shows table through the sqlbrite-dao base class, turning query
 * results into Show objects with ShowMapper and returning them as RxJava Observables. Single
 * writes return an Observable for the caller to subscribe to, while saveAll, markSynced and delete
 * subscribe themselves and only log the outcome. The bulk writes open a transaction, run their
 * statements in sequence through Observable.concat, and commit only when the whole sequence
 * completes. Reads that need per-show settings left-join show_preferences and use COALESCE, so a
 * show without a preferences row reports every setting as 1.
 */
package com.cyvivia.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowMapper

import rx.Observable

import timber.log.Timber

class ShowDao : Dao() {

    /**
     * CONFLICT_REPLACE overwrites any existing row with the same primary key; the inserted row id
     * is discarded and the given show is emitted instead.
     */
    fun save(show: Show): Observable<Show> =
        insert("shows", show.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
                .flatMap { Observable.just(show) }

    fun saveAll(shows: Collection<Show>) {
        // The transaction is opened before the inserts are built so they run inside it; it is
        // ended in both terminal callbacks, and only the completion path marks it successful.
        val transaction = newTransaction()
        // concat subscribes to the inserts one after another, so they run in collection order and
        // the first failure stops the rest; an empty collection completes at once and commits an
        // empty transaction.
        shows.map { insert("shows", it.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE) }
             .let { Observable.concat(Observable.from(it)) }
             .subscribe({ /* no-op */ }, {
                      // Ending without markSuccessful rolls back every insert made so far.
                      transaction.end()
                      Timber.e(it, "An error occurred while saving shows. Rolling back transaction.")
                   }, {
                      transaction.markSuccessful()
                      transaction.end()
                      Timber.d("Saved ${shows.size} shows. Transaction successful.")
                   })
    }

    /**
     * A new query is built on each read of this property: rows with is_favorite equal to 1, sorted
     * by sort_title ascending.
     */
    val favorites: Observable<List<Show>> get() =
        query(SELECT("*").FROM("shows")
              .WHERE("is_favorite = ?")
              .ORDER_BY("sort_title asc"))
              .args("1")
              .run()
              .mapToList(ShowMapper.MAPPER)

    /**
     * Selects shows linked to tagId through show_tags rows whose deleted flag is 0; the tag id is
     * bound as a string argument.
     */
    fun getShowsWithTag(tagId: Long): Observable<List<Show>> =
        query(SELECT("shows.*").FROM("shows")
              .LEFT_OUTER_JOIN("show_tags").ON("show_tags.series_id = shows._id")
              .WHERE("tag_id = ? AND deleted = ?"))
              .args(tagId.toString(), "0")
              .run()
              .mapToList(ShowMapper.MAPPER)

    fun getAll(): Observable<List<Show>> =
        query(SELECT("*").FROM("shows").ORDER_BY("sort_title asc"))
              .run()
              .mapToList(ShowMapper.MAPPER)

    /**
     * Gets the shows tagged with any of the given tags, or the favorites if no tags are given
     */
    fun getUsersShows(tagIds: List<Long>?): Observable<List<Show>> {
        // Each COALESCE turns the NULL that the left join yields for a show with no
        // show_preferences row into 1, so such a show counts as having every setting enabled.
        val selectClause = StringBuilder("select ")
              .append("shows.*,${'\n'}")
              .append("COALESCE(show_preferences.shows, 1) as shows_enabled,${'\n'}")
              .append("COALESCE(show_preferences.schedule, 1) as schedule_enabled,${'\n'}")
              .append("COALESCE(show_preferences.todo, 1) as todo_enabled,${'\n'}")
              .append("COALESCE(show_preferences.notifications, 1) as notifications_enabled,${'\n'}")
              .append("COALESCE(show_preferences.widget, 1) as widget_enabled,${'\n'}")
              .append("COALESCE(show_preferences.calendar_sync, 1) as calendar_sync_enabled,${'\n'}")
              .append("COALESCE(show_preferences.specials, 1) as specials_enabled")

        // The clause starts always false so each branch only appends an OR condition; for tags [3,
        // 7] it becomes "1=0 OR shows._id in ( select show_tags.series_id from show_tags where
        // show_tags.tag_id in (?,?) and show_tags.deleted = 0)" with arguments "3" and "7".
        val whereClause = StringBuilder("1=0")
        // Holds the bound values in the same order as the ? placeholders they fill.
        val whereArgs = ArrayList<String>()
        val tagParams = StringBuilder("")

        if (!tagIds.isNullOrEmpty()) {
            tagParams.append(" in (")
            val tagIdsListIterator = tagIds!!.listIterator()
            // Appends one ? per tag with a comma between them and none after the last, so the
            // placeholder count always matches whereArgs.
            while (tagIdsListIterator.hasNext()) {
                // Set their selected tags as the where args
                whereArgs.add(tagIdsListIterator.next().toString())
                tagParams.append("?")
                if (tagIdsListIterator.hasNext()) {
                    tagParams.append(",")
                }
            }
            tagParams.append(")")

            whereClause.append(" OR ")
                  .append("shows")
                  .append(".")
                  .append("_id")
                  .append(" in (")

                  // Get the series ids of all the shows with any of the tags
                  .append(" select ")
                  .append("show_tags")
                  .append(".")
                  .append("series_id")
                  .append(" from ")
                  .append("show_tags")
                  .append(" where ")
                  .append("show_tags")
                  .append(".")
                  .append("tag_id")
                  .append(tagParams)
                  .append(" and ")
                  .append("show_tags")
                  .append(".")
                  .append("deleted")
                  .append(" = 0")
                  .append(")")
        } else {
            // Null and empty lists both reach this branch and fall back to favorites only.
            whereClause.append(" OR is_favorite=?")
            whereArgs.add("1")
        }

        // Show.TABLE is passed as the table the raw query is tied to, and group by shows._id
        // returns one row per show.
        return selectClause
              .append(" from shows left outer join show_preferences on " +
                    "show_preferences.show_id = shows._id")
              .append(" where " + whereClause + " group by shows._id")
              .toString()
              .let { rawQuery(Show.TABLE, it) }
              .args(*whereArgs.toTypedArray())
              .run()
              .mapToList(ShowMapper.MAPPER)
    }

    /**
     * Looks up one show by _id together with its preference flags; when no row matches, the
     * Observable emits the null default instead of an error.
     */
    operator fun get(id: Long): Observable<Show> =
        query(SELECT("shows.*",
              "COALESCE(show_preferences.shows, 1) as shows_enabled",
              "COALESCE(show_preferences.schedule, 1) as schedule_enabled",
              "COALESCE(show_preferences.todo, 1) as todo_enabled",
              "COALESCE(show_preferences.notifications, 1) as notifications_enabled",
              "COALESCE(show_preferences.widget, 1) as widget_enabled",
              "COALESCE(show_preferences.calendar_sync, 1) as calendar_sync_enabled",
              "COALESCE(show_preferences.specials, 1) as specials_enabled")
              .FROM("shows")
              .LEFT_OUTER_JOIN("show_preferences")
              .ON("show_preferences.show_id = shows._id")
              .WHERE("_id = ?"))
              .args(id.toString())
              .run()
              .mapToOneOrDefault(ShowMapper.MAPPER, null)

    /**
     * The limit 1 is written inside the WHERE text, so at most one row with the given tvdb_id is
     * mapped, and no match gives the null default.
     */
    fun getByTvdbId(tvdbId: Long): Observable<Show> =
        query(SELECT("*").FROM("shows").WHERE("tvdb_id = ? limit 1"))
              .args(tvdbId.toString())
              .run()
              .mapToOneOrDefault(ShowMapper.MAPPER, null)

    /**
     * Lists shows whose favorite_synced flag is 0; createTable gives that column a default of 1.
     */
    val unsyncedShows: Observable<List<Show>> get() =
        query(SELECT("*").FROM("shows").WHERE("favorite_synced = ?"))
              .args("0")
              .run()
              .mapToList(ShowMapper.MAPPER)

    fun markSynced(shows: List<Show>) {
        // Same transaction pattern as saveAll: commit on completion, rollback on error.
        val transaction = newTransaction()
        // One ContentValues setting favorite_synced to 1 is shared by every update, each of which
        // targets a single show by its id.
        ContentValues(1).apply { put("favorite_synced", 1) }
              .let { values ->
                 shows.map { update("shows", values, "_id = ?", arrayOf(it.id.toString())) }
                       .let { Observable.concat(Observable.from(it)) }
                       .subscribe({ /* no-op */ }, {
                                transaction.end()
                                Timber.e(it, "An error occurred while marking shows synced." +
                                      " Rolling back transaction.")
                             }, {
                                transaction.markSuccessful()
                                transaction.end()
                                Timber.d("Marked ${shows.size} shows as synced. Transaction successful.")
                             })
              }
    }

    fun deleteAll() = delete("shows")

    /**
     * Subscribes immediately, so the delete runs when called; the outcome is only logged, not
     * returned.
     */
    fun delete(showId: Long) {
        delete("shows", "_id = ?", showId.toString())
              .subscribe({ Timber.d("Deleted show with id = $showId.") }, {
                     Timber.e(it, "An error occurred while deleting show with id = $showId.")
                  })
    }

    /**
     * New installs get every column here, including trakt_id and the tmdb columns that onUpgrade
     * adds to older databases.
     */
    override fun createTable(database: SQLiteDatabase) {
        CREATE_TABLE("shows",
              "_id INTEGER PRIMARY KEY NOT NULL",
              "tvdb_id TEXT DEFAULT ''",
              "trakt_id TEXT DEFAULT ''",
              "tmdb_id TEXT DEFAULT ''",
              "title TEXT DEFAULT ''",
              "sort_title TEXT DEFAULT ''",
              "description TEXT DEFAULT ''",
              "actors TEXT DEFAULT ''",
              "air_day TEXT DEFAULT ''",
              "air_time TEXT DEFAULT ''",
              "air_country TEXT DEFAULT ''",
              "air_timezone TEXT DEFAULT ''",
              "started INTEGER",
              "ended INTEGER",
              "classifications TEXT DEFAULT ''",
              "genres TEXT DEFAULT ''",
              "imdb_id TEXT DEFAULT ''",
              "language TEXT DEFAULT ''",
              "network TEXT DEFAULT ''",
              "rating TEXT DEFAULT ''",
              "runtime TEXT DEFAULT ''",
              "status TEXT DEFAULT ''",
              "fanart TEXT DEFAULT ''",
              "tmdb_backdrop_url TEXT DEFAULT ''",
              "poster_url TEXT DEFAULT ''",
              "tmdb_poster_url TEXT DEFAULT ''",
              "is_favorite INTEGER NOT NULL DEFAULT 0",
              "favorite_synced INTEGER NOT NULL DEFAULT 1",
              "last_updated INTEGER",
              "episodes_last_updated INTEGER")
              .execute(database)
    }

    /**
     * The checks are independent rather than else-if, so a database older than VERSION_4 receives
     * both sets of columns.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // If we're upgrading to version 4, add the trakt_id column
        if (oldVersion < TVSFDatabase.VERSION_4) {
            // If our current database version is less than 4
            // We run the migrations, in this case, add the trakt_id column
            db.execSQL("ALTER TABLE ${Show.TABLE} ADD COLUMN trakt_id TEXT DEFAULT '';")
        }
        // If we're upgrading to version 11
        if (oldVersion < TVSFDatabase.VERSION_11) {
            // Add the tmdb_id and tmdb_backdrop_url and tmdb_poster_url columns
            db.execSQL("ALTER TABLE ${Show.TABLE} ADD COLUMN tmdb_id TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE ${Show.TABLE} ADD COLUMN tmdb_backdrop_url TEXT DEFAULT '';")
            db.execSQL("ALTER TABLE ${Show.TABLE} ADD COLUMN tmdb_poster_url TEXT DEFAULT '';")
        }
    }
}
