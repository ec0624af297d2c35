/*
 * Holds the strings, SKU details and purchase and support flags for the premium key screen, and
 * extends BaseObservable so it can serve as a data binding source. The title and the message are
 * picked by the same priority. A purchased state is checked first. Next comes the unsupported
 * case. Otherwise the not-purchased text is used.
 */
package com.cyvivia.premium

import androidx.databinding.BaseObservable
import com.android.billingclient.api.SkuDetails

class PremiumKeyViewModel(val purchasedTitle: String,
                          val notPurchasedTitle: String,
                          val notSupportedTitle: String,
                          val purchasedMessage: String,
                          val notPurchasedMessage: String,
                          val notSupportedMessage: String,
                          val purchaseButtonText: String,
                          val monthlyButtonText: String,
                          val yearlyButtonText: String,
                          val purchaseHeader: String,
                          val purchaseLabel: String,
                          val monthlyLabel: String,
                          val yearlyLabel: String,
                          var purchaseSku: SkuDetails? = null,
                          val purchaseSkuVisible: Boolean,
                          var monthlySku: SkuDetails? = null,
                          val monthlySkuVisible: Boolean,
                          var yearlySku: SkuDetails? = null,
                          val yearlySkuVisible: Boolean,
                          var purchased: Boolean = false,
                          var premiumKeyAppInstalled: Boolean = false,
                          var purchasesSupported: Boolean = false,
                          var subscriptionsSupported: Boolean = false) : BaseObservable() {

    /**
     * Returns false only when both one-time purchases and subscriptions are unavailable.
     */
    fun isPremiumKeySupported(): Boolean {
        return purchasesSupported || subscriptionsSupported
    }

    /**
     * Purchase is checked before support, so purchased = true with both support flags false still
     * returns purchasedTitle rather than notSupportedTitle.
     */
    fun getTitle() = when {
        purchased -> purchasedTitle
        !isPremiumKeySupported() -> notSupportedTitle
        else -> notPurchasedTitle
    }

    /**
     * Follows the same order as getTitle, so the title and the message always come from the same
     * state.
     */
    fun getMessage() = when {
        purchased -> purchasedMessage
        !isPremiumKeySupported() -> notSupportedMessage
        else -> notPurchasedMessage
    }
}
