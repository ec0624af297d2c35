/*
 * Presenter for a show's details screen. It loads the tags attached to a show, loads every tag
 * sorted by text for the picker, adds or removes show tags, and opens the show or a tag through
 * AppNavigator. `attach` creates the subscription container and registers on the EventBus, and
 * `detach` undoes both. Creating a tag is a two-step flow: `createTag` remembers the show and
 * opens the create-tag screen, and the later TagCreatedEvent attaches the new tag to that show.
 */
package com.cyvivia.showoverview

import android.content.Context

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.event.TagCreatedEvent
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.GetShowTagsForShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.tags.TagItemViewModel

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Observable
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class ShowDetailsPresenter @Inject constructor(private val appNavigator: AppNavigator,
                                               private val eventBus: EventBus,
                                               private val getShowTagsForShow: GetShowTagsForShow,
                                               private val getTags: GetTags,
                                               private val addShowTag: AddShowTag,
                                               private val removeShowTag: RemoveShowTag) : IPresenter<IShowDetailsView> {

    /**
     * Set only between `attach` and `detach`, so callbacks arriving outside that window are
     * dropped through the null-safe calls.
     */
    private var view: IShowDetailsView? = null

    /**
     * Created in `attach` and cancelled in `detach`, so it only tracks `loadShowTags` work for the
     * current view.
     */
    private var subscriptions: CompositeSubscription? = null

    // Show that receives the next tag created through the create-tag screen
    private var pendingShow: Show? = null

    fun loadShowTags(showId: Long) {
        // Before `attach`, `subscriptions` is null, so the safe call skips its argument and the
        // query never starts. Each stored row becomes a Tag from its `tagId`, `tag` and `color`,
        // flagged `true` because it is already on the show.
        subscriptions?.add(getShowTagsForShow.execute(showId)
                .flatMap { tags ->
                    Observable.from(tags)
                            .map { TagItemViewModel(Tag(it.tagId, it.tag, it.color), true) }
                            .toList()
                }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }
                ))
    }


    fun displayTag(context: Context, tag: Tag) {
        appNavigator.navigateToTag(context, tag, false)
    }

    fun openInImdb(context: Context, show: Show) {
        appNavigator.navigateToShowOnImdb(context, show)
    }

    fun openInTrakt(context: Context, show: Show) {
        appNavigator.navigateToShowOnTrakt(context, show)
    }

    fun openInTvdb(context: Context, show: Show) {
        appNavigator.navigateToShowOnTvdb(context, show)
    }

    fun openInTmdb(context: Context, show: Show) {
        appNavigator.navigateToShowOnTmdb(context, show)
    }

    fun addTag(show: Show, tag: Tag) {
        // This subscription is not added to `subscriptions`, so `detach` does not cancel it, and
        // the result is only logged.
        addShowTag.execute(show.id, tag.id).subscribe({
            Timber.d("Added tag ${tag.id} to show ${show.id} ")
        }, {
            Timber.e(it, "An error occurred while adding tag to show.")
        })
    }

    fun removeTag(show: Show, tag: Tag) {
        removeShowTag.execute(show.id, tag.id).subscribe({
            Timber.d("Removed tag ${tag.id} from show ${show.id}")
        }, {
            Timber.e(it, "An error occurred while removing tag from show.")
        })
    }

    fun loadTags(onTagsLoaded: (result: List<TagItemViewModel>) -> Unit) {
        // `first()` takes the current tag list once, so `onTagsLoaded` runs at most one time per
        // call. The sort uses `String.compareTo`, which is case-sensitive, so "Zed" comes before
        // "apple".
        getTags.execute()
                .first()
                .flatMap { tags ->
                    Observable.from(tags)
                            .map { TagItemViewModel(it) }
                            .toSortedList { a, b -> a.text.compareTo(b.text) }
                }
                .subscribe({ onTagsLoaded(it) }, {
                    Timber.e(it, "An error occurred while loading tags.")
                })
    }

    fun createTag(show: Show, context: Context) {
        // Stored before navigating so that `onEvent` knows which show should receive the tag
        // created on the next screen.
        pendingShow = show
        appNavigator.navigateToCreateTag(context)
    }

    override fun attach(view: IShowDetailsView) {
        this.view = view
        subscriptions = CompositeSubscription()
        eventBus.registerSafely(this)
    }

    override fun detach() {
        this.view = null
        unsubscribe()
        eventBus.unregisterSafely(this)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    //region EVENT BUS
    @Subscribe
    fun onEvent(event: TagCreatedEvent) {
        // Runs only while a `createTag` request is pending. Clearing `pendingShow` afterwards
        // stops a later tag creation from being added to the same show again.
        pendingShow?.let {
            addTag(it, event.tag)
            pendingShow = null
        }
    }
    //endregion
}
