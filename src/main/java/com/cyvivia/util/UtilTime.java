package com.cyvivia.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * A utility class designed to handle shared logic relating to Times, Timezones, and similar converstions. 
 *
 */
public class UtilTime {

    public static final String AM = "AM";
    public static final String PM = "PM";
    public static final String MIDNIGHT_MIL_TIME = "00:00";
    public static final String MIDNIGHT_STD_TIME = "12:00 AM";

    /**
     * If a time is passed in as "07:53", then return 753. The string must be a valid military time.
     * 
     * @param time
     * @return
     */
    public static int convertMilitaryTimeToInt(String time) {
        // Null or invalid input returns 0, which is also what "00:00" gives, so callers cannot
        // tell them apart.
        int retVal = 0;
        
        // The null check has to come first. parseMilitaryTime calls length() on its argument, and
        // isValidMilitaryTime does not catch the resulting NullPointerException.
        if ((time != null) && isValidMilitaryTime(time)) {
            // The result is hours times 100 plus minutes: "07:53" gives 700 + 53 = 753, and
            // "24:00" gives 2400.
            retVal = Integer.parseInt(time.substring(0, 2).trim()) * 100;
            int minutes = Integer.parseInt(time.substring(3, 5));
            retVal = retVal + minutes;
        }

        return retVal;
    }

    /**
     * This never returns false. Invalid input is reported only by an IllegalArgumentException,
     * which isValidMilitaryTime turns into false. It accepts "00:00" through "23:59", plus
     * "24:00".
     */
    private static boolean parseMilitaryTime(String timeToParse) {

        if (timeToParse.length() != 5) {
            throw new IllegalArgumentException(timeToParse + ": is not 5 characters long.");
        }

        if (timeToParse.charAt(2) != ':') {
            throw new IllegalArgumentException(timeToParse + ": the third character is not ':'.");
        }

        int hour = -1;
        try {
            hour = Integer.parseInt(timeToParse.substring(0, 2));

            // This IllegalArgumentException is not a NumberFormatException, so the catch below
            // lets it through with its own message.
            if ((hour < 0) || (hour > 24)) {
                throw new IllegalArgumentException(timeToParse + ": " + hour + ": hour must be between 0 and 24.");
            }
        }
        catch (NumberFormatException nfe) {
            // The message shows -1 here, because the parse failed before hour was assigned.
            throw new IllegalArgumentException(timeToParse + ": " + hour + ": hour is not a valid integer.");
        }

        int minute = -1;
        try {
            minute = Integer.parseInt(timeToParse.substring(3, 5));

            if ((minute < 0) || (minute > 59)) {
                throw new IllegalArgumentException(timeToParse + ": " + minute + ": minute must be between 0 and 59.");
            }
            else if (hour == 24 && minute != 0) {
                // Hour 24 is accepted only as "24:00".
                throw new IllegalArgumentException(timeToParse +
                        ": 24:00 is the only valid military time  thar starts with 24.");
            }
        }
        catch (NumberFormatException nfe) {
            throw new IllegalArgumentException(timeToParse + ": " + minute + ": minute is not a valid integer.");
        }

        return (true);
    }

    /**
     * Determine whether the string value of a time in a known format.
     * 
     * @param time e.g. "09:35" < -- hour must be between 00 and 24
     * @return
     */
    private static boolean isValidMilitaryTime(String time) {

        boolean retVal = false;

        try {
            retVal = parseMilitaryTime(time);
        }
        catch (IllegalArgumentException ex) {
            // ignore
        }

        return retVal;
    }

    public static String convertIntToStandardTime(int time) {

        String retVal = null;

        // An input of 0 yields null, so midnight cannot be rendered here;
        // convertMilitaryTimeToStandardTime handles "00:00" before calling this.
        if (time != 0) {
            int hour = time / 100;
            int minute = time % 100;
            String m = AM;

            // Both 2400 and hour 0 become 12 AM: 2400 gives "12:00 AM", and 30 (from "00:30")
            // gives "12:30 AM".
            if ((hour == 24) && (minute == 0)) {
                hour = 12;
                m = AM;
            }

            else if (hour == 0) {
                hour = 12;
                m = AM;
            }

            else if (hour == 12) {
                m = PM;
            }

            else if (hour > 12) {
                hour -= 12;
                m = PM;
            }

            StringBuffer buf = new StringBuffer();

            // Single-digit hours get a leading space, so 753 gives " 7:53 AM" and 1530 gives "
            // 3:30 PM".
            if (hour < 10) {
                buf.append(" ");
            }

            buf.append(hour).append(":");

            if (minute < 10) {
                buf.append("0");
            }

            buf.append(minute).append(" ").append(m);
            retVal = buf.toString();
        }

        return retVal;
    }

