/*
 * Loads the episodes that carry a tag, turns them into item view models sorted by show and episode
 * number, and passes them to the attached view. It also adds and removes tags, changes an
 * episode's watched flag and opens an episode screen. attach sets the view and detach clears it,
 * and each callback reaches the view through a null-safe call. Only the load stream is kept in the
 * subscription set; tag and watched changes are subscribed without being stored.
 */
package com.cyvivia.presentation.presenter

import android.content.Context

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddEpisodeTag
import com.cyvivia.domain.usecase.GetEpisodesByTag
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveEpisodeTag
import com.cyvivia.presentation.model.TaggedEpisodeItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITaggedEpisodesView

import java.util.Collections

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class TaggedEpisodesPresenter @Inject constructor(private val appNavigator: AppNavigator,
         internal val userPreferences: UserPreferences,
         private val getEpisodesByTag: GetEpisodesByTag,
         private val addEpisodeTag: AddEpisodeTag,
         private val removeEpisodeTag: RemoveEpisodeTag,
         private val markEpisodeWatched: MarkEpisodeWatched,
         private val markEpisodeUnwatched: MarkEpisodeUnwatched
) : IPresenter<ITaggedEpisodesView> {
    /**
     * Holds only the current loadEpisodes stream; it is null until the first load and is replaced
     * by each new load.
     */
    private var subscriptions: CompositeSubscription? = null

    private var view: ITaggedEpisodesView? = null

    fun loadEpisodes(tag: Tag) {
        view?.loadStarted()

        // The earlier set must go to unsubscribe() before the field is overwritten, because after
        // that it can no longer be reached.
        unsubscribe()

        subscriptions = CompositeSubscription()
        // Each emitted list is flattened, mapped to view models, and collected back into one list.
        // The episode number format preference is read and converted to Int once per episode.
        subscriptions?.add(getEpisodesByTag.execute(tag)
                .flatMap { Observable.from(it).map { TaggedEpisodeItemViewModel(it, userPreferences.episodeNumberFormatObservable.get().toInt()) }.toList() }
                .map { taggedEpisodes ->
                    Collections.sort(taggedEpisodes, TaggedEpisodeItemViewModel.SHOW_TITLE_TOTAL_EPISODE_NUM_ASC)

                    // Marks where each show group starts in the sorted list. The first item always
                    // shows its title, and later items show it only when their show title differs
                    // from the previous one, so titles A, A, B give true, false, true. An empty
                    // list skips the loop.
                    for (i in 0..taggedEpisodes.size - 1) {
                        val taggedEpisode = taggedEpisodes[i]
                        if (i == 0) {
                            taggedEpisode.showTitleVisible = true
                        } else {
                            val previousEpisode = taggedEpisodes[i - 1]
                            taggedEpisode.showTitleVisible = previousEpisode.episode.showTitle != taggedEpisode.episode.showTitle
                        }
                    }

                    taggedEpisodes
                }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }))
    }

    fun addTag(tag: Tag, episode: Episode) {
        addEpisodeTag.execute(episode.id, tag.id)
                .subscribe(
                        { Timber.d("${tag.tag} was added to ${episode.id}") },
                        { Timber.e(it, "An error occurred while adding ${tag.tag} to ${episode.id}") }
                )
    }

    fun removeTag(tag: Tag, episode: Episode) {
        removeEpisodeTag.execute(episode.id, tag.id)
                .subscribe(
                        {
                            Timber.d("${tag.tag} was removed from ${episode.id}")
                            // The view hears about the removal only on success; a failure is only
                            // logged.
                            view?.onTagRemovedFromEpisode(tag, episode)
                        },
                        { Timber.e(it, "An error occurred while removing ${tag.tag} from ${episode.id}") }
                )
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag on the passed Episode changes before the use case runs and is not reset if the
        // call fails.
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
                .subscribe(
                        { Timber.d("Episode ${episode.id} marked watched") },
                        { Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.") }
                )
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // The same order as markEpisodeWatched applies: the local flag flips first and stays
        // flipped on error.
        episode.watched = false

        markEpisodeUnwatched.execute(episode.id)
                .subscribe(
                        { Timber.d("Episode ${episode.id} marked unwatched") },
                        { Timber.e(it, "An error occurred while marking episode with id ${episode.id} unwatched.") }
                )
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode, false)
    }

    override fun attach(view: ITaggedEpisodesView) {
        this.view = view
    }

    override fun detach() {
        // The view is cleared first, so a callback still in flight finds no view and does nothing.
        view = null
        unsubscribe()
    }

    fun destroy() {
        detach()
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
