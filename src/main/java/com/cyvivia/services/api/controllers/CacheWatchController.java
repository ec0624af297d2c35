/*
 * Watched-state operations that mark or unmark episodes in bulk, a whole series, or one season of
 * a series, each returning a boolean.
 */
package com.cyvivia.services.api.controllers;

import android.content.Context;

public interface CacheWatchController {
    boolean addWatchedEpisodes(Context context, String... episodeIds);

    boolean deleteWatchedEpisodes(Context context, String... episodeIds);

    boolean addWatchedSeries(Context context, String seriesId);

    boolean deleteWatchedSeries(Context context, String seriesId);

    /**
     * The season number is a String here, while the season tag methods take an int.
     */
    boolean addWatchedSeason(Context context, String seriesId, String seasonNum);

    boolean deleteWatchedSeason(Context context, String seriesId, String seasonNum);
}
