/*
 * Runs the episode DAO's deleteAll and emits its Int result on the main thread after subscribing
 * on IO. The log line fires when execute is called, before any subscription.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.EpisodeDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeleteAllEpisodes @Inject constructor(private val episodeDao: EpisodeDao) {
    fun execute(): Observable<Int> {
        Timber.i("Deleting all episodes...")
        return episodeDao.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
