/*
 * Serves the app's SQLite data (series, episodes, seasons, series suggestions, per-show
 * preferences, notifications and tags) through content URIs under the com.cyvivia authority. A
 * static UriMatcher turns each URI into an int code. buildExpandedSelection turns that code into a
 * SelectionBuilder that names a table or join and adds any id taken from the path; query, update
 * and delete then add the caller's own selection. Writes notify the written URI, and writes to
 * series, episodes and preferences also notify the widget URI and widget service. Two tag queries
 * skip the builder and call CyviViaDatabase helpers, and applyBatch runs a list of operations
 * inside one transaction.
 */
package com.cyvivia.services.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.preference.ShowPreferences;
import com.cyvivia.util.SelectionBuilder;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.cyvivia.widget.AppWidgetContentProvider;
import com.cyvivia.widget.CyviViaAppWidgetProvider;

import java.util.ArrayList;
import java.util.Arrays;

/**
 Content provider for TV Show Favs.
 */
public class CyviViaContentProvider extends ContentProvider
{
	/**
	 * Log tag for the timing and argument messages written by insert, delete, update and
	 * applyBatch.
	 */
	private static final String TAG = CyviViaContentProvider.class.getName();
	
	/**
	 * Match codes are grouped by hundreds per table family, so a code's range shows which table it
	 * reads. The switches in getType, query, insert, update, buildExpandedSelection and
	 * getNotificationUriForUri must all agree on them.
	 */
	private static final int SERIES = 100;
	private static final int SERIES_ID = 101;
	private static final int SERIES_WITH_PREFS = 102;
	private static final int SERIES_WITH_PREFS_JOIN_TAGS = 103;
	private static final int SERIES_WITH_TAGS = 104;

	private static final int EPISODES = 200;
	private static final int EPISODES_ID = 201;
	private static final int EPISODES_OF_SERIES = 202;
	private static final int EPISODES_WITH_SERIES = 203;
	private static final int EPISODES_ID_WITH_SERIES = 204;
	private static final int EPISODES_WITH_SERIES_AND_PREFS = 205;
	private static final int EPISODES_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS = 206;

	private static final int SEASONS = 300;
	private static final int SEASONS_ID = 301;
	private static final int SEASONS_OF_SERIES = 302;

	private static final int SERIES_SUGGESTION = 400;
	private static final int SERIES_SUGGESTION_QUERY = 401;

	private static final int SHOW_PREFERENCES = 700;
	private static final int PREFERENCES_OF_SHOW = 701;

	private static final int NOTIFICATIONS = 800;
	private static final int NOTIFICATION_ID = 801;

	private static final int TAGS = 900;
	private static final int TAG_ID = 901;
	private static final int SERIES_TAGS = 902;
	private static final int TAGS_OF_SERIES = 903;
	private static final int TAGS_OF_SERIES_WITH_ALL_TAGS = 904;
	private static final int EPISODE_TAGS = 905;
	private static final int TAGS_OF_EPISODE = 906;
	private static final int TAGS_OF_EPISODE_WITH_ALL_TAGS = 907;
	private static final int UNSYNCED_SEASON_TAGS = 908;
	private static final int TAGGED_SERIES = 909;
	private static final int TAGGED_EPISODES = 910;

	/**
	 * Built once when the class loads and shared by every call, since all the provider's methods
	 * look up codes here.
	 */
	private static final UriMatcher sUriMatcher = buildUriMatcher();

