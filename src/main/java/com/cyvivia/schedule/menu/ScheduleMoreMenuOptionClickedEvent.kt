/*
 * Carries the activity context, episode and chosen option of a more-menu tap.
 */
package com.cyvivia.schedule.menu

import android.content.Context

import com.cyvivia.data.api.model.Episode

class ScheduleMoreMenuOptionClickedEvent(
    val context: Context,
    val episode: Episode,
    val option: ScheduleMoreMenuOption
)
