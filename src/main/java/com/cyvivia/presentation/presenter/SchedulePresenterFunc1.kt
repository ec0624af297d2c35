/*
 * Wraps a Kotlin lambda as an RxJava Func1, passing each argument through unchanged.
 */
package com.cyvivia.presentation.presenter

import rx.functions.Func1

internal class SchedulePresenterFunc1(private val function: (Any?) -> Any?)
            : Func1<Any?, Any?> {
    override fun call(t: Any?): Any? {
        return function(t)
    }
}
