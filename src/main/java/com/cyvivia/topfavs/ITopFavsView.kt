/*
 * Declares the contract for a view that shows a list of show items and can be torn down.
 */
package com.cyvivia.topfavs

import com.cyvivia.base.view.IView
import com.cyvivia.shows.IShowItem

interface ITopFavsView : IView<List<IShowItem>> {
    fun destroy()
}
