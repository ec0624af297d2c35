/*
 * Events a to-do row view handles about its next episode, counts and hidden state.
 */
package com.cyvivia.todo

interface IToDoItemView {
    fun nextChanged()
    fun countsChanged()
    fun showHidden()
    fun showUnhidden()
}
