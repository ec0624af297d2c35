/*
 * Lists the actions the menu can report in a clicked event.
 */
package com.cyvivia.todo.menu

enum class TodoMoreMenuOption {
    MARK_SEASON_WATCHED,
    MARK_AIRED_WARTCHED,
    MARK_SHOW_WATCHED,
    HIDE_SHOW,
    UNHIDE_SHOW
}
