/*
 * Registers a data binding property-change callback that passes the typed sender to a lambda and
 * returns the receiver for chaining.
 */
package com.cyvivia.extensions

import androidx.databinding.Observable

inline fun <reified T : Observable> T.onPropertyChanged(propertyId: Int = 0, notifyInitial: Boolean = false, noinline func: (T) -> Unit): T {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, id: Int) {
            // A propertyId of 0 matches every change. notifyInitial also runs func once at once
            // with the receiver, and the callback is never removed here.
            if (propertyId == 0 || propertyId == id) {
                func(sender as T)
            }
        }
    })
    if (notifyInitial) {
        func(this)
    }
    return this
}
