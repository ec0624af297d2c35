package com.cyvivia.util;

import android.content.Context;
import android.text.format.Time;

import com.cyvivia.R;

import java.text.DateFormat;

/**
 * Episode ids are dot-separated "series.season.episode", e.g. "123.2.5".
 */
public class UtilEpisode {

    // Use constants to refer to the episode id split parameters
    private static final int SERIES_ID = 0;
    private static final int SEASON_NUM = 1;
    private static final int EPISODE_NUM = 2;

    /**
     * This method converts UID's to an Integer, but first it needs to strip any
     * dots, '.' symbols, out of the given UID because not doing so will result
     * in a number format exception.
     */
    public static Integer getEpisodeIdAsInteger(String Id) {
        // "123.2.5" becomes 12325. Non-digits, or values above 2147483647, throw
        // NumberFormatException.
        return Integer.valueOf(getStrippedEpisodeId(Id));
    }

    /**
     * Strip any dots, '.' symbols, out of the given UID.
     */
    public static String getStrippedEpisodeId(String Id) {
        // replaceAll takes a regex, so the dot is escaped; an unescaped "." would remove every
        // character.
        return Id.replaceAll("\\.", "");
    }

    /**
     * Method to return the series' ID associated with this episode.
     */
    public static String getSeriesIdFromEpisodeId(String Id)
    throws IllegalArgumentException {
        return getNumberFromEpisodeId(Id, SERIES_ID);
    }

    /**
     * Method to return the season number associated with this episode.
     */
    public static Integer getSeasonNumFromEpisodeId(String Id)
    throws IllegalArgumentException {
        return Integer.valueOf(getNumberFromEpisodeId(Id, SEASON_NUM));
    }

    /**
     * Method to return the episode number associated with this episode.
     */
    public static Integer getEpisodeNumFromEpisodeId(String Id)
    throws IllegalArgumentException {
        return Integer.valueOf(getNumberFromEpisodeId(Id, EPISODE_NUM));
    }

    /**
     * Only the episode number falls back, to "0", when the id does not split into exactly three
     * parts, e.g. "123.2" gives 0. A missing series or season part throws
     * ArrayIndexOutOfBoundsException. split drops trailing empty strings, so "123.2." has two
     * parts.
     */
    private static String getNumberFromEpisodeId(String Id, int parameter)
    throws IllegalArgumentException {

        // IDs without all three parts yield an episode number of zero.
        String[] id = Id.split("\\.");
        if (id.length != 3 && parameter == EPISODE_NUM) {
            return "0";
        } // Otherwise, fall through and allow the exception to be thrown.

        return id[parameter];
    }

    private UtilEpisode() {
        /* cannot be instantiated */
    }

    /**
     * An episode with season number 1000 is treated as a special.
     */
    public static boolean isSpecial(String Id) {
        // The Integer is unboxed against the int literal, so == compares values.
        return getSeasonNumFromEpisodeId(Id) == 1000;
    }

    /**
     * Derive an episode title which has the season and episode number included.
     * Includes logic for special cases where the episode is a special
     * (e.g., season 1000).
     */
    public static String buildEpisodeTitleWithSeasonAndEpisodeNumber(
            Context context, String episodeTitle, String episodeId) {

        // "123.2.5" with title "Pilot" gives "(2-5) Pilot". A special uses the special label and a
        // space instead of the dash.
        StringBuilder displayTitle = new StringBuilder();

        // Malformed ids throw here, before anything is appended.
        int seasonNum = UtilEpisode.getSeasonNumFromEpisodeId(episodeId);
        boolean special = UtilEpisode.isSpecial(episodeId);
        int episodeNum = UtilEpisode.getEpisodeNumFromEpisodeId(episodeId);

        displayTitle
                .append("(")
                .append(special ? context.getString(R.string.special) :
                    String.valueOf(seasonNum))
                .append(special ? " " : "-")
                .append(String.valueOf(episodeNum))
                .append(") ")
                .append(episodeTitle);

        return displayTitle.toString();
    }

