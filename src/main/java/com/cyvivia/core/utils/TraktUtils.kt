package com.cyvivia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object TraktUtils {

    private val baseUrl = "https://trakt.tv"
    private val showUrl = "$baseUrl/shows/%d"
    private val episodeUrl = "$baseUrl/shows/%d/seasons/%d/episodes/%d"

    /**
     * Gets an intent that opens the specified show on trakt.tv

     * @param context Context to get intent from
     * @param traktId TraktId of the show to open
     */
    fun getShowIntent(context: Context, traktId: Long): Intent {
        // %d accepts the Long id. context is not read by this method.
        val traktUrl = showUrl.format(traktId)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(traktUrl))
    }

    /**
     * Gets an intent that opens the specified episode on trakt.tv

     * @param context    Context to get intent from
     * @param traktId    TraktId of the show that contains the episode
     * @param seasonNum  Season number of the episode to open
     * @param episodeNum Episode number of the episode to open
     */
    fun getEpisodeIntent(context: Context, traktId: Long, seasonNum: Int, episodeNum: Int): Intent {
        var seasonNumber = seasonNum
        // season 1000 is mapped to season 0
        if (seasonNumber == 1000) {
            seasonNumber = 0
        }
        val traktUrl = episodeUrl.format(traktId, seasonNumber, episodeNum)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(traktUrl))
    }
}
