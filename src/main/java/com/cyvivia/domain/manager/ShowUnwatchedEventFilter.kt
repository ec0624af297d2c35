/*
 * Returns true only when the event's name equals "show_unwatched" exactly, with case included.
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent
import rx.functions.Func1

internal object ShowUnwatchedEventFilter : Func1<FirebaseEvent, Boolean> {
    override fun call(event: FirebaseEvent): Boolean =
            "show_unwatched" == event.event
}
