/*
 * Presents the tag list: load turns the retrieved tags into view models, fills in each one's show
 * count and then its episode count, sorts them by tag id and passes the list or the error to the
 * attached view. attach must come before load, because subscriptions stays null until then and
 * load would quietly do nothing. detach clears the view and cancels pending work. Navigation calls
 * go straight to the navigator.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View

import com.cyvivia.domain.usecase.GetEpisodeTagsForTag
import com.cyvivia.domain.usecase.GetShowTagsForTag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITagsView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription

class TagsPresenter @Inject constructor(
		private val appNavigator: AppNavigator,
		private val eventBus: EventBus,
		private val getTags: GetTags,
		private val getShowTagsForTag: GetShowTagsForTag,
		private val getEpisodeTagsForTag: GetEpisodeTagsForTag) : IPresenter<ITagsView> {

	private var view: ITagsView? = null
	private var subscriptions: CompositeSubscription? = null

	/**
	 * Loads all tags with their show and episode counts, sorted by tag id.
	 */
	fun load() {
		// The safe call skips the whole load when no subscription container exists yet, that is,
		// before attach.
		subscriptions?.add(
				getTags.execute()
						.flatMap({ tagModels -> Observable.from(tagModels)
								.map { tagModel -> TagItemViewModel(tagModel) }
								.toList() })
						.flatMap({ viewModels -> Observable.from(viewModels)
								.concatMap { viewModel ->
									getShowTagsForTag.execute(viewModel.tagId).first().map { showTagsForTag ->
										viewModel.showCounts = showTagsForTag.size
										viewModel
									}
								}
								.toList() })
						.flatMap({ viewModels -> Observable.from(viewModels)
								.concatMap { viewModel ->
									getEpisodeTagsForTag.execute(viewModel.tagId).first().map { episodeTagsForTag ->
										viewModel.episodeCounts = (episodeTagsForTag.size)
										viewModel
									}
								}
								.toSortedList { tagItemViewModel1, tagItemViewModel2 -> TagItemViewModel.TAG_ID_ASC.compare(tagItemViewModel1, tagItemViewModel2) }
						})
						.subscribe({ loadSuccess -> view?.loadFinished(loadSuccess) },
								{ loadError -> view?.loadError(loadError) }))
	}

	fun displayTag(context: Context, viewModel: TagItemViewModel, view: View) {
		// Nothing happens when the view model carries no tag.
		viewModel.tag?.let { appNavigator.navigateToTag(context, it, view, false) }
	}

	fun addTag(context: Context, fab: FloatingActionButton) {
		appNavigator.navigateToCreateTag(context, fab)
	}

	override fun attach(view: ITagsView) {
		this.view = view
		subscriptions = CompositeSubscription()
	}

	override fun detach() {
		view = null
		// The container is not replaced here, so a later load needs a fresh attach first.
		RxUtils.unsubscribeSafely(subscriptions)
	}
}
