/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.protocol;

public final class HTTP {
    public static final String UTF_8 = "UTF-8";
    public static final String CONTENT_TYPE = "Content-Type";

    private HTTP() {
    }
}
