/*
 * A tag selection view that can also add a Tag to a show and be told when that is done.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Tag

interface IShowTagsView : ITagSelectionView {
    fun addTagToShow(tag: Tag)

    fun onTagAdded()
}
