/*
 * Base class of the JSON web controllers, holding what they share. Subclasses parse response
 * bodies with JSON_FACTORY, often through the shared JSON_NODE_RESPONSE_HANDLER. They pass request
 * exceptions to handleException, which logs them, updates the global
 * CyviViaApplication.sServerAvailable flag and posts an EventBus event for authentication failures
 * and connection timeouts. parseStringFromInputStream is a static helper that reduces a body to
 * its digits.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import ch.boye.httpclientandroidlib.auth.AuthenticationException;
import ch.boye.httpclientandroidlib.conn.ConnectTimeoutException;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.event.AuthenticationFailedEvent;
import com.cyvivia.event.ConnectionTimeoutEvent;
import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.ApiController;
import com.cyvivia.services.connection.ResponseHandler;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.MappingJsonFactory;

public abstract class JsonController implements ApiController {

    /**
     * A MappingJsonFactory is needed rather than a plain JsonFactory because its parsers carry an
     * object codec, and readValueAsTree requires one.
     */
    protected static final JsonFactory JSON_FACTORY = new MappingJsonFactory();
    /**
     * The handler keeps no state, so one instance is shared by every subclass.
     */
    protected static final JsonNodeResponseHandler JSON_NODE_RESPONSE_HANDLER = new JsonNodeResponseHandler();

    public static String parseStringFromInputStream(InputStream in) {
        String json = null;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder out = new StringBuilder();
            String line;
            // readLine drops the line breaks, so the lines are joined with nothing between them.
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            //Strip out anything that is not a digit
            json = out.toString().replaceAll("[^\\d]", "");
        } catch (IOException e) {
            MLog.error(JsonController.class, e.getMessage(), e);
        } finally {
            // Closing the reader also closes the underlying stream. A failure to close is ignored
            // because the result is already built.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }

        // For a body of {"version": 42} the result is "42". A body with no digits gives an empty
        // string, and a read error gives null.
        return json;
    }

    /**
     * Returns true when the exception was recognised and turned into an event. An
     * AuthenticationException means the server answered, so the flag is set true. A
     * ConnectTimeoutException sets it false. Anything else sets it true and returns false without
     * posting an event.
     */
    protected boolean handleException(Context context, Exception e) {
        boolean handled = true;
        MLog.error(JsonController.class, e.getMessage(), e);

        if (e instanceof AuthenticationException) {
            CyviViaApplication.sServerAvailable = true;
            EventBus.getDefault().post(new AuthenticationFailedEvent());
        } else if (e instanceof ConnectTimeoutException) {
            CyviViaApplication.sServerAvailable = false;
            EventBus.getDefault().post(new ConnectionTimeoutEvent());
        } else {
            CyviViaApplication.sServerAvailable = true;
            handled = false;
        }

        return handled;
    }

    protected static class JsonNodeResponseHandler implements ResponseHandler<JsonNode> {
        @Override
        public JsonNode onEmptyResponse() throws Exception {
            return null;
        }

        @Override
        public JsonNode onSuccess(InputStream responseStream) throws Exception {
            JsonParser jp = JSON_FACTORY.createJsonParser(responseStream);
            return jp.readValueAsTree();
        }
    }
}
