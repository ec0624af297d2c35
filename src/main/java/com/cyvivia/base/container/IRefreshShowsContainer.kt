/*
 * Offers a SwipeRefreshLayout binding hook that implementers may skip, since the default does
 * nothing.
 */
package com.cyvivia.base.container

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface IRefreshShowsContainer {
    fun bindSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {}
}
