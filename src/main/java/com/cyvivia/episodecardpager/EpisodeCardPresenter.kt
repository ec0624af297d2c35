/*
 * Presents one episode card. attach stores the view, creates a fresh subscription group and
 * registers on the event bus; detach undoes all three. load fetches the episode and its tags and
 * hands the view one combined view model. The watched toggles, tag add and remove, and tag list
 * loading call use cases whose subscriptions are not tracked and only log their result. createTag
 * parks the episode in pendingEpisode until a TagCreatedEvent from the bus supplies the new tag.
 */
package com.cyvivia.episodecardpager

import android.content.Context
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.unsubscribeSafely
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.event.TagCreatedEvent
import com.cyvivia.domain.usecase.AddEpisodeTag
import com.cyvivia.domain.usecase.GetEpisode
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveEpisodeTag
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

class EpisodeCardPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    private val getEpisode: GetEpisode,
    private val getEpisodeTagsForEpisode: GetEpisodeTagsForEpisode,
    private val markEpisodeWatched: MarkEpisodeWatched,
    private val markEpisodeUnwatched: MarkEpisodeUnwatched,
    private val addEpisodeTag: AddEpisodeTag,
    private val removeEpisodeTag: RemoveEpisodeTag,
    private val getTags: GetTags
) : IPresenter<IEpisodeCardView> {

    /**
     * Null before attach; view is cleared again by detach. load returns silently while either this
     * or subscriptions is null.
     */
    private var view: IEpisodeCardView? = null
    private var subscriptions: CompositeSubscription? = null
    private var pendingEpisode: Episode? = null

    override fun attach(view: IEpisodeCardView) {
        this.view = view
        // A new group on every attach, since an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added to it later.
        this.subscriptions = CompositeSubscription()

        eventBus.registerSafely(this)
    }

    override fun detach() {
        // Ends load work so its callbacks stop before the view reference is dropped.
        subscriptions.unsubscribeSafely()
        view = null

        eventBus.unregisterSafely(this)
    }

    fun load(show: Show, episode: Episode) {
        // Local copies keep the callbacks pointed at the view attached when load was called.
        val view = view ?: return
        val subscriptions = subscriptions ?: return

        // The episode is fetched again by id, and its tags are requested with the fetched
        // episode's id. Each emission of getEpisode yields another view model and another
        // loadFinished call.
        val observable = getEpisode.execute(episode.id)
            .flatMap { episode ->
                getEpisodeTagsForEpisode.execute(episode.id)
                    .flatMap {
                        // Each episode-tag row becomes a Tag from tagId, tag and color, marked
                        // true as applied to this episode. toList gathers them into one list, so
                        // an episode with no tags gives an empty list, not a missing model.
                        Observable.from(it)
                            .map { TagItemViewModel(Tag(it.tagId, it.tag, it.color), true) }
                            .toList()
                    }
                    .map { EpisodeCardViewModel(show, episode, it) }
            }

        subscriptions.add(
            observable.subscribe(
                { view.loadFinished(it) },
                { view.loadError(it) }))
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag changes at once, without waiting for the result, and is cleared again if the
        // call fails. This subscription is not tracked, so detach doesn't stop it.
        episode.watched = true
        markEpisodeWatched.execute(episode.id)
            .subscribe({ Timber.d("Episode with id ${episode.id} marked watched.") },
                {
                    episode.watched = false
                    Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.")
                })
    }

    fun markEpisodeUnwatched(episode: Episode) {
        // Mirrors markEpisodeWatched: the flag is cleared at once and set back to true if the call
        // fails.
        episode.watched = false
        markEpisodeUnwatched.execute(episode.id)
            .subscribe({ Timber.d("Episode with id ${episode.id} marked unwatched.") },
                {
                    episode.watched = true
                    Timber.e(it, "An error occurred while marking episode with id ${episode.id} unwatched.")
                })
    }

    fun selectTags(context: Context, episode: Episode) {
        appNavigator.navigateToEpisodeTags(context, episode)
    }

    fun addTag(episode: Episode, tag: Tag) {
        // The outcome is only logged; the view is not told whether the tag was added.
        addEpisodeTag.execute(episode.id, tag.id)
            .subscribe({ Timber.d("Added tag ${tag.id} to episode ${episode.id} ") },
                { Timber.e(it, "An error occurred while adding tag to episode.") })
    }

    fun removeTag(episode: Episode, tag: Tag) {
        removeEpisodeTag.execute(episode.id, tag.id)
            .subscribe({ Timber.d("Removed tag ${tag.id} from episode ${episode.id}") },
                { Timber.e(it, "An error occurred while removing tag from episode.") })
    }

    fun loadTags(onTagsLoaded: (List<TagItemViewModel>) -> Unit) {
        // first() takes a single emission, so the callback runs at most once. The tags are sorted
        // with String.compareTo, which is case-sensitive: "Zoo" sorts before "apple".
        getTags.execute()
            .first()
            .flatMap { tagList ->
                Observable.from(tagList)
                    .map<TagItemViewModel> { TagItemViewModel(it) }
                    .toSortedList { t1, t2 -> t1.text.compareTo(t2.text) }
            }
            .subscribe { tagList -> onTagsLoaded(tagList) }
    }

    fun displayTag(context: Context, tag: Tag) {
        appNavigator.navigateToTag(context, tag, true)
    }

    fun createTag(episode: Episode, context: Context) {
        // Only one episode waits at a time; a second createTag before the event arrives replaces
        // the first.
        pendingEpisode = episode
        appNavigator.navigateToCreateTag(context)
    }

    fun openInTrakt(show: Show, episode: Episode, context: Context) {
        appNavigator.navigateToEpisodeOnTrakt(context, show, episode)
    }

    fun openInImdb(show: Show, episode: Episode, context: Context) {
        appNavigator.navigateToEpisodeOnImdb(context, episode)
    }

    fun openInTmdb(show: Show, episode: Episode, context: Context) {
        appNavigator.navigateToEpisodeOnTmdb(context, show, episode)
    }

    fun openInTvdb(show: Show, episode: Episode, context: Context) {
        appNavigator.navigateToEpisodeOnTvdb(context, show, episode)
    }

    @Subscribe
    fun onEvent(event: TagCreatedEvent) {
        // Events arrive only while registered, between attach and detach. With no pending episode
        // the event is ignored. Clearing the field stops later tag events from tagging the same
        // episode.
        pendingEpisode?.let {
            addTag(it, event.tag)
            pendingEpisode = null
        }
    }
}
