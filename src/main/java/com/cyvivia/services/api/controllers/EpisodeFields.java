/*
 * JSON field names for episode records, adding to the common id, title and rating keys the air
 * schedule, DVD placement, credits, watched flag and tags.
 */
package com.cyvivia.services.api.controllers;

public interface EpisodeFields extends CommonFields {
    String EPISODES           = "episodes";
    String EPISODE            = "episode";
    String TOTAL_EPISODE_NUM  = "total_episode_num";
    String EPISODE_NUM        = "episode_num";
    String AIR_DATE           = "air_date";
    String OVERVIEW           = "overview";
    String PRODUCTION_NUM     = "production_num";
    /**
     * The key has no underscore, unlike the snake_case keys around it.
     */
    String IS_WATCHED         = "iswatched";
    String TAGS               = "tags";
    String IMAGE_URL          = "image_url";
    String DIRECTOR           = "director";
    String GUEST_STARS        = "guest_stars";
    String WRITER             = "writer";
    String DVD_SEASON         = "dvd_season";
    /**
     * The key ends in 'episodenumber', not the '_num' suffix that EPISODE_NUM uses.
     */
    String DVD_EPISODE_NUM    = "dvd_episodenumber";
    String DVD_DISC_ID        = "dvd_discid";
    String DVD_CHAPTER        = "dvd_chapter";
    String AIR_TIME           = "air_time";
    String AIR_TIMEZONE       = "air_timezone";
    String SCHEDULE           = "schedule";
    String SEASON_NUM         = "season_num";
}