    public static String convertMilitaryTimeToStandardTime(String time) {

        String retVal = "";

        // Null, empty and invalid input all return "", never null.
        if (UtilString.isNullOrEmpty(time)) {
            // leave blank
        }

        else if (MIDNIGHT_MIL_TIME.equalsIgnoreCase(time)) {
            // This is checked before converting because "00:00" converts to 0, which
            // convertIntToStandardTime treats as no time.
            retVal = MIDNIGHT_STD_TIME;
        }

        else {

            int t = convertMilitaryTimeToInt(time);
            retVal = convertIntToStandardTime(t);

            if (retVal != null) {
                // Removes the padding space added for single-digit hours.
                retVal = retVal.trim();
            }
            else {
                retVal = "";
            }
        }

        return retVal;
    }

    /**
     * Converts a time of day, parsed with UtilDate.HHmm, from the source timezone to the destination timezone.
     * If the time cannot be parsed it is returned unchanged.
     * 
     * @param time time of day in the UtilDate.HHmm format.
     * @param sourceZoneId the source timezone. E.g. "8:00PM PST" -> Eastern produces a value of 11:00PM.
     * @param destZoneId the destination timezone id. E.g. "8:00PM PST" -> Eastern produces a value of 11:00PM.
     * @return the equivalent time in the destination timezone, formatted with UtilDate.HHmm.
     */
    public static String convertStandardTimeToDifferentTimezone(String time, String sourceZoneId, String destZoneId) {

        if (UtilString.isNullOrEmpty(time)) {
            if (time == null) {
                time = "";
            }
            // else if empty then return empty string.
        }

        else {

            // parse the time passed in a convert the passed in time (in source timezone) to
            // the same value in the destination timezone
            SimpleDateFormat formatter = UtilDate.HHmm;
            // Order matters: the UtilDate.HHmm formatter itself is put in the source zone before
            // parsing and in the destination zone before formatting, and it stays in the
            // destination zone afterwards. TimeZone.getTimeZone falls back to GMT for an unknown
            // id.
            formatter.setTimeZone(TimeZone.getTimeZone(sourceZoneId));
            Date specifiedTime = null;

            try {
                // With only time-of-day fields, the parsed Date falls on the epoch day, so the
                // offsets of that day apply rather than the current daylight saving state.
                specifiedTime = formatter.parse(time);
            }
            catch (Exception ex) {
                // Unparsable input comes back exactly as given.
                return time;
            }

            // formatter is already in the source timezone so set it to the destination timezone
            // in order for format() to be right.
            formatter.setTimeZone(TimeZone.getTimeZone(destZoneId));
            time = formatter.format(specifiedTime);
        }

        return time;
    }

    public static String convertShowTimeToLocalTimezone(String specifiedTime, String incomingZone) {
        if (!UtilString.isNullOrEmpty(specifiedTime) && !UtilString.isNullOrEmpty(incomingZone)) {
            
            // Only an exact id match counts. A device zone with the same offset but a different id
            // takes the else branch and converts to the device zone.
            TimeZones tz = TimeZones.getEnumFromId(TimeZone.getDefault().getID());
            
            if (tz != null) {
                // Alaska, Mountain and Hawaii devices get Central times, and Pacific devices get
                // Eastern times.
                switch (tz) {
                    case TIME_ZONE_ALASKA:
                    case TIME_ZONE_MOUNTAIN:
                    case TIME_ZONE_HAWAII:
                    case TIME_ZONE_CENTRAL:
                        specifiedTime = convertStandardTimeToDifferentTimezone(specifiedTime, incomingZone, TimeZones.TIME_ZONE_CENTRAL.getId());
                        break;
                    case TIME_ZONE_PACIFIC:
                    case TIME_ZONE_EASTERN:
                        specifiedTime = convertStandardTimeToDifferentTimezone(specifiedTime, incomingZone, TimeZones.TIME_ZONE_EASTERN.getId());
                        break;
                    default:
                        specifiedTime = convertStandardTimeToDifferentTimezone(specifiedTime, incomingZone, TimeZone.getDefault().getID());
                        break;
                }
            }
            else {
                specifiedTime = convertStandardTimeToDifferentTimezone(specifiedTime, incomingZone, TimeZone.getDefault().getID());
            }
        }

        // If either argument is null or empty, specifiedTime comes back unchanged.
        return specifiedTime;

    }

