/*
 * Adds series to or removes them from a user's favorites on the web service. Both public methods
 * delegate to syncSeries and differ only by endpoint. Credentials go in as request parameters, and
 * all series ids are sent together in one form field. The boolean result is true only when the
 * server returns a body.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.services.api.controllers.WebFavoriteController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.URLBuilder;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JsonFavoriteController extends JsonController implements WebFavoriteController {

    private static JsonFavoriteController sInstance;

    /**
     * The instance is created on the first call and reused on every later one.
     */
    public static JsonFavoriteController getInstance() {
        if (sInstance == null)
            sInstance = new JsonFavoriteController();
        return sInstance;
    }

    private JsonFavoriteController() {
    }

    @Override
    public boolean addFavorites(Context context, String userId, String apiKey, String... seriesIds) {
        return syncSeries(context, "https://api.service.example/v2/favorite/create/", userId, apiKey, seriesIds);
    }

    @Override
    public boolean deleteFavorites(Context context, String userId, String apiKey, String... seriesIds) {
        return syncSeries(context, "https://api.service.example/v2/favorite/delete/", userId, apiKey, seriesIds);
    }

    /**
     * seriesIds may hold many ids. All of them travel in a single postForm request, not one
     * request per id.
     */
    private boolean syncSeries(Context context, String url, String userId, String apiKey, String... seriesIds) {
        boolean result = false;
        Map<String, String> params;
        Map<String, String> formParams;

        params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        formParams = new HashMap<String, String>();
        // The varargs array is wrapped with Arrays.asList and joined by URLBuilder into a single
        // value under the key seriesIds.
        formParams.put("seriesIds", URLBuilder.listToPipeDelimitedString(Arrays.asList(seriesIds)));

        try {
            result = RestClient.getInstance().postForm(url, params, formParams, new ResponseHandler<Boolean>() {

                @Override
                public Boolean onEmptyResponse() throws Exception {
                    // An empty response counts as failure, so the call returns false even though
                    // the request went through.
                    return false;
                }

                @Override
                public Boolean onSuccess(InputStream responseStream) throws Exception {
                    return true;
                }
            });
        } catch (Exception e) {
            // Any exception gives false after handleException has logged it and posted any event.
            handleException(context, e);
            result = false;
        }

        return result;
    }
}
