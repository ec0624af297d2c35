/*
 * Refreshes one show by first uploading unsynced user data and then fetching the series from
 * ShowService. The fetched show is saved, then its tags are saved, and only after both is a
 * ShowRefreshedEvent posted. The fetch starts only when the upload emits, and it runs once per
 * upload emission.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.ShowTagDao
import com.cyvivia.data.utils.ShowUtils
import com.cyvivia.domain.event.ShowRefreshedEvent
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class RefreshShow @Inject constructor(
        private val eventBus: EventBus,
        private val uploadUnsyncedUserData: UploadUnsyncedUserData,
        private val showDao: ShowDao,
        private val showTagDao: ShowTagDao,
        private val showService: ShowService
) {
    fun execute(id: Long): Observable<Show> =
        uploadUnsyncedUserData.execute()
                .flatMap {
                    // Only the first element of the returned list is used. An empty list makes
                    // it[0] throw, which ends the stream with an error before anything is saved.
                    showService.getSeries(id)
                            .subscribeOn(Schedulers.io())
                            .flatMap { Observable.just<Show>(it[0]) }
                }
                .doOnNext { showDao.saveAll(listOf(it)) }
                .doOnNext { show -> showTagDao.saveAll(show.id, ShowUtils.getShowTags(show).toList()) }
                .doOnNext { eventBus.post(ShowRefreshedEvent(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
}
