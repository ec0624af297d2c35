/*
 * Sends watch-list changes (episodes, one season, or a whole series) to a remote web service and
 * reports whether each change succeeded. Each public add/delete pair only picks an endpoint URL
 * and hands off to a shared private sync method. That method puts userId and apiKey in the query
 * string and the item identifiers in a URL-encoded form body, then posts through the shared
 * RestClient singleton. An anonymous ResponseHandler turns a 2xx reply into a boolean. Every
 * thrown failure is passed to the inherited handleException and becomes false, so callers never
 * see an exception.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.services.api.controllers.WebWatchController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.URLBuilder;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JsonWatchController extends JsonController implements WebWatchController {
    private static final String TAG = JsonWatchController.class.getName();
    /**
     * Set on the first getInstance call and returned by every later call; the class holds no
     * per-call state, so all callers share this one object.
     */
    private static JsonWatchController sInstance;

    private JsonWatchController() {
    }

    public static JsonWatchController getInstance() {
        if (sInstance == null) {
            sInstance = new JsonWatchController();
        }

        return sInstance;
    }

    @Override
    public boolean addWatchedEpisodes(final Context context,
                                      final String userId,
                                      final String apiKey,
                                      final String... episodes) {
        // Add and delete differ only in the endpoint URL; both go through syncEpisodes with the
        // same parameters.
        return syncEpisodes(context, "https://api.service.example/v2/watch/addEpisodes/", userId, apiKey, episodes);
    }

    @Override
    public boolean deleteWatchedEpisodes(final Context context,
                                         final String userId,
                                         final String apiKey,
                                         final String... episodes) {
        return syncEpisodes(context, "https://api.service.example/v2/watch/deleteEpisodes/", userId, apiKey, episodes);
    }

    /**
     * Returns true only when RestClient reaches a 2xx status. An empty 2xx reply also counts as
     * success here.
     */
    private boolean syncEpisodes(final Context context,
                                 final String url,
                                 final String userId,
                                 final String apiKey,
                                 final String... episodes) {
        // postForm appends these to the URL rather than the body, and RestClient logs the URL with
        // its query part cut off, so the key stays out of the debug log.
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("userId", userId);
        queryParams.put("apiKey", apiKey);

        final Map<String, String> formParams = new HashMap<String, String>();
        // The varargs array is wrapped as a list and joined by URLBuilder into a single episodeIds
        // form value, so any number of ids goes in one request.
        formParams.put("episodeIds", URLBuilder.listToPipeDelimitedString(Arrays.asList(episodes)));
        boolean result;
        try {
            // RestClient url-encodes formParams as UTF-8 and posts them. Its processResponse calls
            // onSuccess when a 2xx reply has an entity and onEmptyResponse when it has none. A 401
            // throws AuthenticationException, a 400 throws BadRequestException, and any other
            // status, for example 404, throws a plain Exception.
            result = RestClient
                    .getInstance()
                    .postForm(url,
                              queryParams,
                              formParams,
                              new ResponseHandler<Boolean>() {
                                  @Override
                                  public Boolean onEmptyResponse() throws Exception {
                                      // An entity-less 2xx reply is treated as success for
                                      // episodes, unlike syncSeasons and syncSeries, which return
                                      // false in that case.
                                      return true;
                                  }

                                  @Override
                                  public Boolean onSuccess(final InputStream responseStream) throws Exception {
                                      // The response body is not read; RestClient consumes and
                                      // closes the entity after this returns.
                                      return true;
                                  }
                              }
        ).booleanValue();
        } catch (final Exception e) {
            // This covers the thrown status errors above and I/O failures that outlast the
            // client's retry handler. Either way, the context lets the inherited handler react
            // before this method returns false.
            handleException(context, e);
            result = false;
        }

        return result;
    }

    @Override
    public boolean addWatchedSeason(final Context context,
                                    final String seriesId,
                                    final String seasonNum,
                                    final String userId,
                                    final String apiKey) {
        // seasonNum stays a string and is sent in the form exactly as given; nothing here checks
        // that it is numeric.
        return syncSeasons(context, "https://api.service.example/v2/watch/addSeason/", seriesId, seasonNum, userId, apiKey);
    }

    @Override
    public boolean deleteWatchedSeason(final Context context,
                                       final String seriesId,
                                       final String seasonNum,
                                       final String userId,
                                       final String apiKey) {
        return syncSeasons(context, "https://api.service.example/v2/watch/deleteSeason/", seriesId, seasonNum, userId, apiKey);
    }

    /**
     * Same request shape as syncEpisodes, with seriesId and seasonNum as form fields. The
     * difference is how an empty reply is judged.
     */
    private boolean syncSeasons(final Context context,
                                final String url,
                                final String seriesId,
                                final String seasonNum,
                                final String userId,
                                final String apiKey) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("userId", userId);
        queryParams.put("apiKey", apiKey);

        final Map<String, String> formParams = new HashMap<String, String>();
        formParams.put("seriesId", seriesId);
        formParams.put("seasonNum", seasonNum);

        boolean result;
        try {
            result = RestClient
                    .getInstance()
                    .postForm(url,
                              queryParams,
                              formParams,
                              new ResponseHandler<Boolean>() {
                                  @Override
                                  public Boolean onEmptyResponse() throws Exception {
                                      // A 2xx reply without an entity yields false here, so the
                                      // caller sees a failure even though the server returned a
                                      // success status.
                                      return false;
                                  }

                                  @Override
                                  public Boolean onSuccess(final InputStream responseStream) throws Exception {
                                      return true;
                                  }
                              }
        ).booleanValue();
        } catch (final Exception e) {
            handleException(context, e);
            result = false;
        }

        return result;
    }

    @Override
    public boolean addWatchedSeries(final Context context,
                                    final String seriesId,
                                    final String userId,
                                    final String apiKey) {
        return syncSeries(context, "https://api.service.example/v2/watch/addSeries/", seriesId, userId, apiKey);
    }

    @Override
    public boolean deleteWatchedSeries(final Context context,
                                       final String seriesId,
                                       final String userId,
                                       final String apiKey) {
        return syncSeries(context, "https://api.service.example/v2/watch/deleteSeries/", seriesId, userId, apiKey);
    }

    /**
     * Same as syncSeasons but with only seriesId in the form. An empty 2xx reply again yields
     * false, and a reply with a body yields true.
     */
    private boolean syncSeries(final Context context,
                               final String url,
                               final String seriesId,
                               final String userId,
                               final String apiKey) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("userId", userId);
        queryParams.put("apiKey", apiKey);

        final Map<String, String> formParams = new HashMap<String, String>();
        formParams.put("seriesId", seriesId);

        boolean result;
        try {
            result = RestClient.getInstance().postForm(url,
                                                       queryParams,
                                                       formParams,
                                                       new ResponseHandler<Boolean>() {
                                                           @Override
                                                           public Boolean onEmptyResponse() throws Exception {
                                                               return false;
                                                           }

                                                           @Override
                                                           public Boolean onSuccess(final InputStream responseStream) throws Exception {
                                                               return true;
                                                           }
                                                       }
        ).booleanValue();
        } catch (final Exception e) {
            handleException(context, e);
            result = false;
        }

        return result;
    }
}
