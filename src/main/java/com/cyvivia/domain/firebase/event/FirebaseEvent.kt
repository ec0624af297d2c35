/*
 * Defines one event record, with a name, a string payload and a long timestamp, for Firebase
 * database mapping.
 */
package com.cyvivia.domain.firebase.event

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class FirebaseEvent(var event: String = "",
                    var data: String = "",
                    var time: Long = 0)
