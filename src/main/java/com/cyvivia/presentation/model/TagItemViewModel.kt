/*
 * Wraps a Tag as a chip entry, taking the chip text from the tag's name and its colors from
 * TagUtils, alongside a selection flag and show and episode counts that the caller sets. Equality
 * and hash follow the tag alone. The nested Add item has no tag and supplies its own text and
 * colors. TAG_ID_ASC sorts items by tag id.
 */
package com.cyvivia.presentation.model

import android.databinding.BaseObservable
import com.plumillonforge.android.chipview.Chip
import com.cyvivia.TagUtils
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.util.ColorUtils
import java.util.Comparator

open class TagItemViewModel : BaseObservable, Chip {

    var tag: Tag? = null
        private set
    var isSelected: Boolean = false
    var showCounts: Int = 0
    private var episodeCounts: Int = 0

    open val backgroundColor: Int
        get() = TagUtils.getColorInt(tag)

    open val textColor: Int
        get() = tag?.let { TagUtils.getTextColorInt(it) } ?: 0

    /**
     * A missing tag reports id 0, so TAG_ID_ASC sorts tag-less items as if their id were 0.
     */
    val tagId: Long
        get() = tag?.id ?: 0L

    val color: String
        get() = tag?.color ?: ""

    constructor(tag: Tag) : super() {
        this.tag = tag
    }

    constructor(tag: Tag?, isSelected: Boolean) : super() {
        this.tag = tag
        this.isSelected = isSelected
    }

    override fun getText(): String {
        return if (tag != null && tag?.tag != null) tag?.tag ?: "" else ""
    }

    fun getEpisodeCounts(): Int {
        return episodeCounts
    }

    fun setEpisodeCounts(episodeCounts: Int) {
        this.episodeCounts = episodeCounts
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagItemViewModel) return false

        // Selection and counts play no part here, and any two items with a null tag are equal.
        return tag == other.tag
    }

    override fun hashCode(): Int {
        return if (tag != null) tag?.hashCode() ?: 0 else 0
    }

    class Add : TagItemViewModel {

        private val text: String
        override val backgroundColor: Int
        override val textColor: Int

        /**
         * Passes no tag and marks itself selected; the text color is derived once from the given
         * background.
         */
        constructor(text: String, backgroundColor: Int) : super(null, true) {
            this.text = text
            this.backgroundColor = backgroundColor
            textColor = ColorUtils.getTextColor(this.backgroundColor)
        }

        override fun getText(): String {
            return text
        }
    }

    private class TagIdAscComparator : Comparator<TagItemViewModel> {
        override fun compare(lhs: TagItemViewModel, rhs: TagItemViewModel): Int {
            return lhs.tagId.compareTo(rhs.tagId)
        }
    }

    companion object {

        var TAG_ID_ASC: Comparator<TagItemViewModel> = TagIdAscComparator()
    }
}
