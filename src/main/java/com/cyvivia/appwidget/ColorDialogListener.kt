/*
 * Adapts the color picker's dialog listener to a lambda, so each selected color goes straight to
 * onSelected.
 */
package com.cyvivia.appwidget

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

internal class ColorDialogListener(private val initialColor: Int, private val onSelected: (color: Int) -> Unit) : ColorPickerDialogListener {

    override fun onColorSelected(dialogId: Int, color: Int) {
        onSelected(color)
    }

    override fun onDialogDismissed(dialogId: Int) { }
}
