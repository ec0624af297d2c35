/*
 * Checks the running SDK level against fixed Android versions, either as a Boolean or by running
 * one of two lambdas and returning its result.
 */
package com.cyvivia.core.extensions

import android.os.Build

inline fun atLeastLollipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
inline fun atLeastMarshmallow() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * Returns null below Lollipop, and also when block itself returns null.
 */
inline fun <T> atLeastLollipop(block: () -> T): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) block() else null

/**
 * The fallback is noinline because it is nullable; with no fallback, older devices get null.
 */
inline fun <T> atLeastLollipop(atLeastLollipop: () -> T, noinline preLollipop: (() -> T)? = null): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) atLeastLollipop() else preLollipop?.invoke()
}

inline fun <T> atLeastMarshmallow(atLeastMarshmallow: () -> T, noinline preMarshmallow: (() -> T)? = null): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) atLeastMarshmallow() else preMarshmallow?.invoke()
}

inline fun <T> atLeastNougat(atLeastNougat: () -> T, noinline preNougat: (() -> T)? = null): T? {
    // Anything above M, that is Nougat and later.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) atLeastNougat() else preNougat?.invoke()
}

fun atLeastQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
