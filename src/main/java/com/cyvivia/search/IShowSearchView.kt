/*
 * Extends IView over lists of show items, adding suggestion delivery and a teardown call.
 */
package com.cyvivia.search

import com.cyvivia.base.view.IView
import com.cyvivia.shows.IShowItem

interface IShowSearchView : IView<List<IShowItem>> {
    fun destroy()
    fun suggestionsLoaded(suggestions: List<SuggestionItem>)
}
