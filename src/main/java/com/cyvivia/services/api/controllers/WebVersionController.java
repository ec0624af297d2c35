package com.cyvivia.services.api.controllers;

import com.cyvivia.services.api.model.Version;

/**
 * Neither getter takes a Context, unlike most controllers here.
 */
public interface WebVersionController extends ApiController, VersionFields {
    String VERSION_BASE_URL = BASE_URL + "version/";
    /**
     * Hides VersionFields.BUILD with the same value; change both together.
     */
    String BUILD = "build";
    String PLATFORM = "platform";
    String GET     = VERSION_BASE_URL + "get/";
    String GET_CURRENT = VERSION_BASE_URL + "getCurrent/";
    String APP = "app";

    /**
     * Checks the current application version
     *
     * @param build Build this application was created under
     *
     * @return Result {@link String} on success otherwise {@code null}
     */
    String getVersion(String build);

    /**
     * Checks the current application version
     *
     * @param app Name of the application
     *
     * @return Result {@link com.cyvivia.services.api.model.Version} on success otherwise {@code null}
     */
    Version getCurrent(String app);
}
