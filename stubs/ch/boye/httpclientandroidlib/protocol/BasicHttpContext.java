/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.protocol;

import java.util.HashMap;
import java.util.Map;

public class BasicHttpContext implements HttpContext {
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    @Override
    public Object getAttribute(String id) {
        return attributes.get(id);
    }

    @Override
    public void setAttribute(String id, Object value) {
        attributes.put(id, value);
    }
}
