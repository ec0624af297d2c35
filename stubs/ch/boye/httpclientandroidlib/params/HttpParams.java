/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.params;

public interface HttpParams {
    Object getParameter(String name);

    HttpParams setParameter(String name, Object value);
}
