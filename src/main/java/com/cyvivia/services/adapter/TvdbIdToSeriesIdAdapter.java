/*
 * Declares a lookup that turns one or more tvdb series ids into series id strings.
 */
package com.cyvivia.services.adapter;

import android.content.Context;

import java.util.Set;

public interface TvdbIdToSeriesIdAdapter {

	public abstract Set<String> getSeriesIdsForTvdbIds(
			Context context, String... tvdbSeries);

}
