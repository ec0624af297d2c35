/*
 * Converts between show–tag rows and ShowTag objects in both directions. MAPPER reads the cursor's
 * current row into a new ShowTag, and the builder from contentValues() collects column values for
 * an insert or update. Both sides use the same column names, and the object's showId is stored in
 * the series_id column. MAPPER neither moves the cursor nor checks its position, so the caller
 * must place it on a row first.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class ShowTagMapper {
  /**
   * Private so the class is only used through its static members and is never instantiated.
   */
  private ShowTagMapper() {
  }

  /**
   * Column indexes are looked up again on every call, so one instance works with cursors of
   * different projections. getColumnIndexOrThrow makes synced, deleted, tag_id, _id and series_id
   * mandatory: a cursor without one of them throws IllegalArgumentException before any object is
   * built. color and tag use getColumnIndex, which returns -1 when the column is absent, so those
   * two fields keep whatever defaults ShowTag gives them.
   */
  public static final Func1<Cursor, ShowTag> MAPPER = new Func1<Cursor, ShowTag>() {
    @Override public ShowTag call(final Cursor cursor) {
      final int syncedIndex = cursor.getColumnIndexOrThrow("synced");
      final int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
      final int colorIndex = cursor.getColumnIndex("color");
      final int tagIdIndex = cursor.getColumnIndexOrThrow("tag_id");
      final int _idIndex = cursor.getColumnIndexOrThrow("_id");
      final int tagIndex = cursor.getColumnIndex("tag");
      final int showIdIndex = cursor.getColumnIndexOrThrow("series_id");
      final ShowTag _result = new ShowTag();
      if (syncedIndex >= 0) {
        _result.setSynced(cursor.getInt(syncedIndex));
      }
      if (deletedIndex >= 0) {
        _result.setDeleted(cursor.getInt(deletedIndex));
      }
      if (colorIndex >= 0) {
        _result.setColor(cursor.getString(colorIndex));
      }
      if (tagIdIndex >= 0) {
        _result.setTagId(cursor.getLong(tagIdIndex));
      }
      if (_idIndex >= 0) {
        _result.set_id(cursor.getLong(_idIndex));
      }
      if (tagIndex >= 0) {
        _result.setTag(cursor.getString(tagIndex));
      }
      if (showIdIndex >= 0) {
        _result.setShowId(cursor.getLong(showIdIndex));
      }
      return _result;
    }
  };

  /**
   * Each call returns a fresh, empty builder. Setters chain, and build() hands over the collected
   * values.
   */
  public static ShowTagMapper.ContentValuesBuilder contentValues() {
    return new ShowTagMapper.ContentValuesBuilder();
  }

  public static class ContentValuesBuilder {
    private ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    /**
     * Returns the builder's own ContentValues rather than a copy, so setters called after build()
     * still change the object that was returned.
     */
    public ContentValues build() {
      return contentValues;
    }

    public ShowTagMapper.ContentValuesBuilder synced(int value) {
      contentValues.put("synced", value);
      return this;
    }

    /**
     * putNull records the column with an explicit null, which writes NULL on insert or update; a
     * column left out of the values is left out of the statement. Calling a setter and its AsNull
     * twin on the same column keeps only the one that ran last.
     */
    public ShowTagMapper.ContentValuesBuilder syncedAsNull() {
      contentValues.putNull("synced");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder deleted(int value) {
      contentValues.put("deleted", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder deletedAsNull() {
      contentValues.putNull("deleted");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder color(String value) {
      contentValues.put("color", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder colorAsNull() {
      contentValues.putNull("color");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder tagId(long value) {
      contentValues.put("tag_id", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder tagIdAsNull() {
      contentValues.putNull("tag_id");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder _id(long value) {
      contentValues.put("_id", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder _idAsNull() {
      contentValues.putNull("_id");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder tag(String value) {
      contentValues.put("tag", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder tagAsNull() {
      contentValues.putNull("tag");
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder showId(long value) {
      contentValues.put("series_id", value);
      return this;
    }

    public ShowTagMapper.ContentValuesBuilder showIdAsNull() {
      contentValues.putNull("series_id");
      return this;
    }
  }
}
