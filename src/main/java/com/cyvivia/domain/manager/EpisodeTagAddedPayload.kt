/*
 * Parses the event's data with fromPipedString and wraps the resulting list in an Observable that
 * emits that one list, ready for flatMap.
 */
package com.cyvivia.domain.manager

import com.cyvivia.core.extensions.string.fromPipedString
import com.cyvivia.firebase.event.FirebaseEvent

import rx.Observable
import rx.functions.Func1

object EpisodeTagAddedPayload : Func1<FirebaseEvent, Observable<List<String>>> {

    override fun call(event: FirebaseEvent): Observable<List<String>> {
        return Observable.just(event.data.fromPipedString())
    }
}
