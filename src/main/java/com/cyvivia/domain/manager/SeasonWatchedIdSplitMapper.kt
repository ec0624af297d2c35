/*
 * Splits the event data on each literal dot, so "12.3" is emitted as the single list ["12", "3"].
 */
package com.cyvivia.domain.manager

import com.cyvivia.firebase.event.FirebaseEvent
import rx.Observable
import rx.functions.Func1

internal object SeasonWatchedIdSplitMapper : Func1<FirebaseEvent, Observable<List<String>>> {
    override fun call(event: FirebaseEvent): Observable<List<String>> =
            Observable.just(event.data.split("."))
}
