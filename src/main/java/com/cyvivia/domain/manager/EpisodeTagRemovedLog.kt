/*
 * Debug-logs a fixed tag-removed message and ignores its Void argument.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

import timber.log.Timber

object EpisodeTagRemovedLog : Action1<Void?> {

    override fun call(v: Void?) {
        Timber.d("Tag removed from to episode.")
    }
}
