/*
 * Filter panel for the to-do list, with tag chips and three toggles for today, upcoming and hidden
 * episodes. On attach it registers with the injected presenter and asks it to load tags. The
 * presenter answers through loadFinished, which rebuilds the chips and restores the toggles. Each
 * user change is forwarded to the presenter, and the today and upcoming toggles are kept mutually
 * exclusive here.
 */
package com.cyvivia.todo.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.view.FilterContainer
import com.cyvivia.databinding.ContainerToDoFilterBinding
import javax.inject.Inject
import timber.log.Timber

class ToDoFilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FilterContainer(context, attrs, defStyleAttr), IToDoFilterView {

    @Inject
    lateinit var presenter: ToDoFilterPresenter

    /**
     * Inflated straight into scroll with attachToParent true, so no separate addView is needed.
     */
    private val binding: ContainerToDoFilterBinding =
        ContainerToDoFilterBinding.inflate(LayoutInflater.from(context), scroll, true)

    init {
        // Injection must run before any listener below can reach presenter.
        TVSFApplication.component().inject(this)

        // Today and upcoming episodes are mutually exclusive
        binding.showTodayEpisodes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.onIncludeTodayEnabled()
                // Unchecking the other toggle fires its listener with false, so turning today on
                // while upcoming is checked also calls onIncludeUpcomingDisabled.
                binding.showUpcomingEpisodes.isChecked = false
            } else {
                presenter.onIncludeTodayDisabled()
            }
        }

        binding.showUpcomingEpisodes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.onIncludeUpcomingEnabled()
                binding.showTodayEpisodes.isChecked = false
            } else {
                presenter.onIncludeUpcomingDisabled()
            }
        }

        binding.showHidden.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.onIncludeHiddenEnabled()
            } else {
                presenter.onIncludeHiddenDisabled()
            }
        }
    }

    /**
     * A null result is ignored entirely, including onFiltersLoaded.
     */
    override fun loadFinished(data: ToDoFilterViewModel?) {
        data?.let {
            if (it.tags.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                // Old chips are removed first so repeated loads don't duplicate tags.
                binding.tags.removeAllViews()

                for (filter in it.tags) {
                    val chip = View.inflate(context, R.layout.tag_selection_chip, null) as Chip
                    chip.chipIcon = filter.chipIcon
                    chip.text = filter.text
                    // Set before the listener is attached, so restoring saved state doesn't notify
                    // the presenter again.
                    chip.isChecked = filter.isSelected

                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            presenter.onTagSelected(filter)
                            addAppliedShowFilter(filter)
                        } else {
                            presenter.onTagUnselected(filter)
                            removeAppliedShowFilter(filter)
                        }
                        filter.isSelected = isChecked
                    }

                    // Tags that are already selected are reported as applied filters here, since
                    // their listener never fired for the initial check.
                    if (filter.isSelected) {
                        addAppliedShowFilter(filter)
                    }

                    binding.tags.addView(chip)
                }
            }

            // Unlike the chips, these toggles already have listeners, so a value that differs from
            // the current check state calls the presenter again. If today and upcoming both arrive
            // true, the upcoming line unchecks today.
            binding.showTodayEpisodes.isChecked = it.includeToday
            binding.showUpcomingEpisodes.isChecked = it.includeUpcoming
            binding.showHidden.isChecked = it.includeHidden

            onFiltersLoaded()
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun loadStarted() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        // attach creates the presenter's subscription holder and loadTags adds to it, so calling
        // loadTags first would do nothing.
        presenter.loadTags()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun reset() {
        // The presenter clears saved tag selections first, then clearCheck unchecks the chips in
        // the view.
        presenter.reset()
        binding.tags.clearCheck()
    }

    override fun onDismissed() {
        presenter.onDismissed()
    }
}
