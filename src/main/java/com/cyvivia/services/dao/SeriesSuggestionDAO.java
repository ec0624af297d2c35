/*
 * Replaces every row of the series_suggestions table with title/id pairs read from a JSON node,
 * all inside one database transaction. syncSuggestions compiles a single insert statement, deletes
 * the old rows, then rebinds and runs that statement once per child element (array items or object
 * values). The commit is marked only after the loop finishes. If anything throws first, the
 * finally block ends the transaction uncommitted, so the delete is rolled back as well.
 */
package com.cyvivia.services.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.services.provider.CyviViaContract;

import java.util.Iterator;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;

public class SeriesSuggestionDAO implements CyviViaContract.SeriesSuggestionColumns {
    private static final boolean DEBUG = true;
    private static final String TAG = SeriesSuggestionDAO.class.getName();

    private static final String INSERT_SQL = "insert into series_suggestions (title, id) values (?,?)";

    private static final int INSERT_INDEX_TITLE = 1;
    private static final int INSERT_INDEX_ID = 2;

    private static SeriesSuggestionDAO sInstance;

    private SeriesSuggestionDAO() { }

    public static SeriesSuggestionDAO getInstance() {
        if (sInstance == null) sInstance = new SeriesSuggestionDAO();
        return sInstance;
    }

    /**
     * Returns how many inserts gave a non-negative row id (executeInsert returns -1 when an insert
     * fails). If an exception is thrown it propagates and nothing is committed. Synchronizing on
     * the shared instance stops two syncs from interleaving their delete and inserts.
     */
    public synchronized int syncSuggestions(Context context, JsonNode suggestionsNode) {
        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        SQLiteStatement suggestionInsert = db.compileStatement(INSERT_SQL.toUpperCase(Locale.US));
        int insertedCount = 0;

        try {
            db.beginTransaction();

            deleteAllSuggestions(db);

            int seriesInsertedCount = 0;
            Iterator<JsonNode> seriesNodes = suggestionsNode.getElements();
            while (seriesNodes.hasNext()) {
                JsonNode series = seriesNodes.next();

                // Each element is bound fresh, so no value from the previous element is carried
                // over.
                suggestionInsert.clearBindings();

                // getValueAsText renders numeric JSON values as text, so an id sent as a number is
                // stored as its string form.
                suggestionInsert.bindString(INSERT_INDEX_TITLE, series.path("title").getValueAsText());
                suggestionInsert.bindString(INSERT_INDEX_ID, series.path("id").getValueAsText());

                if (suggestionInsert.executeInsert() >= 0) {
                    seriesInsertedCount++;
                }
            }

            insertedCount = seriesInsertedCount;

            db.setTransactionSuccessful();

            if (DEBUG) Log.d(TAG, "Inserted " + insertedCount + " series suggestions");
        } finally {
            if (suggestionInsert != null) suggestionInsert.close();
            // Ending without setTransactionSuccessful rolls back, so the previous suggestions stay
            // in place after a failure.
            if (db.inTransaction()) db.endTransaction();
        }

        return insertedCount;
    }

    private int deleteAllSuggestions(SQLiteDatabase db) {
        int deletedCount = db.delete("series_suggestions", null, null);
        if (DEBUG) Log.d(TAG, "Deleted " + deletedCount + " suggestions");
        return deletedCount;
    }
}
