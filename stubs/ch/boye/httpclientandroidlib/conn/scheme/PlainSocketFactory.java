/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.conn.scheme;

public class PlainSocketFactory implements SocketFactory {
    private static final PlainSocketFactory INSTANCE = new PlainSocketFactory();

    public static PlainSocketFactory getSocketFactory() {
        return INSTANCE;
    }
}
