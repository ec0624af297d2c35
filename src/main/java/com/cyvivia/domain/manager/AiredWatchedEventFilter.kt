/*
 * Returns true only when the event's name equals "aired_watched" exactly, with case included.
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent
import rx.functions.Func1

internal object AiredWatchedEventFilter : Func1<FirebaseEvent, Boolean> {
    override fun call(event: FirebaseEvent): Boolean =
            "aired_watched" == event.event
}
