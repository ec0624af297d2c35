/*
 * Fetches app version information from the version web service through the shared RestClient.
 * getVersion returns the response body as a string for the given build type, and getCurrent parses
 * a JSON object into a Version. Neither method throws: any exception is logged and the method
 * returns null, the same value an empty response gives. Unlike most controllers here, it has a
 * public default constructor rather than a shared instance.
 */
package com.cyvivia.services.api.controllers.web;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.WebVersionController;
import com.cyvivia.services.api.model.Version;
import com.cyvivia.services.connection.ResponseHandler;
import com.cyvivia.services.connection.RestClient;
import com.cyvivia.util.UtilString;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

public class DefaultVersionController extends JsonController implements WebVersionController {

    @Override
    public String getVersion(String buildType) {
        String version = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("app", buildType);
            // The body is turned into a string by UtilString.parseStringFromInputStream, not by
            // the digit-stripping method of the same name in JsonController.
            version = RestClient.getInstance().get("http://api.service.example/v2/version/get/", params, new ResponseHandler<String>() {
                @Override
                public String onEmptyResponse() throws Exception {
                    return null;
                }

                @Override
                public String onSuccess(InputStream responseStream) throws Exception {
                    return UtilString.parseStringFromInputStream(responseStream);
                }
            });
        } catch (Exception e) {
            MLog.error(DefaultVersionController.class.getName(), "An error occurred while trying to retrieve current version for " + buildType, e);
        }

        return version;
    }

    @Override
    public Version getCurrent(String buildFlavor) {
        Version version = null;

        try {

            Map<String, String> params = new HashMap<String, String>();
            // The platform is always android; buildFlavor picks the build.
            params.put("platform", "android");
            params.put("build", buildFlavor);
            version = RestClient.getInstance().get("http://api.service.example/v2/version/getCurrent/", params, new ResponseHandler<Version>() {
                @Override
                public Version onEmptyResponse() throws Exception {
                    return null;
                }

                @Override
                public Version onSuccess(InputStream responseStream) throws Exception {
                    JsonParser jp = JSON_FACTORY.createJsonParser(responseStream);
                    // The whole body is read as one JSON tree. readValueAsTree works here because
                    // JSON_FACTORY is a MappingJsonFactory, which gives the parser an object
                    // codec.
                    JsonNode versionNode = jp.readValueAsTree();

                    // Fields are read with path, so an absent field does not throw. A missing
                    // version or required becomes 0 through getValueAsInt.
                    return new Version(
                            versionNode.path("version").getValueAsInt(),
                            versionNode.path("required").getValueAsInt(),
                            versionNode.path("changes").getValueAsText(),
                            versionNode.path("build").getValueAsText(),
                            versionNode.path("url").getValueAsText(),
                            versionNode.path("version_name").getValueAsText()
                    );
                }
            });
        } catch (Exception e) {
            // Whatever fails, version stays null, so callers must check for null.
            MLog.error(DefaultVersionController.class.getName(), "An error occurred while trying to retrieve current version for " + buildFlavor, e);
        }

        return version;
    }
}
