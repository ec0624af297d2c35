/*
 * Immutable holder for the outcome of an email change: the user's id, API key and email, plus a
 * status from the nested Result enum.
 */
package com.cyvivia.services.api.model;

public class ChangeEmailResult {
    private String userId;
    private String apiKey;
    private String email;
    private Result result;

    public ChangeEmailResult(String userId,
                             String apiKey,
                             String email,
                             Result result) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.email = email;
        this.result = result;
    }

    public String getUserId() {
        return userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEmail() {
        return email;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Callers should check this before trusting the other fields, since nothing here requires them
     * to be non-null for FAILED or ERROR.
     */
    public static enum Result {SUCCESS, FAILED, ERROR}
}
