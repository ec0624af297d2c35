/*
 * Uploads a set of user preferences to the preferences web service in one form post. Keys with
 * null values are dropped, and the rest are sent as their toString text. If nothing is left, no
 * request is made and sync returns false. Any completed request, with or without a body, returns
 * true.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.services.api.controllers.WebPreferenceController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonPreferenceController extends JsonController implements WebPreferenceController {

    @Override
    public boolean sync(Context context, String userId, String apiKey, Map<String, Object> keyValues) {
        boolean result = false;
        Map<String, String> params;
        Map<String, String> formParams;

        params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("apiKey", apiKey);

        formParams = new HashMap<String, String>();
        // For example, {"theme": 2, "sound": null} becomes the single form field theme=2.
        for (Map.Entry<String, Object> keyValue : keyValues.entrySet()) {
            if (keyValue.getValue() != null)
                formParams.put(keyValue.getKey(), keyValue.getValue().toString());
        }

        if (formParams.size() == 0)
            return result;

        // Exceptions are swallowed without logging or handleException, so a failure shows only as
        // a false result.
        try {
            result = RestClient.getInstance().postForm("https://api.service.example/v2/preferences/create/", params, formParams, new ResponseHandler<Boolean>() {
                @Override
                public Boolean onEmptyResponse() throws Exception {
                    return true;
                }

                @Override
                public Boolean onSuccess(InputStream responseStream) throws Exception {
                    return true;
                }
            });
        } catch (Exception e) {
            //Failed to sync preferences
        }

        return result;
    }
}
