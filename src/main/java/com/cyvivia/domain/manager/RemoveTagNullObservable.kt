/*
 * Maps any Int to an Observable that emits a single null and ignores the input.
 */
package com.cyvivia.domain.manager

import rx.Observable
import rx.functions.Func1

internal object RemoveTagNullObservable : Func1<Int, Observable<*>> {

	override fun call(value: Int?): Observable<*> {
		return Observable.just(null)
	}
}
