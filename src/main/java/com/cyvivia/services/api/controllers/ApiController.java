/*
 * Constants shared by the web controllers: service root, credential parameter names and default
 * platform.
 */
package com.cyvivia.services.api.controllers;

public interface ApiController {
    String BASE_URL   = "https://api.sample-host.example/v2/";
    String USER_ID    = "userId";
    String API_KEY    = "apiKey";
    String DEFAULT_PLATFORM   = "android";
}
