/*
 * Loads a PremiumKeyViewModel, exposes a host Activity that may be null, and reports a purchase
 * view that failed to start.
 */
package com.cyvivia.presentation.view

import android.app.Activity
import com.cyvivia.presentation.model.PremiumKeyViewModel

interface IPremiumKeyView : IView<PremiumKeyViewModel> {
    fun getActivity(): Activity?

    fun showErrorStartingPurchaseView()
}
