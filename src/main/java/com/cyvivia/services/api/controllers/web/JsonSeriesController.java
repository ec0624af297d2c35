/*
 * Queries the series web service for show lists, single series, favorites, suggestions and tagged
 * series, through one lazily created shared instance. Methods returning lists pass the body to
 * ShowListResponseHandler, which turns each JSON element into a Show, and on an exception return
 * an empty list after handleException. Methods returning raw trees use the shared
 * JSON_NODE_RESPONSE_HANDLER and give null on failure. Each call builds its own parameter map,
 * usually with userId and apiKey.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.services.api.controllers.WebSeriesController;
import com.cyvivia.services.api.model.Show;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.UtilString;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.node.MissingNode;

public class JsonSeriesController extends JsonController implements WebSeriesController {

    private static JsonSeriesController sInstance;
    private static final String TAG = JsonSeriesController.class.getName();
    /**
     * The handler keeps no state, so one instance serves every list request.
     */
    private static final ShowListResponseHandler SHOW_LIST_RESPONSE_HANDLER = new ShowListResponseHandler();

    private static class ShowListResponseHandler implements ResponseHandler<ArrayList<Show>> {

        @Override
        public ArrayList<Show> onEmptyResponse() throws Exception {
            // An empty body gives an empty list, the same value the calling methods return on an
            // exception.
            return new ArrayList<Show>(0);
        }

        @Override
        public ArrayList<Show> onSuccess(InputStream responseStream) throws Exception {
            int topFavCount;
            ArrayList<Show> series = new ArrayList<Show>();

            JsonParser jp = JSON_FACTORY.createJsonParser(responseStream);
            JsonNode topShowsNode = jp.readValueAsTree();
            // getElements walks the items of a top-level array, or the field values of a top-level
            // object. Any other node yields no elements and so an empty list.
            Iterator<JsonNode> topShowsNodeIterator = topShowsNode.getElements();

            JsonNode topShowNode;
            while (topShowsNodeIterator.hasNext()) {
                topShowNode = topShowsNodeIterator.next();

                // findPath searches the item's whole subtree for top_fav_count. When the key is
                // absent, the count falls back to favorite_count. For example, an item with
                // favorite_count 7 and no top_fav_count gets 7, and one with neither gets 0.
                if (!(topShowNode.findPath("top_fav_count") instanceof MissingNode)) {
                    topFavCount = topShowNode.path("top_fav_count").getValueAsInt();
                } else {
                    topFavCount = topShowNode.path("favorite_count").getValueAsInt();
                }

                // Fields are read with path, so absent keys do not throw. isfavorite is true only
                // for values above 0: 1 gives true, while 0 or a missing key gives false.
                series.add(new Show(
                        topShowNode.path("id").getValueAsText(),
                        topShowNode.path("title").getValueAsText(),
                        topShowNode.path("description").getValueAsText(),
                        topShowNode.path("status").getValueAsText(),
                        topShowNode.path("classification").getValueAsText(),
                        topShowNode.path("genre").getValueAsText(),
                        topFavCount,
                        topShowNode.path("isfavorite").getValueAsInt() > 0,
                        topShowNode.path("poster_url").getValueAsText(),
                        topShowNode.path("air_day").getValueAsText(),
                        topShowNode.path("air_time").getValueAsText(),
                        topShowNode.path("air_country").getValueAsText(),
                        topShowNode.path("air_timezone").getValueAsText(),
                        topShowNode.path("network").getValueAsText()
                ));
            }
            return series;
        }
    }

    public static JsonSeriesController getInstance() {
        if (sInstance == null)
            sInstance = new JsonSeriesController();
        return sInstance;
    }

    private JsonSeriesController() {
    }

    /**
     * results is sent as the amount parameter. The four filters are added only when non-empty, so
     * a null or empty status sends no statuses key at all.
     */
    @Override
    public ArrayList<Show> getTopFavs(Context context, int results, String userId, String apiKey, String airDays, String status, String classification, String genre) {
        ArrayList<Show> series = null;
        Map<String, String> params;

        params = new HashMap<String, String>();
        params.put("amount", String.valueOf(results));
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        // airDays is sent under the key since.
        if (!UtilString.isNullOrEmpty(airDays))
            params.put("since", airDays);

        if (!UtilString.isNullOrEmpty(status))
            params.put("statuses", status);

        if (!UtilString.isNullOrEmpty(classification))
            params.put("classifications", classification);

        if (!UtilString.isNullOrEmpty(genre))
            params.put("genres", genre);

        try {
            series = RestClient.getInstance().get("https://api.service.example/v2/series/topFavs/", params, SHOW_LIST_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
            // Any result is replaced with an empty list, so a failure looks the same as no
            // results.
            series = new ArrayList<Show>(0);
        }

        return series;
    }

    @Override
    public JsonNode getSeries(Context context, String seriesId, String userId, String apiKey) {
        JsonNode seriesNode = null;
        Map<String, String> params;

        params = new HashMap<String, String>();
        params.put("seriesId", seriesId);
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            seriesNode = RestClient.getInstance().get("https://api.service.example/v2/series/get/", params, JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
        }

        return seriesNode;
    }

    @Override
    public ArrayList<Show> search(Context context, String query, String userId, String apiKey, String limit) {
        Map<String, String> params;
        ArrayList<Show> seriesNode = null;

        params = new HashMap<String, String>();
        // The query goes through UtilString.prepQueryForServer and is then trimmed. This runs
        // before the try block, so an exception here reaches the caller. limit is optional and is
        // sent only when non-empty.
        params.put("query", UtilString.prepQueryForServer(query).trim());
        if (!UtilString.isNullOrEmpty(limit))
            params.put("limit", limit);
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            seriesNode = RestClient.getInstance().get("https://api.service.example/v2/series/search/", params, SHOW_LIST_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
            seriesNode = new ArrayList<Show>(0);
        }

        return seriesNode;
    }

    @Override
    public JsonNode getFavorites(Context context, String userId, String apiKey) {
        Map<String, String> params;
        JsonNode seriesNode = null;

        params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            seriesNode = RestClient.getInstance().get("https://api.service.example/v2/series/favs/", params, JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
        }

        return seriesNode;
    }

    @Override
    public JsonNode getSuggestions(Context context) {
        JsonNode seriesNode = null;

        try {
            // Suggestions need no user or key, so the get overload without a parameter map is
            // used.
            seriesNode = RestClient.getInstance().get("http://api.service.example/v2/series/suggestions/", JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            handleException(context, e);
        }

        return seriesNode;
    }

    @Override
    public JsonNode getAllTagged(Context context, String userId, String apiKey) {
        JsonNode seriesNode = null;
        Map<String, String> params;

        params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        try {
            seriesNode = RestClient.getInstance().get("https://api.service.example/v2/series/allTagged/", params, JSON_NODE_RESPONSE_HANDLER);
        } catch (Exception e) {
            // As in getSeries and getFavorites, a failure leaves the result null rather than an
            // empty tree.
            handleException(context, e);
        }

        return seriesNode;
    }
}
