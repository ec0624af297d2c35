/*
 * Checks how SyncUtils turns ids into Trakt sync items. Ids of the form show.season.episode are
 * grouped under the tvdb id the lookup gives for the show, season 1000 becomes season 0, and a
 * lookup result of 0 drops the show.
 */
package com.cyvivia.trakt

import com.cyvivia.trakt.util.SyncUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SyncUtilsTest {

    @Test
    fun episodesAreGroupedByShowAndSeasonWithSpecialsAsSeasonZeroAndUnmappedShowsDropped() {
        // Show 2 maps to tvdb id 0, so 2.1.1 must not appear; getValue would throw for any other
        // show id.
        val tvdbIds = mapOf(1L to 100, 2L to 0)
        val items = SyncUtils.episodeIdsToSyncItems(
                listOf("1.1.1", "1.1.2", "1.1000.3", "2.1.1"), true) { tvdbIds.getValue(it) }

        val shows = items.shows!!
        assertEquals(1, shows.size)
        assertEquals(100, shows[0].ids!!.tvdb)
        val seasons = shows[0].seasons!!.associateBy { it.number }
        assertEquals(listOf(1, 2), seasons.getValue(1).episodes!!.map { it.number })
        assertEquals(listOf(3), seasons.getValue(0).episodes!!.map { it.number })
        // The true flag sets each episode's watched_at to "released".
        assertEquals("released", seasons.getValue(1).episodes!![0].watched_at)
    }

    @Test
    fun seasonAndShowItemsSkipShowsWithoutTvdbId() {
        assertEquals(0, SyncUtils.seasonToSyncItems(7L, 1000) { 55 }.shows!![0].seasons!![0].number)
        assertNull(SyncUtils.seasonToSyncItems(7L, 2) { 0 }.shows)
        assertEquals(listOf(5), SyncUtils.showToSyncItems({ if (it == 1L) 5 else 0 }, 1L, 2L).shows!!.map { it.ids!!.tvdb })
    }
}
