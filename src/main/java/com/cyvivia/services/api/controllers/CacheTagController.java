/*
 * Tag operations keyed by a Context: attaching and detaching tags on series, episodes and numbered
 * seasons, plus creating, deleting and updating the tags themselves; every method returns a
 * boolean.
 */
package com.cyvivia.services.api.controllers;

import android.content.Context;

public interface CacheTagController {
    boolean addSeriesTag(Context context, String seriesId, String tagId);

    boolean deleteSeriesTag(Context context, String seriesId, String tagId);

    boolean addEpisodeTag(Context context, String episodeId, String tagId);

    boolean deleteEpisodeTag(Context context, String episodeId, String tagId);

    boolean createSeasonTag(Context context, String seriesId, String tagId, int seasonNum);

    boolean deleteSeasonTag(Context context, String seriesId, String tagId, int seasonNum);

    boolean createTag(Context context, String user_id, String tagId, String tag);

    boolean deleteTag(Context context, String tagId);

    /**
     * Takes both the old and the new tag text along with the id.
     */
    boolean updateTag(Context context, String tagId, String oldTag, String newTag);
}
