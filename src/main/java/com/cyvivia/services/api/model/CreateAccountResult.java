/*
 * Immutable holder for an account-creation outcome: the new user's id and API key, plus a status
 * from the nested Result enum.
 */
package com.cyvivia.services.api.model;

public class CreateAccountResult {
    private String userId;
    private String apiKey;
    private Result result;

    public CreateAccountResult(String userId,
                               String apiKey,
                               Result result) {
        this.userId = userId;
        this.apiKey = apiKey;
        this.result = result;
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

    /**
     * Unlike the other result enums, this one names its failure constant FAILURE rather than
     * FAILED, so code that switches on it must use that name.
     */
    public static enum Result {SUCCESS, FAILURE, ERROR}
}
