/*
 * Runs the create and update use cases and reports each outcome to the attached view. Each call
 * keeps only the first emission, holds it back one second, and delivers it on the main thread. A
 * success also goes to analytics. The subscriptions are not stored, so detach only clears the view
 * and later results are dropped silently.
 */
package com.cyvivia.createtag

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.domain.usecase.CreateTag
import com.cyvivia.domain.usecase.UpdateTag
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers

class CreateEditTagPresenter @Inject constructor(
	private val createTag: CreateTag,
	private val updateTag: UpdateTag,
	private val analytics: AnalyticsManager
) {

	private var view: ICreateTagView? = null

	fun createTag(tag: String, color: String) {
		createTag.execute(tag, color)
			.first()
			.delay(1, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				createdTag ->
				view?.tagCreated(createdTag)
				analytics.logTagCreated(createdTag)
			}, {
				view?.tagCreateError(it)
			})
	}

	fun updateTag(tagId: Long, tag: String, color: String) {
		updateTag.execute(tagId, tag, color)
			.first()
			.delay(1, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				updatedTag ->
				view?.tagUpdated(updatedTag)
				analytics.logTagEdited(updatedTag)
			}, {
				view?.tagUpdateError(it)
			})
	}

	fun attach(view: ICreateTagView) {
		this.view = view
	}

	fun detach() {
		view = null
	}
}
