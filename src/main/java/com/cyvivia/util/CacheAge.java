/*
 * Long constants read by name; some names share equal values.
 */
package com.cyvivia.util;

public interface CacheAge {
	long PAST_EPISODE = 2419200000L;
	long RECENT_EPISODE = 604800000L;
	long TAGS = 86400000L;
	long FAVORITE_SHOWS = 21600000L;
	long ALL_TAGGED_SERIES = 21600000L;
	long SUGGESTIONS = 604800000L;
}
