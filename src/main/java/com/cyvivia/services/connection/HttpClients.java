/*
 * Builds request pieces for an HTTP client: a gzip request header, a url with encoded query
 * parameters, and form fields as name-value pairs. Each helper is static and keeps no state, so
 * the helpers can be called in any order, and the two map-based helpers treat a null map as no
 * parameters.
 */
package com.cyvivia.services.connection;

import android.net.Uri;

import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of RestClient: gzip support, query strings and form fields.
 */
public final class HttpClients {

    private HttpClients() {
    }

    /** Asks the server for gzip; the client unpacks gzip responses. */
    public static void addGzipSupport(DefaultHttpClient httpClient) {
        // The interceptor runs before every request this client sends, so one call covers all
        // later requests; setHeader replaces any earlier Accept-Encoding value rather than adding
        // a second one.
        httpClient.addRequestInterceptor((request, context) -> request.setHeader("Accept-Encoding", "gzip"));
    }

    /** Appends the parameters to the url as an encoded query string. */
    public static String appendQueryParams(String url, Map<String, String> queryParams) {
        // Null or empty returns the url as given, without parsing it.
        if (queryParams == null || queryParams.isEmpty()) {
            return url;
        }
        // New parameters are added after any query the url already has, in map iteration order;
        // for example "a?x=1" with {y: 2} gives "a?x=1&y=2".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public static List<? extends NameValuePair> toNameValuePairs(Map<String, String> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // A null map gives an empty list that can still be added to, never null.
        if (params == null) {
            return pairs;
        }
        for (final Map.Entry<String, String> param : params.entrySet()) {
            pairs.add(new NameValuePair() {
                @Override
                public String getName() {
                    return param.getKey();
                }

                @Override
                public String getValue() {
                    return param.getValue();
                }

                @Override
                public String toString() {
                    // Key and value are joined with '=' without URL encoding.
                    return param.getKey() + '=' + param.getValue();
                }
            });
        }
        return pairs;
    }
}
