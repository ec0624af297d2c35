/*
 * Keeps the ids of tags chosen for calendar sync, marks those tags selected in the list, and saves
 * changes to user preferences. loadTags copies the stored ids into tagIds before the base load
 * runs, so map sees the current selection. addTag and removeTag change tagIds, write the whole
 * list back and log the change.
 */
package com.cyvivia.calendarsync

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.tagselection.TagSelectionPresenter
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.Observable

class CalendarSyncTagSelectionPresenter @Inject constructor(
        getTags: GetTags,
        private val analytics: AnalyticsManager,
        private val userPreferences: UserPreferences): TagSelectionPresenter(getTags)
{
    internal var tagIds: MutableList<Long> = mutableListOf()

    fun loadTags() {
        // A mutable copy, so addTag and removeTag change this list until they write it back.
        tagIds = userPreferences.calendarSyncShowTags.toMutableList()
        load()
    }

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
        return Observable.just(tags).concatMap {
            Observable.from(tags)
                    .map {
                        TagItemViewModel(it, tagIds.contains(it.id))
                    }
                    .toSortedList { model, model1 ->
                        model.text.compareTo(model1.text)
                    }
        }
    }

    fun addTag(tag: Tag) {
        tagIds.add(tag.id)
        userPreferences.calendarSyncShowTags = tagIds
        analytics.logCalendarSyncShowTagAdded(tag.tag)
    }

    fun removeTag(tag: Tag) {
        // remove drops only the first matching id.
        tagIds.remove(tag.id)
        userPreferences.calendarSyncShowTags = tagIds
        analytics.logCalendarSyncShowTagRemoved(tag.tag)
    }
}
