/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.conn.scheme;

import java.util.HashMap;
import java.util.Map;

public final class SchemeRegistry {
    private final Map<String, Scheme> schemes = new HashMap<String, Scheme>();

    public Scheme register(Scheme scheme) {
        return schemes.put(scheme.getName(), scheme);
    }

    public Scheme get(String name) {
        return schemes.get(name);
    }
}
