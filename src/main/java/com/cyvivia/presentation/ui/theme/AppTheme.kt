/*
 * Lists the selectable app themes. Each constant ties together a label string, an opaque style, a
 * translucent style, a dark flag, a premium flag and a status-bar flag. The companion builds label
 * arrays and key arrays for all themes, for light-only themes or for dark-only themes. Each pair
 * uses the same filter over values() in declaration order, so index i of an entries array matches
 * index i of its entryValues array. A key is the lower-cased constant name, and valueOfKey maps it
 * back.
 */
package com.cyvivia.presentation.ui.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.cyvivia.R

enum class AppTheme(
    @StringRes val labelResId: Int,
    @StyleRes val themeResId: Int,
    @StyleRes val translucentThemeResId: Int,
    val dark: Boolean,
    val premium: Boolean,
    val lightStatusBar: Boolean
) {
    DEFAULT_LIGHT(
        labelResId = R.string.theme_default_light,
        themeResId = R.style.Theme_TVSF_Default,
        translucentThemeResId = R.style.Theme_TVSF_Default_Translucent,
        dark = false,
        premium = false,
        lightStatusBar = false
    ),
    /**
     * Shares both default styles with DEFAULT_LIGHT, so only the dark flag tells the two apart.
     */
    DEFAULT_DARK(
        labelResId = R.string.theme_default_dark,
        themeResId = R.style.Theme_TVSF_Default,
        translucentThemeResId = R.style.Theme_TVSF_Default_Translucent,
        dark = true,
        premium = false,
        lightStatusBar = false
    ),
    WHITEOUT(
        labelResId = R.string.theme_whiteout,
        themeResId = R.style.Theme_TVSF_White,
        translucentThemeResId = R.style.Theme_TVSF_White_Translucent,
        dark = false,
        premium = true,
        lightStatusBar = true
    ),
    BLACKOUT(
        labelResId = R.string.theme_blackout,
        themeResId = R.style.Theme_TVSF_Black,
        translucentThemeResId = R.style.Theme_TVSF_Black_Translucent,
        dark = true,
        premium = true,
        lightStatusBar = false
    );

    companion object {
        fun entries(context: Context): Array<CharSequence> =
            values().map { context.getText(it.labelResId) }.toTypedArray()

        fun entryValues(): Array<CharSequence> = values().map { it.key() }.toTypedArray()

        /**
         * Themes with dark false: DEFAULT_LIGHT and WHITEOUT, in that order.
         */
        fun lightEntries(context: Context): Array<CharSequence> =
            values().filter { !it.dark }.map { context.getText(it.labelResId) }.toTypedArray()

        fun lightEntryValues(): Array<CharSequence> =
            values().filter { !it.dark }.map { it.key() }.toTypedArray()

        fun darkEntries(context: Context): Array<CharSequence> =
            values().filter { it.dark }.map { context.getText(it.labelResId) }.toTypedArray()

        fun darkEntryValues(): Array<CharSequence> =
            values().filter { it.dark }.map { it.key() }.toTypedArray()

        /**
         * Upper-cases the key, so "blackout" gives BLACKOUT. A key that matches no constant makes
         * valueOf throw IllegalArgumentException.
         */
        fun valueOfKey(key: String): AppTheme = valueOf(key.toUpperCase())
    }

    fun key(): String = name.toLowerCase()
}
