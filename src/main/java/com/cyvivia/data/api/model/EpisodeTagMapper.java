/*
 * Maps rows of episode tags to EpisodeTag objects and builds ContentValues for writing them back.
 * MAPPER creates one new object per cursor row. The builder collects only the columns a caller
 * sets, with one chained method per column and an AsNull variant that writes SQL NULL. Property
 * names follow the column names, and the id accessors keep the _id spelling.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class EpisodeTagMapper {
    /**
     * Reads only the cursor's current row and holds no state, so one shared instance serves every
     * row; moving the cursor is left to the caller.
     */
    public static final Func1<Cursor, EpisodeTag> MAPPER = new Func1<Cursor, EpisodeTag>() {
        @Override
              public EpisodeTag call(Cursor cursor) {
        // Five columns are required, because getColumnIndexOrThrow throws IllegalArgumentException
        // if any is missing from the projection. color and tag instead use getColumnIndex, which
        // returns -1 when the column is absent.
        int episodeIdColumnIndex = cursor.getColumnIndexOrThrow("episode_id");
        int syncedColumnIndex = cursor.getColumnIndexOrThrow("synced");
        int deletedColumnIndex = cursor.getColumnIndexOrThrow("deleted");
        int colorColumnIndex = cursor.getColumnIndex("color");
        int tagIdColumnIndex = cursor.getColumnIndexOrThrow("tag_id");
        int _idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        int tagColumnIndex = cursor.getColumnIndex("tag");

          EpisodeTag object = new EpisodeTag();

        if (episodeIdColumnIndex != -1) {
        object.setEpisodeId(cursor.getString(episodeIdColumnIndex));
        }

        if (syncedColumnIndex != -1) {
        // synced and deleted are copied as plain ints; nothing here limits them to a fixed set of
        // values.
        object.setSynced(cursor.getInt(syncedColumnIndex));
        }

        if (deletedColumnIndex != -1) {
        object.setDeleted(cursor.getInt(deletedColumnIndex));
        }

        // color and tag are optional. When a query leaves them out, the object keeps whatever the
        // no-argument constructor gave those fields.
        if (colorColumnIndex != -1) {
        object.setColor(cursor.getString(colorColumnIndex));
        }

        if (tagIdColumnIndex != -1) {
        object.setTagId(cursor.getLong(tagIdColumnIndex));
        }

        if (_idColumnIndex != -1) {
        object.set_id(cursor.getLong(_idColumnIndex));
        }

        if (tagColumnIndex != -1) {
        object.setTag(cursor.getString(tagColumnIndex));
        }

          return object;
        }
    };

    private EpisodeTagMapper() {
        // No instances
    }

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    /**
     * Each builder owns one ContentValues created in its constructor, and every setter returns
     * this so that calls can be chained before build.
     */
    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Hands out the builder's own ContentValues, not a copy, so later setter calls still
         * modify the returned object.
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

        /**
         * Each pair of methods writes the same key, and ContentValues keeps one value per key with
         * the last put winning. Calling synced(1) and then syncedAsNull() therefore leaves NULL
         * for that column.
         */
        public ContentValuesBuilder synced(int synced) {
            contentValues.put("synced", synced);
            return this;
        }

        public ContentValuesBuilder syncedAsNull() {
            contentValues.putNull("synced");
            return this;
        }

        public ContentValuesBuilder deleted(int deleted) {
            contentValues.put("deleted", deleted);
            return this;
        }

        public ContentValuesBuilder deletedAsNull() {
            contentValues.putNull("deleted");
            return this;
        }

        public ContentValuesBuilder color(String color) {
            contentValues.put("color", color);
            return this;
        }

        public ContentValuesBuilder colorAsNull() {
            contentValues.putNull("color");
            return this;
        }

        public ContentValuesBuilder tagId(long tagId) {
            contentValues.put("tag_id", tagId);
            return this;
        }

        public ContentValuesBuilder tagIdAsNull() {
            contentValues.putNull("tag_id");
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

        public ContentValuesBuilder tag(String tag) {
            contentValues.put("tag", tag);
            return this;
        }

        public ContentValuesBuilder tagAsNull() {
            contentValues.putNull("tag");
            return this;
        }
    }

}
