/*
 * Adapts a Kotlin function of one nullable value to RxJava's Func1.
 */
package com.cyvivia.presentation.ui.widget

import rx.functions.Func1

internal class FunctionFunc1(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(`object`: Any?) = function(`object`)
}
