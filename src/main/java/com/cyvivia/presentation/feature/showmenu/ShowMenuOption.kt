/*
 * Lists the actions that a show menu click can report.
 */
package com.cyvivia.presentation.feature.showmenu

enum class ShowMenuOption {
    MANAGE_TAGS,
    ADD_TO_FAVORITES,
    REMOVE_FROM_FAVORITES,
    SHOW_PREFERENCES,
    MARK_NEXT_WATCHED,
    HIDE_SHOW,
    UNHIDE_SHOW,
}
