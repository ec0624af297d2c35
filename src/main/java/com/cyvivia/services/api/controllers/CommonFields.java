/*
 * JSON field names shared by episode and series records through the EpisodeFields and SeriesFields
 * sub-interfaces.
 */
package com.cyvivia.services.api.controllers;

public interface CommonFields {
    String ID         = "id";
    String TITLE      = "title";
    String IMDB_ID    = "imdb_id";
    String LANGUAGE   = "language";
    String RATING     = "rating";
    String SERIES_ID  = "series_id";
}
