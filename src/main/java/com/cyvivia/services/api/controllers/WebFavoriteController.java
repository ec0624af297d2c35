package com.cyvivia.services.api.controllers;

import android.content.Context;

/**
 * TAGS, AIR_TIME and AIR_TIMEZONE come from both SeriesFields and EpisodeFields, so unqualified
 * use here or in an implementer won't compile.
 */
public interface WebFavoriteController extends SeriesFields, EpisodeFields, ApiController {
    /**
     * WebTagController declares SERIES_IDS too; a class implementing both must qualify it.
     */
    String SERIES_IDS         = "seriesIds";
    String FAVORITE_BASE_URL  = BASE_URL +"favorite/";
    String ADD_FAVORITE       = FAVORITE_BASE_URL + "create/";
    String DELETE_FAVORITE    = FAVORITE_BASE_URL + "delete/";

    /**
     * Adds one or more series as tv show favorites for users.
     *
     * @param context  {@link android.content.Context} Context
     * @param user_id  {@link String} The user's id
     * @param api_key  {@link String} The user's API Key
     * @param seriesIds {@link String} The favorites' series ids
     *
     * @return boolean {@code true} if success otherwise {@code false}
     */
    boolean addFavorites(Context context, String user_id, String api_key, String... seriesIds);

    /**
     * Deletes one or more series as tv show favorites for users.
     *
     * @param context       {@link android.content.Context} Context
     * @param user_id       {@link String} The user's id
     * @param api_key       {@link String} The user's API Key
     * @param seriesIds {@link String} The unfavorites' series ids
     *
     * @return boolean {@code true} if success otherwise {@code false}
     */
    boolean deleteFavorites(Context context, String user_id, String api_key, String... seriesIds);
}
