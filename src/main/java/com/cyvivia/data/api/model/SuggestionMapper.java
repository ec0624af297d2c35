/*
 * Maps a suggestion row with _id and title columns to a Suggestion through MAPPER. The chained
 * builder from contentValues() builds ContentValues for the same two columns.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class SuggestionMapper {
  private SuggestionMapper() {
  }

  public static final Func1<Cursor, Suggestion> MAPPER = new Func1<Cursor, Suggestion>() {
    // Both columns are required. getColumnIndexOrThrow throws IllegalArgumentException if the
    // cursor lacks _id or title, so any query feeding this mapper must project both.
    @Override public Suggestion call(final Cursor cursor) {
      final int _idIndex = cursor.getColumnIndexOrThrow("_id");
      final int titleIndex = cursor.getColumnIndexOrThrow("title");
      final Suggestion _result = new Suggestion();
      if (_idIndex >= 0) {
        _result.setId(cursor.getLong(_idIndex));
      }
      if (titleIndex >= 0) {
        _result.setTitle(cursor.getString(titleIndex));
      }
      return _result;
    }
  };

  public static SuggestionMapper.ContentValuesBuilder contentValues() {
    return new SuggestionMapper.ContentValuesBuilder();
  }

  public static class ContentValuesBuilder {
    private ContentValues contentValues;

    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }

    /**
     * Returns the live internal ContentValues, so later id or title calls still change what
     * build() returned.
     */
    public ContentValues build() {
      return contentValues;
    }

    public SuggestionMapper.ContentValuesBuilder id(long value) {
      contentValues.put("_id", value);
      return this;
    }

    public SuggestionMapper.ContentValuesBuilder idAsNull() {
      contentValues.putNull("_id");
      return this;
    }

    public SuggestionMapper.ContentValuesBuilder title(String value) {
      contentValues.put("title", value);
      return this;
    }

    public SuggestionMapper.ContentValuesBuilder titleAsNull() {
      contentValues.putNull("title");
      return this;
    }
  }
}
