/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.protocol;

public interface HttpContext {
    Object getAttribute(String id);

    void setAttribute(String id, Object value);
}
