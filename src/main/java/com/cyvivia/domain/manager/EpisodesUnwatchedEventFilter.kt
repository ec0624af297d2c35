/*
 * Returns true only when the event's name equals "episodes_unwatched" exactly, with case included.
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent
import rx.functions.Func1

internal object EpisodesUnwatchedEventFilter : Func1<FirebaseEvent, Boolean> {
    override fun call(event: FirebaseEvent): Boolean =
            "episodes_unwatched" == event.event
}
