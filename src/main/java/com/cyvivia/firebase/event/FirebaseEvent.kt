package com.cyvivia.firebase.event

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Simple abstraction for our main data object when sending events
 * to Firebase.
 */
@IgnoreExtraProperties
class FirebaseEvent(
		// The event which was fired
		var event: String = "",
		// Optional event data
		var data: String = "",
		// The time the event occurred
		var time: Long = 0
)
