/*
 * Turns the tags of one episode into tag item view models for a view, and forwards tag, IMDb and
 * tag-selection navigation to AppNavigator. attach stores the view and creates a fresh
 * CompositeSubscription, loadEpisodeTags adds its subscription to it, and detach drops the view
 * and releases that container. Because the container only exists after attach, attach must come
 * before any loading.
 */
package com.cyvivia.episodeoverview

import android.content.Context
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.tags.TagItemViewModel
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

/** Episode tag details presenter  */
class EpisodeDetailsPresenter
@Inject
constructor(private val appNavigator: AppNavigator,
            private val getEpisodeTagsForEpisode: GetEpisodeTagsForEpisode
) : IPresenter<IEpisodeDetailsView> {

    private var view: IEpisodeDetailsView? = null
    // Stays null until attach; while it is null, the safe call in loadEpisodeTags skips the whole
    // call, so the use case is never subscribed.
    private var subscriptions: CompositeSubscription? = null

    override fun attach(view: IEpisodeDetailsView) {
        this.view = view
        this.subscriptions = CompositeSubscription()
    }

    override fun detach() {
        this.view = null
        unsubscribe()
    }

    fun loadEpisodeTags(episodeId: String) {
        // Each emitted tag list becomes one list of the same size: three episode tags yield one
        // list of three TagItemViewModel, each built from tagId, tag and color with the flag true.
        // Results and errors reach the view only while it is attached.
        subscriptions?.add(getEpisodeTagsForEpisode.execute(episodeId)
                .flatMap { tags ->
                    Observable.from(tags)
                            .map { episodeTag ->
                                TagItemViewModel(Tag(
                                        episodeTag.tagId,
                                        episodeTag.tag,
                                        episodeTag.color),
                                        true)
                            }
                            .toList()
                }
                .subscribe(
                        { tags ->
                            view?.loadFinished(tags)
                        },
                        { error ->
                            view?.loadError(error)
                        }
                ))
    }

    /** Display the selected [tag]  */
    fun displayTag(context: Context, tag: Tag) {
        appNavigator.navigateToTag(context, tag, true)
    }

    /** Open the [episode] in IMDb  */
    fun openEpisodeInImdb(context: Context, episode: Episode) {
        appNavigator.navigateToEpisodeOnImdb(context, episode)
    }

    fun selectTags(context: Context, episode: Episode) {
        appNavigator.navigateToEpisodeTags(context, episode)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
