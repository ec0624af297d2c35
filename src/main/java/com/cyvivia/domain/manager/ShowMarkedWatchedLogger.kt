/*
 * Writes a Timber debug message on success; the Void argument may be null.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1
import timber.log.Timber

internal object ShowMarkedWatchedLogger : Action1<Void> {
    override fun call(v: Void?) =
            Timber.d("Show marked watched.")
}
