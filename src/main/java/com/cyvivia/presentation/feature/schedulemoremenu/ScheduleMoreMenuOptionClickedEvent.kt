/*
 * Posted on the event bus when a more-menu option is tapped.
 */
package com.cyvivia.presentation.feature.schedulemoremenu

import android.content.Context

import com.cyvivia.data.api.model.Episode

class ScheduleMoreMenuOptionClickedEvent(
    val context: Context,
    val episode: Episode,
    val option: ScheduleMoreMenuOption
)
