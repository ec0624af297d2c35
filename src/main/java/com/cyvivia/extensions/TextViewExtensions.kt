/*
 * Toggles a TextView between a clipped and full height by animating maxLines over 200 ms.
 */
package com.cyvivia.extensions

import android.animation.ObjectAnimator
import android.widget.TextView

val TextView.expanded: Boolean
    get() = maxLines >= lineCount

fun TextView.expand() {
    // ObjectAnimator drives the "maxLines" property through setMaxLines.
    ObjectAnimator.ofInt(this, "maxLines", lineCount)
            .setDuration(200)
            .start()
}

fun TextView.collapse(maxLines: Int) {
    ObjectAnimator.ofInt(this, "maxLines", maxLines)
            .setDuration(200)
            .start()
}
