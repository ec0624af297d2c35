/*
 * Debug-logs a fixed show-unwatched message and ignores its Void argument.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object ShowMarkedUnwatchedLog : Action1<Void?> {

    override fun call(v: Void?) {
        Timber.d("Show marked unwatched.")
    }
}
