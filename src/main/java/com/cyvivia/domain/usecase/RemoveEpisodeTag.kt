/*
 * Removes one tag from one episode through EpisodeManager. The work runs on the io scheduler and
 * completion is delivered on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class RemoveEpisodeTag @Inject constructor(
        private val episodeManager: EpisodeManager
) {
    fun execute(episodeId: String, tagId: Long): Observable<Void> =
        episodeManager.removeTag(episodeId, tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
}
