/*
 * Key names for series suggestion entries: only id and title.
 */
package com.cyvivia.services.api.controllers;

public interface SeriesSuggestionFields {
    String ID = "id";
    String TITLE = "title";
}
