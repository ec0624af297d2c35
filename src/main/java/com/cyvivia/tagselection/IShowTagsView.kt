/*
 * Tag selection view with callbacks for adding tags to a show.
 */
package com.cyvivia.tagselection

import com.cyvivia.data.api.model.Tag

interface IShowTagsView : ITagSelectionView {
  fun onTagAdded()
  fun addTagToShow(tag: Tag)
}
