/*
 * Serves calendars, events and reminders from an in-memory SQLite database. Each URI's first path
 * segment names the table, and an optional second segment names a row id. One calendar with id 1
 * is created on start. An insert returns the URI with the new row id appended, so the caller can
 * address that row later.
 */
package com.cyvivia.calendarsync

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/** The device's calendar provider for the tests (Robolectric has none): calendars, events and reminders in memory. */
class DeviceCalendar : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("create table calendars (_id integer primary key, calendar_displayName text, account_name text, account_type text, visible integer)")
        db.execSQL("create table events (_id integer primary key, dtstart integer, dtend integer, title text, eventLocation text, " +
            "calendar_id integer, eventTimezone text, description text, customAppPackage text, customAppUri text)")
        db.execSQL("create table reminders (_id integer primary key, event_id integer, method integer, minutes integer)")
        db.execSQL("insert into calendars values (1, 'Personal', 'me@example.com', 'com.example', 1)")
        return true
    }

    private fun where(uri: Uri, selection: String?) =
        uri.pathSegments.getOrNull(1)?.let { id -> "_id = $id" + (selection?.let { " and ($it)" } ?: "") } ?: selection

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query(uri.pathSegments[0], projection, where(uri, selection), args, null, null, sort)

    /**
     * The id that SQLiteDatabase.insert returns is appended to the URI as given.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[0], null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update(uri.pathSegments[0], values, where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(uri.pathSegments[0], where(uri, selection), args)

    override fun getType(uri: Uri): String? = null
}
