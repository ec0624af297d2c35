/*
 * Translates tag rows between cursor and Tag object. MAPPER fills a new Tag from the cursor's
 * current row, and the builder from contentValues() accumulates column values for writing one
 * back. synced and deleted are read and written as ints, and _id as a long, so the cursor getters
 * on one side match the ContentValues put overloads on the other.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class TagMapper {
  private TagMapper() {
  }

  public static final Func1<Cursor, Tag> MAPPER = new Func1<Cursor, Tag>() {
    // Unlike the show-tag mapper, every column here is fetched with getColumnIndexOrThrow, color
    // and tag included. A cursor missing any of the five columns therefore throws
    // IllegalArgumentException, and no Tag is returned.
    @Override public Tag call(final Cursor cursor) {
      final int syncedIndex = cursor.getColumnIndexOrThrow("synced");
      final int deletedIndex = cursor.getColumnIndexOrThrow("deleted");
      final int colorIndex = cursor.getColumnIndexOrThrow("color");
      final int _idIndex = cursor.getColumnIndexOrThrow("_id");
      final int tagIndex = cursor.getColumnIndexOrThrow("tag");
      final Tag _result = new Tag();
      if (syncedIndex >= 0) {
        _result.setSynced(cursor.getInt(syncedIndex));
      }
      if (deletedIndex >= 0) {
        _result.setDeleted(cursor.getInt(deletedIndex));
      }
      if (colorIndex >= 0) {
        _result.setColor(cursor.getString(colorIndex));
      }
      if (_idIndex >= 0) {
        _result.setId(cursor.getLong(_idIndex));
      }
      if (tagIndex >= 0) {
        _result.setTag(cursor.getString(tagIndex));
      }
      return _result;
    }
  };

  public static TagMapper.ContentValuesBuilder contentValues() {
    return new TagMapper.ContentValuesBuilder();
  }

  public static class ContentValuesBuilder {
    private ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    /**
     * Hands back the same ContentValues that the setters write into. If the builder is used again
     * after build(), the earlier result changes too.
     */
    public ContentValues build() {
      return contentValues;
    }

    public TagMapper.ContentValuesBuilder synced(int value) {
      contentValues.put("synced", value);
      return this;
    }

    public TagMapper.ContentValuesBuilder syncedAsNull() {
      contentValues.putNull("synced");
      return this;
    }

    public TagMapper.ContentValuesBuilder deleted(int value) {
      contentValues.put("deleted", value);
      return this;
    }

    public TagMapper.ContentValuesBuilder deletedAsNull() {
      contentValues.putNull("deleted");
      return this;
    }

    public TagMapper.ContentValuesBuilder color(String value) {
      contentValues.put("color", value);
      return this;
    }

    public TagMapper.ContentValuesBuilder colorAsNull() {
      contentValues.putNull("color");
      return this;
    }

    public TagMapper.ContentValuesBuilder id(long value) {
      contentValues.put("_id", value);
      return this;
    }

    /**
     * An explicit null is not the same as an omitted key: the null sets _id to NULL on write,
     * while an omitted key leaves the column out of the statement entirely.
     */
    public TagMapper.ContentValuesBuilder idAsNull() {
      contentValues.putNull("_id");
      return this;
    }

    public TagMapper.ContentValuesBuilder tag(String value) {
      contentValues.put("tag", value);
      return this;
    }

    public TagMapper.ContentValuesBuilder tagAsNull() {
      contentValues.putNull("tag");
      return this;
    }
  }
}
