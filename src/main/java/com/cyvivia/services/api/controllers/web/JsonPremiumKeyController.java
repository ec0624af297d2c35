/*
 * Posts device and validation details for the premium key to the web service and does not read any
 * result. update sends everything as form fields, with the advertising id under the userId key and
 * the validation flag encoded as 1 or 0. Responses are ignored, and a failure is only logged,
 * without the exception itself.
 */
package com.cyvivia.services.api.controllers.web;

import com.cyvivia.log.Log;
import com.cyvivia.services.api.controllers.WebPremiumKeyController;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonPremiumKeyController extends JsonController implements WebPremiumKeyController {

    @Override
    public void update(String advertisingId, String deviceBrand, String deviceModel, String appVersionCode, boolean validated) {
        Map<String, String> formParams = new HashMap<String, String>();
        formParams.put("userId", advertisingId);
        formParams.put("brand", deviceBrand);
        formParams.put("model", deviceModel);
        formParams.put("appVersionCode", appVersionCode);
        formParams.put("validated", validated ? "1" : "0");

        try {
            // This postForm overload takes no request parameter map, only the form fields. Both
            // handler methods return null because nothing is read.
            RestClient.getInstance().postForm("http://api.service.example/v2/premiumKey/update/", formParams, new ResponseHandler<Void>() {
                @Override
                public Void onEmptyResponse() throws Exception {
                    return null;
                }

                @Override
                public Void onSuccess(InputStream responseStream) throws Exception {
                    return null;
                }
            });
        } catch (Exception e) {
            Log.e(JsonPremiumKeyController.class.getName(), "An error occurred while trying to update premium key");
        }
    }
}
