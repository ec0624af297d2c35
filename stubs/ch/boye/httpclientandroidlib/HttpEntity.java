/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;

    String getContentType();
}
