/*
 * Logs a warning, with the throwable attached, when adding a tag to an episode fails.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object EpisodeTagAddedErrorLog : Action1<Throwable?> {

    override fun call(e: Throwable?) {
        Timber.w(e, "An error occurred while adding tag to episode.")
    }
}
