/*
 * Implements the tvdb-id lookup without reading the context or any of the ids passed in.
 */
package com.cyvivia.services.adapter.impl;

import android.content.Context;

import com.cyvivia.services.adapter.TvdbIdToSeriesIdAdapter;

import java.util.Set;

public class DefaultTvdbIdToSeriesIdAdapter implements TvdbIdToSeriesIdAdapter {

	@Override
	public Set<String> getSeriesIdsForTvdbIds(Context context,
			String... tvdbSeries) {
		// Every call yields null rather than an empty set, so callers need a null check.
		return null;
	}

}
