/*
 * Keeps the set of tag ids whose shows sync to the calendar. loadTags copies the saved ids, map
 * flags each tag as selected or not, and addTag or removeTag edit the ids and write the whole list
 * back to UserPreferences.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

import rx.Observable

class CalendarSyncTagSelectionPresenter
@Inject constructor(
        getTags: GetTags,
        private val analytics: AnalyticsManager,
        private val userPreferences: UserPreferences
) : TagSelectionPresenter(getTags) {

    private var tagIds: MutableList<Long> = ArrayList()

    fun loadTags() {
        // A fresh copy, so the saved preference changes only through the setter calls below.
        tagIds = ArrayList(userPreferences.calendarSyncShowTags)
        load()
    }

    // Emits a single list. For saved ids [3] and tags with ids 1 and 3, the flags come out false
    // and true.
    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> =
            Observable.just(tags).concatMap { Observable.from(tags).map { TagItemViewModel(it, tagIds.contains(it.id)) }.toList() }

    fun addTag(tag: Tag) {
        tagIds.add(tag.id)
        userPreferences.setCalendarSyncShowTags(tagIds)
        analytics.logCalendarSyncShowTagAdded(tag.tag)
    }

    fun removeTag(tag: Tag) {
        tagIds.remove(tag.id)
        userPreferences.setCalendarSyncShowTags(tagIds)
        analytics.logCalendarSyncShowTagRemoved(tag.tag)
    }
}
