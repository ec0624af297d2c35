package com.cyvivia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Static date helpers. Day comparisons use the default time zone unless an overload takes a
 * TimeZone.
 */
public class UtilDate {

    /**
     * Month patterns use Locale.US, so English abbreviations such as "Jan" parse the same whatever
     * the device locale.
     */
    private static final SimpleDateFormat MMMddyyyy = new SimpleDateFormat("MMM/dd/yyyy", Locale.US);
    private static final SimpleDateFormat MMMyyyy = new SimpleDateFormat("MMM/yyyy", Locale.US);
    private static final SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", Locale.US);

    public static final SimpleDateFormat Mddyyyy = new SimpleDateFormat("M/dd/yyyy", Locale.US);
    private static final SimpleDateFormat Myyyy = new SimpleDateFormat("M/yyyy", Locale.US);

    // M/dd/yyyy HH:mm (24-hour)
    public static final SimpleDateFormat MddyyyyHHmm = new SimpleDateFormat("M/dd/yyyy HH:mm", Locale.US);
    public static final SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm", Locale.US);

    public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat MddyyyyDash = new SimpleDateFormat("M-dd-yyyy", Locale.US);

    /*
     * Helper method to take in a full date, month/year, or year date and then
     * convert it to M/dd/yyyy, M/yyyy or yyyy respectively.
     */
    public static String formatTvShowDate(String dateString) {
        // Stays "" when the input is null or empty, or matches none of the three patterns, so
        // callers get "" rather than null.
        String formattedAirDate = "";

        if (!UtilString.isNullOrEmpty(dateString)) {
            // Order matters because parse reads only a leading match and ignores trailing text.
            // Tried first with MMM/yyyy, "Jan/05/2010" would parse as year 5. Examples:
            // "Jan/05/2010" gives "1/05/2010", "Jan/2010" gives "1/2010", and "2010" stays "2010".
            try {
                // Try to parse full date as <MMM/dd/yyyy>
                Date date = MMMddyyyy.parse(dateString);
                // Convert to <M/dd/yyyy>
                formattedAirDate = Mddyyyy.format(date);
            } catch (ParseException e1) {
                try {
                    // Try to parse date as <MMM/yyyy>
                    Date date = MMMyyyy.parse(dateString);
                    // Convert to <M/yyyy>
                    formattedAirDate = Myyyy.format(date);
                } catch (ParseException e2) {
                    // This step only checks the input; on success the input string itself is
                    // returned unchanged.
                    try {
                        // Try to parse date as <yyyy>
                        yyyy.parse(dateString);
                        // Do nothing because the string is already in the
                        // final format
                        formattedAirDate = dateString;
                    } catch (ParseException e3) {}
                }
            }
        }

        return formattedAirDate;
    }

    /**
     * Helper method to parse <M/dd/yyyy> date portion of a string into a Date
     * object.
     */
    public static Date parseMddyyyyFromString(String date) {
        // Unparseable input gives null instead of an exception.
        Date date_obj = null;

        try {
            date_obj = Mddyyyy.parse(date);
        } catch (ParseException e) {}

        return date_obj;
    }

    /**
     * Helper method to parse <yyyy-MM-dd> date portion of a string into a Date
     * object.
     */
    public static Date parseYyyyMMddFromString(String date) {
        // Unparseable input gives null instead of an exception.
        Date date_obj = null;

        try {
            date_obj = yyyyMMdd.parse(date);
        } catch (ParseException e) {}

        return date_obj;
    }

    /**
     * Helper method to parse <M/dd/yyyy HH:mm> date portion of a string into
     * a Date object.
     */
    public static Date parseMddyyyyhhmmaFromString(String date) {
        // Unparseable input gives null instead of an exception.
        Date date_obj = null;

        try {
            date_obj = MddyyyyHHmm.parse(date);
        } catch (ParseException e) {}

        return date_obj;
    }

    /**
     * Gives epoch millis, or 0 when the input is empty or unparseable, so callers must treat 0 as
     * "no date". Patterns are passed most specific first.
     */
    public static long parseDateFromString(String date) {
        long timeFromEpochLong = 0;

        if (!UtilString.isNullOrEmpty(date)) {
            try {
                // Try to parse <MMM/dd/yyyy>, <MMM/yyyy>, and <yyyy>
                Date parsedDate = DateUtils.parseDate(date, Locale.US, "MMM/dd/yyyy",
                        "MMM/yyyy", "yyyy");
                if (parsedDate != null) {
                    timeFromEpochLong = parsedDate.getTime();
                }
            } catch (ParseException pe) {
                // Invalid air date format. Do nothing:
            }
        }

        return timeFromEpochLong;
    }

    public static long unitsBetween(long startDate, long endDate, int calUnit) {
        return getDateDiff(new Date(startDate), new Date(endDate), calUnit);

    }

