/*
 * Contract for the premium key screen, adding host Activity lookup and a purchase-start error
 * callback to IView.
 */
package com.cyvivia.premium

import android.app.Activity

import com.cyvivia.base.view.IView

interface IPremiumKeyView : IView<PremiumKeyViewModel> {

    fun getActivity(): Activity?

    fun showErrorStartingPurchaseView()
}
