/*
 * Reads per-show episode counts from a cursor row into ShowEpisodeCounts and builds ContentValues
 * carrying the same columns. Unlike the other mappers here, every column is looked up with
 * getColumnIndex, so a query may select any subset. The columns present are copied, and the rest
 * of the object stays as its constructor left it. The builder covers the same thirteen columns
 * with one setter and one AsNull method each, and show_id is the only long among them.
 */
package com.cyvivia.data.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

public final class ShowEpisodeCountsMapper {
    /**
     * Shared and stateless; each call reads the row the cursor is on without moving it. Because it
     * tolerates missing columns, it suits aggregate queries that compute only some totals. For
     * example, a query returning just show_id and total_watched yields an object with only those
     * two setters called.
     */
    public static final Func1<Cursor, ShowEpisodeCounts> MAPPER = new Func1<Cursor, ShowEpisodeCounts>() {
        @Override
              public ShowEpisodeCounts call(Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor lacks instead of throwing, and each if
        // below skips its setter on -1. The thirteen name lookups run again on every call, that
        // is, once per mapped row.
        int totalSpecialsColumnIndex = cursor.getColumnIndex("total_specials");
        int showIdColumnIndex = cursor.getColumnIndex("show_id");
        int totalWatchedUpcomingSpecialsColumnIndex = cursor.getColumnIndex("total_watched_upcoming_specials");
        int totalUnwatchedUpcomingColumnIndex = cursor.getColumnIndex("total_unwatched_upcoming");
        int totalUpcomingSpecialsColumnIndex = cursor.getColumnIndex("total_upcoming_specials");
        int totalUpcomingColumnIndex = cursor.getColumnIndex("total_upcoming");
        int totalEpisodesColumnIndex = cursor.getColumnIndex("total_episodes");
        int totalWatchedUpcomingColumnIndex = cursor.getColumnIndex("total_watched_upcoming");
        int totalWatchedColumnIndex = cursor.getColumnIndex("total_watched");
        int totalUnwatchedSpecialsColumnIndex = cursor.getColumnIndex("total_unwatched_specials");
        int totalUnwatchedColumnIndex = cursor.getColumnIndex("total_unwatched");
        int totalWatchedSpecialsColumnIndex = cursor.getColumnIndex("total_watched_specials");
        int totalUnwatchedUpcomingSpecialsColumnIndex = cursor.getColumnIndex("total_unwatched_upcoming_specials");

          ShowEpisodeCounts object = new ShowEpisodeCounts();

        if (totalSpecialsColumnIndex != -1) {
        object.setTotalSpecials(cursor.getInt(totalSpecialsColumnIndex));
        }

        if (showIdColumnIndex != -1) {
        // show_id is the one column read with getLong; all twelve totals are read with getInt.
        object.setShowId(cursor.getLong(showIdColumnIndex));
        }

        if (totalWatchedUpcomingSpecialsColumnIndex != -1) {
        object.setTotalWatchedUpcomingSpecials(cursor.getInt(totalWatchedUpcomingSpecialsColumnIndex));
        }

        if (totalUnwatchedUpcomingColumnIndex != -1) {
        object.setTotalUnwatchedUpcoming(cursor.getInt(totalUnwatchedUpcomingColumnIndex));
        }

        if (totalUpcomingSpecialsColumnIndex != -1) {
        object.setTotalUpcomingSpecials(cursor.getInt(totalUpcomingSpecialsColumnIndex));
        }

        if (totalUpcomingColumnIndex != -1) {
        object.setTotalUpcoming(cursor.getInt(totalUpcomingColumnIndex));
        }

        if (totalEpisodesColumnIndex != -1) {
        object.setTotalEpisodes(cursor.getInt(totalEpisodesColumnIndex));
        }

        if (totalWatchedUpcomingColumnIndex != -1) {
        object.setTotalWatchedUpcoming(cursor.getInt(totalWatchedUpcomingColumnIndex));
        }

        if (totalWatchedColumnIndex != -1) {
        // Each total is copied as is. Nothing here checks how the totals relate, for example that
        // total_watched plus total_unwatched equals total_episodes, or that a specials count stays
        // within its broader count.
        object.setTotalWatched(cursor.getInt(totalWatchedColumnIndex));
        }

        if (totalUnwatchedSpecialsColumnIndex != -1) {
        object.setTotalUnwatchedSpecials(cursor.getInt(totalUnwatchedSpecialsColumnIndex));
        }

        if (totalUnwatchedColumnIndex != -1) {
        object.setTotalUnwatched(cursor.getInt(totalUnwatchedColumnIndex));
        }

        if (totalWatchedSpecialsColumnIndex != -1) {
        object.setTotalWatchedSpecials(cursor.getInt(totalWatchedSpecialsColumnIndex));
        }

        if (totalUnwatchedUpcomingSpecialsColumnIndex != -1) {
        object.setTotalUnwatchedUpcomingSpecials(cursor.getInt(totalUnwatchedUpcomingSpecialsColumnIndex));
        }

          // Returned even when no column matched. A cursor with none of the thirteen names yields
          // an object on which no setter was called.
          return object;
        }
    };

    private ShowEpisodeCountsMapper() {
        // No instances
    }

