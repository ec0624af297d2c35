/*
 * Decides how TV series are shown and when they are refreshed, all based on their status strings.
 * Status maps each status description to an airing flag and a color resource, and any unknown text
 * falls back to Canceled/Ended. The refresh checks compare a last-update timestamp against a
 * window that is short for airing statuses and longer otherwise. getAirDesc builds a schedule
 * phrase (day, converted time, network, country) from the user's stored time zone and DST
 * preferences.
 */
package com.cyvivia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.cyvivia.R;
import com.cyvivia.core.utils.DateTimeConversionHelper;
import com.cyvivia.preference.UserPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class UtilSeries
{

    /**
     * Parses an English day name such as "Monday"; only the weekday of the resulting date is used
     * when it is reformatted for display.
     */
    private static DateFormat sDayFormat = new SimpleDateFormat("EEEEE", Locale.ENGLISH);

    /**
     * Returns the title uppercased, with at most one leading "A ", "AN " or "THE " removed; for
     * example "The Long Road" becomes "LONG ROAD". Null is returned unchanged, and "Theatre" keeps
     * its letters because each match needs the trailing space.
     */
    public static String getTitleBase(String showTitle)
    {
        if (showTitle != null)
        {
            // handle "The", "A" and "An"
            showTitle = showTitle.toUpperCase();
            if (showTitle.startsWith("A "))
            {
                showTitle = showTitle.substring(2);
            }
            else if (showTitle.startsWith("AN "))
            {
                showTitle = showTitle.substring(3);
            }
            else if (showTitle.startsWith("THE "))
            {
                showTitle = showTitle.substring(4);
            }
        }

        return showTitle;
    }

    /**
     * Returns 0 for null, empty or the literal "null". Any other text goes through
     * getStatusByDesc, so an unrecognized status gets the Canceled/Ended red color rather than 0.
     */
    public static int getStatusColorRes(final String status)
    {
        int color = 0;
        if (!UtilString.isNullOrEmpty(status))
        {
            final Status statusEnum = Status.getStatusByDesc(status);
            color = statusEnum.color;
        }
        return color;
    }


    /**
     * Dereferences status, so callers must pass a non-null value; getStatusByDesc never returns
     * null.
     */
    public static boolean isAiring(final Status status)
    {
        return status.airing;
    }

    /**
     * Refreshes when lastUpdated is strictly older than one day for airing statuses, or 28 days
     * otherwise. A lastUpdated of 0 triggers a refresh; a timestamp exactly on the boundary does
     * not.
     */
    public static boolean shouldUpdateEpisodes(final long lastUpdated, final Status status)
    {
        boolean shouldRefresh;
        if (status.airing)
        {
            long timeLimit = 24 * 60 * 60 * 1000; // 1 day
            shouldRefresh = lastUpdated < (System.currentTimeMillis() - timeLimit);
        }
        else
        {
            // The L suffix is required: 28 days is 2,419,200,000 ms, which exceeds the int maximum
            // of 2,147,483,647 and would wrap to a negative value if computed as int.
            long timeLimit = 28L * 24 * 60 * 60 * 1000; // 28 days
            shouldRefresh = lastUpdated < (System.currentTimeMillis() - timeLimit);
        }
        return shouldRefresh;
    }

    public static boolean shouldUpdateSeries(final long lastUpdated, final Status status)
    {
        boolean shouldRefresh;
        if (status.airing)
        {
            long timeLimit = 24 * 60 * 60 * 1000; // 1 day
            shouldRefresh = lastUpdated < (System.currentTimeMillis() - timeLimit);
        }
        else
        {
            // Seven days is 604,800,000 ms, which still fits in an int, so no long literal is
            // needed here.
            long timeLimit = 7 * 24 * 60 * 60 * 1000; // 1 week
            shouldRefresh = lastUpdated < (System.currentTimeMillis() - timeLimit);
        }
        return shouldRefresh;
    }

    /**
     * Returns "" when context is null, but null when the status is not airing, airDay is empty, or
     * airDay cannot be parsed, so callers must handle both. For example, "Monday" with a
     * convertible airTime, network "X" and country "US" yields the abbreviated localized weekday
     * followed by " at <local time> on X (US)".
     */
    public static String getAirDesc(final Context context, final String status, final String airDay, final String airTime,
                                    final String airTimeZone, final String network, final String country)
    {
        String airsDesc = null;
        if (null == context)
        {
            return "";
        }
        // What does this show air and how often?
        final SharedPreferences defPrefs = context.getSharedPreferences("com.cyvivia_user_preferences", Context.MODE_PRIVATE);
        try
        {
            if (isAiring(Status.getStatusByDesc(status)) && !UtilString.isNullOrEmpty(airDay))
            {
                final StringBuilder sb = new StringBuilder();
                // These three values are kept verbatim because they are not single day names and
                // would fail to parse with sDayFormat.
                if ("Weekdays".equals(airDay) || "Weekends".equals(airDay) || "Daily".equals(airDay))
                {
                    sb.append(airDay);
                }
                else
                {
                    // A parse failure here throws ParseException, which abandons the whole
                    // description and leaves airsDesc null.
                    sb.append(DateUtils.formatDateTime(context, sDayFormat.parse(airDay).getTime(),
                            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY));
                }

                if (!UtilString.isNullOrEmpty(airTime))
                {
                    // Convert date to user-selected time zone and time format
                    DateTimeConversionHelper dateHelper = DateTimeConversionHelper.tryParse(
                            UtilString.formatDate_yyyyMMdd(new Date()), airTime, airTimeZone,
                            defPrefs.getString("time_zone", UserPreferences.DEFAULT_TIME_ZONE),
                            defPrefs.getBoolean("use_dst", UserPreferences.DEFAULT_USE_DST));
                    // When the time cannot be converted, the text ends after the day, and the
                    // network and country are omitted as well.
                    if (dateHelper.getTimePart() != null)
                    {
                        int timeFlags = DateUtils.FORMAT_SHOW_TIME;
                        // Follows the device's 12/24-hour setting, not the stored user
                        // preferences.
                        if (android.text.format.DateFormat.is24HourFormat(context))
                        {
                            timeFlags |= DateUtils.FORMAT_24HOUR;
                        }
                        else
                        {
                            timeFlags |= DateUtils.FORMAT_12HOUR;
                        }
                        final String localTime = DateUtils.formatDateTime(context, dateHelper.getConvertedDateTime().getTime(), timeFlags);

                        sb.append(" at ").append(localTime);
                        if (!UtilString.isNullOrEmpty(network))
                        {
                            sb.append(" on ").append(network);
                            if (!UtilString.isNullOrEmpty(country))
                            {
                                sb.append(" (").append(country).append(")");
                            }
                        }
                    }
                }
                airsDesc = sb.toString();
            }
        }
        catch (ParseException e)
        {
            // Unparseable air day
        }

        return airsDesc;
    }

    private UtilSeries()
    {
    }

    /**
     * Each desc is the exact status text matched by getStatusByDesc; only New_Series,
     * Returning_Series and Final_Season are marked airing.
     */
    public static enum Status
    {
        // airing = true means there a chance of seeing new episodes - these are checked for updates quite regularly
        Canceled("Canceled", false, R.color.status_red), Ended("Ended", false, R.color.status_red),
        Canceled_Ended("Canceled/Ended", false, R.color.status_red), New_Series("New Series", true, R.color.status_blue),
        Returning_Series("Returning Series", true, R.color.status_green), Pilot_Rejected("Pilot Rejected", false,
                R.color.status_red), In_Development("In Development", false, R.color.status_orange),
        TBD_On_The_Bubble("TBD/On The Bubble", false, R.color.status_red), On_Hiatus("On Hiatus", false, R.color.status_red),
        Never_Aired("Never Aired", false, R.color.status_red), Final_Season("Final Season", true, R.color.status_yellow),
        Pilot_Ordered("Pilot Ordered", false, R.color.status_orange);

        final String desc;
        final boolean airing;
        final int color;

        Status(String desc, boolean airing, int color)
        {
            this.desc = desc;
            this.airing = airing;
            this.color = color;
        }

        public String getDesc()
        {
            return desc;
        }

        /**
         * Checks if the <code>desc</code> matches a valid Status desc value. If not, "Canceled/Ended" is returned.
         *
         * @param desc the desc value to attempt to match
         * @return if a match is found, it is returned. Otherwise, Canceled/Ended is returned.
         */
        public static Status getStatusByDesc(String desc)
        {
            // TextUtils.equals accepts null, so a null desc falls through every branch to
            // Canceled_Ended; matching is exact and case-sensitive.
            if (TextUtils.equals(Canceled.desc, desc))
            {
                return Canceled;
            }
            else if (TextUtils.equals(Ended.desc, desc))
            {
                return Ended;
            }
            else if (TextUtils.equals(Canceled_Ended.desc, desc))
            {
                return Canceled_Ended;
            }
            else if (TextUtils.equals(New_Series.desc, desc))
            {
                return New_Series;
            }
            else if (TextUtils.equals(Returning_Series.desc, desc))
            {
                return Returning_Series;
            }
            else if (TextUtils.equals(Pilot_Rejected.desc, desc))
            {
                return Pilot_Rejected;
            }
            else if (TextUtils.equals(In_Development.desc, desc))
            {
                return In_Development;
            }
            else if (TextUtils.equals(TBD_On_The_Bubble.desc, desc))
            {
                return TBD_On_The_Bubble;
            }
            else if (TextUtils.equals(On_Hiatus.desc, desc))
            {
                return On_Hiatus;
            }
            else if (TextUtils.equals(Never_Aired.desc, desc))
            {
                return Never_Aired;
            }
            else if (TextUtils.equals(Final_Season.desc, desc))
            {
                return Final_Season;
            }
            else if (TextUtils.equals(Pilot_Ordered.desc, desc))
            {
                return Pilot_Ordered;
            }
            else
            {
                // Unknown status: fall back to Canceled/Ended
                return Canceled_Ended;
            }

        }

        /**
         * Builds a new list on each call, holding the airing constants in declaration order:
         * New_Series, Returning_Series, Final_Season.
         */
        public static List<Status> getAiringStatuses()
        {
            final List<Status> statuses = new ArrayList<Status>();
            for (final Status status : values())
            {
                if (status.airing)
                {
                    statuses.add(status);
                }
            }
            return statuses;
        }
    }
}
