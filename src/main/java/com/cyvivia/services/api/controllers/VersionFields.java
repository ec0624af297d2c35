/*
 * JSON keys of version-check responses: build, required version, url, version number and name, and
 * changes.
 */
package com.cyvivia.services.api.controllers;

public interface VersionFields {
    // Web service fields
    String BUILD = "build";
    String REQUIRED_VERSION = "required";
    String URL     = "url";
    String VERSION = "version";
    String VERSION_NAME= "version_name";
    String CHANGES = "changes";
}
