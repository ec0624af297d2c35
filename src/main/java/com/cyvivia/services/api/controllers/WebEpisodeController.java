package com.cyvivia.services.api.controllers;

import android.content.Context;

import org.codehaus.jackson.JsonNode;

/**
 * Both getters take a user id and API key and return the raw JSON tree.
 */
public interface WebEpisodeController extends ApiController {
    String EPISODE_BASE_URL  = BASE_URL + "episodes/";
    String ALL               = EPISODE_BASE_URL + "all/";
    /**
     * Request parameters are camelCase, while EpisodeFields and CommonFields hold the snake_case
     * response names such as series_id.
     */
    String SERIES_ID         = "seriesId";
    String EPISODE_ID        = "episodeId";
    String GET_EPISODE       = EPISODE_BASE_URL + "get/";

    /**
     * Get all upcoming and watched episodes for the user and specified series
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     * @param series_id {@link String} The series' id
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getAllEpisodesForSeries(Context context, String user_id, String api_key, String series_id);

    /**
     * Get the episode for the specified episode_id
     *
     * @param context  {@link android.content.Context} Context
     * @param user_id  {@link String} The user's id
     * @param api_key  {@link String} The user's API Key
     * @param episode_id {@link String} The episode's id
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getEpisode(Context context, String user_id, String api_key, String episode_id);
}
