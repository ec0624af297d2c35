package com.cyvivia.todo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.databinding.ContainerToDoFilterBinding
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import timber.log.Timber

@SuppressLint("ViewConstructor")
class ToDoFilterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IToDoFilterView {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var presenter: ToDoFilterPresenter
    @Inject
    lateinit var userPreferences: UserPreferences

    private val binding: ContainerToDoFilterBinding = ContainerToDoFilterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This must run before setupSwitches, which reads userPreferences and whose listeners use
        // analytics.
        TVSFApplication.component().inject(this)

        setupSwitches()
    }

    override fun loadStarted() {
        // No loading spinner
    }

    override fun loadFinished(data: List<TagItemViewModel>?) {
        // Null data leaves the current chips untouched; an empty list hides both the tag header
        // and the chip group.
        if (data != null) {
            if (data.isEmpty()) {
                binding.headerIncludeTags.visibility = View.GONE
                binding.tags.visibility = View.GONE
            } else {
                binding.headerIncludeTags.visibility = View.VISIBLE
                binding.tags.visibility = View.VISIBLE
                // Clears chips from an earlier load, since each attach triggers loadTags again.
                binding.tags.removeAllViews()

                for (view in data) {
                    @SuppressLint("InflateParams")
                    val chip = View.inflate(context, R.layout.tag_selection_chip, null) as Chip

                    @SuppressLint("RestrictedApi")
                    val chipIcon = ContextCompat.getDrawable(chip.context, R.drawable.tag_circle_icon_checkable)
                    if (chipIcon != null) {
                        // mutate gives this chip its own drawable state, so tinting one chip with
                        // its tag color does not recolor other chips loaded from the same
                        // resource.
                        DrawableCompat.setTint(chipIcon.mutate(), view.backgroundColor)
                    }
                    chip.chipIcon = chipIcon

                    chip.setText(view.text)
                    // Checked state is set before the listener is added, so the initial value is
                    // not saved or logged as a user change.
                    chip.isChecked = view.isSelected
                    chip.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            analytics.logFilterToDoTagAdded(view.text)
                        } else {
                            analytics.logFilterToDoTagRemoved(view.text)
                        }
                        view.isSelected = isChecked
                        // The view model is updated even when it has no tag; only a tagged item is
                        // stored in preferences, by its id.
                        view.tag?.let { userPreferences.setIncludeTagInToDo(it.id, view.isSelected) }

                        TVSFAppWidgetProvider.notifyViewDataChanged(chip.context)
                    }

                    binding.tags.addView(chip)
                }
            }
        }
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading tags.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The presenter is attached before loadTags and detached when the view leaves the window,
        // so each attach reloads the tags.
        presenter.attach(this)
        presenter.loadTags()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.detach()
    }

    private fun setupSwitches() {
        binding.showTodayEpisodes.isChecked = userPreferences.includeTodayInToDo()
        binding.showTodayEpisodes.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeTodayInToDo(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)
            if (isChecked) {
                analytics.logFilterToDoTodayEpisodesEnabled()
                // If upcoming was on, unchecking it fires its own listener, so upcoming is saved
                // as off and its disabled event is logged. For example, with upcoming on, enabling
                // today leaves only today on.
                binding.showUpcomingEpisodes.isChecked = false
            } else {
                analytics.logFilterToDoTodayEpisodesDisabled()
            }
        }

        binding.showUpcomingEpisodes.isChecked = userPreferences.includeUpcomingInToDo()
        binding.showUpcomingEpisodes.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeUpcomingInToDo(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)
            if (isChecked) {
                analytics.logFilterToDoUpcomingEpisodesEnabled()
                // Mirror of the today rule: turning upcoming on switches today off through today's
                // own listener.
                binding.showTodayEpisodes.isChecked = false
            } else {
                analytics.logFilterToDoUpcomingEpisodesDisabled()
            }
        }

        binding.showHidden.isChecked = userPreferences.includeHiddenInToDo()
        binding.showHidden.setOnCheckedChangeListener { _, isChecked ->
            userPreferences.setIncludeHiddenInToDo(isChecked)
            TVSFAppWidgetProvider.notifyViewDataChanged(context)
            if (isChecked) {
                analytics.logFilterToDoHiddenEnabled()
            } else {
                analytics.logFilterToDoHiddenDisabled()
            }
        }
    }
}
