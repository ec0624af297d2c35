/*
 * Creates or edits a tag, reports the outcome to the attached view and logs success to analytics.
 * Both paths take the first result, wait one second, then switch to the main thread before
 * touching the view.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.CreateTag
import com.cyvivia.domain.usecase.UpdateTag
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.view.ICreateTagView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

class CreateEditTagPresenter @Inject constructor(
        private val createTag: CreateTag,
        private val updateTag: UpdateTag,
        private val analytics: AnalyticsManager
) {

    /**
     * Read when each result arrives, not when the request starts.
     */
    private var view: ICreateTagView? = null

    fun createTag(tag: String, color: String) {
        createTag.execute(tag, color)
                .first()
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { createdTag ->
                            view?.tagCreated(createdTag)
                            // Logged even if detach ran during the delay and the view call above
                            // was skipped.
                            analytics.logTagCreated(createdTag)
                        },
                        { throwable -> view?.tagCreateError(throwable) }
                )
    }

    fun updateTag(tagId: Long, tag: String, color: String) {
        // If the use case completes without a value, first() emits an error, which reaches
        // tagUpdateError.
        updateTag.execute(tagId, tag, color)
                .first()
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { updatedTag ->
                            view?.tagUpdated(updatedTag)
                            analytics.logTagEdited(updatedTag)
                        },
                        { throwable -> view?.tagUpdateError(throwable) }
                )
    }

    fun attach(view: ICreateTagView) {
        this.view = view
    }

    fun detach() {
        view = null
    }
}
