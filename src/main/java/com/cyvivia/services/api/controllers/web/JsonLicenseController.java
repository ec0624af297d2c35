/*
 * Reports the user's license and device details to the license web service. update sends
 * credentials, app version code, device id, default locale country and default time zone as
 * request parameters. It returns true as soon as the request completes, whatever the body. The
 * instance is created lazily and shared.
 */
package com.cyvivia.services.api.controllers.web;

import android.content.Context;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.WebLicenseController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.UtilString;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class JsonLicenseController extends JsonController implements WebLicenseController {

    private static JsonLicenseController sInstance;

    public static JsonLicenseController getInstance() {
        if (sInstance == null)
            sInstance = new JsonLicenseController();
        return sInstance;
    }

    private JsonLicenseController() {
    }

    @Override
    public boolean update(Context context, String userId, String apiKey, int versionCode, String deviceId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("apiKey", apiKey);
        // versionCode travels as its decimal text; for example, 57 becomes "57".
        params.put("appVersion", String.valueOf(versionCode));
        params.put("deviceId", UtilString.prepForUrl(deviceId));
        // Country and time zone come from the JVM defaults at call time, such as "US" and
        // "Europe/Berlin". A default locale without a country sends an empty string.
        params.put("country", Locale.getDefault().getCountry());
        params.put("timeZone", TimeZone.getDefault().getID());

        boolean success = false;
        try {
            // Both handler methods return true, so only an exception makes update return false.
            // Errors are only logged and not passed to handleException, so no event is posted and
            // sServerAvailable is left as it was.
            success = RestClient.getInstance().get("http://api.service.example/v2/license/update/", params, new ResponseHandler<Boolean>() {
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
            MLog.error(DefaultVersionController.class.getName(), "An error occurred while updating license", e);
        }

        return success;
    }
}
