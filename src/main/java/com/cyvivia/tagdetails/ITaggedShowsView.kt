/*
 * Screen contract fed a list of show items, told when a show loses a tag.
 */
package com.cyvivia.tagdetails

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.shows.IShowItem

interface ITaggedShowsView : IView<List<IShowItem>> {

  fun onTagRemovedFromShow(tag: Tag, show: Show)
}
