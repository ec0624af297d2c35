package com.cyvivia.util;

import android.text.Html;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UtilString
{

    /**
     * Matches only word characters between the braces, so "${0}" and "${name}" match, but "${a-b}"
     * and "${}" do not.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\$\\{\\w+?\\}"); // finds ${token} strings
    public static final String UNKNOWN_DATE_1 = "0000-00-00";
    public static final String UNKNOWN_DATE_2 = "2011-00-00";
    private static final String sNull = "null";
    private static final Date UNKNOWN_DATE = new Date(0);

    private static final AtomicReference<DateFormat> dateWithDayAndMonth = new AtomicReference<DateFormat>();

    private static final AtomicReference<DateFormat> tvdbApiFormatter_yyyyMMdd = new AtomicReference<DateFormat>();

    public static String getValidEmailRegEx()
    {
        return "^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+(?:[a-z]{2}|nl|edu|be|de|com|org|net|gov|mil|biz|info|mobi|name|aero|jobs|museum|coop)$";
    }

    /**
     * Null input throws. None of the replaced characters is special in a regex, so replaceAll
     * behaves as a literal replace here.
     */
    public static String prepForUrl(String unformattedUrlString)
    {
        unformattedUrlString = unformattedUrlString.replaceAll(" ", "%20");
        unformattedUrlString = unformattedUrlString.replaceAll("&", "and");
        unformattedUrlString = unformattedUrlString.replaceAll(":", "-");
        return unformattedUrlString;
    }

    /**
     * Replaces "&" characters with "and".
     *
     * @param query the query string to check for '&' characters
     * @return the query string with "and" in place of "&" characters
     */
    public static String prepQueryForServer(String query)
    {
        return query.replaceAll("&", "and");
    }

    /**
     * Replaces <code>${token}</code> strings in <code>text</code> using <code>tokenValues</code> in order of
     * appearance. For example, <code>${0} // ${1}</code> would be replaced by "<code>value0 // value1</code>" if
     * values "value0" and "value1" are passed in.
     *
     * @param text        the target String that will have the contained tokens replaced by <code>values</code>
     * @param tokenValues the values to replace the found tokens with, in order
     * @return the new <code>String</code> with the values substituted in for the tokens
     */
    public static String replaceTokensInText(String text, String... tokenValues)
    {
        // Tokens are filled by position, not by name. Extra values leave the text unchanged. Too
        // few values leave the remaining tokens in place. A value that itself contains a token is
        // matched again by the next value.
        Matcher matcher = TOKEN_PATTERN.matcher(text);
        for (String value : tokenValues)
        {
            // replace tokens with literal values so that dollar/backslash symbols are not treated as back-references
            text = matcher.replaceFirst(Matcher.quoteReplacement(value));
            // we have to make sure the new instance is generated based on the new sequence - calling reset doesn't do it.
            matcher = TOKEN_PATTERN.matcher(text);
        }
        return text;
    }

    /**
     * Replaces tokens in <code>text</code> using <code>tokenValues</code>. Keys can be anything as long as they
     * exist in the <code>text</code> String exactly. Best to use something more complicated than "0", "1" - use
     * "${name}" instead.
     *
     * @param text        the target text to have the tokens substituted for another value
     * @param tokenValues the {token, value} map pairs or null if no substitutions need to take place
     * @return the new <code>String</code> with the values substituted in for the tokens
     */
    public static String replaceTokensInText(String text, Map<String, String> tokenValues)
    {
        if (tokenValues != null)
        {
            for (Map.Entry<String, String> valueEntry : tokenValues.entrySet())
            {
                text = text.replace(valueEntry.getKey(), valueEntry.getValue());
            }
        }
        return text;
    }

    /**
     * Returns an empty string if the query is null or empty. Otherwise the string is run through
     * <code>Html.fromHtml(String)</code> and returned.
     *
     * @param query the query string to process
     * @return an empty string if the query is null or empty or the results of <code>Html.fromHtml(String)</code>
     *         if it is not
     */
    public static String prepQueryResult(String query)
    {
        return isNullOrEmpty(query) ? "" : Html.fromHtml(query).toString();
    }

    public static String zeroIfEmptyOrNull(String string)
    {
        return isNullOrEmpty(string) ? "0" : string;
    }

    /**
     * Splits on both '|' and ','. Blank fields are dropped, but kept fields are not trimmed, so
     * "a| b,,c" gives ["a", " b", "c"]. Null gives an immutable empty list.
     */
    public static List<String> pipeDelimitedStringToList(String pipeDelimitedString)
    {
        List<String> list;
        if (pipeDelimitedString == null)
        {
            list = Collections.emptyList();
        }
        else
        {
            list = new ArrayList<String>();
            for (String field : pipeDelimitedString.split("[\\|,]"))
            {
                if (!"".equals(field.trim()))
                {
                    list.add(field);
                }
            }
        }
        return list;
    }

    public static String emptyStringIfNull(String string)
    {
        // The literal text "null" is treated the same as a null reference.
        return (string == null || sNull.equals(string)) ? "" : string;
    }

    public static String nullStringIfEmpty(String string)
    {
        if (string == null)
        {
            return null;
        }
        else if (string.equals(""))
        {
            return null;
        }
        else if (string.equals("null"))
        {
            return null;
        }
        else
        {
            return string;
        }
    }

    /**
     * Values are joined without escaping, so a value containing '|' or ',' does not split back
     * into the same list.
     */
    public static String listToPipeDelimitedString(List<String> valueList)
    {
        StringBuilder builder = new StringBuilder();

        ListIterator<String> iter = valueList.listIterator();
        while (iter.hasNext())
        {
            builder.append(iter.next());
            if (iter.hasNext())
            {
                builder.append("|");
            }
        }

        return builder.toString();
    }

    public static String stringsToPipeDelimitedString(String... strings)
    {
        StringBuilder builder = new StringBuilder();

        ListIterator<String> iter = Arrays.asList(strings).listIterator();
        while (iter.hasNext())
        {
            builder.append(iter.next());
            if (iter.hasNext())
            {
                builder.append("|");
            }
        }

        return builder.toString();
    }

    public static String formatDateGeneric(Date date)
    {
        return date != null ? UtilDate.Mddyyyy.format(date) : "";
    }

    public static String formatDateWithDayAndMonth(Date date)
    {
        return (date != null) ? new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(date) : "";
    }

    /**
     * Both placeholder dates map to the epoch, Date(0). Other unparseable text gives null. The
     * parser is lenient by default, so out-of-range months or days roll over instead of failing.
     */
    public static Date parseDate_yyyyMMdd(String yyyyMMddString, TimeZone tz)
    {
        Date createdAt = null;
        if (UNKNOWN_DATE_1.equals(yyyyMMddString) || UNKNOWN_DATE_2.equals(yyyyMMddString))
        {
            createdAt = UNKNOWN_DATE;
        }
        else
        {
            try
            {
                final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                df.setTimeZone(tz);
                createdAt = df.parse(yyyyMMddString);
            }
            catch (ParseException e)
            {
                // createdAt is null, as initialized.
            }
        }
        return createdAt;
    }

    /**
     * SimpleDateFormat is not thread-safe, so the shared instance is used only while holding its
     * lock. It formats in the default time zone.
     */
    public static String formatDate_yyyyMMdd(Date date)
    {
        lazyInitTVdBApiDateFormat();
        synchronized (tvdbApiFormatter_yyyyMMdd)
        {
            return tvdbApiFormatter_yyyyMMdd.get().format(date);
        }
    }

    /**
     * Null or non-numeric text gives null, because parseLong throws NumberFormatException for
     * both.
     */
    public static Date formatEpochDateFromString(String dateString)
    {
        Date date = null;
        try
        {
            Long timestamp = Long.parseLong(dateString);
            // timestamp is in seconds, not milliseconds
            timestamp *= 1000;
            date = new Date(timestamp);
        }
        catch (NumberFormatException e)
        {
            // return null
        }
        return date;
    }

    public static boolean isEmpty(final CharSequence string)
    {
        return !isNotEmpty(string);
    }

    public static boolean isNotEmpty(final CharSequence string)
    {
        // "null".equals only matches a String, so a StringBuilder holding "null" still counts as
        // not empty.
        return string != null && !"null".equals(string) && !TextUtils.equals("", string);
    }

    public static boolean isNullOrEmpty(final String string)
    {
        return string == null || "null".equals(string) || TextUtils.isEmpty(string);
    }

    public static boolean nullOrEmpty(final String maybeNoE)
    {
        return maybeNoE == null || "null".equals(maybeNoE) || TextUtils.isEmpty(maybeNoE);
    }

    public static String nullIfEmpty(final String string)
    {
        if (isNullOrEmpty(string) || "null".equals(string))
        {
            return null;
        }
        return string;
    }

    public static Pattern getValidEmailAddressPattern()
    {
        return Pattern.compile(getValidEmailRegEx(), Pattern.CASE_INSENSITIVE);
    }

    /**
     * Lazily initializes the shared "EEEE, MMMM d" date formatter.
     */
    private static void lazyInitDateWithDayAndMonthFormat()
    {
        // Double-checked initialisation: the second check stops two threads that both saw null
        // from each creating a formatter.
        if (dateWithDayAndMonth.get() == null)
        {
            synchronized (dateWithDayAndMonth)
            {
                if (dateWithDayAndMonth.get() == null)
                {
                    dateWithDayAndMonth.set(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()));
                }
            }
        }
    }

    private static void lazyInitTVdBApiDateFormat()
    {
        if (tvdbApiFormatter_yyyyMMdd.get() == null)
        {
            synchronized (tvdbApiFormatter_yyyyMMdd)
            {
                if (tvdbApiFormatter_yyyyMMdd.get() == null)
                {
                    tvdbApiFormatter_yyyyMMdd.set(new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        }
    }

    /**
     * The string must be non-empty, since substring(0, 1) on "" throws.
     */
    public static String capitalizeFirstLetter(final String string)
    {
        final String first = string.substring(0, 1).toUpperCase();
        final String ending = string.substring(1);
        return first + ending;
    }

    /**
     * For example, "a|b" gives "a, b". An empty token adds no text, and an empty first token adds
     * no separator, so "|b" gives "b".
     */
    public static String replacePipesWithCommas(final String pipeDelinated)
    {
        String commaed = "";
        if (!isNullOrEmpty(pipeDelinated))
        {
            String[] split = pipeDelinated.split("\\|");
            for (final String token : split)
            {
                if (commaed.length() != 0)
                {
                    commaed += ", ";
                }
                commaed += token;
            }
        }
        return commaed;
    }

    /**
     * Line breaks are dropped and the lines joined directly, using the platform default charset.
     * Returns null on a read error.
     */
    public static String parseStringFromInputStream(final InputStream inputStream)
    {
        String result = null;
        try
        {
            final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line = in.readLine();
            final StringBuilder sb = new StringBuilder();
            while (line != null)
            {
                sb.append(line);
                line = in.readLine();
            }
            // data from InputStream parsed into string
            result = sb.toString();
        }
        catch (IOException e)
        {
            // return null
        }
        return result;
    }

    private UtilString()
    {
        // static class, do not instantiate
    }
}
