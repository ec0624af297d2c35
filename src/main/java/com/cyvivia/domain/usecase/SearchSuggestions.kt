/*
 * Builds search suggestions from two DAO queries, one for titles that start with the query and one
 * for titles that contain it, merged into one list.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.data.database.SuggestionDao
import javax.inject.Inject
import rx.Observable

class SearchSuggestions @Inject constructor(
    private val suggestionDao: SuggestionDao
) {

    fun execute(query: String): Observable<List<Suggestion>> {
        return Observable.zip(
            suggestionDao.startsWith(query), suggestionDao.search(query),
            { startsWithTitles, containsTitles ->
                HashSet<Suggestion>().apply {
                    addAll(startsWithTitles)
                    addAll(containsTitles)
                }.toList()
            }
        )
    }
}
