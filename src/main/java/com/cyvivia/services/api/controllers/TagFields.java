/*
 * JSON keys for tags and their links to series or episodes.
 */
package com.cyvivia.services.api.controllers;

public interface TagFields {
    String TAG        = "tag";
    String ID         = "id";
    String COLOR      = "color";
    String SERIES_ID  = "series_id";
    String EPISODE_ID = "episode_id";
}
