/*
 * Reads and writes TV episode rows in the episodes table through a sqlbrite Dao subclass, and
 * returns RxJava 1 Observables from its queries and writes. Most queries left-join the shows
 * table, and some also join preferences and tags, so each Episode built by EpisodeMapper carries
 * show fields. The bulk writes (replaceAll, markSynced, markEpisodes) open a transaction first,
 * then concatenate per-row insert or update Observables so they run one after another. They mark
 * the transaction successful only when every step completes, and on an error they end it unmarked.
 * The watch-state writes set watch_synced to 0 when the caller passes synced = false, and
 * unsyncedEpisodes and markSynced read and clear that flag. createTable and onUpgrade define the
 * table, its unique episode_id and its indexes.
 */
package com.cyvivia.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.hannesdorfmann.sqlbrite.dao.Dao
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeMapper
import com.cyvivia.data.api.model.Season
import com.cyvivia.data.api.model.SeasonMapper
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.data.api.model.ShowEpisodeCountsMapper
import com.cyvivia.data.api.model.Tag

import java.util.TimeZone

import rx.Observable

import timber.log.Timber

class EpisodeDao : Dao() {
    /**
     * Because episode_id is UNIQUE, CONFLICT_REPLACE swaps out any existing row with the same
     * episode_id. The insert result is dropped and the given episode is emitted instead.
     */
    fun save(episode: Episode): Observable<Episode> =
        insert(Episode.TABLE, episode.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
            .flatMap { Observable.just(episode) }

    /**
     * Deletes every episode of the show, then inserts the given ones, all in one transaction. It
     * subscribes as soon as it is called and hands the caller no Observable, so the work starts
     * here and nothing reports back.
     */
    fun replaceAll(showId: Long, episodes: Collection<Episode>) {
        val transaction = newTransaction()

        // deleteAll is placed first so concat runs it before any insert; in any other order it
        // would wipe rows just inserted. With an empty collection the show is left with no
        // episodes.
        val operations = mutableListOf<Observable<out Any>>(deleteAll(showId))

        for (episode in episodes) {
            operations.add(insert(Episode.TABLE, episode.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE))
        }

        // concat subscribes to each operation only after the previous one completes, and the first
        // error stops the chain.
        Observable.concat(Observable.from(operations))
            .subscribe({
            }, {
                // Ending without markSuccessful rolls back the whole batch, including the delete,
                // so the show keeps its old episodes.
                transaction.end()
                Timber.e(it, "An error occurred while saving episodes. Rolling back transaction.")
            }, {
                // markSuccessful has to come before end, or end would roll the work back.
                transaction.markSuccessful()
                transaction.end()
                Timber.d("Saved episodes for show $showId. Transaction successful.")
            })
    }

    /**
     * Selects rows whose watch_synced is 0, which the mark methods write when called with synced =
     * false.
     */
    val unsyncedEpisodes: Observable<List<Episode>> get() = query(SELECT("*")
        .FROM(Episode.TABLE)
        .WHERE("watch_synced = ?"))
        .args("0")
        .run()
        .mapToList(EpisodeMapper.MAPPER)

    /**
     * Loads full rows through EpisodeMapper and keeps only each id. toList inside flatMap turns
     * each emitted list into one list of ids, because Observable.from completes after the last
     * element.
     */
    fun getWatchedEpisodeIds(): Observable<List<String>> = query(SELECT("episode_id")
        .FROM(Episode.TABLE)
        .WHERE("is_watched = ?"))
        .args("1")
        .run()
        .mapToList(EpisodeMapper.MAPPER)
        .flatMap { episodes ->
            Observable.from(episodes).map { it.id }.toList()
        }

    /**
     * One ContentValues object is shared by every update and sets watch_synced to 1 by episode_id.
     * An empty list gives an empty concat, which completes at once and commits a transaction that
     * changed nothing.
     */
    fun markSynced(episodes: List<Episode>) {
        val transaction = newTransaction()
        val values = ContentValues(1)
        values.put("watch_synced", 1)

        val operations = episodes
            .mapTo(ArrayList<Observable<Int>>(episodes.size)) { episode ->
                update(Episode.TABLE, values, "episode_id = ?", episode.id)
            }

        Observable.concat(Observable.from(operations))
            .subscribe({
            }, {
                transaction.end()
                Timber.e(it, "An error occurred while marking episodes synced. Rolling back transaction.")
            }, {
                transaction.markSuccessful()
                transaction.end()
                Timber.d("Successfully marked ${episodes.size} episodes synced. Transaction successful.")
            })
    }

    /**
     * Emits the number of rows deleted for the series. The doOnNext and doOnError calls only log.
     * replaceAll uses this as its first step.
     */
    fun deleteAll(seriesId: Long): Observable<Int> =
        delete(Episode.TABLE, "series_id = ?", seriesId.toString())
            .doOnNext { Timber.d("Deleted $it episodes for series $seriesId.") }
            .doOnError { Timber.e(it, "An error occurred while deleting episodes for $seriesId.") }

    /**
     * Has no where clause, so it clears every episode of every show.
     */
    fun deleteAll(): Observable<Int> =
        delete(Episode.TABLE)

    /**
     * Thanks to the left join, an episode with no matching show row is still returned, with null
     * show columns. When no row has that episode_id, mapToOneOrDefault emits null.
     */
    fun getEpisode(episodeId: String): Observable<Episode> = query(SELECT("episodes.*",
            "shows.title as show_title",
            "shows.sort_title as show_sort_title",
            "shows.poster_url as show_poster_url",
            "shows.network as show_network",
            "shows.runtime as show_runtime"
        )
        .FROM(Episode.TABLE)
        .LEFT_OUTER_JOIN("shows").ON("shows._id = episodes.series_id")
        .WHERE("episode_id=?")
    )
        .args(episodeId)
        .run()
        .mapToOneOrDefault(EpisodeMapper.MAPPER, null)

    /**
     * series_id is a TEXT column, so the Long id is bound as its string form. Rows come back in
     * total_episode_num order.
     */
    fun getEpisodes(showId: Long): Observable<List<Episode>> = query(SELECT("*")
        .FROM(Episode.TABLE)
        .WHERE("series_id = ?")
        .ORDER_BY("total_episode_num asc"))
        .args(showId.toString())
        .run()
        .mapToList(EpisodeMapper.MAPPER)

    /**
     * Same as the show query above, with season_num as a second bound filter.
     */
    fun getEpisodes(showId: Long, season: Int): Observable<List<Episode>> = query(SELECT("*")
        .FROM(Episode.TABLE)
        .WHERE("series_id = ? and season_num = ?")
        .ORDER_BY("total_episode_num asc"))
        .args(showId.toString(), season.toString())
        .run()
        .mapToList(EpisodeMapper.MAPPER)

    /**
     * Builds a where clause of two groups joined by AND. The first is an air_date_time window
     * whose ends are open or closed by flag, and the second is a tag filter or a favourites
     * filter. For example, start=100 inclusive, end=200 exclusive and tags [3,7] give
     * "(air_date_time >= ? AND air_date_time < ?) AND (1=0 OR (show_tags.tag_id in (?,?)))" with
     * args ["100","200","3","7"].
     */
    fun getEpisodesBetween(start: Long, startInclusive: Boolean, end: Long, endInclusive: Boolean, filterTags: List<Long>?): Observable<List<Episode>> {
        val builder = StringBuilder("(")
                .append("air_date_time")
                .append(" >")
                .append(if (startInclusive) "=" else "")
                .append(" ? AND ")
                .append("air_date_time")
                .append(" <")
                .append(if (endInclusive) "=" else "")
                .append(" ?) AND (")

        // The order of args must follow the order of the placeholders: start, then end, then the
        // tag ids or the favourite flag.
        val args = mutableListOf(start.toString(), end.toString())

        // We build our where clause differently if we filter by tag.
        val tagParams = StringBuilder()

        // This is just to handle building our selection IN (...) list of tags.
        if (filterTags != null && !filterTags.isEmpty()) {
            // Each tag adds one "?" and one bound arg, with commas only between them, so n tags
            // give exactly n placeholders.
            tagParams.append(" in (")

            run {
                val iterator = filterTags.listIterator()

                while (iterator.hasNext()) {
                    args.add(iterator.next().toString())
                    tagParams.append("?")

                    if (iterator.hasNext()) {
                        tagParams.append(",")
                    }
                }
            }

            tagParams.append(")")

            // Since "1=0" is always false, this group reduces to the tag test: episodes of shows
            // carrying any of the given tags.
            builder.append("1=0")
                .append(" OR (")
                .append("show_tags")
                .append(".")
                .append("tag_id")
                .append(tagParams)
                .append(")")
        } else {
            // With null or empty tags, only episodes of shows marked favourite are returned, and
            // "1" binds is_favorite.
            builder.append("1=0")
                .append(" OR shows.is_favorite = ?")

            args.add("1")
        }

        // Closes the second group that was opened at the end of the time window.
        builder.append(")")

        // COALESCE gives 1 for each preference when a show has no show_preferences row. Grouping
        // by air_date and episode_id folds together the repeated rows that appear when a show has
        // several tags. The sort runs by air time, then show sort title, then episode number.
        return query(
                SELECT("episodes.*",
                        "shows.title as show_title",
                        "shows.sort_title as show_sort_title",
                        "shows.poster_url as show_poster_url",
                        "shows.network as show_network",
                        "shows.runtime as show_runtime",
                        "COALESCE(show_preferences.schedule, 1) as show_schedule_enabled",
                        "COALESCE(show_preferences.todo, 1) as show_todo_enabled",
                        "COALESCE(show_preferences.notifications, 1) as show_notifications_enabled",
                        "COALESCE(show_preferences.widget, 1) as show_widget_enabled",
                        "COALESCE(show_preferences.calendar_sync, 1) as show_calendar_sync_enabled")
                        .FROM(Episode.TABLE)
                        .LEFT_OUTER_JOIN("shows").ON("shows._id = episodes.series_id")
                        .LEFT_OUTER_JOIN("show_preferences").ON("show_preferences.show_id = episodes.series_id")
                        .LEFT_OUTER_JOIN("show_tags").ON("show_tags.series_id=shows._id AND show_tags.deleted = 0")
                        .LEFT_OUTER_JOIN("tags").ON("tags._id=show_tags.tag_id AND tags.deleted = 0")
                        .WHERE(builder.toString())
                        .GROUP_BY("air_date, episodes.episode_id")
                        .ORDER_BY("air_date_time ASC, show_sort_title ASC, total_episode_num ASC")
        )
                .args(*args.toTypedArray())
                .run()
                .mapToList(EpisodeMapper.MAPPER)
    }

    /**
     * Gets the first unwatched episode for each of the given shows.
     */
    fun getFirstUnwatchedEpisode(includeToday: Boolean, includeUpcoming: Boolean, includeSpecials: Boolean, vararg showId: Long): Observable<List<Episode>> {
        // The shows are written into the SQL as literal numbers, but the flags are bound, so args
        // must follow the order in which the conditions are appended.
        val args = mutableListOf<String>()
        val selection = "is_watched = ? and series_id in (${showId.joinToString(",")})"
        val builder = StringBuilder(selection)

        // Binds is_watched = 0, which is always the first placeholder.
        args.add("0")

        if (!includeSpecials) {
            builder.append(" and is_special = ?")
            args.add("0")
        }

        // Don't include episodes that are still upcoming
        if (!includeUpcoming) {
            // Episodes that air after this cutoff are left out: the end value from getTodayEnd
            // when includeToday is set, otherwise the value from getUpcomingStart.
            val time = (if(includeToday) TimeConversion.getTodayEnd() else TimeConversion.getUpcomingStart()).toString()
            builder.append(" and air_date_time <= ?")
            args.add(time)
        }

        // Grouping by series_id gives one row per show that still has an unwatched episode passing
        // the filters. The shows are then ordered by their row's total_episode_num.
        return query(SELECT("episodes.*", "shows.title as show_title")
                .FROM(Episode.TABLE)
                .LEFT_OUTER_JOIN("shows").ON("shows._id = episodes.series_id")
                .WHERE(builder.toString())
                .GROUP_BY("series_id")
                // The row of the lowest number stands for its show; a special is number 0, which
                // must still count as found.
                .HAVING("min(total_episode_num) >= 0")
                .ORDER_BY("total_episode_num asc"))
                .args(*args.toTypedArray())
                .run()
                .mapToList(EpisodeMapper.MAPPER)
    }

    /**
     * When synced is true, watch_synced is left as it was, not set to 1; only markSynced sets it
     * to 1.
     */
    fun markEpisodeWatched(episodeId: String, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 1)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "episode_id = ?", episodeId)
    }

    fun markEpisodesWatched(episodeIds: List<String>, synced: Boolean): Observable<Int> = markEpisodes(episodeIds, true, synced)

    fun markEpisodesUnwatched(episodeIds: List<String>, synced: Boolean): Observable<Int> = markEpisodes(episodeIds, false, synced)

    /**
     * fromCallable defers the work until subscription. The emitted count is the number of ids
     * given, not the number of rows the updates changed.
     */
    private fun markEpisodes(episodeIds: List<String>, watched: Boolean, synced: Boolean): Observable<Int> = Observable.fromCallable {
        val transaction = newTransaction()
        val values = ContentValues(2)

        values.put("is_watched", if (watched) 1 else 0)

        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }

        val operations = episodeIds
            .mapTo(ArrayList<Observable<Int>>(episodeIds.size)) { episodeId ->
                update(Episode.TABLE, values, "episode_id = ?", episodeId)
            }

        // The blocking subscribe makes the callable wait until the commit or rollback has run
        // before it emits the count.
        Observable.concat(Observable.from(operations))
            .toBlocking()
            .subscribe({
            }, {
                transaction.end()
                Timber.e(it, "An error occurred while marking episodes watched or unwatched. Rolling back transaction.")
            }, {
                transaction.markSuccessful()
                transaction.end()
                Timber.d("Successfully marked ${episodeIds.size} as watched or unwatched. Transaction successful.")
            })

        operations.size
    }

    /**
     * Mirrors markEpisodeWatched with is_watched = 0.
     */
    fun markEpisodeUnwatched(episodeId: String, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 0)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "episode_id = ?", episodeId)
    }

    /**
     * Covers every episode of the show, whatever its season.
     */
    fun markEpisodesWatched(showId: Long, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 1)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "series_id = ?", showId.toString())
    }

    fun markEpisodesUnwatched(showId: Long, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 0)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "series_id = ?", showId.toString())
    }

    /**
     * Limits the change to one season of the show. The columns match the composite index on
     * (series_id, season_num).
     */
    fun markEpisodesWatched(showId: Long, season: Int, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 1)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "series_id = ? and season_num = ?",
                showId.toString(), season.toString())
    }

    fun markEpisodesUnwatched(showId: Long, season: Int, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 0)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        return update(Episode.TABLE, values, "series_id = ? and season_num = ?",
                showId.toString(),
                season.toString())
    }

    /**
     * The cutoff is the current time plus the offset TimeConversion returns for the default time
     * zone; an offset of 3,600,000 ms, for example, moves it one hour later. The strict "<" leaves
     * an episode whose time equals the cutoff unwatched.
     */
    fun markAiredEpisodesWatched(showId: Long, synced: Boolean): Observable<Int> {
        val values = ContentValues(2)
        values.put("is_watched", 1)
        if (!synced) {
            // If we have not synced, mark it as not synced
            values.put("watch_synced", 0)
        }
        val eastern = System.currentTimeMillis() + TimeConversion.getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())

        return update(Episode.TABLE, values, "series_id = ? and air_date_time < ?", showId.toString(), eastern.toString())
    }

    /**
     * Uses the same cutoff formula as markAiredEpisodesWatched, so both select the same episodes
     * at the same moment.
     */
    fun getAiredEpisodes(showId: Long): Observable<List<Episode>> {
        val eastern = System.currentTimeMillis() + TimeConversion.getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())

        return query(SELECT("episodes.*")
                .FROM(Episode.TABLE)
                .WHERE("series_id = ? and air_date_time < ?")
                .ORDER_BY("total_episode_num asc"))
                .args(showId.toString(), eastern.toString())
                .run()
                .mapToList(EpisodeMapper.MAPPER)
    }

    /**
     * Binds the tag's id and "0" to the tag_id and deleted filters.
     */
    fun getEpisodesWithTag(tag: Tag): Observable<List<Episode>> = query(SELECT("episodes.*", "shows.title as show_title", "shows.sort_title as show_sort_title", "shows.poster_url as show_poster_url", "shows.runtime as show_runtime")
            .FROM(Episode.TABLE)
            .LEFT_OUTER_JOIN("shows")
            .ON("shows._id = episodes.series_id")
            .LEFT_OUTER_JOIN("episode_tags")
            .ON("episode_tags.episode_id = episodes.episode_id")
            .WHERE("tag_id = ? AND deleted = ?"))
            .args("" + tag.id, "0")
            .run()
            .mapToList(EpisodeMapper.MAPPER)

    /**
     * The inner select limits the rows to the given shows, and the outer one groups them by
     * series_id and counts with conditional sums. For a show with 10 episodes, 2 of them specials,
     * where one special is watched and airs after the cutoff, total_specials is 2 and
     * total_watched_upcoming_specials is 1. A show with no episodes gives no row.
     */
    fun getShowEpisodeCounts(includeToday: Boolean, vararg showId: Long): Observable<List<ShowEpisodeCounts>> {
        val selection = "in (${showId.joinToString(",")})"
        val time = if (includeToday) TimeConversion.getTodayEnd().toString() else TimeConversion.getUpcomingStart().toString()
        // One copy of the cutoff for each of the six "air_date_time > ?" placeholders. Adding
        // another such column needs another copy here.
        val args = mutableListOf(time, time, time, time, time, time)

        return rawQuery(Episode.TABLE, "select count(*) as total_episodes,series_id as show_id," +
                "sum(case is_watched when 1 then 1 else 0 end) as total_watched," +
                "sum(case is_watched when 0 then 1 else 0 end) as total_unwatched," +
                "sum(case when is_special = 1 then 1 else 0 end) as total_specials," +
                "sum(case when is_special = 1 and is_watched = 1 then 1 else 0 end) as total_watched_specials," +
                "sum(case when is_special = 1 and is_watched = 0 then 1 else 0 end) as total_unwatched_specials," +
                "sum(case when air_date_time > ? then 1 else 0 end) as total_upcoming," +
                "sum(case when air_date_time > ? and is_watched = 1 then 1 else 0 end) as total_watched_upcoming," +
                "sum(case when air_date_time > ? and is_watched = 0 then 1 else 0 end) as total_unwatched_upcoming," +
                "sum(case when is_special = 1 and air_date_time > ? then 1 else 0 end) as total_upcoming_specials," +
                "sum(case when is_special = 1 and air_date_time > ? and is_watched = 1 then 1 else 0 end) as total_watched_upcoming_specials," +
                "sum(case when is_special = 1 and air_date_time > ? and is_watched = 0 then 1 else 0 end) as total_unwatched_upcoming_specials from (" +
                "select is_watched, is_special, air_date_time, series_id from episodes where series_id $selection) as e group by e.series_id")
                .args(*args.toTypedArray())
                .run()
                .mapToList(ShowEpisodeCountsMapper.MAPPER)
    }

    /**
     * Returns one row per distinct season_num of the show. There is no ORDER BY, so the order of
     * seasons is not fixed.
     */
    fun getSeasons(showId: Long): Observable<List<Season>> = query(SELECT("distinct season_num", "series_id")
            .FROM(Episode.TABLE)
            .WHERE("series_id = ?"))
            .args(showId.toString())
            .run()
            .mapToList(SeasonMapper.MAPPER)

    /**
     * The UNIQUE constraint on episode_id is what lets CONFLICT_REPLACE in save and replaceAll
     * overwrite by episode_id. watch_synced defaults to 1, so newly inserted rows count as synced.
     */
    override fun createTable(database: SQLiteDatabase) {
        CREATE_TABLE(
            Episode.TABLE, "_id INTEGER PRIMARY KEY AUTOINCREMENT",

            "episode_id TEXT NOT NULL",
            "series_id TEXT NOT NULL",
            "season_num INTEGER NOT NULL",
            "episode_num INTEGER NOT NULL",

            "total_episode_num INTEGER",
            "production_num TEXT DEFAULT ''",
            "title TEXT NOT NULL",
            "directors TEXT DEFAULT ''",
            "guest_stars TEXT DEFAULT ''",
            "imdb_id TEXT DEFAULT ''",
            "tvdb_episode_id TEXT DEFAULT '0'",
            "language TEXT DEFAULT ''",
            "overview TEXT DEFAULT ''",
            "rating TEXT DEFAULT ''",
            "writers TEXT DEFAULT ''",
            "image_url TEXT DEFAULT ''",
            "is_watched INTEGER NOT NULL DEFAULT 0",
            "is_special INTEGER NOT NULL DEFAULT 0",
            "watch_synced INTEGER NOT NULL DEFAULT 1",

            "air_date TEXT",
            "air_time TEXT",
            "air_timezone TEXT",
            "air_date_time INTEGER NOT NULL DEFAULT 0",
            "sort_time INTEGER NOT NULL",

            "CONSTRAINT uc_episodes_id UNIQUE (episode_id)"
        ).execute(database)

        // Build all our indexes
        database.execSQL("CREATE INDEX IF NOT EXISTS episodes_series_id ON episodes (series_id)")
        // Supports the air_date_time range filters and the sort in getEpisodesBetween, and the
        // cutoff comparisons.
        database.execSQL("CREATE INDEX IF NOT EXISTS episodes_air_date_time ON episodes (air_date_time)")
        database.execSQL("CREATE INDEX IF NOT EXISTS episodes_is_watched ON episodes (is_watched)")
        database.execSQL("CREATE INDEX IF NOT EXISTS episodes_is_special ON episodes (is_special)")
        // Serves the lookups that filter by both series_id and season_num.
        database.execSQL("CREATE INDEX IF NOT EXISTS episodes_series_id_season_num ON episodes (series_id, season_num)")
    }

    /**
     * Databases created before VERSION_12 lack tvdb_episode_id, and their existing rows get the
     * '0' default. New databases already have the column from createTable.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < TVSFDatabase.VERSION_12) {
            db.execSQL("ALTER TABLE episodes ADD COLUMN tvdb_episode_id TEXT DEFAULT '0';")
        }
    }
}
