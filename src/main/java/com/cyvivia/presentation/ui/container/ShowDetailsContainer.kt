/*
 * A FrameLayout that shows the details of one Show through a data-bound layout and lists the
 * show's tags as chips. setShow fills the fields and asks the injected presenter for the show's
 * tags. The tags come back through the IShowDetailsView methods once the presenter has been
 * attached to this view. The presenter is attached and detached with the window, and Callbacks
 * hears of the attach.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.jakewharton.rxbinding.view.RxView
import com.plumillonforge.android.chipview.ChipView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ContainerShowDetailsBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.ShowDetailsPresenter
import com.cyvivia.presentation.ui.adapter.TagChipViewAdapter
import com.cyvivia.presentation.view.IShowDetailsView
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class ShowDetailsContainer @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IShowDetailsView {
	@Inject lateinit var analytics: AnalyticsManager
	@Inject lateinit var presenter: ShowDetailsPresenter

	/**
	 * attachToRoot is true, so the inflated layout becomes this frame's child and the fields below
	 * can read its views at once.
	 */
	private val binding: ContainerShowDetailsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_show_details, this, true)
	private val tags: ChipView = binding.tags
	private val editTagsButton: Button = binding.btnEditTags
	/**
	 * Kept for analytics logging in click handlers; null until setShow runs.
	 */
	private var show: Show? = null
	var callbacks: Callbacks? = null

	init {
		// Must run before analytics or presenter is read, since lateinit fields throw if read
		// first.
		TVSFApplication.component().inject(this)
		tags.setAdapter(TagChipViewAdapter(context))
	}

	fun setShow(show: Show) {
		this.show = show
		binding.show = show
		binding.now = Date()

		presenter.loadShowTags(show.id)

		val imdbButton = binding.imdbButton
		// Hidden with GONE when imdbId is null or empty, so it takes no space.
		imdbButton.visibility = if (TextUtils.isEmpty(show.imdbId)) View.GONE else View.VISIBLE

		val showRating = binding.showRating
		showRating.text = resources.getString(R.string.rating_out_of_ten, show.rating)

		val showRuntime = binding.showRuntime
		val runtime = show.runtime
		// The runtime string is parsed as an integer, which both picks the plural form and fills
		// the count: "45" gives the plural text for 45. Null or blank runtime gives empty text.
		showRuntime.text = if (runtime.isNullOrBlank()) "" else resources.getQuantityString(R.plurals.minutes, Integer.parseInt(runtime), Integer.parseInt(runtime))

		val showDescription = binding.showDescription
		showDescription.text = if (show.description.isNullOrBlank()) resources.getString(R.string.empty_overview) else show.description

		imdbButton.setOnClickListener { presenter.openInImdb(context, show) }
	}

	override fun loadStarted() = Unit

	/**
	 * Null data changes nothing. With tags, each chip opens its tag and the edit button shows.
	 * With none, a single Add chip opens the tag editor and the button turns INVISIBLE, which
	 * keeps its space.
	 */
	override fun loadFinished(data: List<TagItemViewModel>?) {
		if (data != null) {
			if (data.isNotEmpty()) {
				tags.setChipList(ArrayList(data))
				tags.setOnChipClickListener { view, chip ->
					presenter.displayTag(context, (chip as TagItemViewModel).tag ?: throw NullPointerException(), view)
				}
				editTagsButton.visibility = View.VISIBLE
				RxView.clicks(editTagsButton)
						.subscribe {
							editTags()
							show?.let { analytics.logShowOverviewEditTagsSelected(it.id) }
						}
			} else {
				tags.setChipList(listOf(TagItemViewModel.Add(
						resources.getString(R.string.btn_add_tag),
						ContextCompat.getColor(context, R.color.add_tag_background))))
				tags.setOnChipClickListener { view, chip ->
					editTags()
					show?.let { analytics.logShowOverviewAddTagSelected(it.id) }
				}
				editTagsButton.visibility = View.INVISIBLE
				RxView.clicks(editTagsButton).subscribe {  }
			}
		}
	}

	override fun loadError(error: Throwable) = Timber.e(error, "An error occurred while loading show tags.")

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Attached before the callbacks hear of it, so a callback can rely on the presenter.
		presenter.attach(this)
		callbacks?.onAttached()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()

		presenter.detach()
	}

	private fun editTags() {
		// Reads the show from the binding, so this does nothing before setShow.
		binding.show?.let { presenter.selectTags(context, it) }
	}

	interface Callbacks {

		fun onAttached()
	}
}
