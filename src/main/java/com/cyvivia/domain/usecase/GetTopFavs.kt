/*
 * Fetches top-favourited shows from ShowService only after UploadUnsyncedUserData emits, then
 * delivers the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.service.ShowService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetTopFavs @Inject constructor(private val uploadUnsyncedUserData: UploadUnsyncedUserData,
                                     private val showService: ShowService) {
    fun execute(since: Long? = null,
                amount: Int? = 100,
                statuses: String? = null,
                genres: String? = null): Observable<List<Show>> {
        return uploadUnsyncedUserData.execute()
                .flatMap {
                    // Runs once for each value the upload emits and ignores whether it reports
                    // success, so the fetch still happens after a false result, while an upload
                    // error ends the stream with no fetch.
                    showService.getTopFavs(since, amount, statuses, genres)
                            .subscribeOn(Schedulers.io())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }
}
