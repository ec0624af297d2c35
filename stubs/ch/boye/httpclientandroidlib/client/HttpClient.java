/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.client;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.params.HttpParams;
import ch.boye.httpclientandroidlib.protocol.HttpContext;

import java.io.IOException;

public interface HttpClient {
    HttpParams getParams();

    HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException;
}
