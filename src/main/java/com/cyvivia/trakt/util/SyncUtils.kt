/*
 * Builds SyncItems request bodies from local ids, turning show ids into TVDB ids through a mapping
 * the caller supplies and dropping shows that map to 0. episodeIdsToSyncItems first groups
 * episodes into one node per show and per season, then assembles the result from those groups.
 * seasonToSyncItems and showToSyncItems each emit one show node marked watched at release, and
 * tvdbIdsToSyncItems takes TVDB ids as given, without mapping them.
 */
package com.cyvivia.trakt.util

import android.util.LongSparseArray
import android.util.SparseArray
import com.cyvivia.core.utils.EpisodeIdUtils
import com.cyvivia.trakt.client.TraktConstants
import com.cyvivia.trakt.model.ShowIds
import com.cyvivia.trakt.model.SyncEpisode
import com.cyvivia.trakt.model.SyncItems
import com.cyvivia.trakt.model.SyncSeason
import com.cyvivia.trakt.model.SyncShow
import java.util.Date

object SyncUtils {
    fun episodeIdsToSyncItems(
            episodeIds: List<String>,
            watchedOnReleaseDate: Boolean = false,
            mapShowIdToTvdbId: (Long) -> Int
    ): SyncItems {
        // Serializes use of the shared ISO_8601_DATE_FORMAT object with any other code that locks
        // on it; the lock covers the whole build.
        synchronized(TraktConstants.ISO_8601_DATE_FORMAT) {
            val items = SyncItems()
            val showIdToTvdbId = LongSparseArray<Int?>() // Cache of mappings.
            // showIdToTvdbId caches TVDB ids by show id, showByTvdbId holds the SyncShow for each
            // TVDB id, and seasonsByTvdbId holds that show's seasons keyed by season number, so
            // repeated shows and seasons reuse one node.
            val showByTvdbId = SparseArray<SyncShow>()
            val seasonsByTvdbId = SparseArray<SparseArray<SyncSeason>>()

            // Every episode in the call gets the same watchedAt: either the literal released or
            // the current time, formatted once here.
            val watchedAt = if (watchedOnReleaseDate) "released" else
                TraktConstants.ISO_8601_DATE_FORMAT.format(Date())

            episodeIds.forEach { episodeId ->
                val showId: Long = EpisodeIdUtils.getSeriesIdFromEpisodeId(episodeId).toLong()
                // Season 1000 becomes 0, as in seasonToSyncItems; any other season number passes
                // through unchanged.
                val seasonNumber =
                        (EpisodeIdUtils.getSeasonNumFromEpisodeId(episodeId).takeIf
                        { it != 1000 }) ?: 0
                val episodeNumber = EpisodeIdUtils.getEpisodeNumFromEpisodeId(episodeId)
                val syncEpisode = SyncEpisode().season(seasonNumber).number(episodeNumber)
                        .watchedAt(watchedAt)

                // A cached 0 is not null, so a show that maps to 0 is looked up only once and then
                // skipped for each of its episodes.
                var tvdbId = showIdToTvdbId[showId]
                if (tvdbId == null) {
                    tvdbId = mapShowIdToTvdbId(showId)  // Cache
                    showIdToTvdbId.put(showId, tvdbId)
                }

                if (tvdbId == 0)
                    return@forEach // Don't sync shows that aren't on TVDB.

                var syncShow: SyncShow? = showByTvdbId[tvdbId]
                if (syncShow == null) {
                    syncShow = SyncShow().id(ShowIds.tvdb(tvdbId))
                    showByTvdbId.put(tvdbId, syncShow)
                }
                var syncSeasons: SparseArray<SyncSeason>? = seasonsByTvdbId[tvdbId]
                if (syncSeasons == null) {
                    syncSeasons = SparseArray()
                    seasonsByTvdbId.put(tvdbId, syncSeasons)
                }
                // Example: ids for one show's S1E1, S1E2 and S2E1 give a single SyncShow whose
                // season 1 holds two episodes and whose season 2 holds one.
                var syncSeason: SyncSeason? = syncSeasons[seasonNumber]
                if (syncSeason == null) {
                    syncSeason = SyncSeason().number(seasonNumber)
                    syncSeasons.put(seasonNumber, syncSeason)
                }
                syncSeason.episodes(syncEpisode)
            }

            // Walk though accumulated data
            for (i in 0..showByTvdbId.size() - 1) {
                val tvdbId = showByTvdbId.keyAt(i)
                val show = showByTvdbId[tvdbId]
                // Each TVDB id in showByTvdbId was also put in seasonsByTvdbId, so seasons is
                // never null here.
                val seasons = seasonsByTvdbId[tvdbId]
                for (j in 0..seasons.size() - 1) {
                    val season = seasons[seasons.keyAt(j)]
                    show.seasons(season)
                }
                items.shows(show)
            }

            return items
        }
    }

    fun seasonToSyncItems(showId: Long, season: Int, mapShowIdToTvdbId: (Long) -> Int): SyncItems {
        val items = SyncItems()
        // Specials are kept as season 1000 and sent as season 0.
        val traktSeason = if (season != 1000) season else 0
        // A TVDB id of 0 leaves items empty; otherwise watchedAt is set on the season node, not on
        // episodes.
        val tvdbId = mapShowIdToTvdbId(showId)
        if (tvdbId != 0) {
            items.shows(SyncShow().id(ShowIds.tvdb(tvdbId))
                    .seasons(SyncSeason().number(traktSeason).watchedAt("released")))
        }
        return items
    }

    fun showToSyncItems(mapShowIdToTvdbId: (Long) -> Int,
                        vararg showIds: Long): SyncItems {
        val items = SyncItems()
        for (showId in showIds) {
            // Each id is mapped on its own, with no cache; ids that map to 0 are dropped, so items
            // can come back empty.
            val tvdbId = mapShowIdToTvdbId(showId)
            if (tvdbId != 0) {
                items.shows(SyncShow().id(ShowIds.tvdb(tvdbId))
                        .watchedAt("released"))
            }
        }
        return items
    }

    fun tvdbIdsToSyncItems(vararg tvdbIds: Int): SyncItems {
        val items = SyncItems()
        // Unlike the other builders, this one filters no id, so every value given is sent.
        for (tvdbId in tvdbIds) {
            items.shows(SyncShow().id(ShowIds.tvdb(tvdbId))
                    .watchedAt("released"))
        }
        return items
    }

}
