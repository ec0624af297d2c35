/*
 * Runs the reset action only for the reset_color item and reports it handled; every other item
 * returns false, so the click is not consumed.
 */
package com.cyvivia.appwidget

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvivia.R

internal class ResetColorMenuItemClickListener(private val resetColor: () -> Unit) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.reset_color -> {
            resetColor.invoke()
            true
        }
        else -> false
    }
}
