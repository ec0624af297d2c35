/*
 * Logs the given error and its stack trace at Timber warning level for the season-watched action.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1
import timber.log.Timber

internal object SeasonMarkWatchedErrorLogger : Action1<Throwable> {
    override fun call(e: Throwable) =
            Timber.w(e, "An error occurred while marking season watched.")
}
