/*
 * Snake_case JSON keys for the user id, API key and stored preferences.
 */
package com.cyvivia.services.api.controllers;

public interface UserFields {
    String USERID = "user_id";
    String APIKEY = "api_key";

    String PREFS  = "prefs";
}
