/*
 * Skips register or unregister when the subscriber's registration state already matches, so
 * repeated calls cause no duplicate registration.
 */
package com.cyvivia.extensions

import org.greenrobot.eventbus.EventBus

fun EventBus.registerSafely(subscriber: Any) {
    if (isRegistered(subscriber)) {
        return
    }

    register(subscriber)
}

fun EventBus.unregisterSafely(subscriber: Any) {
    if (isRegistered(subscriber)) {
        unregister(subscriber)
    }
}
