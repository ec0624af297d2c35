/*
 * Loads show items as a list and reports a Show removed from favorites; its ShowItemViewModel
 * comes from the shows package, not presentation.model.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Show
import com.cyvivia.shows.ShowItemViewModel

interface IShowsView : IView<List<ShowItemViewModel>> {
    fun onFavoriteRemoved(show: Show)
}
