/*
 * A custom view that shows status and genre filter chips for Top Favs, driven by an injected
 * presenter. Attaching it to a window connects the presenter and starts a load, and detaching
 * disconnects it. Each finished load rebuilds both chip groups and keeps the applied-filter list
 * in step with the chip checks. Reset and dismissal are passed on to the presenter.
 */
package com.cyvivia.topfavs.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.view.FilterContainer
import com.cyvivia.databinding.ContainerTopFavsFilterBinding
import javax.inject.Inject
import timber.log.Timber

class TopFavsFilterContainer @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0) : FilterContainer(context, attrs, defStyleAttr), ITopFavsFilterView {

	@Inject
	lateinit var presenter: TopFavsFilterPresenter

	/**
	 * This is declared above the init block, so the layout is inflated into scroll before
	 * injection runs.
	 */
	private val binding: ContainerTopFavsFilterBinding = ContainerTopFavsFilterBinding.inflate(
			LayoutInflater.from(context),
			scroll as ViewGroup, true)

	init {
		TVSFApplication.component().inject(this)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		presenter.attach(this)
		presenter.load()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		presenter.detach()
	}

	override fun loadStarted() {
	}

	override fun loadFinished(data: TopFavsFilterViewModel?) {
		// A null result leaves the current chips untouched.
		if (data == null) return

		val statuses = data.statuses
		// Old chips are removed first so that a repeated load does not duplicate them.
		binding.statusChips.removeAllViews()
		statuses.forEach { filter ->
			val chip = inflate(context, R.layout.filter_chip, null) as Chip
			chip.text = filter.status
			// The check is set before the listener is attached, so restoring saved state does not
			// call back into the presenter. Filters that are already selected are added to the
			// applied list directly below.
			chip.isChecked = filter.isSelected
			chip.setOnCheckedChangeListener { _, checked ->
				if (checked) {
					presenter.onStatusSelected(filter)
					addAppliedShowFilter(filter)
				} else {
					presenter.onStatusUnselected(filter)
					removeAppliedShowFilter(filter)
				}
			}
			if (filter.isSelected) {
				addAppliedShowFilter(filter)
			}
			binding.statusChips.addView(chip)
		}

		val genres = data.genres
		binding.genreChips.removeAllViews()
		genres.forEach { filter ->
			val chip = inflate(context, R.layout.filter_chip, null) as Chip
			chip.text = filter.genre
			chip.isChecked = filter.isSelected
			chip.setOnCheckedChangeListener { _, checked ->
				if (checked) {
					presenter.onGenreSelected(filter)
					addAppliedShowFilter(filter)
				} else {
					presenter.onGenreUnselected(filter)
					removeAppliedShowFilter(filter)
				}
			}
			if (filter.isSelected) {
				addAppliedShowFilter(filter)
			}
			binding.genreChips.addView(chip)
		}

		onFiltersLoaded()
	}

	/**
	 * This only logs the error; chips from any earlier load stay as they were.
	 */
	override fun loadError(error: Throwable) {
		Timber.e(error, "An error occurred while loading filters.")
	}

	override fun reset() {
		presenter.reset()

		binding.statusChips.clearCheck()
		binding.genreChips.clearCheck()
	}

	override fun onDismissed() {
		presenter.onDismissed()
	}

}