    public static long unitsBetween(Date startDate, Date endDate, int calUnit) {
        return getDateDiff(startDate, endDate, calUnit);
    }

    public static long unitsBetween(Calendar startDate, Calendar endDate,
                                    int calUnit) {
        return getDateDiff(startDate.getTime(), endDate.getTime(), calUnit);
    }

    /**
     * Counts the whole calUnit steps that fit from the earlier date without passing the later one.
     * The result is negative when startDate is after endDate, and 0 for equal dates. Each step
     * adds to the already-shifted calendar, so a clamped day stays clamped. With MONTH, Jan 31 to
     * Mar 1 of a non-leap year goes Feb 28, then Mar 28 (past the end), giving 1. The loop runs
     * once per unit counted, so fine units over long spans take many iterations.
     */
    public static long getDateDiff(Date startDate, Date endDate, int calUnit) {
        Date temp;
        boolean neg = false;

        // Swap so the loop always walks forward; neg restores the sign at the end.
        if (startDate.after(endDate)) {
            temp = startDate;
            startDate = endDate;
            endDate = temp;
            neg = true;
        }

        GregorianCalendar c1 = new GregorianCalendar();
        c1.setTime(startDate);
        GregorianCalendar c2 = new GregorianCalendar();
        c2.setTime(endDate);
        // The step that overshoots is not counted, hence i - 1.
        long i = 1;
        while (true) {
            c1.add(calUnit, 1);
            if (c1.after(c2)) {
                return neg ? -(i - 1) : (i - 1);
            }
            i++;
        }
    }

    /**
     * <p>
     * Checks if two dates are on the same day ignoring time.
     * </p>
     *
     * @param date1
     *            the first date, not altered, not null
     * @param date2
     *            the second date, not altered, not null
     * @return true if they represent the same day
     */
    public static boolean isSameDay(long date1, long date2) {
        // Both instants are read in the default time zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * <p>
     * Checks if two dates are on the same day ignoring time.
     * </p>
     *
     * @param date1
     *            the first date, not altered, not null
     * @param date2
     *            the second date, not altered, not null
     * @param zone
     *            the TimeZone for the dates
     * @return true if they represent the same day
     */
    public static boolean isSameDay(long date1, long date2, TimeZone zone) {
        // Both instants are read in the given zone.
        Calendar cal1 = Calendar.getInstance(zone);
        cal1.setTimeInMillis(date1);
        Calendar cal2 = Calendar.getInstance(zone);
        cal2.setTimeInMillis(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * <p>
     * Checks if two dates are on the same day ignoring time.
     * </p>
     *
     * @param date1
     *            the first date, not altered, not null
     * @param date2
     *            the second date, not altered, not null
     * @return true if they represent the same day
     */
    public static boolean isSameDay(Date date1, Date date2) {

        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * <p>
     * Checks if two dates are on the same day ignoring time.
     * </p>
     *
     * @param cal1
     *            the first calendar, not altered, not null
     * @param cal2
     *            the second calendar, not altered, not null
     * @return true if they represent the same day
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // ERA separates BC and AD years with the same YEAR value. DAY_OF_YEAR together with YEAR
        // pins down the calendar day.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
                    .get(Calendar.DAY_OF_YEAR) == cal2
                    .get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isToday(Date date) {
        // A null date throws NullPointerException here, before isSameDay's own null check.
        return isSameDay(date.getTime(), Calendar.getInstance()
                .getTimeInMillis());
    }

    public static boolean isToday(Calendar cal) {
        return isSameDay(cal.getTimeInMillis(),
                Calendar.getInstance().getTimeInMillis());
    }

    public static boolean isToday(long date) {
        return isSameDay(date, Calendar.getInstance().getTimeInMillis());
    }

    public static boolean isToday(long date, TimeZone zone) {
        return isSameDay(date, Calendar.getInstance().getTimeInMillis(), zone);
    }

    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        // add, unlike roll, carries into the year: on Jan 1 this gives Dec 31 of the previous
        // year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return isSameDay(date.getTime(), yesterday.getTimeInMillis());
    }

    public static boolean isYesterday(Calendar cal) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return isSameDay(cal.getTimeInMillis(), yesterday.getTimeInMillis());
    }

    public static boolean isYesterday(long date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return isSameDay(date, yesterday.getTimeInMillis());
    }

    /**
     * The shifted "yesterday" instant is computed in the default zone; only the same-day test uses
     * the given zone.
     */
    public static boolean isYesterday(long date, TimeZone zone) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return isSameDay(date, yesterday.getTimeInMillis(), zone);
    }

    public static boolean isTomorrow(Date date) {
        // add carries into the year: on Dec 31 this gives Jan 1 of the next year.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, +1);

        return isSameDay(date.getTime(), yesterday.getTimeInMillis());
    }

    public static boolean isTomorrow(Calendar cal) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, +1);

