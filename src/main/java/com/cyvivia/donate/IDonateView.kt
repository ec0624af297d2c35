/*
 * Donate view contract adding activity access for purchases and a thank-you callback.
 */
package com.cyvivia.donate

import android.app.Activity
import com.cyvivia.base.view.IView

interface IDonateView : IView<DonateViewModel> {
    fun getActivity(): Activity?

    fun showThankYouMessage()
}
