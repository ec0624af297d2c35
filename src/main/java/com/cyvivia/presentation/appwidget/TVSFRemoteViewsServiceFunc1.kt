/*
 * Adapts a Kotlin lambda to an rx Func1, passing each argument and result through unchanged.
 */
package com.cyvivia.presentation.appwidget

import rx.functions.Func1

internal class TVSFRemoteViewsServiceFunc1(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {

    override fun call(t: Any?): Any? {
        return function.invoke(t)
    }

}
