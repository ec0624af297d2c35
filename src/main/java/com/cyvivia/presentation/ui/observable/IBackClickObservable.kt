/*
 * Declares a source of back-button clicks as an RxJava Observable.
 */
package com.cyvivia.presentation.ui.observable

import rx.Observable

interface IBackClickObservable {

    fun backClicks(): Observable<Void?>
}
