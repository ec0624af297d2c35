/*
 * Loads show items as a list, receives search Suggestions through a separate callback, and adds a
 * destroy call.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.presentation.model.ShowItemViewModel

interface IShowSearchView : IView<List<ShowItemViewModel>> {
    fun suggestionsLoaded(suggestions: List<Suggestion>)

    fun destroy()
}
