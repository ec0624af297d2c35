/*
 * Converts between episode database rows and Episode objects in both directions. MAPPER, an RxJava
 * Func1, reads the row a Cursor points at into a new Episode, setting only those fields whose
 * columns the cursor contains, so one mapper serves different projections; episode_id alone is
 * required. ContentValuesBuilder goes the other way, collecting column and value pairs into one
 * ContentValues, with one method that puts a value and one that puts NULL for each column. Column
 * names are repeated as literal strings in both halves, so a renamed column must be changed in
 * both places to keep reads and writes in step.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

import rx.functions.Func1;

public final class EpisodeMapper {
	/**
	 * Holds no fields and never moves the cursor, so callers position it first and can reuse the
	 * one instance for every row.
	 */
	public static final Func1<Cursor, Episode> MAPPER = new Func1<Cursor, Episode>() {
		@Override
		public Episode call(Cursor cursor) {
			// Indices are looked up on every call; a column absent from the projection gives -1,
			// and its setter is then skipped.
			final int show_widget_enabled_Index = cursor.getColumnIndex("show_widget_enabled");
			final int imdb_id_Index = cursor.getColumnIndex("imdb_id");
			// The column is directors while the property is director; the builder's director
			// method writes the same column.
			final int director_Index = cursor.getColumnIndex("directors");
			final int sort_time_Index = cursor.getColumnIndex("sort_time");
			final int rating_Index = cursor.getColumnIndex("rating");
			final int show_runtime_Index = cursor.getColumnIndex("show_runtime");
			final int language_Index = cursor.getColumnIndex("language");
			final int season_num_Index = cursor.getColumnIndex("season_num");
			final int episode_num_Index = cursor.getColumnIndex("episode_num");
			final int title_Index = cursor.getColumnIndex("title");
			final int air_date_time_Index = cursor.getColumnIndex("air_date_time");
			final int guest_stars_Index = cursor.getColumnIndex("guest_stars");
			// The table uses is_watched and is_special, while the setters and builder methods drop
			// the is_ prefix.
			final int watched_Index = cursor.getColumnIndex("is_watched");
			final int special_Index = cursor.getColumnIndex("is_special");
			// episode_id is the only column fetched with the OrThrow variant, so a cursor without
			// it fails here with IllegalArgumentException before any Episode is made.
			final int id_Index = cursor.getColumnIndexOrThrow("episode_id");
			final int watch_synced_Index = cursor.getColumnIndex("watch_synced");
			final int show_todo_enabled_Index = cursor.getColumnIndex("show_todo_enabled");
			final int air_time_Index = cursor.getColumnIndex("air_time");
			final int production_num_Index = cursor.getColumnIndex("production_num");
			final int overview_Index = cursor.getColumnIndex("overview");
			final int show_network_Index = cursor.getColumnIndex("show_network");
			final int image_url_Index = cursor.getColumnIndex("image_url");
			final int show_sort_title_Index = cursor.getColumnIndex("show_sort_title");
			final int show_notifications_enabled_Index = cursor.getColumnIndex("show_notifications_enabled");
			final int writers_Index = cursor.getColumnIndex("writers");
			final int total_episode_num_Index = cursor.getColumnIndex("total_episode_num");
			final int series_id_Index = cursor.getColumnIndex("series_id");
			final int show_calendar_sync_enabled_Index = cursor.getColumnIndex("show_calendar_sync_enabled");
			final int air_date_Index = cursor.getColumnIndex("air_date");
			final int show_tvdb_id_Index = cursor.getColumnIndex("show_tvdb_id");
			final int show_title_Index = cursor.getColumnIndex("show_title");
			final int _id_Index = cursor.getColumnIndex("_id");
			final int air_timezone_Index = cursor.getColumnIndex("air_timezone");
			final int show_schedule_enabled_Index = cursor.getColumnIndex("show_schedule_enabled");
			final int show_poster_url_Index = cursor.getColumnIndex("show_poster_url");
			final int tvdb_episode_id_Index = cursor.getColumnIndex("tvdb_episode_id");
			// Fields whose columns are absent keep whatever the no-argument Episode constructor
			// leaves in them.
			final Episode value = new Episode();
			if (show_widget_enabled_Index >= 0) {
				// Flags are stored as integers and only exactly 1 counts as true, so 0, 2 or -1
				// all give false.
				value.setShowWidgetEnabled(cursor.getInt(show_widget_enabled_Index) == 1);
			}
			if (imdb_id_Index >= 0) {
				value.setImdbId(cursor.getString(imdb_id_Index));
			}
			if (director_Index >= 0) {
				value.setDirector(cursor.getString(director_Index));
			}
			if (sort_time_Index >= 0) {
				value.setSortTime(cursor.getInt(sort_time_Index));
			}
			if (rating_Index >= 0) {
				value.setRating(cursor.getString(rating_Index));
			}
			if (show_runtime_Index >= 0) {
				value.setShowRuntime(cursor.getString(show_runtime_Index));
			}
			if (language_Index >= 0) {
				value.setLanguage(cursor.getString(language_Index));
			}
			if (season_num_Index >= 0) {
				value.setSeasonNum(cursor.getInt(season_num_Index));
			}
			if (episode_num_Index >= 0) {
				value.setEpisodeNum(cursor.getInt(episode_num_Index));
			}
			if (title_Index >= 0) {
				value.setTitle(cursor.getString(title_Index));
			}
			if (air_date_time_Index >= 0) {
				// The column holds epoch milliseconds; for example, 86400000 becomes midnight UTC
				// on the second day of 1970. Only the column's presence is checked, not whether
				// its value is NULL.
				value.setAirDateTime(new Date(cursor.getLong(air_date_time_Index)));
			}
			if (guest_stars_Index >= 0) {
				value.setGuestStars(cursor.getString(guest_stars_Index));
			}
			if (watched_Index >= 0) {
				value.setWatched(cursor.getInt(watched_Index) == 1);
			}
			if (special_Index >= 0) {
				value.setSpecial(cursor.getInt(special_Index) == 1);
			}
			if (id_Index >= 0) {
				// The id is read as a String, while _id and the other identifiers are read as
				// longs.
				value.setId(cursor.getString(id_Index));
			}
			if (watch_synced_Index >= 0) {
				// Kept as a raw int rather than a 1 test, so values other than 0 and 1 pass
				// through unchanged.
				value.setWatchSynced(cursor.getInt(watch_synced_Index));
			}
			if (show_todo_enabled_Index >= 0) {
				value.setShowTodoEnabled(cursor.getInt(show_todo_enabled_Index) == 1);
			}
			if (air_time_Index >= 0) {
				value.setAirTime(cursor.getString(air_time_Index));
			}
			if (production_num_Index >= 0) {
				value.setProductionNum(cursor.getString(production_num_Index));
			}
			if (overview_Index >= 0) {
				value.setOverview(cursor.getString(overview_Index));
			}
			if (show_network_Index >= 0) {
				value.setShowNetwork(cursor.getString(show_network_Index));
			}
			if (image_url_Index >= 0) {
				value.setImageUrl(cursor.getString(image_url_Index));
			}
			if (show_sort_title_Index >= 0) {
				value.setShowSortTitle(cursor.getString(show_sort_title_Index));
			}
			if (show_notifications_enabled_Index >= 0) {
				value.setShowNotificationsEnabled(cursor.getInt(show_notifications_enabled_Index) == 1);
			}
			if (writers_Index >= 0) {
				value.setWriter(cursor.getString(writers_Index));
			}
			if (total_episode_num_Index >= 0) {
				value.setTotalEpisodeNum(cursor.getInt(total_episode_num_Index));
			}
			if (series_id_Index >= 0) {
				// series_id, show_tvdb_id, _id and tvdb_episode_id are all read with getLong.
				value.setSeriesId(cursor.getLong(series_id_Index));
			}
			if (show_calendar_sync_enabled_Index >= 0) {
				value.setShowCalendarSyncEnabled(cursor.getInt(show_calendar_sync_enabled_Index) == 1);
			}
			if (air_date_Index >= 0) {
				// air_date and air_time are text columns, separate from the numeric air_date_time.
				value.setAirDate(cursor.getString(air_date_Index));
			}
			if (show_tvdb_id_Index >= 0) {
				value.setShowTvdbId(cursor.getLong(show_tvdb_id_Index));
			}
			if (show_title_Index >= 0) {
				value.setShowTitle(cursor.getString(show_title_Index));
			}
			if (_id_Index >= 0) {
				// _id and episode_id are separate columns, and both are set when present.
				value.set_id(cursor.getLong(_id_Index));
			}
			if (air_timezone_Index >= 0) {
				value.setAirTimezone(cursor.getString(air_timezone_Index));
			}
			if (show_schedule_enabled_Index >= 0) {
				value.setShowScheduleEnabled(cursor.getInt(show_schedule_enabled_Index) == 1);
			}
			if (show_poster_url_Index >= 0) {
				value.setShowPosterUrl(cursor.getString(show_poster_url_Index));
			}
			if (tvdb_episode_id_Index >= 0) {
				value.setTvdbEpisodeId(cursor.getLong(tvdb_episode_id_Index));
			}
			// A new Episode on every call, so results from different rows never share an object.
			return value;
		}
	};

	/**
	 * Only the static members are meant for use, so no instance is created.
	 */
	private EpisodeMapper() {
	}

	/**
	 * Each call gives a builder with its own empty ContentValues; chain the column methods, then
	 * call build().
	 */
	public static ContentValuesBuilder contentValues() {
		return new ContentValuesBuilder();
	}

	/**
	 * Every method but build writes one key and returns this, so calls chain. Writing a column
	 * twice keeps the last value, and a column never written is left out of the result, which
	 * differs from writing NULL. The int, long and boolean setters cannot take null, so their
	 * AsNull twins are the only way to store NULL in those columns.
	 */
	public static class ContentValuesBuilder {
		private ContentValues contentValues;

		/**
		 * Private, so builders come only from EpisodeMapper.contentValues().
		 */
		private ContentValuesBuilder() {
			contentValues = new ContentValues();
		}

		/**
		 * Returns the builder's own ContentValues, not a copy, so further calls on the builder
		 * still change the object already returned.
		 */
		public ContentValues build() {
			return contentValues;
		}

		public ContentValuesBuilder showWidgetEnabled(boolean value) {
			// SQLite keeps booleans as the integers 1 and 0, the form MAPPER's == 1 test reads
			// back.
			contentValues.put("show_widget_enabled", value);
			return this;
		}

		public ContentValuesBuilder showWidgetEnabledAsNull() {
			// Stores an explicit NULL, unlike skipping the method, which leaves the key out.
			contentValues.putNull("show_widget_enabled");
			return this;
		}

		public ContentValuesBuilder imdbId(String value) {
			contentValues.put("imdb_id", value);
			return this;
		}

		public ContentValuesBuilder imdbIdAsNull() {
			contentValues.putNull("imdb_id");
			return this;
		}

		public ContentValuesBuilder director(String value) {
			// Writes directors, the column MAPPER reads into setDirector.
			contentValues.put("directors", value);
			return this;
		}

		public ContentValuesBuilder directorAsNull() {
			contentValues.putNull("directors");
			return this;
		}

		/**
		 * MAPPER reads this column back with getInt.
		 */
		public ContentValuesBuilder sortTime(int value) {
			contentValues.put("sort_time", value);
			return this;
		}

		public ContentValuesBuilder sortTimeAsNull() {
			contentValues.putNull("sort_time");
			return this;
		}

		public ContentValuesBuilder rating(String value) {
			contentValues.put("rating", value);
			return this;
		}

		public ContentValuesBuilder ratingAsNull() {
			contentValues.putNull("rating");
			return this;
		}

		public ContentValuesBuilder showRuntime(String value) {
			contentValues.put("show_runtime", value);
			return this;
		}

		public ContentValuesBuilder showRuntimeAsNull() {
			contentValues.putNull("show_runtime");
			return this;
		}

		public ContentValuesBuilder language(String value) {
			contentValues.put("language", value);
			return this;
		}

		public ContentValuesBuilder languageAsNull() {
			contentValues.putNull("language");
			return this;
		}

		public ContentValuesBuilder seasonNum(int value) {
			// Season and episode numbers are ints on both sides.
			contentValues.put("season_num", value);
			return this;
		}

		public ContentValuesBuilder seasonNumAsNull() {
			contentValues.putNull("season_num");
			return this;
		}

		public ContentValuesBuilder episodeNum(int value) {
			contentValues.put("episode_num", value);
			return this;
		}

		public ContentValuesBuilder episodeNumAsNull() {
			contentValues.putNull("episode_num");
			return this;
		}

		public ContentValuesBuilder title(String value) {
			contentValues.put("title", value);
			return this;
		}

		public ContentValuesBuilder titleAsNull() {
			contentValues.putNull("title");
			return this;
		}

		/**
		 * Stores Date.getTime(), the epoch milliseconds that MAPPER wraps back into a Date; a null
		 * Date throws NullPointerException here, so use setAirDateTimeAsNull to clear the column.
		 */
		public ContentValuesBuilder setAirDateTime(Date value) {
			contentValues.put("air_date_time", value.getTime());
			return this;
		}

		public ContentValuesBuilder setAirDateTimeAsNull() {
			contentValues.putNull("air_date_time");
			return this;
		}

		public ContentValuesBuilder guestStars(String value) {
			contentValues.put("guest_stars", value);
			return this;
		}

		public ContentValuesBuilder guestStarsAsNull() {
			contentValues.putNull("guest_stars");
			return this;
		}

		public ContentValuesBuilder watched(boolean value) {
			// Writes is_watched, the column that MAPPER reads into setWatched.
			contentValues.put("is_watched", value);
			return this;
		}

		public ContentValuesBuilder watchedAsNull() {
			contentValues.putNull("is_watched");
			return this;
		}

		public ContentValuesBuilder special(boolean value) {
			contentValues.put("is_special", value);
			return this;
		}

		public ContentValuesBuilder specialAsNull() {
			contentValues.putNull("is_special");
			return this;
		}

		public ContentValuesBuilder id(String value) {
			// Writes episode_id, the column MAPPER requires, as a String.
			contentValues.put("episode_id", value);
			return this;
		}

		public ContentValuesBuilder idAsNull() {
			contentValues.putNull("episode_id");
			return this;
		}

		public ContentValuesBuilder watchSynced(int value) {
			// An int, not a boolean, matching MAPPER's raw getInt read of watch_synced.
			contentValues.put("watch_synced", value);
			return this;
		}

		public ContentValuesBuilder watchSyncedAsNull() {
			contentValues.putNull("watch_synced");
			return this;
		}

		public ContentValuesBuilder showTodoEnabled(boolean value) {
			contentValues.put("show_todo_enabled", value);
			return this;
		}

		public ContentValuesBuilder showTodoEnabledAsNull() {
			contentValues.putNull("show_todo_enabled");
			return this;
		}

		public ContentValuesBuilder airTime(String value) {
			contentValues.put("air_time", value);
			return this;
		}

		public ContentValuesBuilder airTimeAsNull() {
			contentValues.putNull("air_time");
			return this;
		}

		public ContentValuesBuilder productionNum(String value) {
			contentValues.put("production_num", value);
			return this;
		}

		public ContentValuesBuilder productionNumAsNull() {
			contentValues.putNull("production_num");
			return this;
		}

		public ContentValuesBuilder overview(String value) {
			contentValues.put("overview", value);
			return this;
		}

		public ContentValuesBuilder overviewAsNull() {
			contentValues.putNull("overview");
			return this;
		}

		public ContentValuesBuilder showNetwork(String value) {
			contentValues.put("show_network", value);
			return this;
		}

		public ContentValuesBuilder showNetworkAsNull() {
			contentValues.putNull("show_network");
			return this;
		}

		public ContentValuesBuilder imageUrl(String value) {
			contentValues.put("image_url", value);
			return this;
		}

		public ContentValuesBuilder imageUrlAsNull() {
			contentValues.putNull("image_url");
			return this;
		}

		public ContentValuesBuilder showSortTitle(String value) {
			contentValues.put("show_sort_title", value);
			return this;
		}

		public ContentValuesBuilder showSortTitleAsNull() {
			contentValues.putNull("show_sort_title");
			return this;
		}

		public ContentValuesBuilder showNotificationsEnabled(boolean value) {
			contentValues.put("show_notifications_enabled", value);
			return this;
		}

		public ContentValuesBuilder showNotificationsEnabledAsNull() {
			contentValues.putNull("show_notifications_enabled");
			return this;
		}

		public ContentValuesBuilder writer(String value) {
			// Writes writers, the column that MAPPER reads into setWriter.
			contentValues.put("writers", value);
			return this;
		}

		public ContentValuesBuilder writerAsNull() {
			contentValues.putNull("writers");
			return this;
		}

		public ContentValuesBuilder totalEpisodeNum(int value) {
			contentValues.put("total_episode_num", value);
			return this;
		}

		public ContentValuesBuilder totalEpisodeNumAsNull() {
			contentValues.putNull("total_episode_num");
			return this;
		}

		public ContentValuesBuilder seriesId(long value) {
			// A long, matching MAPPER's getLong read of series_id.
			contentValues.put("series_id", value);
			return this;
		}

		public ContentValuesBuilder seriesIdAsNull() {
			contentValues.putNull("series_id");
			return this;
		}

		public ContentValuesBuilder showCalendarSyncEnabled(boolean value) {
			contentValues.put("show_calendar_sync_enabled", value);
			return this;
		}

		public ContentValuesBuilder showCalendarSyncEnabledAsNull() {
			contentValues.putNull("show_calendar_sync_enabled");
			return this;
		}

		public ContentValuesBuilder airDate(String value) {
			contentValues.put("air_date", value);
			return this;
		}

		public ContentValuesBuilder airDateAsNull() {
			contentValues.putNull("air_date");
			return this;
		}

		public ContentValuesBuilder showTvdbId(long value) {
			contentValues.put("show_tvdb_id", value);
			return this;
		}

		public ContentValuesBuilder showTvdbIdAsNull() {
			contentValues.putNull("show_tvdb_id");
			return this;
		}

		public ContentValuesBuilder showTitle(String value) {
			contentValues.put("show_title", value);
			return this;
		}

		public ContentValuesBuilder showTitleAsNull() {
			contentValues.putNull("show_title");
			return this;
		}

		public ContentValuesBuilder _id(long value) {
			// Writes the _id column, which is separate from id(), which writes episode_id.
			contentValues.put("_id", value);
			return this;
		}

		public ContentValuesBuilder _idAsNull() {
			contentValues.putNull("_id");
			return this;
		}

		public ContentValuesBuilder airTimezone(String value) {
			contentValues.put("air_timezone", value);
			return this;
		}

		public ContentValuesBuilder airTimezoneAsNull() {
			contentValues.putNull("air_timezone");
			return this;
		}

		public ContentValuesBuilder showScheduleEnabled(boolean value) {
			// Like the other show flags, stored as a boolean and read back with the == 1 test.
			contentValues.put("show_schedule_enabled", value);
			return this;
		}

		public ContentValuesBuilder showScheduleEnabledAsNull() {
			contentValues.putNull("show_schedule_enabled");
			return this;
		}

		public ContentValuesBuilder showPosterUrl(String value) {
			contentValues.put("show_poster_url", value);
			return this;
		}

		public ContentValuesBuilder showPosterUrlAsNull() {
			contentValues.putNull("show_poster_url");
			return this;
		}

		public ContentValuesBuilder tvdbEpisodeId(long value) {
			// A long, matching MAPPER's getLong read of tvdb_episode_id.
			contentValues.put("tvdb_episode_id", value);
			return this;
		}

		public ContentValuesBuilder tvdbEpisodeIdAsNull() {
			// Puts NULL in the last of the columns that MAPPER maps.
			contentValues.putNull("tvdb_episode_id");
			return this;
		}
	}
}
