package com.cyvivia.showpreferences

import com.cyvivia.data.api.model.Show

/**
 * ViewModel for a single show preferences list item
 */
class ShowPreferencesItemViewModel(val show: Show, private val onClicked: (Show) -> Unit) {

    /**
     * Forwards this item's show to the handler given at construction.
     */
    fun onClicked() {
        onClicked.invoke(show)
    }
}
