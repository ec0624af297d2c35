package com.cyvivia.domain.manager

import kotlin.jvm.functions.Function1

import rx.functions.Func1

/**
 * Adapter for turning a Kotlin function into a [Func1].
 */
internal class EpisodeManagerFunc1(private val function: Function1<Any?, Any?>) : Func1<Any?, Any?> {
    /**
     * Passes the value unchanged to the wrapped function; types are unchecked Any?.
     */
    override fun call(o: Any?): Any? {
        return function.invoke(o)
    }
}
