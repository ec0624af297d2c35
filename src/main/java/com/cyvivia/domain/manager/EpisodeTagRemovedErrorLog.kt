/*
 * Logs a warning, with the throwable attached, when removing a tag from an episode fails.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object EpisodeTagRemovedErrorLog : Action1<Throwable?> {

    override fun call(e: Throwable?) {
        Timber.w(e, "An error occurred while removing tag from episode.")
    }
}
