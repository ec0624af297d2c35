/*
 * Favorite add and delete operations, each taking a Context and any number of series ids and
 * returning a boolean.
 */
package com.cyvivia.services.api.controllers;

import android.content.Context;

public interface CacheFavoriteController {
    boolean addFavorites(Context context, String... seriesIds);

    boolean deleteFavorites(Context context, String... seriesIds);
}
