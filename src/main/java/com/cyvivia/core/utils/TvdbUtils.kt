package com.cyvivia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object TvdbUtils {
    private val baseUrl = "https://www.thetvdb.com/dereferrer"
    private val showUrl = "$baseUrl/series/%d"
    /**
     * Episode links take only the episode's own id, with no show or season, e.g. "/episode/5" for
     * id 5.
     */
    private val episodeUrl = "$baseUrl/episode/%d"

    /**
     * Gets an intent that opens the specified show on thetvdb.com

     * @param context Context to get intent from
     * @param tvdbId  TvdbId of the show to open
     */
    fun getShowIntent(context: Context, tvdbId: Long): Intent {
        val tvdbUrl = showUrl.format(tvdbId)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(tvdbUrl))
    }

    /**
     * Gets an intent that opens the specified episode on thetvdb.com

     * @param context       Context to get intent from
     * @param tvdbEpisodeId TVDb Episode Id of the episode to open
     */
    fun getEpisodeIntent(context: Context, tvdbEpisodeId: Long): Intent {
        // tvdbEpisodeId must be the episode's own id, not the series id used by getShowIntent.
        val tvdbUrl = episodeUrl.format(tvdbEpisodeId)
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse(tvdbUrl))
    }
}
