/*
 * Asks ShowManager to refresh the episodes of one show. The work is moved onto the io scheduler,
 * and the resulting list of Episode objects is delivered on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.manager.ShowManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class RefreshEpisodes @Inject constructor(
        private val showManager: ShowManager
) {
    fun execute(showId: Long): Observable<List<Episode>> {
        return showManager.refreshEpisodes(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
