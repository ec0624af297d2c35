package com.cyvivia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object TmdbUtils {
    private val baseUrl = "https://www.themoviedb.org/tv"
    private val showUrl = "$baseUrl/%d"
    private val episodeUrl = "$baseUrl/%d/season/%d/episode/%d"

    /**
     * Gets an intent that opens the specified show on themoviedb.org

     * @param context Context to get intent from
     * @param tmdbId  TmdbId of the show to open
     */
    fun getShowIntent(context: Context, tmdbId: Long): Intent {
        // %d accepts the Long id. context is not read by this method.
        val tmdbUrl = showUrl.format(tmdbId)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(tmdbUrl))
    }

    /**
     * Gets an intent that opens the specified episode on themoviedb.org

     * @param context    Context to get intent from
     * @param tmdbId     TmdbId of the show that contains the episode
     * @param seasonNum  Season number of the episode to open
     * @param episodeNum Episode number of the episode to open
     */
    fun getEpisodeIntent(context: Context, tmdbId: Long, seasonNum: Int, episodeNum: Int): Intent {
        var seasonNumber = seasonNum
        // season 1000 is mapped to season 0
        if (seasonNumber == 1000) {
            seasonNumber = 0
        }
        val tmdbUrl = episodeUrl.format(tmdbId, seasonNumber, episodeNum)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(tmdbUrl))
    }
}
