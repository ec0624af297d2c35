/*
 * Deletes tags and opens the tag editor for an attached view, and listens on the EventBus for tag
 * updates so the view can refresh. attach must run before deleteTag, because it sets the view,
 * creates the subscription set and registers for events; detach undoes all three.
 */
package com.cyvivia.presentation.presenter

import android.content.Context

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.event.TagUpdatedEvent
import com.cyvivia.domain.usecase.DeleteTag
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITaggedView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class TaggedPresenter @Inject constructor(private val appNavigator: AppNavigator,
                                          private val deleteTag: DeleteTag,
                                          private val eventBus: EventBus) {
    private var view: ITaggedView? = null
    private var subscriptions: CompositeSubscription? = null

    fun deleteTag(tag: Tag) {
        // Before attach the subscription set is null, so the whole call is skipped, including
        // execute.
        subscriptions?.add(deleteTag.execute(tag.id).subscribe({
            view?.onTagDeleted(tag)
        }, { t -> Timber.e(t, "An error occurred while deleting tag ${tag.id}.") }))
    }

    fun attach(view: ITaggedView) {
        this.view = view
        subscriptions = CompositeSubscription()
        eventBus.register(this)
    }

    fun detach() {
        view = null
        unsubscribe()
        eventBus.unregister(this)
    }

    fun editTag(context: Context, tag: Tag) {
        appNavigator.navigateToEditTag(context, tag)
    }

    /**
     * This is delivered on the main thread, and only while registered, between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTagUpdatedEvent(event: TagUpdatedEvent) {
        view?.onTagUpdated(event.tag)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
