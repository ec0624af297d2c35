/*
 * Presents the shows that carry one tag and carries out the per-show actions picked from their
 * context menu. A view attaches, which also registers the presenter on the event bus. loadShows
 * then fetches the tag's shows, wraps each one in a view model, sorts them by sort title and hands
 * the list to the view. Menu choices arrive as bus events and are routed to the tag, favorite,
 * preference, navigation or watched-episode methods, which mostly run a use case and log the
 * outcome. detach drops the view, leaves the bus and cancels the pending load.
 */
package com.cyvivia.tagdetails

import android.content.Context
import android.view.View

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.GetShowsByTag
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.DefaultShowItemViewModel
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * A [IPresenter] that handles loading shows for a specific tag.
 */
class TaggedShowsPresenter @Inject constructor(
        private val appNavigator: AppNavigator,
        private val analytics: AnalyticsManager,
        private val eventBus: EventBus,
        private val getShowsByTag: GetShowsByTag,
        private val addShowTag: AddShowTag,
        private val removeShowTag: RemoveShowTag,
        private val removeFavorite: RemoveFavorite,
        private val addFavorite: AddFavorite,
        private val markEpisodeWatched: MarkEpisodeWatched) : IPresenter<ITaggedShowsView> {

    /**
     * Null while no view is attached; every callback reaches it with a safe call, so results that
     * arrive after detach are dropped.
     */
    private var view: ITaggedShowsView? = null
    /**
     * Holds only the current load subscription; the action methods below subscribe without adding
     * to it.
     */
    private var subscriptions: CompositeSubscription? = null

    fun loadShows(tag: Tag) {
        view?.loadStarted()

        // Cancels any earlier load first, so an older, slower result cannot overwrite the list for
        // the tag requested now.
        unsubscribe()

        subscriptions = CompositeSubscription()
        subscriptions?.add(getShowsByTag.execute(tag)
                .flatMap { shows ->
                    Observable.from(shows)
                            .map {
                                // Each emitted list is expanded into items, wrapped, and collected
                                // back into one list sorted ascending by sortTitle; for sort
                                // titles B and A the view receives A then B.
                                DefaultShowItemViewModel(it)
                            }
                            .toSortedList() { viewModel1, viewModel2 ->
                                viewModel1.show.sortTitle.compareTo(viewModel2.show.sortTitle)
                            }
                }
                .subscribe({ viewModels ->
                    view?.loadFinished(viewModels)
                }, { error ->
                    view?.loadError(error)
                }))
    }

    fun addTag(tag: Tag, show: Show) {
        addShowTag.execute(show.id, tag.id)
                .subscribe({
                    Timber.d("${tag.tag} was added to ${show.title}")
                }, { error ->
                    Timber.e(error, "An error occurred while adding ${tag.tag} to ${show.title}")
                })
    }

    fun removeTag(tag: Tag, show: Show) {
        removeShowTag.execute(show.id, tag.id)
                .subscribe({
                    Timber.d("${tag.tag} was removed from ${show.title}")
                    // Only tag removal notifies the view, so the screen can drop the show from
                    // this tag's list; adding a tag only logs.
                    view?.onTagRemovedFromShow(tag, show)
                }, { error ->
                    Timber.e(error, "An error occurred while removing ${tag.tag} from ${show.title}")
                })
    }

    fun removeFavorite(show: Show) {
        // The flag is changed on the model before the use case runs and is left as it is if the
        // call fails.
        show.favorite = false
        removeFavorite.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} was removed from favorites.")
                    analytics.logTaggedShowMoreRemoveFavoriteSelected(show.id)
                }, { error ->
                    Timber.e(error, "An error occurred while removing ${show.title} from favorites.")
                })
    }

    fun addFavorite(show: Show) {
        show.favorite = true
        addFavorite.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} was added to favorites.")
                    analytics.logTaggedShowMoreAddFavoriteSelected(show.id)
                }, { error ->
                    Timber.e(error, "An error occurred while adding ${show.title} to favorites.")
                })
    }

    /**
     * Runs on the main thread, as the bus is told, so the navigator and view can be touched
     * directly; it is delivered only between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMenuOptionClickedEvent(event: ShowMenuOptionClickedEvent) {
        // Only handle menu events opened from the tagged shows screen
        if (event.requestCode == Constants.REQUEST_TAGGED_SHOW_CONTEXT_MENU) {
            // Options not listed here fall to the empty else branch and are ignored.
            when (event.option) {
                ShowMenuOption.MANAGE_TAGS -> selectTags(event.context, event.show)
                ShowMenuOption.ADD_TO_FAVORITES -> addFavorite(event.show)
                ShowMenuOption.REMOVE_FROM_FAVORITES -> removeFavorite(event.show)
                ShowMenuOption.SHOW_PREFERENCES -> displayShowPreferences(event.context, event.show)
                // Does nothing when the show has no next episode.
                ShowMenuOption.MARK_NEXT_WATCHED -> event.show.nextEpisode?.let { markEpisodeWatched(it) }
                else -> {
                }
            }
        }
    }

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
        analytics.logTaggedShowMoreTagsSelected(show.id)
    }

    fun markEpisodeWatched(episode: Episode) {
        // Set locally before the use case runs, like the favorite flag above.
        episode.watched = true
        markEpisodeWatched.execute(episode.id)
                .subscribe({
                    Timber.d("Episode with id ${episode.id} marked watched.")
                }, { error ->
                    Timber.e(error, "An error occurred while marking episode with id ${episode.id} watched.")
                })
    }

    override fun attach(view: ITaggedShowsView) {
        this.view = view
        // Registration is what lets onShowMenuOptionClickedEvent receive menu events; detach
        // undoes it.
        eventBus.registerSafely(this)
    }

    override fun detach() {
        this.view = null
        eventBus.unregisterSafely(this)
        unsubscribe()
    }

    fun destroy() {
        // Same teardown as detach: view cleared, bus unregistered, load cancelled.
        detach()
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

}
