/*
 * Immutable login outcome. It carries the user id, API key, an admin flag and two preference
 * payloads kept as raw XML strings, plus a status from the nested Result enum. There are no
 * setters, so every value is fixed by the constructor.
 */
package com.cyvivia.services.api.model;

public class LoginResult {
    private String userId;
    private String apiKey;
    /**
     * Stored as an unparsed string; parsing, if any, is left to whoever reads it.
     */
    private String showPrefsXml;
    private String userPrefsXml;
    private Result result;
    private boolean isAdmin;

    public LoginResult(String userId,
                       String apiKey,
                       String showPrefsXml,
                       String userPrefsXml,
                       Result result,
                       boolean isAdmin) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.showPrefsXml = showPrefsXml;
        this.userPrefsXml = userPrefsXml;
        this.result = result;
        this.isAdmin = isAdmin;
    }

    public String getUserId() {
        return userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Result getResult() {
        return result;
    }

    public String getShowPrefsXml() {
        return showPrefsXml;
    }

    public String getUserPrefsXml() {
        return userPrefsXml;
    }

    /**
     * The field is named isAdmin, and this getter uses the same name, so it reads like a boolean
     * property.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public static enum Result {SUCCESS, FAILED, ERROR}
}
