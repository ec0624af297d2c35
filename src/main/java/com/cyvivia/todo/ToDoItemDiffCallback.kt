/*
 * Tells DiffUtil how two lists of to-do items differ. Items match by equality, and a matched
 * item's contents count as unchanged only when its show, its poster URL and its to-do flag all
 * agree.
 */
package com.cyvivia.todo

import androidx.recyclerview.widget.DiffUtil

class ToDoItemDiffCallback : DiffUtil.Callback {

    val oldList: List<ToDoItemViewModel>
    val newList: List<ToDoItemViewModel>

    constructor(oldList: List<ToDoItemViewModel>, newList: List<ToDoItemViewModel>) {
        this.oldList = oldList
        this.newList = newList
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val show = oldList[oldItemPosition].show
        val newItem = newList[newItemPosition]
        // Two null shows compare equal, and a null poster URL is compared as an empty one.
        return show == newItem.show &&
                (show?.posterUrl ?: "") == (newItem.show?.posterUrl ?: "") &&
                show?.todoEnabled == newItem.show?.todoEnabled
    }
}
