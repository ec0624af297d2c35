/*
 * Wraps the event's data string in an Observable that emits just that one value, then completes.
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent
import rx.Observable
import rx.functions.Func1

internal object EpisodeWatchedDataMapper : Func1<FirebaseEvent, Observable<String>> {
    override fun call(event: FirebaseEvent): Observable<String> =
            Observable.just(event.data)
}
