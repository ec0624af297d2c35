/*
 * Saves show preferences by handing them straight to the preferences manager.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.domain.manager.ShowPreferencesManager
import javax.inject.Inject
import rx.Observable

class SavePreferencesForShow @Inject constructor(
    private val showPreferencesManager: ShowPreferencesManager
) {

    /**
     * No schedulers are set here, so any threading comes from the manager or the caller.
     */
    fun execute(showPreferences: ShowPreferences): Observable<ShowPreferences> {
        return showPreferencesManager.save(showPreferences)
    }
}
