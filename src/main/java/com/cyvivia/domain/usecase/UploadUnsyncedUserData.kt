/*
 * Uploads pending user data through the sync manager and passes on only the first result, logging
 * when done; the work is subscribed on IO and observed on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.DataSyncManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class UploadUnsyncedUserData @Inject constructor(
    private val dataSyncManager: DataSyncManager
) {

    fun execute(): Observable<Boolean> {
        return dataSyncManager.uploadEverything().first()
            .doOnCompleted { Timber.i("user data uploaded successfully.") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
