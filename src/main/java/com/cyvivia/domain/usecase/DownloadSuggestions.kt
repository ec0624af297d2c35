/*
 * Fetches suggestions from the show service and stores each emitted batch with the suggestion
 * DAO's replaceAll. Then emits true once per batch, and sets no schedulers.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.database.SuggestionDao
import javax.inject.Inject
import rx.Observable

class DownloadSuggestions @Inject constructor(private val showService: ShowService, private val suggestionDao: SuggestionDao) {
    fun execute(): Observable<Boolean> {
        return showService.getSuggestions()
                    .doOnNext { suggestionDao.replaceAll(it) }
                    .flatMap { Observable.just(true) }
    }
}
