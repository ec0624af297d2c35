@file:JvmName("RxUtilsKt")

package com.cyvivia.core.utils

import rx.Subscription

/**
 * Checks for null and already unsubscribed before attempting to unsubscribe a [Subscription]
 */
fun Subscription?.unsubscribeSafely() {
    // The receiver is nullable, so this can be called on a null reference without "?.".
    if (this != null && !isUnsubscribed) {
        unsubscribe()
    }
}
