/*
 * Posts the member show() after the delay; the member wins over this extension, so it does not
 * recurse.
 */
package com.cyvivia.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.show(delay: Long = 0) {
    post(delay) { show() }
}
