/*
 * Returns the show preferences DAO's observable for one show id unchanged, with no scheduler
 * switching applied here.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.data.database.ShowPreferencesDao

import javax.inject.Inject

import rx.Observable

class GetPreferencesForShow @Inject constructor(private val showPreferencesDao: ShowPreferencesDao) {

    fun execute(showId: Long): Observable<ShowPreferences> {
        return showPreferencesDao.get(showId)
    }
}
