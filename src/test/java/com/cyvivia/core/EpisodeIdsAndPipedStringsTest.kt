/*
 * Checks the string helpers for episode ids, pipe-joined lists and search-URL titles, and the MD5
 * hex encoding used for passwords, each against literal expected values.
 */
package com.cyvivia.core

import com.cyvivia.core.extensions.string.fromPipedString
import com.cyvivia.core.extensions.string.isValidEpisodeId
import com.cyvivia.core.extensions.string.prepForUrl
import com.cyvivia.core.utils.CryptoUtils
import com.cyvivia.core.utils.EpisodeIdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Episode ids ("show.season.episode"), the "|" lists the API and sync use, and hashed passwords. */
class EpisodeIdsAndPipedStringsTest {
    @Test
    fun episodeIdSplitsIntoShowSeasonAndEpisode() {
        assertEquals("80379", EpisodeIdUtils.getSeriesIdFromEpisodeId("80379.1000.3"))
        // The season group is parsed as a number, so 1000 keeps all its digits.
        assertEquals(1000, EpisodeIdUtils.getSeasonNumFromEpisodeId("80379.1000.3"))
        assertEquals(3, EpisodeIdUtils.getEpisodeNumFromEpisodeId("80379.1000.3"))
    }

    @Test
    fun onlyThreeGroupsOfDigitsAreAnEpisodeId() {
        assertTrue("80379.2.10".isValidEpisodeId())
        assertFalse("80379.2".isValidEpisodeId())
        // Exactly three dot-separated digit groups are required: two or four groups are rejected,
        // as are a letter in a group and the empty string.
        assertFalse("80379.2.10.1".isValidEpisodeId())
        assertFalse("80379.x.10".isValidEpisodeId())
        assertFalse("".isValidEpisodeId())
    }

    @Test
    fun pipedStringsRoundTrip() {
        val ids = listOf("1.1.1", "1.1.2")
        assertEquals(ids, ids.joinToString("|").fromPipedString())
        // Splitting keeps each part as text, so multi-digit parts stay whole.
        assertEquals(listOf("12", "3"), "12|3".fromPipedString())
    }

    @Test
    fun titlesArePreparedForSearchUrls() {
        // & becomes "and", the colon becomes a hyphen and each space becomes %20.
        assertEquals("Law%20and%20Order-%20SVU", "Law & Order: SVU".prepForUrl())
    }

    @Test
    fun passwordsAreSentAsLowerCaseHexMd5() {
        // The result is 32 lowercase hex digits, and the empty string is still hashed rather than
        // giving an empty result.
        assertEquals("5f933566e6a228758725650790720349", CryptoUtils.buildMd5Hash("password"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtils.buildMd5Hash(""))
    }
}
