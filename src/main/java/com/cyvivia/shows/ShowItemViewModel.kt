/*
 * Wraps an optional Show as one list row; a null show makes the row an ad through AdViewModel.
 * Display strings are derived from the show with empty or null fallbacks. Some are computed at
 * construction, and started and genres are computed on first access. isFavorite is the one
 * mutable, bindable property. Equality uses only the ad flag and show id, so ShowItemDiffCallback
 * matches rows by show.
 */
package com.cyvivia.shows

import android.text.format.DateFormat

import androidx.databinding.Bindable

import com.cyvivia.BR
import com.cyvivia.R
import com.cyvivia.ads.AdViewModel
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.extensions.genreString
import com.cyvivia.extensions.string
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.presentation.util.ShowDisplayUtils

import java.util.TimeZone

class ShowItemViewModel(
    val show: Show? = null,
    val showEpisode: Boolean = false,
    showHiddenOverlay: Boolean = false
) : AdViewModel(show == null) {

    @get:Bindable
    var isFavorite: Boolean = show?.favorite ?: false
        set(favorite) {
            field = favorite
            // data binding id of the favorite property
            notifyPropertyChanged(BR.favorite)
        }

    /**
     * True only when the show is explicitly disabled and the overlay was requested; a null show
     * gives false.
     */
    val hidden = show?.showsEnabled == false && showHiddenOverlay

    val showId = show?.id ?: 0L
    val title = show?.title ?: ""
    val nextEpisode = show?.nextEpisode

    val posterUrl: String? = show?.posterUrl ?: ""

    val started by lazy {
        show?.started?.let {
            // A zero timestamp is treated as no start date and yields an empty string.
            if (it.time != 0L) {
                DateFormat.format("yyyy", it).toString()
            } else null
        } ?: ""
    }

    val genres by lazy { show?.genreString() }

    val status = show?.status
    /**
     * For example, status "Ended" with airs text "Mon 20:00" gives "Ended • Mon 20:00". An empty
     * airs text gives the status alone, and a null status gives the airs text alone.
     */
    val subtext1: String? = if (status != null) status + (getAirsText()?.let { if (it.isNotEmpty()) " \u2022 " + getAirsText() else "" } ?: "")
    else getAirsText()

    fun getAirsText() = show?.let {
        // Uses the device's current default time zone on every call.
        val tz = TimeZone.getDefault()
        ShowDisplayUtils.getAirsText(it, tz.id, tz.useDaylightTime())
    }

    fun getSubtext2() = if (showEpisode) show?.nextEpisode?.let {
        EpisodeDisplayUtils.getFormattedEpisodeTitle(it, 0)
    } else genres

    fun getSubtext3() = if (showEpisode)
        show?.nextEpisode?.let { EpisodeDisplayUtils.getEpisodeRelativeTime(it) } ?: "No more episodes"
    else show?.rating?.let {
        // For example, "8.5" becomes "8.5/10", while a blank value or "0.0" uses the placeholder.
        // A null rating returns null.
        if (it.isNotBlank() && it != "0.0") "$it/10"
        else string(R.string.no_rating_placeholder)
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass != javaClass -> false
        else -> {
            other as ShowItemViewModel
            isAd == other.isAd &&
                showId == other.showId
        }
    }

    override fun hashCode(): Int {
        var result = isAd.hashCode()
        result = 31 * result + showId.hashCode()
        return result
    }
}
