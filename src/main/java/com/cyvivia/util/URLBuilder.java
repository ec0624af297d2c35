/*
 * Builds slash-separated REST URLs from a base and an ordered list of string, number, date and
 * list arguments. Each argument is rendered by its own element type and then passed through
 * UtilString.prepForUrl. Arguments join in the order they were added.
 */
package com.cyvivia.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class URLBuilder {

    private List<ArgElement> args = new ArrayList<ArgElement>();

    private final String urlBase;

    private URLBuilder(String urlBase) {
        this.urlBase = urlBase;
    }

    /**
     * Example: a, b, c gives a|b|c; an empty iterable gives an empty string. Items are not
     * URL-prepared here.
     */
    public static String listToPipeDelimitedString(final Iterable<String> iterable) {
        final StringBuilder pipeDelimited = new StringBuilder();

        for (final Iterator<String> it = iterable.iterator(); it.hasNext(); ) {
            pipeDelimited.append(it.next());

            if (it.hasNext()) {
                pipeDelimited.append("|");
            }
        }

        return pipeDelimited.toString();
    }

    public static URLBuilder build(String urlBase) {
        return new URLBuilder(urlBase);
    }

    public URLBuilder addListArg(List<String> listArg) {
        args.add(new ListArg(listArg));
        return this;
    }

    public URLBuilder addArg(String arg) {
        args.add(new StringArg(arg));
        return this;
    }

    public URLBuilder addArg(Integer arg) {
        return addArg(arg.toString());
    }

    public String buildURL() {
        char delimiter = '/';
        StringBuilder builder = new StringBuilder(urlBase);
        // The base must be non-empty, since charAt on an empty builder throws.
        if (builder.charAt(builder.length() - 1) != delimiter) {
            builder.append(delimiter);
        }

        for (Iterator<ArgElement> it = args.iterator(); it.hasNext(); ) {
            builder.append(it.next().getArgValue());
            if (it.hasNext()) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    public URLBuilder addDateArgument(Date dateArg) {
        args.add(new DateArgElement(dateArg));
        return this;
    }

    private interface ArgElement {
        String getArgValue();
    }

    private static class StringArg extends AbstractArgElement {

        private final String value;

        StringArg(final String value) {
            this.value = value;
        }

        @Override
        public String doGetArgValue() {
            return this.value;
        }
    }

    private static class DateArgElement extends AbstractArgElement {

        private final Date date;

        public DateArgElement(Date date) {
            this.date = date;
        }

        @Override
        protected String doGetArgValue() {
            // Formatting uses the shared UtilDate.yyyyMMdd formatter.
            return UtilDate.yyyyMMdd.format(date);
        }
    }

    private static class ListArg extends AbstractArgElement {

        private final List<String> list;

        ListArg(final List<String> list) {
            this.list = list;
        }

        @Override
        public String doGetArgValue() {
            // items are joined with an URL-encoded "|" (%7C)
            final StringBuilder result = new StringBuilder();

            for (final Iterator<String> iterator = this.list.iterator(); iterator.hasNext(); ) {
                final String next = iterator.next();
                // Each item is prepared on its own, and getArgValue then passes the joined text
                // through prepForUrl once more.
                result.append(UtilString.prepForUrl(next));

                if (iterator.hasNext()) {
                    result.append("%7C");
                }
            }

            return result.toString();
        }
    }

    /**
     * Every argument's raw value goes through prepForUrl here, so subclasses only supply the
     * unprepared text.
     */
    private static abstract class AbstractArgElement implements ArgElement {

        @Override
        public String getArgValue() {
            return UtilString.prepForUrl(doGetArgValue());
        }

        protected abstract String doGetArgValue();
    }
}
