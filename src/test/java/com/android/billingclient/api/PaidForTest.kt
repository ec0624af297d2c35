package com.android.billingclient.api

/** Test code alone makes the billing stand-in own a product, as if the user had bought it. */
fun ownForTest(sku: String, type: String = BillingClient.SkuType.INAPP) = BillingClient.ownForTest(sku, type)
