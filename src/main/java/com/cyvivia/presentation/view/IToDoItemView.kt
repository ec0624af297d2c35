/*
 * Notifications without parameters for a to-do item: its counts or next item changed, or its show
 * was hidden or unhidden.
 */
package com.cyvivia.presentation.view

interface IToDoItemView {
    fun countsChanged()

    fun nextChanged()

    fun showHidden()

    fun showUnhidden()
}
