/*
 * Lists the actions the schedule more menu can report for an episode.
 */
package com.cyvivia.schedule.menu

enum class ScheduleMoreMenuOption {
    HIDE_SHOW,
    UNHIDE_SHOW
}
