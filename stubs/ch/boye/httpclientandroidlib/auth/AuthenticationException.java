/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.auth;

public class AuthenticationException extends Exception {
    public AuthenticationException() {
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
