/*
 * Each getter splits on dots and takes one part. Too few parts throw IndexOutOfBoundsException,
 * and a non-numeric season or episode throws NumberFormatException.
 */
package com.cyvivia.core.utils

/**
 * An episode id is "seriesId.seasonNum.episodeNum", e.g. "123.2.5".
 */
object EpisodeIdUtils {
    fun getSeriesIdFromEpisodeId(episodeId: String): String = episodeId.split(".")[0]

    fun getSeasonNumFromEpisodeId(episodeId: String): Int = episodeId.split(".")[1].toInt()

    fun getEpisodeNumFromEpisodeId(episodeId: String): Int = episodeId.split(".")[2].toInt()
}
