/*
 * Runs a block, timing it in wall-clock milliseconds, and logs its start and duration through
 * Timber at info level.
 */
package com.cyvivia.shared

import timber.log.Timber

inline fun loadAndMeasureTime(loadDescription: String, block: () -> Unit) {
    Timber.i("$loadDescription started...")
    val start = System.currentTimeMillis()

    block()

    // This line is never reached when block throws, so a failed load logs only its start.
    Timber.i("$loadDescription finished. Took ${System.currentTimeMillis() - start} milliseconds.")
}
