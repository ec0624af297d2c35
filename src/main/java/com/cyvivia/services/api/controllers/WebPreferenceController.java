package com.cyvivia.services.api.controllers;

import android.content.Context;

import java.util.Map;

public interface WebPreferenceController extends ApiController {
    /**
     * These hide ApiController's USER_ID and API_KEY with the same values; change both copies
     * together or they diverge.
     */
    String USER_ID             = "userId";
    String API_KEY             = "apiKey";
    String PREFERENCE_BASE_URL = BASE_URL + "preferences/";
    String CREATE              = PREFERENCE_BASE_URL + "create/";

    /**
     * Saves a user's preferences
     *
     * @param context {@link android.content.Context} Context
     * @param user_id {@link String} The user's id
     * @param api_key {@link String} The user's API key
     * @param data    {@link java.util.Map<String, Object>} The preferences to save
     *
     * @return boolean true if successful otherwise false
     */
    boolean sync(final Context context, String user_id, String api_key, final Map<String, Object> data);
}
