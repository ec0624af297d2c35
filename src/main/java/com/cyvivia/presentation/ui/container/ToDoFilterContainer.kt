/*
 * Provides a filter panel for the to-do list, built on FrameLayout: it inflates its layout,
 * receives injected dependencies, and binds tag chips and two switches to user preferences. While
 * attached to a window it registers with the presenter and asks it for tags, and the results
 * arrive through loadFinished or loadError. Each user change follows the same order: write the
 * preference, notify the app widget provider, then log an analytics event.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.plumillonforge.android.chipview.Chip
import com.plumillonforge.android.chipview.OnChipClickListener
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerToDoFilterBinding
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.presenter.ToDoFilterPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.view.IToDoFilterView

import javax.inject.Inject

import timber.log.Timber

class ToDoFilterContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IToDoFilterView {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var presenter: ToDoFilterPresenter
    @Inject lateinit var userPreferences: UserPreferences

    private lateinit var binding: ContainerToDoFilterBinding

    private var tagChipViewAdapter: TagChipViewAdapter? = null

    init {
        binding = ContainerToDoFilterBinding.inflate(LayoutInflater.from(context), this, true)
        // Injection has to run before setupSwitches, which reads userPreferences immediately;
        // touching the lateinit field earlier would throw.
        TVSFApplication.component().inject(this)
        setupChipView()
        setupSwitches()
    }

    override fun loadStarted() { }

    /**
     * A null list leaves the view unchanged. An empty list hides both the header and the chip
     * area. A non-empty list shows them and hands the list to the adapter.
     */
    override fun loadFinished(data: List<Chip>?) {
        if (data != null) {
            if (data.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                // The adapter is created in setupChipView during init, so after construction this
                // safe call always reaches it.
                tagChipViewAdapter?.chipList = data
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching before loadTags gives the presenter a view to report to; the detach in
        // onDetachedFromWindow balances this call.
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
                // The cast assumes every chip supplied by the adapter is a TagItemViewModel; any
                // other Chip type throws ClassCastException.
                val tag = chip as TagItemViewModel
                tag.isSelected = !tag.isSelected
                // When the item has no underlying tag, only the on-screen selection flips and
                // nothing is saved.
                tag.tag?.let {
                    userPreferences.setIncludeTagInToDo(it.id, tag.isSelected)
                }
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
                // Redraws the chips so the changed selection shows.
                binding.tags.refresh()
                if (tag.isSelected) {
                    analytics.logFilterToDoTagAdded(tag.text)
                } else {
                    analytics.logFilterToDoTagRemoved(tag.text)
                }
            }
        })
    }

    private fun setupSwitches() {
        // The saved state is set before the listener is attached, so this initial sync does not
        // save, notify the widget or log analytics.
        binding.showUpcomingEpisodes.isChecked = userPreferences.includeUpcomingInToDo()
        binding.showUpcomingEpisodes.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                userPreferences.setIncludeUpcomingInToDo(isChecked)
                // Tells the widget provider its data changed, so the widget can show the new
                // filter.
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
                if (isChecked) {
                    analytics.logFilterToDoUpcomingEpisodesEnabled()
                } else {
                    analytics.logFilterToDoUpcomingEpisodesDisabled()
                }
            }
        })
        // Uses the same order as the upcoming-episodes switch, for the same reason.
        binding.showHidden.isChecked = userPreferences.includeHiddenInToDo()
        binding.showHidden.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                userPreferences.setIncludeHiddenInToDo(isChecked)
                TVSFAppWidgetProvider.notifyViewDataChanged(context)
                if (isChecked) {
                    analytics.logFilterToDoHiddenEnabled()
                } else {
                    analytics.logFilterToDoHiddenDisabled()
                }
            }
        })
    }
}
