/*
 * Debug-logs a fixed tag-added message and ignores its Void argument.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object EpisodeTagAddedLog : Action1<Void?> {

    override fun call(v: Void?) {
        Timber.d("Tag added to episode.")
    }
}
