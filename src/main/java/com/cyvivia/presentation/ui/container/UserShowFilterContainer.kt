/*
 * Shows the user's show filters: tag chips loaded by a presenter, two switches for watched and
 * hidden shows, and status and genre summaries that each open an edit dialog. Setup is split by
 * lifetime. Init injects the dependencies, builds the chip adapter and seeds the switches from
 * preferences. Attach registers this view with the presenter, requests the tags and subscribes to
 * the status and genre preference streams. Detach undoes both. Every user change is written
 * straight to UserPreferences and logged to analytics.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.OnChipClickListener
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerUserShowFilterBinding
import com.cyvivia.fragmentManager
import com.cyvivia.getString
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.UserShowFilterPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsGenreFilterDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.UserShowsStatusFilterDialogFragment
import com.cyvivia.presentation.view.IUserShowFilterView

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class UserShowFilterContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IUserShowFilterView {

    // Fragment tags for the filter dialogs
    companion object {
        val STATUSES = "statusDialog"
        val GENRES = "genresDialog"
    }

    private var binding: ContainerUserShowFilterBinding = ContainerUserShowFilterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created in setupChipView during init, so it is non-null whenever loadFinished runs after
     * attach.
     */
    private var tagChipViewAdapter: TagChipViewAdapter? = null

    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject
    lateinit var presenter: UserShowFilterPresenter
    @Inject
    lateinit var analytics: AnalyticsManager

    // The preference subscriptions, made on attach and released on detach.
    private val subscriptions = CompositeSubscription()

    init {
        // Must come first because setupSwitches reads userPreferences at once, and the lateinit
        // property would throw if it were still unset.
        TVSFApplication.component().inject(this)

        setupChipView()
        setupSwitches()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The view is registered with the presenter before the tags are requested, and it is
        // unregistered in onDetachedFromWindow.
        presenter.attach(this)
        presenter.loadTags()
        // These run on every attach, so a re-attach sets the click listeners again and adds new
        // subscriptions in place of the ones cleared on detach.
        setupStatus()
        setupGenre()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.detach()
        subscriptions.clear()
    }

    override fun loadStarted() {
    }

    /**
     * A null result leaves the tag section as it was. An empty list hides the header and the chip
     * view. Any other list shows both and hands the chips to the adapter.
     */
    override fun loadFinished(data: List<Chip>?) {
        if (data != null) {
            if (data.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                tagChipViewAdapter?.chipList = data
            }
        }
    }

    /**
     * Errors are only logged, and the tag section keeps whatever visibility it had before.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    private fun setupChipView() {
        tagChipViewAdapter = TagChipViewAdapter(context)

        binding.tags.adapter = tagChipViewAdapter
        binding.tags.setOnChipClickListener(object : OnChipClickListener {
            override fun onChipClick(view: View?, data: Chip?) {
                // The cast requires that every chip given to the adapter is a TagItemViewModel.
                val tagItemViewModel = data as TagItemViewModel
                // Flips the chip's own selected flag. The new value drives both the saved
                // preference and the analytics event.
                val isSelected = !tagItemViewModel.isSelected
                tagItemViewModel.isSelected = isSelected

                // The choice is saved under the tag's id only when the chip has a tag. The
                // on-screen toggle happens either way.
                tagItemViewModel.tag?.let { userPreferences.setIncludeTagInUserShows(it.id, tagItemViewModel.isSelected) }

                // Redraws the chips so the flipped selection is visible.
                binding.tags.refresh()

                if (isSelected) {
                    analytics.logFilterShowsTagAdded(tagItemViewModel.text)
                } else {
                    analytics.logFilterShowsTagRemoved(tagItemViewModel.text)
                }
            }
        })
    }

    private fun setupSwitches() {
        // The saved value is applied before the listener is attached, so seeding the switch does
        // not write the preference back or log an event.
        binding.showWatchedShows.isChecked = userPreferences.includeWatchedInUserShows()
        binding.showWatchedShows.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeWatchedInUserShows(isChecked)

            if (isChecked) {
                analytics.logFilterShowsWatchedEnabled()
            } else {
                analytics.logFilterShowsWatchedDisabled()
            }
        }

        // Same order as above for the hidden-shows switch.
        binding.showHidden.isChecked = userPreferences.includeHiddenInUserShows()
        binding.showHidden.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeHiddenInUserShows(isChecked)

            if (isChecked) {
                analytics.logFilterShowsHiddenEnabled()
            } else {
                analytics.logFilterShowsHiddenDisabled()
            }
        }
    }

    private fun setupStatus() {
        binding.statusesContainer.setOnClickListener({ showStatusFilterDialogFragment() })

        subscriptions.add(userPreferences.userShowsStatusFiltersObservable.asObservable()
                .subscribe({
                    // An empty collection shows the placeholder. Otherwise the entries are joined
                    // with ", ", so entries A and B show as "A, B".
                    binding.statuses.text = if (it.isEmpty()) {
                        getString(R.string.empty_status_filters)
                    } else {
                        it.joinToString(", ")
                    }
                }))

    }

    private fun setupGenre() {
        binding.genresContainer.setOnClickListener({ showGenreFilterDialogFragment() })

        subscriptions.add(userPreferences.userShowssGenreFiltersObservable.asObservable()
                .subscribe({
                    binding.genres.text = if (it.isEmpty()) {
                        getString(R.string.empty_genre_filters)
                    } else {
                        it.joinToString(", ")
                    }
                }))
    }

    private fun showStatusFilterDialogFragment() {
        // The tag names this dialog in the fragment manager.
        UserShowsStatusFilterDialogFragment().show(fragmentManager(), STATUSES)

        analytics.logFilterShowsStatusDialogShown()
    }

    private fun showGenreFilterDialogFragment() {
        UserShowsGenreFilterDialogFragment().show(fragmentManager(), GENRES)

        analytics.logFilterShowsGenreDialogShown()
    }
}
