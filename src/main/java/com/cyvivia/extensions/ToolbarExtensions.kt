/*
 * Switches a toolbar inside an AppBarLayout between fixed and collapse-on-scroll by changing its
 * scroll flags and the AppBarLayout's coordinator behavior together. Both functions do nothing
 * unless the toolbar's parent is an AppBarLayout. disableScrolling acts only when a behavior is
 * attached, enableScrolling only when none is.
 */
package com.cyvivia.extensions

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

fun Toolbar.disableScrolling() {
    (parent as? AppBarLayout)?.let { layout ->
        val coordinatorParams = layout.layoutParams as? CoordinatorLayout.LayoutParams
        coordinatorParams?.behavior?.let {
            val params = layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags = 0
            // Layout params are written back so the changed flags take effect.
            layoutParams = params

            // Without a behavior, the coordinator no longer moves the app bar in response to
            // scrolling.
            coordinatorParams.behavior = null
            layout.layoutParams = coordinatorParams
        }
    }
}

fun Toolbar.enableScrolling() {
    val parent = (parent as? AppBarLayout) ?: return
    val coordinatorParams = parent.layoutParams as? CoordinatorLayout.LayoutParams

    if (coordinatorParams?.behavior == null) {
        val params = (layoutParams as? AppBarLayout.LayoutParams)?.apply {
            // SCROLL hides the toolbar on upward content scroll, ENTER_ALWAYS brings it back on
            // any reverse scroll, and SNAP settles it fully shown or hidden.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }
        layoutParams = params

        // A fresh Behavior is attached so the coordinator drives the app bar again.
        coordinatorParams?.behavior = AppBarLayout.Behavior()
        parent.layoutParams = coordinatorParams
    }
}
