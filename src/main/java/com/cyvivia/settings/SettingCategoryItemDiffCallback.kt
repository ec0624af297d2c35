/*
 * Tells DiffUtil how two lists of setting category items differ. Items are matched by category,
 * and a matched pair counts as changed only when isLocked differs, so edits to other fields
 * trigger no rebind.
 */
package com.cyvivia.settings

import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.presentation.model.SettingCategoryItemViewModel

class SettingCategoryItemDiffCallback(
    val oldItems: List<SettingCategoryItemViewModel>,
    val newItems: List<SettingCategoryItemViewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].category == newItems[newItemPosition].category

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Only the lock state is compared here; other fields are ignored.
        return oldItem.isLocked == newItem.isLocked
    }
}
