package com.cyvivia.integration.trakt;

import com.uwetrottmann.trakt.v2.TraktV2;

import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;

/**
 * Forces the creation of a new {@link retrofit.RestAdapter} using the
 * {@link retrofit.client.UrlConnectionClient} as the http client.
 */
public class TraktV2Impl extends TraktV2 {

    @Override
    protected RestAdapter.Builder newRestAdapterBuilder() {
        // Every call builds a fresh adapter whose HTTP transport is Retrofit's
        // HttpURLConnection-based client.
        return new RestAdapter.Builder().setClient(new UrlConnectionClient());
    }
}
