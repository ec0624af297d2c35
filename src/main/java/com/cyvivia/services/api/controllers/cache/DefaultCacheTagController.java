/*
 * Applies tag edits to the local content provider: creating, renaming and deleting tags, and
 * linking them to episodes, series and whole seasons. Removing a single episode or series link
 * sets deleted and synced false instead of removing the row. Adding a link updates a matching row
 * first and inserts only when none matched. Season tags combine episode-level rows with one row in
 * the unsynced season-tag table per tag, series and season. createTag alone stores its row as
 * already synced.
 */
package com.cyvivia.services.api.controllers.cache;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.CacheTagController;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.util.UtilContentProvider;

import java.util.ArrayList;
import java.util.Arrays;

public class DefaultCacheTagController implements CacheTagController {
    private static DefaultCacheTagController sInstance;

    private DefaultCacheTagController() {
    }

    /**
     * Lazily creates the single instance on first use and returns it on every later call.
     */
    public static DefaultCacheTagController getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultCacheTagController();
        }
        return sInstance;
    }

    @Override
    public boolean createTag(Context ctx, String tagId, String tagName, String color) {
        ContentValues cv = new ContentValues(4);
        cv.put("tag_id", tagId);
        cv.put("tag", tagName);
        cv.put("color", color);
        // A tag created here is stored as already synced, unlike the edits below. The method
        // reports true without checking the insert's result.
        cv.put("synced", true);
        ctx.getContentResolver().insert(CyviViaContract.Tags.CONTENT_URI, cv);

        return true;
    }

    @Override
    public boolean updateTag(Context ctx, String tag_id, String tag_title, String color) {
        ContentValues toUpdate = new ContentValues(3);
        toUpdate.put("tag", tag_title);
        toUpdate.put("color", color);
        // Marked unsynced so the rename or color change counts as pending. True is returned even
        // if no row has this tag_id.
        toUpdate.put("synced", false);

        ctx.getContentResolver().update(CyviViaContract.Tags.buildTagUri(tag_id), toUpdate, null, null);

        return true;
    }

    @Override
    public boolean deleteTag(Context ctx, String tagId) {
        try {
            final String selection = "tag_id=?";
            final String[] selectionArgs = {tagId};

            // Both link tables lose every row for this tag outright, while the tag row itself is
            // only flagged deleted. The three operations go to the provider as one batch, and any
            // exception is logged and turned into false.
            final ContentProviderOperation cpoDeleteEpisodeTags = ContentProviderOperation
                    .newDelete(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS)
                    .withSelection(selection, selectionArgs)
                    .build();

            final ContentProviderOperation cpoDeleteSeriesTags = ContentProviderOperation
                    .newDelete(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS)
                    .withSelection(selection, selectionArgs)
                    .build();

            final ContentProviderOperation cpoDeleteTag = ContentProviderOperation
                    .newUpdate(CyviViaContract.Tags
                            .buildTagUri(tagId))
                    .withValue("deleted", "1")
                    .build();

            ArrayList<ContentProviderOperation> batch = new ArrayList<>(Arrays.asList
                    (cpoDeleteEpisodeTags, cpoDeleteSeriesTags, cpoDeleteTag));

            UtilContentProvider.applyBatch(ctx, batch);
            return true;
        } catch (Exception e) {
            MLog.error(DefaultCacheTagController.class, "An error occurred while deleting tag", e);
            return false;
        }
    }

    @Override
    public boolean addEpisodeTag(Context ctx, String tagId, String episodeId) {
        ContentValues cv = new ContentValues();
        cv.put("deleted", false);
        cv.put("synced", false);

        final String selection = "tag_id=? and episode_id=?";
        final String[] selectionArgs = {tagId, episodeId};

        // Update comes first, so an existing link, including one flagged deleted earlier, is
        // revived in place. Only when no row matches are the key columns added and a new row
        // inserted, so a repeated call adds no second row.
        if (ctx.getContentResolver().update(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, cv, selection,
                selectionArgs) == 0) {
            cv.put("tag_id", tagId);
            cv.put("episode_id", episodeId);
            ctx.getContentResolver().insert(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, cv);
        }
        return true;
    }

    @Override
    public boolean addSeriesTag(Context ctx, String tagId, String seriesId) {
        ContentValues cv = new ContentValues();
        cv.put("deleted", false);
        cv.put("synced", false);

        final String selection = "tag_id=? and series_id=?";
        final String[] selectionArgs = {tagId, seriesId};

        // Same update-then-insert pattern as addEpisodeTag, keyed on series_id instead of
        // episode_id.
        if (ctx.getContentResolver().update(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, cv, selection,
                selectionArgs) == 0) {
            cv.put("tag_id", tagId);
            cv.put("series_id", seriesId);
            ctx.getContentResolver().insert(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, cv);
        }
        return true;
    }


    @Override
    public boolean deleteSeriesTag(Context ctx, String tagId, String seriesId) {
        ContentValues toUpdate = new ContentValues(1);
        toUpdate.put("deleted", true);
        toUpdate.put("synced", false);

        final String selection = "tag_id=? and series_id=?";
        final String[] selectionArgs = {tagId, seriesId};

        // Returns true only when at least one matching link row was flagged deleted; a pair that
        // was never linked gives false.
        return ctx.getContentResolver().update(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, toUpdate,
                selection, selectionArgs) > 0;
    }

    @Override
    public boolean deleteEpisodeTag(Context ctx, String tagId, String episodeId) {
        ContentValues toUpdate = new ContentValues(2);
        toUpdate.put("deleted", true);
        toUpdate.put("synced", false);

        final String selection = "tag_id=? and episode_id=?";
        final String[] selectionArgs = {tagId, episodeId};

        return ctx.getContentResolver().update(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, toUpdate,
                selection, selectionArgs) > 0;
    }

    @Override
    public boolean createSeasonTag(Context ctx, String tagId, String seriesId, int seasonNum) {
        // Tags the season's episodes through CyviViaDatabase directly on the writable database,
        // not through the content resolver.
        CyviViaDatabase.tagEpisodesForSeason(tagId, seriesId,
                String.valueOf(seasonNum),
                CyviViaApplication.getDatabase().getWritableDatabase());

        // delete any existing season tags
        String deleteSelection = "tag_id=? and series_id=? and season_num=?";
        String[] deleteSelectionArgs = {tagId, seriesId, String.valueOf(seasonNum)};

        // Removing the earlier row for this tag, series and season before inserting leaves one
        // fresh row carrying deleted false rather than an added duplicate.
        ctx.getContentResolver().delete(CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS, deleteSelection,
                deleteSelectionArgs);

        ContentValues cv = new ContentValues(4);
        cv.put("tag_id", tagId);
        cv.put("series_id", seriesId);
        cv.put("season_num", seasonNum);
        cv.put("deleted", false);
        ctx.getContentResolver().insert(CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS, cv);

        return true;
    }

    /**
     * Episode tags are matched by id prefix with LIKE. For seriesId 123 and seasonNum 2 the
     * pattern is 123.2.%, which matches 123.2.5 but not 123.20.1. The season row is then replaced
     * by one with deleted true, so the removal is kept as a season-tag row rather than vanishing.
     */
    @Override
    public boolean deleteSeasonTag(Context ctx, String tagId, String seriesId, int seasonNum) {
        // delete the episode tags of this tag for the season
        ctx.getContentResolver().delete(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS,
                "tag_id=? and episode_id like ?",
                new String[]{tagId, seriesId + "." + seasonNum + ".%"});
        // delete any existing season tags
        String deleteSelection = "tag_id=? and series_id=? and season_num=?";

        String[] deleteSelectionArgs = {tagId, seriesId, String.valueOf(seasonNum)};
        ctx.getContentResolver().delete(CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS, deleteSelection,
                deleteSelectionArgs);

        ContentValues cv = new ContentValues(4);
        cv.put("tag_id", tagId);
        cv.put("series_id", seriesId);
        cv.put("season_num", seasonNum);
        cv.put("deleted", true);
        ctx.getContentResolver().insert(CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS, cv);

        return true;
    }
}
