/*
 * Holds the Firebase database path templates. Per-user paths start from USERS_REF, whose %d slot
 * takes an integer user id when filled in with String.format. The privacy paths are shared by all
 * users. The init block rebuilds each child path by appending to its parent, and the setters are
 * private, so only this object assigns these values.
 */
package com.cyvivia.firebase

object FirebaseConstants {
	var DEVICES_REF = "users/%d/devices"
		private set
	var EVENTS_REF = "users/%d/events"
		private set
	var PREFS_REF = "users/%d/prefs"
		private set
	var PRIVACY_POLICIES_REF = "privacy/policies"
		private set
	var PRIVACY_REF = "privacy"
		private set
	var SHOW_PREFS_REF = "users/%d/shows/prefs"
		private set
	var SHOW_REF = "users/%d/shows"
		private set
	var TRAKT_LISTS_REF = "users/%d/prefs/trakt/lists"
		private set
	var TRAKT_PREFS_REF = "users/%d/prefs/trakt"
		private set
	var USERS_REF = "users/%d"
		private set
	var USER_PRIVACY_CONSENTS_REF = "users/%d/privacy/consents"
		private set
	var USER_PRIVACY_REF = "users/%d/privacy"
		private set

	/**
	 * The init block runs after the property initializers above and overwrites them. A path edited
	 * only in its initializer is replaced here, and changing USERS_REF here changes every path
	 * built from it.
	 */
	init {
		FirebaseConstants.USERS_REF = "users/%d"
		FirebaseConstants.DEVICES_REF = FirebaseConstants.USERS_REF + "/devices"
		FirebaseConstants.EVENTS_REF = FirebaseConstants.USERS_REF + "/events"
		FirebaseConstants.PREFS_REF = FirebaseConstants.USERS_REF + "/prefs"
		FirebaseConstants.USER_PRIVACY_REF = FirebaseConstants.USERS_REF + "/privacy"
		FirebaseConstants.USER_PRIVACY_CONSENTS_REF = FirebaseConstants.USER_PRIVACY_REF + "/consents"
		FirebaseConstants.TRAKT_PREFS_REF = FirebaseConstants.PREFS_REF + "/trakt"
		FirebaseConstants.TRAKT_LISTS_REF = FirebaseConstants.TRAKT_PREFS_REF + "/lists"

		FirebaseConstants.SHOW_REF = FirebaseConstants.USERS_REF + "/shows"
		FirebaseConstants.SHOW_PREFS_REF = FirebaseConstants.SHOW_REF + "/prefs"

		// These paths have no %d slot, so they are the same for every user and need no format
		// argument.
		FirebaseConstants.PRIVACY_REF = "privacy"
		FirebaseConstants.PRIVACY_POLICIES_REF = FirebaseConstants.PRIVACY_REF + "/policies"
	}

}
