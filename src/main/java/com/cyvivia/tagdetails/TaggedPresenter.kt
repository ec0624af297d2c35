/*
 * Lets a tag screen delete or edit its tag and passes tag updates posted on the EventBus on to the
 * view. attach stores the view, creates a new CompositeSubscription and registers for events.
 * detach undoes all three steps, so each attach must be followed by a detach before the next
 * attach.
 */
package com.cyvivia.tagdetails

import android.content.Context

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.event.TagUpdatedEvent
import com.cyvivia.domain.usecase.DeleteTag
import com.cyvivia.navigation.AppNavigator

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class TaggedPresenter @Inject constructor(private val appNavigator: AppNavigator, private val deleteTag: DeleteTag, private val eventBus: EventBus) {
    private var subscriptions: CompositeSubscription?= null
    private var view: ITaggedView? = null

    fun deleteTag(tag: Tag) {
        // Before the first attach, subscriptions is null and the safe call skips the argument, so
        // the deletion never starts. After detach, the composite is already unsubscribed, and
        // RxJava 1 unsubscribes anything added to it right away.
        subscriptions?.add(deleteTag.execute(tag.id).subscribe({ view?.onTagDeleted(tag) },
                { e -> Timber.e(e, "An error occurred while deleting tag ${tag.id}.") }))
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
     * Events are delivered on the main thread, so the view can be updated directly; they arrive
     * only while the presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTagUpdatedEvent(event: TagUpdatedEvent) {
        view?.onTagUpdated(event.tag)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
