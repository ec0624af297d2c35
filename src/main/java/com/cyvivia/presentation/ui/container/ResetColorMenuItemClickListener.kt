package com.cyvivia.presentation.ui.container

import android.view.MenuItem
import android.widget.PopupMenu

import com.cyvivia.R

/**
 * Runs resetColor and consumes the click only for the reset_color item; any other item returns
 * false and stays unhandled.
 */
internal class ResetColorMenuItemClickListener(private val resetColor: () -> Unit) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (R.id.reset_color == item.itemId) {
            resetColor.invoke()
            true
        } else {
            false
        }
    }
}
