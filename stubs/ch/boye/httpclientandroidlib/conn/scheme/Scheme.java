/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.conn.scheme;

public final class Scheme {
    private final String name;
    private final int defaultPort;

    public Scheme(String name, int port, SocketFactory factory) {
        this.name = name;
        this.defaultPort = port;
    }

    public String getName() {
        return name;
    }

    public int getDefaultPort() {
        return defaultPort;
    }
}
