/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib;

public interface HttpStatus {
    int SC_OK = 200;
    int SC_MULTIPLE_CHOICES = 300;
    int SC_BAD_REQUEST = 400;
    int SC_UNAUTHORIZED = 401;
}
