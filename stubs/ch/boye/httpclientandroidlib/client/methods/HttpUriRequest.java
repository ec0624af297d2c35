/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.client.methods;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpRequest;

import java.net.URI;
import java.util.Map;

public interface HttpUriRequest extends HttpRequest {
    URI getURI();

    String getMethod();

    Map<String, String> getHeaders();

    HttpEntity getEntity();
}
