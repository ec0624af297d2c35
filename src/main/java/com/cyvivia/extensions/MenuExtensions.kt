/*
 * Tints the icons of the given menu items one color, skipping ids with no item or icon.
 */
package com.cyvivia.extensions

import android.view.Menu
import androidx.core.graphics.drawable.DrawableCompat

fun Menu.tintIcons(color: Int, vararg menuItemIds: Int) {
    menuItemIds.forEach {
        findItem(it)?.let {
            it.icon?.let {
                DrawableCompat.setTint(DrawableCompat.wrap(it).mutate(), color)
            }
        }
    }
}
