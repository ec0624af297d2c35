/*
 * Turns a date, a 24-hour time and a GMT-style zone label into an instant, then renders that
 * instant in a display time zone picked from the caller's preferred zone. The constructor does all
 * the work once: it joins the three parts, rewrites fractional GMT offsets into hour:minute form,
 * and parses with a shared format. It then picks the display zone by raw offset and may shift it
 * for daylight time. The getters only format the stored instant and return null when a part was
 * missing or the text failed to parse. Shared static formats are locked while their zone is set
 * and used.
 */
package com.cyvivia.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class DateTimeConversionHelper {

    private static final String yyyyMMdd = "yyyy-MM-dd";
    private static final String HHmm = "HH:mm";
    /**
     * Shared by every instance; the trailing z lets the parse read a zone such as GMT-5:00 at the
     * end of the text.
     */
    private static final DateFormat PARSE_FORMAT = new SimpleDateFormat(yyyyMMdd + " " + HHmm + " z");
    private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(yyyyMMdd + " " + HHmm);
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat(HHmm);
    private final TimeZone timeZone;
    private final Date parsedDateOrNull;
    /**
     * Raw offsets in milliseconds; a preferred zone whose raw offset is in this set is shown in
     * the central zone, and since this set is checked first, an offset in both sets goes to
     * central.
     */
    private final Set<Integer> CENTRAL_TIME_OFFSETS = new HashSet<Integer>(Arrays.asList(
            TimeConversion.TimeZones.TIME_ZONE_ALASKA.getRawOffset(),
            TimeConversion.TimeZones.TIME_ZONE_MOUNTAIN.getRawOffset(),
            TimeConversion.TimeZones.TIME_ZONE_HAWAII.getRawOffset(),
            TimeConversion.TimeZones.TIME_ZONE_CENTRAL.getRawOffset()));
    private final Set<Integer> EASTERN_TIME_OFFSETS = new HashSet<Integer>(Arrays.asList(
            TimeConversion.TimeZones.TIME_ZONE_PACIFIC.getRawOffset(),
            TimeConversion.TimeZones.TIME_ZONE_EASTERN.getRawOffset()));

    private final TimeZone preferred;
    private String joined;
    private String transformed;
    private boolean prefersDST;

    /**
     * A null or empty date or time leaves parsedDateOrNull null, which the date, time and
     * converted getters then report as null; the display zone is still chosen in that case.
     */
    public DateTimeConversionHelper(String yyyyMMdd, String milTime, String tzPart, String preferredTimeZoneId, boolean prefersDST) {
        this.prefersDST = prefersDST;

        if (isNullOrEmpty(tzPart)) {
            // After the transform this becomes GMT-5:00 +DST; DateFormat.parse(String) stops after
            // the zone, so the +DST text is never read.
            tzPart = "GMT-5 +DST";
        }

        // Parse the date/time/tz
        parsedDateOrNull = parse(transform(joinOrNull(yyyyMMdd, milTime, tzPart)));

        // Figure out the preferred timezone
        if (preferredTimeZoneId == null) {
            // Both preferred and the display candidate are built from this id, so a null id means
            // the device's default zone for both.
            preferredTimeZoneId = TimeZone.getDefault().getID();
        }

        // simple preferred timezone holder
        this.preferred = TimeZone.getTimeZone(preferredTimeZoneId);

        // The display timezone used
        final TimeZone candidate = getOverrideTimeZoneByOffset(TimeZone.getTimeZone(preferredTimeZoneId));

        // if we prefer DST and the timezone has DST and the parsed date (or now) is in DST
        if (this.prefersDST
                && candidate.useDaylightTime()
                && candidate.inDaylightTime(parsedDateOrNull != null ? parsedDateOrNull : new Date())) {

            // adjust the timezone
            candidate.setRawOffset(candidate.getRawOffset() - candidate.getDSTSavings());
        }

        // If prefersDST held and the candidate was in daylight time at the parsed instant (or at
        // now when parsing failed), its raw offset was lowered by the DST savings above, e.g. raw
        // −5 h with 1 h savings becomes raw −6 h.
        this.timeZone = candidate;
    }

    /**
     * Always constructs an instance; a failed parse shows only as null results from the getters.
     */
    public static DateTimeConversionHelper tryParse(
            String yyyymmdd,
            String milTime,
            String tzPart,
            String targetTZ,
            boolean prefersDST) {

        return new DateTimeConversionHelper(yyyymmdd, milTime, tzPart, targetTZ, prefersDST);
    }

    private static DateFormat getNewDateFormat() {
        return new SimpleDateFormat(yyyyMMdd);
    }

    public String getDatePart() {
        // A new format per call; doFormat still sets it to the display zone, so the date is the
        // one seen there.
        return parsedDateOrNull == null ? null : doFormat(getNewDateFormat());
    }

    public String getTimePart() {
        return parsedDateOrNull == null ? null : doFormat(TIME_FORMAT);

    }

    public String getTimeZoneShortName() {
        // daylight=true always gives the daylight short name, even outside DST.
        return timeZone.getDisplayName(true, TimeZone.SHORT);
    }

    /**
     * Re-reads the display-zone wall clock as if it were in the preferred zone. Example: 20:00
     * GMT-5:00 shown in a zone at raw −6 h outside DST reads 19:00, and the result is the instant
     * when clocks in the preferred zone show 19:00 that day. If the text cannot be re-parsed, the
     * current time is returned.
     */
    public Date getConvertedDateTime() {
        if (parsedDateOrNull == null) {
            return null;
        }

        try {

            final String converted = doFormat(DATE_TIME_FORMAT);
            final SimpleDateFormat format = new SimpleDateFormat(yyyyMMdd + " " + HHmm);
            format.setTimeZone(preferred);

            // full date time
            return format.parse(converted);


        } catch (ParseException e) {
            return new Date();
        }

    }

    /**
     * Matches by raw offset only, so the preferred zone's daylight rules play no part; offsets in
     * neither set keep the preferred zone itself.
     */
    private TimeZone getOverrideTimeZoneByOffset(TimeZone preferredTimeZone) {
        Integer offset = preferredTimeZone.getRawOffset();
        if (CENTRAL_TIME_OFFSETS.contains(offset)) {
            preferredTimeZone = TimeConversion.TimeZones.TIME_ZONE_CENTRAL.getTimeZone();
        } else if (EASTERN_TIME_OFFSETS.contains(offset)) {
            preferredTimeZone = TimeConversion.TimeZones.TIME_ZONE_EASTERN.getTimeZone();
        }
        return preferredTimeZone;
    }

    private String joinOrNull(String yyyyMMdd, String milTime, String tzPart) {

        // All three parts are required, and the single spaces of the join are what the transform
        // patterns and the parse format expect.
        if (isNullOrEmpty(yyyyMMdd)
                || isNullOrEmpty(milTime)
                || isNullOrEmpty(tzPart)) {

            return null;
        }

        this.joined = yyyyMMdd + " "
                + milTime + " "
                + tzPart;

        return this.joined;
    }

    // transform GMTx dates to GMTx:00
    private String transform(String toTransform) {
        // Null from joinOrNull passes straight through, so parse also receives null.
        if (isNullOrEmpty(toTransform)) {
            return null;
        }

        // Every pattern needs a space on both sides of the label, so a label at the very end of
        // the joined text stays as given. Whole hours go first: GMT-5 becomes GMT-5:00. GMT+5.5 is
        // skipped here because a dot follows the digits; the next replacements turn it into
        // GMT+5:30, with .25 giving :15 and .75 giving :45.
        transformed = toTransform.replaceAll(" (GMT[-+][0-9]{1,2}) ", " $1:00 ");

        // timezones with fractional hour offsets
        transformed = transformed.replaceAll(" (GMT[-+][0-9]{1,2}).5 ", " $1:30 ")
                .replaceAll(" (GMT[-+][0-9]{1,2}).25 ", " $1:15 ")
                .replaceAll(" (GMT[-+][0-9]{1,2}).75 ", " $1:45 ");

        return transformed;
    }

    /**
     * Returns null for empty or unparseable text instead of throwing. The shared formats are used
     * one thread at a time (episodes of several shows are parsed at once).
     */
    private Date parse(String parseableDateTimeTZ) {
        try {
            if (isNullOrEmpty(parseableDateTimeTZ)) return null;
            synchronized (PARSE_FORMAT) {
                return PARSE_FORMAT.parse(parseableDateTimeTZ);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    private String doFormat(DateFormat format) {
        // The format may be a static shared one, so its zone is set and used under one lock;
        // without it another thread could switch the zone between the two calls.
        synchronized (format) {
            format.setTimeZone(timeZone);
            return format.format(parsedDateOrNull);
        }
    }

    /**
     * "null" counts as empty.
     */
    private static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }
}
