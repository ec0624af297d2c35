/*
 * Adapts android.util.Property so subclasses set a Float through setValue with a non-null float.
 */
package com.cyvivia.presentation.util

import android.util.Property

abstract class FloatProperty<T>(name: String) : Property<T, Float>(Float::class.java, name) {
    override fun set(target: T, value: Float?) {
        // A null value throws NullPointerException here, before setValue is reached.
        setValue(target, value!!)
    }

    abstract fun setValue(`object`: T, value: Float)
}
