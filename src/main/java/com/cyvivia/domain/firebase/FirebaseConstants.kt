/*
 * Holds printf-style path templates for per-user database nodes, each nested under USERS_REF,
 * whose %d takes a numeric user id; for example, formatting EVENTS_REF with 42 gives
 * "users/42/events".
 */
package com.cyvivia.domain.firebase

object FirebaseConstants {

    val USERS_REF = "users/%d"
    var EVENTS_REF = "$USERS_REF/events"
        private set
    var PREFS_REF = "$USERS_REF/prefs"
        private set
    var TRAKT_PREFS_REF = "$PREFS_REF/trakt"
        private set
    var TRAKT_LISTS_REF = "$TRAKT_PREFS_REF/lists"
        private set
    var SHOW_REF = "$USERS_REF/shows"
        private set
    var SHOW_PREFS_REF = "$SHOW_REF/prefs"
        private set
}
