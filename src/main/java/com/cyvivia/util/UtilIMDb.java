package com.cyvivia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class UtilIMDb
{

	public static final int TITLE = 1;
	public static final int PERSON = 2;

	public static final String IMDB_APP_SEARCH_URI = "imdb:///find?q=";
	public static final String IMDB_APP_TITLE_URI = "imdb:///title/";
	public static final String IMDB_MOBILE_TITLE_SEARCH_URL = "http://m.imdb.com/find?s=tt&q=";
	public static final String IMDB_MOBILE_TITLE_URL = "http://m.imdb.com/title/";
	public static final String IMDB_MOBILE_NAME_SEARCH_URL = "http://m.imdb.com/find?s=nm&q=";
	public static final String IMDB_WEB_TITLE_URL = "http://imdb.com/title/";

	/**
	 * Probes with a dummy search URI. Any activity that handles the imdb: scheme counts as
	 * installed.
	 */
	public static boolean isIMDbAppInstalled(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		Intent imdb = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(IMDB_APP_SEARCH_URI + "test"));
		List<ResolveInfo> result = packageManager.queryIntentActivities(imdb, PackageManager.MATCH_DEFAULT_ONLY);
		return result != null && result.size() > 0;
	}

	/**
	 * Builds an {@link Intent} that views the query on IMDb.
	 *
	 * @param context    The {@link Context} used to check if the IMDb app is installed.
	 * @param searchType {@link #TITLE} or {@link #PERSON}
	 * @param query      The search term
	 * @return An {@link Intent} that will open either the IMDb mobile page in a web browser,
	 * or the IMDb app.
	 */
	public static Intent getIntent(Context context, int searchType, String query)
	{
		// An empty or null query and an unknown searchType both throw IllegalArgumentException.
		if (UtilString.isNullOrEmpty(query))
			throw new IllegalArgumentException("Parameter [query] cannot be null or empty.");
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);
		switch (searchType)
		{
			case TITLE:
			{
				// A query starting with "tt" is treated as a title id and opened directly.
				// Anything else becomes a URL-prepared search.
				if (query.startsWith("tt"))
				{
					// App presence is checked on every call, so the target can change between
					// calls.
					viewIntent.setData(Uri.parse((isIMDbAppInstalled(context) ? IMDB_APP_TITLE_URI : IMDB_MOBILE_TITLE_URL) + query));
				}
				else
				{
					viewIntent.setData(Uri.parse((isIMDbAppInstalled(context) ? IMDB_APP_SEARCH_URI : IMDB_MOBILE_TITLE_SEARCH_URL) + UtilString.prepForUrl(query)));
				}
				break;
			}
			case PERSON:
			{
				viewIntent.setData(Uri.parse((isIMDbAppInstalled(context) ? IMDB_APP_SEARCH_URI : IMDB_MOBILE_NAME_SEARCH_URL) + UtilString.prepForUrl(query)));
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Parameter [searchType=" + searchType + "] is invalid.");
			}
		}
		return viewIntent;
	}
}
