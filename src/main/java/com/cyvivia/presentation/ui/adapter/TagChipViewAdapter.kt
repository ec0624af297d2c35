/*
 * Styles tag chips for a chip view. Corner radius and spacing come from dimension resources at
 * construction, and each chip's colours come from its TagItemViewModel. Unselected chips are shown
 * by dimming their text.
 */
package com.cyvivia.presentation.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.plumillonforge.android.chipview.ChipViewAdapter
import com.cyvivia.R
import com.cyvivia.presentation.model.TagItemViewModel

class TagChipViewAdapter(context: Context) : ChipViewAdapter(context) {

    init {
        val resources = context.resources
        setChipCornerRadius(resources.getDimensionPixelSize(R.dimen.tag_corner_radius))
        setChipSpacing(resources.getDimensionPixelSize(R.dimen.tag_spacing))
    }

    override fun getBackgroundRes(position: Int): Int {
        return 0
    }

    /**
     * Selected and unselected states return the same colour, so selection shows only through the
     * text alpha set in onLayout.
     */
    override fun getBackgroundColor(position: Int): Int {
        return getItem(position).backgroundColor
    }

    override fun getBackgroundColorSelected(position: Int): Int {
        return getItem(position).backgroundColor
    }

    fun getItem(position: Int): TagItemViewModel {
        // Throws ClassCastException if a chip held by the adapter is not a TagItemViewModel.
        return getChip(position) as TagItemViewModel
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_tag
    }

    override fun onLayout(view: View, position: Int) {
        val textView = view.findViewById<TextView>(android.R.id.text1)
        val tivm = getItem(position)
        textView.setTextColor(tivm.textColor)
        // Selected tags are drawn fully opaque, and unselected ones at 0.4 alpha.
        if (tivm.isSelected) {
            textView.alpha = 1f
        } else {
            textView.alpha = 0.4F
        }
    }

}
