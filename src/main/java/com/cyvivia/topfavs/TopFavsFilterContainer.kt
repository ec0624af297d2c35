/*
 * Frame view that shows the current top-favs status and genre filters as comma-separated text and
 * opens a dialog to edit each one. Construction injects dependencies, inflates the layout and
 * wires the two click targets. Attaching to a window subscribes to both preference streams so the
 * labels follow every change, and detaching drops those subscriptions. Each dialog shown is also
 * logged to analytics.
 */
package com.cyvivia.topfavs

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.databinding.ContainerTopFavsFilterBinding
import com.cyvivia.extensions.fragmentManager
import com.cyvivia.extensions.getString
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class TopFavsFilterContainer : FrameLayout {

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var userPreferences: UserPreferences

    private val binding: ContainerTopFavsFilterBinding

    // The preference subscriptions, made on attach and released on detach.
    private val subscriptions = CompositeSubscription()

    constructor(context: Context) : super(context) {
        // Must run before the preference subscriptions made on attach, which read the lateinit
        // userPreferences.
        TVSFApplication.component().inject(this)

        // Inflated with attach-to-root set to true, so the layout becomes this view's child.
        binding = ContainerTopFavsFilterBinding.inflate(LayoutInflater.from(context), this, true)

        binding.statusesContainer.setOnClickListener { showStatusFilterDialogFragment() }
        binding.genresContainer.setOnClickListener { showGenreFilterDialogFragment() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // An empty list shows a placeholder string. Otherwise two statuses A and B show as "A, B".
        subscriptions.add(userPreferences.getTopFavsStatusFiltersObservable().asObservable().subscribe { statusFilters ->
            binding.statuses.text =
                    if (statusFilters.isEmpty()) getString(R.string.empty_status_filters) else statusFilters.joinToString(", ")
        })

        subscriptions.add(userPreferences.getTopFavsGenreFiltersObservable().asObservable().subscribe { genreFilters ->
            binding.genres.text =
                    if (genreFilters.isEmpty()) getString(R.string.empty_genre_filters) else genreFilters.joinToString(", ")
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // clear, unlike unsubscribe, leaves the container usable, so a later attach can add new
        // subscriptions.
        subscriptions.clear()
    }

    private fun showStatusFilterDialogFragment() {
        TopFavsStatusFilterDialogFragment().show(fragmentManager(), STATUSES)
        analytics.logFilterTopFavsStatusDialogShown()
    }

    private fun showGenreFilterDialogFragment() {
        TopFavsGenreFilterDialogFragment().show(fragmentManager(), GENRES)
        analytics.logFilterTopFavsGenreDialogShown()
    }

    /**
     * Fragment tags under which the status and genre dialogs are shown.
     */
    companion object {
        val STATUSES = "statusDialog"
        val GENRES = "genresDialog"
    }
}
