/*
 * Shows the current top-favourites status and genre filters as text and opens a dialog to edit
 * each one. The init block injects the preferences and analytics, then wires the two rows so a tap
 * shows the matching dialog through fragmentManager() and logs that it was shown. While the view
 * is attached, two preference observables each fill one text view, and detaching drops both
 * subscriptions.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerTopFavsFilterBinding
import com.cyvivia.fragmentManager
import com.cyvivia.getString
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsGenreFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.TopFavsStatusFilterDialogFragment

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class TopFavsFilterContainer(context: Context?) : FrameLayout(context) {

    // Fragment tags for the filter dialogs
    companion object {
        val STATUSES = "statusDialog"
        val GENRES = "genresDialog"
    }

    /**
     * Inflating with attachToRoot set to true adds the layout as this FrameLayout's only child, so
     * the binding's views are live right away.
     */
    private val binding = ContainerTopFavsFilterBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var analytics: AnalyticsManager

    // The preference subscriptions, made on attach and released on detach.
    private val subscriptions = CompositeSubscription()

    init {
        // Injection must run before attach: the subscriptions made there read the lateinit
        // userPreferences, which would throw if still unset.
        TVSFApplication.component().inject(this)

        binding.statusesContainer.setOnClickListener({ showStatusFilterDialogFragment() })
        binding.genresContainer.setOnClickListener({ showGenreFilterDialogFragment() })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each emission replaces the text. A non-empty collection is joined with ", ", so two
        // entries A and B show as "A, B". An empty collection shows the placeholder string.
        subscriptions.add(userPreferences.topFavsStatusFiltersObservable.asObservable()
                .subscribe({
                    binding.statuses.text = if (it.isEmpty()) {
                        getString(R.string.empty_status_filters)
                    } else {
                        it.joinToString(", ")
                    }
                }))

        subscriptions.add(userPreferences.topFavsGenreFiltersObservable.asObservable()
                .subscribe({
                    binding.genres.text = if (it.isEmpty()) {
                        getString(R.string.empty_genre_filters)
                    } else {
                        it.joinToString(", ")
                    }
                }))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // clear() unsubscribes both streams but keeps the composite usable, so the next attach can
        // add fresh subscriptions. unsubscribe() would instead cancel anything added later
        // straight away.
        subscriptions.clear()
    }

    private fun showStatusFilterDialogFragment() {
        // The tag lets the fragment manager find this dialog by name later.
        TopFavsStatusFilterDialogFragment().show(fragmentManager(), STATUSES)

        analytics.logFilterTopFavsStatusDialogShown()
    }

    private fun showGenreFilterDialogFragment() {
        TopFavsGenreFilterDialogFragment().show(fragmentManager(), GENRES)

        analytics.logFilterTopFavsGenreDialogShown()
    }
}
