/*
 * Optional swipe-refresh binding; the empty default body means implementers need not override it.
 */
package com.cyvivia.presentation.ui.container

import android.support.v4.widget.SwipeRefreshLayout

interface IRefreshShowsContainer {

    fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) { }

}