	private static UriMatcher buildUriMatcher()
	{
		// The root node is given NO_MATCH, so an unregistered URI yields that code and reaches the
		// default branch of each switch, which throws UnsupportedOperationException.
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = "com.cyvivia";

		matcher.addURI(authority, "series", SERIES);
		matcher.addURI(authority, "series/withprefs/join_series_tags", SERIES_WITH_PREFS_JOIN_TAGS);
		matcher.addURI(authority, "series/withprefs", SERIES_WITH_PREFS);
		matcher.addURI(authority, "series/*", SERIES_ID);

		matcher.addURI(authority, "episodes", EPISODES);
		matcher.addURI(authority, "episodes/ofseries/*", EPISODES_OF_SERIES);
		matcher.addURI(authority, "episodes/withseries", EPISODES_WITH_SERIES);
		matcher.addURI(authority, "episodes/withseries/withprefs/join_series_tags",
				EPISODES_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS);
		matcher.addURI(authority, "episodes/withseries/withprefs", EPISODES_WITH_SERIES_AND_PREFS);
		matcher.addURI(authority, "episodes/withseries/*", EPISODES_ID_WITH_SERIES);
		matcher.addURI(authority, "episodes/*", EPISODES_ID);

		matcher.addURI(authority, "seasons", SEASONS);
		matcher.addURI(authority, "seasons/ofseries/*", SEASONS_OF_SERIES);
		matcher.addURI(authority, "seasons/*", SEASONS_ID);

		matcher.addURI(authority, "seriessuggestion", SERIES_SUGGESTION);
		matcher.addURI(authority, "seriessuggestion/*", SERIES_SUGGESTION_QUERY);

		matcher.addURI(authority, "showprefs", SHOW_PREFERENCES);
		matcher.addURI(authority, "showprefs/*", PREFERENCES_OF_SHOW);

		matcher.addURI(authority, "notifications", NOTIFICATIONS);
		matcher.addURI(authority, "notifications/*", NOTIFICATION_ID);

		matcher.addURI(authority, "tags", TAGS);
		matcher.addURI(authority, "tags/series", SERIES_TAGS);
		matcher.addURI(authority, "tags/series/fortag/*", TAGGED_SERIES);
		matcher.addURI(authority, "tags/series/withalltags", TAGS_OF_SERIES_WITH_ALL_TAGS);
		matcher.addURI(authority, "tags/series/*", TAGS_OF_SERIES);
		matcher.addURI(authority, "tags/episode", EPISODE_TAGS);
		matcher.addURI(authority, "tags/episode/fortag/*", TAGGED_EPISODES);
		matcher.addURI(authority, "tags/episode/withalltags", TAGS_OF_EPISODE_WITH_ALL_TAGS);
		matcher.addURI(authority, "tags/episode/*", TAGS_OF_EPISODE);
		matcher.addURI(authority, "tags/unsyncedseasontags", UNSYNCED_SEASON_TAGS);
		matcher.addURI(authority, "tags/*", TAG_ID);

		return matcher;
	}

