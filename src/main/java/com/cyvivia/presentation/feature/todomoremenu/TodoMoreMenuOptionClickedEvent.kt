/*
 * Posted on the EventBus for a tapped menu option; currentSeason defaults to 0 when omitted.
 */
package com.cyvivia.presentation.feature.todomoremenu

import android.content.Context

import com.cyvivia.data.api.model.Show

class TodoMoreMenuOptionClickedEvent(
    val context: Context,
    val show: Show,
    val option: TodoMoreMenuOption,
    val currentSeason: Int = 0
)
