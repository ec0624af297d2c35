/*
 * Adapts a plain (Int) -> Unit callback to chroma's ColorSelectListener by passing each selected
 * color straight to it.
 */
package com.cyvivia.presentation.ui.container

import me.priyesh.chroma.ColorSelectListener

class ColorDialogSelectListener(private val onColorSelected: (Int) -> Unit) : ColorSelectListener {

  override fun onColorSelected(color: Int) = onColorSelected.invoke(color)
}
