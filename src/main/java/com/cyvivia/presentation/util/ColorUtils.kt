package com.cyvivia.presentation.util

import android.graphics.Color

object ColorUtils {
    /**
     * Minimum contrast ratio the text must reach. calculateMinimumAlpha returns -1 when even full
     * opacity falls short of it.
     */
    private var MIN_CONTRAST_TEXT = 3f

    /**
     * Gets a text color which contrasts well against the given background color.
     */
    fun getTextColor(color: Int): Int {
        // White is tried first, so it wins whenever both pass. The lowest alpha that still meets
        // the ratio is used.
        val alphaWhite: Int = androidx.core.graphics.ColorUtils.calculateMinimumAlpha(
            Color.WHITE, color, MIN_CONTRAST_TEXT
        )
        if (alphaWhite != -1) {
            // White has sufficient alpha
            return ColorUtils.setAlphaComponent(Color.WHITE, alphaWhite)
        }
        val alphaBlack = androidx.core.graphics.ColorUtils.calculateMinimumAlpha(
            Color.BLACK, color, MIN_CONTRAST_TEXT
        )
        if (alphaBlack != -1) {
            // Black has sufficient alpha
            return ColorUtils.setAlphaComponent(Color.BLACK, alphaBlack)
        }
        return ColorUtils.setAlphaComponent(Color.BLACK, alphaBlack)
    }

    /**
     * Returns if should use a light text color against the given background color.
     */
    fun useLightTextColor(color: Int): Boolean {
        val alphaWhite: Int = androidx.core.graphics.ColorUtils.calculateMinimumAlpha(
            Color.WHITE, color, MIN_CONTRAST_TEXT
        )
        return alphaWhite != -1
    }

    /**
     * Returns a darker instance of this color.
     *
     * @param amount The percent of darkness to apply; must be 0-1.
     * @return The darkened color
     */
    fun darken(color: Int, amount: Float): Int {
        // toHexString drops leading zeros, so more than six digits mean an alpha byte is present,
        // which is cut off: 0xFF3366CC becomes "3366cc".
        var colorString = Integer.toHexString(color)
        if (colorString.length > 6) {
            colorString = colorString.substring(colorString.length - 6)
        }
        if (colorString.length < 6) return color
        val r = Integer.parseInt(colorString.substring(0, 2), 16)
        val g = Integer.parseInt(colorString.substring(2, 4), 16)
        val b = Integer.parseInt(colorString.substring(4, 6), 16)
        // Each channel is scaled by 1 - amount: r = 200 with amount = 0.25 gives 150. Color.rgb
        // makes the result opaque.
        val darkenedR = ((r * (1 - amount)) / 255 * 255).toInt()
        val darkenedG = ((g * (1 - amount)) / 255 * 255).toInt()
        val darkenedB = ((b * (1 - amount)) / 255 * 255).toInt()
        return Color.rgb(darkenedR, darkenedG, darkenedB)
    }

    fun setAlphaComponent(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)
}
