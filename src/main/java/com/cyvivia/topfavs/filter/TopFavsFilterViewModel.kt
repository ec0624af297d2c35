/*
 * Mutable holder for the status and genre filter lists the presenter edits.
 */
package com.cyvivia.topfavs.filter

import com.cyvivia.model.ShowFilter

data class TopFavsFilterViewModel(
        var statuses: List<ShowFilter.StatusFilter> = emptyList(),
        var genres: List<ShowFilter.GenreFilter> = emptyList()
)
