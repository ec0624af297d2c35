/*
 * Actions a show menu tap can request from listeners.
 */
package com.cyvivia.shows.menu

enum class ShowMenuOption {
    MANAGE_TAGS,
    ADD_TO_FAVORITES,
    REMOVE_FROM_FAVORITES,
    SHOW_PREFERENCES,
    MARK_NEXT_WATCHED,
    HIDE_SHOW,
    UNHIDE_SHOW
}
