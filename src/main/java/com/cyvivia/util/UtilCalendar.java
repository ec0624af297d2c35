/*
 * Builds a calendar-insert intent for an episode by reading its title, air time, runtime,
 * overview, series title and network from the content provider.
 */
package com.cyvivia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.cyvivia.services.provider.CyviViaContract;

/**
 * Utility stuff to interact with the system calendar
 */
public class UtilCalendar {

    public static void addToCalendar(
            final Activity callingActivity,
            final String seriesTitle,
            final String episodeTitle,
            final long airDate,
            final int minutes,
            final String network) {
    }

    /**
     * Returns an ACTION_EDIT event intent. The cursor is closed in the finally block, including
     * when a column is missing or the runtime text is not a number; in those cases the exception
     * propagates and no intent is returned.
     */
    public static Intent getAddToCalendarIntent(final Context context, final String episodeId) {
        Intent intent = null;
        Cursor episode = null;
        try {
            episode = context.getContentResolver().query(
                    CyviViaContract.Episodes.buildEpisodeWithSeriesUri(episodeId),
                    new String[] {
                            "episode_id",
                            "episode_title",
                            "air_date",
                            "overview",
                            "series_title",
                            "network",
                            "runtime",
                    }, null, null, null);

            episode.moveToFirst();
            final String episodeTitle = episode.getString(episode.getColumnIndexOrThrow("episode_title"));
            final String overview = episode.getString(episode.getColumnIndexOrThrow("overview"));
            final long airDateTime = episode.getLong(episode.getColumnIndexOrThrow("air_date"));
            final String seriesTitle = episode.getString(episode.getColumnIndexOrThrow("series_title"));
            final String network = episode.getString(episode.getColumnIndexOrThrow("network"));
            final String runtimeString = episode.getString(episode.getColumnIndexOrThrow("runtime"));
            // Runtime is in minutes and stays 0 when UtilString.isNullOrEmpty reports it empty,
            // making the event end at its start.
            long runtime = 0;
            if(!UtilString.isNullOrEmpty(runtimeString)) {
                runtime = Long.valueOf(runtimeString);
            }

            intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", airDateTime);
            // Example: a 30-minute runtime adds 30 × 60 × 1000 = 1,800,000 ms to the air time.
            intent.putExtra("endTime", airDateTime + (runtime * 60 * 1000));
            intent.putExtra("title", seriesTitle + " - " + UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId));
            intent.putExtra("description", overview);
            intent.putExtra("eventLocation", network);
        } finally {
            if(episode != null) {
                episode.close();
            }
        }
        return intent;
    }
}
