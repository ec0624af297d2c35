/*
 * Presenter for the tags screen. It loads all tags, wraps each in a view model, starts show and
 * episode count queries for every tag, and hands the list, sorted by text, to the attached view.
 * Counts arrive on their own subscriptions and update models through bindable setters, so the list
 * may reach the view before counts are filled. attach must come before load because it creates the
 * subscription container that detach unsubscribes. Navigation calls delegate to AppNavigator.
 */
package com.cyvivia.tags

import android.content.Context

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag
import com.cyvivia.domain.usecase.GetShowTagsForTag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.navigation.AppNavigator

import javax.inject.Inject

import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class TagsPresenter @Inject constructor(private val appNavigator: AppNavigator,
                           private val getTags: GetTags,
                           private val getShowTagsForTag: GetShowTagsForTag,
                           private val getEpisodeTagsForTag: GetEpisodeTagsForTag) : IPresenter<ITagsView> {

  private var view: ITagsView? = null
  /**
   * Recreated on each attach, because a CompositeSubscription unsubscribed by detach immediately
   * unsubscribes anything added to it later.
   */
  private var subscriptions = CompositeSubscription()

  fun load() {
    subscriptions.add(getTags.execute()
                              .map { it.map { tag -> TagItemViewModel(tag) } }
                              .flatMap {
                                // The count queries start as each model passes through and join
                                // the same container, so detach cancels them along with the load.
                                Observable.from(it)
                                  .doOnNext { model ->
                                    subscriptions.add(getShowTagsForTag.execute(model.tagId)
                                                              .map { tags -> tags.size }
                                                              .subscribe { size -> model.showCounts = size })
                                    // Like the show count, only the size of the returned list is
                                    // kept.
                                    subscriptions.add(getEpisodeTagsForTag.execute(model.tagId)
                                                              .map { tags -> tags.size }
                                                              .subscribe { size -> model.episodeCounts = size })
                                  }.toSortedList { lhs, rhs -> lhs.text.compareTo(rhs.text) }
                              }
                              .subscribe(Action1<List<TagItemViewModel>> { tags -> view?.loadFinished(tags) }) { throwable -> view?.loadError(throwable) })
  }

  fun displayTag(context: Context, viewModel: TagItemViewModel) {
    // Does nothing when the model has no tag.
    viewModel.tag?.let { appNavigator.navigateToTag(context, it, false) }
  }

  fun addTag(context: Context, fab: FloatingActionButton) {
    appNavigator.navigateToCreateTag(context, fab)
  }

  override fun attach(view: ITagsView) {
    this.view = view
    subscriptions = CompositeSubscription()
  }

  override fun detach() {
    // Once the view is cleared, late results or errors are dropped by the null-safe view calls.
    view = null
    RxUtils.unsubscribeSafely(subscriptions)
  }
}
