/*
 * Fetches episode data from the episodes web service as raw Jackson trees, one request per call,
 * through a single lazily created instance. Both methods send the ids and credentials as request
 * parameters and hand the body to the shared JSON_NODE_RESPONSE_HANDLER, so callers receive the
 * parsed tree or null.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.services.api.controllers.WebEpisodeController;
import com.cyvivia.services.connection.RestClient;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

public class JsonEpisodeController extends JsonController implements WebEpisodeController {

    private static JsonEpisodeController sInstance;

    /**
     * The instance is created on the first call and returned on every later one.
     */
    public static JsonEpisodeController getInstance() {
        if (sInstance == null)
            sInstance = new JsonEpisodeController();
        return sInstance;
    }

    private JsonEpisodeController() {
    }

    @Override
    public JsonNode getAllEpisodesForSeries(Context context, String seriesId, String userId, String apiKey) {
        JsonNode episodesNode = null;
        Map<String, String> params;

        params = new HashMap<String, String>();
        params.put("seriesId", seriesId);
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            // An empty response also yields null, through the shared handler.
            episodesNode = RestClient.getInstance().get("https://api.service.example/v2/episodes/all/", params, JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            // After handleException logs and classifies the error, episodesNode is still null, and
            // that is what the caller gets.
            handleException(context, e);
        }

        return episodesNode;
    }

    @Override
    public JsonNode getEpisode(Context context, String episodeId, String userId, String apiKey) {
        JsonNode episodesNode = null;
        Map<String, String> params;

        params = new HashMap<String, String>();
        params.put("episodeId", episodeId);
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            episodesNode = RestClient.getInstance().get("https://api.service.example/v2/episodes/get/", params, JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
        }

        return episodesNode;
    }
}
