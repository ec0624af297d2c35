package com.cyvivia.base.activity

import android.app.Activity
import com.cyvivia.event.ThemeChangedEvent

/**
 * A screen that follows theme changes: on a ThemeChangedEvent it is recreated, so it is drawn
 * again with the new theme.
 */
interface ThemeChangedListener {

    val activity: Activity

    fun onThemeChangedEvent(event: ThemeChangedEvent) {
        activity.recreate()
    }
}
