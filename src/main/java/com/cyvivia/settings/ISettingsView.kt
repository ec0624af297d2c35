/*
 * Settings view contract: shows category items and reports restored purchases.
 */
package com.cyvivia.settings

import com.cyvivia.base.view.IView
import com.cyvivia.presentation.model.SettingCategoryItemViewModel

interface ISettingsView : IView<List<SettingCategoryItemViewModel>> {

  fun showPurchasesRestoredSnackbar()
}