    /**
     * Derive a label which has the season and episode number included. Includes
     * logic for special cases where the episode is a special
     * (e.g., season 1000).
     */
    public static String buildSeasonAndEpisodeNumber(Context context,
            String episodeId) {

        // Same layout as the title variant, ending with ") " and no title.
        StringBuilder displayTitle = new StringBuilder();

        int seasonNum = UtilEpisode.getSeasonNumFromEpisodeId(episodeId);
        boolean special = UtilEpisode.isSpecial(episodeId);
        int episodeNum = UtilEpisode.getEpisodeNumFromEpisodeId(episodeId);

        displayTitle
                .append("(")
                .append(special ? context.getString(R.string.special) :
                    String.valueOf(seasonNum))
                .append(special ? " " : "-")
                .append(String.valueOf(episodeNum))
                .append(") ");

        return displayTitle.toString();
    }

    /**
     * Derive a line that describes when the episode airs: "Airing now", or
     * "Airs"/"Aired" followed by yesterday, today, tomorrow, a relative span
     * or a formatted date, optionally the time, and optionally the network.
     */
    public static String buildEpisodeAirDesc(Context context,
            DateFormat simpleAirDateFmt, boolean useSimpleAirDateFmt,
            boolean showSimpleAirDate, int zoneOffset, long nowTimeInMillis,
            long episodeAirDateTime, String network,
            boolean showAirsOrAired, boolean showDateInfo,
            boolean showTimePrefix, boolean showTime, boolean showNetwork) {

        StringBuilder airDesc = new StringBuilder();

        Time startEpisodeTime = new Time();
        startEpisodeTime.set(episodeAirDateTime);

        Time currentTime = new Time();
        currentTime.set(nowTimeInMillis);

        // Julian days use each instant's own gmtoff, so daysDiff counts local calendar days rather
        // than 24-hour spans: 23:00 yesterday and 01:00 today differ by 1.
        int startEpisodeTimeDay = Time.getJulianDay(episodeAirDateTime,
                startEpisodeTime.gmtoff);
        int currentTimeDay = Time.getJulianDay(nowTimeInMillis,
                currentTime.gmtoff);

        // abs drops the direction; aired decides between yesterday and tomorrow.
        int daysDiff = Math.abs(currentTimeDay - startEpisodeTimeDay);

        boolean aired = (nowTimeInMillis > episodeAirDateTime);
        // Only exact millisecond equality counts as airing now; any later now gives "Aired".
        boolean airingNow = (episodeAirDateTime == nowTimeInMillis);

        if (airingNow) {

            airDesc
                    .append(UtilString
                            .capitalizeFirstLetter(context
                                    .getString(R.string.airing_now)))
                    .append(" ");

        } else {

            if (showAirsOrAired) {

                int airsOrAiredResourceId = (aired ? R.string.aired
                        : R.string.airs);

                airDesc
                        .append(UtilString
                                .capitalizeFirstLetter(context
                                        .getString(airsOrAiredResourceId)))
                        .append(" ");
            }

            if (showDateInfo) {

                String airDate = null;

                // showSimpleAirDate overrides the relative wording entirely.
                if (showSimpleAirDate) {
                    airDate = simpleAirDateFmt.format(episodeAirDateTime);
                } else {
                    if (daysDiff == 1) {
                        airDate = (aired ? context
                                .getString(R.string.yesterday) : context
                                .getString(R.string.tomorrow));
                    } else if (daysDiff == 0) {
                        airDate = context.getString(R.string.today);
                    } else {
                        // Reached only for two or more days. DAY_IN_MILLIS makes the span read in
                        // days or coarser units.
                        airDate = android.text.format.DateUtils
                                .getRelativeTimeSpanString(episodeAirDateTime,
                                        nowTimeInMillis,
                                        android.text.format.DateUtils.DAY_IN_MILLIS)
                                .toString();
                    }
                }

                airDesc.append(airDate).append(" ");
            }

            if (showTime) {

                if (showTimePrefix) {
                    airDesc
                            .append(context.getString(R.string.at))
                            .append(" ");
                }

                // Follows the device's 12- or 24-hour setting.
                String adjAirTime = android.text.format.DateUtils.formatDateTime(
                        context,
                        episodeAirDateTime,
                        (android.text.format.DateUtils.FORMAT_SHOW_TIME | (android.text.format.DateFormat
                                .is24HourFormat(context) ? android.text.format.DateUtils.FORMAT_24HOUR
                                : android.text.format.DateUtils.FORMAT_12HOUR)));

                airDesc.append(adjAirTime).append(" ");
            }
        }

        // Sits outside the airing-now branch, so the network is added in every case.
        if (!UtilString.isNullOrEmpty(network) && showNetwork) {
            airDesc.append(context.getString(R.string.on)).append(" ")
                    .append(network);
        }

        return airDesc.toString();
    }
}
