/*
 * Shows filter controls for the user's shows: tag, status and genre chips, plus switches for
 * including watched and hidden shows. The presenter is injected at construction, attached and
 * asked to load when the view is attached to a window, and detached when it leaves. Each load
 * rebuilds the chip groups from the model and records already selected items through
 * addAppliedShowFilter. After that, each user toggle goes both to the presenter and to the base
 * container's applied filters.
 */
package com.cyvivia.shows.user.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.view.FilterContainer
import com.cyvivia.databinding.ContainerUserShowFilterBinding

import javax.inject.Inject

import timber.log.Timber

class UserShowFilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FilterContainer(context, attrs, defStyleAttr), IUserShowFilterView {

    /**
     * Inflated into the base container's scroll and attached at once, so the views exist before
     * init wires their listeners.
     */
    private val binding =
        ContainerUserShowFilterBinding.inflate(LayoutInflater.from(context), scroll, true)

    @Inject
    lateinit var presenter: UserShowFilterPresenter

    /**
     * True only while loadFinished writes the loaded switch states; the switch listeners return
     * early during that window.
     */
    private var applyingLoadedSwitches = false

    init {
        TVSFApplication.component().inject(this)

        binding.showWatchedShows.setOnCheckedChangeListener { _, isChecked ->
            if (applyingLoadedSwitches) return@setOnCheckedChangeListener
            if (isChecked) {
                presenter.onIncludeWatchedEnabled()
            } else {
                presenter.onIncludeWatchedDisabled()
            }
        }

        binding.showHidden.setOnCheckedChangeListener { _, isChecked ->
            if (applyingLoadedSwitches) return@setOnCheckedChangeListener
            if (isChecked) {
                presenter.onIncludeHiddenEnabled()
            } else {
                presenter.onIncludeHiddenDisabled()
            }
        }
    }

    /**
     * Nothing changes on screen while loading.
     */
    override fun loadStarted() {

    }

    @SuppressLint("InflateParams")
    override fun loadFinished(data: UserShowFilterViewModel?) {
        // A null model skips the rebuild but still reaches onFiltersLoaded below.
        data?.also {
            val tags = data.tags
            // With no tags, both the header and the tag group are hidden.
            if (tags.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE

                // Cleared first so repeated loads do not duplicate chips.
                binding.tags.removeAllViews()
                for (tag in tags) {
                    // Inflated without a parent, which is why InflateParams is suppressed; the
                    // chip joins its group at the end of the iteration.
                    val chip = View
                        .inflate(context, R.layout.tag_selection_chip, null) as Chip
                    chip.chipIcon = tag.chipIcon
                    chip.text = tag.text
                    // Set before the listener is attached, so applying the loaded state calls
                    // neither the presenter nor the applied-filter methods.
                    chip.isChecked = tag.isSelected
                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            presenter.onTagSelected(tag)
                            addAppliedShowFilter(tag)
                        } else {
                            presenter.onTagUnselected(tag)
                            removeAppliedShowFilter(tag)
                        }
                    }

                    // Because the listener is not triggered by the loaded state, selected tags are
                    // recorded as applied here directly.
                    if (tag.isSelected) {
                        addAppliedShowFilter(tag)
                    }

                    binding.tags.addView(chip)
                }
            }

            val statuses = data.statuses
            // Unlike the tag group, the status and genre groups are always cleared and never
            // hidden, even for empty lists.
            binding.statusChips.removeAllViews()
            for (status in statuses) {
                val chip = View
                    .inflate(context, R.layout.filter_chip, null) as Chip
                chip.text = status.text
                chip.isChecked = status.isSelected
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        presenter.onStatusSelected(status)
                        addAppliedShowFilter(status)
                    } else {
                        presenter.onStatusUnselected(status)
                        removeAppliedShowFilter(status)
                    }
                }

                if (status.isSelected) {
                    addAppliedShowFilter(status)
                }

                binding.statusChips.addView(chip)
            }

            val genres = data.genres
            binding.genreChips.removeAllViews()
            for (genre in genres) {
                val chip = View
                    .inflate(context, R.layout.filter_chip, null) as Chip
                chip.text = genre.text
                chip.isChecked = genre.isSelected
                chip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        presenter.onGenreSelected(genre)
                        addAppliedShowFilter(genre)
                    } else {
                        presenter.onGenreUnselected(genre)
                        removeAppliedShowFilter(genre)
                    }
                }

                if (genre.isSelected) {
                    addAppliedShowFilter(genre)
                }

                binding.genreChips.addView(chip)
            }

            // These switches already have listeners. They are muted while the loaded values are
            // applied, so loading does not call the presenter enable or disable methods.
            applyingLoadedSwitches = true
            binding.showWatchedShows.isChecked = data.includeWatched
            binding.showHidden.isChecked = data.includeHidden
            applyingLoadedSwitches = false
        }

        // Reached for every model passed in, including null.
        onFiltersLoaded()
    }

    /**
     * Errors are only logged; chips from any earlier load stay as they were.
     */
    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading filters.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching first gives the presenter this view before loading begins.
        presenter.attach(this)
        presenter.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun reset() {
        // Presenter state is reset before the three chip groups are unchecked.
        presenter.reset()
        binding.tags.clearCheck()
        binding.statusChips.clearCheck()
        binding.genreChips.clearCheck()
    }

    override fun onDismissed() {
        presenter.onDismissed()
    }

}