    /**
     * Given a Timezone get its delay relative to eastern in milliseconds, matched by raw offset.
     * Timezones that are not listed get 0.
     * 
     * @return
     */
    public static long getOffsetFromEasternForUsersTimeZone(TimeZone timeZone) {

        long offset = 0;
        // A null timeZone throws NullPointerException.
        int timeZoneRawOffset = timeZone.getRawOffset();

        // Raw offsets are compared, so daylight saving is ignored and any zone sharing a listed
        // standard offset matches. Central, Eastern and every unmatched zone get 0.
        if (timeZoneRawOffset == TimeZones.TIME_ZONE_MOUNTAIN.getRawOffset()) {
            offset = 1 * DateUtils.HOUR_IN_MILLIS;

        }
        else if (timeZoneRawOffset == TimeZones.TIME_ZONE_PACIFIC.getRawOffset()) {
            offset = 3 * DateUtils.HOUR_IN_MILLIS;
        }
        else if (timeZoneRawOffset == TimeZones.TIME_ZONE_ALASKA.getRawOffset()) {
            offset = 3 * DateUtils.HOUR_IN_MILLIS;
        }
        else if (timeZoneRawOffset == TimeZones.TIME_ZONE_HAWAII.getRawOffset()) {
            offset = 4 * DateUtils.HOUR_IN_MILLIS;
        }

        return offset;
    }

    /**
     * An enum designed to determine/handle Timezone specific logic. Often this is used for conversions.
     * 
     *
     */
    public enum TimeZones {

        TIME_ZONE_PACIFIC("America/Los_Angeles"), TIME_ZONE_MOUNTAIN("America/Denver"), TIME_ZONE_CENTRAL("America/Chicago"), TIME_ZONE_EASTERN(
                "America/New_York"), TIME_ZONE_ALASKA("America/Anchorage"), TIME_ZONE_HAWAII("Pacific/Honolulu");

        /**
         * The timezone id
         */
        private final String id;

        /**
         * Stores the id
         */
        private TimeZones(final String timezoneId) {
            this.id = timezoneId;
        }

        /**
         * 
         * @return the timezone equivalent
         */
        public TimeZone getTimeZone() {
            return TimeZone.getTimeZone(this.id);
        }

        /**
         * 
         * @return the timezone's raw offset
         */
        public int getRawOffset() {
            return getTimeZone().getRawOffset();
        }

        /**
         * 
         * @return the timezone id this time zone represents
         */
        public String getId() {
            // This returns the platform's id for the zone, which is "GMT" if the platform does not
            // know the stored id.
            return getTimeZone().getID();
        }

        /**
         * Validate the enum by value.
         * 
         * @param timeZoneId
         * @return
         */
        public static TimeZones getEnumFromId(final String timeZoneId) {

            // Any id not among the keys yields null.
            TimeZones validEnum = getValidValues().get(timeZoneId);

            if (validEnum == null) {
                validEnum = null;
            }

            return validEnum;
        }

        public static Map<String, TimeZones> getValidValues() {

            // A new map is built on every call. Keys come from getId(), so constants resolving to
            // the same id keep only the later one.
            Map<String, TimeZones> validValues = new HashMap<String, TimeZones>();

            for (TimeZones t : TimeZones.values()) {
                validValues.put(t.getId(), t);
            }

            return validValues;
        }
    }
}
