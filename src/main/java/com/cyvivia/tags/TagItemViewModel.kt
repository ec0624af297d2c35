/*
 * Observable wrapper around a possibly null Tag that exposes display text, colors and id, falling
 * back to empty or zero values. It also holds bindable show and episode counts that notify data
 * binding when set. Equality and hash depend only on the wrapped Tag, so models whose counts or
 * selection differ still compare equal, which the diff callback uses for item identity.
 */
package com.cyvivia.tags

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.cyvivia.BR
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.util.TagUtils

open class TagItemViewModel : BaseObservable {

  var tag: Tag? = null
    /**
     * Only the constructors assign the tag.
     */
    private set
  var isSelected: Boolean = false

  @get:Bindable
  var showCounts: Int = 0
    set(value) {
      field = value
      // Notifying lets bound rows refresh when count queries finish after the list is already
      // shown.
      notifyPropertyChanged(BR.showCounts)
    }

  @get:Bindable
  var episodeCounts: Int = 0
    set(value) {
      field = value
      notifyPropertyChanged(BR.episodeCounts)
    }

  constructor(tag: Tag) {
    this.tag = tag
  }

  constructor(tag: Tag?, isSelected: Boolean) {
    this.tag = tag
    this.isSelected = isSelected
  }

  open val text: String
    get() {
      return tag?.tag ?: ""
    }

  open val backgroundColor: Int
    get() {
      return TagUtils.getColorInt(tag)
    }

  open val textColor: Int
    get() {
      // A model without a tag yields 0 here.
      return tag?.let { TagUtils.getTextColorInt(it) } ?: 0
    }

  val tagId: Long
    get() {
      return tag?.id ?: 0L
    }

  val color: String
    get() {
      return tag?.color ?: ""
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TagItemViewModel) return false

    return tag == other.tag
  }

  override fun hashCode(): Int {
    return tag?.hashCode() ?: 0
  }

  companion object {

    /**
     * Declared var, so any caller can replace the shared comparator.
     */
    var TAG_ID_ASC: Comparator<TagItemViewModel> = TagIdAscComparator()
  }

  private class TagIdAscComparator : Comparator<TagItemViewModel> {

    override fun compare(lhs: TagItemViewModel, rhs: TagItemViewModel): Int {
      val left = lhs.tagId
      val right = rhs.tagId
      // Orders by tag id, with a missing tag counted as 0; ids 3 and 7 give -1, and equal ids give
      // 0.
      return if (left < right) -1 else if (left == right) 0 else 1
    }
  }
}
