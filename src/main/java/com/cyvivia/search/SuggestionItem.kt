/*
 * Wraps the two kinds of list entries, so the adapter can choose each row's layout by subtype.
 */
package com.cyvivia.search

import com.cyvivia.data.api.model.RecentSearch
import com.cyvivia.data.api.model.Suggestion

sealed class SuggestionItem {
    data class ShowSuggestionItem(val suggestion: Suggestion) : SuggestionItem()
    data class RecentSearchItem(val recentSearch: RecentSearch) : SuggestionItem()
}
