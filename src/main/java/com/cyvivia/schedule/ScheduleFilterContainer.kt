/*
 * Shows the schedule filter controls: two switches, two day-range seek bars and a row of tag
 * chips, and each control writes its state straight to UserPreferences and asks the app widget to
 * refresh. Switches and seek bars are filled from stored preferences during construction. Tags
 * arrive later: attaching to a window attaches the presenter and asks it to load tags, and the
 * presenter answers through loadFinished or loadError. Detaching detaches the presenter, so late
 * results no longer reach this view. Initial values are set before listeners are registered, so
 * restoring state neither logs analytics nor writes anything back.
 */
package com.cyvivia.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.databinding.ContainerScheduleFilterBinding
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import timber.log.Timber

class ScheduleFilterContainer @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IScheduleFilterView {
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var presenter: ScheduleFilterPresenter
    @Inject lateinit var userPreferences: UserPreferences

    private var binding: ContainerScheduleFilterBinding
    /**
     * Optional listener, called once chips have been built for a non-empty tag list; it is not
     * called when the list is empty or null.
     */
    var callbacks: Callbacks? = null

    interface Callbacks {
        fun tagsLoaded()
    }

    init {
        binding = ContainerScheduleFilterBinding.inflate(LayoutInflater.from(context), this, true)

        // Injection must come before setupSwitches and setupSeekBars, which read the lateinit
        // userPreferences and analytics; calling them earlier would throw because the properties
        // are not yet initialized.
        TVSFApplication.component().inject(this)

        setupSwitches()
        setupSeekBars()
    }

    override fun loadStarted() {
    }

    /**
     * A null list leaves the view untouched, while an empty list hides both the tags section and
     * its header.
     */
    override fun loadFinished(data: List<TagItemViewModel>?) {
        data?.let {
            if(it.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE

                // Clears chips from an earlier load, since every attach triggers a new load that
                // would otherwise append duplicate chips.
                binding.tags.removeAllViews()

                it.forEach { model ->
                    var chip = View.inflate(context, R.layout.tag_selection_chip, null) as Chip
                    // mutate gives this chip its own drawable state, so tinting one icon with its
                    // tag colour does not recolour icons loaded from the same resource for other
                    // chips.
                    chip.chipIcon = ContextCompat.getDrawable(chip.context, R.drawable.tag_circle_icon_checkable)?.let {
                        DrawableCompat.setTint(it.mutate(), model.backgroundColor)
                        it
                    }

                    chip.text = model.text
                    // Set before the listener is attached, so restoring the saved selection does
                    // not log or persist anything.
                    chip.isChecked = model.isSelected

                    chip.setOnCheckedChangeListener { buttonView, isChecked ->
                        if(isChecked) analytics.logFilterScheduleTagAdded(model.text)
                        else analytics.logFilterScheduleTagRemoved(model.text)

                        // Keeps the view model in step with the chip, while the preference is
                        // written only when the model carries a tag.
                        model.isSelected = isChecked

                        model.tag?.let {
                            userPreferences.setIncludeTagInSchedule(it.id, model.isSelected)
                        }

                        TVSFAppWidgetProvider.notifyViewDataChanged(chip.context)
                    }

                    binding.tags.addView(chip)
                }

                callbacks?.tagsLoaded()
            }

        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // attach must run before loadTags because attach creates the presenter's subscription
        // container, and loadTags adds its work only if that container exists.
        presenter.attach(this)
        presenter.loadTags()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The presenter drops its view reference here, so a result that arrives later is discarded
        // instead of reaching a detached view.
        presenter.detach()
    }

    private fun setupSwitches() {
        // Each switch is checked from preferences before its listener is registered; a toggle then
        // saves the value, refreshes the widget and logs enabled or disabled.
        binding.showWatchedEpisodes.isChecked = userPreferences.includeWatchedInSchedule()
        binding.showWatchedEpisodes.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            userPreferences.setIncludeWatchedInSchedule(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)

            if(isChecked) analytics.logFilterScheduleWatchedEpisodesEnabled()
            else analytics.logFilterScheduleWatchedEpisodesDisabled()
        }

        binding.showHidden.isChecked = userPreferences.includeHiddenInSchedule()
        binding.showHidden.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            userPreferences.setIncludeHiddenInSchedule(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)

            if(isChecked) analytics.logFilterScheduleHiddenEnabled()
            else analytics.logFilterScheduleHiddenDisabled()
        }
    }

    private fun setupSeekBars() {
        val pastDays = userPreferences.scheduleFilterPastDays
        binding.pastDaysValue.text = pastDays.toString()
        // The range is 0 to 60 days, and SeekBar clamps the stored progress into that range.
        binding.pastDays.max = 60
        binding.pastDays.progress = pastDays

        binding.pastDays.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.pastDaysValue.text = progress.toString()
                // Analytics reads the stored value before the next line overwrites it, so it
                // reports the old and new values: stored 7 dragged to 10 logs (7, 10) and then
                // saves 10. This runs on every progress step while dragging, and programmatic
                // changes are saved but not logged.
                if(fromUser) analytics.logFilterSchedulePastDaysChanged(userPreferences.scheduleFilterPastDays, progress)
                userPreferences.setScheduleFiltersPastDays(progress)

                TVSFAppWidgetProvider.notifyViewDataChanged(context)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        val futureDays = userPreferences.scheduleFilterFutureDays
        binding.futureDaysValue.text = futureDays.toString()
        binding.futureDays.max = 60
        binding.futureDays.progress = futureDays

        // Same flow as past days, for the number of days ahead that the schedule covers.
        binding.futureDays.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.futureDaysValue.text = progress.toString()
                if(fromUser) analytics.logFilterScheduleFutureDaysChanged(userPreferences.scheduleFilterFutureDays, progress)
                userPreferences.setScheduleFiltersFutureDays(progress)

                TVSFAppWidgetProvider.notifyViewDataChanged(context)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }
}
