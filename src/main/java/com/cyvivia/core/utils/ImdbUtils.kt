/*
 * Builds VIEW intents that open an IMDb title or person lookup. They target the imdb: scheme when
 * some activity on the device resolves it, and the mobile web site otherwise. getIntent picks the
 * address from searchType and the query's form, calling isIMDbAppInstalled each time it builds an
 * intent.
 */
package com.cyvivia.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

/**
 * Utils for obtaining relevant IMDb intents
 */
object ImdbUtils {

    val IMDB_APP_SEARCH_URI = "imdb:///find?q="
    val IMDB_APP_TITLE_URI = "imdb:///title/"
    val IMDB_MOBILE_TITLE_URL = "http://m.imdb.com/title/"
    val IMDB_MOBILE_NAME_SEARCH_URL = "http://m.imdb.com/find?s=nm&q="
    val IMDB_MOBILE_TITLE_SEARCH_URL = "http://m.imdb.com/find?s=tt&q="

    /**
     * These are the searchType values getIntent accepts; any other value throws.
     */
    val TITLE = 1
    val PERSON = 2

    fun isIMDbAppInstalled(context: Context): Boolean {
        // Probes with a sample search URI, and counts only activities that match the default
        // category.
        val activities = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW).setData(Uri.parse(IMDB_APP_SEARCH_URI + "test")), PackageManager.MATCH_DEFAULT_ONLY)
        return null != activities && activities.size > 0
    }

    fun getIntent(context: Context, searchType: Int, query: String): Intent {
        if (TextUtils.isEmpty(query)) {
            throw IllegalArgumentException("Parameter [query] cannot be null or empty.")
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // Only searches use the encoded query; title ids are appended raw.
        val encodedQuery = Uri.encode(query)

        // A query starting with "tt" is an IMDb title id and opens the title directly; otherwise it is searched for
        if (searchType == TITLE) {
            if (query.startsWith("tt")) {
                intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_TITLE_URI else IMDB_MOBILE_TITLE_URL) + query))
            } else {
                intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_SEARCH_URI else IMDB_MOBILE_TITLE_SEARCH_URL) + encodedQuery))
            }
        } else if (searchType == PERSON) {
            // Person lookups share the app search URI with titles; only the web fallback restricts
            // results to names.
            intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_SEARCH_URI else IMDB_MOBILE_NAME_SEARCH_URL) + encodedQuery))
        } else
            throw IllegalArgumentException("Parameter [searchType=$searchType] is invalid.")

        return intent
    }

}
