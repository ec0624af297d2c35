/*
 * Builds view intents that open a title or run a search on IMDb, using the IMDb app's own URI
 * scheme when an activity answers it and the mobile site otherwise. isIMDbAppInstalled probes this
 * by resolving a sample app search URI, and getIntent repeats that check each time it picks an
 * address.
 */
package com.cyvivia.presentation.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils

object ImdbUtils {

  /**
   * Search types for getIntent; any other value makes it throw.
   */
  val PERSON = 2
  val TITLE = 1

  val IMDB_APP_TITLE_URI = "imdb:///title/"
  val IMDB_APP_SEARCH_URI = "imdb:///find?q="
  val IMDB_MOBILE_TITLE_URL = "http://m.imdb.com/title/"
  val IMDB_MOBILE_TITLE_SEARCH_URL = "http://m.imdb.com/find?s=tt&q="
  val IMDB_MOBILE_NAME_SEARCH_URL = "http://m.imdb.com/find?s=nm&q="

  fun isIMDbAppInstalled(context: Context): Boolean {
    val pm = context.packageManager
    // The query text only makes a resolvable URI; all that matters is whether any default activity
    // matches.
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(IMDB_APP_SEARCH_URI + "test"))
    val resolvedActivities: List<ResolveInfo>? = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return resolvedActivities != null && resolvedActivities.isNotEmpty()
  }

  /**
   * Empty queries throw. A query starting with "tt" counts as a title id and is opened directly
   * without encoding; other queries are URL-encoded and searched, and person searches use the
   * name-search path on the site.
   */
  fun getIntent(context: Context, searchType: Int, query: String): Intent {
    if (TextUtils.isEmpty(query)) {
      throw IllegalArgumentException("Parameter [query] cannot be null or empty.")
    }

    val intent = Intent(Intent.ACTION_VIEW)
        val searchQuery = Uri.encode(query)

        if (searchType == TITLE) {
          // If it's an existing imdb title, we shouldn't search, just open it
          if (query.startsWith("tt")) {
            intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_TITLE_URI else IMDB_MOBILE_TITLE_URL) + query))
          } else {
            intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_SEARCH_URI else IMDB_MOBILE_TITLE_SEARCH_URL) + searchQuery))
          }
        } else if (searchType == PERSON) {
          intent.setData(Uri.parse((if (isIMDbAppInstalled(context)) IMDB_APP_SEARCH_URI else IMDB_MOBILE_NAME_SEARCH_URL) + searchQuery))
        } else {
          throw IllegalArgumentException("Parameter [searchType=$searchType] is invalid.")
        }

    return intent
  }
}
