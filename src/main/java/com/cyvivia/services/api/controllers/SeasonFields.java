/*
 * JSON field names for per-season records: owning series, season number, and watched, total and
 * upcoming episode counts.
 */
package com.cyvivia.services.api.controllers;

public interface SeasonFields {
    String SERIES_ID        = "series_id";
    String SEASON_NUM       = "season_num";
    String TOTAL_WATCHED    = "total_watched";
    String TOTAL_EPISODES   = "total_episodes";
    String TOTAL_UPCOMING   = "total_upcoming";
    String SEASONS          = "series_seasons";
}
