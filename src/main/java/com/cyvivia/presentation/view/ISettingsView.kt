/*
 * Loads setting categories as a list and can show a snackbar saying purchases were restored.
 */
package com.cyvivia.presentation.view

import com.cyvivia.presentation.model.SettingCategoryItemViewModel

interface ISettingsView : IView<List<SettingCategoryItemViewModel>> {
    fun showPurchasesRestoredSnackbar()
}
