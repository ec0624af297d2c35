package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.FeaturedShows
import com.cyvivia.data.api.service.ShowService

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetFeaturedShows @Inject constructor(
        private val uploadUnsyncedUserData: UploadUnsyncedUserData,
        private val showService: ShowService) {

    fun execute(): Observable<List<FeaturedShows>> {
        // Featured shows are fetched once for each emission of the upload. If the upload completes
        // without emitting, no API request is made.
        return uploadUnsyncedUserData.execute()
                .flatMap {
                    // Make API call in here, so we don't hit the API if there was an error with
                    // uploading
                    showService.featuredShows
                            .subscribeOn(Schedulers.io())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
