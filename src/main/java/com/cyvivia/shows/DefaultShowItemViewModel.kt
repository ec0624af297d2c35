/*
 * Wraps one Show as a data-bound row model. Null network, poster and genre values become empty
 * strings, and the year status and genre text are computed lazily on first read.
 */
package com.cyvivia.shows

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.cyvivia.BR
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.extensions.genreString
import com.cyvivia.data.extensions.yearStatus

open class DefaultShowItemViewModel(val show: Show) : BaseObservable(), IShowItem {
    open val hidden = false
    open val title = show.title
    open val subtitle = ""
    open val caption1 = show.network ?: ""
    open val overline by lazy { show.yearStatus() }
    open val caption2 by lazy { show.genreString() ?: "" }
    val posterUrl = show.posterUrl ?: ""

    @get:Bindable
    var isFavorite: Boolean = show.favorite
        set(value) {
            // Notifies bound views of the new value.
            field = value
            notifyPropertyChanged(BR.favorite)
        }
}
