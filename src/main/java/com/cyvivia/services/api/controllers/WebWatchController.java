package com.cyvivia.services.api.controllers;

import android.content.Context;

/**
 * Defines data access methods for watch features in the API
 */
public interface WebWatchController extends ApiController, EpisodeFields, SeasonFields, SeriesFields {
    /**
     * Key names for the series, season and episode ids, kept beside the endpoints that act on
     * those ids.
     */
    public static final String EPISODE_IDS = "episodeIds";
    public static final String SEASON_NUM = "seasonNum";
    public static final String SERIES_ID = "seriesId";

    /**
     * Ends with a slash so each action path appends directly, and each action path ends with a
     * slash too.
     */
    public static final String WATCH_BASE_URL = "https://api.seriesapp.example/v2/watch/";
    public static final String ADD_WATCHED_SERIES = WATCH_BASE_URL +"addSeries/";
    public static final String ADD_WATCHED_SEASON = WATCH_BASE_URL +"addSeason/";
    /**
     * The episode endpoints use plural paths, matching the varargs methods that pass several
     * episode ids in one call.
     */
    public static final String ADD_WATCHED_EPISODE= WATCH_BASE_URL +"addEpisodes/";
    public static final String DELETE_WATCHED_SERIES= WATCH_BASE_URL +"deleteSeries/";
    public static final String DELETE_WATCHED_SEASON= WATCH_BASE_URL +"deleteSeason/";
    public static final String DELETE_WATCHED_EPISODE= WATCH_BASE_URL +"deleteEpisodes/";

    /**
     * Marks seriesId as watched
     *
     * @param ctx context
     * @return true if successful
     */
    public boolean addWatchedSeries(Context ctx, String userId, String authToken, String seriesId);

    /**
     * Marks seasonNum as watched in seriesId
     *
     * @param ctx context
     * @return true if successful
     */
    public boolean addWatchedSeason(Context ctx, String userId ,String authToken, String seriesId, String seasonNum);

    /**
     * Marks each of the given episodes as watched
     *
     * @param ctx context
     * @param episodeIds ids of the episodes
     * @return true if successful
     */
    public boolean addWatchedEpisodes(Context ctx, String userId, String authToken, String... episodeIds);


    /**
     * removes seriesId as watched
     *
     * @param ctx context
     * @return true if successful
     */
    public boolean deleteWatchedSeries(Context ctx, String userId, String authToken, String seriesId);

    /**
     * removes seasonNum as watched in seriesId
     *
     * @param ctx context
     * @return true if successful
     */
    public boolean deleteWatchedSeason(Context ctx, String userId ,String authToken, String seriesId, String seasonNum);

    /**
     * removes each of the given episodes as watched
     *
     * @param ctx context
     * @param episodeIds ids of the episodes
     * @return true if successful
     */
    public boolean deleteWatchedEpisodes(Context ctx, String userId, String authToken, String... episodeIds);
}
