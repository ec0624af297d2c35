/*
 * JSON field names for series records. They add to the common keys the user's tags and favorite
 * flag, special-episode counters, popularity counts, the airing schedule, artwork URLs and
 * descriptive metadata.
 */
package com.cyvivia.services.api.controllers;

public interface SeriesFields extends CommonFields {
    String SERIES = "series";

    String STATUS_ID    = "status_id";

    /**
     * EpisodeFields also declares this name, as well as AIR_TIMEZONE and AIR_TIME. An interface
     * extending both must qualify these names, or the reference is ambiguous.
     */
    String TAGS         = "tags";
    String IS_FAVORITE  = "isfavorite";
    String AIR_TIMEZONE = "air_timezone";

    String AIR_COUNTRY            = "air_country";
    String HAS_SPECIALS           = "has_specials";
    String TOTAL_SPECIALS         = "total_specials";
    String TOTAL_WATCHED_SPECIALS = "total_watched_specials";
    String TOTAL_UPCOMING_SPECIALS = "total_upcoming_specials";

    String TOP_FAV_COUNT = "top_fav_count";
    String FAVORITE_COUNT = "favorite_count";

    String ENDED        = "ended";
    String STARTED      = "started";
    String ACTORS       = "actors";
    String AIR_DAY      = "air_day";
    String AIR_TIME     = "air_time";
    String BANNER       = "banner";
    String CLASSIFICATION = "classification";
    String DESCRIPTION  = "description";
    String FANART       = "fanart";

    /**
     * The key is singular 'genre' despite the constant's plural name.
     */
    String GENRES  = "genre";

    String NETWORK    = "network";
    String NETWORK_ID = "network_id";

    String POSTER_URL = "poster_url";
    String POSTER_THUMB_URL = "poster_thumb_url";

    String RUNTIME = "runtime";

    /**
     * This differs from SeasonFields.SEASONS, whose key is 'series_seasons'.
     */
    String SEASONS = "seasons";

    String STATUS         = "status";
    String TOTAL_EPISODES = "total_episodes";
    String TOTAL_UPCOMING = "total_upcoming";
    String TOTAL_WATCHED  = "total_watched";
    String TVDB_ID        = "tvdb_id";
    String CONTENT_RATING = "content_rating";
}
