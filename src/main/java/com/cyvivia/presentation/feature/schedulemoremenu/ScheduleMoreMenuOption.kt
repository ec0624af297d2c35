/*
 * Options the schedule more-menu offers, carried in its click event.
 */
package com.cyvivia.presentation.feature.schedulemoremenu

enum class ScheduleMoreMenuOption {
    HIDE_SHOW, UNHIDE_SHOW
}
