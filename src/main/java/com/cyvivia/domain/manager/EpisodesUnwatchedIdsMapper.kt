/*
 * Converts the event's data string with fromPipedString and emits the resulting list of ids as one
 * Observable item.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.fromPipedString
import com.cyvivia.firebase.event.FirebaseEvent
import rx.Observable
import rx.functions.Func1

internal object EpisodesUnwatchedIdsMapper : Func1<FirebaseEvent, Observable<List<String>>> {
    override fun call(event: FirebaseEvent): Observable<List<String>> =
            Observable.just(event.data.fromPipedString())
}
