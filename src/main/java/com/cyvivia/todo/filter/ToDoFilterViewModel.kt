package com.cyvivia.todo.filter

import com.cyvivia.model.ShowFilter

/**
 * Mutable filter state; the presenter shares one instance with the view and updates it in place.
 */
data class ToDoFilterViewModel(
    var tags: List<ShowFilter.TagFilter> = listOf(),
    var includeToday: Boolean = false,
    var includeUpcoming: Boolean = false,
    var includeHidden: Boolean = false,
)
