/*
 * Shows a filter panel that decides which schedule entries appear: tag chips, two switches for
 * watched and hidden episodes, and two seek bars for the past and future day ranges. Construction
 * inflates the layout, runs dependency injection, then sets each control from its stored
 * preference value. Each change the user makes is written to UserPreferences, asks the app widget
 * provider to refresh its data, and logs an analytics event. Tags arrive asynchronously: attaching
 * to a window binds the presenter and requests tags, which come back through loadFinished, and
 * detaching unbinds it.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.OnChipClickListener
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerScheduleFilterBinding
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.ScheduleFilterPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.view.IScheduleFilterView

import javax.inject.Inject

import timber.log.Timber

class ScheduleFilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IScheduleFilterView {

    private lateinit var binding: ContainerScheduleFilterBinding
    interface Callbacks {
        fun tagsLoaded()
    }
    /**
     * Called only after a non-empty tag list is shown; a null or empty result never triggers it.
     */
    var callbacks: Callbacks? = null

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var presenter: ScheduleFilterPresenter
    private var tagChipViewAdapter: TagChipViewAdapter? = null

    init {
        binding = ContainerScheduleFilterBinding.inflate(LayoutInflater.from(context), this, true)
        // Injection must come before the setup calls, because they read userPreferences and
        // analytics; calling them first would throw when the lateinit fields are accessed.
        TVSFApplication.component().inject(this)
        setupChipView()
        setupSwitches()
        setupSeekBars()
    }

    override fun loadStarted() {
        // no-op
    }

    override fun loadFinished(data: List<Chip>?) {
        // A null list is ignored, so visibility and chips stay as they were; an empty list hides
        // both the tag header and the chip view.
        data?.let {
            if (it.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                tagChipViewAdapter?.chipList = it
                callbacks?.tagsLoaded()
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached before loadTags, so it already holds this view when the load
        // is requested.
        presenter.attach(this)
        presenter.loadTags()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    private fun setupChipView() {
        tagChipViewAdapter = TagChipViewAdapter(context)
        binding.tags.adapter = tagChipViewAdapter
        binding.tags.setOnChipClickListener(object : OnChipClickListener {
            override fun onChipClick(view: View?, chip: Chip?) {
                // The cast requires every chip given to the adapter to be a TagItemViewModel; any
                // other Chip type throws ClassCastException. Selection is flipped on the model
                // itself.
                val viewModel = chip as TagItemViewModel
                viewModel.isSelected = !viewModel.isSelected
                // The preference is saved only when the model has a tag, but the widget refresh,
                // redraw and analytics below run either way.
                viewModel.tag?.let {
                    userPreferences.setIncludeTagInSchedule(it.id, viewModel.isSelected)
                }
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
                // Redraws the chips so the toggled selection state becomes visible.
                binding.tags.refresh()

                if (viewModel.isSelected) {
                    analytics.logFilterScheduleTagAdded(viewModel.text)
                } else {
                    analytics.logFilterScheduleTagRemoved(viewModel.text)
                }
            }
        })
    }

    private fun setupSwitches() {
        // The saved state is applied before the listener is registered, so restoring it neither
        // rewrites the preference nor logs an event.
        binding.showWatchedEpisodes.isChecked = userPreferences.includeWatchedInSchedule()
        binding.showWatchedEpisodes.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeWatchedInSchedule(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)

            if (isChecked) {
                analytics.logFilterScheduleWatchedEpisodesEnabled()
            } else {
                analytics.logFilterScheduleWatchedEpisodesDisabled()
            }
        }

        binding.showHidden.isChecked = userPreferences.includeHiddenInSchedule()
        binding.showHidden.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeHiddenInSchedule(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)

            if (isChecked) {
                analytics.logFilterScheduleHiddenEnabled()
            } else {
                analytics.logFilterScheduleHiddenDisabled()
            }
        }
    }

    private fun setupSeekBars() {
        val pastDays = userPreferences.scheduleFilterPastDays
        binding.pastDaysValue.text = pastDays.toString()
        // max is set before progress, so the stored value is checked against the schedule range
        // rather than the default maximum. The listener is registered afterwards, so this initial
        // value is not saved or logged.
        binding.pastDays.apply {
            max = UserPreferences.SCHEDULE_FILTERS_PAST_DAYS_MAX
            progress = pastDays
        }
        binding.pastDays.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) { /* no op */ }
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.pastDaysValue.text = progress.toString()
                // Logging runs before the new value is saved, so it receives the old stored value
                // and the new one; moving from 3 to 5 logs (3, 5). Changes not made by the user
                // still update the label and the preference but skip logging.
                if (fromUser) {
                    analytics.logFilterSchedulePastDaysChanged(
                        userPreferences.scheduleFilterPastDays,
                        progress,
                    )
                }
                userPreferences.setScheduleFiltersPastDays(progress)
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) { /* no op */ }
        })

        val futureDays = userPreferences.scheduleFilterFutureDays
        binding.futureDaysValue.text = futureDays.toString()
        // Same ordering as the past-days bar: max, then progress, then the listener.
        binding.futureDays.apply {
            max = UserPreferences.SCHEDULE_FILTERS_FUTURE_DAYS_MAX
            progress = futureDays
        }
        binding.futureDays.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) { /* no op */ }
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.futureDaysValue.text = progress.toString()
                // Same as the past-days bar: moving from 7 to 10 logs (7, 10) before 10 is stored.
                if (fromUser) {
                    analytics.logFilterScheduleFutureDaysChanged(
                        userPreferences.scheduleFilterFutureDays,
                        progress,
                    )
                }
                userPreferences.setScheduleFiltersFutureDays(progress)
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) { /* no op */ }
        })
    }
}
