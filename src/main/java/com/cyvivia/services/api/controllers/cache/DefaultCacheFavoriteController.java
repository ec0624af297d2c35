/*
 * Records favorite and unfavorite actions for series in the local content provider, and marks each
 * change with favorite_synced false. Both methods load the set of cached series ids once. They
 * then split the given ids into updates of existing rows and inserts of placeholder rows, and
 * apply the update batch before the insert batch. A single lazily created instance serves all
 * callers.
 */
package com.cyvivia.services.api.controllers.cache;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.CacheFavoriteController;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.util.UtilContentProvider;

import java.util.ArrayList;
import java.util.HashSet;

public class DefaultCacheFavoriteController implements CacheFavoriteController {
    private static final String TAG = DefaultCacheFavoriteController.class.getName();
    private static DefaultCacheFavoriteController sInstance;

    private DefaultCacheFavoriteController() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DefaultCacheFavoriteController getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultCacheFavoriteController();
        }
        return sInstance;
    }

    @Override
    public boolean addFavorites(Context ctx, String... seriesIds) {
        // Loaded once per call, so the membership checks inside the loop need no further queries.
        HashSet<String> existingSeries = CyviViaDatabase.getAllSeriesIds(ctx);

        ArrayList<ContentProviderOperation> updateList = new ArrayList<>();
        ArrayList<ContentProviderOperation> insertList = new ArrayList<>();

        for (String id : seriesIds) {
            ContentValues cv = new ContentValues();
            cv.put("series_id", id);
            cv.put("favorite", true);
            // A false favorite_synced flags the row as changed locally, apart from whatever the
            // favorite value is.
            cv.put("favorite_synced", false);

            if (existingSeries.contains(id)) {
                updateList.add(ContentProviderOperation.newUpdate(CyviViaContract.Series
                        .buildSeriesUri(id))
                        .withValues(cv)
                        .build());
            } else {
                // A series that is not yet cached gets a new row with empty titles, so the
                // favorite flag has a row to live on. An id repeated in seriesIds produces one
                // operation per occurrence.
                cv.put("series_title", "");
                cv.put("sort_title", "");

                insertList.add(ContentProviderOperation.newInsert(CyviViaContract.Series
                        .CONTENT_URI)
                        .withValues(cv)
                        .build());
            }
        }
        // The result is true when the insert batch applies; otherwise it is whether the update
        // batch applied. With no ids at all, both lists stay empty and false is returned. A failed
        // batch is logged, not rethrown.
        boolean updated = false;
        if (updateList.size() > 0) {
            try {
                UtilContentProvider.applyBatch(ctx, updateList);
                updated = true;
            } catch (Exception e) {
                MLog.error(DefaultCacheFavoriteController.class, e.getMessage(), e);
            }
        }
        if (insertList.size() > 0) {
            try {
                UtilContentProvider.applyBatch(ctx, insertList);
                return true;
            } catch (Exception e) {
                MLog.error(DefaultCacheFavoriteController.class, e.getMessage(), e);
            }
        }
        return updated;
    }

    @Override
    public boolean deleteFavorites(Context ctx, String... seriesIds) {
        HashSet<String> existingSeries = CyviViaDatabase.getAllSeriesIds(ctx);

        ArrayList<ContentProviderOperation> updateList = new ArrayList<>();
        ArrayList<ContentProviderOperation> insertList = new ArrayList<>();

        for (String id : seriesIds) {
            ContentValues cv = new ContentValues();
            cv.put("series_id", id);
            cv.put("favorite", false);
            // Unfavoriting an uncached series still inserts a placeholder row with favorite false,
            // so the change is stored and flagged unsynced like any other.
            cv.put("favorite_synced", false);

            if (existingSeries.contains(id)) {
                updateList.add(ContentProviderOperation.newUpdate(CyviViaContract.Series
                        .buildSeriesUri(id))
                        .withValues(cv)
                        .build());
            } else {
                cv.put("series_title", "");
                cv.put("sort_title", "");
                insertList.add(ContentProviderOperation.newInsert(CyviViaContract.Series
                        .CONTENT_URI)
                        .withValues(cv)
                        .build());
            }
        }
        boolean updated = false;
        if (updateList.size() > 0) {
            try {
                UtilContentProvider.applyBatch(ctx, updateList);
                updated = true;
            } catch (Exception e) {
                MLog.error(DefaultCacheFavoriteController.class, e.getMessage(), e);
            }
        }
        if (insertList.size() > 0) {
            try {
                UtilContentProvider.applyBatch(ctx, insertList);
                return true;
            } catch (Exception e) {
                MLog.error(DefaultCacheFavoriteController.class, e.getMessage(), e);
            }
        }
        return updated;
    }
}
