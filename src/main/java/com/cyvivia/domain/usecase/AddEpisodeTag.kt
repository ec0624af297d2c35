/*
 * Adds the tag with the given id to an episode through the episode manager, subscribing on the IO
 * scheduler and delivering the Void result on Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddEpisodeTag @Inject constructor(private val episodeManager: EpisodeManager) {
    fun execute(episodeId: String, tagId: Long): Observable<Void> {
        return episodeManager.addTag(episodeId, tagId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
