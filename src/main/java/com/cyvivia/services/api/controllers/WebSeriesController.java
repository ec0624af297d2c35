package com.cyvivia.services.api.controllers;

import android.content.Context;

import com.cyvivia.services.api.model.Show;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;

/**
 * Only search and getTopFavs return parsed Show lists; the rest return the raw JSON tree. search
 * takes limit before user_id and api_key, and getTopFavs puts them last; all are Strings, so a
 * swapped argument still compiles.
 */
public interface WebSeriesController extends ApiController {
    String SERIES_BASE_URL   = BASE_URL + "series/";
    String GET_SERIES        = SERIES_BASE_URL + "get/";
    String ALL_TAGGED        = SERIES_BASE_URL + "allTagged/";
    String GET_FAVORITES     = SERIES_BASE_URL + "favs/";
    String SEARCH            = SERIES_BASE_URL + "search/";
    String SUGGESTIONS       = SERIES_BASE_URL + "suggestions/";
    String GET_SERIES_BY_TVDB_ID = SERIES_BASE_URL + "getByTvdbId/";
    String TOP_FAVORITES     = SERIES_BASE_URL + "topFavs/";

    /**
     * AMOUNT pairs with getTopFavs' int amount; LIMIT pairs with search's String limit.
     */
    String AMOUNT            = "amount";
    /**
     * Request parameters are plural; the matching response fields in SeriesFields are
     * classification and genre.
     */
    String CLASSIFICATIONS   = "classifications";
    String GENRES            = "genres";
    String QUERY             = "query";
    String TAG_ID            = "tagId";
    String LIMIT             = "limit";
    String SINCE             = "since";
    String STATUSES          = "statuses";


    /**
     * CamelCase request names; SeriesFields uses series_id and tvdb_id for the same values in
     * responses.
     */
    String SERIES_ID            = "seriesId";
    String TVDB_ID              = "tvdbId";

    /**
     * Get all upcoming and watched episodes for the user for tv shows that are favorited
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getFavorites(Context context, String user_id, String api_key);

    /**
     * Get all upcoming and watched episodes for the user for tv shows that are tagged
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getAllTagged(Context context,  String user_id, String api_key);

    /**
     * Get specified series information
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     * @param series_id {@link String} The series' id
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getSeries(Context context, String user_id, String api_key, String series_id);

    /**
     * Search for shows
     *
     * @param context {@link android.content.Context} Context
     * @param query  {@link String} QueryData
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     * @param limit   {@link String} The limit
     *
     * @return {@link java.util.ArrayList} of {@link com.cyvivia.services.api.model.Show}
     */
    ArrayList<Show> search(Context context, String query, String limit, String user_id, String api_key);

    /**
     * Get suggested series
     *
     * @param context {@link android.content.Context} Context
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getSuggestions(Context context);


    /**
     * Get the top favorited series
     *
     * @param context       {@link android.content.Context} Context
     * @param amount        {@code int} The amount
     * @param classification {@link String} The series' classifications
     * @param genres        {@link String} The series' genres
     * @param statuses       {@link String} The series' statuses
     * @param since         {@link String} The series' since date
     * @param user_id        {@link String} The user's id
     * @param api_key        {@link String} The user's API Key
     *
     * @return {@link java.util.ArrayList} of {@link com.cyvivia.services.api.model.Show}
     */
    ArrayList<Show> getTopFavs(Context context, int amount,  String classification, String genres, String statuses,
                                                   String since, String user_id, String api_key);
}
