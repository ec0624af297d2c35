/*
 * Connects a tagged-shows screen to the show use cases. It loads the shows for a tag and sorts
 * them into item view models, and it passes on tag, favorite and watched changes. Only the load is
 * kept in a CompositeSubscription and reported to the view; the other calls keep no handle and
 * mostly just log. The view is held from attach to detach, and detach also cancels a pending load.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.view.View
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.GetShowsByTag
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITaggedShowsView
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class TaggedShowsPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val getShowsByTag: GetShowsByTag,
    private val addShowTag: AddShowTag,
    private val removeShowTag: RemoveShowTag,
    private val removeFavorite: RemoveFavorite,
    private val addFavorite: AddFavorite,
    private val markEpisodeWatched: MarkEpisodeWatched
) : IPresenter<ITaggedShowsView> {
    private var subscriptions: CompositeSubscription? = null
    private var view: ITaggedShowsView? = null

    fun loadShows(tag: Tag) {
        view?.loadStarted()
        // Cancels any earlier load before replacing the composite, so a slower result for a
        // previous tag cannot reach the view after a newer request.
        unsubscribe()
        subscriptions = CompositeSubscription()
        // Each emitted list is split into single shows, wrapped, then collected into its own list
        // sorted by sortTitle, so titles "b","a" arrive as "a","b", with one loadFinished per
        // emission.
        subscriptions?.add(getShowsByTag.execute(tag)
            .flatMap { listPair -> Observable.from(listPair)
            .map { show -> ShowItemViewModel(show) }
            .toSortedList { show1, show2 -> show1.show!!.sortTitle.compareTo(show2.show!!.sortTitle) } }
            .subscribe({ shows -> view?.loadFinished(shows) }, { error -> view?.loadError(error) }))
    }

    fun addTag(tag: Tag, show: Show) {
        addShowTag.execute(show.id, tag.id).subscribe({
            Timber.d("${tag.tag} was added to ${show.title}")
        }, {
            Timber.e(it, "An error occurred while adding ${tag.tag} to ${show.title}")
        })
    }

    fun removeTag(tag: Tag, show: Show) {
        removeShowTag.execute(show.id, tag.id).subscribe({
            Timber.d("${tag.tag} was removed from ${show.title}")
            // Only removal notifies the view, so it can drop the show from this tag's list; adding
            // a tag only logs.
            view?.onTagRemovedFromShow(tag, show)
        }, {
            Timber.e(it,"An error occurred while removing ${tag.tag} from ${show.title}")
        })
    }

    fun removeFavorite(show: Show) {
        // The flag changes before the call and is not restored on error, so the in-memory show
        // reflects the request whatever the outcome.
        show.favorite = false
        removeFavorite.execute(show.id).subscribe({
            Timber.d("${show.title} was removed from favorites.")
        }, {
            Timber.e(it,"An error occurred while removing ${show.title} from favorites.")
        })
    }

    fun addFavorite(show: Show) {
        show.favorite = true
        addFavorite.execute(show.id).subscribe({
            Timber.d("${show.title} was added to favorites.")
        }, {
            Timber.e(it,"An error occurred while adding ${show.title} to favorites.")
        })
    }

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
    }

    fun markEpisodeWatched(episode: Episode) {
        episode.watched = true
        markEpisodeWatched.execute(episode.id).subscribe({
            Timber.d("Episode with id ${episode.id} marked watched.")
        }, {
            Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.")
        })
    }

    override fun attach(view: ITaggedShowsView) {
        this.view = view
    }

    override fun detach() {
        // Clearing the view first turns any callback still in flight, such as removeTag's, into a
        // no-op.
        this.view = null
        unsubscribe()
    }

    fun destroy() = detach()

    /**
     * Passes the current composite, which is null before the first load, to RxUtils.
     */
    private fun unsubscribe() = RxUtils.unsubscribeSafely(subscriptions)
}
