/*
 * Models the filter chips for a show list as a closed set of three kinds: genre, status and tag.
 * Each kind fixes which chip layout to use and a sort rank from 1 (tag) to 3 (genre). Tag filters
 * also carry an icon built with a color taken from the tag. Selection is a mutable flag, so a chip
 * can be toggled in place without creating a new filter.
 */
package com.cyvivia.model

import android.graphics.drawable.Drawable
import com.cyvivia.R
import com.cyvivia.data.api.model.Tag
import com.cyvivia.extensions.drawable
import com.cyvivia.presentation.util.TagUtils

sealed class ShowFilter(val text: String, var isSelected: Boolean) {
    abstract var chipLayoutResId: Int
    abstract var sortOrder: Int
    open var chipIcon: Drawable? = null

    class GenreFilter(val genre: String, isSelected: Boolean) : ShowFilter(genre, isSelected) {
        override var chipLayoutResId: Int = R.layout.filter_chip
        override var sortOrder: Int = 3
    }

    class StatusFilter(val status: String, isSelected: Boolean) : ShowFilter(status, isSelected) {
        override var chipLayoutResId: Int = R.layout.filter_chip
        override var sortOrder: Int = 2
    }

    class TagFilter(val tag: Tag, isSelected: Boolean) : ShowFilter(tag.tag, isSelected) {
        override var chipIcon: Drawable? = drawable(R.drawable.tag_circle_icon, TagUtils.getColorInt(tag))
        override var chipLayoutResId: Int = R.layout.tag_selection_chip
        override var sortOrder: Int = 1
    }

    // Filters are equal when they are of the same kind and have the same text
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowFilter) return false
        // Without this check, a genre filter and a status filter both named "Drama" would be
        // equal. Selection is not compared, so toggling a filter leaves it equal to its other
        // copies.
        if (javaClass != other.javaClass) return false
        return text == other.text
    }

    override fun hashCode(): Int {
        // Hashing only the text agrees with equals; filters of different kinds with the same text
        // simply share a hash.
        return text.hashCode()
    }
}
