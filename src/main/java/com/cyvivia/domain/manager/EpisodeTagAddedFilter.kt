/*
 * Passes a Firebase event on only when its event name is exactly "episode_tag_added".
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent

import rx.functions.Func1

object EpisodeTagAddedFilter : Func1<FirebaseEvent, Boolean> {

    override fun call(event: FirebaseEvent): Boolean {
        return "episode_tag_added" == event.event
    }
}
