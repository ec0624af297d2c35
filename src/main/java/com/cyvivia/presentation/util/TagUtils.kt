/*
 * Turns a tag's stored hex color into a color int, adding a missing "#", and picks readable text
 * for it.
 */
package com.cyvivia.presentation.util

import android.graphics.Color
import com.cyvivia.data.api.model.Tag

object TagUtils {
    fun getColorInt(tag: Tag?): Int {
        // A null tag gives 0, which is a fully transparent color.
        return if (tag == null) 0 else getColorInt(tag.color)
    }

    fun getColorInt(color: String): Int {
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid color.
        return Color.parseColor(if (color.contains("#")) color else "#$color")
    }

    fun getTextColorInt(tag: Tag): Int {
        return ColorUtils.getTextColor(getColorInt(tag))
    }
}
