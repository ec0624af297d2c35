/*
 * Converts rows of recent searches, a query string and a long timestamp, to RecentSearch objects
 * and back into ContentValues. MAPPER builds one object from the cursor's current row. The builder
 * writes under the same two column names, so written values read back into the same fields.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class RecentSearchMapper {
    /**
     * Holds no state and does not move the cursor. Both columns are required, because
     * getColumnIndexOrThrow throws IllegalArgumentException when either is absent.
     */
    public static final Func1<Cursor, RecentSearch> MAPPER = new Func1<Cursor, RecentSearch>() {
        @Override
              public RecentSearch call(Cursor cursor) {
        int queryColumnIndex = cursor.getColumnIndexOrThrow("query");
        int timestampColumnIndex = cursor.getColumnIndexOrThrow("timestamp");

          RecentSearch object = new RecentSearch();

        if (queryColumnIndex != -1) {
        object.setQuery(cursor.getString(queryColumnIndex));
        }

        if (timestampColumnIndex != -1) {
        // The timestamp is copied as a raw long with no unit conversion.
        object.setTimestamp(cursor.getLong(timestampColumnIndex));
        }

          return object;
        }
    };

    private RecentSearchMapper() {
        // No instances
    }

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Hands back the builder's own ContentValues instance rather than a copy.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder query(String query) {
            contentValues.put("query", query);
            return this;
        }

        public ContentValuesBuilder queryAsNull() {
            contentValues.putNull("query");
            return this;
        }

        public ContentValuesBuilder timestamp(long timestamp) {
            contentValues.put("timestamp", timestamp);
            return this;
        }

        public ContentValuesBuilder timestampAsNull() {
            contentValues.putNull("timestamp");
            return this;
        }
    }

}
