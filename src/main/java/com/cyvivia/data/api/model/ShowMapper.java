/*
 * Converts between database rows describing a show and Show objects in both directions. MAPPER
 * reads the cursor's current row into a new Show, and can be passed anywhere an RxJava Func1 is
 * expected. ContentValuesBuilder collects column values for an insert or update. Both sides use
 * the same column names, store flags as booleans that come back as 1 or 0, and store dates as
 * epoch milliseconds from Date.getTime, so what the builder writes is what MAPPER decodes. MAPPER
 * keeps no state between calls, and each builder owns one ContentValues that its setters fill
 * before build() hands it out.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

import rx.functions.Func1;

/**
 * Final with a private constructor, so it only holds MAPPER and the contentValues() factory and is
 * never instantiated.
 */
public final class ShowMapper {
    /**
     * Stateless and shared, so one instance can be applied to any number of cursors or rows. It
     * reads only the row the cursor is positioned on and never moves the cursor, so the caller
     * must position it first. Every call allocates a fresh Show.
     */
    public static final Func1<Cursor, Show> MAPPER = new Func1<Cursor, Show>() {
        @Override public Show call(Cursor cursor) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. The
            // cursor's projection must therefore contain every column looked up this way, or the
            // mapping fails before any setter runs.
            final int idxTraktId = cursor.getColumnIndexOrThrow("trakt_id");
            final int idxFavorite = cursor.getColumnIndexOrThrow("is_favorite");
            final int idxSortTitle = cursor.getColumnIndexOrThrow("sort_title");
            final int idxImdbId = cursor.getColumnIndexOrThrow("imdb_id");
            final int idxAirCountry = cursor.getColumnIndexOrThrow("air_country");
            final int idxFavoriteSynced = cursor.getColumnIndexOrThrow("favorite_synced");
            final int idxRating = cursor.getColumnIndexOrThrow("rating");
            final int idxDescription = cursor.getColumnIndexOrThrow("description");
            final int idxLanguage = cursor.getColumnIndexOrThrow("language");
            final int idxTitle = cursor.getColumnIndexOrThrow("title");
            final int idxNotificationsEnabled = cursor.getColumnIndex("notifications_enabled");
            final int idxNetwork = cursor.getColumnIndexOrThrow("network");
            final int idxCalendarSyncEnabled = cursor.getColumnIndex("calendar_sync_enabled");
            final int idxSpecialsEnabled = cursor.getColumnIndex("specials_enabled");
            final int idxGenre = cursor.getColumnIndexOrThrow("genres");
            final int idxAirTime = cursor.getColumnIndexOrThrow("air_time");
            final int idxWidgetEnabled = cursor.getColumnIndex("widget_enabled");
            final int idxTmdbId = cursor.getColumnIndexOrThrow("tmdb_id");
            final int idxLastUpdated = cursor.getColumnIndexOrThrow("last_updated");
            final int idxTvdbId = cursor.getColumnIndexOrThrow("tvdb_id");
            final int idxFanart = cursor.getColumnIndexOrThrow("fanart");
            final int idxScheduleEnabled = cursor.getColumnIndex("schedule_enabled");
            final int idxRuntime = cursor.getColumnIndexOrThrow("runtime");
            final int idxPosterUrl = cursor.getColumnIndexOrThrow("poster_url");
            final int idxShowsEnabled = cursor.getColumnIndex("shows_enabled");
            final int idxStarted = cursor.getColumnIndexOrThrow("started");
            final int idxTodoEnabled = cursor.getColumnIndex("todo_enabled");
            final int idxEpisodesLastUpdated = cursor
                    .getColumnIndexOrThrow("episodes_last_updated");
            final int idxActors = cursor.getColumnIndexOrThrow("actors");
            final int idxClassification = cursor.getColumnIndexOrThrow("classifications");
            final int idxEnded = cursor.getColumnIndexOrThrow("ended");
            final int idxTmdbPosterUrl = cursor.getColumnIndexOrThrow("tmdb_poster_url");
            final int idxTmdbBackdropUrl = cursor.getColumnIndexOrThrow("tmdb_backdrop_url");
            final int idxId = cursor.getColumnIndexOrThrow("_id");
            final int idxAirDay = cursor.getColumnIndexOrThrow("air_day");
            final int idxAirTimezone = cursor.getColumnIndexOrThrow("air_timezone");
            final int idxStatus = cursor.getColumnIndexOrThrow("status");

            // Each field is filled only when its column index is non-negative. Anything not set
            // below keeps the Show's own initial value.
            final Show show = new Show();

            if (idxTraktId >= 0) {
              show.setTraktId(cursor.getLong(idxTraktId));
            }
            if (idxFavorite >= 0) {
              // Flags are decoded by comparing the stored integer to 1. A stored 1 gives true,
              // while 0, 2 or -1 all give false.
              show.setFavorite(cursor.getInt(idxFavorite) == 1);
            }
            if (idxSortTitle >= 0) {
              show.setSortTitle(cursor.getString(idxSortTitle));
            }
            if (idxImdbId >= 0) {
              show.setImdbId(cursor.getString(idxImdbId));
            }
            if (idxAirCountry >= 0) {
              show.setAirCountry(cursor.getString(idxAirCountry));
            }
            if (idxFavoriteSynced >= 0) {
              // Unlike the other flag-like columns, favorite_synced is passed through as a raw int
              // with no comparison. Values other than 0 and 1 therefore reach the Show unchanged.
              show.setFavoriteSynced(cursor.getInt(idxFavoriteSynced));
            }
            if (idxRating >= 0) {
              show.setRating(cursor.getString(idxRating));
            }
            if (idxDescription >= 0) {
              show.setDescription(cursor.getString(idxDescription));
            }
            if (idxLanguage >= 0) {
              show.setLanguage(cursor.getString(idxLanguage));
            }
            if (idxTitle >= 0) {
              show.setTitle(cursor.getString(idxTitle));
            }
            // idxNotificationsEnabled may be -1 here, since it came from getColumnIndex. The guard
            // is what lets a row without this column map without error. The same holds for the
            // other six optional flags below.
            if (idxNotificationsEnabled >= 0) {
              show.setNotificationsEnabled(cursor.getInt(idxNotificationsEnabled) == 1);
            }
            if (idxNetwork >= 0) {
              show.setNetwork(cursor.getString(idxNetwork));
            }
            if (idxCalendarSyncEnabled >= 0) {
              show.setCalendarSyncEnabled(cursor.getInt(idxCalendarSyncEnabled) == 1);
            }
            if (idxSpecialsEnabled >= 0) {
              show.setSpecialsEnabled(cursor.getInt(idxSpecialsEnabled) == 1);
            }
            if (idxGenre >= 0) {
              // The column is named genres (plural) while the Show property is genre. The
              // builder's genre() writes this same column.
              show.setGenre(cursor.getString(idxGenre));
            }
            if (idxAirTime >= 0) {
              show.setAirTime(cursor.getString(idxAirTime));
            }
            if (idxWidgetEnabled >= 0) {
              show.setWidgetEnabled(cursor.getInt(idxWidgetEnabled) == 1);
            }
            if (idxTmdbId >= 0) {
              show.setTmdbId(cursor.getLong(idxTmdbId));
            }
            if (idxLastUpdated >= 0) {
              // Dates are stored as epoch milliseconds, so a stored 1500 becomes a Date 1500 ms
              // after the epoch. The same decoding is used below for started,
              // episodes_last_updated and ended.
              show.setLastUpdated(new java.util.Date(cursor.getLong(idxLastUpdated)));
            }
            if (idxTvdbId >= 0) {
              show.setTvdbId(cursor.getLong(idxTvdbId));
            }
            if (idxFanart >= 0) {
              show.setFanart(cursor.getString(idxFanart));
            }
            if (idxScheduleEnabled >= 0) {
              show.setScheduleEnabled(cursor.getInt(idxScheduleEnabled) == 1);
            }
            if (idxRuntime >= 0) {
              show.setRuntime(cursor.getString(idxRuntime));
            }
            if (idxPosterUrl >= 0) {
              show.setPosterUrl(cursor.getString(idxPosterUrl));
            }
            if (idxShowsEnabled >= 0) {
              show.setShowsEnabled(cursor.getInt(idxShowsEnabled) == 1);
            }
            if (idxStarted >= 0) {
              show.setStarted(new java.util.Date(cursor.getLong(idxStarted)));
            }
            if (idxTodoEnabled >= 0) {
              show.setTodoEnabled(cursor.getInt(idxTodoEnabled) == 1);
            }
            if (idxEpisodesLastUpdated >= 0) {
              show.setEpisodesLastUpdated(
                      new java.util.Date(cursor.getLong(idxEpisodesLastUpdated)));
            }
            if (idxActors >= 0) {
              show.setActors(cursor.getString(idxActors));
            }
            if (idxClassification >= 0) {
              // The column classifications (plural) maps to the singular classification property,
              // mirrored by the builder's classification().
              show.setClassification(cursor.getString(idxClassification));
            }
            if (idxEnded >= 0) {
              show.setEnded(new java.util.Date(cursor.getLong(idxEnded)));
            }
            if (idxTmdbPosterUrl >= 0) {
              show.setTmdbPosterUrl(cursor.getString(idxTmdbPosterUrl));
            }
            if (idxTmdbBackdropUrl >= 0) {
              show.setTmdbBackdropUrl(cursor.getString(idxTmdbBackdropUrl));
            }
            // _id is read as a long into the Show's id. The builder's id() writes the same column.
            if (idxId >= 0) {
              show.setId(cursor.getLong(idxId));
            }
            if (idxAirDay >= 0) {
              show.setAirDay(cursor.getString(idxAirDay));
            }
            if (idxAirTimezone >= 0) {
              show.setAirTimezone(cursor.getString(idxAirTimezone));
            }
            if (idxStatus >= 0) {
              show.setStatus(cursor.getString(idxStatus));
            }

            return show;
        }
    };

    /**
     * Starts a new, empty builder. The constructor is private, so this is the only way to get one,
     * and each call gets its own ContentValues.
     */
    public static ContentValuesBuilder contentValues() {
        return new ContentValuesBuilder();
    }

    private ShowMapper() {
    }

    /**
     * Fluent builder where each setter writes one column into the shared ContentValues and returns
     * this, so calls chain, for example contentValues().title(t).favorite(true).build(). Columns
     * never touched are left out of the result entirely, which differs from the AsNull setters
     * that put an explicit null; in an update, columns left out keep their stored values. Setting
     * the same column twice keeps only the last value, so title(t) followed by titleAsNull()
     * writes NULL.
     */
    public static class ContentValuesBuilder {
        /**
         * Created once per builder and never replaced; every setter mutates it in place.
         */
        private ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        /**
         * Returns the builder's own ContentValues rather than a copy. Setters called after build()
         * still change the object already handed out.
         */
        public ContentValues build() {
            return contentValues;
        }

        /**
         * Keys and value types mirror MAPPER, where ids are stored as longs and read back with
         * getLong.
         */
        public ContentValuesBuilder traktId(long traktId) {
            contentValues.put("trakt_id", traktId);
            return this;
        }

        /**
         * Puts an explicit SQL NULL for the column instead of leaving it out. Every XxxAsNull
         * method below works the same way for its own column.
         */
        public ContentValuesBuilder traktIdAsNull() {
            contentValues.putNull("trakt_id");
            return this;
        }

        /**
         * Stored as a Boolean, which the SQLite layer writes as 1 or 0. This matches MAPPER's == 1
         * check, so true reads back as true.
         */
        public ContentValuesBuilder favorite(boolean favorite) {
            contentValues.put("is_favorite", favorite);
            return this;
        }

        public ContentValuesBuilder favoriteAsNull() {
            contentValues.putNull("is_favorite");
            return this;
        }

        /**
         * String values are stored as given. Passing null stores NULL, the same effect as
         * sortTitleAsNull().
         */
        public ContentValuesBuilder sortTitle(java.lang.String sortTitle) {
            contentValues.put("sort_title", sortTitle);
            return this;
        }

        public ContentValuesBuilder sortTitleAsNull() {
            contentValues.putNull("sort_title");
            return this;
        }

        public ContentValuesBuilder imdbId(java.lang.String imdbId) {
            contentValues.put("imdb_id", imdbId);
            return this;
        }

        public ContentValuesBuilder imdbIdAsNull() {
            contentValues.putNull("imdb_id");
            return this;
        }

        public ContentValuesBuilder airCountry(java.lang.String airCountry) {
            contentValues.put("air_country", airCountry);
            return this;
        }

        public ContentValuesBuilder airCountryAsNull() {
            contentValues.putNull("air_country");
            return this;
        }

        /**
         * Stored as a raw int, the counterpart of MAPPER reading favorite_synced with getInt and
         * no boolean conversion.
         */
        public ContentValuesBuilder favoriteSynced(int favoriteSynced) {
            contentValues.put("favorite_synced", favoriteSynced);
            return this;
        }

        public ContentValuesBuilder favoriteSyncedAsNull() {
            contentValues.putNull("favorite_synced");
            return this;
        }

        public ContentValuesBuilder rating(java.lang.String rating) {
            contentValues.put("rating", rating);
            return this;
        }

        public ContentValuesBuilder ratingAsNull() {
            contentValues.putNull("rating");
            return this;
        }

        public ContentValuesBuilder description(java.lang.String description) {
            contentValues.put("description", description);
            return this;
        }

        public ContentValuesBuilder descriptionAsNull() {
            contentValues.putNull("description");
            return this;
        }

        public ContentValuesBuilder language(java.lang.String language) {
            contentValues.put("language", language);
            return this;
        }

        public ContentValuesBuilder languageAsNull() {
            contentValues.putNull("language");
            return this;
        }

        public ContentValuesBuilder title(java.lang.String title) {
            contentValues.put("title", title);
            return this;
        }

        public ContentValuesBuilder titleAsNull() {
            contentValues.putNull("title");
            return this;
        }

        /**
         * MAPPER treats notifications_enabled as optional when reading, but this setter always
         * writes the column once called. The table it targets must therefore have that column.
         */
        public ContentValuesBuilder notificationsEnabled(boolean notificationsEnabled) {
            contentValues.put("notifications_enabled", notificationsEnabled);
            return this;
        }

        public ContentValuesBuilder notificationsEnabledAsNull() {
            contentValues.putNull("notifications_enabled");
            return this;
        }

        public ContentValuesBuilder network(java.lang.String network) {
            contentValues.put("network", network);
            return this;
        }

        public ContentValuesBuilder networkAsNull() {
            contentValues.putNull("network");
            return this;
        }

        public ContentValuesBuilder calendarSyncEnabled(boolean calendarSyncEnabled) {
            contentValues.put("calendar_sync_enabled", calendarSyncEnabled);
            return this;
        }

        public ContentValuesBuilder calendarSyncEnabledAsNull() {
            contentValues.putNull("calendar_sync_enabled");
            return this;
        }

        public ContentValuesBuilder specialsEnabled(boolean specialsEnabled) {
            contentValues.put("specials_enabled", specialsEnabled);
            return this;
        }

        public ContentValuesBuilder specialsEnabledAsNull() {
            contentValues.putNull("specials_enabled");
            return this;
        }

        /**
         * Writes the plural genres column, which MAPPER reads into the genre property.
         */
        public ContentValuesBuilder genre(java.lang.String genre) {
            contentValues.put("genres", genre);
            return this;
        }

        public ContentValuesBuilder genreAsNull() {
            contentValues.putNull("genres");
            return this;
        }

        public ContentValuesBuilder airTime(java.lang.String airTime) {
            contentValues.put("air_time", airTime);
            return this;
        }

        public ContentValuesBuilder airTimeAsNull() {
            contentValues.putNull("air_time");
            return this;
        }

        public ContentValuesBuilder widgetEnabled(boolean widgetEnabled) {
            contentValues.put("widget_enabled", widgetEnabled);
            return this;
        }

        public ContentValuesBuilder widgetEnabledAsNull() {
            contentValues.putNull("widget_enabled");
            return this;
        }

        public ContentValuesBuilder tmdbId(long tmdbId) {
            contentValues.put("tmdb_id", tmdbId);
            return this;
        }

        public ContentValuesBuilder tmdbIdAsNull() {
            contentValues.putNull("tmdb_id");
            return this;
        }

        /**
         * Stores lastUpdated.getTime() in milliseconds, which MAPPER turns back into a Date. A
         * null Date throws NullPointerException here, so a caller with no value uses
         * setLastUpdatedAsNull instead. The same applies to setStarted, setEpisodesLastUpdated and
         * setEnded.
         */
        public ContentValuesBuilder setLastUpdated(java.util.Date lastUpdated) {
            contentValues.put("last_updated", lastUpdated.getTime());
            return this;
        }

        public ContentValuesBuilder setLastUpdatedAsNull() {
            contentValues.putNull("last_updated");
            return this;
        }

        public ContentValuesBuilder tvdbId(long tvdbId) {
            contentValues.put("tvdb_id", tvdbId);
            return this;
        }

        public ContentValuesBuilder tvdbIdAsNull() {
            contentValues.putNull("tvdb_id");
            return this;
        }

        public ContentValuesBuilder fanart(java.lang.String fanart) {
            contentValues.put("fanart", fanart);
            return this;
        }

        public ContentValuesBuilder fanartAsNull() {
            contentValues.putNull("fanart");
            return this;
        }

        public ContentValuesBuilder scheduleEnabled(boolean scheduleEnabled) {
            contentValues.put("schedule_enabled", scheduleEnabled);
            return this;
        }

        public ContentValuesBuilder scheduleEnabledAsNull() {
            contentValues.putNull("schedule_enabled");
            return this;
        }

        public ContentValuesBuilder runtime(java.lang.String runtime) {
            contentValues.put("runtime", runtime);
            return this;
        }

        public ContentValuesBuilder runtimeAsNull() {
            contentValues.putNull("runtime");
            return this;
        }

        public ContentValuesBuilder posterUrl(java.lang.String posterUrl) {
            contentValues.put("poster_url", posterUrl);
            return this;
        }

        public ContentValuesBuilder posterUrlAsNull() {
            contentValues.putNull("poster_url");
            return this;
        }

        public ContentValuesBuilder showsEnabled(boolean showsEnabled) {
            contentValues.put("shows_enabled", showsEnabled);
            return this;
        }

        public ContentValuesBuilder showsEnabledAsNull() {
            contentValues.putNull("shows_enabled");
            return this;
        }

        /**
         * Same millisecond encoding as setLastUpdated; started must be non-null.
         */
        public ContentValuesBuilder setStarted(java.util.Date started) {
            contentValues.put("started", started.getTime());
            return this;
        }

        public ContentValuesBuilder setStartedAsNull() {
            contentValues.putNull("started");
            return this;
        }

        public ContentValuesBuilder todoEnabled(boolean todoEnabled) {
            contentValues.put("todo_enabled", todoEnabled);
            return this;
        }

        public ContentValuesBuilder todoEnabledAsNull() {
            contentValues.putNull("todo_enabled");
            return this;
        }

        /**
         * Same millisecond encoding; requires a non-null Date.
         */
        public ContentValuesBuilder setEpisodesLastUpdated(java.util.Date episodesLastUpdated) {
            contentValues.put("episodes_last_updated", episodesLastUpdated.getTime());
            return this;
        }

        public ContentValuesBuilder setEpisodesLastUpdatedAsNull() {
            contentValues.putNull("episodes_last_updated");
            return this;
        }

        public ContentValuesBuilder actors(java.lang.String actors) {
            contentValues.put("actors", actors);
            return this;
        }

        public ContentValuesBuilder actorsAsNull() {
            contentValues.putNull("actors");
            return this;
        }

        public ContentValuesBuilder classification(java.lang.String classification) {
            // Writes the plural classifications column, which MAPPER reads into classification.
            contentValues.put("classifications", classification);
            return this;
        }

        public ContentValuesBuilder classificationAsNull() {
            contentValues.putNull("classifications");
            return this;
        }

        /**
         * Same millisecond encoding; requires a non-null Date.
         */
        public ContentValuesBuilder setEnded(java.util.Date ended) {
            contentValues.put("ended", ended.getTime());
            return this;
        }

        public ContentValuesBuilder setEndedAsNull() {
            contentValues.putNull("ended");
            return this;
        }

        public ContentValuesBuilder tmdbPosterUrl(java.lang.String tmdbPosterUrl) {
            contentValues.put("tmdb_poster_url", tmdbPosterUrl);
            return this;
        }

        public ContentValuesBuilder tmdbPosterUrlAsNull() {
            contentValues.putNull("tmdb_poster_url");
            return this;
        }

        public ContentValuesBuilder tmdbBackdropUrl(java.lang.String tmdbBackdropUrl) {
            contentValues.put("tmdb_backdrop_url", tmdbBackdropUrl);
            return this;
        }

        public ContentValuesBuilder tmdbBackdropUrlAsNull() {
            contentValues.putNull("tmdb_backdrop_url");
            return this;
        }

        /**
         * Writes _id, the same column MAPPER reads into setId.
         */
        public ContentValuesBuilder id(long id) {
            contentValues.put("_id", id);
            return this;
        }

        public ContentValuesBuilder idAsNull() {
            contentValues.putNull("_id");
            return this;
        }

        public ContentValuesBuilder airDay(java.lang.String airDay) {
            contentValues.put("air_day", airDay);
            return this;
        }

        public ContentValuesBuilder airDayAsNull() {
            contentValues.putNull("air_day");
            return this;
        }

        public ContentValuesBuilder airTimezone(java.lang.String airTimezone) {
            contentValues.put("air_timezone", airTimezone);
            return this;
        }

        public ContentValuesBuilder airTimezoneAsNull() {
            contentValues.putNull("air_timezone");
            return this;
        }

        public ContentValuesBuilder status(java.lang.String status) {
            contentValues.put("status", status);
            return this;
        }

        /**
         * Like the other AsNull setters, this replaces any status value set earlier on this
         * builder.
         */
        public ContentValuesBuilder statusAsNull() {
            contentValues.putNull("status");
            return this;
        }
    }
}
