/*
 * Shows the episodes that carry one tag and handles per-episode actions for that list.
 * loadEpisodes fetches the tagged episodes and wraps each in a TaggedEpisodeItemViewModel with the
 * episode number format from user preferences. It then sorts them, marks which rows show a show
 * title, and passes the list to the attached view. The tag and watched-state methods start use
 * cases and log the outcome; only tag removal also calls back to the view. Callbacks reach the
 * view only between attach and detach, and detach also cancels the current load.
 */
package com.cyvivia.tagdetails

import android.content.Context

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddEpisodeTag
import com.cyvivia.domain.usecase.GetEpisodesByTag
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveEpisodeTag
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.user.UserPreferences

import java.util.Collections

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class TaggedEpisodesPresenter @Inject constructor(private val appNavigator: AppNavigator, val userPreferences: UserPreferences, private val getEpisodesByTag: GetEpisodesByTag, private val addEpisodeTag: AddEpisodeTag, private val removeEpisodeTag: RemoveEpisodeTag, private val markEpisodeWatched: MarkEpisodeWatched, private val markEpisodeUnwatched: MarkEpisodeUnwatched) : IPresenter<ITaggedEpisodesView> {
    /**
     * Holds only the subscription of the latest loadEpisodes call; each load replaces it.
     */
    private var subscriptions: CompositeSubscription? = null
    private var view: ITaggedEpisodesView? = null

    fun loadEpisodes(tag: Tag) {
        view?.loadStarted()

        // Cancelling the earlier load first stops a slower, older result from replacing the new
        // list in the view.
        unsubscribe()
        val subscription = CompositeSubscription()
        subscriptions = subscription

        subscription.add(getEpisodesByTag.execute(tag).flatMap { episodes ->
            Observable.from(episodes).map({ episode -> TaggedEpisodeItemViewModel(episode, Integer.valueOf(userPreferences.getEpisodeNumberFormatObservable().get()!!)) }).toList()
        }.map {
            Collections.sort(it, TaggedEpisodeItemViewModel.SHOW_TITLE_TOTAL_EPISODE_NUM_ASC)

            // Calculate which items should have their show title visible
            it.forEachIndexed { index, taggedEpisodeItemViewModel ->
                if (index == 0) {
                    taggedEpisodeItemViewModel.isShowTitleVisible = true
                } else {
                    // Only neighbouring rows are compared, so a title is shown on the first row of
                    // each run of equal showTitle values; for titles A, A, B the flags are true,
                    // false, true.
                    val visible = it[index - 1].episode.showTitle != taggedEpisodeItemViewModel.episode.showTitle
                    taggedEpisodeItemViewModel.isShowTitleVisible = visible
                }
            }

            it
        }.subscribe({
            view?.loadFinished(it)
        }, {
            view?.loadError(it)
        }))
    }

    fun addTag(tag: Tag, episode: Episode) {
        // This subscription is not kept in subscriptions, so detach does not cancel it; success
        // and failure are only logged.
        addEpisodeTag.execute(episode.id, tag.id).subscribe({ Timber.d("${tag.tag} was added to ${episode.id}") }, { Timber.e(it, "An error occurred while adding ${tag.tag} to ${episode.id}") })
    }

    fun removeTag(tag: Tag, episode: Episode) {
        removeEpisodeTag.execute(episode.id, tag.id).subscribe({
            Timber.d("${tag.tag} was removed from ${episode.id}")
            // With view?., the notification is dropped if the view detached before the removal
            // finished.
            view?.onTagRemovedFromEpisode(tag, episode)
        }, { Timber.e(it, "An error occurred while removing ${tag.tag} from ${episode.id}") })
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is changed on the in-memory episode before the request runs and stays changed
        // if the request fails; the failure is only logged.
        episode.watched = true
        markEpisodeWatched.execute(episode.id).subscribe({ Timber.d("Episode ${episode.id} marked watched") }, { Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.") })
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // Same pattern as markEpisodeWatched: local flag first, then an untracked request whose
        // result is only logged.
        episode.watched = false
        markEpisodeUnwatched.execute(episode.id).subscribe({ Timber.d("Episode ${episode.id} marked unwatched") }, { Timber.e(it, "An error occurred while marking episode with id ${episode.id} unwatched.") })
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode)
    }

    override fun attach(view: ITaggedEpisodesView) {
        this.view = view
    }

    override fun detach() {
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
