/*
 * Attaches long-press listeners that pop up a short Toast label near a view, and remove clears
 * them. The three setup variants differ only in where the text comes from. showCheatSheet centres
 * the Toast on the view's horizontal centre. It places the Toast just below the view when the view
 * sits too close to the top of the screen, and above it otherwise.
 */
package com.cyvivia.presentation.ui.widget

import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

object CheatSheet {

    /**
     * Rough Toast height in dp, scaled to pixels to decide whether the Toast fits above the view.
     */
    private val ESTIMATED_TOAST_HEIGHT_DIPS = 48

    fun setup(view: View) {
        // contentDescription is read at press time, so later changes to it are picked up.
        view.setOnLongClickListener { v -> showCheatSheet(v, v.contentDescription) }
    }

    fun setup(view: View, textResId: Int) {
        view.setOnLongClickListener { v -> showCheatSheet(v, v.context.getString(textResId)) }
    }

    fun setup(view: View, text: CharSequence) {
        view.setOnLongClickListener { v -> showCheatSheet(v, text) }
    }

    fun remove(view: View) {
        view.setOnLongClickListener(null)
    }

    /**
     * Returns false for null or empty text so the long click is not consumed; otherwise shows the
     * Toast and returns true.
     */
    internal fun showCheatSheet(view: View, text: CharSequence?): Boolean {
        if (TextUtils.isEmpty(text)) {
            return false
        }

        val screenPos = IntArray(2)
        val displayFrame = Rect()
        view.getLocationOnScreen(screenPos)
        view.getWindowVisibleDisplayFrame(displayFrame)

        val context = view.context
        val viewWidth = view.width
        val viewHeight = view.height
        // Horizontal offsets are relative to the screen centre under CENTER_HORIZONTAL. A view
        // centred at x=300 on a 1080px display gives 300 - 540 = -240.
        val viewCenterX = screenPos[0] + viewWidth / 2
        val displayWidth = context.resources.displayMetrics.widthPixels
        val estimatedToastHeight = (ESTIMATED_TOAST_HEIGHT_DIPS * context.resources.displayMetrics.density).toInt()

        val cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        // At density 2 the estimate is 96px, so a view whose top is at y=80 gets the Toast below
        // it.
        val showBelow = screenPos[1] < estimatedToastHeight
        if (showBelow) {
            cheatSheet.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                                  viewCenterX - displayWidth / 2,
                                  screenPos[1] - displayFrame.top + viewHeight)
        } else {
            cheatSheet.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                  viewCenterX - displayWidth / 2,
                                  displayFrame.bottom - screenPos[1])
        }

        cheatSheet.show()
        return true
    }
}
