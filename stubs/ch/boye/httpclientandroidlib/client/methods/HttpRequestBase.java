/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.client.methods;

import ch.boye.httpclientandroidlib.HttpEntity;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequestBase implements HttpUriRequest {
    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private HttpEntity entity;

    protected HttpRequestBase(String uri) {
        this.uri = URI.create(uri);
    }

    @Override
    public URI getURI() {
        return uri;
    }

    @Override
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void addHeader(String name, String value) {
        // Apache keeps a separate header for a repeated name, but here the values merge into one
        // comma-joined entry, and names match case-sensitively.
        String old = headers.get(name);
        headers.put(name, old == null ? value : old + ", " + value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }
}
