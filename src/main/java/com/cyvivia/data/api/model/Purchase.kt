/*
 * Pairs a purchase's order id with its product id and maps both to ContentValues for the purchases
 * table. There is no row id column here, unlike the other models.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class Purchase {
    var orderId: String = ""
    var productId: String = ""

    override fun toString(): String {
        return "Purchase(orderId='$orderId', productId='$productId')"
    }

    fun toContentValues(): ContentValues {
        return PurchaseMapper.contentValues()
                .orderId(orderId)
                .productId(productId)
                .build()
    }

    companion object {
        const val TABLE = "purchases"

        const val ORDER_ID = "order_id"
        const val PRODUCT_ID = "product_id"
    }
}
