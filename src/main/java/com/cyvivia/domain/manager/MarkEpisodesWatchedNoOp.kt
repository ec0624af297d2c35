/*
 * Maps any emitted Int to an Observable that emits a single null and then completes.
 */
package com.cyvivia.domain.manager

import rx.Observable
import rx.functions.Func1

object MarkEpisodesWatchedNoOp : Func1<Int?, Observable<*>> {

    override fun call(integer: Int?): Observable<*> {
        return Observable.just(null)
    }
}
