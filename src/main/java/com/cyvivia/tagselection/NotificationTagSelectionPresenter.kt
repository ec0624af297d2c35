/*
 * Keeps the set of tag ids chosen for episode notifications in step with user preferences and
 * builds the list of tag rows for the picker. loadTags copies the saved ids into tagIds and then
 * triggers the base class load, whose map call marks each tag as selected if its id is in tagIds.
 * addTag and removeTag change tagIds, save it back to preferences, and log the change to
 * analytics.
 */
package com.cyvivia.tagselection

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.Observable

class NotificationTagSelectionPresenter @Inject constructor(getTags: GetTags,
                                                            private val analytics: AnalyticsManager,
                                                            private val userPreferences: UserPreferences)
    : TagSelectionPresenter(getTags) {

    internal var tagIds: MutableList<Long> = mutableListOf()

    fun loadTags() {
        // Copies the saved ids into a new ArrayList so later add and remove calls change only this
        // presenter's list until it is written back.
        tagIds = ArrayList(userPreferences.episodeNotificationShowTags)
        load()
    }

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
        // The emitted value is ignored and the captured tags are used, so one sorted list is
        // emitted per call; String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
        return Observable.just(tags)
                .concatMap { _ ->
                    Observable.from(tags)
                            .map {
                                TagItemViewModel(it, tagIds.contains(it.id))
                            }
                            .toSortedList { o1, o2 ->
                                o1.text.compareTo(o2.text)
                            }
                }
    }

    fun addTag(tag: Tag) {
        tagIds.add(tag.id)
        // The whole list is written back on each change, so the saved setting matches tagIds after
        // every add or remove.
        userPreferences.episodeNotificationShowTags = tagIds

        analytics.logEpisodeNotificationsShowTagAdded(tag.tag)
    }

    fun removeTag(tag: Tag) {
        tagIds.remove(tag.id)
        userPreferences.episodeNotificationShowTags = tagIds

        analytics.logEpisodeNotificationsShowTagRemoved(tag.tag)
    }
}
