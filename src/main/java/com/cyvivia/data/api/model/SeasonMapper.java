/*
 * Maps season rows to Season objects and builds ContentValues for them. Property names differ from
 * column names: season is stored as season_num and showId as series_id, and both the reader and
 * the builder use that pairing. Both values are ints.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class SeasonMapper {
    /**
     * Reads only the current cursor row without moving it. Both season_num and series_id must be
     * present, or getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static final Func1<Cursor, Season> MAPPER = new Func1<Cursor, Season>() {
        @Override
              public Season call(Cursor cursor) {
        int seasonColumnIndex = cursor.getColumnIndexOrThrow("season_num");
        int showIdColumnIndex = cursor.getColumnIndexOrThrow("series_id");

          Season object = new Season();

        if (seasonColumnIndex != -1) {
        object.setSeason(cursor.getInt(seasonColumnIndex));
        }

        if (showIdColumnIndex != -1) {
        // series_id is read with getInt here, and the builder's showId likewise takes an int.
        object.setShowId(cursor.getInt(showIdColumnIndex));
        }

          return object;
        }
    };

    private SeasonMapper() {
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
         * Returns the builder's own ContentValues, not a copy.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder season(int season) {
            contentValues.put("season_num", season);
            return this;
        }

        public ContentValuesBuilder seasonAsNull() {
            contentValues.putNull("season_num");
            return this;
        }

        /**
         * Writes under series_id, the column the mapper reads into showId.
         */
        public ContentValuesBuilder showId(int showId) {
            contentValues.put("series_id", showId);
            return this;
        }

        public ContentValuesBuilder showIdAsNull() {
            contentValues.putNull("series_id");
            return this;
        }
    }

}
