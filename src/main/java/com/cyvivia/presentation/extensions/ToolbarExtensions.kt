/*
 * Toggles whether a Toolbar inside an AppBarLayout scrolls with the content by changing its scroll
 * flags and the AppBarLayout's coordinator behaviour together. Nothing happens when the parents
 * don't match or the behaviour is already in the wanted state.
 */
package com.cyvivia.presentation.extensions

import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar

fun Toolbar.disableScrolling() {
  val appBarLayout = parent as? AppBarLayout ?: return

  (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let { coordinatorLayoutParams ->
    if (coordinatorLayoutParams.behavior != null) {
      (layoutParams as? AppBarLayout.LayoutParams)?.also {
        // Zero clears every scroll flag, so the toolbar stays pinned.
        it.scrollFlags = 0
      }.also { layoutParams = it }
      coordinatorLayoutParams.behavior = null
      // The params are assigned back so the parent picks up the removed behaviour.
      appBarLayout.layoutParams = coordinatorLayoutParams
    }
  }
}

fun Toolbar.enableScrolling() {
  val appBarLayout = parent as? AppBarLayout ?: return

  (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.let { coordinatorLayoutParams ->
    if (coordinatorLayoutParams.behavior == null) {
      (layoutParams as? AppBarLayout.LayoutParams)?.also {
        // The toolbar scrolls away with the content, comes back as soon as the user scrolls back,
        // and snaps fully shown or hidden when scrolling stops.
        it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
      }.also { layoutParams = it }
      // A fresh default behaviour lets the app bar respond to nested scrolling again.
      coordinatorLayoutParams.behavior = AppBarLayout.Behavior()
      appBarLayout.layoutParams = coordinatorLayoutParams
    }
  }
}
