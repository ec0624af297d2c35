/*
 * Counts how many show tags and episode tags refer to one tag and passes both totals to an
 * attached IDeleteTagView. attach must run first, because it creates the CompositeSubscription
 * that loadCounts adds to. detach clears the view and hands that composite to
 * RxUtils.unsubscribeSafely.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.GetEpisodeTagsForTag
import com.cyvivia.domain.usecase.GetShowTagsForTag
import com.cyvivia.presentation.model.TagCountsViewModel
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IDeleteTagView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class DeleteTagPresenter @Inject constructor(
    private val getShowTagsForTag: GetShowTagsForTag,
    private val getEpisodeTagsForTag: GetEpisodeTagsForTag) {
  private var subscriptions: CompositeSubscription? = null
  private var view: IDeleteTagView? = null

  /**
   * Before attach the subscriptions field is null, so the safe call skips its whole argument and
   * no query runs.
   */
  fun loadCounts(tagId: Long) {
    subscriptions?.add(getShowTagsForTag.execute(tagId)
        .flatMap({ showTags ->
          getEpisodeTagsForTag.execute(tagId)
              .map({ episodeTags ->
                TagCountsViewModel().apply {
                  // With 3 show tags and 5 episode tags the view gets showCount 3 and episodeCount
                  // 5. Errors are only logged and never reach the view.
                  showCount = showTags.size
                  episodeCount = episodeTags.size
                }
              })
        })
        .subscribe({ counts ->
          view?.onTagCountsLoaded(counts)
        }, { error ->
          Timber.e(error, "An error occurred while loading tag counts.")
        }))
  }

  fun attach(view: IDeleteTagView) {
    this.view = view
    subscriptions = CompositeSubscription()
  }

  fun detach() {
    view = null
    unsubscribe()
  }

  private fun unsubscribe() {
    RxUtils.unsubscribeSafely(subscriptions)
  }
}
