/*
 * Top-level helpers that read resources, convert units, post work to a Looper, build text layouts,
 * tint drawables and log memory use. Most of them go through one application context taken from
 * the app component. That context and the window manager are read when the file's top-level
 * properties are first initialised, so the component must exist before any helper here is first
 * used. dp and px use the system display density, while pixels uses the application's resources.
 */
package com.cyvivia.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.cyvivia.TVSFApplication
import timber.log.Timber

val applicationContext = TVSFApplication.component().applicationContext()

val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

fun dimen(@DimenRes id: Int): Float = applicationContext.resources.getDimension(id)

fun dimenPx(@DimenRes id: Int): Int = applicationContext.resources.getDimensionPixelSize(id)

fun string(@StringRes id: Int): String = applicationContext.resources.getString(id)

fun color(@ColorRes id: Int): Int = ContextCompat.getColor(applicationContext, id)

fun int(@IntegerRes id: Int): Int = applicationContext.resources.getInteger(id)

/**
 * Converts px to dp by truncating, e.g. at density 2.75, 100.dp is 36.36 cut to 36.
 */
val Int.dp get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncates toward zero, e.g. at density 2.75, 1.px is 2.75 cut to 2.
 */
val Int.px get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Adding 0.5 before truncating rounds non-negative values, e.g. 1f.px at density 2.75 is 3.25 cut
 * to 3, where Int 1.px gives 2.
 */
val Float.px get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Helper method to convert dp value to px value
 * @param dp - The float number you want to convert
 * @param roundUp - whether or not you want to round up (default=true)
 * @return An Integer representing the number of pixels to match the dp number according to device density
 */
fun pixels(dp: Float, roundUp: Boolean = true) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, applicationContext.resources.displayMetrics).let { if (roundUp) Math.round(it) else it.toInt() }

/**
 * The action runs on the looper's thread after delay milliseconds. A new Handler is made for each
 * call, so this helper returns nothing that could cancel the posted action.
 */
fun post(delay: Long = 0, looper: Looper = Looper.getMainLooper(), action: () -> Unit) {
    Handler(looper).postDelayed({ action() }, delay)
}

fun isPortrait() = Configuration.ORIENTATION_PORTRAIT == applicationContext.resources.configuration.orientation

/**
 * Masking screenLayout keeps only the size bits, so LARGE and XLARGE count, while SMALL and NORMAL
 * do not.
 */
val atLeastLarge: Boolean
    get() = applicationContext.resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * Builds a Parcelable.Creator from a lambda that reads one T from a Parcel. newArray returns an
 * array of nulls of the requested size.
 */
inline fun <reified T : Parcelable> createParcel(crossinline create: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create(source)
    override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
}

/**
 * From API 23 it uses StaticLayout.Builder over the whole source, and older versions use the
 * deprecated constructor. setLineSpacing takes the add value first and the multiplier second, the
 * reverse of this function's parameter order.
 */
fun newStaticLayout(source: CharSequence, paint: TextPaint, width: Int, alignment: Layout.Alignment, spacingmult: Float, spacingadd: Float, includepad: Boolean): StaticLayout {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val builder = StaticLayout.Builder.obtain(source, 0, source.length, paint, width)
        builder.setAlignment(alignment)
        builder.setLineSpacing(spacingadd, spacingmult)
        builder.setIncludePad(includepad)
        return builder.build()
    }

    @Suppress("DEPRECATION")
    return StaticLayout(source, paint, width, alignment, spacingmult, spacingadd, includepad)
}

/**
 * The result is null when getDrawable returns null. The drawable is tinted only when a colour is
 * given.
 */
fun drawable(resId: Int, tintColor: Int? = null): Drawable? {
    return ContextCompat.getDrawable(applicationContext, resId)
            ?.let { if (tintColor != null) it.tint(tintColor) else it }
}

/**
 * Wrapping and mutating before tinting keeps the tint on this instance rather than on every
 * drawable that shares its constant state. Callers must use the returned drawable, since the
 * wrapper may be a different object.
 */
fun Drawable.tint(color: Int): Drawable {
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, color)
    }
}

/**
 * Logs device RAM from ActivityManager, Java heap figures from Runtime and native heap sizes from
 * Debug. Each value is shifted right by 20 to turn bytes into whole megabytes, e.g. 3221225472
 * bytes becomes 3072.
 */
fun logMemoryInfo() {
    val actManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo().apply {
        actManager.getMemoryInfo(this)
    }
    val runtime = Runtime.getRuntime()

    Timber.tag("MemoryInfo").i("""
                ------------ RAM -------------
                Memory available:   ${memInfo.availMem shr 20} mb
                Low memory:         ${memInfo.lowMemory}
                Threshold:          ${memInfo.threshold shr 20} mb
                Used memory:        ${(runtime.totalMemory() - runtime.freeMemory()) shr 20} mb
                Free memory:        ${(runtime.freeMemory()) shr 20} mb
                Total memory:       ${(runtime.totalMemory()) shr 20} mb
                Max memory:         ${runtime.maxMemory() shr 20} mb
                ---------- Native ------------
                Used memory:        ${Debug.getNativeHeapAllocatedSize() shr 20} mb
                Free memory:        ${Debug.getNativeHeapFreeSize() shr 20} mb
                Total memory:       ${Debug.getNativeHeapSize() shr 20} mb
            """.trimIndent())
}
