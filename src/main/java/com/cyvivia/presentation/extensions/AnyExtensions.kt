/*
 * Top-level helpers that read dimensions, strings and screen density from the application context,
 * so callers need no Context of their own.
 */
package com.cyvivia.presentation.extensions

import android.support.annotation.DimenRes
import android.support.annotation.StringRes
import android.util.TypedValue

import com.cyvivia.ExtensionsUtils

fun dimen(@DimenRes id: Int) = ExtensionsUtils.getApplicationContext()
    .resources.getDimension(id)

fun string(@StringRes id: Int): String = ExtensionsUtils.getApplicationContext()
    .resources.getString(id)

fun pixels(dp: Float, roundUp: Boolean = true): Int {
  val pixels = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      dp, ExtensionsUtils.getApplicationContext().resources.displayMetrics
  )

  // Rounding goes to the nearest pixel, while toInt truncates: 1 dp at density 1.5 is 1.5 px,
  // giving 2 or 1.
  return if (roundUp) Math.round(pixels) else pixels.toInt()
}