	/**
	 * Returns a dir MIME type for codes that can yield many rows and an item type for single-id
	 * codes. Tagged series and tagged episodes report the series or episode type, because their
	 * rows come from those tables.
	 */
	@Override
	public String getType(Uri uri)
	{
		final int match = sUriMatcher.match(uri);
		switch (match)
		{
		case SERIES_WITH_PREFS:
		case SERIES_WITH_PREFS_JOIN_TAGS:
		case SERIES_WITH_TAGS:
		case SERIES:
		case TAGGED_SERIES:
			return "vnd.android.cursor.dir/vnd.cyvivia.series";
		case SERIES_ID:
			return "vnd.android.cursor.item/vnd.cyvivia.series";
		case EPISODES:
		case EPISODES_WITH_SERIES:
		case EPISODES_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS:
		case EPISODES_WITH_SERIES_AND_PREFS:
		case TAGGED_EPISODES:
		case EPISODES_OF_SERIES:
			return "vnd.android.cursor.dir/vnd.cyvivia.episode";
		case EPISODES_ID:
		case EPISODES_ID_WITH_SERIES:
			return "vnd.android.cursor.item/vnd.cyvivia.episode";
		case SEASONS:
		case SEASONS_OF_SERIES:
			return "vnd.android.cursor.dir/vnd.cyvivia.season";
		case SEASONS_ID:
			return "vnd.android.cursor.item/vnd.cyvivia.season";
		case SERIES_SUGGESTION:
			return "vnd.android.cursor.dir/vnd.cyvivia.seriessuggestion";
		case SERIES_SUGGESTION_QUERY:
			return "vnd.android.cursor.item/vnd.cyvivia.seriessuggestion";
		case PREFERENCES_OF_SHOW:
			return "vnd.android.cursor.item/vnd.cyvivia.showpreference";
		case SHOW_PREFERENCES:
			return "vnd.android.cursor.dir/vnd.cyvivia.showpreference";
		case NOTIFICATIONS:
			return "vnd.android.cursor.dir/vnd.cyvivia.notification";
		case NOTIFICATION_ID:
			return "vnd.android.cursor.item/vnd.cyvivia.notification";
		case TAGS:
		case SERIES_TAGS:
		case EPISODE_TAGS:
		case UNSYNCED_SEASON_TAGS:
		case TAGS_OF_SERIES:
		case TAGS_OF_SERIES_WITH_ALL_TAGS:
		case TAGS_OF_EPISODE:
		case TAGS_OF_EPISODE_WITH_ALL_TAGS:
			return "vnd.android.cursor.dir/vnd.cyvivia.tag";
		case TAG_ID:
			return "vnd.android.cursor.item/vnd.cyvivia.tag";
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	/**
	 * Opens nothing here; each call fetches the helper from CyviViaApplication.getDatabase() when
	 * it runs.
	 */
	@Override
	public boolean onCreate()
	{
		return true;
	}

	/**
	 * Most codes build a selection and register the result for change notification. The two
	 * WITH_ALL_TAGS codes return the helper's cursor directly, without a notification URI.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final SQLiteDatabase db = CyviViaApplication.getDatabase().getReadableDatabase();
		final Cursor cursor;
		switch (sUriMatcher.match(uri))
		{
		case TAGS_OF_SERIES_WITH_ALL_TAGS:
		{
			/**
			 Special case for getting all tags together with whether each one is assigned to the
			 series given as the first selection argument.
			 */
			if (selectionArgs == null)
			{
				throw new IllegalArgumentException("selectionArgs must be provided to the Uri: " + uri);
			}
			// Precondition: the id must be the first selection argument. A null array is rejected
			// above, and the other entries and the selection string are ignored.
			final String seriesId = selectionArgs[0];
			cursor = CyviViaDatabase.getSeriesTagsWithAllTags(seriesId, db);
			break;
		}
		case TAGS_OF_EPISODE_WITH_ALL_TAGS:
		{
			if (selectionArgs == null)
			{
				throw new IllegalArgumentException("selectionArgs must be provided to the Uri: " + uri);
			}
			final String episodeId = selectionArgs[0];
			cursor = CyviViaDatabase.getEpisodeTagsWithAllTags(episodeId, db);
			break;
		}
		default:
		{
			// Path filters from buildExpandedSelection and the caller's selection are both passed
			// to the builder's where(), so the query gets the conditions of both.
			SelectionBuilder builder = buildExpandedSelection(uri);
			cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
			// The cursor watches its group's collection URI, not the exact request URI. A list
			// from, say, episodes/withseries is then refreshed when a write notifies
			// Episodes.CONTENT_URI.
			cursor.setNotificationUri(getContext().getContentResolver(), getNotificationUriForUri(uri));
		}
		}
		return cursor;
	}

	/**
	 * Precondition: values is non-null, since its size is logged first. insertOrThrow raises
	 * SQLException on a failed row, so no notification is sent for it. The returned URI is built
	 * from an id column in values, or is null for link and season tables.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		Log.d(TAG, "Beginning insert... uri = " + uri.toString() + ", values.size() = " + values.size());
		long start = System.currentTimeMillis();
		final SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
		final Uri retVal;
		switch (sUriMatcher.match(uri))
		{
		case SERIES:
		{
			db.insertOrThrow("series", null, values);
			// Stays 0 when convertMilitaryTimeToInt throws for any reason, for example when
			// air_time is missing or unparsable. Episodes still get a sort time in that case.
			int sortTime = 0;
			try
			{
				sortTime = UtilTime.convertMilitaryTimeToInt(values.getAsString("air_time"));
			}
			catch (Exception e)
			{
				// no usable air time, keep 0
			}
			// Runs after the series row exists and pushes the series air time onto that series'
			// episodes, so episode ordering follows the new value.
			CyviViaDatabase.updateSortTimeForSeriesEpisodes(values.getAsString("series_id"), sortTime, db);
			// Uses insert, not insertOrThrow, so a failed preferences row comes back as -1 and
			// does not undo or abort the series insert that already happened.
			db.insert("show_preferences", null,
					getShowPreferenceValuesForSeries(values.getAsString("series_id")));
			getContext().getContentResolver().notifyChange(uri, null);
			// The widget URI and widget service are told as well, because the widget shows series
			// and episode data.
			getContext().getContentResolver().notifyChange(AppWidgetContentProvider.CONTENT_URI, null);
			CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.notifyDataSetChanged(getContext());
			retVal = CyviViaContract.Series.buildSeriesUri(values.getAsString("series_id"));
			break;
		}
		case EPISODES:
		{
			db.insertOrThrow("episodes", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			getContext().getContentResolver().notifyChange(AppWidgetContentProvider.CONTENT_URI, null);
			CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.notifyDataSetChanged(getContext());
			retVal = CyviViaContract.Episodes.buildEpisodeUri(values.getAsString("episode_id"));
			break;
		}
		case SEASONS:
		{
			db.insertOrThrow("seasons", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			// No row URI is returned for seasons or for the two tag link tables below; callers get
			// null.
			retVal = null;
			break;
		}
		case TAGS:
		{
			db.insertOrThrow("tags", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			retVal = CyviViaContract.Tags.buildTagUri(values.getAsString("tag_id"));
			break;
		}
		case SERIES_TAGS:
		{
			db.insertOrThrow("series_tags", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			retVal = null;
			break;
		}
		case EPISODE_TAGS:
		{
			db.insertOrThrow("episode_tags", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			retVal = null;
			break;
		}
		case UNSYNCED_SEASON_TAGS:
		{
			// This table is written without any notifyChange, so no cursor observer is told of the
			// new row.
			db.insertOrThrow("unsynced_season_tags", null, values);
			retVal = null;
			break;
		}
		case SERIES_SUGGESTION:
		{
			db.insertOrThrow("series_suggestions", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			retVal = null;
			break;
		}
		// Preference changes also notify the episode and series URIs, because several of their
		// joined views include show_preferences columns.
		case SHOW_PREFERENCES:
		{
			db.insertOrThrow("show_preferences", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			getContext().getContentResolver().notifyChange(AppWidgetContentProvider.CONTENT_URI, null);
			CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.notifyDataSetChanged(getContext());
			getContext().getContentResolver().notifyChange(CyviViaContract.Episodes.CONTENT_URI, null);
			getContext().getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			// The returned URI is keyed by s_id, the series id column of show_preferences, not by
			// a row id.
			retVal = CyviViaContract.ShowPreferences.buildPreferencesOfShowUri(values
					.getAsString("s_id"));
			break;
		}
		case NOTIFICATIONS:
		{
			db.insertOrThrow("notifications", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			// Notifications are addressed by the episode they belong to, which matches the
			// episode_id filter for NOTIFICATION_ID.
			retVal = CyviViaContract.Notifications.buildNotificationUri(values
					.getAsString("episode_id"));
			break;
		}
		default:
		{
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}
		Log.d(TAG, "Finished inserting. Took " + (System.currentTimeMillis() - start) + " ms.");
		return retVal;
	}

	/**
	 * Deletes with the same table or join and path filter that query would use, plus the caller's
	 * selection. Returns the row count from the builder. Only the given URI is notified, not
	 * related tables or the widget.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		Log.d(TAG, "Beginning delete... uri = " + uri.toString() + ", selection = " + selection + ", selectionArgs = "
				+ ((selectionArgs != null) ? Arrays.asList(selectionArgs).toString() : "null"));
		long start = System.currentTimeMillis();
		final SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
		SelectionBuilder builder = buildExpandedSelection(uri);
		final int retVal = builder.where(selection, selectionArgs).delete(db);
		getContext().getContentResolver().notifyChange(uri, null);
		Log.d(TAG, "Finished deleting. Took " + (System.currentTimeMillis() - start) + " ms.");
		return retVal;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		Log.d(TAG, "Beginning update... uri = " + uri.toString() + ", values.size() = " + values.size()
				+ ", selection = " + selection + ", selectionArgs = "
				+ ((selectionArgs != null) ? Arrays.asList(selectionArgs).toString() : "null"));
		long start = System.currentTimeMillis();
		final SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
		// Builds the selection before the match switch, so an unknown URI throws from
		// buildExpandedSelection before anything is written.
		SelectionBuilder builder = buildExpandedSelection(uri);
		final int match = sUriMatcher.match(uri);
		int retVal = builder.where(selection, selectionArgs).update(db, values);
		// The written URI is always notified first. The switch below then adds the related URIs
		// that depend on the changed table.
		getContext().getContentResolver().notifyChange(uri, null);
		switch (match)
		{
		// Intentionally falls through: after telling series and seasons, episode changes also get
		// the widget notifications in the next block.
		case EPISODES:
		case EPISODES_ID:
		{
			getContext().getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			getContext().getContentResolver().notifyChange(CyviViaContract.Seasons.CONTENT_URI, null);
			// fall through for episode changes
		}
		case SERIES:
		case SERIES_ID:
		case SHOW_PREFERENCES:
		case PREFERENCES_OF_SHOW:
		case SERIES_TAGS:
		case EPISODE_TAGS:
		{
			// pref change, episode/series change, categorization change
			getContext().getContentResolver().notifyChange(AppWidgetContentProvider.CONTENT_URI, null);
			CyviViaAppWidgetProvider.CyviViaAppWidgetProviderService.notifyDataSetChanged(getContext());
			// Inside the shared block, each extra check adds only the collection URIs whose joined
			// views read the changed table.
			if (match == SHOW_PREFERENCES || match == PREFERENCES_OF_SHOW)
			{
				getContext().getContentResolver().notifyChange(CyviViaContract.Episodes.CONTENT_URI, null);
				getContext().getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			}
			if (match == SERIES_TAGS)
			{
				getContext().getContentResolver().notifyChange(CyviViaContract.Series.CONTENT_URI, null);
			}
			if (match == EPISODE_TAGS)
			{
				getContext().getContentResolver().notifyChange(CyviViaContract.Episodes.CONTENT_URI, null);
			}
			break;
		}
		default:
			break;
		}
		// Only a bulk SERIES update whose values carry a non-empty series_id gets this follow-up;
		// a SERIES_ID update does not. The preferences row is created only if one is not already
		// there, and episode sort times are then recomputed the same way insert does.
		if (match == SERIES && !UtilString.isNullOrEmpty(values.getAsString("series_id")))
		{
			// update episode air times, show preferences
			if (!CyviViaDatabase.showPrefsExistForSeries(getContext(), values.getAsString("series_id")))
			{
				db.insert("show_preferences", null,
						getShowPreferenceValuesForSeries(values.getAsString("series_id")));
			}
			// As in insert, any failure to convert air_time, including a missing value, leaves the
			// sort time at 0.
			int sortTime = 0;
			try
			{
				sortTime = UtilTime.convertMilitaryTimeToInt(values.getAsString("air_time"));
			}
			catch (Exception e)
			{
				// no usable air time, keep 0
			}
			CyviViaDatabase.updateSortTimeForSeriesEpisodes(values.getAsString("series_id"),
					sortTime, db);
		}
		Log.d(TAG, "Finished updating. Took " + (System.currentTimeMillis() - start) + " ms.");
		return retVal;
	}

	/**
	 * Each operation calls back into this provider's insert, update or delete. Those calls and
	 * their notifications all run inside one transaction.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException
	{
		Log.d(TAG, "Beginning applyBatch... operations.size() = " + operations.size());
		long start = System.currentTimeMillis();
		final SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
		// The transaction is begun before the loop, so a throwing operation leaves
		// setTransactionSuccessful unreached and endTransaction rolls back every earlier operation
		// too.
		db.beginTransaction();
		try
		{
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++)
			{
				// The shared results array and the index are passed so an operation can read
				// back-references to the results of operations before it.
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
			Log.d(TAG, "Finished applyBatch. Took " + (System.currentTimeMillis() - start) + " ms.");
			return results;
		}
		finally
		{
			// Runs on both success and failure, either committing or rolling back, and keeps begin
			// and end paired.
			db.endTransaction();
		}
	}

	private SelectionBuilder buildExpandedSelection(Uri uri)
	{
		SelectionBuilder builder = new SelectionBuilder();
		final int match = sUriMatcher.match(uri);
		switch (match)
		{
		case SERIES_SUGGESTION:
		{
			return builder.table("series_suggestions");
		}
		case SERIES_SUGGESTION_QUERY:
		{
			final String query = CyviViaContract.SeriesSuggestions.getQuery(uri);
			// The search text is wrapped in % on both sides, so lost matches any title containing
			// lost. It is bound as an argument, not pasted into the SQL.
			return builder.table("series_suggestions").where("title LIKE ?", "%" + query + "%");
		}
		case SERIES:
		{
			// The same column mapping is used here as in the joined series views.
			return builder.table("series")
					.mapToTable("_id", "series")
					.mapToTable("series_id", "series");
		}
		case SERIES_WITH_PREFS:
		{
			// The LEFT OUTER JOIN keeps series that have no preferences row; their preference
			// columns read as null.
			return builder.table(
					"series LEFT OUTER JOIN show_preferences ON show_preferences.s_id = series.series_id")
					.mapToTable("_id", "series")
					.mapToTable("series_id", "series");
		}
		case SERIES_WITH_PREFS_JOIN_TAGS:
		{
			return builder.table(
					"series LEFT OUTER JOIN show_preferences ON show_preferences.s_id = series.series_id"
							+ " left outer join series_tags on series_tags.series_id = series.series_id")
					.mapToTable("series_id", "series");
		}
		case TAGGED_SERIES:
		{
			// The tag id is the last path segment. Because tag_id and deleted are tested in WHERE,
			// series with no non-deleted link to that tag are filtered out, even though the join
			// is outer.
			final String tagId = uri.getLastPathSegment();
			return builder.table("series LEFT OUTER JOIN series_tags ON series_tags.series_id = series.series_id")
					.where("tag_id=? and deleted=?", tagId, "0");
		}
		case SERIES_ID:
		{
			final String seriesId = CyviViaContract.Series.getSeriesId(uri);
			return builder.table("series")
					.where("series_id=?", seriesId);
		}
		case EPISODES:
		{
			return builder.table("episodes");
		}
		case EPISODES_WITH_SERIES:
		{
			// Both tables carry series_id in the join condition, so series_id and _id are tied to
			// the episodes table to keep them unambiguous.
			return builder.table(
					"episodes LEFT OUTER JOIN series ON series.series_id = episodes.series_id")
					.mapToTable("_id", "episodes")
					.mapToTable("series_id", "episodes");
		}
		case EPISODES_WITH_SERIES_AND_PREFS:
		{
			return builder.table(
					"episodes LEFT OUTER JOIN series ON series.series_id = episodes.series_id"
							+ " LEFT OUTER JOIN show_preferences on show_preferences.s_id = episodes.series_id")
					.mapToTable("_id", "episodes").mapToTable("series_id", "episodes");
		}
		case EPISODES_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS:
		{
			// Joining series_tags can repeat an episode once per tag row of its series; only
			// series_id is mapped here.
			return builder.table(
					"episodes LEFT OUTER JOIN series ON series.series_id = episodes.series_id"
							+ " LEFT OUTER JOIN show_preferences on show_preferences.s_id = episodes.series_id"
							+ " LEFT OUTER JOIN series_tags on series_tags.series_id = episodes.series_id")
					.mapToTable("series_id", "episodes");
		}
		case TAGGED_EPISODES:
		{
			final String tagId = uri.getLastPathSegment();
			return builder.table(
					"episodes LEFT OUTER JOIN episode_tags ON episode_tags.episode_id = episodes.episode_id"
							+ " LEFT OUTER JOIN series ON episodes.series_id = series.series_id").where(
					"tag_id=? and deleted=?", tagId, "0");
		}
		case EPISODES_OF_SERIES:
		{
			// The series id is read by position: segment 0 is episodes, 1 is ofseries and 2 is the
			// id.
			final String seriesId = uri.getPathSegments().get(2);
			return builder.table("episodes")
					.where("series_id=?", seriesId);
		}
		case EPISODES_ID:
		{
			final String episodeId = CyviViaContract.Episodes.getEpisodeId(uri);
			return builder.table("episodes")
					.where("episode_id=?", episodeId);
		}
		case EPISODES_ID_WITH_SERIES:
		{
			final String episodeId = CyviViaContract.Episodes.getEpisodeId(uri);
			// The id filter is written as episodes.episode_id because the series table is joined
			// in.
			return builder.table(
					"episodes LEFT OUTER JOIN series ON series.series_id = episodes.series_id")
					.mapToTable("_id", "episodes")
					.mapToTable("series_id", "episodes")
					.where("episodes.episode_id=?", episodeId);
		}
		case SEASONS:
		{
			return builder.table("seasons");
		}
		case SEASONS_OF_SERIES:
		{
			// Same positional read as for episodes: seasons/ofseries/<id> puts the series id at
			// segment 2.
			final String seriesId = uri.getPathSegments().get(2);
			return builder.table("seasons")
					.where("series_id=?", seriesId);
		}
		case SEASONS_ID:
		{
			final String seasonId = CyviViaContract.Seasons.getSeasonId(uri);
			// Seasons are addressed by their row _id, not by a season or series id column.
			return builder.table("seasons").where("_id=?", seasonId);
		}
		case NOTIFICATIONS:
		{
			return builder.table("notifications");
		}
		case NOTIFICATION_ID:
		{
			final String episodeId = CyviViaContract.Notifications.getEpisodeId(uri);
			// A notification row is found by its episode id, matching the URI that insert returns
			// for it.
			return builder.table("notifications").where("episode_id=?", episodeId);
		}
		case SHOW_PREFERENCES:
		{
			return builder.table("show_preferences");
		}
		case PREFERENCES_OF_SHOW:
		{
			final String seriesId = CyviViaContract.ShowPreferences.getSeriesId(uri);
			// Preferences are stored per series under s_id, so the show id from the URI filters
			// that column.
			return builder.table("show_preferences").where("s_id=?", seriesId);
		}
		case TAGS:
		{
			return builder.table("tags");
		}
		case TAG_ID:
		{
			final String tagId = CyviViaContract.Tags.getTagId(uri);
			return builder.table("tags").where("tag_id=?", tagId);
		}
		case UNSYNCED_SEASON_TAGS:
		{
			return builder.table("unsynced_season_tags");
		}
		case SERIES_TAGS:
		{
			return builder.table("series_tags");
		}
		case TAGS_OF_SERIES:
		{
			final String seriesId = CyviViaContract.Tags.getSeriesId(uri);
			// Returns the tags linked to one series, keeping only links whose series_tags.deleted
			// flag is 0.
			return builder
					.table("tags LEFT OUTER JOIN series_tags ON series_tags.tag_id = tags.tag_id")
					.where("series_id=? and series_tags.deleted=?", seriesId, "0");
		}
		case EPISODE_TAGS:
		{
			return builder.table("episode_tags");
		}
		case TAGS_OF_EPISODE:
		{
			final String episodeId = CyviViaContract.Tags.getEpisodeId(uri);
			// The episode version of the above: tags whose episode_tags link to this episode is
			// not flagged deleted.
			return builder.table(
					"tags LEFT OUTER JOIN episode_tags ON episode_tags.tag_id = tags.tag_id").where(
					"episode_id=? and episode_tags.deleted=?", episodeId, "0");
		}
		default:
		{
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}
	}

	/**
	 Get the values to use when saving show preferences for a series.
	 
	 @param seriesId
	 The id of the series
	 @return The show preferences for the series
	 */
	private ContentValues getShowPreferenceValuesForSeries(String seriesId)
	{
		// Reads each per-show setting through ShowPreferences and copies it into a row keyed by
		// s_id. The insert and update paths for series both use it to create the show_preferences
		// row.
		final ContentValues values = new ContentValues();
		values.put("s_id", seriesId);
		values.put("todo", ShowPreferences.showInTodo(getContext(), seriesId));
		values.put("home_lists", ShowPreferences.showOnHomeLists(getContext(), seriesId));
		values.put("schedule", ShowPreferences.showInSchedule(getContext(), seriesId));
		values.put("widget", ShowPreferences.showOnWidget(getContext(), seriesId));
		values.put("social_integration",
				ShowPreferences.showSocialIntegration(getContext(), seriesId));
		values.put("notifications", ShowPreferences.showNotifications(getContext(), seriesId));
		values.put("notification_sound",
				ShowPreferences.showNotificationSound(getContext(), seriesId));
		values.put("notification_vibrate",
				ShowPreferences.showNotificationVibrate(getContext(), seriesId));
		values.put("ringtone", ShowPreferences.getShowRingtone(getContext(), seriesId));
		values.put("notification_time",
				ShowPreferences.getShowNotificationTime(getContext(), seriesId));
		values.put("calendar_sync",
				ShowPreferences.calendarSyncEnabled(getContext(), seriesId));
		return values;
	}

	/**
	 * Collapses every code in a family onto that family's CONTENT_URI, which query sets as each
	 * cursor's notification URI. The WITH_ALL_TAGS codes and any unregistered code fall to the
	 * default branch and throw.
	 */
	public Uri getNotificationUriForUri(Uri uri)
	{
		final int match = sUriMatcher.match(uri);
		final Uri notificationUri;
		switch (match)
		{
		case EPISODES_WITH_SERIES:
		case EPISODES:
		case EPISODES_ID:
		case EPISODES_OF_SERIES:
		case EPISODES_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS:
		case EPISODES_WITH_SERIES_AND_PREFS:
		case EPISODES_ID_WITH_SERIES:
		case TAGGED_EPISODES:
		{
			notificationUri = CyviViaContract.Episodes.CONTENT_URI;
			break;
		}
		case SERIES:
		case SERIES_ID:
		case SERIES_WITH_PREFS:
		case SERIES_WITH_PREFS_JOIN_TAGS:
		case SERIES_WITH_TAGS:
		case TAGGED_SERIES:
		{
			notificationUri = CyviViaContract.Series.CONTENT_URI;
			break;
		}
		case SEASONS:
		case SEASONS_OF_SERIES:
		case SEASONS_ID:
		{
			notificationUri = CyviViaContract.Seasons.CONTENT_URI;
			break;
		}
		case SERIES_SUGGESTION:
		case SERIES_SUGGESTION_QUERY:
		{
			notificationUri = CyviViaContract.SeriesSuggestions.CONTENT_URI;
			break;
		}
		case SHOW_PREFERENCES:
		case PREFERENCES_OF_SHOW:
		{
			notificationUri = CyviViaContract.ShowPreferences.CONTENT_URI;
			break;
		}
		case TAGS:
		case TAG_ID:
		case UNSYNCED_SEASON_TAGS:
		case TAGS_OF_SERIES:
		case SERIES_TAGS:
		case TAGS_OF_EPISODE:
		case EPISODE_TAGS:
		{
			notificationUri = CyviViaContract.Tags.CONTENT_URI;
			break;
		}
		case NOTIFICATIONS:
		case NOTIFICATION_ID:
		{
			notificationUri = CyviViaContract.Notifications.CONTENT_URI;
			break;
		}
		default:
		{
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}
		return notificationUri;
	}
}
