package com.cyvivia.todo

import androidx.recyclerview.widget.DiffUtil

class IToDoItemDiffCallback(val oldItems: List<IToDoItem>, val newItems: List<IToDoItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return (oldItem is ToDoItemViewModel) && oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is ToDoItemViewModel && newItem is ToDoItemViewModel) {
            return (oldItem.show == newItem.show
                    &&
                    oldItem.show?.posterUrl ?: "" == newItem.show?.posterUrl ?: ""
                    &&
                    oldItem.show?.todoEnabled == newItem.show?.todoEnabled)
        } else {
            // Mixed or other entry types never count as unchanged.
            return false
        }
    }
}
