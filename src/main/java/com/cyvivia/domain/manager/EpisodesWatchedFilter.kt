/*
 * Passes a Firebase event on only when its event name is exactly "episodes_watched".
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent

import rx.functions.Func1

object EpisodesWatchedFilter : Func1<FirebaseEvent, Boolean> {

    override fun call(event: FirebaseEvent): Boolean {
        return "episodes_watched" == event.event
    }
}
