/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.impl.conn;

import ch.boye.httpclientandroidlib.conn.scheme.SchemeRegistry;

/** HttpURLConnection pools its own connections; this keeps the limits it is given. */
public class PoolingClientConnectionManager {
    private final SchemeRegistry schemeRegistry;
    private int maxTotal;
    private int defaultMaxPerRoute;

    public PoolingClientConnectionManager(SchemeRegistry schemeRegistry) {
        this.schemeRegistry = schemeRegistry;
    }

    public void setMaxTotal(int max) {
        maxTotal = max;
        System.setProperty("http.maxConnections", String.valueOf(max));
    }

    public void setDefaultMaxPerRoute(int max) {
        defaultMaxPerRoute = max;
    }

    public SchemeRegistry getSchemeRegistry() {
        return schemeRegistry;
    }
}
