package com.cyvivia.services.api.controllers;

import android.content.Context;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;

/**
 * createTag and updateTag return the tag id as a String; deleteTag and the batch methods return
 * only success.
 */
public interface WebTagController extends ApiController, TagFields {
    /**
     * These hide TagFields' ID, TAG and COLOR with equal values; change both copies together.
     */
    String ID                     = "id";
    String TAG                    = "tag";
    String COLOR                  = "color";

    String TAG_BASE_URL              = BASE_URL + "tag/";
    String DELETE_TAG                = TAG_BASE_URL + "delete/";
    String GET_TAGS                  = TAG_BASE_URL + "get/";
    String UPDATE_TAG                = TAG_BASE_URL + "update/";

    String SERIES_TAG_BASE_URL    = BASE_URL + "seriesTag/";
    /**
     * The batch methods below take ArrayLists of ids; WebFavoriteController also declares
     * SERIES_IDS, so a class implementing both must qualify it.
     */
    String SERIES_IDS             = "seriesIds";
    /**
     * Season numbers are Strings here, whereas CacheTagController takes them as int.
     */
    String SEASON_NUMS            = "seasonNums";
    String CREATE_SERIES_TAG      = SERIES_TAG_BASE_URL + "create/";
    /**
     * Season tags are created and deleted under episodeTag/, not seriesTag/, though this constant
     * sits with the series ones.
     */
    String CREATE_SEASON_TAG      = BASE_URL + "episodeTag/createSeason/";
    String DELETE_SERIES_TAG      = SERIES_TAG_BASE_URL + "delete/";
    String DELETE_ALL_SERIES_TAGS = SERIES_TAG_BASE_URL + "deleteAll/";

    /**
     * Request names are camelCase plurals, unlike TagFields' snake_case series_id and episode_id.
     */
    String EPISODE_TAG_BASE_URL    = BASE_URL + "episodeTag/";
    String EPISODE_IDS             = "episodeIds";
    /**
     * TAG_IDS serves series, season and episode batches alike.
     */
    String TAG_IDS                 = "tagIds";
    String CREATE_EPISODE_TAG      = EPISODE_TAG_BASE_URL + "create/";
    String DELETE_EPISODE_TAG      = EPISODE_TAG_BASE_URL + "delete/";
    String DELETE_SEASON_TAG       = EPISODE_TAG_BASE_URL + "deleteSeason/";
    String DELETE_ALL_EPISODE_TAGS = EPISODE_TAG_BASE_URL + "deleteAll/";

    /**
     * Get tags for user
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API Key
     *
     * @return {@link org.codehaus.jackson.JsonNode}
     */
    JsonNode getTags(Context context, String user_id, String api_key);

    /**
     * Create a tag
     *
     * @param context       {@link android.content.Context} Context
     * @param user_id       {@link String} The user's id
     * @param api_key       {@link String} The user's API Key
     * @param tag          {@link String} The tag
     * @param color         {@link String} The color
     *
     * @return {@link String} The id
     */
    String createTag(Context context, String user_id, String api_key, String tag, String color);

    /**
     * Delete a tag
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param id      {@link String} The tag ID
     */
    boolean deleteTag(Context context, String user_id, String api_key, String id);

    /**
     * Update a tag
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param id     {@link String} The tag id
     * @param tag         {@link String} The tag
     * @param color       {@link String} The color
     *
     * @return {@link String} The tag id
     */
    String updateTag(Context context, String user_id, String api_key, String id, String tag, String color);


    /**
     * Create an assortment of series tags
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param series_ids {@link java.util.ArrayList} A collection of series' ids
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean createSeriesTags(Context context, String user_id, String api_key, ArrayList<String> series_ids,
                             ArrayList<String> tag_ids);

    /**
     * Delete an assortment of series tags
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param series_ids {@link java.util.ArrayList} A collection of series' ids
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean deleteSeriesTags(Context context, String user_id, String api_key, ArrayList<String> series_ids,
                             ArrayList<String> tag_ids);

    /**
     * Create an assortment of season tags
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param series_ids {@link java.util.ArrayList} A collection of series' ids
     * @param season_nums {@link java.util.ArrayList} A collection of season numbers
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean createSeasonTags(Context context, String user_id, String api_key,
                             ArrayList<String> series_ids, ArrayList<String> season_nums,
                             ArrayList<String> tag_ids);

    /**
     * Delete an assortment of season tags
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param series_ids {@link java.util.ArrayList} A collection of series' ids
     * @param season_nums {@link java.util.ArrayList} A collection of season numbers
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean deleteSeasonTags(Context context, String user_id, String api_key,
                             ArrayList<String> series_ids,
                             ArrayList<String> season_nums,
                             ArrayList<String> tag_ids);

    /**
     * Create an assortment of episode tags
     *
     * @param context    {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id    {@link String} User's Id
     * @param api_key    {@link String} User's API key
     * @param episode_ids {@link java.util.ArrayList} A collection of episodes' ids
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean createEpisodeTags(Context context, String user_id, String api_key,
                              ArrayList<String> episode_ids,
                              ArrayList<String> tag_ids);

    /**
     * Delete an assortment of episode tags
     *
     * @param context {@link android.content.Context} The calling {@link android.content.Context}
     * @param user_id {@link String} User's Id
     * @param api_key {@link String} User's API key
     * @param episode_ids {@link java.util.ArrayList} A collection of episodes' ids
     * @param tag_ids     {@link java.util.ArrayList} A collection of tag ids
     *
     * @return {@code boolean} {@code true} if success otherwise {@code false}
     */
    boolean deleteEpisodeTags(Context context, String user_id, String api_key,
                              ArrayList<String> episode_ids,
                              ArrayList<String> tag_ids);
}
