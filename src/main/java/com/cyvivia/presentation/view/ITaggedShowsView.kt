/*
 * Loads show items as a list, and reports a Tag removed from a Show, passing both.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.model.ShowItemViewModel

interface ITaggedShowsView : IView<List<ShowItemViewModel>> {
    fun onTagRemovedFromShow(tag: Tag, show: Show)
}
