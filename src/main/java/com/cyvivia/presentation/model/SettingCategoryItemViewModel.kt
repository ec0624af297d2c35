package com.cyvivia.presentation.model

import com.cyvivia.presentation.ui.container.SettingCategory

/**
 * One row of the settings list. A premium category stays locked until it is purchased.
 */
class SettingCategoryItemViewModel(val category: SettingCategory, val purchased: Boolean = false) {

    val isLocked: Boolean
        get() = category.premium && !purchased
}
