/*
 * Translates between event rows (consumed_time, data, _id, event, key, event_time) and Event
 * objects. MAPPER turns the current cursor row into a new Event. ContentValuesBuilder gathers
 * column values for database writes. Both sides use the same column names, so a row written
 * through the builder reads back into the matching fields. Both times stay raw longs with no Date
 * conversion.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class EventMapper {
    /**
     * Holds no state and reads only the row the cursor is on, without advancing it, so one shared
     * instance can map every row of a query.
     */
    public static final Func1<Cursor, Event> MAPPER = new Func1<Cursor, Event>() {
        @Override
              public Event call(Cursor cursor) {
        // All six columns are required: getColumnIndexOrThrow throws IllegalArgumentException for
        // any column missing from the projection, and the lookups are repeated on every call.
        int consumedTimeColumnIndex = cursor.getColumnIndexOrThrow("consumed_time");
        int dataColumnIndex = cursor.getColumnIndexOrThrow("data");
        int _idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        int eventColumnIndex = cursor.getColumnIndexOrThrow("event");
        int keyColumnIndex = cursor.getColumnIndexOrThrow("key");
        int eventTimeColumnIndex = cursor.getColumnIndexOrThrow("event_time");

          Event object = new Event();

        if (consumedTimeColumnIndex != -1) {
        object.setConsumedTime(cursor.getLong(consumedTimeColumnIndex));
        }

        if (dataColumnIndex != -1) {
        object.setData(cursor.getString(dataColumnIndex));
        }

        if (_idColumnIndex != -1) {
        object.set_id(cursor.getLong(_idColumnIndex));
        }

        if (eventColumnIndex != -1) {
        object.setEvent(cursor.getString(eventColumnIndex));
        }

        if (keyColumnIndex != -1) {
        object.setKey(cursor.getString(keyColumnIndex));
        }

        if (eventTimeColumnIndex != -1) {
        // event_time, like consumed_time, is copied as a long exactly as stored; nothing here
        // converts its units or checks its range.
        object.setEventTime(cursor.getLong(eventTimeColumnIndex));
        }

          return object;
        }
    };

    private EventMapper() {
        // No instances
    }

    /**
     * Each call returns a fresh builder with empty ContentValues, so separate builders never share
     * values.
     */
    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Returns the builder's own ContentValues rather than a copy.
         */
        public ContentValues build() {
            return contentValues;
        }

        /**
         * Columns left unset are absent from the ContentValues, so an insert takes the table
         * defaults for them and an update leaves them unchanged.
         */
        public ContentValuesBuilder consumedTime(long consumedTime) {
            contentValues.put("consumed_time", consumedTime);
            return this;
        }

        /**
         * Writes an explicit SQL NULL. This differs from never calling consumedTime, which leaves
         * the column out entirely.
         */
        public ContentValuesBuilder consumedTimeAsNull() {
            contentValues.putNull("consumed_time");
            return this;
        }

        public ContentValuesBuilder data(String data) {
            contentValues.put("data", data);
            return this;
        }

        public ContentValuesBuilder dataAsNull() {
            contentValues.putNull("data");
            return this;
        }

        public ContentValuesBuilder _id(long _id) {
            contentValues.put("_id", _id);
            return this;
        }

        public ContentValuesBuilder _idAsNull() {
            contentValues.putNull("_id");
            return this;
        }

        public ContentValuesBuilder event(String event) {
            contentValues.put("event", event);
            return this;
        }

        public ContentValuesBuilder eventAsNull() {
            contentValues.putNull("event");
            return this;
        }

        public ContentValuesBuilder key(String key) {
            contentValues.put("key", key);
            return this;
        }

        public ContentValuesBuilder keyAsNull() {
            contentValues.putNull("key");
            return this;
        }

        public ContentValuesBuilder eventTime(long eventTime) {
            contentValues.put("event_time", eventTime);
            return this;
        }

        public ContentValuesBuilder eventTimeAsNull() {
            contentValues.putNull("event_time");
            return this;
        }
    }

}
