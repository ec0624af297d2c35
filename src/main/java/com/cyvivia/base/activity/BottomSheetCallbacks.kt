package com.cyvivia.base.activity

/**
 * Told when a bottom sheet is dismissed, by a swipe or by its own buttons.
 */
interface BottomSheetCallbacks {
    fun onDismissed()
}
