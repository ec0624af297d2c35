/*
 * Loads every tag as a view model marked with whether the user's preferences include it in the
 * to-do list, and sends the list or the error to the attached view. attach creates the
 * subscription container that loadTags needs, and detach cancels pending work and drops the view.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IToDoFilterView

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ToDoFilterPresenter @Inject constructor(
		private val userPreferences: UserPreferences,
		private val getTags: GetTags) : IPresenter<IToDoFilterView> {

	private var view: IToDoFilterView? = null
	private var subscriptions: CompositeSubscription? = null

	fun loadTags() {
		subscriptions?.add(
				getTags.execute()
						.flatMap { userTags ->
							Observable.from(userTags).map { tagModel ->
								TagItemViewModel(tagModel, userPreferences.includeTagInToDo(tagModel.id))
							}.toList()
						}
						.subscribe({ loadSuccess -> view?.loadFinished(loadSuccess) },
								{ loadError -> view?.loadError(loadError) }))
	}

	override fun attach(view: IToDoFilterView) {
		this.view = view
		subscriptions = CompositeSubscription()
	}

	override fun detach() {
		// Cancelling first stops a pending result from reaching the view before it is cleared.
		unsubscribe()
		view = null
	}

	private fun unsubscribe() = RxUtils.unsubscribeSafely(subscriptions)
}
