/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.params;

public final class HttpConnectionParams {
    public static final String SOCKET_BUFFER_SIZE = "http.socket.buffer-size";
    public static final String TCP_NODELAY = "http.tcp.nodelay";

    private HttpConnectionParams() {
    }

    public static void setSocketBufferSize(HttpParams params, int size) {
        params.setParameter(SOCKET_BUFFER_SIZE, size);
    }

    public static void setTcpNoDelay(HttpParams params, boolean value) {
        params.setParameter(TCP_NODELAY, value);
    }
}