        return isSameDay(cal.getTimeInMillis(), yesterday.getTimeInMillis());
    }

    public static boolean isTomorrow(long date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, +1);

        return isSameDay(date, yesterday.getTimeInMillis());
    }

    public static boolean isTomorrow(long date, TimeZone zone) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, +1);

        return isSameDay(date, yesterday.getTimeInMillis(), zone);
    }

    public static boolean isInPast(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar airDate = Calendar.getInstance();
        airDate.setTime(date);

        // Compares calendar days only, so an earlier time today is not in the past. YEAR is
        // checked first because DAY_OF_YEAR restarts each year: Dec 31 last year (day 365) is
        // before Jan 2 this year (day 2).
        return ((airDate.get(Calendar.YEAR) < today.get(Calendar.YEAR)) ||
                ((airDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && airDate
                        .get(Calendar.DAY_OF_YEAR) < today
                        .get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isInPast(long date) {
        Calendar today = Calendar.getInstance();
        Calendar airDate = Calendar.getInstance();
        airDate.setTimeInMillis(date);

        return ((airDate.get(Calendar.YEAR) < today.get(Calendar.YEAR)) ||
                ((airDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && airDate
                        .get(Calendar.DAY_OF_YEAR) < today
                        .get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isInPast(Calendar cal) {
        Calendar today = Calendar.getInstance();

        return ((cal.get(Calendar.YEAR) < today.get(Calendar.YEAR)) ||
                ((cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && cal
                        .get(Calendar.DAY_OF_YEAR) < today
                        .get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isInFuture(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar airDate = Calendar.getInstance();
        airDate.setTime(date);

        return ((airDate.get(Calendar.YEAR) > today.get(Calendar.YEAR)) ||
                ((airDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && airDate
                        .get(Calendar.DAY_OF_YEAR) > today
                        .get(Calendar.DAY_OF_YEAR)));
    }

    public static boolean isInFuture(long date) {
        // Unlike the Date and Calendar overloads, this compares exact instants, so a later time
        // today counts as future.
        return date > System.currentTimeMillis();
    }

    /**
     * Returns true if the time passed into this function is at least
     * 12 hours in the future.
     */
    public static boolean isAtLeastTwelveHoursInFuture(long date) {
        long now = System.currentTimeMillis();
        // 12 * 60 * 60 * 1000 = 43,200,000 ms. The check uses >=, so exactly twelve hours ahead
        // counts.
        long twelveHoursInMs = 12 * 60 * 60 * 1000L;
        return (date >= now + twelveHoursInMs);
    }

    public static boolean isInFuture(Calendar cal) {
        Calendar today = Calendar.getInstance();

        return ((cal.get(Calendar.YEAR) > today.get(Calendar.YEAR)) ||
                ((cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) && cal
                        .get(Calendar.DAY_OF_YEAR) > today
                        .get(Calendar.DAY_OF_YEAR)));
    }

    public static Calendar getTodayBegin() {
        Calendar today = Calendar.getInstance();
        // Minimums of these fields are 0, giving 00:00:00.000 of the current day.
        today.set(Calendar.HOUR_OF_DAY, today.getMinimum(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, today.getMinimum(Calendar.MINUTE));
        today.set(Calendar.SECOND, today.getMinimum(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, today.getMinimum(Calendar.MILLISECOND));

        return today;
    }

    public static Calendar getTodayBegin(TimeZone zone) {
        Calendar today = Calendar.getInstance(zone);
        today.set(Calendar.HOUR_OF_DAY, today.getMinimum(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, today.getMinimum(Calendar.MINUTE));
        today.set(Calendar.SECOND, today.getMinimum(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, today.getMinimum(Calendar.MILLISECOND));

        return today;
    }

    public static Calendar getTodayEnd() {
        Calendar today = Calendar.getInstance();
        // Maximums give 23:59:59.999 of the current day in the default zone.
        today.set(Calendar.HOUR_OF_DAY, today.getMaximum(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, today.getMaximum(Calendar.MINUTE));
        today.set(Calendar.SECOND, today.getMaximum(Calendar.SECOND));
        today.set(Calendar.MILLISECOND, today.getMaximum(Calendar.MILLISECOND));

        return today;
    }

    /**
     * Midnight at the start of the given instant's day in the default zone.
     */
    public static Calendar getDayBegin(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        c.set(Calendar.HOUR_OF_DAY, c.getMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));

        return c;
    }

    /**
     * 23:59:59.999 at the end of the given instant's day in the default zone.
     */
    public static Calendar getDayEnd(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        c.set(Calendar.HOUR_OF_DAY, c.getMaximum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getMaximum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getMaximum(Calendar.SECOND));
        c
                .set(Calendar.MILLISECOND, c
                        .getMaximum(Calendar.MILLISECOND));

        return c;
    }
}
