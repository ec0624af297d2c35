package com.cyvivia.services.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;

import org.codehaus.jackson.JsonNode;

import java.util.Iterator;

/**
 * Stores the user's tags as the server lists them (each with id, tag and colour).
 */
public class TagDAO {
    private static final String TAG = TagDAO.class.getName();

    private static final String INSERT_SQL = "insert or replace into tags (tag_id, tag, color, synced, deleted) values (?,?,?,1,0)";

    private static TagDAO sInstance;

    private TagDAO() { }

    public static TagDAO getInstance() {
        if (sInstance == null) sInstance = new TagDAO();
        return sInstance;
    }

    /**
     * Replaces the synced tags with the server's list in one transaction and returns how many
     * were stored. Local changes not yet sent are kept; the caller has already pushed them.
     */
    public synchronized int syncTags(Context context, JsonNode tagsNode) {
        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        SQLiteStatement insert = db.compileStatement(INSERT_SQL);
        int insertedCount = 0;
        try {
            db.beginTransaction();
            db.delete("tags", "synced=?", new String[]{"1"});
            Iterator<JsonNode> tags = tagsNode.getElements();
            while (tags.hasNext()) {
                JsonNode tag = tags.next();
                insert.clearBindings();
                insert.bindString(1, tag.path("id").getValueAsText());
                insert.bindString(2, tag.path("tag").getValueAsText());
                String color = tag.path("color").getValueAsText();
                insert.bindString(3, color == null ? "000000" : color);
                if (insert.executeInsert() >= 0) {
                    insertedCount++;
                }
            }
            db.setTransactionSuccessful();
            Log.d(TAG, "Inserted " + insertedCount + " tags");
        } finally {
            insert.close();
            if (db.inTransaction()) db.endTransaction();
        }
        return insertedCount;
    }
}
