/*
 * Lists the night-mode choices. Each constant pairs a label with an AppCompatDelegate night mode
 * and flags saying whether it is offered on Pie and on Q. enabledValues picks which flag to test
 * from atLeastQ() and feeds both entries and entryValues, so both arrays hold the same modes in
 * the same order. default() returns a mode that passes the same filter.
 */
package com.cyvivia.presentation.ui.theme

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.cyvivia.R
import com.cyvivia.core.extensions.atLeastQ

enum class ThemeMode(
    @StringRes val labelResId: Int,
    val supportedInPie: Boolean,
    val supportedInQ: Boolean,
    val nightMode: Int
) {
    LIGHT(
        labelResId = R.string.theme_mode_light,
        supportedInPie = true,
        supportedInQ = true,
        nightMode = MODE_NIGHT_NO
    ),
    DARK(
        labelResId = R.string.theme_mode_dark,
        supportedInPie = true,
        supportedInQ = true,
        nightMode = MODE_NIGHT_YES
    ),
    BATTERY_SAVER(
        labelResId = R.string.theme_mode_battery_saver,
        supportedInPie = true,
        supportedInQ = false,
        nightMode = MODE_NIGHT_AUTO_BATTERY
    ),
    SYSTEM(
        labelResId = R.string.theme_mode_system,
        supportedInPie = false,
        supportedInQ = true,
        nightMode = MODE_NIGHT_FOLLOW_SYSTEM
    );

    companion object {
        fun entries(context: Context): Array<CharSequence> =
            enabledValues().map { context.getText(it.labelResId) }.toTypedArray()

        fun entryValues(): Array<CharSequence> =
            enabledValues().map { it.key() }.toTypedArray()

        /**
         * "battery_saver" gives BATTERY_SAVER. No enabled filter is applied, so a stored key for a
         * mode not offered on this device still resolves. An unknown key throws
         * IllegalArgumentException.
         */
        fun valueOfKey(key: String): ThemeMode = valueOf(key.toUpperCase())

        /**
         * When atLeastQ() is true this gives LIGHT, DARK, SYSTEM. Otherwise it gives LIGHT, DARK,
         * BATTERY_SAVER.
         */
        fun enabledValues(): Array<ThemeMode> =
            values()
                .filter {
                    when {
                        atLeastQ() -> it.supportedInQ
                        else -> it.supportedInPie
                    }
                }
                .toTypedArray()

        fun default(): ThemeMode = when {
            atLeastQ() -> SYSTEM
            else -> BATTERY_SAVER
        }
    }

    fun key(): String = name.toLowerCase()
}
