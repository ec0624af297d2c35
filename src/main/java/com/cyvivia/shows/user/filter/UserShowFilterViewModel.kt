/*
 * Mutable state of the filter screen, filled by the presenter's load and changed in place by its
 * handlers.
 */
package com.cyvivia.shows.user.filter

import com.cyvivia.model.ShowFilter

data class UserShowFilterViewModel(
    var tags: List<ShowFilter.TagFilter> = emptyList(),
    var statuses: List<ShowFilter.StatusFilter> = emptyList(),
    var genres: List<ShowFilter.GenreFilter> = emptyList(),
    var includeWatched: Boolean = false,
    var includeHidden: Boolean = false)
