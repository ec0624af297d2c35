/*
 * Counts the show tags and episode tags for a tag by running the two use cases one after the
 * other, then hands both sizes to the attached view. attach must come before loadCounts, because
 * loadCounts adds its work to the subscription container that attach creates. detach clears the
 * view and unsubscribes.
 */
package com.cyvivia.deletetag

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag
import com.cyvivia.domain.usecase.GetShowTagsForTag

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class DeleteTagPresenter @Inject constructor(
    private val getShowTagsForTag: GetShowTagsForTag,
    private val getEpisodeTagsForTag: GetEpisodeTagsForTag) {

  private var view: IDeleteTagView? = null
  private var subscriptions: CompositeSubscription? = null

  fun attach(view: IDeleteTagView) {
    this.view = view
    this.subscriptions = CompositeSubscription()
  }

  fun detach() {
    this.view = null
    unsubscribe()
  }

  fun loadCounts(tagId: Long) {
    subscriptions?.add(getShowTagsForTag.execute(tagId)
        .flatMap { showTags ->
          getEpisodeTagsForTag.execute(tagId)
              .map { episodeTags ->
                val model = TagCountsViewModel()
                model.showCount = showTags.size
                model.episodeCount = episodeTags.size
                model
              }
        }
        .subscribe({ viewModel -> view?.onTagCountsLoaded(viewModel) }, { e -> Timber.e(e, "An error occurred while loading tag counts.") }))
  }

  private fun unsubscribe() {
    subscriptions.let { RxUtils.unsubscribeSafely(it) }
  }

}
