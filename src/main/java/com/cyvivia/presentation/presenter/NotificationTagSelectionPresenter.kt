/*
 * Tracks which tag ids the user has picked for episode notifications and shows each loaded tag as
 * selected or not. loadTags reads the saved ids before the base presenter's load runs, so map sees
 * the current selection. Each add or remove writes the whole id list back to preferences and logs
 * an analytics event.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import javax.inject.Inject
import rx.Observable

class NotificationTagSelectionPresenter @Inject constructor(
    getTags: GetTags,
    private val analytics: AnalyticsManager,
    private val userPreferences: UserPreferences
) : TagSelectionPresenter(getTags) {

    private var tagIds: MutableList<Long> = mutableListOf()

    fun loadTags() {
        // The ids are read again on every call, so changes saved elsewhere are picked up before
        // the tags are mapped.
        tagIds = userPreferences.getEpisodeNotificationShowTags().toMutableList()
        load()
    }

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> =
            Observable.just(tags)
                    .concatMap {
                        // Emits each tag in turn and collects them back into one list. For
                        // example, with saved ids [3] and tags 3 and 5, the tags are marked
                        // selected and not selected.
                        Observable.from(tags)
                                .map { tag -> TagItemViewModel(tag, tagIds.contains(tag.id)) }
                                .toList()
                    }

    fun addTag(tag: Tag) {
        tagIds.add(tag.id)
        // The whole in-memory list is saved after each change, so preferences always match what
        // map uses next.
        userPreferences.setEpisodeNotificationShowTags(tagIds)
        analytics.logEpisodeNotificationsShowTagAdded(tag.tag)
    }

    fun removeTag(tag: Tag) {
        tagIds.remove(tag.id)
        userPreferences.setEpisodeNotificationShowTags(tagIds)
        analytics.logEpisodeNotificationsShowTagRemoved(tag.tag)
    }
}
