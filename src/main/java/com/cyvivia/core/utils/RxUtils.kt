package com.cyvivia.core.utils

import rx.Subscription

/**
 * Utility methods for working with RxJava
 */
object RxUtils {

    /**
     * Checks for null and already unsubscribed before attempting to unsubscribe a [Subscription]
     */
    fun unsubscribeSafely(subscription: Subscription?) {
        // Null is a no-op, so callers can pass fields that were never assigned.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

}
