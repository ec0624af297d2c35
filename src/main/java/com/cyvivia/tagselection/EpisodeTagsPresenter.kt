/*
 * Loads one episode's tag list and adds or removes tags on it. loadTags stores the episode and
 * calls the inherited load, which runs the fetched tags through map to mark the ones already on
 * the episode. attach keeps an episode-typed view reference so add results can be reported back.
 */
package com.cyvivia.tagselection

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddEpisodeTag
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveEpisodeTag
import com.cyvivia.tags.TagItemViewModel

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class EpisodeTagsPresenter @Inject constructor(private val getEpisodeTagsForEpisode: GetEpisodeTagsForEpisode,
                                               getTags: GetTags,
                                               private val addEpisodeTag: AddEpisodeTag,
                                               private val removeEpisodeTag: RemoveEpisodeTag)
  : TagSelectionPresenter(getTags) {

  private var episode: Episode? = null
  private var view: IEpisodeTagsView? = null

  fun loadTags(episode: Episode) {
    this.episode = episode
    load()
  }

  override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
    // loadTags must run first or the !! throws. first() takes only the first emission of episode
    // tags. Each tag then becomes a view model flagged by episodeHasTag, and the list is sorted by
    // text. For example, tags "b" and "a" with an episode tag for "a" give [a selected, b
    // unselected].
    return getEpisodeTagsForEpisode.execute(episode!!.id)
        .first()
        .concatMap { episodeTags ->
          Observable.from(tags)
              .map {
                TagItemViewModel(it, episodeHasTag(it, episodeTags))
              }
              .toSortedList { lhs, rhs ->
                lhs.text.compareTo(rhs.text)
              }
        }
  }

  internal fun episodeHasTag(tag: Tag, episodeTags: List<EpisodeTag>): Boolean {
    return episodeTags.any { it.tagId == tag.id }
  }

  override fun attach(view: ITagSelectionView) {
    super.attach(view)
    // The cast throws unless the attached view is an IEpisodeTagsView.
    this.view = view as IEpisodeTagsView
  }

  override fun detach() {
    super.detach()
    view = null
  }

  fun addEpisodeTag(episodeId: String, tagId: Long) {
    addEpisodeTag.execute(episodeId, tagId)
        .subscribe({
          Timber.d("Successfully added episode tag.")
          // After detach, view is null and a late success is only logged.
          view?.onEpisodeTagAdded()
        }, {
          Timber.e(it, "An error occurred while adding episode tag.")
        })
  }

  fun removeEpisodeTag(episodeId: String, tagId: Long) {
    removeEpisodeTag.execute(episodeId, tagId)
        .subscribe({
          Timber.d("Successfully removed episode tag.")
        }, {
          Timber.e(it, "An error occurred while removing episode tag.")
        })
  }
}
