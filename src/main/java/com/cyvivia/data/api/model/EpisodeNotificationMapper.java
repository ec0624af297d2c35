/*
 * Converts between table rows with the columns episode_id, show_id, group_id, _id and
 * air_date_time and EpisodeNotification objects. MAPPER reads the cursor's current row into a new
 * object. ContentValuesBuilder goes the other way, collecting column values for a write. The air
 * time is stored as a long of epoch milliseconds and rebuilt as a Date on read, so both directions
 * agree on that column.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

import rx.functions.Func1;

public final class EpisodeNotificationMapper {
    /**
     * Keeps no state, so one shared instance serves every row. Each call reads the row the cursor
     * currently points at and never moves it, so the caller positions the cursor first.
     */
    public static final Func1<Cursor, EpisodeNotification> MAPPER = new Func1<Cursor, EpisodeNotification>() {
        @Override
              public EpisodeNotification call(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // query's projection must include all five columns; the indexes are looked up again on
        // every call.
        int episodeIdColumnIndex = cursor.getColumnIndexOrThrow("episode_id");
        int showIdColumnIndex = cursor.getColumnIndexOrThrow("show_id");
        int groupIdColumnIndex = cursor.getColumnIndexOrThrow("group_id");
        int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        int airDateTimeColumnIndex = cursor.getColumnIndexOrThrow("air_date_time");

          EpisodeNotification object = new EpisodeNotification();

        if (episodeIdColumnIndex != -1) {
        object.setEpisodeId(cursor.getString(episodeIdColumnIndex));
        }

        if (showIdColumnIndex != -1) {
        object.setShowId(cursor.getLong(showIdColumnIndex));
        }

        if (groupIdColumnIndex != -1) {
        object.setGroupId(cursor.getInt(groupIdColumnIndex));
        }

        if (idColumnIndex != -1) {
        object.setId(cursor.getLong(idColumnIndex));
        }

        if (airDateTimeColumnIndex != -1) {
        // The long is treated as epoch milliseconds: a stored 1000 becomes a Date one second after
        // the epoch, which is the same number setAirDateTime writes through getTime().
        object.setAirDateTime(new java.util.Date(cursor.getLong(airDateTimeColumnIndex)));
        }

          return object;
        }
    };

    private EpisodeNotificationMapper() {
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
         * Returns the builder's own ContentValues rather than a copy, so setter calls made after
         * build still change it.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder episodeId(String episodeId) {
            contentValues.put("episode_id", episodeId);
            return this;
        }

        public ContentValuesBuilder episodeIdAsNull() {
            contentValues.putNull("episode_id");
            return this;
        }

        public ContentValuesBuilder showId(long showId) {
            contentValues.put("show_id", showId);
            return this;
        }

        public ContentValuesBuilder showIdAsNull() {
            contentValues.putNull("show_id");
            return this;
        }

        public ContentValuesBuilder groupId(int groupId) {
            contentValues.put("group_id", groupId);
            return this;
        }

        public ContentValuesBuilder groupIdAsNull() {
            contentValues.putNull("group_id");
            return this;
        }

        public ContentValuesBuilder id(long id) {
            contentValues.put("_id", id);
            return this;
        }

        public ContentValuesBuilder idAsNull() {
            contentValues.putNull("_id");
            return this;
        }

        /**
         * date must be non-null because getTime() is called on it; setAirDateTimeAsNull is the way
         * to store SQL NULL.
         */
        public ContentValuesBuilder setAirDateTime(Date date) {
            contentValues.put("air_date_time", date.getTime());
            return this;
        }

        public ContentValuesBuilder setAirDateTimeAsNull() {
            contentValues.putNull("air_date_time");
            return this;
        }
    }

}
