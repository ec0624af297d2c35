/*
 * Tells DiffUtil how setting category rows changed: rows match by their category alone, and a
 * matched pair is reported as changed only when isLocked differs.
 */
package com.cyvivia.presentation.ui.callback

import android.support.v7.util.DiffUtil
import com.cyvivia.presentation.model.SettingCategoryItemViewModel

class SettingCategoryItemDiffCallback(val oldItems: List<SettingCategoryItemViewModel>, val newItems: List<SettingCategoryItemViewModel>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].category == newItems[newItemPosition].category
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Example: the same category going from locked to unlocked gives one change update. No
        // other field is compared.
        return oldItem.isLocked == newItem.isLocked
    }
}
