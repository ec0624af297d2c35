/*
 * Binds the donate message and product details; price is read from the SkuDetails on each access.
 */
package com.cyvivia.donate

import androidx.databinding.BaseObservable
import com.android.billingclient.api.SkuDetails

class DonateViewModel(val message: String, val skuDetails: SkuDetails) : BaseObservable() {

    val price: String
        get() = skuDetails.price
}
