/*
 * Logs a warning, with the throwable attached, when marking an episode watched fails.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object EpisodeWatchedErrorLog : Action1<Throwable?> {

    override fun call(e: Throwable?) {
        Timber.w(e, "An error occurred while marking episode watched.")
    }
}
