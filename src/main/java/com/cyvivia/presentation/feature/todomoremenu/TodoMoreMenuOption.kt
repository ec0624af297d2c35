/*
 * Actions a user can pick from the more-menu bottom sheet.
 */
package com.cyvivia.presentation.feature.todomoremenu

enum class TodoMoreMenuOption {
    MARK_SEASON_WATCHED,
    MARK_AIRED_WARTCHED,
    MARK_SHOW_WATCHED,
    HIDE_SHOW,
    UNHIDE_SHOW
}
