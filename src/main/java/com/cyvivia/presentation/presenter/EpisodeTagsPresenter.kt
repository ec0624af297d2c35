/*
 * Builds the tag selection list for one episode, marking the tags already applied to it, and adds
 * or removes episode tags. loadTags stores the episode before calling the inherited load, and the
 * overridden map reads that stored episode, so map relies on loadTags having run first. attach
 * narrows the view to IEpisodeTagsView so that added tags can be reported back, and detach clears
 * it.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddEpisodeTag
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveEpisodeTag
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.view.IEpisodeTagsView
import com.cyvivia.presentation.view.ITagSelectionView

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class EpisodeTagsPresenter @Inject constructor(
        private val getEpisodeTagsForEpisode: GetEpisodeTagsForEpisode,
        getTags: GetTags,
        private val addEpisodeTag: AddEpisodeTag,
        private val removeEpisodeTag: RemoveEpisodeTag) : TagSelectionPresenter(getTags) {
    private var view: IEpisodeTagsView? = null
    private var episode: Episode? = null

    fun loadTags(episode: Episode) {
        this.episode = episode;
        load()
    }

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
        // Throws if loadTags hasn't set the episode. Only the first emission of the episode's tags
        // is used, so later updates don't rebuild the list. Each tag becomes a view model flagged
        // as applied when an episode tag has its id: tags 1, 2 and 3 with one episode tag of tagId
        // 2 give false, true, false.
        return getEpisodeTagsForEpisode.execute(episode!!.id)
                .first() // Get the tags for the episode.
                .concatMap { showTags ->
                    // Map tag item view models to track applied tags.
                    Observable.from(tags)
                            .map { TagItemViewModel(it, episodeHasTag(it, showTags)) }
                            .toList()
                }
    }

    /**
     * An empty list gives false, and duplicate entries don't change the result.
     */
    internal fun episodeHasTag(tag: Tag, episodeTags: List<EpisodeTag>): Boolean {
        return episodeTags.any { it.tagId == tag.id }
    }

    override fun attach(view: ITagSelectionView) {
        super.attach(view)
        // The cast throws if the view isn't an IEpisodeTagsView. By then the base attach has
        // already run.
        this.view = view as IEpisodeTagsView
    }

    override fun detach() {
        super.detach()
        this.view = null
    }

    fun addEpisodeTag(episodeId: String, tagId: Long) {
        // The subscription isn't kept, so detach doesn't cancel it. The null-safe call covers a
        // result that arrives after detach.
        addEpisodeTag.execute(episodeId, tagId)
                .subscribe(// Cool.
                        {
                            Timber.d("Successfully added episode tag.")
                            view?.onEpisodeTagAdded()
                        },
                        // Oops.
                        { e -> Timber.e(e, "An error occurred while adding episode tag.") })
    }

    fun removeEpisodeTag(episodeId: String, tagId: Long) {
        // Unlike add, success here is only logged and the view isn't told.
        removeEpisodeTag.execute(episodeId, tagId)
                .subscribe(// Cool.
                        { Timber.d("Successfully removed episode tag.") },
                        // Oops.
                        { e -> Timber.e(e, "An error occurred while removing episode tag.") })
    }

}