    /**
     * Every call creates a fresh builder with its own empty ContentValues, so builders never share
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
         * Returns the builder's own ContentValues rather than a copy, so setter calls made after
         * build still change what the caller holds.
         */
        public ContentValues build() {
            return contentValues;
        }

        /**
         * Each setter writes under the same column name the mapper reads. A value written with
         * totalSpecials(3) therefore comes back through setTotalSpecials(3) when the row is read.
         */
        public ContentValuesBuilder totalSpecials(int totalSpecials) {
            contentValues.put("total_specials", totalSpecials);
            return this;
        }

        /**
         * Stores an explicit SQL NULL. This differs from calling neither method, which leaves
         * total_specials out of the ContentValues so that an update keeps the existing value.
         */
        public ContentValuesBuilder totalSpecialsAsNull() {
            contentValues.putNull("total_specials");
            return this;
        }

        /**
         * Takes a long to match the getLong read of show_id, while every count setter takes an
         * int.
         */
        public ContentValuesBuilder showId(long showId) {
            contentValues.put("show_id", showId);
            return this;
        }

        public ContentValuesBuilder showIdAsNull() {
            contentValues.putNull("show_id");
            return this;
        }

        public ContentValuesBuilder totalWatchedUpcomingSpecials(int totalWatchedUpcomingSpecials) {
            contentValues.put("total_watched_upcoming_specials", totalWatchedUpcomingSpecials);
            return this;
        }

        public ContentValuesBuilder totalWatchedUpcomingSpecialsAsNull() {
            contentValues.putNull("total_watched_upcoming_specials");
            return this;
        }

        public ContentValuesBuilder totalUnwatchedUpcoming(int totalUnwatchedUpcoming) {
            contentValues.put("total_unwatched_upcoming", totalUnwatchedUpcoming);
            return this;
        }

        public ContentValuesBuilder totalUnwatchedUpcomingAsNull() {
            contentValues.putNull("total_unwatched_upcoming");
            return this;
        }

        public ContentValuesBuilder totalUpcomingSpecials(int totalUpcomingSpecials) {
            contentValues.put("total_upcoming_specials", totalUpcomingSpecials);
            return this;
        }

        public ContentValuesBuilder totalUpcomingSpecialsAsNull() {
            contentValues.putNull("total_upcoming_specials");
            return this;
        }

        public ContentValuesBuilder totalUpcoming(int totalUpcoming) {
            contentValues.put("total_upcoming", totalUpcoming);
            return this;
        }

        public ContentValuesBuilder totalUpcomingAsNull() {
            contentValues.putNull("total_upcoming");
            return this;
        }

        public ContentValuesBuilder totalEpisodes(int totalEpisodes) {
            contentValues.put("total_episodes", totalEpisodes);
            return this;
        }

        public ContentValuesBuilder totalEpisodesAsNull() {
            contentValues.putNull("total_episodes");
            return this;
        }

        public ContentValuesBuilder totalWatchedUpcoming(int totalWatchedUpcoming) {
            contentValues.put("total_watched_upcoming", totalWatchedUpcoming);
            return this;
        }

        public ContentValuesBuilder totalWatchedUpcomingAsNull() {
            contentValues.putNull("total_watched_upcoming");
            return this;
        }

        /**
         * ContentValues holds one entry per key, so calling totalWatched(5) and then
         * totalWatched(7) leaves 7, and a following totalWatchedAsNull would leave NULL.
         */
        public ContentValuesBuilder totalWatched(int totalWatched) {
            contentValues.put("total_watched", totalWatched);
            return this;
        }

        public ContentValuesBuilder totalWatchedAsNull() {
            contentValues.putNull("total_watched");
            return this;
        }

        public ContentValuesBuilder totalUnwatchedSpecials(int totalUnwatchedSpecials) {
            contentValues.put("total_unwatched_specials", totalUnwatchedSpecials);
            return this;
        }

        public ContentValuesBuilder totalUnwatchedSpecialsAsNull() {
            contentValues.putNull("total_unwatched_specials");
            return this;
        }

        public ContentValuesBuilder totalUnwatched(int totalUnwatched) {
            contentValues.put("total_unwatched", totalUnwatched);
            return this;
        }

        public ContentValuesBuilder totalUnwatchedAsNull() {
            contentValues.putNull("total_unwatched");
            return this;
        }

        public ContentValuesBuilder totalWatchedSpecials(int totalWatchedSpecials) {
            contentValues.put("total_watched_specials", totalWatchedSpecials);
            return this;
        }

        public ContentValuesBuilder totalWatchedSpecialsAsNull() {
            contentValues.putNull("total_watched_specials");
            return this;
        }

        /**
         * The last of the thirteen column pairs. A write that needs every count filled must call
         * one method of each pair, because unset columns are simply absent from the result.
         */
        public ContentValuesBuilder totalUnwatchedUpcomingSpecials(int totalUnwatchedUpcomingSpecials) {
            contentValues.put("total_unwatched_upcoming_specials", totalUnwatchedUpcomingSpecials);
            return this;
        }

        public ContentValuesBuilder totalUnwatchedUpcomingSpecialsAsNull() {
            contentValues.putNull("total_unwatched_upcoming_specials");
            return this;
        }
    }

}
