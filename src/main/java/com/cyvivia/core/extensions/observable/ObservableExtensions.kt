/*
 * Turns RxJava Observables into plain values, either by blocking the calling thread on the first
 * item or, in awaitFirst, by suspending a coroutine.
 */
package com.cyvivia.core.extensions.observable

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The default helpers return their default when the source completes empty.
 */
fun <T> Observable<List<T>>.blockDefaultEmptyList(): List<T> {
    return toBlocking().firstOrDefault(Collections.emptyList())
}

fun <T> Observable<T>.blockDefaultNull(): T? {
    return toBlocking().firstOrDefault(null)
}

/**
 * An empty source throws NoSuchElementException instead.
 */
fun <T> Observable<T>.blockFirst(): T {
    return toBlocking().first()
}

fun Observable<Boolean>.blockDefaultFalse(): Boolean {
    return toBlocking().firstOrDefault(false)
}

/**
 * Suspends until the first item arrives; an empty source resumes with NoSuchElementException.
 */
suspend fun <T> Observable<T>.awaitFirst(): T = suspendCancellableCoroutine { cont ->
    val subscription = first().subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    // Cancelling the coroutine unsubscribes, so the source stops.
    cont.invokeOnCancellation { subscription.unsubscribe() }
}
