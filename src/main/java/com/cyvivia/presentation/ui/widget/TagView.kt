/*
 * Shows a tag whose text color and tinted background both derive from the model's color via
 * TagUtils; the background loads once and is retinted on each setModel call.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.AttributeSet
import android.widget.TextView

import com.cyvivia.R
import com.cyvivia.TagUtils
import com.cyvivia.presentation.model.TagItemViewModel

class TagView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr, R.style.TagStyle) {

  private val tagBackground: Drawable?
  
  init {
    tagBackground = ContextCompat.getDrawable(context, R.drawable.tag_background)
  }
  
  fun setModel(viewModel: TagItemViewModel) {
    text = viewModel.text
    setTextColor(TagUtils.getTextColorInt(viewModel.color))

    // mutate gives the drawable its own state so the tint doesn't recolor other users of the
    // resource; !! throws if loading returned null.
    val backgroundWrap = DrawableCompat.wrap(tagBackground!!.mutate())
    DrawableCompat.setTint(backgroundWrap, TagUtils.getColorInt(viewModel.color))

    background = backgroundWrap
  }

}
