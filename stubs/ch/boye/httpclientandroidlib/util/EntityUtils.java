/*
 * Stand-in for the repackaged Apache HttpClient (ch.boye.httpclientandroidlib) that the older
 * Java version's RestClient uses; requests go out through java.net.HttpURLConnection.
 */
package ch.boye.httpclientandroidlib.util;

import ch.boye.httpclientandroidlib.HttpEntity;

import java.io.IOException;
import java.io.InputStream;

public final class EntityUtils {
    private EntityUtils() {
    }

    /** Reads the rest of the entity so its connection can be reused, ignoring errors. */
    public static void consumeQuietly(HttpEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            InputStream in = entity.getContent();
            if (in != null) {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) != -1) {
                    // drain
                }
                in.close();
            }
        } catch (IOException ignored) {
            // already closed or failed: nothing to release
        }
    }
}
