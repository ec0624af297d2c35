package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class ShowPreferencesMapper {
    /**
     * Stateless; each call reads only the row the cursor is already positioned on and returns a
     * fresh ShowPreferences.
     */
    public static final Func1<Cursor, ShowPreferences> MAPPER = new Func1<Cursor, ShowPreferences>() {
        @Override public ShowPreferences call(Cursor cursor) {
            // Every column here goes through getColumnIndexOrThrow, so all eight must be in the
            // projection. None are optional the way some flags are in ShowMapper.
            final int idxTodoEnabled = cursor.getColumnIndexOrThrow("todo");
            final int idxScheduleEnabled = cursor.getColumnIndexOrThrow("schedule");
            final int idxShowsEnabled = cursor.getColumnIndexOrThrow("shows");
            final int idxWidgetEnabled = cursor.getColumnIndexOrThrow("widget");
            final int idxSpecialsEnabled = cursor.getColumnIndexOrThrow("specials");
            final int idxShowId = cursor.getColumnIndexOrThrow("show_id");
            final int idxNotificationsEnabled = cursor.getColumnIndexOrThrow("notifications");
            final int idxCalendarSyncEnabled = cursor.getColumnIndexOrThrow("calendar_sync");

            final ShowPreferences showPreferences = new ShowPreferences();

            // A stored 1 gives true; 0 or any other value gives false.
            if (idxTodoEnabled >= 0) {
              showPreferences.setTodoEnabled(cursor.getInt(idxTodoEnabled) == 1);
            }
            if (idxScheduleEnabled >= 0) {
              showPreferences.setScheduleEnabled(cursor.getInt(idxScheduleEnabled) == 1);
            }
            if (idxShowsEnabled >= 0) {
              showPreferences.setShowsEnabled(cursor.getInt(idxShowsEnabled) == 1);
            }
            if (idxWidgetEnabled >= 0) {
              showPreferences.setWidgetEnabled(cursor.getInt(idxWidgetEnabled) == 1);
            }
            if (idxSpecialsEnabled >= 0) {
              showPreferences.setSpecialsEnabled(cursor.getInt(idxSpecialsEnabled) == 1);
            }
            if (idxShowId >= 0) {
              // show_id is the only non-flag column, read as a long.
              showPreferences.setShowId(cursor.getLong(idxShowId));
            }
            if (idxNotificationsEnabled >= 0) {
              showPreferences.setNotificationsEnabled(cursor.getInt(idxNotificationsEnabled) == 1);
            }
            if (idxCalendarSyncEnabled >= 0) {
              showPreferences.setCalendarSyncEnabled(cursor.getInt(idxCalendarSyncEnabled) == 1);
            }

            return showPreferences;
        }
    };

    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    private ShowPreferencesMapper() {
    }

    /**
     * Same chaining contract as ShowMapper's builder. build() returns the live ContentValues,
     * unset columns are omitted, the AsNull setters put explicit NULLs, and a later setter for the
     * same column replaces an earlier one.
     */
    public static class ContentValuesBuilder {
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder todoEnabled(boolean todoEnabled) {
            // Stores a Boolean that SQLite saves as 1 or 0, which MAPPER's == 1 test reads back as
            // the original value.
            contentValues.put("todo", todoEnabled);
            return this;
        }

        public ContentValuesBuilder todoEnabledAsNull() {
            contentValues.putNull("todo");
            return this;
        }

        public ContentValuesBuilder scheduleEnabled(boolean scheduleEnabled) {
            contentValues.put("schedule", scheduleEnabled);
            return this;
        }

        public ContentValuesBuilder scheduleEnabledAsNull() {
            contentValues.putNull("schedule");
            return this;
        }

        public ContentValuesBuilder showsEnabled(boolean showsEnabled) {
            contentValues.put("shows", showsEnabled);
            return this;
        }

        public ContentValuesBuilder showsEnabledAsNull() {
            contentValues.putNull("shows");
            return this;
        }

        public ContentValuesBuilder widgetEnabled(boolean widgetEnabled) {
            contentValues.put("widget", widgetEnabled);
            return this;
        }

        public ContentValuesBuilder widgetEnabledAsNull() {
            contentValues.putNull("widget");
            return this;
        }

        public ContentValuesBuilder specialsEnabled(boolean specialsEnabled) {
            contentValues.put("specials", specialsEnabled);
            return this;
        }

        public ContentValuesBuilder specialsEnabledAsNull() {
            contentValues.putNull("specials");
            return this;
        }

        public ContentValuesBuilder showId(long showId) {
            // Long counterpart of MAPPER's getLong on show_id.
            contentValues.put("show_id", showId);
            return this;
        }

        public ContentValuesBuilder showIdAsNull() {
            contentValues.putNull("show_id");
            return this;
        }

        public ContentValuesBuilder notificationsEnabled(boolean notificationsEnabled) {
            contentValues.put("notifications", notificationsEnabled);
            return this;
        }

        public ContentValuesBuilder notificationsEnabledAsNull() {
            contentValues.putNull("notifications");
            return this;
        }

        public ContentValuesBuilder calendarSyncEnabled(boolean calendarSyncEnabled) {
            contentValues.put("calendar_sync", calendarSyncEnabled);
            return this;
        }

        public ContentValuesBuilder calendarSyncEnabledAsNull() {
            contentValues.putNull("calendar_sync");
            return this;
        }
    }
}
