/*
 * Pairs a show with a click callback, so a row click passes that show to the handler supplied by
 * the list's owner.
 */
package com.cyvivia.presentation.feature.showpreferences

import com.cyvivia.data.api.model.Show

class ShowPreferencesItemViewModel(val show: Show, private val onClicked: ((Show) -> Unit)) {

    fun onClicked() {
        onClicked.invoke(show)
    }
}
