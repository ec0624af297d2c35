/*
 * Receives lists of show items and is told when a favorite show is removed.
 */
package com.cyvivia.shows.user

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Show
import com.cyvivia.shows.IShowItem

interface IUserShowsView : IView<List<IShowItem>> {

    fun onFavoriteRemoved(show: Show)

}
