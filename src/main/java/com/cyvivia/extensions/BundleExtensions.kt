/*
 * Chainable put helpers: each stores one value under key and returns the same Bundle, e.g.
 * Bundle().string("a", "x").int("b", 1).
 */
package com.cyvivia.extensions

import android.os.Bundle

fun Bundle.string(key: String, value: String): Bundle {
    putString(key, value)
    return this
}

fun Bundle.int(key: String, value: Int): Bundle {
    putInt(key, value)
    return this
}

fun Bundle.long(key: String, value: Long): Bundle {
    putLong(key, value)
    return this
}

fun Bundle.bool(key: String, value: Boolean): Bundle {
    putBoolean(key, value)
    return this
}

fun Bundle.double(key: String, value: Double): Bundle {
    putDouble(key, value)
    return this
}
