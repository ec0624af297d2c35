/*
 * A schedule filter panel that inflates its layout into the inherited scroll container, gets its
 * presenter by injection, and forwards switch, seek bar and tag chip changes to that presenter.
 * Attaching to the window attaches the presenter and asks it to load tags. The presenter then
 * calls loadFinished with the view model, which rebuilds the tag chips and sets the switches and
 * seek bars. Detaching detaches the presenter. The applyingLoadedSwitches flag is shared between
 * loadFinished and the switch listeners, so loaded values are not reported back as user changes.
 */
package com.cyvivia.schedule.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.view.FilterContainer
import com.cyvivia.databinding.ContainerScheduleFilterBinding
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import timber.log.Timber

class ScheduleFilterContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FilterContainer(context, attrs, defStyleAttr), IScheduleFilterView {

    /**
     * Set by the inject call in init, before any listener or window attach can use it.
     */
    @Inject lateinit var presenter: ScheduleFilterPresenter

    private val binding: ContainerScheduleFilterBinding

    /**
     * Read by both switch listeners, which return early while it is true.
     */
    private var applyingLoadedSwitches = false

    init {
        // Inflates straight into the inherited scroll view, so every bound view is a child of
        // scroll.
        binding = ContainerScheduleFilterBinding.inflate(LayoutInflater.from(context), scroll as ViewGroup, true)

        TVSFApplication.component().inject(this)

        binding.showWatchedEpisodes.setOnCheckedChangeListener { _, isChecked ->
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

        // Progress is bounded from 0 to this preference constant, so the presenter never receives
        // a value outside that range.
        binding.pastDays.max = UserPreferences.SCHEDULE_FILTERS_PAST_DAYS_MAX
        binding.pastDays.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Also fires for programmatic changes, such as in loadFinished, where fromUser is
                // false and the presenter stores the value without logging analytics.
                binding.pastDaysValue.text = progress.toString()
                presenter.onPastDaysChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.futureDays.max = UserPreferences.SCHEDULE_FILTERS_FUTURE_DAYS_MAX
        binding.futureDays.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.futureDaysValue.text = progress.toString()
                presenter.onFutureDaysChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A null model changes nothing on screen.
     */
    override fun loadFinished(data: ScheduleFilterViewModel?) {
        data?.let {
            // With no tags, both the header and the chip container are hidden rather than shown
            // empty.
            if (it.tags.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                // Drops chips from an earlier load, so loading again does not duplicate them.
                binding.tags.removeAllViews()
                for (tag in it.tags) {
                    val chip = View.inflate(context, R.layout.tag_selection_chip, null) as Chip
                    chip.setChipIcon(tag.chipIcon)
                    chip.text = tag.text
                    // Set before the listener is attached, so the initial state does not call the
                    // presenter.
                    chip.isChecked = tag.isSelected
                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            presenter.onTagSelected(tag)
                            addAppliedShowFilter(tag)
                        } else {
                            presenter.onTagUnselected(tag)
                            removeAppliedShowFilter(tag)
                        }
                        // Keeps the model flag in step even though the presenter also sets it.
                        tag.isSelected = isChecked
                    }
                    // Tags that are already selected are added to the applied filters here,
                    // because their chip listener does not fire for the initial state.
                    if (tag.isSelected) {
                        addAppliedShowFilter(tag)
                    }
                    binding.tags.addView(chip)
                }
            }
            // The switch listeners are muted while the loaded values are applied, so loading does
            // not call the presenter enable or disable methods.
            applyingLoadedSwitches = true
            binding.showWatchedEpisodes.isChecked = it.includeWatched
            binding.showHidden.isChecked = it.includeHidden
            applyingLoadedSwitches = false
            // Text is set directly as well, since the listener only runs when the new progress
            // differs from the current one; when it does run, the presenter stores the same value
            // again.
            binding.pastDaysValue.text = it.pastDays.toString()
            binding.pastDays.progress = it.pastDays
            binding.futureDaysValue.text = it.futureDays.toString()
            binding.futureDays.progress = it.futureDays

            // Called only after every chip, switch and seek bar reflects the loaded data.
            onFiltersLoaded()
        }
    }

    override fun loadError(error: Throwable) {
        // Errors are only logged, and the panel keeps whatever it showed before.
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
        // Must follow attach, because loadTags adds to the subscription set that attach creates.
        presenter.loadTags()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching unsubscribes any pending tag load before the view reference is dropped.
        presenter.detach()
    }

    public override fun loadStarted() {

    }

    public override fun reset() {
        // The presenter clears stored tag selections and the model flags before the chips are
        // unchecked.
        presenter.reset()
        binding.tags.clearCheck()
    }

    override fun onDismissed() {
        // Dismissal is the point at which the schedule is asked to reload.
        presenter.onDismissed()
    }
}
