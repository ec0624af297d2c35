/*
 * Loads the tags of one episode as a list of TagItemViewModel for an IEpisodeDetailsView, and
 * passes navigation requests on to AppNavigator. attach sets the view and a fresh
 * CompositeSubscription, and loadEpisodeTags adds its subscription to that composite. detach
 * clears the view and passes the composite to RxUtils.unsubscribeSafely. After that, results and
 * errors are dropped by the null-safe view calls.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.view.View
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IEpisodeDetailsView
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

class EpisodeDetailsPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val getEpisodeTagsForEpisode: GetEpisodeTagsForEpisode)
  : IPresenter<IEpisodeDetailsView> {

  private var subscriptions: CompositeSubscription? = null
  private var view: IEpisodeDetailsView? = null

  fun loadEpisodeTags(episodeId: String) {
    // Before attach this does nothing, because the null receiver stops the argument from being
    // built. Each episode tag becomes a Tag made from its tagId, tag and color. toList gathers
    // these tags, so the view gets one list for each emission of the use case.
    subscriptions?.add(getEpisodeTagsForEpisode.execute(episodeId)
        .flatMap { episodeTags ->
          Observable.from(episodeTags)
              .map { episodeTag ->
                TagItemViewModel(
                    Tag(episodeTag.tagId, episodeTag.tag, episodeTag.color), true)
              }.toList()
        }
        .subscribe(
            { tags -> view?.loadFinished(tags) },
            { t -> view?.loadError(t) }))
  }

  fun displayTag(context: Context, tag: Tag, view: View) {
    appNavigator.navigateToTag(context, tag, view, true)
  }

  fun openEpisodeInImdb(context: Context, episode: Episode) {
    appNavigator.navigateToEpisodeOnImdb(context, episode)
  }

  fun selectTags(context: Context, episode: Episode) {
    appNavigator.navigateToEpisodeTags(context, episode)
  }

  override fun attach(view: IEpisodeDetailsView) {
    this.view = view
    subscriptions = CompositeSubscription()
  }

  override fun detach() {
    view = null
    unsubscribe()
  }

  private fun unsubscribe() {
    RxUtils.unsubscribeSafely(subscriptions)
  }
}
